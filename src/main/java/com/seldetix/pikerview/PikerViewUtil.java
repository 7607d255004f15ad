package com.seldetix.pikerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PikerViewUtil {

    /**
     * Closes the soft keyboard before a picker pops up, so it does not cover the picker.
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Same step as hideSoftInput, under the name the number and area windows call.
     */
    public static void prepareForShow(Activity activity) {
        hideSoftInput(activity);
    }
}
