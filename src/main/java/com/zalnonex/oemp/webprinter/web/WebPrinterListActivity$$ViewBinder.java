/*
 * Binds WebPrinterListActivity's annotated fields to views looked up by id in the given source.
 * Clicks on the back icon, the operate text and the choose-file text go to onViewClicked through
 * debouncing listeners. bind creates an InnerUnbinder, which does every lookup in its constructor
 * and keeps the three clickable views so unbind can detach their listeners. unbind nulls every
 * bound field and stored view, and a second call throws IllegalStateException.
 */
package com.zalnonex.oemp.webprinter.web;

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

public class WebPrinterListActivity$$ViewBinder<T extends com.zalnonex.oemp.webprinter.web.WebPrinterListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.zalnonex.oemp.webprinter.web.WebPrinterListActivity> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can clear the click listeners set on these three views.
         */
        private View view2131297602;
        private View view2131301152;
        private View view2131300375;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is absent from the source; the description string
            // names the field in that error.
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131297602 = view;
            // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession
            // after one has been handled, so a double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // findRequiredViewAsType also checks that the found view is a TextView before
            // assigning it.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
            target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
            view2131301152 = view;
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
            view2131300375 = view;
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
            // A null target means unbind already ran.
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

            // Listeners are cleared before the references are dropped, so the views stop holding
            // the target through the anonymous listeners.
            view2131297602.setOnClickListener(null);
            view2131297602 = null;
            view2131301152.setOnClickListener(null);
            view2131301152 = null;
            view2131300375.setOnClickListener(null);
            view2131300375 = null;

            // Clearing target makes a later unbind hit the guard above.
            this.target = null;
        }
    }
}
