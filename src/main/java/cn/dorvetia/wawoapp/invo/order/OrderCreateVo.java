/*
 * Carries an order id, a paid amount and a description text through plain accessors.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderCreateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int order_id;
	/**
	 * BigDecimal keeps the amount exact in decimal, unlike the double prices in PayMentVo and
	 * PayTypeVo; compare values with compareTo, since equals also checks scale, so 1.0 and 1.00
	 * are not equal.
	 */
	private BigDecimal realPrice;//实付金额
	private String desc;

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public BigDecimal getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(BigDecimal realPrice) {
		this.realPrice = realPrice;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
