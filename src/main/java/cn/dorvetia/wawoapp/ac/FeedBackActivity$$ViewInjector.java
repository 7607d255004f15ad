/*
 * Binds the feedback screen's views with ButterKnife: inject stores the email field, content field
 * and counter text on the target and routes submit button clicks to commintButtonClick; reset
 * nulls the three fields again.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

public class FeedBackActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.FeedBackActivity target, Object source) {
        target.email_et = (EditText) finder.findRequiredView(source, R.id.email_et, "field 'email_et'");
        target.content = (EditText) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.tip_text = (TextView) finder.findRequiredView(source, R.id.tip_text, "field 'tip_text'");
        View view;
        view = finder.findRequiredView(source, R.id.commint_button, "method 'commintButtonClick'");
        // The debouncing listener ignores extra clicks that come in quick succession, so a double
        // tap starts only one submission.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.commintButtonClick();
                }
            });
    }

    public static void reset(cn.dorvetia.wawoapp.ac.FeedBackActivity target) {
        target.email_et = null;
        target.content = null;
        target.tip_text = null;
    }
}
