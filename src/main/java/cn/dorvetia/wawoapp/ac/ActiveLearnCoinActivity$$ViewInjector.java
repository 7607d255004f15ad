/*
 * Binds the coin activation screen's views with ButterKnife: inject finds the card number field,
 * password field and submit button in source, stores the two fields on the target and routes
 * button clicks to target.login(); reset nulls the two fields.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

public class ActiveLearnCoinActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.ActiveLearnCoinActivity target, Object source) {
        target.card_number = (EditText) finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
        target.card_pwd = (EditText) finder.findRequiredView(source, R.id.card_pwd, "field 'card_pwd'");
        View view;
        view = finder.findRequiredView(source, R.id.commint_button, "method 'login'");
        // The debouncing listener ignores extra clicks that come in quick succession, so a double
        // tap runs login only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.login();
                }
            });
    }

    public static void reset(cn.dorvetia.wawoapp.ac.ActiveLearnCoinActivity target) {
        target.card_number = null;
        target.card_pwd = null;
    }
}
