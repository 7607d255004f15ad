/*
 * Click listener that passes the clicked view straight to the activity's share dialog.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

class ClassPlayActivity$16 implements View.OnClickListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$16(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog(view);
    }
}
