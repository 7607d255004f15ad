/*
 * Enum of order-management actions, each with an int id and a Chinese label. The ids run 1 through
 * 8 and then jump to 13 for delete, so the id does not equal ordinal() for that constant.
 */
package cn.dorvetia.wawoapp.invo.order;

public enum OrderManageEnum{
	view(1, "查看订单详情"),
	viewRefund(2, "查看退款详情"),
	viewRefund2(3, "查看维权详情"),
	cancelOrder(4, "取消订单"),
	applyRefund(5, "申请退款"),
	applyRefund2(6, "申请维权"),
	cancelApplyRefund(7, "取消申请退款"),
	cancelApplyRefund2(8, "取消申请维权"),
	delete(13, "删除订单");
	
	private int id;
	private String name;
	
	public int getId() {
		return id;
	}
	/**
	 * An enum constant is a single shared instance, so this setter and setName change that
	 * constant for every user in the JVM.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	OrderManageEnum(int id, String name){
		this.id = id;
		this.name = name;
	}
}
