/*
 * Serializable login result that pairs a sid string with a UserInfoSimpleVo and a role string, and
 * offers plain accessors only.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class LoginInfoVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String sid;
	private UserInfoSimpleVo userInfo;
	/**
	 * 角色类型(多个中间逗号分隔,字符串类型) 老师或者学生
	 */
	private String role;
	
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public UserInfoSimpleVo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoSimpleVo userInfo) {
		this.userInfo = userInfo;
	}
	public String getRole() {
		return role;
	}
	/**
	 * The value is stored exactly as given. A caller that needs the separate roles must split the
	 * string on commas itself.
	 */
	public void setRole(String role) {
		this.role = role;
	}
	

}
