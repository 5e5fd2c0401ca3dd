/*
 * Binds the activity's five view fields to views found in a source by resource id, and clears them
 * again on unbind. bind creates an InnerUnbinder whose constructor does every lookup at once. The
 * returned Unbinder keeps the target until unbind nulls each field and then drops its own
 * reference.
 */
package com.zalnonex.oemp.task.share;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class TaskShareMemberActivity$$ViewBinder<T extends TaskShareMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskShareMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup uses Finder's required variants, so a layout missing one of these ids fails
      // during binding instead of leaving a null field.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.ivAppointBack = finder.findRequiredViewAsType(source, R.id.iv_appoint_back, "field 'ivAppointBack'", ImageView.class);
      target.tvAppointTitle = finder.findRequiredViewAsType(source, R.id.tv_appoint_title, "field 'tvAppointTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rvTaskShare = finder.findRequiredViewAsType(source, R.id.rv_task_share, "field 'rvTaskShare'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds the target already null and throws, so unbind must be called
      // only once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivAppointBack = null;
      target.tvAppointTitle = null;
      target.tbToolbar = null;
      target.rvTaskShare = null;

      this.target = null;
    }
  }
}
