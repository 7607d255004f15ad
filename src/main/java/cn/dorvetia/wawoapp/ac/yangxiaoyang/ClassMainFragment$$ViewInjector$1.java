/*
 * Forwards a click from the message button to the fragment's onTopButtonClick. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassMainFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final ClassMainFragment target;

  ClassMainFragment$$ViewInjector$1(ClassMainFragment fragment) {
    this.target = fragment; }

  @Override
  public void doClick(View view) {
    this.target.onTopButtonClick(view);
  }
}
