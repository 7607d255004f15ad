/*
 * Connects a SearchActivity's view fields to views looked up by id in a given source and attaches
 * click listeners that route four buttons to activity methods. inject fills the fields and
 * listeners. reset later sets the same twelve fields back to null. Each lookup goes through
 * ButterKnife's findRequiredView, which fails with the given description when the id is absent
 * from the source.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchActivity$$ViewInjector {
  /**
   * Each field is cast to its declared type as it is assigned. target is final so the anonymous
   * listeners can call back into the activity on every click.
   */
  public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    // Reused for each view that needs a listener attached, whether or not it is also stored in a
    // field.
    View view;
    target.pulllistview = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.result_no_data_layout = (ViewGroup) finder.findRequiredView(source, R.id.result_no_data_layout, "field 'result_no_data_layout'");
    target.result_textview2 = (TextView) finder.findRequiredView(source, R.id.result_textview2, "field 'result_textview2'");
    target.result_tag_layout = finder.findRequiredView(source, R.id.result_tag_layout, "field 'result_tag_layout'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.search_titlebar = finder.findRequiredView(source, R.id.search_titlebar, "field 'search_titlebar'");
    target.search_et = (EditText) finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.history_layout = finder.findRequiredView(source, R.id.history_layout, "field 'history_layout'");
    target.result_layout = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
    target.histroy_list_view = (ListView) finder.findRequiredView(source, R.id.histroy_list_view, "field 'histroy_list_view'");
    // This view is both kept in a field and given a click listener, so it is held in view before
    // the listener is set.
    view = finder.findRequiredView(source, R.id.clear_history_button, "field 'clear_history_button' and method 'clearHistoryLayoutClick'");
    target.clear_history_button = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run clearHistory twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearHistory();
      }
    });
    target.histroy_no_data_layout = (ViewGroup) finder.findRequiredView(source, R.id.histroy_no_data_layout, "field 'histroy_no_data_layout'");
    // From here on, the three buttons get only a listener and are not stored on the activity.
    view = finder.findRequiredView(source, R.id.search_button, "method 'serachButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_left_menu_button, "method 'saveButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_button, "method 'clearButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearchText();
      }
    });
  }

  /**
   * Only the fields set in inject are cleared. The listeners attached there stay on their views.
   */
  public static void reset(SearchActivity target) {
    target.pulllistview = null;
    target.result_no_data_layout = null;
    target.result_textview2 = null;
    target.result_tag_layout = null;
    target.line2 = null;
    target.search_titlebar = null;
    target.search_et = null;
    target.history_layout = null;
    target.result_layout = null;
    target.histroy_list_view = null;
    target.clear_history_button = null;
    target.histroy_no_data_layout = null;
  }
}
