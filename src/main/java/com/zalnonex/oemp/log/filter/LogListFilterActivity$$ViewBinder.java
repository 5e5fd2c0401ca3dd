/*
 * Connects LogListFilterActivity's annotated view fields to the views in its layout. It routes
 * clicks on the back icon, the begin and end date labels and the query label to onViewClicked.
 * bind creates an InnerUnbinder whose constructor does every lookup at once, and unbind releases
 * them, so the calls are paired, with unbind at most once.
 */
package com.zalnonex.oemp.log.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class LogListFilterActivity$$ViewBinder<T extends com.zalnonex.oemp.log.filter.LogListFilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.log.filter.LogListFilterActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the four clickable views so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View view2131297857;

    private View view2131300286;

    private View view2131300546;

    private View view2131301304;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup requires the view to exist; the quoted description is what the finder reports
      // when the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.viewStatusBar = view;
      view = finder.findRequiredView(source, R.id.iv_log_screen_back, "field 'ivLogScreenBack' and method 'onViewClicked'");
      target.ivLogScreenBack = finder.castView(view, R.id.iv_log_screen_back, "field 'ivLogScreenBack'");
      view2131297857 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views get a field but no click listener; the activity handles the search
      // field's Enter key itself.
      target.ivLogScreenSearch = finder.findRequiredViewAsType(source, R.id.iv_log_screen_search, "field 'ivLogScreenSearch'", ImageView.class);
      target.etLogScreenSearch = finder.findRequiredViewAsType(source, R.id.et_log_screen_search, "field 'etLogScreenSearch'", EditText.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.tv_begin_log_screen, "field 'tvBeginLogScreen' and method 'onViewClicked'");
      target.tvBeginLogScreen = finder.castView(view, R.id.tv_begin_log_screen, "field 'tvBeginLogScreen'");
      view2131300286 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_log_screen, "field 'tvEndLogScreen' and method 'onViewClicked'");
      target.tvEndLogScreen = finder.castView(view, R.id.tv_end_log_screen, "field 'tvEndLogScreen'");
      view2131300546 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_query_log_screen, "field 'tvQueryLogScreen' and method 'onViewClicked'");
      target.tvQueryLogScreen = finder.castView(view, R.id.tv_query_log_screen, "field 'tvQueryLogScreen'");
      view2131301304 = view;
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
      // A second unbind fails here because the first one set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivLogScreenBack = null;
      target.ivLogScreenSearch = null;
      target.etLogScreenSearch = null;
      target.tbToolbar = null;
      target.tvBeginLogScreen = null;
      target.tvEndLogScreen = null;
      target.tvQueryLogScreen = null;

      // Listeners are cleared before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      view2131297857.setOnClickListener(null);
      view2131297857 = null;
      view2131300286.setOnClickListener(null);
      view2131300286 = null;
      view2131300546.setOnClickListener(null);
      view2131300546 = null;
      view2131301304.setOnClickListener(null);
      view2131301304 = null;

      // Nulling target last is what marks this binder as spent for the check above.
      this.target = null;
    }
  }
}
