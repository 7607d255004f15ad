/*
 * Debounced click listener with the same body as the first one: each accepted tap calls
 * target.onTopButtonClick with the clicked view.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherListFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final TeacherListFragment target;

  TeacherListFragment$$ViewInjector$2(TeacherListFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onTopButtonClick(view);
  }
}
