package cn.dorvetia.wawoapp.ac.ondemanddtail;

class ClassCommentFragment$2 implements Runnable {
    final ClassCommentFragment fragment;

    ClassCommentFragment$2(ClassCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pulllistview.setRefreshing(true);
    }
}
