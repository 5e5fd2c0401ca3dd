/*
 * Fades the project header as the app bar scrolls and switches the toolbar title once the header
 * is fully faded. onLayoutChild looks up the header and both titles, so it must run before any
 * scroll. On each pre-scroll, the vertical gap between the project title and the toolbar title is
 * turned into a ratio, clamped to 0..1, and applied as the header's alpha. Flings are reported as
 * consumed.
 */
package com.zalnonex.oemp.project.detail.sub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class AppBarLayoutHiddenViewBehavior extends AppBarLayout.Behavior {
    /**
     * Reused as buffers for getLocationOnScreen, so no arrays are allocated on each scroll step.
     */
    private int[] projectTitleLocation = new int[2];
    private int[] toolbarTitleLocation = new int[2];
    //root canHideView
    private View hideView;
    private TextView tvProjectTitle, tvToolbarTitle;

    public AppBarLayoutHiddenViewBehavior() {
        super();
    }

    public AppBarLayoutHiddenViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // The parent's layout runs first. The views are looked up again on every layout pass.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        hideView = parent.findViewById(R.id.layout_project_detail_title);
        tvProjectTitle = parent.findViewById(R.id.tv_project_detail_title);
        tvToolbarTitle = parent.findViewById(R.id.tv_toolbar_title);
        return handled;
    }

    private void hideViews(float percent) {
        // Clamps to 0..1 because setAlpha expects that range and the ratio can fall outside it.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1) {
            percent = 1;
        }
        hideView.setAlpha(percent);
        // Exactly 0 means the header has fully faded, and the toolbar then shows the project's own
        // name. Any other value shows the generic text "项目" ("project").
        if (0 == percent) {
            tvToolbarTitle.setText(tvProjectTitle.getText());
        } else {
            tvToolbarTitle.setText("项目");
        }
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        tvProjectTitle.getLocationOnScreen(projectTitleLocation);
        tvToolbarTitle.getLocationOnScreen(toolbarTitleLocation);
        int changeY = projectTitleLocation[1] - toolbarTitleLocation[1];
        // The gap is measured relative to the toolbar title's height on screen. For example, a
        // project title at y 300 and a toolbar title at y 100 give a gap of 200 and a ratio of 2,
        // which is clamped to 1 (header fully opaque). When the two titles line up, the ratio is
        // 0.
        float percent = (float) changeY / (float) toolbarTitleLocation[1];
        hideViews(percent);
        // The positions are measured before super moves the bar, so the alpha reflects the state
        // before this scroll step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        return true;
    }
}
