/*
 * Connects the views of a PropertyClassifyMultiActivity layout to its fields and sends taps on the
 * back arrow and the commit button to the activity's onViewClicked, then undoes all of it on
 * request. bind hands the work to an InnerUnbinder, whose constructor does every lookup at once
 * through the Finder. Its unbind nulls the same fields, detaches both click listeners and clears
 * its target, so a second unbind throws IllegalStateException. The two clickable views are also
 * kept in the unbinder's own fields, because unbind still needs them after the target's fields are
 * nulled.
 */
package com.zalnonex.oemp.property.classify.multichoose;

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

public class PropertyClassifyMultiActivity$$ViewBinder<T extends PropertyClassifyMultiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Finder and source decide where views are looked up; the caller must keep the returned
    // Unbinder to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyClassifyMultiActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivToolbarBack so unbind can still remove the listener after that
     * field has been nulled.
     */
    private View toolbarBackView;
    private View commitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails at bind time if the id is missing from the layout, rather than
      // leaving a null field; the quoted text names the field in that error.
      target.llIfEmpty = finder.findRequiredViewAsType(source, R.id.ll_if_empty, "field 'llIfEmpty'", LinearLayout.class);
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // Fetched as a plain View first because the same view fills a field and gets a click
      // handler; castView then gives the field its declared type.
      View toolbarBackView = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(toolbarBackView, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      this.toolbarBackView = toolbarBackView;
      // The debouncing listener drops rapid repeat taps, so one quick double tap does not run the
      // activity's back logic twice.
      toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.xrvPropertyClassify = finder.findRequiredViewAsType(source, R.id.xrv_property_classify, "field 'xrvPropertyClassify'", XRecyclerView.class);
      target.svChooseRelevanceContacts = finder.findRequiredViewAsType(source, R.id.sv_choose_relevance_contacts, "field 'svChooseRelevanceContacts'", NestedScrollView.class);
      target.tvTitlePropertyClassify = finder.findRequiredViewAsType(source, R.id.tv_title_property_classify, "field 'tvTitlePropertyClassify'", TextView.class);
      target.tvCountPropertyClassify = finder.findRequiredViewAsType(source, R.id.tv_count_property_classify, "field 'tvCountPropertyClassify'", TextView.class);
      // Same pattern as the back arrow: one view serves both the button field and the shared
      // onViewClicked handler.
      View commitView = finder.findRequiredView(source, R.id.btn_commit_property_classify, "field 'btnCommitPropertyClassify' and method 'onViewClicked'");
      target.btnCommitPropertyClassify = finder.castView(commitView, R.id.btn_commit_property_classify, "field 'btnCommitPropertyClassify'");
      this.commitView = commitView;
      commitView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.rlChooseRelevanceInfoBar = finder.findRequiredViewAsType(source, R.id.rl_choose_relevance_info_bar, "field 'rlChooseRelevanceInfoBar'", RelativeLayout.class);
      target.tvToolbarOperation = finder.findRequiredViewAsType(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'", TextView.class);
      target.ivSearchPropertyClassify = finder.findRequiredViewAsType(source, R.id.iv_search_property_classify, "field 'ivSearchPropertyClassify'", ImageView.class);
      target.etSearchPropertyClassify = finder.findRequiredViewAsType(source, R.id.et_search_property_classify, "field 'etSearchPropertyClassify'", EditText.class);
      target.rvRoutePropertyClassify = finder.findRequiredViewAsType(source, R.id.rv_route_property_classify, "field 'rvRoutePropertyClassify'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the fields below would already be cleared.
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
      target.rvRoutePropertyClassify = null;

      // Uses the references kept at bind time, because the target's own fields for these views
      // were nulled above.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
      commitView.setOnClickListener(null);
      commitView = null;

      // Cleared last, which makes this unbinder usable only once.
      this.target = null;
    }
  }
}
