/*
 * Binds the eight views of the schedule screen-result activity and clears them again. bind creates
 * an InnerUnbinder whose constructor finds each view by id in source and writes it into the
 * activity's package-visible fields, so the fields are usable only after bind returns. unbind sets
 * the same fields back to null and can run only once per binding.
 */
package com.zalnonex.oemp.schedule.screenresult;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class ScheduleScreenResultActivity$$ViewBinder<T extends ScheduleScreenResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Unbinder returned here is what the activity keeps and later calls unbind on.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleScreenResultActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source, and the quoted string
      // names the field in that error, so a layout missing any of these ids stops binding at that
      // view.
      target.ivScheduleScreenResultBack = finder.findRequiredViewAsType(source, R.id.iv_schedule_screen_result_back, "field 'ivScheduleScreenResultBack'", ImageView.class);
      target.tvKeyScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.tv_key_schedule_screen_result, "field 'tvKeyScheduleScreenResult'", TextView.class);
      target.xrvScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.xrv_schedule_screen_result, "field 'xrvScheduleScreenResult'", XRecyclerView.class);
      target.ivEmptyScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.iv_empty_schedule_screen_result, "field 'ivEmptyScheduleScreenResult'", ImageView.class);
      target.tvEmptyScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.tv_empty_schedule_screen_result, "field 'tvEmptyScheduleScreenResult'", TextView.class);
      target.tvBeginScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.tv_begin_schedule_screen_result, "field 'tvBeginScheduleScreenResult'", TextView.class);
      target.tvEndScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.tv_end_schedule_screen_result, "field 'tvEndScheduleScreenResult'", TextView.class);
      target.llConditionScheduleScreenResult = finder.findRequiredViewAsType(source, R.id.ll_condition_schedule_screen_result, "field 'llConditionScheduleScreenResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivScheduleScreenResultBack = null;
      target.tvKeyScheduleScreenResult = null;
      target.xrvScheduleScreenResult = null;
      target.ivEmptyScheduleScreenResult = null;
      target.tvEmptyScheduleScreenResult = null;
      target.tvBeginScheduleScreenResult = null;
      target.tvEndScheduleScreenResult = null;
      target.llConditionScheduleScreenResult = null;

      // Dropping target is what makes the check above fail on a repeated call.
      this.target = null;
    }
  }
}
