/*
 * Request parameters for paying one existing order: the order id, the user's sid, the chosen
 * payment type id and an amount of vc used to offset the charge. order_id and payType_id default
 * to 0 and sid defaults to null, so the caller must supply all three.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 订单支付
 */
public class OrderPayMentVo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 订单id
	 */
	private int order_id;
	
	/**
     * 用户唯一标识
     */
	private String sid;
	
	/**
     * 支付id
     */
	private int payType_id;
	
	/**
	 * 使用vc抵消款数量
	 */
	private double vc=0.0;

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

	public int getPayType_id() {
		return payType_id;
	}

	public void setPayType_id(int payType_id) {
		this.payType_id = payType_id;
	}

	public double getVc() {
		return vc;
	}

	public void setVc(double vc) {
		this.vc = vc;
	}
	
	
}
