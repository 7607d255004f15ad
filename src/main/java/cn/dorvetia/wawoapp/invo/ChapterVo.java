/*
 * Serializable record for one chapter: its name, sort position, duration, video address and cover
 * image. It also has a selected flag that starts false and changes only through setSelected.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class ChapterVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;//章节名称
	private int sort;//排序
	/**
	 * The duration is held as text, not a number, so parse it before doing any arithmetic on the
	 * seconds.
	 */
	private String time_length;//时长(秒)
	private String video_hd;//视频地址
	private String video_pic;//视频封面
	private boolean selected = false;//是否选中

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getTime_length() {
		return time_length;
	}

	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}

	public String getVideo_hd() {
		return video_hd;
	}

	public void setVideo_hd(String video_hd) {
		this.video_hd = video_hd;
	}

	public String getVideo_pic() {
		return video_pic;
	}

	public void setVideo_pic(String video_pic) {
		this.video_pic = video_pic;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
