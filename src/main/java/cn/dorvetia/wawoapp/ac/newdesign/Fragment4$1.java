package cn.dorvetia.wawoapp.ac.newdesign;

/**
 * Posted from initView only when no cached list exists. It shows the list refreshing.
 */
class Fragment4$1 implements Runnable {
    final Fragment4 fragment;

    Fragment4$1(Fragment4 fragment4) {
        this.fragment = fragment4;
    }

    @Override
    public void run() {
        this.fragment.pulllistview.setRefreshing(true);
    }
}
