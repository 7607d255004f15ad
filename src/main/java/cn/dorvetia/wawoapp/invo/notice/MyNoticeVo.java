/*
 * Carries one notice: id, title, body text, creation time and read flag, each with a plain getter
 * and setter.
 */
package cn.dorvetia.wawoapp.invo.notice;

import java.io.Serializable;

public class MyNoticeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;//标题
	private String content;
	/**
	 * Kept as a long, with no unit or conversion applied in this class.
	 */
	private long create_time;
	/**
	 * An int rather than a boolean, so any value other than the two listed is stored unchanged.
	 */
	private int is_read;//0 未读 1 已读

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

}
