/*
 * Binds and clears the five view fields of TaskDetailRvAdapter.ViewHolder. bind returns an
 * InnerUnbinder whose constructor looks up each view by its id in source; unbind later sets those
 * fields and its own target reference back to null.
 */
package com.zalnonex.oemp.task.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class TaskDetailRvAdapter$ViewHolder$$ViewBinder<T extends TaskDetailRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskDetailRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails when the id is not found or the view has another type, and the
     * quoted field name goes into that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_reason_item_taskdetail, "field 'ivIcon'", ImageView.class);
      target.tvNameType = finder.findRequiredViewAsType(source, R.id.tv_reason_item_name_taskdetail, "field 'tvNameType'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason_item_reason_taskdetail, "field 'tvReason'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_reason_item_time_taskdetail, "field 'tvTime'", TextView.class);
      // This field is a plain View, so findRequiredView is used with no type check.
      target.view = finder.findRequiredView(source, R.id.view_item_reason_taskdetail, "field 'view'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.tvNameType = null;
      target.tvReason = null;
      target.tvTime = null;
      target.view = null;

      this.target = null;
    }
  }
}
