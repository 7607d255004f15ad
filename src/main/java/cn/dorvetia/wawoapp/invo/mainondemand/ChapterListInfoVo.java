/*
 * Serializable wrapper for an unpaged list of ChapterVo entries, with no page fields. The list
 * starts empty, and setList can replace it.
 */
package cn.dorvetia.wawoapp.invo.mainondemand;

import cn.dorvetia.wawoapp.invo.ChapterVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterListInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ChapterVo> list = new ArrayList<ChapterVo>(0);

	public List<ChapterVo> getList() {
		return list;
	}

	public void setList(List<ChapterVo> list) {
		this.list = list;
	}

}
