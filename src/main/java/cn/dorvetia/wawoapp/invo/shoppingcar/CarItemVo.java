/*
 * Describes one line in a shopping cart: the cart entry id, the product id, the unit price, the
 * quantity, the course detail, a points value, the available coupons and three selection flags.
 * The constructor creates disCount as an empty list, so a new instance never starts with a null
 * coupon list. The other reference fields (price, vc and curriculum) start as null. No line total
 * is computed here: price and number are stored separately.
 */
package cn.dorvetia.wawoapp.invo.shoppingcar;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.coupon.CouponItemVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CarItemVo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts false and is a per-line flag kept apart from selDiscount and selVc.
	 */
	private boolean delSelected=false;
    /** 
     * 购物车商品ID
     */
	private int id;
	
	/** 
     * 商品单价 
     */
	private BigDecimal price;
	
	/** 
     * 课程数量
     */
	private int number;
	
	/** 
     * 课程（商品）id
     */
	private int productId;
	
	private ClassDetailVo curriculum;
	
	/** 
     * 积分
     */
	private BigDecimal vc;
	
	/** 
     * 优惠券是否选中值
     */
	private boolean selDiscount=false;
	
	/** 
     * 积分是否选中值
     */
	private boolean selVc=false;
	
	/** 
     * 优惠券信息
     */
	private List<CouponItemVo> disCount;

	/**
	 * A capacity of 0 keeps an empty line cheap, but setDisCount can still replace the list with
	 * null.
	 */
	public CarItemVo(){
		this.disCount=new ArrayList<CouponItemVo>(0);
	}
	
	public boolean isDelSelected() {
		return delSelected;
	}

	public void setDelSelected(boolean delSelected) {
		this.delSelected = delSelected;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public ClassDetailVo getCurriculum() {
		return curriculum;
	}

	public void setCurriculum(ClassDetailVo curriculum) {
		this.curriculum = curriculum;
	}

	public BigDecimal getVc() {
		return vc;
	}

	public void setVc(BigDecimal vc) {
		this.vc = vc;
	}

	public List<CouponItemVo> getDisCount() {
		return disCount;
	}

	public void setDisCount(List<CouponItemVo> disCount) {
		this.disCount = disCount;
	}

	public boolean isSelDiscount() {
		return selDiscount;
	}

	public void setSelDiscount(boolean selDiscount) {
		this.selDiscount = selDiscount;
	}

	public boolean isSelVc() {
		return selVc;
	}

	public void setSelVc(boolean selVc) {
		this.selVc = selVc;
	}
	
	
}
