/*
 * Adds page and itemcount paging parameters for a cart listing to whatever OutSidVo already
 * carries.
 */
package cn.dorvetia.wawoapp.outvo;

public class ShoppingCarListVo extends OutSidVo {
	private static final long serialVersionUID = 1L;
	
	private int page = 1;
	
	/**
	 * 每页条数
	 */
	private int itemcount = 100000;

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
	
}
