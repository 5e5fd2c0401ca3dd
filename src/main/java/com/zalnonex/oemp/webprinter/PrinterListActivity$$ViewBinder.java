/*
 * Connects a printer list activity to its layout. Each annotated field gets the view found by its
 * id, and the back, operate and choose-file views get click listeners that all call onViewClicked.
 * An unbinder keeps those three clickable views so it can detach their listeners later; clearing
 * it twice throws.
 */
package com.zalnonex.oemp.webprinter;

import android.view.View;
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

public class PrinterListActivity$$ViewBinder<T extends PrinterListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a non-null target marks the
   * bindings as still live.
   */
  protected static class InnerUnbinder<T extends PrinterListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvOperateView;

    private View tvChooseFileView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description names the field and the method, and it appears in the error raised
      // when a required id is missing from the layout.
      view = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.viewStatusBar = view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // The found view is cast into the typed field and also kept untyped, so unbind can remove
      // its listener without going through the target.
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener filters rapid repeated taps before it passes the clicked view on
      // to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are looked up and type-checked in one call, which fails if
      // the view is not of the given class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
      target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
      tvOperateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.xrvPrinterList = finder.findRequiredViewAsType(source, R.id.xrv_printer_list, "field 'xrvPrinterList'", XRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_choose_file_printer_list, "field 'tvChooseFilePrinterList' and method 'onViewClicked'");
      target.tvChooseFilePrinterList = finder.castView(view, R.id.tv_choose_file_printer_list, "field 'tvChooseFilePrinterList'");
      tvChooseFileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlDataPrinterList = finder.findRequiredViewAsType(source, R.id.rl_data_printer_list, "field 'rlDataPrinterList'", RelativeLayout.class);
      target.rsvPrinterListEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_list_empty, "field 'rsvPrinterListEmpty'", ResilienceScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvOperate = null;
      target.tbToolbar = null;
      target.xrvPrinterList = null;
      target.tvChooseFilePrinterList = null;
      target.rlDataPrinterList = null;
      target.rsvPrinterListEmpty = null;

      // Listeners are removed from the kept views rather than from the target fields, because
      // those fields were nulled just above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      tvOperateView.setOnClickListener(null);
      tvOperateView = null;

      tvChooseFileView.setOnClickListener(null);
      tvChooseFileView = null;

      // Nulling target last is what the check at the top of unbind relies on.
      this.target = null;
    }
  }
}
