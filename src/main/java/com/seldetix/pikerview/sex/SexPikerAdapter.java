/*
 * Feeds every SexEnum constant, in declaration order, to a PikerView as its rows, and maps between
 * row positions and constants.
 */
package com.seldetix.pikerview.sex;

import com.seldetix.pikerview.PikerViewAdapter;

public class SexPikerAdapter implements PikerViewAdapter {
    private static SexEnum[] sexValues = SexEnum.values();

    /**
     * Returns the row of sex; a null or unmatched value falls back to row 0, the first constant.
     */
    public int indexOf(SexEnum sex) {
        for (int i = 0; i < sexValues.length; i++) {
            if (sexValues[i].equals(sex)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return sexValues.length;
    }

    @Override
    public String getText(int index) {
        return index >= 0 && index < sexValues.length ? sexValues[index].toString() : null;
    }

    @Override
    public int getInitialPosition() {
        return 0;
    }

    public SexEnum getItem(int index) {
        return index >= 0 && index < sexValues.length ? sexValues[index] : null;
    }

}
