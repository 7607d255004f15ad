package cn.dorvetia.wawoapp.ac.fragment;

class MainOnDemandFragment$4 implements Runnable {
  final MainOnDemandFragment outerFragment;
  MainOnDemandFragment$4(MainOnDemandFragment fragment) {
    this.outerFragment = fragment;
  }

  @Override
  public void run() {
    outerFragment.pulllistview.setRefreshing(true);
  }
}
