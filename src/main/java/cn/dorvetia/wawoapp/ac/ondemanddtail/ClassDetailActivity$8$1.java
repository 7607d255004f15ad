/*
 * Delayed task posted on buffering end; it makes the video view's background transparent again,
 * uncovering the black that playVideo set.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.graphics.Color;

class ClassDetailActivity$8$1 implements Runnable {
  final ClassDetailActivity$8 owner;

  ClassDetailActivity$8$1(ClassDetailActivity$8 classDetailActivity$8) {
    owner = classDetailActivity$8;
  }

  @Override
  public void run() {
    owner.activity.videoview.setBackgroundColor(Color.TRANSPARENT);
  }
}
