package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import java.util.List;

class ClassMainFragment$2 extends JsonReqHandler<ColumnByIdVo>
{
  final ClassMainFragment fragment;

  ClassMainFragment$2(ClassMainFragment fragment, ColumnByIdVo vo)
  {
    super(vo);
    this.fragment = fragment;
  }

  @Override
  public void handleFailure(ColumnByIdVo vo, CException ex)
  {
    this.fragment.loadingCount--;
    this.fragment.banner_layout.setLoadingVisible(false);
    this.fragment.showMessage(ex.getMessage());
    if ((null != this.fragment.pull_reresh_scrollview) && (this.fragment.loadingCount == 0))
      this.fragment.pull_reresh_scrollview.onRefreshComplete();
  }

  @Override
  public void handleSuccess(ColumnByIdVo outObj, String result)
  {
    this.fragment.loadingCount--;
    this.fragment.banner_layout.setLoadingVisible(false);
    if ((null != this.fragment.pull_reresh_scrollview) && (this.fragment.loadingCount == 0))
      this.fragment.pull_reresh_scrollview.onRefreshComplete();
    ResponseVo res = Json.fromJson(result, ResponseVo.class);
    if (null != res)
      if ("000000".equals(res.getCode()))
      {
        ReadChildListInfoVo inVo = Json.fromJson(res.getData(), ReadChildListInfoVo.class);
        if ((null == inVo) || (null == inVo.getColumn()))
          return;
        List<ClassDetailVo> items = inVo.getColumn().getData();
        if ((null != items) && (!items.isEmpty()))
        {
          this.fragment.banner_layout.setVisibility(8);
          this.fragment.banner_layout.resetDatas();
          this.fragment.banner_layout.setDatas(items);
          this.fragment.banner_layout.setVisibility(0);
        }
      }
      else
      {
        this.fragment.showMessage(res.getMessage());
      }
  }
}
