/*
 * Serializable coupon entry for one user: an id, a use flag, a remark, an int type code, a
 * validity window as two longs, a BigDecimal amount and a code string. Flag and type are raw ints,
 * so callers compare them against the numeric codes themselves.
 */
package cn.dorvetia.wawoapp.invo.coupon;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponItemVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int discountUserId;//用户优惠券id
	/**
	 * Defaults to 0 when never set, which reads the same as an unused coupon.
	 */
	private int isUse;//0 未使用
	private String remark;
	private int type;//1 课程 2 导师 3 机构 4 专题 5 图片 6 文本 7 链接 8 栏目
	/**
	 * Both times are raw longs; this class applies no unit or time-zone conversion.
	 */
	private long startTime;
	private long endTime;
	private BigDecimal price;//优惠金额
	private String code;//线下验证码

	public int getDiscountUserId() {
		return discountUserId;
	}

	public void setDiscountUserId(int discountUserId) {
		this.discountUserId = discountUserId;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
