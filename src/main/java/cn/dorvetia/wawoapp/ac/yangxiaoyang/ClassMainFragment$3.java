package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.view.View;

import cn.dorvetia.wawoapp.bean.MainClassClomnBean;
import cn.dorvetia.wawoapp.util.Json;

class ClassMainFragment$3
  implements View.OnClickListener
{
  final ClassMainFragment fragment;
  final MainClassClomnBean vo;

  ClassMainFragment$3(ClassMainFragment fragment, MainClassClomnBean vo)
  {
    this.fragment = fragment;
    this.vo = vo;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.fragment.activity, ClassListAcitvity.class);
    intent.putExtra("TAG_MainClassClomnBean_VO_JSON", Json.toJson(vo));
    this.fragment.startActivity(intent);
  }
}
