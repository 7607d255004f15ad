/*
 * Carries a user sid, the id of the resource commented on and the comment text.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 发表评论
 */
public class PostCommentVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * Defaults to 0 when unset; no resource type field travels with it.
	 */
	private int res_id;// 资源id
	private String content;// 评论内容

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
