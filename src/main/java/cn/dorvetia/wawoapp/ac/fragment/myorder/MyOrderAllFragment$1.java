package cn.dorvetia.wawoapp.ac.fragment.myorder;

class MyOrderAllFragment$1 implements Runnable {
    final MyOrderAllFragment fragment;

    MyOrderAllFragment$1(MyOrderAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pulllistview.setRefreshing(true);
    }
}
