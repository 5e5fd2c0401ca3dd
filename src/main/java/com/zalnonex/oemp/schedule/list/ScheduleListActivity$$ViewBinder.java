/*
 * Binds the schedule list screen's six view fields to views found in source by ID, and clears them
 * again on unbind. bind creates an InnerUnbinder whose constructor does every lookup. The returned
 * Unbinder keeps the target until unbind is called, which may happen only once.
 */
package com.zalnonex.oemp.schedule.list;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class ScheduleListActivity$$ViewBinder<T extends ScheduleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the constructor, so the fields are already set when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing view, or one of another type, fails the bind, and the
      // quoted field name goes into that error's message.
      target.ivToolbarBack = finder.findRequiredViewAsType(source, R.id.iv_schedule_list_back, "field 'ivToolbarBack'", ImageView.class);
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_schedule_list_title, "field 'tvToolbarTitle'", TextView.class);
      target.ivToolbarSearch = finder.findRequiredViewAsType(source, R.id.iv_schedule_list_search, "field 'ivToolbarSearch'", ImageView.class);
      target.xrvScheduleList = finder.findRequiredViewAsType(source, R.id.xrv_schedule_list, "field 'xrvScheduleList'", XRecyclerView.class);
      target.ivEmptyScheduleList = finder.findRequiredViewAsType(source, R.id.iv_empty_schedule_list, "field 'ivEmptyScheduleList'", ImageView.class);
      target.tvEmptyScheduleList = finder.findRequiredViewAsType(source, R.id.tv_empty_schedule_list, "field 'tvEmptyScheduleList'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.ivToolbarSearch = null;
      target.xrvScheduleList = null;
      target.ivEmptyScheduleList = null;
      target.tvEmptyScheduleList = null;

      // Dropping the reference marks this unbinder as used, so it no longer holds the activity.
      this.target = null;
    }
  }
}
