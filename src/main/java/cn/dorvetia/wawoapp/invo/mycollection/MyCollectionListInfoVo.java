/*
 * Holds one page of collection results: the current page number, the total page count, and the
 * MyCollectionVo entries, each set and read through plain accessors.
 */
package cn.dorvetia.wawoapp.invo.mycollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * Starts as an empty list, so getFavorite returns a list rather than null until setFavorite is
	 * given null.
	 */
	private List<MyCollectionVo> favorite = new ArrayList<MyCollectionVo>(0);

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public List<MyCollectionVo> getFavorite() {
		return favorite;
	}

	public void setFavorite(List<MyCollectionVo> favorite) {
		this.favorite = favorite;
	}

}
