/*
 * A plain AppCompatTextView subclass with the three standard view constructors and no behaviour of
 * its own, so it lays out and draws exactly like its parent.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 行车凭证中显示文字的TextView。
 */
public class ActHightTextView extends AppCompatTextView {

    public ActHightTextView(Context context) {
        super(context);
    }

    public ActHightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActHightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
