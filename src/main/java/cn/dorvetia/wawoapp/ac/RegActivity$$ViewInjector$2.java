/*
 * Forwards a debounced click on the agreement image to regAgreeCheckboxClick, which flips that
 * image's selected state on each accepted click.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final RegActivity activity;

    RegActivity$$ViewInjector$2(RegActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.regAgreeCheckboxClick();
    }
  }
