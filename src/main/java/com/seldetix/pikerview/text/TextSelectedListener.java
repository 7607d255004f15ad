/*
 * Callback that receives the confirmed string and the caller's extra object.
 */
package com.seldetix.pikerview.text;

public interface TextSelectedListener {
    void onSelected(String text, Object extra);
}
