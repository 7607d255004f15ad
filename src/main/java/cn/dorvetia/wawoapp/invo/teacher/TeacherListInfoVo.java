/*
 * Holds one page of teacher entries with the current page and total page count, reusing
 * MyCollectionItemVo from the collection package as the entry type.
 */
package cn.dorvetia.wawoapp.invo.teacher;

import cn.dorvetia.wawoapp.invo.mycollection.MyCollectionItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * Typed as MyCollectionItemVo, not TeacherVo, so entries share the shape of collection items;
	 * starts empty.
	 */
	private List<MyCollectionItemVo> list = new ArrayList<MyCollectionItemVo>(0);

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

	public List<MyCollectionItemVo> getList() {
		return list;
	}

	public void setList(List<MyCollectionItemVo> list) {
		this.list = list;
	}

}
