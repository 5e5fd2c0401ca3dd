/*
 * Fades a project header as the app bar scrolls and swaps the toolbar title to match. Once layout
 * runs, the header block and both title views are looked up in the coordinator and cached. Before
 * each nested scroll is passed on, the behavior measures how far the project title sits below the
 * toolbar title, as a fraction of the toolbar title's screen y. That fraction becomes the header's
 * alpha and picks the toolbar text. The views are only found in onLayoutChild, so layout must
 * happen before any scroll reaches this behavior.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;

public class AppBarLayoutHiddenViewBehaviorInfo extends AppBarLayout.Behavior {
    private View hideView;
    private TextView tvProjectTitle, tvToolbarTitle;
    private int[] projectTitleLocation = new int[2];
    private int[] toolbarTitleLocation = new int[2];

    public AppBarLayoutHiddenViewBehaviorInfo() {
    }

    public AppBarLayoutHiddenViewBehaviorInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // The views are looked up only after the parent layout pass, so they are attached and
        // findable; they are re-fetched on every layout.
        boolean flag = super.onLayoutChild(parent, child, layoutDirection);
        hideView = parent.findViewById(R.id.layout_project_info_title);
        tvProjectTitle = parent.findViewById(R.id.tv_project_info_title);
        tvToolbarTitle = parent.findViewById(R.id.tv_toolbar_title_info);
        return flag;
    }

    private void hideViews(float state) {

        hideView.setAlpha(state);

        // Below 0.3 the project title has nearly reached the toolbar, so the toolbar shows the
        // project's own name; otherwise it shows the fixed section label.
        if (0.3 > state) {
            tvToolbarTitle.setText(tvProjectTitle.getText());
        } else {
            tvToolbarTitle.setText("项目信息");
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout,
                                  View target, int dx, int dy, int[] consumed, int type) {
        tvProjectTitle.getLocationOnScreen(projectTitleLocation);
        tvToolbarTitle.getLocationOnScreen(toolbarTitleLocation);
        int y1 = projectTitleLocation[1];
        int y2 = toolbarTitleLocation[1];
        int dif = y1 - y2;
        int totalDif = toolbarTitleLocation[1];
        // The float cast keeps the fraction from truncating: project title y 130 and toolbar y 100
        // give 30 / 100 = 0.3, which is not below 0.3, so the fixed label stays.
        float state = dif / (float) totalDif;
        hideViews(state);
        // The positions are read before super moves the app bar, so each update reflects the
        // layout left by the previous scroll step.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull View target, float velocityX, float velocityY) {
        // Returning false leaves the fling unclaimed by this behavior.
        return false;
    }
}
