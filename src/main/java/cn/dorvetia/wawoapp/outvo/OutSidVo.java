/*
 * Carries only a user sid, null until setSid is called.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class OutSidVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
