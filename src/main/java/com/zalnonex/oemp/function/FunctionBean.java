/*
 * The constructor takes all three values and there are no setters, so a tile cannot be changed
 * once built. The listener is not checked and may be null.
 */
package com.zalnonex.oemp.function;

import android.view.View;

/**
 * One tile of the approval popup grids: icon, title and click.
 */
public class FunctionBean {

    private int icon;
    private String title;
    private View.OnClickListener onClickListener;

    public FunctionBean(int icon, String title, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
