package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

class WoCreateFragment$1 implements Runnable {
    final WoCreateFragment fragment;

    WoCreateFragment$1(WoCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.pull_reresh_scrollview.setRefreshing(true);
    }
}
