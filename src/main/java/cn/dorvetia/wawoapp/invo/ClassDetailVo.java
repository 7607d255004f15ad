/*
 * Serializable record for a content item whose type string tells what kind of item it is. It
 * carries display fields, counts, an optional product, and lists of teachers, tags, categories and
 * nested items. The data list holds ClassDetailVo again, so items nest into trees of any depth.
 * The setters assign directly, so a list can become null after construction even though it starts
 * empty.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程/内容条目. 列表都以空列表开始, 不为null.
 */
public class ClassDetailVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String type;//Curriculum, News, Scheme, Project, Column, WebCast
	private String pic_url;
	/**
	 * href1 stays a plain String; any structure in it is decoded outside this class.
	 */
	private String href1;//跳转信息(JSON文本)
	private int favoriteNum;//收藏数
	/**
	 * Compare this against status codes as an int; it reads 0 whenever it was never set.
	 */
	private int userOrderProductStatus;//2 已购买
	/**
	 * No default instance is created, so product may be null and must be checked before use.
	 */
	private ProductVo product;
	private List<TeacherVo> teacher = new ArrayList<TeacherVo>(0);
	private List<TagVo> tag = new ArrayList<TagVo>(0);
	private List<TagVo> categorise = new ArrayList<TagVo>(0);
	private List<ClassDetailVo> data = new ArrayList<ClassDetailVo>(0);//栏目内容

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getHref1() {
		return href1;
	}

	public void setHref1(String href1) {
		this.href1 = href1;
	}

	public int getFavoriteNum() {
		return favoriteNum;
	}

	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public int getUserOrderProductStatus() {
		return userOrderProductStatus;
	}

	public void setUserOrderProductStatus(int userOrderProductStatus) {
		this.userOrderProductStatus = userOrderProductStatus;
	}

	public ProductVo getProduct() {
		return product;
	}

	public void setProduct(ProductVo product) {
		this.product = product;
	}

	public List<TeacherVo> getTeacher() {
		return teacher;
	}

	public void setTeacher(List<TeacherVo> teacher) {
		this.teacher = teacher;
	}

	public List<TagVo> getTag() {
		return tag;
	}

	public void setTag(List<TagVo> tag) {
		this.tag = tag;
	}

	public List<TagVo> getCategorise() {
		return categorise;
	}

	public void setCategorise(List<TagVo> categorise) {
		this.categorise = categorise;
	}

	public List<ClassDetailVo> getData() {
		return data;
	}

	public void setData(List<ClassDetailVo> data) {
		this.data = data;
	}

}
