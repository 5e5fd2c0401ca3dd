/*
 * Connects PropertyClassifyActivity's view fields to the views of its layout, and sends clicks on
 * the back icon, the commit button and the toolbar operation text to the activity's onViewClicked.
 * bind only creates an InnerUnbinder, and its constructor does every lookup and listener setup in
 * one pass. The unbinder keeps the target and the three clickable views because unbind needs them
 * to null the fields, detach the listeners and mark itself cleared. A second unbind call throws.
 */
package com.zalnonex.oemp.property.classify;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

@SuppressWarnings({"unchecked", "SpellCheckingInspection"})
public class PropertyClassifyActivity$$ViewBinder<T extends PropertyClassifyActivity> implements ViewBinder<T> {
    // Each call builds a new InnerUnbinder, so the binding happens at once. The returned object is
    // the one the activity must later call unbind on.
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PropertyClassifyActivity> implements Unbinder {
        /**
         * Set in the constructor and nulled at the end of unbind. A null value is how unbind
         * detects that it has already run.
         */
        protected T target;

        /**
         * These three views are kept only so unbind can remove the click listeners attached in the
         * constructor. The other views are reached only through the target's fields.
         */
        private View view2131298045;
        private View view2131296540;
        private View view2131301590;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is absent from the layout, and the description
            // string names the field in that failure. The AsType variant also casts the view to
            // the given class.
            target.llIfEmpty = finder.findRequiredViewAsType(source, R.id.ll_if_empty, "field 'llIfEmpty'", LinearLayout.class);
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            // A view that also has a click handler is found once as a plain View and kept for
            // unbind. It is then cast separately for the target field.
            view2131298045 = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
            target.ivToolbarBack = finder.castView(view2131298045, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
            // The debouncing listener drops a click that arrives right after another, so a quick
            // double tap cannot, for example, commit or open the editing screen twice.
            view2131298045.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clicked) {
                            target.onViewClicked(clicked);
                        }
                    });
            target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
            target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
            target.xrvPropertyClassify = finder.findRequiredViewAsType(source, R.id.xrv_property_classify, "field 'xrvPropertyClassify'", XRecyclerView.class);
            target.svChooseRelevanceContacts = finder.findRequiredViewAsType(source, R.id.sv_choose_relevance_contacts, "field 'svChooseRelevanceContacts'", NestedScrollView.class);
            target.tvTitlePropertyClassify = finder.findRequiredViewAsType(source, R.id.tv_title_property_classify, "field 'tvTitlePropertyClassify'", TextView.class);
            target.tvCountPropertyClassify = finder.findRequiredViewAsType(source, R.id.tv_count_property_classify, "field 'tvCountPropertyClassify'", TextView.class);
            view2131296540 = finder.findRequiredView(source, R.id.btn_commit_property_classify, "field 'btnCommitPropertyClassify' and method 'onViewClicked'");
            target.btnCommitPropertyClassify = finder.castView(view2131296540, R.id.btn_commit_property_classify, "field 'btnCommitPropertyClassify'");
            // The commit button goes to the same onViewClicked, which tells the three views apart
            // by their id.
            view2131296540.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clicked) {
                            target.onViewClicked(clicked);
                        }
                    });
            target.rlChooseRelevanceInfoBar = finder.findRequiredViewAsType(source, R.id.rl_choose_relevance_info_bar, "field 'rlChooseRelevanceInfoBar'", RelativeLayout.class);
            view2131301590 = finder.findRequiredView(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation' and method 'onViewClicked'");
            target.tvToolbarOperation = finder.castView(view2131301590, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'");
            view2131301590.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clicked) {
                            target.onViewClicked(clicked);
                        }
                    });
            target.ivSearchPropertyClassify = finder.findRequiredViewAsType(source, R.id.iv_search_property_classify, "field 'ivSearchPropertyClassify'", ImageView.class);
            target.etSearchPropertyClassify = finder.findRequiredViewAsType(source, R.id.et_search_property_classify, "field 'etSearchPropertyClassify'", EditText.class);
            target.llSearchPropertyClassify = finder.findRequiredViewAsType(source, R.id.ll_search_property_classify, "field 'llSearchPropertyClassify'", LinearLayout.class);
            target.rvRoutePropertyClassify = finder.findRequiredViewAsType(source, R.id.rv_route_property_classify, "field 'rvRoutePropertyClassify'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, because target and the stored views are already null
            // by then.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llIfEmpty = null;
            target.viewStatusBar = null;
            target.ivToolbarBack = null;
            target.tvToolbarTitle = null;
            target.tbToolbar = null;
            target.xrvPropertyClassify = null;
            target.svChooseRelevanceContacts = null;
            target.tvTitlePropertyClassify = null;
            target.tvCountPropertyClassify = null;
            target.btnCommitPropertyClassify = null;
            target.rlChooseRelevanceInfoBar = null;
            target.tvToolbarOperation = null;
            target.ivSearchPropertyClassify = null;
            target.etSearchPropertyClassify = null;
            target.llSearchPropertyClassify = null;
            target.rvRoutePropertyClassify = null;

            // Each anonymous listener captures target, so it is removed to cut the link from the
            // view back to the activity before the reference is dropped.
            view2131298045.setOnClickListener(null);
            view2131298045 = null;
            view2131296540.setOnClickListener(null);
            view2131296540 = null;
            view2131301590.setOnClickListener(null);
            view2131301590 = null;

            // Cleared last, so the guard above triggers on any later call.
            this.target = null;
        }
    }
}
