/*
 * Serializable collection entry that extends ClassDetailVo with a UserInfoDetailVo, a list of
 * ClassDetailVo courses, an int attention flag and a level string. It offers accessors only.
 */
package cn.dorvetia.wawoapp.invo.mycollection;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionItemVo extends ClassDetailVo {

	private static final long serialVersionUID = 1L;
	
	private UserInfoDetailVo userInfo;
	
	/**
	 * Starts as an empty list, not null, so the getter can be iterated until setCurriculum stores
	 * some other reference.
	 */
	private List<ClassDetailVo> curriculum = new ArrayList<ClassDetailVo>(0);
	
	/**
	 * 关注状态0 已关注  -1 未关注
	 */
	private int attention;
	
	/**
	 * 老师的等级
	 */
	private String level;

	/**
	 * The int field defaults to 0, which the field comment calls "followed". A new object
	 * therefore reads as followed until setAttention(-1) is called.
	 */
	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}

	public List<ClassDetailVo> getCurriculum() {
		return curriculum;
	}

	public void setCurriculum(List<ClassDetailVo> curriculum) {
		this.curriculum = curriculum;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
