/*
 * Connects the screen activity's view fields to the views in its layout, looking each one up by id
 * when binding is created. It also gives the back, reset and commit views debounced click
 * listeners that all call the activity's onViewClicked. bind hands the work to an InnerUnbinder,
 * which keeps the target and the three clickable views so that unbind can later null every field
 * and remove every listener. unbind must follow a successful bind and may run only once.
 */
package com.zalnonex.oemp.myproprety.screen;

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
import com.zalnonex.oemp.view.MatchGridView;

/**
 * bind does no lookups itself: the InnerUnbinder constructor resolves and assigns every view at
 * once, and the returned object is the only way to undo that.
 */
public class MyPropertyListScreenActivity$$ViewBinder<T extends MyPropertyListScreenActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three clicked views between bind and unbind; a null target marks
     * that unbinding has already run.
     */
    protected static class InnerUnbinder<T extends MyPropertyListScreenActivity> implements Unbinder {
        protected T target;

        /**
         * Kept separately from target.ivBackPropertyScreen so the listener can still be removed
         * after unbind has cleared the target's field.
         */
        private View ivBackView;

        private View btnResetView;

        private View btnCommitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // A "required" lookup throws if the id is missing from the source, and the description
            // string names the field in that error.
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            View view;
            // The view is fetched once as a plain View, type-checked by castView, and the same
            // object receives the listener, so the field and the click source are one view.
            view = finder.findRequiredView(source, R.id.iv_back_property_screen, "field 'ivBackPropertyScreen' and method 'onViewClicked'");
            target.ivBackPropertyScreen = (ImageView) finder.castView(view, R.id.iv_back_property_screen, "field 'ivBackPropertyScreen'");
            ivBackView = view;
            // The debouncing listener drops extra clicks that arrive in quick succession, so a
            // double tap on back does not call finish twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All three listeners pass their own view, and the activity tells them apart
                    // by id.
                    target.onViewClicked(p0);
                }
            });
            target.etSearchPropertyScreen = finder.findRequiredViewAsType(source, R.id.et_search_property_screen, "field 'etSearchPropertyScreen'", EditText.class);
            target.llSearchPropertyScreen = finder.findRequiredViewAsType(source, R.id.ll_search_property_screen, "field 'llSearchPropertyScreen'", LinearLayout.class);
            target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
            target.gvStatePropertyScreen = finder.findRequiredViewAsType(source, R.id.gv_state_property_screen, "field 'gvStatePropertyScreen'", MatchGridView.class);
            target.llContainerProjectFilter = finder.findRequiredViewAsType(source, R.id.ll_container_project_filter, "field 'llContainerProjectFilter'", LinearLayout.class);
            target.tvClassifyPropertyScreen = finder.findRequiredViewAsType(source, R.id.tv_classify_property_screen, "field 'tvClassifyPropertyScreen'", TextView.class);
            target.gvClassifyPropertyScreen = finder.findRequiredViewAsType(source, R.id.gv_classify_property_screen, "field 'gvClassifyPropertyScreen'", MatchGridView.class);
            view = finder.findRequiredView(source, R.id.btn_reset_property_screen, "field 'btnResetPropertyScreen' and method 'onViewClicked'");
            target.btnResetPropertyScreen = (Button) finder.castView(view, R.id.btn_reset_property_screen, "field 'btnResetPropertyScreen'");
            btnResetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_commit_property_screen, "field 'btnCommitPropertyScreen' and method 'onViewClicked'");
            target.btnCommitPropertyScreen = (Button) finder.castView(view, R.id.btn_commit_property_screen, "field 'btnCommitPropertyScreen'");
            btnCommitView = view;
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
            // A second unbind finds target already null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.viewStatusBar = null;
            target.ivBackPropertyScreen = null;
            target.etSearchPropertyScreen = null;
            target.llSearchPropertyScreen = null;
            target.tbToolbar = null;
            target.gvStatePropertyScreen = null;
            target.llContainerProjectFilter = null;
            target.tvClassifyPropertyScreen = null;
            target.gvClassifyPropertyScreen = null;
            target.btnResetPropertyScreen = null;
            target.btnCommitPropertyScreen = null;

            // Listeners are removed through the saved views because the matching target fields
            // were already set to null above.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            btnResetView.setOnClickListener(null);
            btnResetView = null;
            btnCommitView.setOnClickListener(null);
            btnCommitView = null;

            // Cleared last, so a later unbind hits the check at the top.
            this.target = null;
        }
    }
}
