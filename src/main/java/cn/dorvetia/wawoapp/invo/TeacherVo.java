/*
 * Serializable teacher record with a name and two nested objects: user details and an
 * OrganizationVo that has its own name and user details. Both nested objects start null, so
 * readers check them before dereferencing.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class TeacherVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private UserInfoDetailVo userInfo;
	private OrganizationVo organization;//所属机构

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

	public OrganizationVo getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationVo organization) {
		this.organization = organization;
	}

}
