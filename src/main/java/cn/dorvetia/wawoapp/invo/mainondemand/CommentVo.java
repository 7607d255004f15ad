/*
 * Serializable single comment made of text, a date as a long, a double grade, a like count and an
 * attached UserInfoDetailVo. The UserInfoDetailVo stays null until setUserInfo is called.
 */
package cn.dorvetia.wawoapp.invo.mainondemand;

import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;

import java.io.Serializable;

public class CommentVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * The date is a raw long; this class applies no unit or time zone to it.
	 */
	private long date;
	private double grade;
	private int like_count;
	private UserInfoDetailVo userInfo;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public double getGrade() {
		return grade;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	public int getLike_count() {
		return like_count;
	}

	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}

	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}

}
