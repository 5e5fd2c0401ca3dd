/*
 * Connects PropretyLogFragment's view fields to the inflated layout and later clears them. bind
 * creates an InnerUnbinder whose constructor looks up each of the eight widgets by resource id,
 * checks its type and assigns it to the fragment. unbind sets the same eight fields back to null.
 */
package com.zalnonex.oemp.property.detail.log;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalnonex.oemp.R;

public class PropretyLogFragment$$ViewBinder<T extends PropretyLogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropretyLogFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. If the layout lacks one of these ids, binding fails with the
      // quoted field name in the message instead of leaving the field null.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.ivBackMypropertyLogList = finder.findRequiredViewAsType(source, R.id.iv_back_myproperty_log_list, "field 'ivBackMypropertyLogList'", ImageView.class);
      target.tvTitlePropertyList = finder.findRequiredViewAsType(source, R.id.tv_title_property_list, "field 'tvTitlePropertyList'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.reMypropertyLog = finder.findRequiredViewAsType(source, R.id.re_myproperty_log, "field 'reMypropertyLog'", RecyclerView.class);
      target.llPropertyList = finder.findRequiredViewAsType(source, R.id.ll_property_list, "field 'llPropertyList'", LinearLayout.class);
      target.ll_no_change_log = finder.findRequiredViewAsType(source, R.id.ll_no_change_log, "field 'll_no_change_log'", LinearLayout.class);
      target.sfl_right_property_details = finder.findRequiredViewAsType(source, R.id.sfl_right_property_details, "field 'sfl_right_property_details'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is an error: the target reference is dropped at the end of the first call,
      // so a second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackMypropertyLogList = null;
      target.tvTitlePropertyList = null;
      target.tbToolbar = null;
      target.reMypropertyLog = null;
      target.llPropertyList = null;
      target.ll_no_change_log = null;
      target.sfl_right_property_details = null;

      // Dropping the reference releases the fragment from this binder.
      this.target = null;
    }
  }
}
