package cn.dorvetia.wawoapp.ac.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dot indicator and the memo text in step with the selected ad page.
 */
class MainHomeFragment$2 implements ViewPager.OnPageChangeListener {
  final MainHomeFragment fragment;
  MainHomeFragment$2(MainHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    this.fragment.doot_view.setCurrentIndex(position);
    if(position <= this.fragment.adList.size()){
      this.fragment.ad_des.setText(this.fragment.adList.get(position).getMemo());
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
