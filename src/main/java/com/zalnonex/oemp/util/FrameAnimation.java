/*
 * Plays frames by chaining postDelayed runnables on the ImageView. Each run shows one frame and
 * then posts the next, or posts a restart or the end callback after the last one. The only shared
 * state is the fields set in the constructor and the listener.
 */
package com.zalnonex.oemp.util;

import android.widget.ImageView;

/**
 * 帧动画：shows the given frames one after another in the ImageView, each for duration ms. It
 * starts on construction; the first frame is posted, so a listener set right after construction
 * still gets onAnimationStart. A repeating animation starts again after the last frame.
 */
public class FrameAnimation {

    private ImageView mImageView;
    private int[] mFrameRes;
    private int mDuration;
    private boolean mIsRepeat;
    private AnimationListener mAnimationListener;

    public FrameAnimation(ImageView iv, int[] frameRes, int duration, boolean isRepeat) {
        this.mImageView = iv;
        this.mFrameRes = frameRes;
        this.mDuration = duration;
        this.mIsRepeat = isRepeat;
        play(0, 0);
    }

    /**
     * index is the frame to show, and delay is the wait before showing it. Every frame after the
     * first waits mDuration, so with 3 frames of 100 ms the frames show at 0, 100 and 200 ms, and
     * the end is reported at 300 ms.
     */
    private void play(final int index, int delay) {
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start is reported every time frame 0 is shown. That includes each new round of a
                // repeating animation, right after onAnimationRepeat.
                if (index == 0 && mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
                // mFrameRes must hold at least one id. index always stays within 0 to length - 1.
                mImageView.setImageResource(mFrameRes[index]);
                if (index < mFrameRes.length - 1) {
                    play(index + 1, mDuration);
                } else if (mIsRepeat) {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                    // The next round's first frame waits mDuration, so the last frame stays on
                    // screen as long as the others.
                    play(0, mDuration);
                } else {
                    // The last frame stays on screen for its duration before the end is reported.
                    mImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAnimationListener != null) {
                                mAnimationListener.onAnimationEnd();
                            }
                        }
                    }, mDuration);
                }
            }
        }, delay);
    }

    /**
     * The runnables read this field on each step rather than capturing it, so the listener may be
     * set or replaced while playing. A null listener means no callbacks.
     */
    public void setAnimationListener(AnimationListener listener) {
        this.mAnimationListener = listener;
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
