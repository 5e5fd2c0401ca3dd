/*
 * Binds the schedule activity's views. The constructor looks up each view by id in the source and
 * stores it in the activity's field. For four of them it also attaches a debounced click listener
 * that calls onViewClicked. It keeps those four views so that unbind can detach their listeners.
 * Unbind then nulls every bound field and the target, so a second unbind throws.
 */
package com.zalnonex.oemp.attendance.schedule;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;

public class AttendanceScheduleActivit$$ViewBinder<T extends AttendanceScheduleActivit> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder holds the target and the clickable views until its unbind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings of one target; a null target field marks that the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AttendanceScheduleActivit> implements Unbinder {
    protected T target;

    /**
     * Holds the back-button view so unbind can remove its click listener; the next three fields do
     * the same for the title, previous-month and next-month views.
     */
    private View view2131298045;

    private View view2131301592;

    private View view2131297598;

    private View view2131297596;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that gets a click listener, because that view must be both cast into
      // a field and remembered here.
      View view;
      // The description string goes into the error raised when the id is not in the layout, naming
      // both the field and the click method.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before the last handled one
      // settles, so rapid taps run onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in a single call.
      target.tvRest = finder.findRequiredViewAsType(source, R.id.tv_attendance_schedule_rest, "field 'tvRest'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onViewClicked'");
      target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
      view2131301592 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_attendance_schedule_previous_month, "field 'ivPreviousMonth' and method 'onViewClicked'");
      target.ivPreviousMonth = finder.castView(view, R.id.iv_attendance_schedule_previous_month, "field 'ivPreviousMonth'");
      view2131297598 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvNowMonth = finder.findRequiredViewAsType(source, R.id.tv_attendance_schedule_now_month, "field 'tvNowMonth'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_attendance_schedule_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
      target.ivNextMonth = finder.castView(view, R.id.iv_attendance_schedule_next_month, "field 'ivNextMonth'");
      view2131297596 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cvCalendar = finder.findRequiredViewAsType(source, R.id.cv_attendance_schedule_calendar, "field 'cvCalendar'", CalendarView.class);
      target.llCard = finder.findRequiredViewAsType(source, R.id.ll_attendance_schedule_card, "field 'llCard'", LinearLayout.class);
      target.clCalendarLayout = finder.findRequiredViewAsType(source, R.id.cl_attendance_schedule_calendarLayout, "field 'clCalendarLayout'", CalendarLayout.class);
      // The status bar placeholder stays a plain View, so no cast is needed.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.ivColor = finder.findRequiredViewAsType(source, R.id.iv_include_attendance_color, "field 'ivColor'", ImageView.class);
      target.tvDay = finder.findRequiredViewAsType(source, R.id.tv_include_attendance_day, "field 'tvDay'", TextView.class);
      target.tvAtten = finder.findRequiredViewAsType(source, R.id.tv_include_attendance_atten, "field 'tvAtten'", TextView.class);
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_include_attendance_times, "field 'tvTimes'", TextView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_attendance_schedule_tip, "field 'tvTip'", TextView.class);
      target.cvNone = finder.findRequiredViewAsType(source, R.id.cv_attendance_schedule_none, "field 'cvNone'", CardView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise reach the already-nulled click
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivToolbarBack = null;
      target.tvRest = null;
      target.tvToolbarTitle = null;
      target.ivPreviousMonth = null;
      target.tvNowMonth = null;
      target.ivNextMonth = null;
      target.cvCalendar = null;
      target.llCard = null;
      target.clCalendarLayout = null;
      target.viewStatusBar = null;
      target.tbToolbar = null;
      target.ivColor = null;
      target.tvDay = null;
      target.tvAtten = null;
      target.tvTimes = null;
      target.tvTip = null;
      target.cvNone = null;

      // Listeners are removed before the views are dropped, so the anonymous listeners no longer
      // reference the target.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131301592.setOnClickListener(null);
      view2131301592 = null;
      view2131297598.setOnClickListener(null);
      view2131297598 = null;
      view2131297596.setOnClickListener(null);
      view2131297596 = null;

      // Clearing the target last makes any later unbind hit the guard above.
      this.target = null;
    }
  }
}
