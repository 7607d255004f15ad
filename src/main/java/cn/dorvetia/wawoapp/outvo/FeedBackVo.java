/*
 * Carries a user sid, a contact string and the feedback text, all strings that start null.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class FeedBackVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * Stored under the name keyword, so its accessors are getKeyword and setKeyword.
	 */
	private String keyword;// 联系方式
	/**
	 * No length or emptiness check is made here.
	 */
	private String feedback_content;// 反馈内容

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getFeedback_content() {
		return feedback_content;
	}

	public void setFeedback_content(String feedback_content) {
		this.feedback_content = feedback_content;
	}

}
