/*
 * Sends messages to the Android log under the single tag "wawo" at debug, info, warn or error
 * level, using each object's toString.
 */
package cn.dorvetia.wawoapp.util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "wawo";

    public static final void debug(Object msg) {

            Log.d(TAG, msg == null ? "" : msg.toString());

    }

    public static final void info(Object msg) {

            Log.i(TAG, msg == null ? "" : msg.toString());

    }

    public static final void warn(Object msg) {

            Log.w(TAG, msg == null ? "" : msg.toString());

    }

    public static final void error(Object msg) {

            // Unlike the other levels, a null message is not mapped to an empty string here, so
            // error expects a non-null argument.
            Log.e(TAG, msg.toString());

    }

}
