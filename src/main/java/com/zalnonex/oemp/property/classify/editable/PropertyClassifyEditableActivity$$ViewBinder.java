/*
 * Butter Knife binding for the editable classification screen. bind creates an InnerUnbinder whose
 * constructor looks up each view in the source by resource id, casts it and stores it in the
 * activity's fields. It also attaches debounced click listeners to the back arrow, the toolbar
 * operation text and the add text, all routed to onViewClicked. The unbinder keeps its own
 * references to those three clickable views so that unbind can detach their listeners after the
 * activity fields are nulled. Binding needs an inflated layout, and unbind may run only once.
 */
package com.zalnonex.oemp.property.classify.editable;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

/**
 * Generic over the activity type, so subclasses of PropertyClassifyEditableActivity receive the
 * same bindings.
 */
public class PropertyClassifyEditableActivity$$ViewBinder<T extends PropertyClassifyEditableActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups and listener wiring happen in the InnerUnbinder constructor, so the returned
        // object is also what undoes them.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PropertyClassifyEditableActivity> implements Unbinder {
        /**
         * These views are kept apart from the target's fields because unbind nulls those fields
         * first and still needs the views to clear their click listeners.
         */
        private View ivToolbarBackView;
        private View tvToolbarOperationView;
        private View tvAddPropertyClassifyEditableView;
        /**
         * Set to null by unbind, and a null value marks the bindings as already cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // Each findRequired lookup throws if the id is missing from the inflated layout, and
            // the quoted string only names the field or method in that error.
            target.llIfEmpty = finder.findRequiredViewAsType(source, R.id.ll_if_empty, "field 'llIfEmpty'", LinearLayout.class);
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            // The same view backs both a field and the click method, so it is fetched once, cast
            // separately, then remembered for unbinding.
            view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
            target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
            ivToolbarBackView = view;
            // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
            // reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation' and method 'onViewClicked'");
            target.tvToolbarOperation = (TextView) finder.castView(view, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'");
            tvToolbarOperationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
            target.xrvPropertyClassifyEditable = finder.findRequiredViewAsType(source, R.id.xrv_property_classify_editable, "field 'xrvPropertyClassifyEditable'", XRecyclerView.class);
            target.svChooseRelevanceContacts = finder.findRequiredViewAsType(source, R.id.sv_choose_relevance_contacts, "field 'svChooseRelevanceContacts'", NestedScrollView.class);
            view = finder.findRequiredView(source, R.id.tv_add_property_classify_editable, "field 'tvAddPropertyClassifyEditable' and method 'onViewClicked'");
            target.tvAddPropertyClassifyEditable = (TextView) finder.castView(view, R.id.tv_add_property_classify_editable, "field 'tvAddPropertyClassifyEditable'");
            tvAddPropertyClassifyEditableView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.ivSearchPropertyClassifyEditable = finder.findRequiredViewAsType(source, R.id.iv_search_property_classify_editable, "field 'ivSearchPropertyClassifyEditable'", ImageView.class);
            target.etSearchPropertyClassifyEditable = finder.findRequiredViewAsType(source, R.id.et_search_property_classify_editable, "field 'etSearchPropertyClassifyEditable'", EditText.class);
            target.llSearchPropertyClassifyEditable = finder.findRequiredViewAsType(source, R.id.ll_search_property_classify_editable, "field 'llSearchPropertyClassifyEditable'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second call fails here, before any view reference is touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.llIfEmpty = null;
            target.viewStatusBar = null;
            target.ivToolbarBack = null;
            target.tvToolbarTitle = null;
            target.tvToolbarOperation = null;
            target.tbToolbar = null;
            target.xrvPropertyClassifyEditable = null;
            target.svChooseRelevanceContacts = null;
            target.tvAddPropertyClassifyEditable = null;
            target.ivSearchPropertyClassifyEditable = null;
            target.etSearchPropertyClassifyEditable = null;
            target.llSearchPropertyClassifyEditable = null;
            // Listeners are removed from the saved views so those views no longer hold the
            // anonymous listeners, which capture target.
            ivToolbarBackView.setOnClickListener(null);
            ivToolbarBackView = null;
            tvToolbarOperationView.setOnClickListener(null);
            tvToolbarOperationView = null;
            tvAddPropertyClassifyEditableView.setOnClickListener(null);
            tvAddPropertyClassifyEditableView = null;
            // Clearing target last releases the activity and arms the double-unbind check above.
            this.target = null;
        }
    }
}
