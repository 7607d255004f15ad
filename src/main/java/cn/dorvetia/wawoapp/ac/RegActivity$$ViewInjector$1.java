/*
 * Forwards a debounced click on the send-code button to the activity's sendSmsButtonClick, which
 * starts the verification-code request.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final RegActivity activity;

    RegActivity$$ViewInjector$1(RegActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.sendSmsButtonClick();
    }
  }
