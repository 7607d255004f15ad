/*
 * Pairs the user's sid with the raw bytes of a new avatar image; the constructor keeps the array
 * reference as passed, and getIcon returns that same array.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 上传头像
 */
public class UserUploadIconVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	private byte[] icon;// 头像图片

	public UserUploadIconVo(String sid, byte[] icon) {
		this.sid = sid;
		this.icon = icon;
	}

	public String getSid() {
		return sid;
	}

	public byte[] getIcon() {
		return icon;
	}

}
