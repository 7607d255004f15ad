/*
 * Exposes a caller-supplied string array as PikerView rows, one row per element.
 */
package com.seldetix.pikerview.text;

import com.seldetix.pikerview.PikerViewAdapter;

public class TextPakerAdapter implements PikerViewAdapter {
    private String[] items;

    /**
     * The array is held as given; a null array makes every length check throw.
     */
    public TextPakerAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getText(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public int getInitialPosition() {
        return 0;
    }

    /**
     * Out-of-range rows yield an empty string, whereas getText yields null.
     */
    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : "";
    }

}
