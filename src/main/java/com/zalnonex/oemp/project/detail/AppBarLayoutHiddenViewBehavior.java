/*
 * Fades a project title block as the app bar scrolls and switches the toolbar text between a fixed
 * caption and the project title. onLayoutChild looks up the three views it needs, so it must run
 * before any scroll callback. On each nested pre-scroll, the screen positions of the project title
 * and the toolbar title are turned into a fraction and passed to hideViews. Every pre-fling is
 * reported as consumed.
 */
package com.zalnonex.oemp.project.detail;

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

    /**
     * Reused buffers for getLocationOnScreen, so no new array is made on each scroll event.
     */
    private int[] projectTitleLocation = new int[2];

    private int[] toolbarTitleLocation = new int[2];

    public  AppBarLayoutHiddenViewBehavior(){
        super();
    }

    public AppBarLayoutHiddenViewBehavior(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        hideView = parent.findViewById(R.id.layout_project_detail_title);
        tvProjectTitle = parent.findViewById(R.id.tv_project_detail_title);
        tvToolbarTitle = parent.findViewById(R.id.tv_toolbar_title);
        return result;
    }

    private void hideViews(float percentage){

        // The fraction is clamped to 0..1 because it is used directly as an alpha value.
        if(percentage < 0.0f){
            percentage = 0.0f;
        }
        if(percentage > 1.0f){
            percentage = 1.0f;
        }

        hideView.setAlpha(percentage);

        // Only when the block is fully hidden does the toolbar show the project title without its
        // last character, so "Alpha:" becomes "Alpha" and an empty title stays empty.
        if(0.0f == percentage){
            tvToolbarTitle.setText(tvProjectTitle.getText().subSequence(0,(tvProjectTitle.getText().length() > 0) ? (tvProjectTitle.getText().length() - 1) : 0));
        }else{
            tvToolbarTitle.setText("项目详情");
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        tvProjectTitle.getLocationOnScreen(projectTitleLocation);
        tvToolbarTitle.getLocationOnScreen(toolbarTitleLocation);
        // fraction = (projectTitleY - toolbarTitleY) / toolbarTitleY. With toolbar y 100 and
        // project title y 300, this is 2, clamped to 1, fully visible; at y 150 it is 0.5; at y
        // 100 it is 0, hidden.
        float percentage = (float) (projectTitleLocation[1] - toolbarTitleLocation[1]) / (float) toolbarTitleLocation[1];
        hideViews(percentage);

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        return true;
    }

}
