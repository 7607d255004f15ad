/*
 * Describes one payment option by id, name, price and a vc ceiling, all set through plain setters.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;

public class PayTypeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Any int is accepted, including values outside the two listed.
	 */
	private int id;//0 现金 1 现金+vc币
	private String name;
	private double price;
	/**
	 * A double, like price; nothing here keeps it at or below price.
	 */
	private double maxVc;//最多可用vc币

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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getMaxVc() {
		return maxVc;
	}

	public void setMaxVc(double maxVc) {
		this.maxVc = maxVc;
	}

}
