package cn.dorvetia.wawoapp.ac.yangxiaoyang;

class ClassMainFragment$1
  implements Runnable
{
  final ClassMainFragment fragment;

  ClassMainFragment$1(ClassMainFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.pull_reresh_scrollview.setRefreshing(true);
  }
}
