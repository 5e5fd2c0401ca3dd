/*
 * Shows a popup that slides down from the top over a blurred background, holding two grids of
 * action items with a divider between them. The items are MoreOperateItem entries in two lists
 * that the grid adapters share. addRevokeEditItem appends to the operation list, and each such
 * item's click first dismisses the popup and then runs the caller's listener. The lists are filled
 * before showPopupWindow, which hides the divider when either grid is empty; the close icon also
 * dismisses the popup.
 */
package com.zalnonex.oemp.log.detail;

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

public class LogMorePopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView ivClose;

    private GridView gvOperation;
    private GridView gvEnter;
    private MoreOperateAdapter operateAdapter;
    private MoreOperateAdapter enterAdapter;

    // 分割线
    private View divider;

    private List<MoreOperateItem> operateItems = new ArrayList<>();
    private List<MoreOperateItem> enterItems = new ArrayList<>();

    private Context context;

    public LogMorePopup(Context context) {
        super(context);
        this.context = context;

        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);

        // initView looks up the views that initData then attaches listeners and adapters to, so
        // this order is required.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_log_detail_toolbar_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1);
    }

    private Animation createVerticalAnimation(float from, float to) {
        // Moves only vertically, by multiples of the popup's own height: from -1 to 0 starts one
        // full height above and ends in place, and the dismiss animation runs the same path
        // backwards.
        Animation verticalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        verticalAnimation.setDuration(250);
        verticalAnimation.setInterpolator(new DecelerateInterpolator());
        return verticalAnimation;
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_toolbar_more_close);
        gvOperation = findViewById(R.id.gv_toolbar_more_operation);
        gvEnter = findViewById(R.id.gv_toolbar_more_enter);
        divider = findViewById(R.id.view_toolbar_more_divider);
    }

    private void initData() {
        ivClose.setOnClickListener(this);

        // The adapters receive these list objects. Entries are added to them afterwards through
        // addRevokeEditItem.
        operateAdapter = new MoreOperateAdapter(context, operateItems);
        gvOperation.setAdapter(operateAdapter);
        enterAdapter = new MoreOperateAdapter(context, enterItems);
        gvEnter.setAdapter(enterAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_more_close) {
            dismiss();
        }
    }

    @Override
    public void showPopupWindow() {

        // Nothing here sets the divider visible again, so once hidden it stays hidden for this
        // popup.
        if (operateItems.size() <= 0 || enterItems.size() <= 0) {
            divider.setVisibility(View.GONE);
        }

        super.showPopupWindow();
    }

    private View.OnClickListener getOnClickListener(final View.OnClickListener onClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, and a null listener just closes the
                // popup.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
    }

    public void addRevokeEditItem(View.OnClickListener onClickListener) {
        // Adds one item labelled "撤销并编辑" in #4C88FF to the operation grid; calling it twice adds
        // two items.
        operateItems.add(new MoreOperateItem("撤销并编辑", "#4C88FF", R.mipmap.asset_icon_more_edit, getOnClickListener(onClickListener)));
    }
}
