/*
 * Enum of order statuses, each with a Chinese description. The int ids run 0 to 12 in declaration
 * order, so each id currently equals the constant's ordinal(). For example, refund has id 6 and
 * ordinal 6.
 */
package cn.dorvetia.wawoapp.invo.order;

public enum OrderState {

	nonPayment(0, "待付款"), partialPayment(1, "已付定金"), completePayment(2,
			"已支付未使用"), useCode(3, "已使用"), success(4, "交易成功"), refunding(5,
			"退款中"), refund(6, "退款成功"),close(7,
			"交易关闭"), intermediary(8, "维权中"), Failure(9, "交易失败"), refundFailure(
			10, "退款失败"), intermediarySuccess(11, "维权成功"), intermediaryFailure(
			12, "维权失败");

	/**
	 * These fields are package-private and mutable. setId or setDesc changes the shared constant
	 * everywhere, after which id may no longer match ordinal().
	 */
	int id;
	String desc;

	OrderState(int id, String desc) {
		this.id = id;
		this.desc = desc;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
