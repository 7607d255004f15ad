// Stand-in for the pull-to-refresh library's list/grid base: passes the adapter, item clicks and
// empty view on to the inner AbsListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

  public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(ListAdapter adapter) {
    getRefreshableView().setAdapter(adapter);
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    getRefreshableView().setOnItemClickListener(listener);
  }

  /** emptyView, placed elsewhere in the layout, shows instead of the list while the adapter is empty. */
  public void setEmptyView(View emptyView) {
    getRefreshableView().setEmptyView(emptyView);
  }
}
