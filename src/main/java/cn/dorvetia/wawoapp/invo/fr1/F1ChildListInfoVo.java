/*
 * Serializable paged result for F1ChildItemVo items, with the same shape as the coupon page: page,
 * pagecount and a list that starts empty. page and pagecount both read 0 until set, so check them
 * before paging further.
 */
package cn.dorvetia.wawoapp.invo.fr1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class F1ChildListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	private List<F1ChildItemVo> list = new ArrayList<F1ChildItemVo>(0);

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

	public List<F1ChildItemVo> getList() {
		return list;
	}

	public void setList(List<F1ChildItemVo> list) {
		this.list = list;
	}

}
