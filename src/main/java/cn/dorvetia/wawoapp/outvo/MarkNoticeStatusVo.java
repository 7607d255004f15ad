/*
 * Carries a user sid, a list of notice ids and the state to mark them with.
 */
package cn.dorvetia.wawoapp.outvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标记消息状态
 */
public class MarkNoticeStatusVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;// 用户唯一标识
	/**
	 * Filled through getIds, which returns this list itself; there is no setter.
	 */
	private List<Integer> ids = new ArrayList<Integer>(0);// 消息id
	private int state;// 1 已读

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<Integer> getIds() {
		return ids;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
