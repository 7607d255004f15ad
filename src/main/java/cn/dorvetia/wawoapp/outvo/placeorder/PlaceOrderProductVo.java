/*
 * Names one product of an order by its integer id, which stays 0 until setId is called.
 */
package cn.dorvetia.wawoapp.outvo.placeorder;

import java.io.Serializable;

public class PlaceOrderProductVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 商品id
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
