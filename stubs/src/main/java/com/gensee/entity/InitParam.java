// Stand-in for Gensee's join parameters: the room and who joins it.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
  private String domain;
  private String number;
  private String loginAccount;
  private String loginPwd;
  private String nickName;
  private String joinPwd;
  private ServiceType serviceType;

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getNumber() {
    return number;
  }

  public void setLoginAccount(String loginAccount) {
    this.loginAccount = loginAccount;
  }

  public void setLoginPwd(String loginPwd) {
    this.loginPwd = loginPwd;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setJoinPwd(String joinPwd) {
    this.joinPwd = joinPwd;
  }

  public void setServiceType(ServiceType serviceType) {
    this.serviceType = serviceType;
  }
}
