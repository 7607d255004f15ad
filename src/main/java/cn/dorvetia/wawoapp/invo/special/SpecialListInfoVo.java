/*
 * Holds one page of SpecialVo summaries with the current page and the total page count.
 */
package cn.dorvetia.wawoapp.invo.special;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * Empty by default; getList returns this list itself, so callers that add to it change this
	 * object.
	 */
	private List<SpecialVo> list = new ArrayList<SpecialVo>(0);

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

	public List<SpecialVo> getList() {
		return list;
	}

	public void setList(List<SpecialVo> list) {
		this.list = list;
	}

}
