/*
 * Wraps a single user sid, fixed at construction and read-only afterwards.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class UserSidVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识

	public UserSidVo(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

}
