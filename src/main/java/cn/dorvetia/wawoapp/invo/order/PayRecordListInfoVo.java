/*
 * Holds one page of PayRecordVo entries in info, plus the current page and total page count.
 */
package cn.dorvetia.wawoapp.invo.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayRecordListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * Empty by default so getInfo yields a list, not null; setInfo replaces the reference rather
	 * than copying entries.
	 */
	private List<PayRecordVo> info = new ArrayList<PayRecordVo>(0);

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public List<PayRecordVo> getInfo() {
		return info;
	}

	public void setInfo(List<PayRecordVo> info) {
		this.info = info;
	}

}
