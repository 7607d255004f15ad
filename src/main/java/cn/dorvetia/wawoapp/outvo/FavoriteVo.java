/*
 * Carries a user sid, a type string and one resource's id, name, type and star state, each through
 * plain accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 收藏
 */
public class FavoriteVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * A separate string from res_type; this class sets neither from the other.
	 */
	private String type;
	private int res_id;// 资源id
	private String res_name;// 资源名称
	private String res_type;// 资源类型
	/**
	 * An int; this class puts no bound on it, so any value is passed on as set.
	 */
	private int is_star;// 收藏状态

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public String getRes_name() {
		return res_name;
	}

	public void setRes_name(String res_name) {
		this.res_name = res_name;
	}

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

	public int getIs_star() {
		return is_star;
	}

	public void setIs_star(int is_star) {
		this.is_star = is_star;
	}

}
