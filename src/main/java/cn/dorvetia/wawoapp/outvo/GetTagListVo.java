/*
 * Request parameters for a paged list of entries under one tag. Every field has a usable default:
 * page 1, 10 items per page and tag id 2. A bare instance therefore requests the first ten entries
 * for tag 2.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取分类列表
 */
public class GetTagListVo implements Serializable{
	private static final long serialVersionUID = 1L;

	private int page=1;

    /**
     *  每页条数
     */
	private int itemcount=10;
	
    /**
     * 标签ID
     */
	private int tagId=2;
	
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
	public int getTagId() {
		return tagId;
	}
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
	
	
}
