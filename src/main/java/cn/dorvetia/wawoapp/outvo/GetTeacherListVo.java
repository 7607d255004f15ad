/*
 * Request parameters for a paged list of teachers for the user identified by sid. page and
 * itemcount start at 0 and sid starts as null, so the caller must set all three. product_num
 * defaults to 3 and lite defaults to 0, and both are sent unchanged unless a setter overrides
 * them.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class GetTeacherListVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int page;
	
	private String sid;// 用户唯一标识
    
	/**
	 * 每页条数
	 */
	private int itemcount;
	
	/**
	 * Defaults to 3 whenever the caller leaves it unset.
	 */
	private int product_num=3;
	
	private int lite=0;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}
	public int getProduct_num() {
		return product_num;
	}
	public void setProduct_num(int product_num) {
		this.product_num = product_num;
	}
	public int getLite() {
		return lite;
	}
	public void setLite(int lite) {
		this.lite = lite;
	}
	
}
