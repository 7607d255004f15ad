/*
 * A product line for placing an order that also carries the id of the user's coupon to apply. The
 * no-argument constructor leaves userDiscountId at 0, while the one-argument form sets it
 * directly. Neither constructor does anything with inherited state beyond the implicit call to
 * super().
 */
package cn.dorvetia.wawoapp.outvo.placeorder;

public class PlaceOrderProductWithDiscountVo extends PlaceOrderProductVo{
	private static final long serialVersionUID = 1L;
	
	/**
     * 优惠券id
     */
	private int userDiscountId;

	public PlaceOrderProductWithDiscountVo(){
		
	}
	
	public PlaceOrderProductWithDiscountVo(int userDiscountId){
		this.userDiscountId=userDiscountId;
	}
	
	public int getUserDiscountId() {
		return userDiscountId;
	}

	public void setUserDiscountId(int userDiscountId) {
		this.userDiscountId = userDiscountId;
	}
	
}
