package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainhome.HomeItemVo;
import cn.dorvetia.wawoapp.invo.mainhome.HomeListInfoVo;

import com.alibaba.fastjson.TypeReference;

/**
 * A subclass that keeps the full generic type HomeListInfoVo<HomeItemVo> readable at runtime, so
 * fastjson can parse it.
 */
class MainHomeFragment$1$1 extends TypeReference<HomeListInfoVo<HomeItemVo>> {
  final MainHomeFragment$1 owner;
  MainHomeFragment$1$1(MainHomeFragment$1 owner) {
    super();
    this.owner = owner;
  }
}
