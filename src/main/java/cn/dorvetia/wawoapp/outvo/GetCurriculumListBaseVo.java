/*
 * Carries paging input, a user sid and a list of product type ids, and serves as the base of
 * GetCurriculumListVo.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取课程列表
 */
public class GetCurriculumListBaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;
	private int itemcount;// 每页条数
	private String sid;// 用户唯一标识
	/**
	 * Filled only through getProduct_type, which returns this list itself; it starts empty, not
	 * null.
	 */
	private List<Integer> product_type = new ArrayList<Integer>(0);// 产品类型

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

	public List<Integer> getProduct_type() {
		return product_type;
	}

}
