package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeItemVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the answer for one column. param carries the id of the column the answer belongs to.
 */
class MainHomeFragment$1 extends JsonReqHandler<ColumnByIdVo> {
  final MainHomeFragment fragment;
  MainHomeFragment$1(MainHomeFragment fragment, ColumnByIdVo param) {
    super(param);
    this.fragment = fragment;
  }

  @Override
  public void handleSuccess(ColumnByIdVo param, String rs) {
    ResponseVo response = Json.fromJson(rs, ResponseVo.class);
    if(response == null){
      
    }else{
      // Only the "000000" code is handled. Any other code, an unparsable body or a failure leaves
      // the section as it was.
      if("000000".equals(response.getCode())){
        HomeListInfoVo<HomeItemVo> itemListInfo = Json.fromJsonWithType(response.getData(), new MainHomeFragment$1$1(this));
        // The id is taken from the request, so updateColumnView matches the right section whatever
        // the body contains.
        itemListInfo.setId(param.getId());
        List<HomeListInfoVo<HomeItemVo>> otherListCache = (List<HomeListInfoVo<HomeItemVo>>)MCache.get("KEY_HOME_OTHER_LISTS");
        // The first answer after requestColumns creates the list. Later answers append to it in
        // arrival order.
        if(otherListCache == null){
          otherListCache  = new ArrayList<HomeListInfoVo<HomeItemVo>>(0);
          MCache.put("KEY_HOME_OTHER_LISTS", otherListCache);
        }
        otherListCache.add(itemListInfo);
        this.fragment.updateColumnView(itemListInfo);
      }
    }
  }

  @Override
  public void handleFailure(ColumnByIdVo param, CException e) {
  }
}
