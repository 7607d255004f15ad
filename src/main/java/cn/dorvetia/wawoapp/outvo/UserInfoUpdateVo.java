/*
 * Carries a user-info update: sid, numeric user id, name and a list of OutPropertieVo attributes.
 * The three scalars have setters, but the list has only a getter, so callers fill it by adding to
 * the list that getInfo returns.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户信息
 */
public class UserInfoUpdateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	private Integer user_id;// 用户id
	private String name;// 姓名
	/**
	 * Starts as an empty list rather than null, so a new instance can take attributes at once.
	 */
	private List<OutPropertieVo> info = new ArrayList<OutPropertieVo>(0);// 用户属性

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<OutPropertieVo> getInfo() {
		return info;
	}

}
