/*
 * Both constructors build the three children in code through init, without a layout file. The type
 * only changes the title's text size. Callers set the text, the left click handler and the right
 * image through the public methods.
 */
package com.zalnonex.oemp.im;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the chat screens: a back button on the left, the title, and an image button on the
 * right. In the TYPING state the title shows the other side's typing notice in a smaller size.
 */
public class SealTitleBar extends LinearLayout {

    public enum Type {
        NORMAL, TYPING
    }

    private TextView btnLeft;
    private TextView tvTitle;
    private ImageView btnRight;

    public SealTitleBar(Context context) {
        super(context);
        init();
    }

    public SealTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        btnLeft = new TextView(getContext());
        btnLeft.setText("返回");
        btnLeft.setTextColor(Color.WHITE);
        addView(btnLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(getContext());
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine();
        // Width 0 with weight 1 makes the title fill the space the two buttons leave, which keeps
        // the buttons at the edges.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btnRight = new ImageView(getContext());
        addView(btnRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Starts as NORMAL, so the title has its 18sp size before any caller sets a type.
        setType(Type.NORMAL);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setType(Type type) {
        // TYPING gives 14sp and any other value 18sp; the text itself is left to setTitle.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == Type.TYPING ? 14 : 18);
    }

    public void setOnBtnLeftClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Exposed so the caller can set the image and the click handler; the bar sets neither.
     */
    public ImageView getBtnRight() {
        return btnRight;
    }
}
