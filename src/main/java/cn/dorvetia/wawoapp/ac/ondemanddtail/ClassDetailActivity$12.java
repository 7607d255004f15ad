/*
 * Click listener for the title-bar favorite button. With no current user it opens the login screen
 * with NEED_START_MAIN set to false. With favoriteId 0 it asks the activity to add the favorite;
 * otherwise it only shows a toast.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.content.Intent;
import android.view.View;

import cn.dorvetia.wawoapp.ac.LoginActivity;

class ClassDetailActivity$12 implements View.OnClickListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$12(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public void onClick(View v) {
    if( activity.getCurrentUser() == null ) {
      Intent intent = new Intent(activity.activity, LoginActivity.class);
      intent.putExtra("NEED_START_MAIN", false);

      activity.startActivity(intent);
    } else if( activity.favoriteId == 0 ) {
      activity.addFavorite();
    } else {
      activity.showToast("已收藏，在我的收藏中可删除");
    }
  }
}
