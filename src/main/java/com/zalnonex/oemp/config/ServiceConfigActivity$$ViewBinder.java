/*
 * Binds seven views of ServiceConfigActivity's layout onto the activity's fields and sends clicks
 * on the scan row, the official-site image and the manual-entry text to its onViewClicked. bind
 * creates an InnerUnbinder whose constructor does every lookup and listener setup at once. The
 * unbinder keeps its own references to the three clickable views, so unbind can still detach their
 * listeners after the activity's fields are cleared. unbind may run only once: a second call finds
 * target null and throws.
 */
package com.zalnonex.oemp.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ServiceConfigActivity$$ViewBinder<T extends ServiceConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle for undoing these bindings; the activity keeps it
    // and calls unbind in onDestroy.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceConfigActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.llScanServiceConfig because unbind nulls the target's field before it
     * removes this view's listener.
     */
    private View llScanServiceConfigView;

    private View ivOfficialServiceConfigView;

    private View tvManualServiceConfigView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming the field in the description string, when the id is absent
      // from the source, so every one of these views must exist in the layout.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.ivIconServiceConfig = finder.findRequiredViewAsType(source, R.id.iv_icon_service_config, "field 'ivIconServiceConfig'", ImageView.class);
      target.tvTitleServiceConfig = finder.findRequiredViewAsType(source, R.id.tv_title_service_config, "field 'tvTitleServiceConfig'", TextView.class);
      target.tvNoteServiceConfig = finder.findRequiredViewAsType(source, R.id.tv_note_service_config, "field 'tvNoteServiceConfig'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_scan_service_config, "field 'llScanServiceConfig' and method 'onViewClicked'");
      target.llScanServiceConfig = (LinearLayout) finder.castView(view, R.id.ll_scan_service_config, "field 'llScanServiceConfig'");
      llScanServiceConfigView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
      // has finished dispatching, so a rapid double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_official_service_config, "field 'ivOfficialServiceConfig' and method 'onViewClicked'");
      target.ivOfficialServiceConfig = (ImageView) finder.castView(view, R.id.iv_official_service_config, "field 'ivOfficialServiceConfig'");
      ivOfficialServiceConfigView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_manual_service_config, "field 'tvManualServiceConfig' and method 'onViewClicked'");
      target.tvManualServiceConfig = (TextView) finder.castView(view, R.id.tv_manual_service_config, "field 'tvManualServiceConfig'");
      tvManualServiceConfigView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Also stops a second unbind, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivIconServiceConfig = null;
      target.tvTitleServiceConfig = null;
      target.tvNoteServiceConfig = null;
      target.llScanServiceConfig = null;
      target.ivOfficialServiceConfig = null;
      target.tvManualServiceConfig = null;

      // Removing the listeners drops the anonymous listeners, which capture target, from the
      // views.
      llScanServiceConfigView.setOnClickListener(null);
      llScanServiceConfigView = null;
      ivOfficialServiceConfigView.setOnClickListener(null);
      ivOfficialServiceConfigView = null;
      tvManualServiceConfigView.setOnClickListener(null);
      tvManualServiceConfigView = null;

      this.target = null;
    }
  }
}
