/*
 * Makes a text view fold and unfold on tap. Every constructor ends in the three-argument one,
 * which sets an end ellipsis, starts the text folded at three lines and installs a click listener.
 * The listener flips the folded flag and resets the line limit.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text of the project description: folded to a few lines, a tap shows the whole text and a second
 * tap folds it again.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                // Integer.MAX_VALUE lifts the limit so all lines show. The ellipsis setting stays
                // in place and appears again once folding restores three lines.
                setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
