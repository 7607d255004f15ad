/*
 * Request body for placing an order: the user's sid, a list of product lines and a free-text
 * remark. product_info is declared as List<PlaceOrderProductVo>, so it can hold the discount and
 * vc subclasses side by side. The list starts empty rather than null.
 */
package cn.dorvetia.wawoapp.outvo.placeorder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceOrderVo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
     * 用户唯一标识
     */
	private String sid;
	
	/**
     * 订单处理
     */
	private List<PlaceOrderProductVo> product_info=new ArrayList<PlaceOrderProductVo>(0);
	
	/**
     * 订单备注
     */
	private String remark;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Returns the list object itself, so adding to it changes this order's product lines directly.
	 */
	public List<PlaceOrderProductVo> getProduct_info() {
		return product_info;
	}

	public void setProduct_info(List<PlaceOrderProductVo> product_info) {
		this.product_info = product_info;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	

	
}
