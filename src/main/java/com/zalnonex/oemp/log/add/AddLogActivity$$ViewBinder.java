/*
 * Binds ten view fields of AddLogActivity to their layout views by id and later clears them. bind
 * hands the work to an InnerUnbinder: its constructor does every lookup, and its unbind sets the
 * same fields back to null.
 */
package com.zalnonex.oemp.log.add;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class AddLogActivity$$ViewBinder<T extends AddLogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder keeps the target so that unbind can later null the fields it
        // filled.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity between bind and unbind. A null target marks the bindings as already
     * released.
     */
    protected static class InnerUnbinder<T extends AddLogActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required. findRequiredViewAsType throws if source has no view with
            // the id or the view is not of the given class, and the quoted field name goes into
            // that error message.
            target.ivAddLogBack = finder.findRequiredViewAsType(source, R.id.iv_add_log_back, "field 'ivAddLogBack'", ImageView.class);
            target.tvRelationTasks = finder.findRequiredViewAsType(source, R.id.tv_relation_tasks, "field 'tvRelationTasks'", TextView.class);
            target.tvAddLogTitle = finder.findRequiredViewAsType(source, R.id.tv_add_log_title, "field 'tvAddLogTitle'", TextView.class);
            target.btnNoAddNotask = finder.findRequiredViewAsType(source, R.id.btn_no_add_notask, "field 'btnNoAddNotask'", Button.class);
            target.btnCommitAddNotask = finder.findRequiredViewAsType(source, R.id.btn_commit_add_notask, "field 'btnCommitAddNotask'", Button.class);
            target.reCreateTaskBlue = finder.findRequiredViewAsType(source, R.id.re_create_task_blue, "field 'reCreateTaskBlue'", RelativeLayout.class);
            target.reCreateTaskWhite = finder.findRequiredViewAsType(source, R.id.re_create_task_white, "field 'reCreateTaskWhite'", RelativeLayout.class);
            target.reCreateNotaskBlue = finder.findRequiredViewAsType(source, R.id.re_create_notask_blue, "field 'reCreateNotaskBlue'", RelativeLayout.class);
            target.reCreateNotaskWhite = finder.findRequiredViewAsType(source, R.id.re_create_notask_white, "field 'reCreateNotaskWhite'", RelativeLayout.class);
            // This field is filled from the layout_add_task_log_detail_big id, not from an id that
            // matches the field name.
            target.layoutAddTaskLogDetail = finder.findRequiredViewAsType(source, R.id.layout_add_task_log_detail_big, "field 'layoutAddTaskLogDetail'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws instead of clearing the fields again, because the first
            // call dropped the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivAddLogBack = null;
            target.tvRelationTasks = null;
            target.tvAddLogTitle = null;
            target.btnNoAddNotask = null;
            target.btnCommitAddNotask = null;
            target.reCreateTaskBlue = null;
            target.reCreateTaskWhite = null;
            target.reCreateNotaskBlue = null;
            target.reCreateNotaskWhite = null;
            target.layoutAddTaskLogDetail = null;

            // Dropping the reference releases the activity and arms the check above for any later
            // call.
            this.target = null;
        }
    }
}
