/*
 * Request parameters for fetching a paged list of comments on one resource, identified by res_id
 * and res_type. type2 defaults to 1 and res_type defaults to "1". A caller that sets only page,
 * itemcount and res_id therefore gets the default type of comment on a resource of type "1".
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

public class GetCommentsVo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * page and itemcount default to 0 and must be set by the caller.
	 */
	private int page;
	private int itemcount;
	private int type2=1;//1为评论
	private int res_id;
	private String res_type="1";//	资源类型：1：课程 2：活动 3：专题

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
	public int getType2() {
		return type2;
	}
	public void setType2(int type2) {
		this.type2 = type2;
	}
	public int getRes_id() {
		return res_id;
	}
	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}
	public String getRes_type() {
		return res_type;
	}
	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}
	
	
}
