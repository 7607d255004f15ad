package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener on the left menu button; each click that gets through calls openLeftMenu and
 * ignores the view argument.
 */
final class MainPlayRecordFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final MainPlayRecordFragment target;

  MainPlayRecordFragment$$ViewInjector$1(MainPlayRecordFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.openLeftMenu();
  }
}
