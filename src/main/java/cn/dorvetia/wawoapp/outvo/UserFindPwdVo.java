/*
 * Holds a password-recovery request: the phone number, the SMS code and the new password given
 * twice. All four values are fixed by the constructor, because the class has getters but no
 * setters.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 找回密码
 */
public class UserFindPwdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyword;// 手机号
	private String auth_code;// 短信验证码
	private String password;
	/**
	 * This second entry of the new password is only stored; nothing in this class compares it with
	 * password.
	 */
	private String re_password;

	public UserFindPwdVo(String keyword, String auth_code, String password, String re_password) {
		this.keyword = keyword;
		this.auth_code = auth_code;
		this.password = password;
		this.re_password = re_password;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getAuth_code() {
		return auth_code;
	}

	public String getPassword() {
		return password;
	}

	public String getRe_password() {
		return re_password;
	}

}
