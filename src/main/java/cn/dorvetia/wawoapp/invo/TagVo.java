/*
 * Serializable tag of an id and a name. Its more flag defaults to false, so ordinary tags need
 * only id and name set.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class TagVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private boolean more;//是否为"更多"按钮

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

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

}
