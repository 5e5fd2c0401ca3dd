/* Stand-in for JellyToggleButton 1.x (not served): a plain two-sided switch, checked meaning the
 * right side, drawn as a track with a thumb; no jelly animation. */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tap or setChecked that changes the side reports the new settled side to the listener once the
 * change has settled, that is on a later turn of the main thread.
 */
public class JellyToggleButton extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean checked;
    private OnStateChangeListener onStateChangeListener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a layout may start it on the right side, as android:checked="true"
        checked = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
        thumbPaint.setColor(0xffffffff);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        final State state = checked ? State.RIGHT : State.LEFT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(state == State.RIGHT ? 1f : 0f, state, JellyToggleButton.this);
                }
            }
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        trackPaint.setColor(checked ? 0xff70a0ff : 0xff24b266);
        canvas.drawRoundRect(0, 0, w, h, r, r, trackPaint);
        canvas.drawCircle(checked ? w - r : r, r, r - 3, thumbPaint);
    }

    public interface OnStateChangeListener {

        void onStateChange(float process, State state, JellyToggleButton jtb);
    }
}
