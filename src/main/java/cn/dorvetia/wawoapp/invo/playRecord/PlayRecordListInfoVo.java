/*
 * Holds one page of play records in browseHistory, together with the current page and the total
 * page count.
 */
package cn.dorvetia.wawoapp.invo.playRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	/**
	 * Initialised empty, so getBrowseHistory returns a list before any setter runs; the getter
	 * returns this same list, not a copy.
	 */
	private List<PlayRecordVo> browseHistory = new ArrayList<PlayRecordVo>(0);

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

	public List<PlayRecordVo> getBrowseHistory() {
		return browseHistory;
	}

	public void setBrowseHistory(List<PlayRecordVo> browseHistory) {
		this.browseHistory = browseHistory;
	}

}
