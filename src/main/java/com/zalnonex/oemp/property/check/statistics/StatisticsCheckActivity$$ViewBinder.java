/*
 * Binds the statistics screen's layout views to the activity's fields and wires the back-button
 * click, then clears all of it again on unbind. bind returns an InnerUnbinder whose constructor
 * does the lookups through Finder and assigns each view to the target. unbind nulls every field,
 * detaches the click listener and drops the target, so it can run only once per bind.
 */
package com.zalnonex.oemp.property.check.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class StatisticsCheckActivity$$ViewBinder<T extends StatisticsCheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatisticsCheckActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can remove the click listener attached to it.
     */
    private View view2131298045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup is given a description naming the field, which Butter Knife uses in
      // the error it raises when the layout lacks that id.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      // The same view found once above serves both the field and the click binding, so the lookup
      // is not repeated.
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // Butter Knife's debouncing listener ignores clicks that follow too quickly after one
      // already being handled, so a double tap cannot call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvLeftTopPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_left_top_property_statistics, "field 'tvLeftTopPropertyStatistics'", TextView.class);
      target.tvRightTopPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_right_top_property_statistics, "field 'tvRightTopPropertyStatistics'", TextView.class);
      target.tvLeftNumPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_left_num_property_statistics, "field 'tvLeftNumPropertyStatistics'", TextView.class);
      target.vLeft = finder.findRequiredViewAsType(source, R.id.v_left, "field 'vLeft'", ImageView.class);
      target.tvLeftBottomPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_left_bottom_property_statistics, "field 'tvLeftBottomPropertyStatistics'", TextView.class);
      target.tvRightNumPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_right_num_property_statistics, "field 'tvRightNumPropertyStatistics'", TextView.class);
      target.vRight = finder.findRequiredViewAsType(source, R.id.v_right, "field 'vRight'", ImageView.class);
      target.tvRightBottomPropertyStatistics = finder.findRequiredViewAsType(source, R.id.tv_right_bottom_property_statistics, "field 'tvRightBottomPropertyStatistics'", TextView.class);
      target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, fails here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.tvLeftTopPropertyStatistics = null;
      target.tvRightTopPropertyStatistics = null;
      target.tvLeftNumPropertyStatistics = null;
      target.vLeft = null;
      target.tvLeftBottomPropertyStatistics = null;
      target.tvRightNumPropertyStatistics = null;
      target.vRight = null;
      target.tvRightBottomPropertyStatistics = null;
      target.ivLeft = null;
      target.ivRight = null;

      // The listener captures the target, so it is removed before the reference is dropped.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      // Clearing the target is what makes any later unbind call hit the guard above.
      this.target = null;
    }
  }
}
