/*
 * Binds the activity's layout views to its fields and attaches its click handlers, then clears
 * those fields again. inject looks up each id through the ButterKnife finder and casts the view to
 * the field's type. For clickable views it also sets one of the numbered debouncing listeners,
 * each of which calls one activity method. reset nulls the fields that inject assigned, so the
 * activity stops holding the views. inject must run against a source that already holds the
 * layout, because every lookup here is a required one.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleFramLayout;
import cn.dorvetia.wawoapp.ctview.ScollLockLayout;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

import io.vov.vitamio.widget.VideoView;

public class ClassDetailActivity$$ViewInjector {
  /**
   * Each view is looked up in source by id and stored on target. A required lookup fails with the
   * quoted description when the id is absent, so every id used here must exist in the layout. The
   * quoted method names only feed that message; the listener class set on the view decides which
   * activity method actually runs.
   */
  public static void inject(ButterKnife.Finder finder, final ClassDetailActivity target, Object source) {
    target.videoview = (VideoView) finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    // Reused holder for the views that need both a field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.off_line_class_button, "field 'off_line_class_button' and method 'offLineClassButtonClick'");
    target.off_line_class_button = (Button) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$1(target));
    target.parent_layout = (ScollLockLayout) finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    view = finder.findRequiredView(source, R.id.middle_play_button, "field 'middle_play_button' and method 'controlPlayButtonClick'");
    target.middle_play_button = view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.control_play_button, "field 'control_play_button' and method 'controlPlayButtonClick'");
    target.control_play_button = (ImageButton) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$3(target));
    target.temp_image_view = (ImageView) finder.findRequiredView(source, R.id.temp_image_view, "field 'temp_image_view'");
    target.download_speed_text = (TextView) finder.findRequiredView(source, R.id.download_speed_text, "field 'download_speed_text'");
    target.buffer_progress = finder.findRequiredView(source, R.id.buffer_progress, "field 'buffer_progress'");
    target.time_view = (TextView) finder.findRequiredView(source, R.id.time_view, "field 'time_view'");
    target.full_screen_title_bar_layout = finder.findRequiredView(source, R.id.full_screen_title_bar_layout, "field 'full_screen_title_bar_layout'");
    target.control_bar_layout = finder.findRequiredView(source, R.id.control_bar_layout, "field 'control_bar_layout'");
    target.light_voice_layout = finder.findRequiredView(source, R.id.light_voice_layout, "field 'light_voice_layout'");
    target.light_voice_image_view = (ImageView) finder.findRequiredView(source, R.id.light_voice_image_view, "field 'light_voice_image_view'");
    target.light_voice_text_view = (TextView) finder.findRequiredView(source, R.id.light_voice_text_view, "field 'light_voice_text_view'");
    target.scale_frame_layout = (ScaleFramLayout) finder.findRequiredView(source, R.id.scale_frame_layout, "field 'scale_frame_layout'");
    view = finder.findRequiredView(source, R.id.full_screen_button, "field 'full_screen_button' and method 'fullScreenButtonClick'");
    target.full_screen_button = (ImageButton) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.full_title_title_textview, "field 'full_title_title_textview' and method 'exitFullScreenButtonClick'");
    target.full_title_title_textview = (TextView) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$5(target));
    target.view_pager = (WawoViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.bottom_line = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    view = finder.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'text1Click'");
    target.textview1 = (TextView) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$6(target));
    view = finder.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'text2Click'");
    target.textview2 = (TextView) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$7(target));
    view = finder.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'text3Click'");
    target.textview3 = (TextView) view;
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$8(target));
    // The return button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.full_title_return_button, "method 'exitFullScreenButtonClick'");
    view.setOnClickListener(new ClassDetailActivity$$ViewInjector$9(target));
  }

  /**
   * Nulls the same fields that inject assigned, in the same order. The listeners stay on the
   * views. The activity must not touch these fields after this call until inject runs again.
   */
  public static void reset(ClassDetailActivity target) {
    target.videoview = null;
    target.off_line_class_button = null;
    target.parent_layout = null;
    target.middle_play_button = null;
    target.control_play_button = null;
    target.temp_image_view = null;
    target.download_speed_text = null;
    target.buffer_progress = null;
    target.time_view = null;
    target.full_screen_title_bar_layout = null;
    target.control_bar_layout = null;
    target.light_voice_layout = null;
    target.light_voice_image_view = null;
    target.light_voice_text_view = null;
    target.scale_frame_layout = null;
    target.full_screen_button = null;
    target.full_title_title_textview = null;
    target.view_pager = null;
    target.bottom_line = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
  }
}
