/*
 * Request parameters for a paged query of payment records for the user identified by sid. in_out
 * filters the direction of the records and defaults to "all". pay_type defaults to 1. page and
 * itemcount start at 0 and sid starts as null, so callers must set them before the request is
 * sent.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class GetPayRecordVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int page;
	private int itemcount;
	/**
	 * 充值:in  消费:out 全部:all
	 */
	private String in_out="all";

	private String sid;// 用户唯一标识
	
	private int pay_type=1;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getIn_out() {
		return in_out;
	}

	public void setIn_out(String in_out) {
		this.in_out = in_out;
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
	public int getPay_type() {
		return pay_type;
	}
	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}
	
	
}
