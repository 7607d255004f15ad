/*
 * Serializable core-member entry holding three plain strings: a name, a picture reference and a
 * role. None is validated, and each may be null.
 */
package cn.dorvetia.wawoapp.invo;

import java.io.Serializable;

public class ProjectCoreMemberVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String pic;
	private String role;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
