/*
 * Serializable short user record: id, name, a type string and an optional nested UserInfoDetailVo
 * that stays null until set.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class UserInfoSimpleVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These id and name fields are separate from the nested userInfo's own, and nothing keeps the
	 * two in sync.
	 */
	private int id;
	private String name;
	private String type;//用户类型, 收藏时的res_type
	private UserInfoDetailVo userInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}

}
