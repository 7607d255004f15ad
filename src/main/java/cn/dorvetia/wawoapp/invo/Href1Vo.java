/*
 * Serializable link record holding an id, a type string and a url. It checks nothing, so any mix
 * of the three may be set.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class Href1Vo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String type;//CLASS, URL, INFO, PROJECT, SCHEME
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
