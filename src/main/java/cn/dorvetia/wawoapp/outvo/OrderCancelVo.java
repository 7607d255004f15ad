/*
 * Carries one order id and a user sid through plain getters and setters.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 取消订单
 */
public class OrderCancelVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until setId runs.
	 */
	private int id;// 订单id
	private String sid;// 用户唯一标识

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
