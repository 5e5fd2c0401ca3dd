/*
 * Adds no state or behavior of its own: the one constructor passes all four values straight to
 * FormToolbarMoreItem, so each item works exactly like a toolbar item.
 */
package com.zalnonex.oemp.project.detail;

import android.view.View;

import com.zalnonex.oemp.form.FormToolbarMoreItem;

/**
 * One item of a "more" popup (project, log and asset screens): title, title color ("#RRGGBB"),
 * icon and click listener, the same shape as the form toolbar's items.
 */
public class MoreOperateItem extends FormToolbarMoreItem {

    public MoreOperateItem(String title, String titleColor, int image, View.OnClickListener onClickListener) {
        super(title, titleColor, image, onClickListener);
    }
}
