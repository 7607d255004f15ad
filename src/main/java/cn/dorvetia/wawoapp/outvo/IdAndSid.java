/*
 * Pairs an int id with a user sid, both set by the constructor and exposed only through getters.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class IdAndSid implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String sid;// 用户唯一标识

	public IdAndSid(int id, String sid) {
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
