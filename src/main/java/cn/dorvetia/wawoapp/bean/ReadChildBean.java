/*
 * Serializable holder pairing a column name with a list of ids. The list starts empty rather than
 * null, but setIds can replace it with any list, including null.
 */
package cn.dorvetia.wawoapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ReadChildBean.java
 * @Description: 导读子栏目bean
 */
public class ReadChildBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 栏目id列表
	 */
	private List<Integer> ids = new ArrayList<Integer>(0);
	/**
	 * 栏目名称
	 */
	private String name;

	public ReadChildBean() {
	}

	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
