/*
 * Carries a message id, paging input, a user sid and a content cut length, each with plain
 * accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取消息列表
 */
public class GetMessageListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept alongside page and itemcount; all three default to 0.
	 */
	private int id;// 消息id
	private int page;
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识
	/**
	 * An int that defaults to 0 when unset; this class does no cutting itself, it only carries the
	 * length.
	 */
	private int substr_content_length;// 内容截取长度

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

	public int getSubstr_content_length() {
		return substr_content_length;
	}

	public void setSubstr_content_length(int substr_content_length) {
		this.substr_content_length = substr_content_length;
	}

}
