/*
 * Connects CarManageScreenActivity to its layout. Each bound field of the activity is looked up by
 * resource id in the given source and assigned. The five clickable views get listeners that all
 * forward to the activity's single onViewClicked handler. The returned unbinder keeps the target
 * and those five views so that unbind can null the fields, detach the listeners and mark itself
 * spent. Binding must happen before any field is read, and unbind may run at most once.
 */
package com.zalnonex.oemp.carmanage.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * The bound on T lets the same binder serve subclasses of the activity, because it only touches
 * fields they inherit.
 */
public class CarManageScreenActivity$$ViewBinder<T extends CarManageScreenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup runs in the unbinder's constructor, so a missing view fails here, before the
    // caller receives an unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarManageScreenActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These five fields keep the clickable views so unbind can remove their listeners after the
     * target's own fields have been nulled.
     */
    private View viewIvBack;

    private View viewStartTime;

    private View viewEndTime;

    private View viewReset;

    private View viewCommit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an error naming the quoted field when the id is absent,
      // rather than leaving the field null.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView casts the found view to the field's declared type, ImageView here; a layout view
      // of another class fails at this point.
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // The debouncing listener drops clicks that arrive in quick succession before the previous
      // one has been dispatched, so a fast double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.etSearchCarManageScreen = finder.findRequiredViewAsType(source, R.id.et_search_car_manage_screen, "field 'etSearchCarManageScreen'", EditText.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.tv_start_time_car_manage_screen, "field 'tvStartTimeCarManageScreen' and method 'onViewClicked'");
      target.tvStartTimeCarManageScreen = finder.castView(view, R.id.tv_start_time_car_manage_screen, "field 'tvStartTimeCarManageScreen'");
      viewStartTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTimeCarManageScreen = finder.findRequiredViewAsType(source, R.id.tv_time_car_manage_screen, "field 'tvTimeCarManageScreen'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_end_time_car_manage_screen, "field 'tvEndTimeCarManageScreen' and method 'onViewClicked'");
      target.tvEndTimeCarManageScreen = finder.castView(view, R.id.tv_end_time_car_manage_screen, "field 'tvEndTimeCarManageScreen'");
      viewEndTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llContainerCarManageScreen = finder.findRequiredViewAsType(source, R.id.ll_container_car_manage_screen, "field 'llContainerCarManageScreen'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_reset_car_manage_screen, "field 'btnResetCarManageScreen' and method 'onViewClicked'");
      target.btnResetCarManageScreen = finder.castView(view, R.id.btn_reset_car_manage_screen, "field 'btnResetCarManageScreen'");
      viewReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_car_manage_screen, "field 'btnCommitCarManageScreen' and method 'onViewClicked'");
      target.btnCommitCarManageScreen = finder.castView(view, R.id.btn_commit_car_manage_screen, "field 'btnCommitCarManageScreen'");
      viewCommit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the views held by the activity; any later read of them in the
      // activity yields null.
      target.viewStatusBar = null;
      target.ivBack = null;
      target.etSearchCarManageScreen = null;
      target.tbToolbar = null;
      target.tvStartTimeCarManageScreen = null;
      target.tvTimeCarManageScreen = null;
      target.tvEndTimeCarManageScreen = null;
      target.llContainerCarManageScreen = null;
      target.btnResetCarManageScreen = null;
      target.btnCommitCarManageScreen = null;

      // The listeners capture target, so they are removed before the references are dropped;
      // otherwise a view that outlives this unbinder could still call into the activity.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewStartTime.setOnClickListener(null);
      viewStartTime = null;
      viewEndTime.setOnClickListener(null);
      viewEndTime = null;
      viewReset.setOnClickListener(null);
      viewReset = null;
      viewCommit.setOnClickListener(null);
      viewCommit = null;

      // Cleared last, so the check at the top rejects any later call.
      this.target = null;
    }
  }
}
