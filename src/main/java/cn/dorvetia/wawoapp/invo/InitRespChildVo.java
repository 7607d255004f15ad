/*
 * Serializable column tree node: an id, a name and child nodes of the same type, nesting to any
 * depth. A leaf keeps an empty child list unless setChild replaces it.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InitRespChildVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;//栏目id
	private String name;//栏目名称
	private List<InitRespChildVo> child = new ArrayList<InitRespChildVo>(0);//子栏目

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

	public List<InitRespChildVo> getChild() {
		return child;
	}

	public void setChild(List<InitRespChildVo> child) {
		this.child = child;
	}

}
