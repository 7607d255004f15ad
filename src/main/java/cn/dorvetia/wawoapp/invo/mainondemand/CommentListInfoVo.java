/*
 * Serializable paged comment result: current page, total pages, total record count and that page's
 * comments. total counts every record while list holds only one page, so the list's size may be
 * smaller than total.
 */
package cn.dorvetia.wawoapp.invo.mainondemand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	private int total;//记录总数
	private List<CommentVo> list = new ArrayList<CommentVo>(0);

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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<CommentVo> getList() {
		return list;
	}

	public void setList(List<CommentVo> list) {
		this.list = list;
	}

}
