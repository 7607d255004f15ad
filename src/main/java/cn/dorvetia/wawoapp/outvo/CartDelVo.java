/*
 * Carries a user sid and a list of cart goods ids.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 删除购物车
 */
public class CartDelVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * No setter exists; callers fill the list through getIds, which returns this list itself.
	 */
	private List<Integer> ids = new ArrayList<Integer>(0);// 购物车商品ID

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<Integer> getIds() {
		return ids;
	}

}
