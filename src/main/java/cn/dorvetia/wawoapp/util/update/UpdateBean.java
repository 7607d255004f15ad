/*
 * Holds update information: a forced-update flag, an internal version number, the package MD5 and
 * the download URL, filled through the no-argument constructor and setters. APKDownLoaderWithUI
 * reads only url and md5.
 */
package cn.dorvetia.wawoapp.util.update;

/**
 * 新版本信息（来自 client/init）
 */
public class UpdateBean {

  /** 1 = 强制更新 */
  private int    force_update;
  /**
   * Integer version number of the offered package; like force_update, it is 0 until set.
   */
  private int    internal_version;
  /** md5 of the package */
  private String md5;
  /** 下载地址 */
  private String url;

  public UpdateBean() {
    super();
  }

  public int getForce_update() {
    return force_update;
  }

  public void setForce_update(int force_update) {
    this.force_update = force_update;
  }

  public int getInternal_version() {
    return internal_version;
  }

  public void setInternal_version(int internal_version) {
    this.internal_version = internal_version;
  }

  public String getMd5() {
    return md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
