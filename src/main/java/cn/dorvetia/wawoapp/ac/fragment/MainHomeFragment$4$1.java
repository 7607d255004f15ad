package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeAdVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;

import com.alibaba.fastjson.TypeReference;

/**
 * A subclass that keeps the generic type HomeListInfoVo<HomeAdVo> readable at runtime, so fastjson
 * can parse the ad list.
 */
class MainHomeFragment$4$1 extends TypeReference<HomeListInfoVo<HomeAdVo>> {
  final MainHomeFragment$4 owner;
  MainHomeFragment$4$1(MainHomeFragment$4 owner) {
    super();
    this.owner = owner;
  }
}
