/*
 * Connects the print-confirm activity's fields to the views in its layout and sends clicks on
 * three of those views to its onViewClicked. bind builds an InnerUnbinder whose constructor does
 * every lookup at once, so all listed views must exist when bind runs. The unbinder keeps the
 * target and the three clickable views so that unbind can null the fields, detach the listeners
 * and then reject a second call.
 */
package com.zalnonex.oemp.webprinter.web;

import android.view.View;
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
import com.zalnonex.oemp.task.ResilienceScrollView;

/**
 * Butter Knife finds this binder for the activity type, and bind returns the unbinder that the
 * activity stores and releases in onDestroy.
 */
public class WebPrinterConfirmActivity$$ViewBinder<T extends com.zalnonex.oemp.webprinter.web.WebPrinterConfirmActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.webprinter.web.WebPrinterConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * These view references are kept only so unbind can remove their click listeners. The
     * activity's own fields are cleared separately.
     */
    private View ivBackView;

    private View tvContinueView;

    private View tvOkView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the ID is absent and quotes the description string, so a layout
      // missing any of these views fails at bind time rather than on first use.
      view = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.viewStatusBar = view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener ignores further clicks until it re-enables itself on the main
      // thread, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      // findRequiredViewAsType both finds and casts the view. A view of another class raises an
      // error that names the field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvNumPrinterConfirm = finder.findRequiredViewAsType(source, R.id.tv_num_printer_confirm, "field 'tvNumPrinterConfirm'", TextView.class);
      target.xrvPrinterConfirm = finder.findRequiredViewAsType(source, R.id.xrv_printer_confirm, "field 'xrvPrinterConfirm'", XRecyclerView.class);
      target.rsvPrinterConfirmEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_confirm_empty, "field 'rsvPrinterConfirmEmpty'", ResilienceScrollView.class);
      target.rlMainPrinterConfirm = finder.findRequiredViewAsType(source, R.id.rl_main_printer_confirm, "field 'rlMainPrinterConfirm'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_continue_printer_confirm, "field 'tvContinuePrinterConfirm' and method 'onViewClicked'");
      target.tvContinuePrinterConfirm = finder.castView(view, R.id.tv_continue_printer_confirm, "field 'tvContinuePrinterConfirm'");
      tvContinueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ok_printer_confirm, "field 'tvOkPrinterConfirm' and method 'onViewClicked'");
      target.tvOkPrinterConfirm = finder.castView(view, R.id.tv_ok_printer_confirm, "field 'tvOkPrinterConfirm'");
      tvOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.llBottomPrinterConfirm = finder.findRequiredViewAsType(source, R.id.ll_bottom_printer_confirm, "field 'llBottomPrinterConfirm'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so any later call fails here instead of touching
      // null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.tvNumPrinterConfirm = null;
      target.xrvPrinterConfirm = null;
      target.rsvPrinterConfirmEmpty = null;
      target.rlMainPrinterConfirm = null;
      target.tvContinuePrinterConfirm = null;
      target.tvOkPrinterConfirm = null;
      target.llBottomPrinterConfirm = null;

      // The anonymous listeners hold the target, so they are detached from the views themselves
      // before the view references are dropped.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvContinueView.setOnClickListener(null);
      tvContinueView = null;
      tvOkView.setOnClickListener(null);
      tvOkView = null;

      this.target = null;
    }
  }
}
