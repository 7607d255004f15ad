// Stand-in for the pull-to-refresh library's ListView: the inner ListView holds one header row of
// its own at position 0, before any the app adds (the adapters subtract 1 from click positions).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

  public PullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs) {
    ListView listView = new ListView(context, attrs);
    listView.addHeaderView(new FrameLayout(context), null, false);
    return listView;
  }
}
