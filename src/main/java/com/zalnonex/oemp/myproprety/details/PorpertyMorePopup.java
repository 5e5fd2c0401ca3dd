/*
 * A popup anchored to the top with a blurred background, which slides down into view and offers
 * asset actions in two grids. Callers add entries through the item methods such as borrowItem or
 * scrapItem. Each one appends to operateItems with the caller's listener wrapped, so the popup
 * closes before that listener runs. Both grid adapters are created in the constructor, over
 * operateItems and enterItems. The divider between the grids is hidden when either list is empty
 * at show time.
 */
package com.zalnonex.oemp.myproprety.details;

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

/**
 * 资产详情的工具栏更多
 **/
public class PorpertyMorePopup extends BasePopupWindow implements View.OnClickListener {

    private Context               context;
    private ImageView             ivClose;
    private GridView              gvOperation;
    private GridView              gvEnter;
    private View                  divider;
    private MoreOperateAdapter operateAdapter;
    private MoreOperateAdapter enterAdapter;
    private List<MoreOperateItem> operateItems = new ArrayList<>();
    private List<MoreOperateItem> enterItems   = new ArrayList<>();

    public PorpertyMorePopup(Context context) {
        super(context);

        this.context = context;
        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);
        // initView must come first, because initData sets the close listener and adapters on the
        // views it finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_project_detail_toolbar_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1f, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1f);
    }

    /**
     * Animates in units of the popup's own height. -1 is one full height above the resting place
     * and 0 is the resting place, so showing slides down and dismissing slides back up, over 250
     * ms with deceleration.
     */
    private Animation createVerticalAnimation(float start, float end) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, start,
                Animation.RELATIVE_TO_SELF, end
        );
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

        //操作分类数据
        operateAdapter = new MoreOperateAdapter(context,operateItems);
        gvOperation.setAdapter(operateAdapter);
        enterAdapter = new MoreOperateAdapter(context,enterItems);
        gvEnter.setAdapter(enterAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close icon is routed here; grid entries carry their own wrapped listeners.
            case R.id.iv_toolbar_more_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showPopupWindow() {
        // Checked on every show, and the divider is only ever set to GONE in this class. Once
        // hidden, it stays hidden for the life of this popup.
        if (operateItems.size() <= 0 || enterItems.size() <= 0) {
            divider.setVisibility(View.GONE);
        }
        super.showPopupWindow();
    }

    /**
     * A tap always dismisses first. A null listener gives an entry that only closes the popup.
     */
    private View.OnClickListener getOnClickListener(View.OnClickListener onClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.onClick(v);
            }
        };
    }

    /**
     * 领用
     *
     * @param listener
     */
    public void appointmentItem(View.OnClickListener listener) {
        // Every item method appends one entry with the same blue label colour, so calling one
        // twice lists that action twice.
        operateItems.add(new MoreOperateItem("领用资产","#4C88FF", R.mipmap.asset_icon_more_receive, getOnClickListener(listener)));
    }
    /**
     * 借用资产
     *
     * @param listener
     */
    public void borrowItem(View.OnClickListener listener) {
        operateItems.add(new MoreOperateItem("借用资产","#4C88FF", R.mipmap.asset_icon_more_borrow, getOnClickListener(listener)));
    }
    /**
     * 归还资产
     *
     * @param listener
     */
    public void returnItem(View.OnClickListener listener) {
        operateItems.add(new MoreOperateItem("归还资产","#4C88FF", R.mipmap.asset_icon_more_return, getOnClickListener(listener)));
    }
    /**
     * 编辑资产
     *
     * @param listener
     */
    public void editItem(View.OnClickListener listener) {
        operateItems.add(new MoreOperateItem("编辑资产","#4C88FF", R.mipmap.asset_icon_more_edit, getOnClickListener(listener)));
    }

    /**
     * 资产报废
     *
     * @param listener
     */
    public void scrapItem(View.OnClickListener listener) {
        operateItems.add(new MoreOperateItem("资产报废","#4C88FF", R.mipmap.app_icon_more_abort, getOnClickListener(listener)));
    }
}
