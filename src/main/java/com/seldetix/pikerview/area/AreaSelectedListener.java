/*
 * Callback receiving the chosen area, its chosen sub area and the show tag.
 */
package com.seldetix.pikerview.area;

public interface AreaSelectedListener {
    void onAreaSelected(AreaBean province, AreaBean city, Object tag);
}
