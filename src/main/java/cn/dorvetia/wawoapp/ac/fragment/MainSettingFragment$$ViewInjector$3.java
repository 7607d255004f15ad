/*
 * Debounced click listener for the remender_setting row; onSettingClick receives the view and, by
 * its default branch, opens CodingActivity.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainSettingFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final MainSettingFragment fragment;

  MainSettingFragment$$ViewInjector$3(MainSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSettingClick(view);
  }
}
