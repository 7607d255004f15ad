/*
 * Carries a refund request: the user's sid, the numeric order id and the reason text. order_id is
 * a primitive int, so an instance whose id was never set reports 0 rather than null.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 申请退款
 */
public class UserRefundVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	private int order_id;// 订单id
	private String content;// 退款原因

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
