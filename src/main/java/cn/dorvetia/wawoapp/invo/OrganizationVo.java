/*
 * Serializable organization record pairing a name with an optional UserInfoDetailVo. userInfo
 * stays null until setUserInfo is called, so readers must check it.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class OrganizationVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;//机构名称
	private UserInfoDetailVo userInfo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}

}
