/*
 * A single-line form field that keeps the caret at the end of its text. Whenever the selection
 * collapses to a caret, onSelectionChanged moves it back to the end; a range selection is left
 * alone.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnonex.oemp.view.FormSingleLineEditText;

public class CustomEditText extends FormSingleLineEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
