/*
 * Top-anchored popup with a blurred background that shows project actions in two grids: operation
 * items above the divider and entry items below it. Callers append items with the add methods,
 * each of which wraps its listener so the popup dismisses first, and then call showPopupWindow.
 * initView and initData run from the constructor, so the content views must already exist when
 * super(context) returns. Items should be added before showing, because the divider check runs
 * only in showPopupWindow.
 */
package com.zalnonex.oemp.project.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MoreOperatePopup extends BasePopupWindow implements View.OnClickListener{


    private View divider;
    private ImageView ivClose;
    private GridView gvOperation;
    private GridView gvEnter;

    private MoreOperateAdapter operateAdapter;
    /**
     * Backing list shared with operateAdapter; the add methods for pause, start, finish, delete
     * and archive append to it.
     */
    private List<MoreOperateItem> operateItems = new ArrayList<MoreOperateItem>();

    private MoreOperateAdapter enterAdapter;
    /**
     * Backing list shared with enterAdapter; the records, task and cost add methods append to it.
     */
    private List<MoreOperateItem> enterItems = new ArrayList<MoreOperateItem>();

    private Context context;

    public MoreOperatePopup(Context context){
        super(context);
        this.context = context;
        setPopupGravity(Gravity.TOP);
        setBlurBackgroundEnable(true);
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_project_detail_toolbar_more);
    }

    /**
     * 创建顶部弹出动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full popup height above its place down to rest, since -1 relative to
        // self means its own height upward.
        return createVerticalAnimation(-1f,0f);
    }

    /**
     * 创建退出动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        // The reverse of the show animation: the popup slides up by its own height.
        return createVerticalAnimation(0f,-1f);
    }

    private Animation createVerticalAnimation(float fromY, float toY){
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,fromY,
                Animation.RELATIVE_TO_SELF,toY);
        // Both animations last 250 ms and slow down toward the end.
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
    /**
     * 初始化视图
     */
    private void initView(){

        ivClose = (ImageView) findViewById(R.id.iv_toolbar_more_close);
        gvOperation = (GridView) findViewById(R.id.gv_toolbar_more_operation);
        gvEnter = (GridView) findViewById(R.id.gv_toolbar_more_enter);
        divider = findViewById(R.id.view_toolbar_more_divider);
    }

    private void initData(){
        //绑定事件
        ivClose.setOnClickListener(this);

        operateAdapter = new MoreOperateAdapter(context,operateItems);
        gvOperation.setAdapter(operateAdapter);

        enterAdapter = new MoreOperateAdapter(context,enterItems);
        gvEnter.setAdapter(enterAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_toolbar_more_close:{
                this.dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showPopupWindow() {

        // The divider hides when either grid is empty, and nothing here sets it back to visible
        // for later shows.
        if(operateItems.size() <= 0 || enterItems.size() <= 0){
            divider.setVisibility(View.GONE);
        }

        super.showPopupWindow();
    }

    /**
     * Dismisses the popup before running the caller's listener; a null listener makes the item
     * just close the popup.
     */
    private View.OnClickListener getOnClickListener(final View.OnClickListener onClickListener){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreOperatePopup.this.dismiss();
                if(onClickListener != null){
                    onClickListener.onClick(view);
                }
            }
        };
    }

    public void addPauseItem(View.OnClickListener onClickListener){
        // Every operation item shares one title color, and each call appends a new item, so
        // calling it twice gives a duplicate.
        operateItems.add(new MoreOperateItem("暂停项目","#4C88FF", R.mipmap.project_icon_more_pause, getOnClickListener(onClickListener)));
    }
    public void addStartItem(View.OnClickListener onClickListener){
        operateItems.add(new MoreOperateItem("启动项目","#4C88FF", R.mipmap.project_icon_more_continue, getOnClickListener(onClickListener)));
    }
    public void addFinishItem(View.OnClickListener onClickListener){
        operateItems.add(new MoreOperateItem("结项","#4C88FF", R.mipmap.project_icon_more_knot, getOnClickListener(onClickListener)));
    }
    public void addDeleteItem(View.OnClickListener onClickListener){
        operateItems.add(new MoreOperateItem("删除项目","#4C88FF", R.mipmap.project_icon_more_delete, getOnClickListener(onClickListener)));
    }
    public void addArchiveItem(View.OnClickListener onClickListener){
        operateItems.add(new MoreOperateItem("归档","#4C88FF", R.mipmap.project_icon_more_archive, getOnClickListener(onClickListener)));
    }

    /**
     * Entry items share a second title color and go into the lower grid.
     */
    public void addOperateItem(View.OnClickListener onClickListener){
        enterItems.add(new MoreOperateItem("操作记录","#FE8D0D", R.mipmap.project_icon_more_operat_record, getOnClickListener(onClickListener)));
    }
    public void addTaskItem(View.OnClickListener onClickListener){
        enterItems.add(new MoreOperateItem("任务统计","#FE8D0D", R.mipmap.project_icon_more_task_statistics, getOnClickListener(onClickListener)));
    }
    public void addCostItem(View.OnClickListener onClickListener){
        enterItems.add(new MoreOperateItem("成本统计","#FE8D0D", R.mipmap.project_icon_more_cost_statistics, getOnClickListener(onClickListener)));
    }

}
