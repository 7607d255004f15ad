/*
 * Click listener for the title-bar share button; its onClick body is empty, so clicks have no
 * effect.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

class ClassDetailActivity$11 implements View.OnClickListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$11(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public void onClick(View v) {
  }
}
