/*
 * Serializable wrapper around a single OrderInfoVo, which stays null until setOrderInfo is called.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;

public class OrderInfoResultVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private OrderInfoVo orderInfo;

	public OrderInfoVo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfoVo orderInfo) {
		this.orderInfo = orderInfo;
	}
	
}
