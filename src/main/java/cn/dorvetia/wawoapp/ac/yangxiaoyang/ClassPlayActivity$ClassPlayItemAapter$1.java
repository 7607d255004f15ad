/*
 * Click listener for one item in the class list: it switches the player screen to that class.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;

class ClassPlayActivity$ClassPlayItemAapter$1 implements View.OnClickListener {
    final ClassPlayActivity.ClassPlayItemAapter adapter;
    final ClassDetailVo detail;

    ClassPlayActivity$ClassPlayItemAapter$1(ClassPlayActivity.ClassPlayItemAapter itemAdapter, ClassDetailVo classdetailvo) {
        adapter = itemAdapter;
        detail = classdetailvo;
    }

    @Override
    public void onClick(View view) {
        // pendingRequestCount is reset before both requests are sent. $15's callbacks decrement it
        // and close the loading dialog when it reaches zero.
        adapter.activity.classId = detail.getId();
        adapter.activity.pendingRequestCount = 0;
        adapter.activity.requestClassDetail();
        adapter.activity.requestChapters();
    }
}
