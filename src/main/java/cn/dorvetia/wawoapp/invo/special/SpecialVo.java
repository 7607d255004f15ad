/*
 * Summarises one special by id, name and picture string; SpecialListInfoVo holds a list of these.
 */
package cn.dorvetia.wawoapp.invo.special;

import java.io.Serializable;

public class SpecialVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only key here; SpecialDetailVo has no id field of its own.
	 */
	private int id;
	private String name;
	private String pic;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
