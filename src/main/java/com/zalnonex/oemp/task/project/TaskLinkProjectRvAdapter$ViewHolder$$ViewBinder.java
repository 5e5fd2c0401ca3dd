/*
 * Connects a TaskLinkProjectRvAdapter.ViewHolder to its row layout. bind creates an unbinder that
 * at once looks up the five row views by ID and stores them in the holder's fields, and unbind
 * later sets those fields back to null.
 */
package com.zalnonex.oemp.task.project;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class TaskLinkProjectRvAdapter$ViewHolder$$ViewBinder<T extends TaskLinkProjectRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskLinkProjectRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, and the quoted field name identifies the holder field
      // in the error raised when a view is absent or of another type.
      target.rbItem = finder.findRequiredViewAsType(source, R.id.rb_item_task_project, "field 'rbItem'", RadioButton.class);
      target.tvItemName = finder.findRequiredViewAsType(source, R.id.tv_item_task_project_name, "field 'tvItemName'", TextView.class);
      target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tv_item_task_project_num, "field 'tvItemNum'", TextView.class);
      target.ivItemTonext = finder.findRequiredViewAsType(source, R.id.iv_item_task_project_tonext, "field 'ivItemTonext'", ImageView.class);
      target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item_task_project, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbItem = null;
      target.tvItemName = null;
      target.tvItemNum = null;
      target.ivItemTonext = null;
      target.rlItem = null;

      this.target = null;
    }
  }
}
