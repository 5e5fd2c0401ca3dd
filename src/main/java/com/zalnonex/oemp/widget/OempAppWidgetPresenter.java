/*
 * Holds the OempAppWidget handed in at construction, on top of BasePresenter.
 */
package com.zalnonex.oemp.widget;

import com.zalnonex.oemp.base.BasePresenter;

public class OempAppWidgetPresenter extends BasePresenter{

    OempAppWidget oempAppWidget;

    public OempAppWidgetPresenter(OempAppWidget oempAppWidget) {
        this.oempAppWidget = oempAppWidget;
    }


}
