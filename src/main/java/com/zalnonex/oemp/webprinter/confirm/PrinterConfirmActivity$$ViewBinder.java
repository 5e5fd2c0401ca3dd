/*
 * Binds eleven view fields of PrinterConfirmActivity to their layout ids and routes clicks on the
 * back icon, the continue text and the confirm text to its onViewClicked method. bind builds an
 * InnerUnbinder, whose constructor does every lookup at once. Each lookup is required, so a
 * missing id fails during binding instead of leaving a null field behind. The unbinder also keeps
 * the three clickable views in its own fields, so that unbind can detach their listeners, null
 * every bound field and then clear the target.
 */
package com.zalnonex.oemp.webprinter.confirm;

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

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class PrinterConfirmActivity$$ViewBinder<T extends com.zalnonex.oemp.webprinter.confirm.PrinterConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.webprinter.confirm.PrinterConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the iv_back view so unbind can remove the click listener set on it; the two fields
     * below do the same for the continue and confirm views.
     */
    private View view2131297602;

    private View view2131300414;

    private View view2131301144;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // Each clickable view is fetched untyped first, so the same View can be cast into its field
      // and also given a listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131297602 = view;
      // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
      // onViewClicked, which gets the clicked view so it can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvNumPrinterConfirm = finder.findRequiredViewAsType(source, R.id.tv_num_printer_confirm, "field 'tvNumPrinterConfirm'", TextView.class);
      target.xrvPrinterConfirm = finder.findRequiredViewAsType(source, R.id.xrv_printer_confirm, "field 'xrvPrinterConfirm'", XRecyclerView.class);
      target.rsvPrinterConfirmEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_confirm_empty, "field 'rsvPrinterConfirmEmpty'", ResilienceScrollView.class);
      target.rlMainPrinterConfirm = finder.findRequiredViewAsType(source, R.id.rl_main_printer_confirm, "field 'rlMainPrinterConfirm'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_continue_printer_confirm, "field 'tvContinuePrinterConfirm' and method 'onViewClicked'");
      target.tvContinuePrinterConfirm = finder.castView(view, R.id.tv_continue_printer_confirm, "field 'tvContinuePrinterConfirm'");
      view2131300414 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ok_printer_confirm, "field 'tvOkPrinterConfirm' and method 'onViewClicked'");
      target.tvOkPrinterConfirm = finder.castView(view, R.id.tv_ok_printer_confirm, "field 'tvOkPrinterConfirm'");
      view2131301144 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llBottomPrinterConfirm = finder.findRequiredViewAsType(source, R.id.ll_bottom_printer_confirm, "field 'llBottomPrinterConfirm'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is cleared at the end of unbind, so a second call
      // fails here instead of reaching the view fields that are already null.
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

      // Listeners are removed before the held views are dropped, so the anonymous listeners stop
      // referencing target once unbinding is done.
      view2131297602.setOnClickListener(null);
      view2131297602 = null;
      view2131300414.setOnClickListener(null);
      view2131300414 = null;
      view2131301144.setOnClickListener(null);
      view2131301144 = null;

      this.target = null;
    }
  }
}
