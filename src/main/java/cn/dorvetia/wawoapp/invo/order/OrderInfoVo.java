/*
 * Serializable order record: an id, an OrderState status, a cost type, times, amounts in several
 * numeric types, a remark and a UserInfoDetailVo. It also holds three lists: order detail lines,
 * OrderManageEnum management buttons and OperationEnum operation buttons. Nothing here derives one
 * amount from another or checks that status and buttons agree. Callers fill and read every field
 * through the accessors.
 */
package cn.dorvetia.wawoapp.invo.order;

import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Holds an OrderState enum constant. It is null until set, so callers reading getId() from it
	 * must set a status first.
	 */
	private OrderState orderStatus;
	private int costType;
	private long createTime;
	private long lastPayTime;
	private int platformFeeCount;
	/**
	 * The amounts use different types: sum is an int, realPrice and feeCount are BigDecimal, and
	 * vcFee and realCost are double. Comparing them requires explicit conversion by the caller.
	 */
	private int sum;//应付金额
	private BigDecimal realPrice;//实付金额 - 钱包支付的
	private BigDecimal feeCount;//费用总计 - 金额
	private double vcFee;//费用总计 - vc币
	/**
	 * Stored only, not computed. Under the field comment's rule, a total of 100 with a payable
	 * amount of 80 would give 20, but the caller must supply that value.
	 */
	private double realCost;//订单的优惠金额 美圈币  总费用-应付金额
	private String remark;//备注
	private UserInfoDetailVo userInfo;
	/**
	 * All three lists start empty rather than null. Their setters store the given reference, and
	 * that reference may be null.
	 */
	private List<OrderDetailVo> orderDetail = new ArrayList<OrderDetailVo>(0);

	/**
	 * The buttons keep whatever order and duplicates the caller put in the list.
	 */
	private List<OrderManageEnum> orderManage = new ArrayList<OrderManageEnum>(0); // 订单管理按钮
	private List<OperationEnum> orderManageOper = new ArrayList<OperationEnum>(0); // 操作按钮
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public OrderState getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(OrderState orderStatus) {
		this.orderStatus = orderStatus;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public int getPlatformFeeCount() {
		return platformFeeCount;
	}
	public void setPlatformFeeCount(int platformFeeCount) {
		this.platformFeeCount = platformFeeCount;
	}
	
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	public BigDecimal getRealPrice() {
		return realPrice;
	}
	public void setRealPrice(BigDecimal realPrice) {
		this.realPrice = realPrice;
	}
	public double getRealCost() {
		return realCost;
	}
	public void setRealCost(double realCost) {
		this.realCost = realCost;
	}
	public BigDecimal getFeeCount() {
		return feeCount;
	}
	public void setFeeCount(BigDecimal feeCount) {
		this.feeCount = feeCount;
	}
	public double getVcFee() {
		return vcFee;
	}
	public void setVcFee(double vcFee) {
		this.vcFee = vcFee;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}
	public List<OrderDetailVo> getOrderDetail() {
		return orderDetail;
	}
	public void setOrderDetail(List<OrderDetailVo> orderDetail) {
		this.orderDetail = orderDetail;
	}
	public long getLastPayTime() {
		return lastPayTime;
	}
	public void setLastPayTime(long lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	public int getCostType() {
		return costType;
	}
	public void setCostType(int costType) {
		this.costType = costType;
	}
	public List<OrderManageEnum> getOrderManage() {
		return orderManage;
	}
	public void setOrderManage(List<OrderManageEnum> orderManage) {
		this.orderManage = orderManage;
	}
	public List<OperationEnum> getOrderManageOper() {
		return orderManageOper;
	}
	public void setOrderManageOper(List<OperationEnum> orderManageOper) {
		this.orderManageOper = orderManageOper;
	}
	
}
