package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

/**
 * Handles the ad request. Its answer alone ends the pull-to-refresh spinner, even while column
 * requests are still running.
 */
class MainHomeFragment$4 extends JsonReqHandler<ColumnByIdVo> {
  final MainHomeFragment fragment;
  MainHomeFragment$4(MainHomeFragment fragment, ColumnByIdVo param) {
    super(param);
    this.fragment = fragment;
  }

  @Override
  public void handleSuccess(ColumnByIdVo param, String rs) {
    
    // Done first so that any answer stops the spinner, including an unparsable one.
    this.fragment.pull_scrollview.onRefreshComplete();
    
    ResponseVo response = Json.fromJson(rs, ResponseVo.class);
    if(response != null){
      if("000000".equals(response.getCode())){
        HomeListInfoVo<HomeAdVo> adListInfo = Json.fromJsonWithType(response.getData(), new MainHomeFragment$4$1(this));
        this.fragment.showAdList(adListInfo);
        // Cached after it is shown, so the next setupViews shows these ads without a request.
        MCache.put("KEY_HOME_AD_LIST", adListInfo);
      }else{
        // The server message replaces the loading text, and the current ads stay.
        this.fragment.ad_loding_view.setText(response.getMessage());
      }
    }
  }

  @Override
  public void handleFailure(ColumnByIdVo param, CException e) {
    this.fragment.pull_scrollview.onRefreshComplete();
    this.fragment.ad_loding_view.setText(e.getMessage());
  }
}
