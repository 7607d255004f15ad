/*
 * Serializable paged result whose items sit one level down, in the wrapped ClassDetailVo rather
 * than in a list here. getColumn returns null until setColumn runs, so guard it before reading
 * getData.
 */
package cn.dorvetia.wawoapp.invo.fr1;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

import java.io.Serializable;

/**
 * 栏目内容页. column 的 data 是栏目下的条目.
 */
public class ReadChildListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int page;//当前页次
	private int pagecount;//总页数
	private ClassDetailVo column;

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

	public ClassDetailVo getColumn() {
		return column;
	}

	public void setColumn(ClassDetailVo column) {
		this.column = column;
	}

}
