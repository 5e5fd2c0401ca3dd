/*
 * Form label that, at construction, colors a trailing asterisk in its text with a fixed color
 * through a span and sets the size to 16sp. Unlike FormFieldTextView, it leaves the base text
 * color as the layout gave it.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 *    Description: OEMP - FormFieldEnabledTextView
 */

public class FormFieldEnabledTextView extends AppCompatTextView {

    String starColor = "#FF5A66";
    Spannable colorfulText;
    ForegroundColorSpan colorSpan;

    public FormFieldEnabledTextView(Context context) {
        super(context);
        init();
    }

    public FormFieldEnabledTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Works only on the text present when the constructor runs, so text set later through setText
     * gets no colored asterisk.
     */
    private void init() {
        colorfulText = new SpannableString(getText());
        colorSpan = new ForegroundColorSpan(Color.parseColor(starColor));
        // The emptiness check keeps length()-1 from going negative. Example: "Name*" has length 5,
        // so the span covers 4 to 5, the "*".
        if (!TextUtils.isEmpty(colorfulText) && "*".equals(colorfulText.subSequence(colorfulText.length() - 1, colorfulText.length()).toString())) {
            colorfulText.setSpan(colorSpan,colorfulText.length()-1,colorfulText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(colorfulText);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
}
