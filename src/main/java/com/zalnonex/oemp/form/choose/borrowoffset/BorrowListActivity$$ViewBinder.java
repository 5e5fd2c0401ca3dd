/*
 * Binds BorrowListActivity's view fields and click handlers from a layout source, and undoes that
 * binding later. bind passes the work to InnerUnbinder, whose constructor looks up each required
 * view through the Finder, casts it to the field's type and stores it on the target activity. The
 * back icon and the commit button get debouncing click listeners that forward to the activity's
 * onViewClicked. The returned Unbinder may be unbound once; unbind clears every field and detaches
 * both listeners.
 */
package com.zalnonex.oemp.form.choose.borrowoffset;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class BorrowListActivity$$ViewBinder<T extends BorrowListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  protected static class InnerUnbinder<T extends BorrowListActivity> implements Unbinder {
    protected T target;

    private View view2131298045;

    private View view2131296501;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is missing, using the quoted field description in its
      // message, instead of leaving the field null.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      // Kept here because unbind clears the target's field before it removes this view's listener.
      view2131298045 = view;
      // The debouncing listener drops further clicks until the first one has been handled on the
      // main thread, so a double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rvBorrowOffsetList = finder.findRequiredViewAsType(source, R.id.rv_borrow_offset_list, "field 'rvBorrowOffsetList'", RecyclerView.class);
      target.svChooseRelevanceContacts = finder.findRequiredViewAsType(source, R.id.sv_choose_relevance_contacts, "field 'svChooseRelevanceContacts'", NestedScrollView.class);
      target.tvBorrowOffsetTitle = finder.findRequiredViewAsType(source, R.id.tv_borrow_offset_title, "field 'tvBorrowOffsetTitle'", TextView.class);
      target.tvBorrowOffsetCount = finder.findRequiredViewAsType(source, R.id.tv_borrow_offset_count, "field 'tvBorrowOffsetCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_borrow_offset_commit, "field 'btnBorrowOffsetCommit' and method 'onViewClicked'");
      target.btnBorrowOffsetCommit = finder.castView(view, R.id.btn_borrow_offset_commit, "field 'btnBorrowOffsetCommit'");
      view2131296501 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llIfEmpty = finder.findRequiredViewAsType(source, R.id.ll_if_empty, "field 'llIfEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.rvBorrowOffsetList = null;
      target.svChooseRelevanceContacts = null;
      target.tvBorrowOffsetTitle = null;
      target.tvBorrowOffsetCount = null;
      target.btnBorrowOffsetCommit = null;
      target.llIfEmpty = null;

      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131296501.setOnClickListener(null);
      view2131296501 = null;

      // Clearing the target marks this unbinder as used, so the check above catches a repeat call.
      this.target = null;
    }
  }
}
