/*
 * Holds a registration request of phone number, password and SMS code, all fixed at construction.
 * The constructor takes password before auth_code, unlike UserFindPwdVo, which takes the code
 * first.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 注册
 */
public class UserRegisterVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyword;// 手机号
	private String password;
	private String auth_code;// 短信验证码

	public UserRegisterVo(String keyword, String password, String auth_code) {
		this.keyword = keyword;
		this.password = password;
		this.auth_code = auth_code;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getPassword() {
		return password;
	}

	public String getAuth_code() {
		return auth_code;
	}

}
