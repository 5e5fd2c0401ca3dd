/*
 * Binds the result activity's view fields to views found in a layout source and wires the back
 * button to the activity's click handler, then undoes all of it on unbind. bind builds an
 * InnerUnbinder whose constructor does every lookup at once, so a required view that is missing
 * fails during binding rather than later. The unbinder keeps the target and the back-button view
 * so unbind can clear the fields and detach the listener. A second unbind throws because the
 * target is already cleared.
 */
package com.zalnonex.oemp.carmanage.screen.result;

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

public class CarManageResultActivity$$ViewBinder<T extends CarManageResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run inside the constructor; the returned Unbinder is what the caller keeps in
    // order to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarManageResultActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can still remove its click listener after the target's
     * field has been cleared.
     */
    private View view2131297602;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // Looked up once as a plain View, then cast, so one reference serves the field, the listener
      // and the retained view.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131297602 = view;
      // The debouncing listener ignores repeat clicks that arrive in quick succession, so
      // onViewClicked is not fired twice by a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvSearchCarManageScreenResult = finder.findRequiredViewAsType(source, R.id.tv_search_car_manage_screen_result, "field 'tvSearchCarManageScreenResult'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rsvCarManageScreenResultEmpty = finder.findRequiredViewAsType(source, R.id.rsv_car_manage_screen_result_empty, "field 'rsvCarManageScreenResultEmpty'", ResilienceScrollView.class);
      target.xrvCarManageScreenResult = finder.findRequiredViewAsType(source, R.id.xrv_car_manage_screen_result, "field 'xrvCarManageScreenResult'", XRecyclerView.class);
      // ScreenView needs no import because it sits in this same package.
      target.svCarManageScreenResult = finder.findRequiredViewAsType(source, R.id.sv_car_manage_screen_result, "field 'svCarManageScreenResult'", ScreenView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so this check makes a second call fail instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvSearchCarManageScreenResult = null;
      target.tbToolbar = null;
      target.rsvCarManageScreenResultEmpty = null;
      target.xrvCarManageScreenResult = null;
      target.svCarManageScreenResult = null;

      // Removing the listener drops the anonymous listener's reference to the target, so the view
      // no longer holds the activity.
      view2131297602.setOnClickListener(null);
      view2131297602 = null;

      this.target = null;
    }
  }
}
