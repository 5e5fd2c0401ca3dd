/*
 * Connects ProjectFilterActivity's view fields to the views in its layout and routes clicks on
 * five of them to onViewClicked. The InnerUnbinder constructor finds each view by id, casts it to
 * the field's type and, for clickable views, keeps the view in a private field and gives it a
 * click listener. unbind reverses this once: it nulls the activity's fields, removes the listeners
 * and clears target. Calling unbind a second time throws IllegalStateException.
 */
package com.zalnonex.oemp.project.filter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;

public class ProjectFilterActivity$$ViewBinder<T extends ProjectFilterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor; the returned object is what the
        // caller later uses to unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProjectFilterActivity> implements Unbinder {
        /**
         * Set to null by unbind, which is how a repeated unbind is detected.
         */
        protected T target;

        /**
         * The clickable views are kept separately so their listeners can still be removed after
         * the activity's fields are nulled.
         */
        private View tvTypeProjectFilterView;
        private View tvDepartmentProjectFilterView;
        private View btnResetProjectFilterView;
        private View btnCommitProjectFilterView;
        private View ivProjectFilterBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string names the field, and the method where one is bound, for the
            // error raised when a required view is missing from the layout.
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            // findRequiredView plus castView is used where the raw view is needed twice: once cast
            // into the field, and again to receive the click listener.
            View view = finder.findRequiredView(source, R.id.iv_project_filter_back, "field 'ivProjectFilterBack' and method 'onViewClicked'");
            target.ivProjectFilterBack = (ImageView) finder.castView(view, R.id.iv_project_filter_back, "field 'ivProjectFilterBack'");
            ivProjectFilterBackView = view;
            // DebouncingOnClickListener ignores further taps until the current click has been
            // handled, so rapid repeated taps call onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvProjectFilterTitle = finder.findRequiredViewAsType(source, R.id.tv_project_filter_title, "field 'tvProjectFilterTitle'", TextView.class);
            // Cast to android.widget.Toolbar, matching the type of the activity's field.
            target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
            target.etSearchProjectFilter = finder.findRequiredViewAsType(source, R.id.et_search_project_filter, "field 'etSearchProjectFilter'", EditText.class);
            target.llSearchProjectFilter = finder.findRequiredViewAsType(source, R.id.ll_search_project_filter, "field 'llSearchProjectFilter'", LinearLayout.class);
            // The same local view variable is reused for each clickable view after its reference
            // has been saved in a field.
            view = finder.findRequiredView(source, R.id.tv_type_project_filter, "field 'tvTypeProjectFilter' and method 'onViewClicked'");
            target.tvTypeProjectFilter = (FormSelectTextView) finder.castView(view, R.id.tv_type_project_filter, "field 'tvTypeProjectFilter'");
            tvTypeProjectFilterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_department_project_filter, "field 'tvDepartmentProjectFilter' and method 'onViewClicked'");
            target.tvDepartmentProjectFilter = (FormSelectTextView) finder.castView(view, R.id.tv_department_project_filter, "field 'tvDepartmentProjectFilter'");
            tvDepartmentProjectFilterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llContainerProjectFilter = finder.findRequiredViewAsType(source, R.id.ll_container_project_filter, "field 'llContainerProjectFilter'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.btn_reset_project_filter, "field 'btnResetProjectFilter' and method 'onViewClicked'");
            target.btnResetProjectFilter = (Button) finder.castView(view, R.id.btn_reset_project_filter, "field 'btnResetProjectFilter'");
            btnResetProjectFilterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_commit_project_filter, "field 'btnCommitProjectFilter' and method 'onViewClicked'");
            target.btnCommitProjectFilter = (Button) finder.castView(view, R.id.btn_commit_project_filter, "field 'btnCommitProjectFilter'");
            btnCommitProjectFilterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second call, since target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewStatusBar = null;
            target.ivProjectFilterBack = null;
            target.tvProjectFilterTitle = null;
            target.tbToolbar = null;
            target.etSearchProjectFilter = null;
            target.llSearchProjectFilter = null;
            target.tvTypeProjectFilter = null;
            target.tvDepartmentProjectFilter = null;
            target.llContainerProjectFilter = null;
            target.btnResetProjectFilter = null;
            target.btnCommitProjectFilter = null;

            // Removing the listeners drops the anonymous classes that reference the activity
            // through target.
            ivProjectFilterBackView.setOnClickListener(null);
            ivProjectFilterBackView = null;
            tvTypeProjectFilterView.setOnClickListener(null);
            tvTypeProjectFilterView = null;
            tvDepartmentProjectFilterView.setOnClickListener(null);
            tvDepartmentProjectFilterView = null;
            btnResetProjectFilterView.setOnClickListener(null);
            btnResetProjectFilterView = null;
            btnCommitProjectFilterView.setOnClickListener(null);
            btnCommitProjectFilterView = null;

            this.target = null;
        }
    }
}
