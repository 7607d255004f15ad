/*
 * Serializable page of coupon results: the current page, the total page count and that page's
 * items. The items sit in a list that starts empty but can be replaced, even by null, through
 * setList.
 */
package cn.dorvetia.wawoapp.invo.coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	private List<CouponItemVo> list = new ArrayList<CouponItemVo>(0);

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

	public List<CouponItemVo> getList() {
		return list;
	}

	public void setList(List<CouponItemVo> list) {
		this.list = list;
	}

}
