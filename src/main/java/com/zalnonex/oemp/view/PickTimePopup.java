/*
 * Adds nothing to FieldFormPickTimePopup; the constructor hands the title and listener straight to
 * it.
 */
package com.zalnonex.oemp.view;

import android.content.Context;

import com.zalnonex.oemp.form.field.FieldFormPickTimePopup;

/**
 * 时分选择弹窗，与FieldFormPickTimePopup相同。
 */
public class PickTimePopup extends FieldFormPickTimePopup {

    public PickTimePopup(Context context, String title, OnPickListener onPickListener) {
        super(context, title, onPickListener);
    }
}
