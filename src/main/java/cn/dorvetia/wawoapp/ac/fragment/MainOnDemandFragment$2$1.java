package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;

import com.alibaba.fastjson.TypeReference;

class MainOnDemandFragment$2$1 extends TypeReference<HomeListInfoVo<HomeAdVo>> {
  final MainOnDemandFragment$2 outer;
  MainOnDemandFragment$2$1(MainOnDemandFragment$2 outer) {
    this.outer = outer;
  }
}
