/*
 * Binds PrinterScopeActivity's view fields to views looked up by resource id in a given source,
 * and routes clicks on five of them to the activity's one onViewClicked handler. bind does no
 * lookups itself: it builds an InnerUnbinder, whose constructor finds each view, stores it in the
 * target and attaches the click listeners. unbind undoes that work by nulling the target's fields,
 * detaching the listeners and dropping the target. The unbinder keeps its own references to the
 * clickable views so it can clear their listeners later, and a second unbind call throws.
 */
package com.zalnonex.oemp.webprinter.scope;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.ResilienceScrollView;

public class PrinterScopeActivity$$ViewBinder<T extends com.zalnonex.oemp.webprinter.scope.PrinterScopeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so the returned object is the
    // only handle that can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the views that received click listeners, from construction until
   * unbind.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.webprinter.scope.PrinterScopeActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next four keep the back, operate, edit, delete and add views, in
     * constructor order, so unbind can detach their listeners.
     */
    private View view2131297602;

    private View view2131301152;

    private View view2131297701;

    private View view2131297695;

    private View view2131300070;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup, so a layout without this id fails here instead of leaving the field
      // null; the description string names the field in that failure.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // This view is both a field and a click source, so it is fetched once as a plain View, cast
      // for the field, and then reused for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131297602 = view;
      // A debouncing listener, so a burst of taps is not delivered as several onViewClicked calls.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All five listeners forward to the same method, which tells them apart by view id.
          target.onViewClicked(v);
        }
      });
      // Views with no click handler are looked up and cast in one step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
      target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
      view2131301152 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The cast type here is android.widget.Toolbar and must match the activity's field type.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvTitlePrinterScope = finder.findRequiredViewAsType(source, R.id.tv_title_printer_scope, "field 'tvTitlePrinterScope'", TextView.class);
      target.tvTypePrinterScope = finder.findRequiredViewAsType(source, R.id.tv_type_printer_scope, "field 'tvTypePrinterScope'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_edit_printer_scope, "field 'ivEditPrinterScope' and method 'onViewClicked'");
      target.ivEditPrinterScope = finder.castView(view, R.id.iv_edit_printer_scope, "field 'ivEditPrinterScope'");
      view2131297701 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete_printer_scope, "field 'ivDeletePrinterScope' and method 'onViewClicked'");
      target.ivDeletePrinterScope = finder.castView(view, R.id.iv_delete_printer_scope, "field 'ivDeletePrinterScope'");
      view2131297695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlTitlePrinterScope = finder.findRequiredViewAsType(source, R.id.rl_title_printer_scope, "field 'rlTitlePrinterScope'", RelativeLayout.class);
      target.rvPrinterScope = finder.findRequiredViewAsType(source, R.id.rv_printer_scope, "field 'rvPrinterScope'", RecyclerView.class);
      target.rsvPrinterScopeEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_scope_empty, "field 'rsvPrinterScopeEmpty'", ResilienceScrollView.class);
      view = finder.findRequiredView(source, R.id.tv_add_printer_scope, "field 'tvAddPrinterScope' and method 'onViewClicked'");
      target.tvAddPrinterScope = finder.castView(view, R.id.tv_add_printer_scope, "field 'tvAddPrinterScope'");
      view2131300070 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local so the null check and the clearing below act on one reference.
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOperate = null;
      target.tbToolbar = null;
      target.tvTitlePrinterScope = null;
      target.tvTypePrinterScope = null;
      target.ivEditPrinterScope = null;
      target.ivDeletePrinterScope = null;
      target.rlTitlePrinterScope = null;
      target.rvPrinterScope = null;
      target.rsvPrinterScopeEmpty = null;
      target.tvAddPrinterScope = null;

      // Listeners are detached before the references are dropped, so these views stop calling back
      // into the activity.
      view2131297602.setOnClickListener(null);
      view2131297602 = null;
      view2131301152.setOnClickListener(null);
      view2131301152 = null;
      view2131297701.setOnClickListener(null);
      view2131297701 = null;
      view2131297695.setOnClickListener(null);
      view2131297695 = null;
      view2131300070.setOnClickListener(null);
      view2131300070 = null;

      // Clearing the target last marks this unbinder as used, which the check above relies on.
      this.target = null;
    }
  }
}
