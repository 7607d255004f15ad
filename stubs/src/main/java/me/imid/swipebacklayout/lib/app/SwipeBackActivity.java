// Stand-in for the swipe-back library's activity: a support FragmentActivity whose content is
// placed inside a SwipeBackLayout (see there for the gesture).
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {

  private SwipeBackLayout mSwipeBackLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSwipeBackLayout = new SwipeBackLayout(this);
  }

  public SwipeBackLayout getSwipeBackLayout() {
    return mSwipeBackLayout;
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    mSwipeBackLayout.removeAllViews();
    mSwipeBackLayout.addView(view, params);
    super.setContentView(mSwipeBackLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
