/*
 * Callback receiving the chosen number and the show tag.
 */
package com.seldetix.pikerview.num;

public interface NumberSelectedListener {
    void onNumberSelected(int number, Object tag);
}
