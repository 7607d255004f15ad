/*
 * Holds a course id and a user sid.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 获取课程章节
 */
public class GetChapterByCurriculumIdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;// 课程id
	private String sid;// 用户唯一标识

	/**
	 * With no setters, the constructor is the only place in this class that assigns the fields.
	 */
	public GetChapterByCurriculumIdVo(int id, String sid) {
		this.id = id;
		this.sid = sid;
	}

	public int getId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

}
