package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds seven views of MainPlayRecordFragment and wires two of them: main_left_menu_button calls
 * openLeftMenu and clear_button calls clearRecord. Every lookup is required, so the layout must
 * contain all seven ids or inject throws. reset nulls exactly the same seven fields.
 */
public class MainPlayRecordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainPlayRecordFragment target, Object source) {
    View view;
    // Stored as a plain View with no cast, like clear_button and the two history views, so any
    // view type fits.
    target.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
    // The menu button is cast to ImageButton, so that id must name an ImageButton or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.main_left_menu_button, "field 'main_left_menu_button' and method 'openLeftMenu'");
    target.main_left_menu_button = (ImageButton) view;
    view.setOnClickListener(new MainPlayRecordFragment$$ViewInjector$1(target));
    target.pulllistview = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
    target.no_data_layout = ((RelativeLayout)finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'"));
    // clear_button stays a plain View, and the same reference receives the clearRecord listener.
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clear_button' and method 'clearRecord'");
    target.clear_button = view;
    view.setOnClickListener(new MainPlayRecordFragment$$ViewInjector$2(target));
    target.history_title_line = finder.findRequiredView(source, R.id.history_title_line, "field 'history_title_line'");
    target.history_title = finder.findRequiredView(source, R.id.history_title, "field 'history_title'");
  }

  public static void reset(MainPlayRecordFragment target) {
    target.maint_home_titlebar = null;
    target.main_left_menu_button = null;
    target.pulllistview = null;
    target.no_data_layout = null;
    target.clear_button = null;
    target.history_title_line = null;
    target.history_title = null;
  }
}
