/*
 * Holds one search result: an id, a type string, and slots for a ProductVo and a UserInfoDetailVo.
 */
package cn.dorvetia.wawoapp.invo.search;

import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;

import java.io.Serializable;

public class SearchBaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Nothing here links type to which of product or userInfo is filled; both stay null until
	 * their setters run.
	 */
	private String type;
	private ProductVo product;
	private UserInfoDetailVo userInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ProductVo getProduct() {
		return product;
	}

	public void setProduct(ProductVo product) {
		this.product = product;
	}

	public UserInfoDetailVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoDetailVo userInfo) {
		this.userInfo = userInfo;
	}

}
