/*
 * Wires the log list screen's views to fields of a LogListActivity and routes their clicks back to
 * it. bind creates an InnerUnbinder whose constructor looks up each view by id in source, checks
 * it against the field's type and stores it on the target. Five of those views also get a click
 * listener that calls target.onViewClicked. The unbinder keeps those five views in its own fields
 * so that unbind can remove their listeners after clearing every target field. unbind may run only
 * once.
 */
package com.zalnonex.oemp.log;

import android.support.design.widget.FloatingActionButton;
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

public class LogListActivity$$ViewBinder<T extends LogListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Callers must keep the returned Unbinder, since it is the only way to undo the bindings made
    // in the constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogListActivity> implements Unbinder {
    /**
     * unbind sets this to null, and that is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as on the target, so unbind can still detach their
     * listeners after the target's fields are nulled.
     */
    private View fabLogListView;

    private View ivBackLogListView;

    private View tvCalenderLogListView;

    private View tvSearchLogListView;

    private View rlLogListEmptyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming this description, if source has no view with this id. A
      // layout missing any of these views therefore fails at bind time rather than with a later
      // NullPointerException.
      view = finder.findRequiredView(source, R.id.fab_log_list, "field 'fabLogList' and method 'onViewClicked'");
      // castView checks the found view against the field's declared type and reports the same id
      // and field name on a mismatch.
      target.fabLogList = (FloatingActionButton) finder.castView(view, R.id.fab_log_list, "field 'fabLogList'");
      fabLogListView = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a quick double tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // This view has no listener; it is only handed to the target.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_log_list, "field 'ivBackLogList' and method 'onViewClicked'");
      target.ivBackLogList = (ImageView) finder.castView(view, R.id.iv_back_log_list, "field 'ivBackLogList'");
      ivBackLogListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // findRequiredViewAsType does the lookup and the type check in one call, for views that need
      // no click listener.
      target.tvTitleLogList = finder.findRequiredViewAsType(source, R.id.tv_title_log_list, "field 'tvTitleLogList'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_calender_log_list, "field 'tvCalenderLogList' and method 'onViewClicked'");
      // tvCalenderLogList is an ImageView despite its prefix, and the cast follows the field's
      // declared type.
      target.tvCalenderLogList = (ImageView) finder.castView(view, R.id.tv_calender_log_list, "field 'tvCalenderLogList'");
      tvCalenderLogListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search_log_list, "field 'tvSearchLogList' and method 'onViewClicked'");
      target.tvSearchLogList = (ImageView) finder.castView(view, R.id.tv_search_log_list, "field 'tvSearchLogList'");
      tvSearchLogListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llSearchLogList = finder.findRequiredViewAsType(source, R.id.ll_search_log_list, "field 'llSearchLogList'", LinearLayout.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvAppointLogListEmpty = finder.findRequiredViewAsType(source, R.id.tv_appoint_log_list_empty, "field 'tvAppointLogListEmpty'", TextView.class);
      // The empty-state panel is clickable too and shares onViewClicked with the add button.
      view = finder.findRequiredView(source, R.id.rl_log_list_empty, "field 'rlLogListEmpty' and method 'onViewClicked'");
      target.rlLogListEmpty = (RelativeLayout) finder.castView(view, R.id.rl_log_list_empty, "field 'rlLogListEmpty'");
      rlLogListEmptyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llEmptyLogList = finder.findRequiredViewAsType(source, R.id.ll_empty_log_list, "field 'llEmptyLogList'", LinearLayout.class);
      target.xrvLogList = finder.findRequiredViewAsType(source, R.id.xrv_log_list, "field 'xrvLogList'", XRecyclerView.class);
      target.llLogList = finder.findRequiredViewAsType(source, R.id.ll_log_list, "field 'llLogList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null target is the only marker of a cleared binding, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields lets code such as hideLoading detect, with a null check,
      // that the views are gone.
      target.fabLogList = null;
      target.viewStatusBar = null;
      target.ivBackLogList = null;
      target.tvTitleLogList = null;
      target.tvCalenderLogList = null;
      target.tvSearchLogList = null;
      target.llSearchLogList = null;
      target.tbToolbar = null;
      target.tvAppointLogListEmpty = null;
      target.rlLogListEmpty = null;
      target.llEmptyLogList = null;
      target.xrvLogList = null;
      target.llLogList = null;

      // Removing the listeners drops their captured reference to the target, so these views stop
      // holding the activity through them.
      fabLogListView.setOnClickListener(null);
      fabLogListView = null;
      ivBackLogListView.setOnClickListener(null);
      ivBackLogListView = null;
      tvCalenderLogListView.setOnClickListener(null);
      tvCalenderLogListView = null;
      tvSearchLogListView.setOnClickListener(null);
      tvSearchLogListView = null;
      rlLogListEmptyView.setOnClickListener(null);
      rlLogListEmptyView = null;

      // target is cleared last, which marks this unbinder as used so any later unbind throws.
      this.target = null;
    }
  }
}
