/*
 * Supplies every StarsEnum constant, in declaration order, as PikerView rows, so row i is the
 * constant with ordinal i.
 */
package com.seldetix.pikerview.stars;

import com.seldetix.pikerview.PikerViewAdapter;

public class StarsPakerAdapter implements PikerViewAdapter {
    private static StarsEnum[] starsValues = StarsEnum.values();

    @Override
    public int getCount() {
        return starsValues.length;
    }

    @Override
    public String getText(int index) {
        return index >= 0 && index < starsValues.length ? starsValues[index].toString() : null;
    }

    @Override
    public int getInitialPosition() {
        return 0;
    }

    /**
     * Out-of-range rows map to the constant 双子座 rather than null.
     */
    public StarsEnum getItem(int index) {
        return index >= 0 && index < starsValues.length ? starsValues[index] : StarsEnum.双子座;
    }

}
