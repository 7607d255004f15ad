/*
 * Wraps a single int version number, set by the constructor and read back through getVersion.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;

/**
 * 初始化
 */
public class InitVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int version;// 版本号

	public InitVo(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

}
