/*
 * Caps this FrameLayout's height at a limit fixed at construction: the smaller of an optional
 * max-height attribute and the screen height times a ratio, which is 0.6 by default. onMeasure
 * rewrites the height spec so that children are measured against that cap.
 */
package com.zalnonex.oemp.view.filepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalnonex.oemp.R;

/** 高度比例Layout
 * 
 */
public class MaxHeightLayout extends FrameLayout {

	private static final float DEFAULT_MAX_RATIO=0.6f;
	private static final float DEFAULT_MAX_HEIGHT=0.0f;
	private float mMaxRatio = DEFAULT_MAX_RATIO; // 最大高度占屏幕高度的百分比
	private float mMaxHeight = DEFAULT_MAX_HEIGHT; // 最大高度
	
	@SuppressWarnings("unused")
	public MaxHeightLayout(Context context) {
		super(context);
		init();
	}
	
	@SuppressWarnings("unused")
	public MaxHeightLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		init();
	}
	
	@SuppressWarnings("unused")
	public MaxHeightLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
		init();
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
		// Only attributes set in XML are visited; any that are not set keep the defaults above.
		int n = typedArray.getIndexCount();
		for (int i=0; i<n; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == 1) { // 最大高度比例
				mMaxRatio = typedArray.getFloat(attr, DEFAULT_MAX_RATIO);
			}else if (attr == 0) { // 最大高度
				mMaxHeight = typedArray.getDimension(attr, DEFAULT_MAX_HEIGHT);
			}
		}
		// The TypedArray is recycled once it has been read, as the platform requires.
		typedArray.recycle();
	}

	private void init() {
		// Example: a screen height of 2000 px with ratio 0.6 gives 1200; a max height of 1500
		// becomes 1200, 800 stays 800, and no max height gives 1200.
		if (mMaxHeight <= DEFAULT_MAX_HEIGHT) {
			mMaxHeight = getScreenHeight(getContext()) * mMaxRatio;
		}else {
			mMaxHeight = Math.min(mMaxHeight, getScreenHeight(getContext()) * mMaxRatio);
		}

	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is clamped in every mode; an unspecified height becomes at most the cap.
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			if (specSize > mMaxHeight) {
				specSize = (int) mMaxHeight;
			} 
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// An unspecified height would let the layout grow freely, so it becomes AT_MOST the
			// cap, which still lets the content be shorter.
			specSize = (int) mMaxHeight;
			specMode = MeasureSpec.AT_MOST;
		}
		if (specMode == MeasureSpec.AT_MOST) {
			if (specSize > mMaxHeight) {
				specSize = (int) mMaxHeight;
			} 
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, specMode);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
    @SuppressWarnings("deprecation")
	private int getScreenHeight(Context context){
        // Uses the default display's height in pixels, and it is read only from init.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display=wm.getDefaultDisplay();
        return display.getHeight();
    }
	
}
