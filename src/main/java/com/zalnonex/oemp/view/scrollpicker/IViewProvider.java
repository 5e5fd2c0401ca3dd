package com.zalnonex.oemp.view.scrollpicker;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * onBindView may receive null data, so implementations must handle an item without a value.
 */
public interface IViewProvider<T> {

    /**
     *
     * @return layout res
     */
    @LayoutRes
    int resLayout();

    /**
     *
     * @param view item view
     */
    void onBindView(@NonNull View view, @Nullable T data);

    /**
     *
     * @param view view
     * @param isSelectedView is selected view
     */
    void updateView(@NonNull View view, boolean isSelectedView);

}
