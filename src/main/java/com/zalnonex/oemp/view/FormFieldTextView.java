/*
 * Form label like FormFieldEnabledTextView that also sets a fixed base text color. A trailing
 * asterisk in the constructor-time text gets its own color through a span, and the size is 16sp.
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
 *    Description: OEMP - FormFieldTextView
 */

public class FormFieldTextView extends AppCompatTextView {

    String starColor = "#FF5A66";
    String textColor = "#333333";
    Spannable colorfulText;
    ForegroundColorSpan colorSpan;

    public FormFieldTextView(Context context) {
        super(context);
        init();
    }

    public FormFieldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs once from each constructor, so later setText calls get no span.
     */
    private void init() {
        colorfulText = new SpannableString(getText());
        colorSpan = new ForegroundColorSpan(Color.parseColor(starColor));
        // Only a final "*" counts: "Phone*" (length 6) gets the span over 5 to 6, while "*Phone"
        // and empty text are left as they are.
        if (!TextUtils.isEmpty(colorfulText) && "*".equals(colorfulText.subSequence(colorfulText.length() - 1, colorfulText.length()).toString())) {
            colorfulText.setSpan(colorSpan,colorfulText.length()-1,colorfulText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(colorfulText);
        }
        // The base color applies to the rest of the text, while the span keeps the asterisk in
        // starColor.
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
}
