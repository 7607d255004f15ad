/*
 * Wraps a list of TeacherVo entries without paging fields.
 */
package cn.dorvetia.wawoapp.invo.special;

import cn.dorvetia.wawoapp.invo.TeacherVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialTeacherListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty by default, so getList returns a list until setList is given null.
	 */
	private List<TeacherVo> list = new ArrayList<TeacherVo>(0);

	public List<TeacherVo> getList() {
		return list;
	}

	public void setList(List<TeacherVo> list) {
		this.list = list;
	}

}
