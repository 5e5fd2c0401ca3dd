/*
 * Shows a menu that slides down from the top over a blurred background. It holds two grids of
 * MoreOperateItem entries, each backed by a MoreOperateAdapter. The operation grid is filled
 * through the item methods, which callers use after construction and before showing; no adder for
 * the enter grid appears here. Each item's listener is wrapped so that the popup dismisses itself
 * before running the caller's action. The close icon simply dismisses.
 */
package com.zalnonex.oemp.property.detail.detail;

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

public class PorpertyMorePopup extends BasePopupWindow implements View.OnClickListener{

    private GridView gvOperation,gvEnter;
    private ImageView ivClose;
    private View divider;
    private List<MoreOperateItem> operateItems = new ArrayList<>();
    private List<MoreOperateItem> enterItems = new ArrayList<>();

    private MoreOperateAdapter operateAdapter,enterAdapter;

    private Context context;
    public PorpertyMorePopup(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);
        // initView must run before initData because initData uses the views that initView finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_project_detail_toolbar_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Offsets are fractions of the popup's own height: -1 to 0 slides it down from just above
        // its final place, and dismissal runs the reverse.
        return createVerticalAnimation(-1f, 0f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0f, -1f);
    }

    private Animation createVerticalAnimation(float from, float to) {
        Animation translateVerticalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to);
        // Lasts 250 ms and slows down toward the end.
        translateVerticalAnimation.setDuration(250);
        translateVerticalAnimation.setInterpolator(new DecelerateInterpolator());
        return translateVerticalAnimation;
    }

    private void initView(){
        ivClose = findViewById(R.id.iv_toolbar_more_close);
        gvOperation = findViewById(R.id.gv_toolbar_more_operation);
        gvEnter = findViewById(R.id.gv_toolbar_more_enter);
        divider=findViewById(R.id.view_toolbar_more_divider);
    }

    private void initData(){
        ivClose.setOnClickListener(this);
        operateAdapter = new MoreOperateAdapter(context,operateItems);
        gvOperation.setAdapter(operateAdapter);
        enterAdapter = new MoreOperateAdapter(context,enterItems);
        gvEnter.setAdapter(enterAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_toolbar_more_close :
                dismiss();
                break;
        }
    }

    @Override
    public void showPopupWindow() {
        // The divider is hidden when either grid is empty. Nothing here makes it visible again, so
        // once hidden it stays hidden for this instance.
        if(operateItems.size()<=0||enterItems.size()<=0) {
            divider.setVisibility(View.GONE);
        }
        super.showPopupWindow();
    }

    /**
     * Dismisses before calling the caller's action. A null listener still closes the popup.
     */
    private View.OnClickListener getOnClickListener(View.OnClickListener listener){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null)
                    listener.onClick(v);
            }
        };
    }

    /**
     * 领用操作
     */
    public void appointmentItem(View.OnClickListener listener){
        // Each item method adds to operateItems only, with the same colour string and its own
        // label and icon. Items appear in the order the methods are called.
        operateItems.add(new MoreOperateItem("领用资产","#4C88FF", R.mipmap.asset_icon_more_receive,getOnClickListener(listener)));
    }

    /**
     * 借用操作
     */
    public void borrowItem(View.OnClickListener listener){
        operateItems.add(new MoreOperateItem("借用资产","#4C88FF",R.mipmap.asset_icon_more_borrow,getOnClickListener(listener)));
    }

    /**
     * 归还操作
     */
    public void returnItem(View.OnClickListener listener){
        operateItems.add(new MoreOperateItem("归还资产","#4C88FF",R.mipmap.asset_icon_more_return,getOnClickListener(listener)));
    }

    /**
     * 编辑资产操作
     */
    public void editItem(View.OnClickListener listener){
        operateItems.add(new MoreOperateItem("编辑资产","#4C88FF",R.mipmap.asset_icon_more_edit,getOnClickListener(listener)));
    }

    /**
     * 报废操作
     */
    public void scrapItem(View.OnClickListener listener){
        operateItems.add(new MoreOperateItem("资产报废","#4C88FF",R.mipmap.app_icon_more_abort,getOnClickListener(listener)));
    }
}
