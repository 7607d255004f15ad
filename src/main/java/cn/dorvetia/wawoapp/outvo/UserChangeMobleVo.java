/*
 * Request parameters for changing a user's mobile number: the sid, the new number in mobile_no,
 * and the two codes auth_code_new and auth_code_old. These are kept as separate strings. Every
 * field starts as null and none is checked here, so the caller must fill in each one.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class UserChangeMobleVo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String sid;
	
	private String auth_code_new;
	
	private String auth_code_old;
	
	private String mobile_no;//新手机号

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getAuth_code_new() {
		return auth_code_new;
	}

	public void setAuth_code_new(String auth_code_new) {
		this.auth_code_new = auth_code_new;
	}

	public String getAuth_code_old() {
		return auth_code_old;
	}

	public void setAuth_code_old(String auth_code_old) {
		this.auth_code_old = auth_code_old;
	}

	public String getMobile_no() {
		return mobile_no;
	}

	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}
	
	
}
