/*
 * Serializable value holder for a column's id, name and icon resource. It is filled either through
 * the three-argument constructor or through the no-argument constructor plus setters.
 */
package cn.dorvetia.wawoapp.bean;

import java.io.Serializable;

/**
 * @ClassName: MainClassClomnBean.java
 * @Description: 布道栏目bean
 */
public class MainClassClomnBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 栏目id
	 */
	private int id;
	/**
	 * 栏目名称
	 */
	private String name;
	/**
	 * 栏目图标(drawable资源id)
	 */
	private int pic_res;

	/**
	 * Leaves id and pic_res at 0 and name null until the setters run.
	 */
	public MainClassClomnBean() {
	}

	public MainClassClomnBean(int id, String name, int pic_res) {
		this.id = id;
		this.name = name;
		this.pic_res = pic_res;
	}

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

	public int getPic_res() {
		return pic_res;
	}

	public void setPic_res(int pic_res) {
		this.pic_res = pic_res;
	}

}
