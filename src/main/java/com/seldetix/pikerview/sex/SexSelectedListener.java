/*
 * Callback that receives the confirmed SexEnum and the caller's extra object.
 */
package com.seldetix.pikerview.sex;

public interface SexSelectedListener {
    void onSelected(SexEnum sex,Object extra);
}
