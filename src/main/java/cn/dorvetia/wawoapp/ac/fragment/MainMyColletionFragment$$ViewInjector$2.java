package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener on the zixun view; it forwards the clicked view to categreyClick, the method
 * shared by the three tabs.
 */
final class MainMyColletionFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final MainMyColletionFragment target;

  MainMyColletionFragment$$ViewInjector$2(MainMyColletionFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.categreyClick(view);
  }
}
