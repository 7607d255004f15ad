/*
 * Serializable home-page item with an id, name, memo, picture string and type string, plus an
 * optional ProductVo. Nothing here ties the product to the type.
 */
package cn.dorvetia.wawoapp.invo.mainhome;

import cn.dorvetia.wawoapp.invo.ProductVo;

import java.io.Serializable;

public class HomeItemVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String memo;
	/**
	 * pic is a plain string, and no format is enforced on it.
	 */
	private String pic;
	private String type;//Curriculum, Special
	/**
	 * No default instance is created, so getProduct returns null until setProduct runs.
	 */
	private ProductVo product;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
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

}
