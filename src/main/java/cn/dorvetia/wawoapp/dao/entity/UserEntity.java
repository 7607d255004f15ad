package cn.dorvetia.wawoapp.dao.entity;

import cn.dorvetia.wawoapp.invo.LoginInfoVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.UserInfoSimpleVo;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

/**
 * 用户model类
 *
 */
@Table(name = "UserEntity")
public class UserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @NoAutoIncrement
    @Unique
    @Column(column = "id")
    private Integer id;

    @Column(column = "sid")
    private String sid;

    @Column(column = "name")
    private String name;

    /**
     * The Java field mobile_phone is stored in the column mobilePhone.
     */
    @Column(column = "mobilePhone")
    private String mobile_phone;

    @Column(column = "sm_pic")
    private String sm_pic;

    @Column(column = "role")
    private String role;

    @Column(column = "nickName")
    private String nickName;

    public UserEntity() {
        super();
    }

    public UserEntity(LoginInfoVo loginInfo) {
        UserInfoSimpleVo userInfo = loginInfo.getUserInfo();
        // With no user info, every field stays null, including id.
        if (userInfo == null) {
            return;
        }
        this.id = userInfo.getId();
        this.sid = loginInfo.getSid();
        this.name = userInfo.getName();

        UserInfoDetailVo userinfodetail = userInfo.getUserInfo();
        // Without detail info, id, sid and name are kept, but phone, picture, role and nickName
        // stay null.
        if (userinfodetail == null) {
            return;
        }
        this.mobile_phone = userinfodetail.getMobile_phone();
        this.sm_pic = userinfodetail.getSm_pic();

        this.role = loginInfo.getRole();

        ServerPropertiesVo property;
        // A roleId of 2 reads property 94 for the nickname, and any other roleId reads property
        // 30. E.g. roleId 2 with no property 94 gives an empty nickName rather than null.
        if (userinfodetail.getRoleId() == 2) {
            property = userinfodetail.findPropertiesById(94);
        } else {
            property = userinfodetail.findPropertiesById(30);
        }
        this.nickName = property != null ? property.getValue() : "";
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }


    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
