/*
 * Carries a user sid and one goods id, each read and written through plain accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 加入购物车
 */
public class CartAddCartVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * An int, so it is 0 until setId is called.
	 */
	private int id;// 商品id

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
