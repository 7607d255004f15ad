/*
 * Maps wheel indexes to the consecutive integers from minValue to maxValue inclusive. Each label
 * is a plain decimal or uses an optional String.format pattern. An index outside the range gives a
 * null label. The bounds are fixed at construction.
 */
package com.seldetix.pikerview.num;

import com.seldetix.pikerview.PikerViewAdapter;

public class NumericPikerAdapter implements PikerViewAdapter {

    /**
     * With no arguments the range is 0 to 9.
     */
    public static final int DEFAULT_MAX = 9;

    private static final int DEFAULT_MIN = 0;

    private int minValue;

    private int maxValue;

    private String format;

    public NumericPikerAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    public NumericPikerAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericPikerAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {

        String value = null;
        if (index >= 0 && index < getCount()) {
            // Index 0 is minValue, so with 10 to 99, index 32 gives 42.
            int item = minValue + index;
            // A pattern such as "%02d" would turn 7 into "07".
            value = format != null ? String.format(format, item) : Integer.toString(item);
        }
        return value;
    }

    @Override
    public int getCount() {
        // Both ends count, so 10 to 99 gives 90 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getItemWidth() {
        // Width in characters of the longer bound, plus one for a minus sign when minValue is
        // negative. For -5 to 12, the longer bound 12 has two digits, plus one for the minus sign,
        // giving 3.
        int max = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if (minValue < 0) {
            max++;
        }
        return max;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
