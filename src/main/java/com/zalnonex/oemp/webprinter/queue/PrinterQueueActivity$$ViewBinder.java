/*
 * Binds PrinterQueueActivity's annotated fields to views in its layout and routes taps on the back
 * button to onViewClicked. bind creates an InnerUnbinder, and its constructor does every lookup at
 * once; that Unbinder later nulls the same fields and detaches the click listener. Each lookup is
 * a required one, so a layout missing any listed id fails at bind time instead of leaving a field
 * null.
 */
package com.zalnonex.oemp.webprinter.queue;

import android.view.View;
import android.widget.ImageView;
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
 * All binding happens inside the InnerUnbinder constructor, so the Unbinder returned here is
 * already fully bound.
 */
public class PrinterQueueActivity$$ViewBinder<T extends PrinterQueueActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrinterQueueActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind nulls that field before it removes the
     * listener, and still needs this reference to do so.
     */
    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error the finder reports when the id is absent from
      // the layout.
      view = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.viewStatusBar = view;
      // One lookup serves both the ivBack field and the click binding; the view is then cast to
      // ImageView for the field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType combines the required lookup with a cast to the given class, and
      // fails if the view has another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvNumPrinterQueue = finder.findRequiredViewAsType(source, R.id.tv_num_printer_queue, "field 'tvNumPrinterQueue'", TextView.class);
      target.xrvPrinterQueue = finder.findRequiredViewAsType(source, R.id.xrv_printer_queue, "field 'xrvPrinterQueue'", XRecyclerView.class);
      target.rsvPrinterQueueEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_queue_empty, "field 'rsvPrinterQueueEmpty'", ResilienceScrollView.class);
      target.rlMainPrinterQueue = finder.findRequiredViewAsType(source, R.id.rl_main_printer_queue, "field 'rlMainPrinterQueue'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the already-cleared flag; it is set to null at the end, so a second
      // unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.tvNumPrinterQueue = null;
      target.xrvPrinterQueue = null;
      target.rsvPrinterQueueEmpty = null;
      target.rlMainPrinterQueue = null;

      // Removing the listener drops the anonymous listener's reference to the activity, which the
      // view would otherwise keep holding.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
