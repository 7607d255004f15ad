/*
 * Serializable pair of BigDecimal values, a wallet vc total and a vc-to-RMB ratio. Both are null
 * until set.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class QueryPayResultVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private BigDecimal vc;//vc币总量 - 钱包
	/**
	 * The class stores the ratio but does no arithmetic. Any conversion between vc and RMB using
	 * it is done by callers.
	 */
	private BigDecimal vc_ratio;//vc币与RMB的比例
	
	public BigDecimal getVc() {
		return vc;
	}
	public void setVc(BigDecimal vc) {
		this.vc = vc;
	}
	public BigDecimal getVc_ratio() {
		return vc_ratio;
	}
	public void setVc_ratio(BigDecimal vc_ratio) {
		this.vc_ratio = vc_ratio;
	}
	
}
