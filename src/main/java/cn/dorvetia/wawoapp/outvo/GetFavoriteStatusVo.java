/*
 * Carries a user sid, one resource type and a list of resource ids to check together.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取收藏状态
 */
public class GetFavoriteStatusVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	private String res_type;// 资源类型
	/**
	 * No setter; ids are added through getRes_id, which returns this list, so one request can name
	 * several resources.
	 */
	private List<Integer> res_id = new ArrayList<Integer>(0);// 资源id

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

	public List<Integer> getRes_id() {
		return res_id;
	}

}
