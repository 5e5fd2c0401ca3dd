/*
 * Binds CarManageListActivity's views with Butter Knife: bind returns an InnerUnbinder, and its
 * constructor looks up each view in source, stores it in the activity's field, and hooks the back
 * and search views to onViewClicked. unbind nulls those fields and detaches both click listeners,
 * and it may run only once.
 */
package com.zalnonex.oemp.carmanage.list;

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

public class CarManageListActivity$$ViewBinder<T extends CarManageListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarManageListActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners even after the
     * target's fields are cleared.
     */
    private View view2131297602;

    private View view2131297991;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the layout; the description string names
      // the field in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131297602 = view;
      // The debouncing listener ignores extra clicks that arrive before the previous click has
      // been handled, and passes the rest to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
      target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
      view2131297991 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rsvCarManageListEmpty = finder.findRequiredViewAsType(source, R.id.rsv_car_manage_list_empty, "field 'rsvCarManageListEmpty'", ResilienceScrollView.class);
      target.xrvCarManageList = finder.findRequiredViewAsType(source, R.id.xrv_car_manage_list, "field 'xrvCarManageList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.ivSearch = null;
      target.tbToolbar = null;
      target.rsvCarManageListEmpty = null;
      target.xrvCarManageList = null;

      // Removing the listeners drops their references to the target activity.
      view2131297602.setOnClickListener(null);
      view2131297602 = null;
      view2131297991.setOnClickListener(null);
      view2131297991 = null;

      this.target = null;
    }
  }
}
