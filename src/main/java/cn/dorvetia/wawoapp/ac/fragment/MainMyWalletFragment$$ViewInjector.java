/*
 * Binds MainMyWalletFragment to its layout: inject fills the title bar and coin count text fields
 * and sets three click listeners, and reset clears the two fields.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class MainMyWalletFragment$$ViewInjector {
    public MainMyWalletFragment$$ViewInjector() {
        super();
    }

    /**
     * findRequiredView fails if an id is missing from source, naming the field or method;
     * vc_textview is cast to TextView without a check.
     */
    public static void inject(ButterKnife.Finder finder, MainMyWalletFragment target, Object source) {
        target.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field \'maint_home_titlebar\'");
        target.vc_textview = ((TextView)finder.findRequiredView(source, R.id.vc_textview, "field \'vc_textview\'"));
        finder.findRequiredView(source, R.id.main_left_menu_button, "method \'openLeftMenu\'").setOnClickListener(new MainMyWalletFragment$$ViewInjector$1(target));
        finder.findRequiredView(source, R.id.my_consume_record_button, "method \'openConsumRecordPage\'").setOnClickListener(new MainMyWalletFragment$$ViewInjector$2(target));
        finder.findRequiredView(source, R.id.active_button, "method \'activeButtonClick\'").setOnClickListener(new MainMyWalletFragment$$ViewInjector$3(target));
    }

    /**
     * Click listeners set by inject are left on their views; only the fields are cleared.
     */
    public static void reset(MainMyWalletFragment target) {
        target.maint_home_titlebar = null;
        target.vc_textview = null;
    }
}
