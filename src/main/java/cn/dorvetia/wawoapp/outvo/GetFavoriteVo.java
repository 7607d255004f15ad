/*
 * Carries paging input, a user sid and a resource type string through plain accessors.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取我的收藏
 */
public class GetFavoriteVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;
	/**
	 * Defaults to 0 when unset.
	 */
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识
	/**
	 * Any string is accepted; this class does not restrict it to the three listed names.
	 */
	private String res_type;// Curriculum, News, Teacher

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

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

}
