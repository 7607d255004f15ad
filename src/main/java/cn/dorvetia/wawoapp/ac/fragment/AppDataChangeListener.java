/*
 * Callback contract through which a fragment receives app-wide data-change intents.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;

public interface AppDataChangeListener {
    void onAppDataChanged(Intent intent);
}
