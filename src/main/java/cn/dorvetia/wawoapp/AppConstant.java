package cn.dorvetia.wawoapp;

import cn.dorvetia.wawoapp.bean.SearchTypeBean;

import com.seldetix.pikerview.area.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AppConstant {

  /** key handed to SignUtils.sign for the request header "token"; none is given */
  public static String rsaPublicKey = "";

  /** merchant's PKCS8 private key (Base64) that WawoAlipay signs its orders with; none is given */
  public static String rsaPrivateKey = "";

  /** 搜索类型 */
  public static List<SearchTypeBean> searchTypes = new ArrayList<SearchTypeBean>();

  static {
    searchTypes.add(new SearchTypeBean("All", "全部"));
    searchTypes.add(new SearchTypeBean("WoCreateAndProject", "沃创和项目"));
  }

  /** 省市列表，第一次使用时从 assets/area.txt 读取 */
  public static List<AreaBean> areaList = null;
}
