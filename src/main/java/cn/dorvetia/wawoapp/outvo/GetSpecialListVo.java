/*
 * Serializable request holding the page number, page size and user identifier for fetching the
 * special-topic list, each set and read through plain accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取专题列表
 */
public class GetSpecialListVo implements Serializable {

	/**
	 * Fixed so serialized instances keep matching this class while its fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private int page;
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
