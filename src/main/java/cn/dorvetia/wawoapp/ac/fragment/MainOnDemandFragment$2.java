package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class MainOnDemandFragment$2 extends JsonReqHandler<ColumnByIdVo> {
  final MainOnDemandFragment outerFragment;
  MainOnDemandFragment$2(MainOnDemandFragment fragment, ColumnByIdVo reqVo) {
    super(reqVo);
    this.outerFragment = fragment;
  }

  @Override
  public void handleSuccess(final ColumnByIdVo reqVo, final String result) {
    ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
    if (responseVo == null) {
      outerFragment.loadingView.setText("加载失败...");
      return;
    }
    if ("000000".equals(responseVo.getCode())) {
      HomeListInfoVo<HomeAdVo> listInfoVo = Json.fromJsonWithType(responseVo.getData(), new MainOnDemandFragment$2$1(this));
      //刷新广告
      outerFragment.showAdList(listInfoVo);

      //更新首页缓存
      MCache.put("KEY_HOME_AD_LIST", listInfoVo);
    } else {
      outerFragment.loadingView.setText(responseVo.getMessage());
    }
  }

  @Override
  public void handleFailure(final ColumnByIdVo reqVo, final CException error) {
    outerFragment.loadingView.setText(error.getMessage());
  }
}
