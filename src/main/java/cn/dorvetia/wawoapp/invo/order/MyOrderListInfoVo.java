/*
 * Holds one page of OrderInfoVo entries with the current page and total page count.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * The field name starts with get, so its accessors become getGetOrderPastList and
	 * setGetOrderPastList; renaming the field changes those method names too.
	 */
	private List<OrderInfoVo> getOrderPastList = new ArrayList<OrderInfoVo>(0);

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

	public List<OrderInfoVo> getGetOrderPastList() {
		return getOrderPastList;
	}

	public void setGetOrderPastList(List<OrderInfoVo> getOrderPastList) {
		this.getOrderPastList = getOrderPastList;
	}

}
