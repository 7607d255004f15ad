/*
 * Serializable id, name and value triple. UserInfoDetailVo looks these up in its list by id or by
 * name, and the first match wins when there are duplicates.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class ServerPropertiesVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String value;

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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
