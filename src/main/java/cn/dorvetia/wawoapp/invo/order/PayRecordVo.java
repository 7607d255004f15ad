/*
 * Serializable entry for one payment or top-up record: a user id and name, an amount, the order or
 * flow id, a direction string, a balance, a currency-type code and a timestamp. It offers
 * accessors only.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;

public class PayRecordVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int userId;
	private String name;
	/**
	 * Held as a double, so decimal amounts such as 0.1 are stored as binary approximations.
	 * OrderInfoVo's BigDecimal prices keep exact decimals.
	 */
	private double payAmount;// 支付/充值
	private int payId;// 订单/流水号id
	private String inOut;// 资金流向
	/**
	 * The balance is stored as supplied. Nothing here recomputes it from payAmount or inOut.
	 */
	private double balance;// 余额

	/**
	 * A plain int code. Its values are not defined in this class.
	 */
	private int payMoneyType;// 支付方式(货币类型)

	private long createTime;// 交易时间时间戳
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	public String getInOut() {
		return inOut;
	}
	public void setInOut(String inOut) {
		this.inOut = inOut;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public int getPayMoneyType() {
		return payMoneyType;
	}
	public void setPayMoneyType(int payMoneyType) {
		this.payMoneyType = payMoneyType;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
}
