package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import cn.dorvetia.wawoapp.adapter.ClassMainTagConentGridAdpter;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ClassMainFragment$4 extends JsonReqHandler<ColumnByIdVo>
{
  final ClassMainFragment fragment;
  final View loadingView;
  final ClassMainTagConentGridAdpter adapter;

  ClassMainFragment$4(ClassMainFragment fragment, ColumnByIdVo vo, View loadingView, ClassMainTagConentGridAdpter adapter)
  {
    super(vo);
    this.fragment = fragment;
    this.loadingView = loadingView;
    this.adapter = adapter;
  }

  @Override
  public void handleFailure(ColumnByIdVo outObj, CException ex)
  {
    loadingView.setVisibility(8);
    this.fragment.showMessage(ex.getMessage());
  }

  @Override
  public void handleSuccess(ColumnByIdVo outObj, String result)
  {
    loadingView.setVisibility(8);
    ResponseVo res = Json.fromJson(result, ResponseVo.class);
    if (null != res)
    {
      if ("000000".equals(res.getCode()))
      {
        ReadChildListInfoVo inVo = Json.fromJson(res.getData(), ReadChildListInfoVo.class);
        if (null != inVo && null != inVo.getColumn() && null != inVo.getColumn().getData())
        {
          adapter.getItems().clear();
          adapter.getItems().addAll(inVo.getColumn().getData());
          adapter.notifyDataSetChanged();
        }
      }
      else
      {
        handleFailure(outObj, new CException(res.getMessage()));
      }
    }
  }
}
