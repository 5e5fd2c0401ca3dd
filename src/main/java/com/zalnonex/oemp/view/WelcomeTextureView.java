/*
 * Keeps a TextureView at a 9:16 width-to-height ratio that covers the space it is given, letting
 * one side grow past the parent instead of leaving gaps.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.TextureView;

public class WelcomeTextureView extends TextureView {
    public WelcomeTextureView(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public WelcomeTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public WelcomeTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* 按 9:16 比例测量 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: offered 1000×1920, 1920*9/16 = 1080 > 1000, so it measures 1080×1920; offered
        // 1080×1280, 720 fits, so it measures 1080×1920. Integer division truncates.
        if (heightSize * 9 / 16 > widthSize) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(heightSize * 9 / 16, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(widthSize * 16 / 9, MeasureSpec.EXACTLY));
        }
    }
}
