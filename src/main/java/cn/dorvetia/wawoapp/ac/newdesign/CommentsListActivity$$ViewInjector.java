/*
 * Binds CommentsListActivity's comment list, empty-state layout and comment input by view id from
 * the given source, casting each found view to its field's type. It also routes clicks on the send
 * button to sendComment through a debouncing click listener. reset nulls the three view fields
 * again but leaves the button's listener in place.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommentsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.newdesign.CommentsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.pulllistview = (PullToRefreshListView) view;
    
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = (RelativeLayout) view;
    
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = (EditText) view;
    
    // The send button is not stored in a field; it is only looked up so its click listener can be
    // set.
    view = finder.findRequiredView(source, R.id.send_button, "method 'sendComments'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.sendComment();
        }
      });
  }
  public static void reset(cn.dorvetia.wawoapp.ac.newdesign.CommentsListActivity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
    target.comment_et = null;
  }
}
