/*
 * Top-anchored popup with a blurred background that slides down on show and back up on dismiss,
 * listing operation and entry items in two grids. Callers add the finish-check item through
 * finishItem before showing it. That item's click first dismisses the popup and then runs the
 * caller's listener. The divider between the grids is hidden when either list is empty.
 */
package com.zalnonex.oemp.property.check.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.detail.MoreOperateAdapter;
import com.zalnonex.oemp.project.detail.MoreOperateItem;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PropertyFinishPopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    /**
     * Both lists are given to their adapters in initData, so items added later go into the same
     * list objects the adapters hold.
     */
    private List<MoreOperateItem> operateItems = new ArrayList<>();
    private List<MoreOperateItem> enterItems = new ArrayList<>();

    private ImageView ivClose;
    private GridView gvOperation;
    private GridView gvEnter;
    private View divider;
    private MoreOperateAdapter operateAdapter;
    private MoreOperateAdapter enterAdapter;

    public PropertyFinishPopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);
        // initView must run first, because initData uses the views it finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_project_detail_toolbar_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1f, 0f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0f, -1f);
    }

    /**
     * Offsets are fractions of the popup's own height: -1 to 0 slides in from one full height
     * above, and 0 to -1 slides out, each over 250 ms with deceleration.
     */
    private Animation createVerticalAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_toolbar_more_close);
        gvOperation = (GridView) findViewById(R.id.gv_toolbar_more_operation);
        gvEnter = (GridView) findViewById(R.id.gv_toolbar_more_enter);
        divider = findViewById(R.id.view_toolbar_more_divider);
    }

    private void initData() {
        ivClose.setOnClickListener(this);

        operateAdapter = new MoreOperateAdapter(context, operateItems);
        gvOperation.setAdapter(operateAdapter);
        enterAdapter = new MoreOperateAdapter(context, enterItems);
        gvEnter.setAdapter(enterAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_more_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showPopupWindow() {
        // Example: one finish item and no entry items hides the divider.
        if (operateItems.size() <= 0 || enterItems.size() <= 0)
            divider.setVisibility(View.GONE);
        super.showPopupWindow();
    }

    //菜单点击关闭弹窗
    private View.OnClickListener getOnClickListener(final View.OnClickListener onClickListener) {
        // Closing comes before the caller's listener runs, and a null listener just closes the
        // popup.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
    }


    public void finishItem(View.OnClickListener onClickListener) {
        // Call this before showPopupWindow so the divider check counts this item.
        operateItems.add(new MoreOperateItem("完成盘点", "#4C88FF", R.mipmap.asset_icon_more_finish, getOnClickListener(onClickListener)));
    }

}
