/*
 * Holds a special id and a user sid, both given to the constructor.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取专题详情
 */
public class GetSpecialByIdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;// 专题id
	private String sid;// 用户唯一标识

	/**
	 * No setters follow, so the values are fixed once constructed.
	 */
	public GetSpecialByIdVo(int id, String sid) {
		this.id = id;
		this.sid = sid;
	}

	public int getId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

}
