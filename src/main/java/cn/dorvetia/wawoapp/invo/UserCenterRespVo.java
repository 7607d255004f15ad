/*
 * Serializable wrapper around one UserInfoSimpleVo; getInfo returns null until setInfo is called.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class UserCenterRespVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserInfoSimpleVo info;

	public UserInfoSimpleVo getInfo() {
		return info;
	}

	public void setInfo(UserInfoSimpleVo info) {
		this.info = info;
	}

}
