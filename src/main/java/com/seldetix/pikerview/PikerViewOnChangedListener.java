package com.seldetix.pikerview;

public interface PikerViewOnChangedListener {
    /**
     * Called when the current item of pikerView changes from oldValue to newValue (positions).
     */
    void onValueChanged(PikerView pikerView, int oldValue, int newValue);
}
