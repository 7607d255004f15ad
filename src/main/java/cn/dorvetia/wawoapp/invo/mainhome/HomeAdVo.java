/*
 * Serializable home-page ad made of a memo string and a picture url string; both are null until
 * set and are never checked here.
 */
package cn.dorvetia.wawoapp.invo.mainhome;

import java.io.Serializable;

public class HomeAdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String memo;
	private String pic_url;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

}
