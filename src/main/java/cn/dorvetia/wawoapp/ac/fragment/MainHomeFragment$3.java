package cn.dorvetia.wawoapp.ac.fragment;

/**
 * Delayed auto-refresh. setRefreshing(true) shows the spinner and triggers the refresh listener.
 */
class MainHomeFragment$3 implements Runnable {
  final MainHomeFragment fragment;
  MainHomeFragment$3(MainHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.pull_scrollview.setRefreshing(true);
  }
}
