/*
 * Callback that receives the confirmed StarsEnum and the caller's extra object.
 */
package com.seldetix.pikerview.stars;

public interface StarsSelectedListener {
    void onSelected(StarsEnum sex, Object extra);
}
