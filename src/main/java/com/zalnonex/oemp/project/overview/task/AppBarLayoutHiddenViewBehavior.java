/*
 * An app bar behavior that fades the task overview title block as the page scrolls and swaps the
 * toolbar text to match. After each layout pass it finds three views in the coordinator. On every
 * nested pre-scroll it measures how far the project title sits below the toolbar title and turns
 * that gap into an alpha value. When the block is fully faded, the toolbar shows the project
 * title; otherwise it shows a fixed heading.
 */
package com.zalnonex.oemp.project.overview.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class AppBarLayoutHiddenViewBehavior extends AppBarLayout.Behavior {

    private View hideView;
    private TextView tvProjectTitle;
    private TextView tvToolbarTitle;

    private int[] projectTitleLocation = new int[2];
    private int[] toolbarTitleLocation = new int[2];

    public AppBarLayoutHiddenViewBehavior() {
    }

    public AppBarLayoutHiddenViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean isLayout = super.onLayoutChild(parent, abl, layoutDirection);
        // These lookups run after each layout pass, and onNestedPreScroll relies on them, so a
        // scroll must not reach this behavior before its first layout.
        hideView = parent.findViewById(R.id.layout_project_task_overview_title);
        tvProjectTitle = parent.findViewById(R.id.tv_project_task_overview_title);
        tvToolbarTitle = parent.findViewById(R.id.tv_toolbar_title);
        return isLayout;
    }

    /**
     * Clamps the offset to 0..1 and uses it directly as the title block's alpha. Only an exact 0,
     * meaning fully hidden, copies the project title into the toolbar.
     */
    private void hideViews(float mOffset) {
        if (mOffset < 0.0F) {
            mOffset = 0.0F;
        }

        if (mOffset > 1.0F) {
            mOffset = 1.0F;
        }

        hideView.setAlpha(mOffset);

        if (0.0F == mOffset) {
            tvToolbarTitle.setText(tvProjectTitle.getText());
        }else {
            tvToolbarTitle.setText("项目任务完成情况统计");
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        tvProjectTitle.getLocationOnScreen(projectTitleLocation);
        tvToolbarTitle.getLocationOnScreen(toolbarTitleLocation);
        // Offset is the vertical gap between the two titles divided by the toolbar title's screen
        // y. For example, a project title at y=300 and a toolbar title at y=100 give 2.0, which is
        // clamped to 1 and leaves the block fully visible. Once the project title scrolls up to
        // y=100 or higher, the result is 0 or less, so the block hides and the toolbar takes the
        // project name.
        hideViews((float)(projectTitleLocation[1] - toolbarTitleLocation[1]) / toolbarTitleLocation[1]);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        // Returns false without calling super, so this behavior never claims a fling before the
        // scrolling child gets it.
        return false;
    }
}
