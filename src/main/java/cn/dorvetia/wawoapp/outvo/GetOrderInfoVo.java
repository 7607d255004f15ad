/*
 * Carries one order id and a user sid through plain getters and setters.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取订单详情
 */
public class GetOrderInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until setOrder_id runs; no check is made on the value.
	 */
	private int order_id;// 订单id
	private String sid;// 用户唯一标识

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
