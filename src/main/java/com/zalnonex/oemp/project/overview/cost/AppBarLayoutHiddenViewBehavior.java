/*
 * Fades the project title block as the app bar scrolls and swaps the toolbar caption once the
 * block is gone. onLayoutChild looks up the three views on every layout. onNestedPreScroll depends
 * on those views, measures both titles on screen and passes their ratio to hideViews.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class AppBarLayoutHiddenViewBehavior extends AppBarLayout.Behavior {

    private int[] projectTitleLocation = new int[2];
    private int[] toolbarTitleLocation = new int[2];

    private TextView tvProjectTitle;
    private TextView tvToolbarTitle;
    private View hideView;

    public AppBarLayoutHiddenViewBehavior() {
    }

    public AppBarLayoutHiddenViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean ret = super.onLayoutChild(parent, child, layoutDirection);
        hideView = parent.findViewById(R.id.layout_project_cost_overview_title);               //找到滑动隐藏布局
        tvProjectTitle = (TextView) parent.findViewById(R.id.tv_project_cost_overview_title);//找到项目标题
        tvToolbarTitle = (TextView) parent.findViewById(R.id.tv_toolbar_title);              //获取ToolBar的文字
        return ret;
    }

    /**
     * Alpha is clamped to 0..1; only at exactly 0 does the toolbar show the project title, and any
     * other value restores the fixed caption.
     */
    private void hideViews(float alpha) {
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1f) {
            alpha = 1;
        }
        hideView.setAlpha(alpha);
        if (0 == alpha) {
            tvToolbarTitle.setText(tvProjectTitle.getText());
        }else {
            tvToolbarTitle.setText("项目成本统计");
        }
    }

    /**
     * 在滑动布局
     */


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        tvProjectTitle.getLocationOnScreen(projectTitleLocation);       //获取项目标题的位置
        tvToolbarTitle.getLocationOnScreen(toolbarTitleLocation);      //获取ToolBar标题的位置
        // Example: a toolbar title at y 100 and a project title at y 150 give 0.5, half faded.
        // Once the project title reaches the toolbar's height or above, the ratio is 0 or negative
        // and clamps to 0.
        float alpha = (float) (projectTitleLocation[1] - toolbarTitleLocation[1]) / toolbarTitleLocation[1];    //计算项目标题y轴坐标与标题栏y轴坐标之差与标题栏y轴坐标的比值
        hideViews(alpha);
        // Fading runs before the default handling, so it uses positions from before this scroll
        // step is consumed.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }

    /**
     * Returning false reports the pre-fling as not consumed by this behavior.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull View target, float velocityX, float velocityY) {
        return false;
    }
}
