/*
 * Serializable course product: text, image urls, counts, times, a BigDecimal price, a
 * CurriculumTypeVo, and a list of ServerPropertiesVo entries. Apart from the accessors, two
 * lookups scan that list, one matching by int id and one matching by name. Both lookups return the
 * first match or null, and neither changes the list.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String desc;//课程描述
	private String name;//课程名称
	private String sm_pic_url;
	private int id;//课程id
	private int productTypeId;//产品类型
	private double graded;//课程评分
	private int click_count;//学习人数
	private int favoriteCount;//收藏人数
	private CurriculumTypeVo curriculumType;
	/**
	 * Starts as an empty list, so the lookups find nothing until setProperties fills it.
	 * setProperties(null) is allowed, and the null checks in both lookups handle it.
	 */
	private List<ServerPropertiesVo> properties = new ArrayList<ServerPropertiesVo>(0);
	private long start_time;//课程开始时间
	private long end_time;//课程结束时间
	/**
	 * There is no default value, so this stays null until setPrice is called.
	 */
	private BigDecimal price;//价格
	private String zone;
	private int comment_count;//评论总数
	private long create_time;
	private String big_pic_url;//大图片url
	private int pay_total;//已经预约的课程购买数量
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSm_pic_url() {
		return sm_pic_url;
	}
	public void setSm_pic_url(String sm_pic_url) {
		this.sm_pic_url = sm_pic_url;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(int productTypeId) {
		this.productTypeId = productTypeId;
	}
	public double getGraded() {
		return graded;
	}
	public void setGraded(double graded) {
		this.graded = graded;
	}
	public int getClick_count() {
		return click_count;
	}
	public void setClick_count(int click_count) {
		this.click_count = click_count;
	}
	public int getFavoriteCount() {
		return favoriteCount;
	}
	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}
	public CurriculumTypeVo getCurriculumType() {
		return curriculumType;
	}
	public void setCurriculumType(CurriculumTypeVo curriculumType) {
		this.curriculumType = curriculumType;
	}
	public List<ServerPropertiesVo> getProperties() {
		return properties;
	}
	public void setProperties(List<ServerPropertiesVo> properties) {
		this.properties = properties;
	}
	public long getStart_time() {
		return start_time;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	/**
	 * Scans the list in order and compares each element's id with ==. The first hit wins when ids
	 * repeat. It returns null when the list is null or empty, or when no id matches.
	 */
	public ServerPropertiesVo findPropertiesById(int id){
		if(this.properties != null && !this.properties.isEmpty()){
			for(ServerPropertiesVo vo : this.properties){
				if(id == vo.getId()){
					return vo;
				}
			}
		}
		return null;
	}
	/**
	 * Scans the list in order and compares names. It returns null without scanning when idName is
	 * null or empty. Example: for properties [{id 3, name "a"}, {id 5, name "a"}],
	 * findProperties("a") returns the id 3 entry.
	 */
	public ServerPropertiesVo findProperties(String idName){
		if(idName != null && !idName.isEmpty()){
			if(this.properties != null && !this.properties.isEmpty()){
				for(ServerPropertiesVo vo : this.properties){
					// equals is called on idName, which is already known to be non-null. A
					// property whose name is null therefore compares false instead of failing.
					if(idName.equals(vo.getName())){
						return vo;
					}
				}
			}
		}
		return null;
	}
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public String getBig_pic_url() {
		return big_pic_url;
	}
	public void setBig_pic_url(String big_pic_url) {
		this.big_pic_url = big_pic_url;
	}
	public int getPay_total() {
		return pay_total;
	}
	public void setPay_total(int pay_total) {
		this.pay_total = pay_total;
	}
	
}
