/*
 * Binds LinkTaskActivity's view fields to the views in its layout and clears them again. bind
 * creates an InnerUnbinder, whose constructor looks up each of the fourteen ids in source and
 * stores the view in the matching field of the target. unbind sets those same fourteen fields to
 * null and forgets the target, so it can run only once per bind. The field list here must match
 * the activity's @BindView fields one for one. A field added in only one place is either never set
 * or never cleared on unbind.
 */
package com.zalnonex.oemp.log.add;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class LinkTaskActivity$$ViewBinder<T extends LinkTaskActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind call returns a fresh unbinder. All view lookups happen in its constructor, so
        // the fields are set before this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LinkTaskActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the target so that unbind can clear the same fields later.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType finds the view by id in source and casts it to the given
            // class. If the view is missing or of the wrong type it throws, and the quoted text
            // names the field in that message.
            target.ivToolbarBack = finder.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
            target.etChooseTaskSearch = finder.findRequiredViewAsType(source, R.id.et_choose_task_search, "field 'etChooseTaskSearch'", EditText.class);
            target.ivChooseTaskSearch = finder.findRequiredViewAsType(source, R.id.iv_choose_task_search, "field 'ivChooseTaskSearch'", ImageView.class);
            target.ivNotaskChoose = finder.findRequiredViewAsType(source, R.id.iv_notask_choose, "field 'ivNotaskChoose'", ImageView.class);
            target.ivTaskChoose = finder.findRequiredViewAsType(source, R.id.iv_task_choose, "field 'ivTaskChoose'", ImageView.class);
            target.re_task_choose = finder.findRequiredViewAsType(source, R.id.re_task_choose, "field 're_task_choose'", RelativeLayout.class);
            target.reTaskType = finder.findRequiredViewAsType(source, R.id.re_task_type, "field 'reTaskType'", RecyclerView.class);
            target.btnCommitTaskType = finder.findRequiredViewAsType(source, R.id.btn_commit_task_type, "field 'btnCommitTaskType'", Button.class);
            target.card_choose_notask = finder.findRequiredViewAsType(source, R.id.card_choose_notask, "field 'card_choose_notask'", CardView.class);
            target.nesLogTask = finder.findRequiredViewAsType(source, R.id.nes_log_task, "field 'nesLogTask'", NestedScrollView.class);
            target.reTaskTypeSearch = finder.findRequiredViewAsType(source, R.id.re_task_type_search, "field 'reTaskTypeSearch'", RecyclerView.class);
            target.nesLogTaskSerch = finder.findRequiredViewAsType(source, R.id.nes_log_task_serch, "field 'nesLogTaskSerch'", NestedScrollView.class);
            target.task_card_view = finder.findRequiredViewAsType(source, R.id.task_card_view, "field 'task_card_view'", CardView.class);
            target.lin_none_task = finder.findRequiredViewAsType(source, R.id.lin_none_task, "field 'lin_none_task'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and fails here instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivToolbarBack = null;
            target.etChooseTaskSearch = null;
            target.ivChooseTaskSearch = null;
            target.ivNotaskChoose = null;
            target.ivTaskChoose = null;
            target.re_task_choose = null;
            target.reTaskType = null;
            target.btnCommitTaskType = null;
            target.card_choose_notask = null;
            target.nesLogTask = null;
            target.reTaskTypeSearch = null;
            target.nesLogTaskSerch = null;
            target.task_card_view = null;
            target.lin_none_task = null;
            // Dropping the reference stops the unbinder from keeping the activity reachable and
            // makes any later unbind throw.
            this.target = null;
        }
    }
}
