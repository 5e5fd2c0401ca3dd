/*
 * Wires ScheduleScreenActivity's view fields and click handling to its layout. bind creates an
 * InnerUnbinder, whose constructor looks up each required view by id in the source and assigns it
 * to the activity's field. For the four clickable views it also attaches a debouncing listener
 * that forwards the click to onViewClicked. The unbinder keeps its own references to those four
 * views, so that unbind can detach their listeners after clearing the activity's fields. Each
 * unbinder can be unbound once; a second unbind throws.
 */
package com.zalnonex.oemp.schedule.screen;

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

public class ScheduleScreenActivity$$ViewBinder<T extends ScheduleScreenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A fresh unbinder is made on each call, so every bind owns its own set of listener
    // references.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleScreenActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next three fields hold the clickable views apart from the target's fields, so
     * unbind can still remove their listeners after those fields have been set to null.
     */
    private View ivScheduleScreenBackView;

    private View tvBeginScheduleScreenView;

    private View tvEndScheduleScreenView;

    private View tvQueryScheduleScreenView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the id is not found in the source,
      // so every view bound here must exist in the layout.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // The back image is looked up, cast, stored for unbind and given a click listener; the same
      // four steps repeat for the three text views below.
      view = finder.findRequiredView(source, R.id.iv_schedule_screen_back, "field 'ivScheduleScreenBack' and method 'onViewClicked'");
      target.ivScheduleScreenBack = (ImageView) finder.castView(view, R.id.iv_schedule_screen_back, "field 'ivScheduleScreenBack'");
      ivScheduleScreenBackView = view;
      // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
      // double tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views get no click handler, so the type-checked lookup is used directly and no
      // extra reference is kept.
      target.ivScheduleScreenSearch = finder.findRequiredViewAsType(source, R.id.iv_schedule_screen_search, "field 'ivScheduleScreenSearch'", ImageView.class);
      target.etScheduleScreenSearch = finder.findRequiredViewAsType(source, R.id.et_schedule_screen_search, "field 'etScheduleScreenSearch'", EditText.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.tv_begin_schedule_screen, "field 'tvBeginScheduleScreen' and method 'onViewClicked'");
      target.tvBeginScheduleScreen = (TextView) finder.castView(view, R.id.tv_begin_schedule_screen, "field 'tvBeginScheduleScreen'");
      tvBeginScheduleScreenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_schedule_screen, "field 'tvEndScheduleScreen' and method 'onViewClicked'");
      target.tvEndScheduleScreen = (TextView) finder.castView(view, R.id.tv_end_schedule_screen, "field 'tvEndScheduleScreen'");
      tvEndScheduleScreenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_query_schedule_screen, "field 'tvQueryScheduleScreen' and method 'onViewClicked'");
      target.tvQueryScheduleScreen = (TextView) finder.castView(view, R.id.tv_query_schedule_screen, "field 'tvQueryScheduleScreen'");
      tvQueryScheduleScreenView = view;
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
      // A null target means unbind has already run, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivScheduleScreenBack = null;
      target.ivScheduleScreenSearch = null;
      target.etScheduleScreenSearch = null;
      target.tbToolbar = null;
      target.tvBeginScheduleScreen = null;
      target.tvEndScheduleScreen = null;
      target.tvQueryScheduleScreen = null;

      // Listeners are removed through the stored views, because the activity's fields were just
      // cleared; this drops the anonymous listeners' hold on the target.
      ivScheduleScreenBackView.setOnClickListener(null);
      ivScheduleScreenBackView = null;
      tvBeginScheduleScreenView.setOnClickListener(null);
      tvBeginScheduleScreenView = null;
      tvEndScheduleScreenView.setOnClickListener(null);
      tvEndScheduleScreenView = null;
      tvQueryScheduleScreenView.setOnClickListener(null);
      tvQueryScheduleScreenView = null;

      // Clearing target last marks this unbinder as used, which the check at the top relies on.
      this.target = null;
    }
  }
}
