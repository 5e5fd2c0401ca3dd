/*
 * Registers itself as a global layout listener on the root view when constructed. On every layout
 * pass it compares the window's visible height with the root view's height to decide whether the
 * keyboard is open. Listeners are notified only when that open or closed state flips, never on
 * passes that leave it unchanged.
 */
package com.zalnonex.oemp.webview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘开关监听：the keyboard counts as open while the visible part of the root view is more than
 * 150 dp shorter than the view.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final int threshold;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View rootView, Context context) {
        this.rootView = rootView;
        // Converts 150 dp to pixels with the display density; at density 3.0 the threshold is 450
        // px.
        this.threshold = (int) (150 * context.getResources().getDisplayMetrics().density);
        // Registered in the constructor and never removed here, so the watcher stays attached for
        // as long as the tree observer keeps it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a root 1920 px tall with a visible frame from top 60 to bottom 1000 gives 1920
        // - 940 = 980, which is above a 450 px threshold, so the keyboard counts as open.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // Opening needs heightDiff strictly above the threshold and closing strictly below it, so
        // a difference exactly equal changes nothing. The flag makes listeners hear each state
        // once per change.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                // The reported height is the whole hidden difference, so it also counts any part
                // of the root view outside the visible frame, not only the keyboard.
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
