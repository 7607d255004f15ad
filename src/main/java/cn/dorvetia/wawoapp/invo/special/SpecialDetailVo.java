/*
 * Describes one special: a name, description and picture string, plus the ClassDetailVo courses
 * that belong to it.
 */
package cn.dorvetia.wawoapp.invo.special;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialDetailVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String desc;
	/**
	 * Stored as a plain string with no format check.
	 */
	private String pic;
	/**
	 * Starts empty, so getData returns a list unless setData is given null; setData stores the
	 * given list itself.
	 */
	private List<ClassDetailVo> data = new ArrayList<ClassDetailVo>(0);//专题课程

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public List<ClassDetailVo> getData() {
		return data;
	}

	public void setData(List<ClassDetailVo> data) {
		this.data = data;
	}

}
