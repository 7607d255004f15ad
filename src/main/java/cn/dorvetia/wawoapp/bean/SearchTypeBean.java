/*
 * Serializable pair of a search type key and the text shown for it; the no-argument constructor
 * gives an empty type with the default display text.
 */
package cn.dorvetia.wawoapp.bean;

import java.io.Serializable;

public class SearchTypeBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String type="";
	private String disPlayText="默认";
	
	public SearchTypeBean() {
		super();
	}
	public SearchTypeBean(String type, String disPlayText) {
		super();
		this.type = type;
		this.disPlayText = disPlayText;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDisPlayText() {
		return disPlayText;
	}
	public void setDisPlayText(String disPlayText) {
		this.disPlayText = disPlayText;
	}
	
}
