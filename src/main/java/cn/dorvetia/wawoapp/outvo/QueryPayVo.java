/*
 * Carries only a user sid, with the same shape as OutSidVo.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 查询支付信息
 */
public class QueryPayVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
