/*
 * Form field label that draws its text gray at 16sp and colors a trailing "*" with the star color.
 * The star is checked only once, on the text present at construction, which is normally the text
 * from the layout. Text set later is not recolored.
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

public class TaskFieldTextView extends AppCompatTextView{

    String starColor = "#FF5A66";
    String textColor = "#AAAAAA";

    Spannable colorfulText;
    ForegroundColorSpan colorSpan;

    public TaskFieldTextView(Context context) {
        super(context);
        init();
    }

    public TaskFieldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        colorfulText = new SpannableString(getText());
        colorSpan = new ForegroundColorSpan(Color.parseColor(starColor));
        // The empty check keeps length-1 from reaching -1 on blank labels.
        if (!TextUtils.isEmpty(colorfulText)){
            if ("*".equals(colorfulText.subSequence(colorfulText.length()-1,colorfulText.length()).toString())){
                // Only the last character is spanned. For the text "Name*", the span covers index
                // 4 to 5.
                colorfulText.setSpan(colorSpan, colorfulText.length()-1, colorfulText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(colorfulText);
            }
        }
        setTextColor(Color.parseColor(textColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

    }

}
