/*
 * Styles a list row label: dark gray 16sp text with 8dp vertical padding and a right arrow at its
 * end. Unlike the form fields, it draws no underline.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;

/**
 * 右侧有一个展开icon的TextView。
 */
public class MineItemTextView extends AppCompatTextView{

    String textColor = "#333333";

    public MineItemTextView(Context context) {
        super(context);
        init();
    }

    public MineItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setPadding(0, DisplayUtils.dp2px(getContext(), 8), 0, DisplayUtils.dp2px(getContext(), 8));

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_right);
        // The bounds are set to the drawable's minimum size, because setCompoundDrawables draws
        // the drawable with whatever bounds it already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }
}
