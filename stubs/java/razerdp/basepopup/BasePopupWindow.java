/* Stand-in for BasePopup 2.x (only 3.x is served, with another API): a popup whose content view,
 * made by the subclass, is shown in an android.widget.PopupWindow over the whole activity. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The content is built in the constructor, so a subclass may look its views up right after
 * super(context). Shown alone it is placed in the window by the popup gravity (centre by default);
 * shown at an anchor it drops below the anchor (or over it, when auto locate is on and, offset, it
 * would not fit below), then moves by the offsets. A touch outside the content goes to
 * onOutSideTouch and the back key to onBackPressed; each dismisses when it returns true, which by
 * default it does unless switched off. Dismissing asks onBeforeDismiss of the popup and of its
 * OnDismissListener first, and tells onDismiss afterwards; it happens at once, without playing a
 * dismiss animation.
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_MASK = 0x80000000;

    private final Context context;
    private final Mask mask;
    private final View contentView;
    private final Window window;
    private View anchor;
    private int gravity = Gravity.CENTER;
    private int offsetX, offsetY;
    private boolean allowDismissWhenTouchOutside = true;
    private boolean backPressEnable = true;
    private boolean autoLocate;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        mask = new Mask(context);
        mask.setBackgroundColor(DEFAULT_MASK);
        contentView = onCreateContentView();
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mask.addView(contentView);
        window = new Window();
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Inflates a layout with the popup's frame as its parent, so its root layout sizes apply.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, mask, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * The content's width: its layout width when fixed, else the width it asks for.
     */
    public int getWidth() {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp.width > 0) {
            return lp.width;
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredWidth();
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setAutoLocatePopup(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        this.allowDismissWhenTouchOutside = allow;
    }

    public void setBackPressEnable(boolean enable) {
        this.backPressEnable = enable;
    }

    /**
     * Accepted for the callers; the dimmed backdrop stands in for the blur.
     */
    public void setBlurBackgroundEnable(boolean enable) {
    }

    /**
     * The backdrop behind the content: a drawable resource, or none for 0.
     */
    public void setBackground(int drawableRes) {
        if (drawableRes == 0) {
            mask.setBackground(null);
        } else {
            mask.setBackgroundResource(drawableRes);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    /**
     * A fade in, or a fade out when in is false.
     */
    protected Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * A vertical slide, in fractions of the content's own height.
     */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public boolean isShowing() {
        return window.isShowing() || window.pending;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    public void showPopupWindow(int anchorViewResId) {
        show(activity().findViewById(anchorViewResId));
    }

    private void show(View anchorView) {
        if (isShowing()) {
            return;
        }
        anchor = anchorView;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        final View decor = activity().getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // Not attached yet (called while the activity is being created): show once it is.
            window.pending = true;
            decor.post(new Runnable() {
                @Override
                public void run() {
                    if (window.pending) {
                        window.pending = false;
                        showNow(decor);
                    }
                }
            });
            return;
        }
        showNow(decor);
    }

    private void showNow(View decor) {
        window.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /**
     * Return false to keep the popup open.
     */
    public boolean onBeforeDismiss() {
        return true;
    }

    /**
     * Return true to dismiss on a touch outside the content.
     */
    public boolean onOutSideTouch() {
        return allowDismissWhenTouchOutside;
    }

    /**
     * Return true to dismiss on the back key.
     */
    public boolean onBackPressed() {
        return backPressEnable;
    }

    public void dismiss() {
        if (!isShowing() || !onBeforeDismiss()
                || (onDismissListener != null && !onDismissListener.onBeforeDismiss())) {
            return;
        }
        if (window.pending) {
            window.pending = false;
            return;
        }
        dismissing = true;
        window.dismiss();
        dismissing = false;
    }

    /**
     * Called once the popup is gone; an override must call super to reach the OnDismissListener.
     */
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private Activity activity() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    public abstract static class OnDismissListener {

        /**
         * Return false to keep the popup open.
         */
        public boolean onBeforeDismiss() {
            return true;
        }

        public abstract void onDismiss();
    }

    /**
     * The PopupWindow; the back key reaches the popup through its dismiss.
     */
    private class Window extends PopupWindow implements PopupWindow.OnDismissListener {

        boolean pending;

        Window() {
            super(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setClippingEnabled(false);
            super.setOnDismissListener(this);
        }

        @Override
        public void dismiss() {
            if (dismissing) {
                super.dismiss();
            } else if (onBackPressed()) {
                BasePopupWindow.this.dismiss();
            }
        }

        @Override
        public void onDismiss() {
            BasePopupWindow.this.onDismiss();
        }
    }

    /**
     * Fills the window behind the content and places the content.
     */
    private class Mask extends FrameLayout {

        Mask(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int x = contentView.getLeft();
            int y = contentView.getTop();
            if (anchor != null) {
                int[] self = new int[2];
                int[] at = new int[2];
                getLocationOnScreen(self);
                anchor.getLocationOnScreen(at);
                x = at[0] - self[0];
                y = at[1] - self[1] + anchor.getHeight();
                if (autoLocate && y + offsetY + contentView.getMeasuredHeight() > getHeight()) {
                    y = at[1] - self[1];
                }
            }
            x += offsetX;
            y += offsetY;
            contentView.layout(x, y, x + contentView.getMeasuredWidth(), y + contentView.getMeasuredHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float x = event.getX(), y = event.getY();
                if ((x < contentView.getLeft() || x > contentView.getRight()
                        || y < contentView.getTop() || y > contentView.getBottom()) && onOutSideTouch()) {
                    BasePopupWindow.this.dismiss();
                }
            }
            return true;
        }
    }
}
