/*
 * Holds a mobile number and a purpose string, both set once by the constructor and read through
 * getters.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 发送短信验证码
 */
public class SendSmsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mobile_no;// 手机号
	/**
	 * Accepts any string; only the three listed values are described.
	 */
	private String type;// reg 注册 findpwd 找回密码 change 修改手机号

	public SendSmsVo(String mobile_no, String type) {
		this.mobile_no = mobile_no;
		this.type = type;
	}

	public String getMobile_no() {
		return mobile_no;
	}

	public String getType() {
		return type;
	}

}
