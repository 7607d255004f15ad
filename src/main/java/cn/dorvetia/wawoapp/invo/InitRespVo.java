/*
 * Serializable holder for an app start-up response, carrying update data (a force flag, an
 * internal version, the new package's md5 and a download url) plus a list of search strings and a
 * list of InitRespChildVo columns. Values are only stored and read through plain accessors, and
 * none of them is checked.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InitRespVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int force_update;//0  不需要强制更新 1 强制更新
	private int internal_version;//内部版本号
	private String md5;//新app安装包的md5
	private String url;//app更新的url
	/**
	 * Both lists start as empty ArrayLists with capacity 0, so their getters return an empty list
	 * rather than null until a setter replaces it. A setter stores the reference it is given, so
	 * passing null makes the getter return null.
	 */
	private List<String> searchinfo = new ArrayList<String>(0);
	private List<InitRespChildVo> columns= new ArrayList<InitRespChildVo>(0);
	public List<String> getSearchinfo() {
		return searchinfo;
	}
	public void setSearchinfo(List<String> searchinfo) {
		this.searchinfo = searchinfo;
	}
	public int getForce_update() {
		return force_update;
	}
	public void setForce_update(int force_update) {
		this.force_update = force_update;
	}
	public int getInternal_version() {
		return internal_version;
	}
	public void setInternal_version(int internal_version) {
		this.internal_version = internal_version;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public List<InitRespChildVo> getColumns() {
		return columns;
	}
	public void setColumns(List<InitRespChildVo> columns) {
		this.columns = columns;
	}
	
}
