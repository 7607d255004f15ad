/*
 * Holds a login request made of a phone number and a password, both fixed by the constructor and
 * read through getters only.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 登录
 */
public class UserLoginVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyword;// 手机号
	private String password;

	public UserLoginVo(String keyword, String password) {
		this.keyword = keyword;
		this.password = password;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getPassword() {
		return password;
	}

}
