/* Stand-in for HappyBubble 1.1.x (not served): a dialog whose content sits in a rounded bubble
 * placed beside the clicked view. */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Without a clicked view the bubble shows in the middle of the screen.
 */
public class BubbleDialog extends Dialog {

    private final FrameLayout bubble;
    private View clickedView;
    private Position position = Position.TOP;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        bubble = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(8 * density);
        // This is a plain rounded white box, without the arrow toward the clicked view that
        // HappyBubble's bubble draws.
        bubble.setBackground(shape);
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding, padding, padding);
        setContentView(bubble);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Leaves the screen behind the bubble undimmed.
     */
    public BubbleDialog setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        bubble.addView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    @Override
    public void show() {
        if (clickedView != null && position == Position.TOP) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            bubble.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = Math.max(0, at[0] + clickedView.getWidth() / 2 - bubble.getMeasuredWidth() / 2);
            lp.y = Math.max(0, at[1] - bubble.getMeasuredHeight());
            getWindow().setAttributes(lp);
        }
        super.show();
    }

    public enum Position {
        /**
         * Only TOP exists in this stub, while HappyBubble also places the bubble LEFT, RIGHT or
         * BOTTOM of the view.
         */
        TOP
    }
}
