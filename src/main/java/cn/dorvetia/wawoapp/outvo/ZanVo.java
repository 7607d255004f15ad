/*
 * Carries one like action on a resource: who made it (sid), which resource it targets (res_id
 * together with res_type) and the resource's total like count. res_type is a String with no
 * default, so it stays null until it is set. all_count starts at 0.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class ZanVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识

	/**
	 * 资源id
	 */
	private int res_id;
	
	/**
	 * 资源类型
	 */
	private String res_type;
	
	/**
	 * 点赞总数
	 */
	private int all_count;
	
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

	public int getAll_count() {
		return all_count;
	}

	public void setAll_count(int all_count) {
		this.all_count = all_count;
	}

}
