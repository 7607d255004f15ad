package com.seldetix.pikerview;

/**
 * Items of a PikerView. The adapters come in two forms: one gives the text through getItem and
 * a width through getItemWidth, the other gives it through getText and a start position through
 * getInitialPosition; whatever one form lacks falls back to the defaults below. getItem returns
 * Object so that each adapter may narrow it (String, SexEnum, StarsEnum).
 */
public interface PikerViewAdapter {

    int getCount();

    Object getItem(int index);

    /**
     * Text drawn for the position; null when there is nothing to draw.
     */
    default String getText(int index) {
        Object item = getItem(index);
        return item == null ? null : item.toString();
    }

    /**
     * Width in characters; by default the length of the longest text.
     */
    default int getItemWidth() {
        int max = 0;
        for (int i = 0; i < getCount(); i++) {
            String text = getText(i);
            if (text != null && text.length() > max) {
                max = text.length();
            }
        }
        return max;
    }

    /**
     * Position made current when the adapter is set.
     */
    default int getInitialPosition() {
        return 0;
    }
}
