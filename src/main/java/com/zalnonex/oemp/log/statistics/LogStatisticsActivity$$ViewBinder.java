/*
 * Binds the statistics activity's layout views into its fields and wires four of them to its click
 * handlers. bind passes the finder, the activity and the view source to InnerUnbinder, whose
 * constructor does every lookup, field assignment and listener setup at once. The unbinder keeps
 * the four clickable views so that unbind can clear both the activity's fields and those
 * listeners. It must be called at most once per bind: a second call finds target null and throws.
 */
package com.zalnonex.oemp.log.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;

/**
 * The type bound ties the binder to the activity or a subclass, so its package-private view fields
 * and handler methods can be set and called directly.
 */
public class LogStatisticsActivity$$ViewBinder<T extends com.zalnonex.oemp.log.statistics.LogStatisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, and the returned object is the only handle that can later
    // undo this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target becomes null once
   * unbound, which marks the binding as cleared.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.log.statistics.LogStatisticsActivity> implements Unbinder {
    protected T target;

    /**
     * The back button view, kept only so unbind can detach its click listener.
     */
    private View view2131298045;

    /**
     * The view stored as ivSearch, kept only so unbind can detach its click listener.
     */
    private View view2131301582;

    /**
     * The left tab layout, kept only so unbind can detach its click listener.
     */
    private View view2131299459;

    /**
     * The right tab layout, kept only so unbind can detach its click listener.
     */
    private View view2131299461;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails, with the description string in its message, if the id is absent
      // from the source, so a missing view surfaces at bind time rather than as a later null
      // field.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onIvToolbarBackClicked'");
      // castView checks that the found view fits ImageView and again names the field if it does
      // not.
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debounced listener forwards the click to the activity; the anonymous class captures
      // target, which is why unbind must remove it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onIvToolbarBackClicked();
        }
      });
      // findRequiredViewAsType combines lookup and cast for views that need no listener.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_toolbar_all_log_statistics, "field 'ivSearch' and method 'onIvSearchClicked'");
      // This id is cast to ImageView, so the layout must declare it as an ImageView or a subclass,
      // or binding fails here.
      target.ivSearch = (ImageView) finder.castView(view, R.id.tv_toolbar_all_log_statistics, "field 'ivSearch'");
      view2131301582 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onIvSearchClicked();
        }
      });
      target.cvCalendar = finder.findRequiredViewAsType(source, R.id.cv_log_statistics_calendar, "field 'cvCalendar'", CalendarView.class);
      target.tvUncommit = finder.findRequiredViewAsType(source, R.id.tv_log_statistics_uncommit, "field 'tvUncommit'", TextView.class);
      target.tvUncommitNum = finder.findRequiredViewAsType(source, R.id.tv_log_statistics_uncommit_num, "field 'tvUncommitNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_log_statistics_left, "field 'rlLeft' and method 'onRlLeftClicked'");
      target.rlLeft = (RelativeLayout) finder.castView(view, R.id.rl_log_statistics_left, "field 'rlLeft'");
      view2131299459 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRlLeftClicked();
        }
      });
      target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_log_statistics_commit, "field 'tvCommit'", TextView.class);
      target.tvCommitNum = finder.findRequiredViewAsType(source, R.id.tv_log_statistics_commit_num, "field 'tvCommitNum'", TextView.class);
      target.rlNodata = finder.findRequiredViewAsType(source, R.id.rl_log_statistics_nodata, "field 'rlNodata'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.rl_log_statistics_right, "field 'rlRight' and method 'onRlRightClicked'");
      target.rlRight = (RelativeLayout) finder.castView(view, R.id.rl_log_statistics_right, "field 'rlRight'");
      view2131299461 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRlRightClicked();
        }
      });
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_log_statistics_list, "field 'rvList'", RecyclerView.class);
      target.rvCommitList = finder.findRequiredViewAsType(source, R.id.rv_log_statistics_commit_list, "field 'rvCommitList'", RecyclerView.class);
      target.layoutCalendarContent = finder.findRequiredViewAsType(source, R.id.layout_log_statistics_calendar_content, "field 'layoutCalendarContent'", LinearLayout.class);
      target.layoutCalendar = finder.findRequiredViewAsType(source, R.id.layout_log_statistics_calendar, "field 'layoutCalendar'", CalendarLayout.class);
      target.tvLogStatisticsNodata = finder.findRequiredViewAsType(source, R.id.tv_log_statistics_nodata, "field 'tvLogStatisticsNodata'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: target is nulled at the end, so repeated calls throw here
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the old view hierarchy be collected even while the activity object
      // lives on.
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.ivSearch = null;
      target.cvCalendar = null;
      target.tvUncommit = null;
      target.tvUncommitNum = null;
      target.rlLeft = null;
      target.tvCommit = null;
      target.tvCommitNum = null;
      target.rlNodata = null;
      target.rlRight = null;
      target.rvList = null;
      target.rvCommitList = null;
      target.layoutCalendarContent = null;
      target.layoutCalendar = null;
      target.tvLogStatisticsNodata = null;

      // Removing the listener drops the anonymous callback that references the activity; the
      // stored view is nulled next so the unbinder holds nothing either.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131301582.setOnClickListener(null);
      view2131301582 = null;
      view2131299459.setOnClickListener(null);
      view2131299459 = null;
      view2131299461.setOnClickListener(null);
      view2131299461 = null;

      // Marks the binding as cleared for the guard at the top of unbind.
      this.target = null;
    }
  }
}
