/*
 * Carries a column id, a page number, a per-page count and a user sid.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取栏目内容
 */
public class ColumnByIdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;// 栏目id
	private int page;
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识

	/**
	 * Leaves every field at its default: id, page and itemcount 0, sid null.
	 */
	public ColumnByIdVo() {
	}

	/**
	 * Sets only the column id; page and itemcount stay 0 until their setters run.
	 */
	public ColumnByIdVo(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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
