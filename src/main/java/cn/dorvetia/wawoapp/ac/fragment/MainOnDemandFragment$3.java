package cn.dorvetia.wawoapp.ac.fragment;

import android.support.v4.view.ViewPager;

class MainOnDemandFragment$3 implements ViewPager.OnPageChangeListener {
  final MainOnDemandFragment outerFragment;
  MainOnDemandFragment$3(MainOnDemandFragment fragment) {
    this.outerFragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    outerFragment.dotView.setCurrentIndex(position);
    if (position > outerFragment.adList.size()) {
      return;
    }
    outerFragment.adDescView.setText(outerFragment.adList.get(position).getMemo());
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
