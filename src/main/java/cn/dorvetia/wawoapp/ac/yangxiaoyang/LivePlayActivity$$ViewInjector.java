/*
 * Binds LivePlayActivity's video view and exit button fields from the inflated layout by id. It
 * routes exit-button clicks to exitLive and taps on the live frame layout to toggleExitButton;
 * reset nulls both fields again.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class LivePlayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity target, Object source) {
    // findRequiredView throws, naming the quoted field, when the id is absent from source.
    target.videoView = (com.gensee.view.GSVideoView) finder.findRequiredView(source, R.id.surface_casting_cus, "field 'videoView'");
    View view;
    view = finder.findRequiredView(source, R.id.exit_button, "field 'exit_button' and method 'exitLive'");
    target.exit_button = (android.widget.ImageView) view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.exitLive(view);
        }
      });
    view = finder.findRequiredView(source, R.id.live_frame_layout, "method 'surfaceCastingCus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.toggleExitButton();
        }
      });
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity target) {
    target.videoView = null;
    target.exit_button = null;
  }
}
