/*
 * Builds the "more" menu of a form toolbar as a popup that slides down from the top over a blurred
 * background and lists actions in a grid. Callers add actions with the add methods, which append
 * items to the list given to the grid's adapter when the popup is built. Each item's click
 * listener is wrapped so the popup dismisses before the caller's action runs, while the close icon
 * only dismisses. getItemCount and getFirstItem let callers check what was added, and clear
 * empties the list so it can be filled again.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormToolbarMoreAdapter;
import com.zalnonex.oemp.form.FormToolbarMoreItem;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 表单中"更多"按钮的弹框。
 *
 */
public class FormToolbarMorePopup extends BasePopupWindow implements View.OnClickListener{

    private Context context;
    private ImageView ivClose;
    private GridView gvOperation;
    private List<FormToolbarMoreItem> list = new ArrayList<>();

    private FormToolbarMoreAdapter adapter;

    public FormToolbarMorePopup(Context context) {
        super(context);
        // context must be assigned before initData, which passes it to the adapter, and before
        // addCustomItem, which looks up icon names through it.
        this.context = context;

        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);

        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_form_toolbar_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Offsets are fractions of the popup's own height. The popup moves from -1, one full
        // height above its final place, down to 0, so it slides in from the top; dismissing runs
        // the reverse.
        return createVerticalAnimation(-1f, 0f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0f, -1f);
    }

    private Animation createVerticalAnimation(float start, float end) {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, start,
                TranslateAnimation.RELATIVE_TO_SELF, end);
        // Each slide lasts 250 ms and slows toward its end.
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_toolbar_more_close);
        gvOperation = (GridView) findViewById(R.id.gv_toolbar_more_operation);
    }

    private void initData() {
        ivClose.setOnClickListener(this);

        // The adapter is built over the same list object that the add methods append to and clear
        // empties.
        adapter = new FormToolbarMoreAdapter(context, list);
        gvOperation.setAdapter(adapter);
    }

    /**
     * 获取第一行的第一个Item。
     */
    public FormToolbarMoreItem getFirstItem() {
        // Reads position 0 through the adapter. Check getItemCount to know whether any item has
        // been added yet.
        return adapter.getItem(0);
    }

    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_more_close:
                dismiss();
                break;
        }
    }

    /**
     * 重写OnClickListener，在点击后先dismiss，再调用自己的方法。
     */
    private View.OnClickListener getOnClickListener(final View.OnClickListener onClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup dismisses before the caller's action runs. The wrapped listener must
                // be non-null, because it is called without a check.
                dismiss();
                onClickListener.onClick(v);
            }
        };
    }

    /**
     * 添加保存按钮。
     */
    public void addSaveItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("保存审批", R.mipmap.app_icon_more_save, getOnClickListener(onClickListener)));
    }

    /**
     * 添加删除按钮。
     */
    public void addDeleteItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("删除审批", R.mipmap.app_icon_more_delete, getOnClickListener(onClickListener)));
    }

    /**
     * 添加重新提交按钮。
     */
    public void addReapplyItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("重新提交", R.mipmap.app_icon_more_resubmit, getOnClickListener(onClickListener)));
    }

    /**
     * 添加撤销按钮。
     */
    public void addCancelItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("撤销审批", R.mipmap.app_icon_more_withdraw, getOnClickListener(onClickListener)));
    }

    /**
     * 添加终止按钮。
     */
    public void addAbortItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("终止审批", R.mipmap.app_icon_more_abort, getOnClickListener(onClickListener)));
    }

    /**
     * 添加分享按钮。
     */
    public void addShareItem(View.OnClickListener onClickListener) {
        list.add(new FormToolbarMoreItem("分享", R.mipmap.app_icon_more_share, getOnClickListener(onClickListener)));
    }

    /**
     * 添加自定义按钮。
     */
    public void addCustomItem(String name, String code, String iconName, View.OnClickListener onClickListener) {
        // Icon id 0 means no icon. getIdentifier also returns 0 when no mipmap has that name, so
        // an unknown name gives the same result as no name.
        int iconId = 0;
        if (!TextUtils.isEmpty(iconName)) {
            iconId = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        }
        list.add(new FormToolbarMoreItem(name, code, iconId, getOnClickListener(onClickListener)));
    }

    /**
     * 网络自定义按钮图片
     */
    public void addCustomItem(String name, String code, String iconName, String http, View.OnClickListener onClickListener) {
        // A local icon name takes priority over the remote image address. The address is used only
        // when the name is empty, and when both are empty the item gets icon id 0.
        if (!TextUtils.isEmpty(iconName)) {
            int iconId = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
            list.add(new FormToolbarMoreItem(name, code, iconId, getOnClickListener(onClickListener)));
        } else if (!TextUtils.isEmpty(http)) {
            list.add(new FormToolbarMoreItem(name, code, http, getOnClickListener(onClickListener)));
        } else {
            list.add(new FormToolbarMoreItem(name, code, 0, getOnClickListener(onClickListener)));
        }
    }


    /**
     * 清空所有的标签项目。
     */
    public void clear() {
        // Only removes items from the list; callers add new ones afterwards.
        list.clear();
    }
}
