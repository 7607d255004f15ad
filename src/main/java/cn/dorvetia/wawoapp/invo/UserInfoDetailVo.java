/*
 * Serializable user profile with identity and contact fields, three picture strings, a role id, a
 * BigDecimal balance, a rating, a count and a list of server properties. The two find methods scan
 * that list linearly and return the first property whose id or name matches. They return null when
 * nothing matches, so callers must null-check the result.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDetailVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String mobile_phone;
	private String sm_pic;
	private String big_pic;
	private String pic;
	private int roleId;//角色id
	private BigDecimal vc;//学币
	private double graded;//评分
	private int productCount;//课程数
	private List<ServerPropertiesVo> properties = new ArrayList<ServerPropertiesVo>(0);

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

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getSm_pic() {
		return sm_pic;
	}

	public void setSm_pic(String sm_pic) {
		this.sm_pic = sm_pic;
	}

	public String getBig_pic() {
		return big_pic;
	}

	public void setBig_pic(String big_pic) {
		this.big_pic = big_pic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public BigDecimal getVc() {
		return vc;
	}

	public void setVc(BigDecimal vc) {
		this.vc = vc;
	}

	public double getGraded() {
		return graded;
	}

	public void setGraded(double graded) {
		this.graded = graded;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public List<ServerPropertiesVo> getProperties() {
		return properties;
	}

	public void setProperties(List<ServerPropertiesVo> properties) {
		this.properties = properties;
	}

	/**
	 * Same lookups as ProductVo: null when nothing matches.
	 */
	public ServerPropertiesVo findPropertiesById(int id){
		// A null or empty list returns null at once, and with duplicate ids the earliest entry
		// wins. Example: ids [3, 5, 3] searched for 3 return the first element.
		if(this.properties != null && !this.properties.isEmpty()){
			for(ServerPropertiesVo vo : this.properties){
				if(id == vo.getId()){
					return vo;
				}
			}
		}
		return null;
	}

	public ServerPropertiesVo findProperties(String idName){
		// A null or empty name returns null without scanning the list at all.
		if(idName != null && !idName.isEmpty()){
			if(this.properties != null && !this.properties.isEmpty()){
				for(ServerPropertiesVo vo : this.properties){
					// equals is called on idName, so properties whose own name is null simply
					// never match.
					if(idName.equals(vo.getName())){
						return vo;
					}
				}
			}
		}
		return null;
	}

}
