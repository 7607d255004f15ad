/*
 * Pairs a property id with its value kept as a string, whatever the property's kind.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 用户属性
 */
public class OutPropertieVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int propertiesId;// 属性id
	/**
	 * A String for every property, so numbers must be formatted before setValue.
	 */
	private String value;// 属性值

	public int getPropertiesId() {
		return propertiesId;
	}

	public void setPropertiesId(int propertiesId) {
		this.propertiesId = propertiesId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
