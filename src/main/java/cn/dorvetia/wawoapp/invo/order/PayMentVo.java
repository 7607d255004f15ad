/*
 * Carries one payment entry: an id, name, description, a double price and the id of the related
 * order.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;

public class PayMentVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;//支付流水id
	private String name;
	private String desc;
	/**
	 * A double, so decimal amounts such as 0.1 are held approximately; sums of several prices can
	 * drift in the last digits.
	 */
	private double price;
	private int orderId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

}
