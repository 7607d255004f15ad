/*
 * Carries paging input, a user sid and an order status filter through plain accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取订单列表
 */
public class GetOrderListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识
	/**
	 * Held as free text; this class defines no set of allowed status values and does not check
	 * them.
	 */
	private String status;// 订单状态

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
