/*
 * Binds PrinterRecordActivity's six annotated views and routes back-button clicks to
 * onViewClicked; the returned InnerUnbinder undoes the same steps. Every lookup is required, so
 * the record layout must contain each listed id with a compatible type, or binding fails at once.
 */
package com.zalnonex.oemp.webprinter.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.ResilienceScrollView;

public class PrinterRecordActivity$$ViewBinder<T extends PrinterRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrinterRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Separate reference so unbind can remove the click listener after target.ivBack has been
     * cleared.
     */
    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.viewStatusBar = view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // Debounced: rapid repeated taps reach onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.xrvPrinterRecord = finder.findRequiredViewAsType(source, R.id.xrv_printer_record, "field 'xrvPrinterRecord'", XRecyclerView.class);
      target.rsvPrinterRecordEmpty = finder.findRequiredViewAsType(source, R.id.rsv_printer_record_empty, "field 'rsvPrinterRecordEmpty'", ResilienceScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a finished unbind, so a second unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.xrvPrinterRecord = null;
      target.rsvPrinterRecordEmpty = null;

      // Drops the listener and, with it, the listener's reference to the activity.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
