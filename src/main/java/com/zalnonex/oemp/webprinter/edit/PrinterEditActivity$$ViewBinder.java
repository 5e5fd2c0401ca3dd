/*
 * Connects a PrinterEditActivity's view fields to the views in its layout and routes taps on its
 * editable rows back to the activity. bind creates an InnerUnbinder, whose constructor looks up
 * each view by id, stores it in the matching target field, and gives clickable views a debounced
 * listener that calls target.onViewClicked. The unbinder keeps its own references to those
 * clickable views so that unbind can later remove their listeners. unbind then nulls every target
 * field, so it must come after the last use of the views and may run only once.
 */
package com.zalnonex.oemp.webprinter.edit;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class PrinterEditActivity$$ViewBinder<T extends PrinterEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder that is returned is the only way to undo this binding, so the caller has to
    // keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views between binding and unbinding. Its target is
   * null once unbind has run.
   */
  protected static class InnerUnbinder<T extends PrinterEditActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a second call.
     */
    protected T target;

    /**
     * Each of these private view fields keeps a view whose click listener was set here, so unbind
     * can clear the same listener without going through the activity's fields.
     */
    private View ivBackClick;

    private View tvCommentClick;

    private View ivCommentClick;

    private View tvRangeClick;

    private View ivRangeClick;

    private View tvAdminClick;

    private View ivAdminClick;

    private View tvRangeNumClick;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the layout. The quoted text names the
      // field, or the field and method, in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // One lookup serves both the field and the click handler: the plain View is cast for the
      // field below and reused for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackClick = view;
      // The debouncing listener drops a repeated tap that arrives before the previous one has been
      // handled, so one quick double tap cannot, for example, open two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These rows are display-only, so they are fetched already cast to TextView and get no
      // listener.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvTitleCommentPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_comment_printer_edit, "field 'tvTitleCommentPrinterEdit'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_comment_printer_edit, "field 'tvCommentPrinterEdit' and method 'onViewClicked'");
      target.tvCommentPrinterEdit = finder.castView(view, R.id.tv_comment_printer_edit, "field 'tvCommentPrinterEdit'");
      tvCommentClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_comment_printer_edit, "field 'ivCommentPrinterEdit' and method 'onViewClicked'");
      target.ivCommentPrinterEdit = finder.castView(view, R.id.iv_comment_printer_edit, "field 'ivCommentPrinterEdit'");
      ivCommentClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleMachinePrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_machine_printer_edit, "field 'tvTitleMachinePrinterEdit'", TextView.class);
      target.tvMachinePrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_machine_printer_edit, "field 'tvMachinePrinterEdit'", TextView.class);
      target.tvTitleRangePrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_range_printer_edit, "field 'tvTitleRangePrinterEdit'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_range_printer_edit, "field 'tvRangePrinterEdit' and method 'onViewClicked'");
      target.tvRangePrinterEdit = finder.castView(view, R.id.tv_range_printer_edit, "field 'tvRangePrinterEdit'");
      tvRangeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_range_printer_edit, "field 'ivRangePrinterEdit' and method 'onViewClicked'");
      target.ivRangePrinterEdit = finder.castView(view, R.id.iv_range_printer_edit, "field 'ivRangePrinterEdit'");
      ivRangeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleAdminPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_admin_printer_edit, "field 'tvTitleAdminPrinterEdit'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_admin_printer_edit, "field 'tvAdminPrinterEdit' and method 'onViewClicked'");
      target.tvAdminPrinterEdit = finder.castView(view, R.id.tv_admin_printer_edit, "field 'tvAdminPrinterEdit'");
      tvAdminClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_admin_printer_edit, "field 'ivAdminPrinterEdit' and method 'onViewClicked'");
      target.ivAdminPrinterEdit = finder.castView(view, R.id.iv_admin_printer_edit, "field 'ivAdminPrinterEdit'");
      ivAdminClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleNetPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_net_printer_edit, "field 'tvTitleNetPrinterEdit'", TextView.class);
      target.tvNetPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_net_printer_edit, "field 'tvNetPrinterEdit'", TextView.class);
      target.tvTitleIpPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_ip_printer_edit, "field 'tvTitleIpPrinterEdit'", TextView.class);
      target.tvIpPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_ip_printer_edit, "field 'tvIpPrinterEdit'", TextView.class);
      target.tvTitleMacPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_title_mac_printer_edit, "field 'tvTitleMacPrinterEdit'", TextView.class);
      target.tvMacPrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_mac_printer_edit, "field 'tvMacPrinterEdit'", TextView.class);
      target.tvDevicePrinterEdit = finder.findRequiredViewAsType(source, R.id.tv_device_printer_edit, "field 'tvDevicePrinterEdit'", TextView.class);
      // The count label next to the range row is also clickable and goes to the same handler as
      // the range text and icon.
      view = finder.findRequiredView(source, R.id.tv_range_num_printer_edit, "field 'tvRangeNumPrinterEdit' and method 'onViewClicked'");
      target.tvRangeNumPrinterEdit = finder.castView(view, R.id.tv_range_num_printer_edit, "field 'tvRangeNumPrinterEdit'");
      tvRangeNumClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every view field drops the activity's references to the layout views, and any use
      // of those fields after this point throws NullPointerException.
      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.tvTitleCommentPrinterEdit = null;
      target.tvCommentPrinterEdit = null;
      target.ivCommentPrinterEdit = null;
      target.tvTitleMachinePrinterEdit = null;
      target.tvMachinePrinterEdit = null;
      target.tvTitleRangePrinterEdit = null;
      target.tvRangePrinterEdit = null;
      target.ivRangePrinterEdit = null;
      target.tvTitleAdminPrinterEdit = null;
      target.tvAdminPrinterEdit = null;
      target.ivAdminPrinterEdit = null;
      target.tvTitleNetPrinterEdit = null;
      target.tvNetPrinterEdit = null;
      target.tvTitleIpPrinterEdit = null;
      target.tvIpPrinterEdit = null;
      target.tvTitleMacPrinterEdit = null;
      target.tvMacPrinterEdit = null;
      target.tvDevicePrinterEdit = null;
      target.tvRangeNumPrinterEdit = null;

      // Clearing each listener removes the anonymous listener's reference to the activity before
      // the stored view reference is dropped.
      ivBackClick.setOnClickListener(null);
      ivBackClick = null;
      tvCommentClick.setOnClickListener(null);
      tvCommentClick = null;
      ivCommentClick.setOnClickListener(null);
      ivCommentClick = null;
      tvRangeClick.setOnClickListener(null);
      tvRangeClick = null;
      ivRangeClick.setOnClickListener(null);
      ivRangeClick = null;
      tvAdminClick.setOnClickListener(null);
      tvAdminClick = null;
      ivAdminClick.setOnClickListener(null);
      ivAdminClick = null;
      tvRangeNumClick.setOnClickListener(null);
      tvRangeNumClick = null;

      // Cleared last, so the null check above can catch a repeated call.
      this.target = null;
    }
  }
}
