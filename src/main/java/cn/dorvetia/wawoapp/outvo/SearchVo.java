/*
 * Carries a user sid, a keyword, a page number and a search type, all through plain accessors;
 * there is no per-page count field.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 搜索
 */
public class SearchVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	private String keyword;// 关键字
	private int page;
	/**
	 * Free text; this class checks it against no fixed list.
	 */
	private String type;// 搜索类型

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
