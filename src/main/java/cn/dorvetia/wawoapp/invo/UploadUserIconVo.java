/*
 * Serializable result holding one path string for an uploaded icon, null until setPath runs.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class UploadUserIconVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;//头像地址

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
