/*
 * Binds the FormLinkProjectActivity layout's views into the activity's fields and wires its back
 * and commit buttons to their handlers. bind() builds an InnerUnbinder, whose constructor does
 * every lookup through the Finder against the given source. Required lookups fail when an id is
 * absent, using the quoted description in the message. The unbinder keeps the two clickable views
 * so unbind() can detach their listeners. unbind() may run once only, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.zalnonex.oemp.task.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class FormLinkProjectActivity$$ViewBinder<T extends FormLinkProjectActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder is the only handle that can undo these bindings, so the caller
        // must keep it to release the views later.
        return new FormLinkProjectActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the bound target and the two views that received click listeners, so that unbind can
     * clear both the fields and the listeners.
     */
    protected static class InnerUnbinder<T extends FormLinkProjectActivity> implements Unbinder {
        protected T target;

        /**
         * Back-button view, kept so that its listener can be removed in unbind.
         */
        private View view2131297635;

        /**
         * Commit-button view, kept for the same reason.
         */
        private View view2131296633;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView followed by castView is used here instead of findRequiredViewAsType
            // because the raw view is also needed to attach a listener and to store for unbind.
            view = finder.findRequiredView(source, R.id.iv_back_task_project, "field 'ivBack' and method 'onIvBackClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back_task_project, "field 'ivBack'");
            view2131297635 = view;
            // DebouncingOnClickListener ignores further clicks until it re-enables itself on the
            // main thread, so a rapid double tap runs onIvBackClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onIvBackClicked();
                }
            });
            // Each remaining field is found and type-checked in a single call, so a view of the
            // wrong class fails here at bind time rather than at first use.
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_task_project_search, "field 'etSearch'", EditText.class);
            target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_task_project_search, "field 'tvSearch'", TextView.class);
            target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_task_project_search, "field 'llSearch'", LinearLayout.class);
            target.cbNotLink = finder.findRequiredViewAsType(source, R.id.cb_task_project_not_link, "field 'cbNotLink'", RadioButton.class);
            target.llNotLink = finder.findRequiredViewAsType(source, R.id.ll_task_project_not_link, "field 'llNotLink'", LinearLayout.class);
            target.tvGroup = finder.findRequiredViewAsType(source, R.id.tv_task_project_group, "field 'tvGroup'", TextView.class);
            target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_task_project_choose_num, "field 'tvChoose'", TextView.class);
            target.llGroup = finder.findRequiredViewAsType(source, R.id.ll_task_project_group, "field 'llGroup'", LinearLayout.class);
            target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_task_project_top, "field 'rlTop'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.btn_task_project_commit, "field 'btnCommit' and method 'onBtnCommitClicked'");
            target.btnCommit = finder.castView(view, R.id.btn_task_project_commit, "field 'btnCommit'");
            view2131296633 = view;
            // Uses the same debounced wiring for commit, whose handler returns the chosen project
            // to the caller.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBtnCommitClicked();
                }
            });
            target.rvCenter = finder.findRequiredViewAsType(source, R.id.rv_task_project_center, "field 'rvCenter'", RecyclerView.class);
            target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_task_project_bottom, "field 'rlBottom'", RelativeLayout.class);
            target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_task_project_all, "field 'rlAll'", RelativeLayout.class);
            target.rl = finder.findRequiredViewAsType(source, R.id.rl_task_project, "field 'rl'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind is rejected loudly rather than ignored.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After these fields are nulled, any later use of them in the activity will hit null.
            target.ivBack = null;
            target.etSearch = null;
            target.tvSearch = null;
            target.llSearch = null;
            target.cbNotLink = null;
            target.llNotLink = null;
            target.tvGroup = null;
            target.tvChoose = null;
            target.llGroup = null;
            target.rlTop = null;
            target.btnCommit = null;
            target.rvCenter = null;
            target.rlBottom = null;
            target.rlAll = null;
            target.rl = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // anonymous classes that capture target.
            view2131297635.setOnClickListener(null);
            view2131297635 = null;
            view2131296633.setOnClickListener(null);
            view2131296633 = null;

            // Clearing target last marks this unbinder as spent for the check at the top.
            this.target = null;
        }
    }
}
