/*
 * Describes one play record: id, name, creation time, resource type, the course as raw text, and a
 * selection flag.
 */
package cn.dorvetia.wawoapp.invo.playRecord;

import java.io.Serializable;

public class PlayRecordVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private long createTime;
	private String res_type;
	/**
	 * Kept as a plain String; this class never parses it, so turning it into a course object is
	 * left to the caller.
	 */
	private String object;//课程(JSON文本)
	/**
	 * Changed only through setDelSelected; it starts false for each new object.
	 */
	private boolean delSelected = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public boolean isDelSelected() {
		return delSelected;
	}

	public void setDelSelected(boolean delSelected) {
		this.delSelected = delSelected;
	}

}
