/*
 * Pairs a collection id and a res_type string with the MyCollectionItemVo content it refers to;
 * nothing here ties the type string to the content held.
 */
package cn.dorvetia.wawoapp.invo.mycollection;

import java.io.Serializable;

public class MyCollectionVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;//收藏id
	private String res_type;//Curriculum, News, Teacher
	/**
	 * Null until setData is called.
	 */
	private MyCollectionItemVo data;//收藏的内容

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRes_type() {
		return res_type;
	}

	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}

	public MyCollectionItemVo getData() {
		return data;
	}

	public void setData(MyCollectionItemVo data) {
		this.data = data;
	}

}
