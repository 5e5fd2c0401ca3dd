package com.zalnonex.oemp.view.scrollpicker;

import android.view.View;

public interface IPickerViewOperation {

    /**
     * update picker's view
     *
     * @param view       view
     * @param isSelectedView is selected view
     */
    void updateView(View view, boolean isSelectedView);

    /**
     * @return line color value
     */
    int getLineColor();

    int getVisibleItemNumber();

    int getSelectedItemOffset();
}
