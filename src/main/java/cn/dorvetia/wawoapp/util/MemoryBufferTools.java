/*
 * Keeps one list of home ads in memory through a lazily created singleton; it is null until
 * setHomeAds runs and is lost with the process.
 */
package cn.dorvetia.wawoapp.util;

import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;

import java.util.List;

/**
 * 内存缓存工具类
 */
public class MemoryBufferTools {

	private List<HomeAdVo> homeAds;

	public List<HomeAdVo> getHomeAds() {
		return homeAds;
	}

	/**
	 * Keeps the caller's list reference as given.
	 */
	public void setHomeAds(List<HomeAdVo> homeAds) {
		this.homeAds = homeAds;
	}

	private static MemoryBufferTools instance;

	private MemoryBufferTools() {
	}

	public static MemoryBufferTools getInstance() {
		if (instance == null) {
			instance = new MemoryBufferTools();
		}
		return instance;
	}
}
