/*
 * Binds and releases the view fields of LogDetailActivity. bind wraps the target in an
 * InnerUnbinder whose constructor looks up each of the 23 views by resource id in the given source
 * and stores it, cast to the field's type, into the matching field. unbind later sets each of
 * those same fields back to null and drops its own reference to the target, so a binder instance
 * supports one clearing pass per bind.
 */
package com.zalnonex.oemp.log.detail;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogDetailActivity$$ViewBinder<T extends com.zalnonex.oemp.log.detail.LogDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups run at once in the InnerUnbinder constructor, so every view must already be
    // present in source when bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.log.detail.LogDetailActivity> implements Unbinder {
    /**
     * Kept only so unbind can reach the fields; a null value here marks the bindings as already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: Butter Knife's finder fails with the quoted field description if
      // the id is absent or the view is not of the given class. A layout change that drops or
      // retypes one of these views therefore breaks binding here. The class argument has to match
      // the field's declared type in LogDetailActivity, for example CircleImageView for
      // civItemLogTopHeader and CardView for llItemLogTop.
      target.ivAddLogBack = finder.findRequiredViewAsType(source, R.id.iv_add_log_back, "field 'ivAddLogBack'", ImageView.class);
      target.tvAddLogTitle = finder.findRequiredViewAsType(source, R.id.tv_add_log_title, "field 'tvAddLogTitle'", TextView.class);
      target.imIconMore = finder.findRequiredViewAsType(source, R.id.im_icon_more, "field 'imIconMore'", ImageView.class);
      target.tvUp = finder.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
      target.ll_up = finder.findRequiredViewAsType(source, R.id.ll_up, "field 'll_up'", LinearLayout.class);
      target.tvUpTask = finder.findRequiredViewAsType(source, R.id.tv_up_task, "field 'tvUpTask'", TextView.class);
      target.ll_upTask = finder.findRequiredViewAsType(source, R.id.ll_up_task, "field 'll_upTask'", LinearLayout.class);
      target.reNotaskLog = finder.findRequiredViewAsType(source, R.id.re_notask_log, "field 'reNotaskLog'", RecyclerView.class);
      target.reNotaskLogUp = finder.findRequiredViewAsType(source, R.id.re_notask_log_up, "field 'reNotaskLogUp'", RecyclerView.class);
      target.retaskLog = finder.findRequiredViewAsType(source, R.id.re_task_log, "field 'retaskLog'", RecyclerView.class);
      target.retaskLogUP = finder.findRequiredViewAsType(source, R.id.re_task_log_up, "field 'retaskLogUP'", RecyclerView.class);
      target.imDown = finder.findRequiredViewAsType(source, R.id.im_down, "field 'imDown'", ImageView.class);
      target.imDownTask = finder.findRequiredViewAsType(source, R.id.im_down_task, "field 'imDownTask'", ImageView.class);
      target.reTaskBlue = finder.findRequiredViewAsType(source, R.id.re_task_blue, "field 'reTaskBlue'", RelativeLayout.class);
      target.reNotaskBlue = finder.findRequiredViewAsType(source, R.id.re_notask_blue, "field 'reNotaskBlue'", RelativeLayout.class);
      target.reNotaskWhite = finder.findRequiredViewAsType(source, R.id.re_notask_white, "field 'reNotaskWhite'", RelativeLayout.class);
      target.tvItemLogTopHeader = finder.findRequiredViewAsType(source, R.id.tv_item_log_top_header, "field 'tvItemLogTopHeader'", TextView.class);
      target.civItemLogTopHeader = finder.findRequiredViewAsType(source, R.id.civ_item_log_top_header, "field 'civItemLogTopHeader'", CircleImageView.class);
      target.tvItemLogTopName = finder.findRequiredViewAsType(source, R.id.tv_item_log_top_name, "field 'tvItemLogTopName'", TextView.class);
      target.tvItemLogTopDepart = finder.findRequiredViewAsType(source, R.id.tv_item_log_top_depart, "field 'tvItemLogTopDepart'", TextView.class);
      target.tvItemLogTopSeeall = finder.findRequiredViewAsType(source, R.id.tv_item_log_top_seeall, "field 'tvItemLogTopSeeall'", TextView.class);
      target.tvNotaskLog = finder.findRequiredViewAsType(source, R.id.tv_notask_log, "field 'tvNotaskLog'", TextView.class);
      target.llItemLogTop = finder.findRequiredViewAsType(source, R.id.ll_item_log_top, "field 'llItemLogTop'", CardView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws here, because the last step below has already
      // cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block the activity's view fields are null, so any code that reaches them after
      // unbind must not assume they are still set.
      target.ivAddLogBack = null;
      target.tvAddLogTitle = null;
      target.imIconMore = null;
      target.tvUp = null;
      target.ll_up = null;
      target.tvUpTask = null;
      target.ll_upTask = null;
      target.reNotaskLog = null;
      target.reNotaskLogUp = null;
      target.retaskLog = null;
      target.retaskLogUP = null;
      target.imDown = null;
      target.imDownTask = null;
      target.reTaskBlue = null;
      target.reNotaskBlue = null;
      target.reNotaskWhite = null;
      target.tvItemLogTopHeader = null;
      target.civItemLogTopHeader = null;
      target.tvItemLogTopName = null;
      target.tvItemLogTopDepart = null;
      target.tvItemLogTopSeeall = null;
      target.tvNotaskLog = null;
      target.llItemLogTop = null;

      // Cleared last so that the guard above rejects any repeat call.
      this.target = null;
    }
  }
}
