/*
 * Binds MyPropertyInventoryActivity's view fields to views found in a source through ButterKnife's
 * Finder, and clears them again. bind creates an InnerUnbinder whose constructor does every lookup
 * and wires the back button's debounced click to the activity's onViewClicked. unbind then nulls
 * every bound field and detaches that listener. The unbinder holds the target between the two
 * calls, so it can undo one bind exactly once.
 */
package com.zalnonex.oemp.myproprety.inventory;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MyPropertyInventoryActivity$$ViewBinder<T extends MyPropertyInventoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable back view so that unbind can undo exactly what the
   * constructor set up; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MyPropertyInventoryActivity> implements Unbinder {
    protected T target;

    private View viewIvBackPropertyCheckList;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_property_check_list, "field 'ivBackPropertyCheckList' and method 'onViewClicked'");
      target.ivBackPropertyCheckList = (ImageView) finder.castView(view, R.id.iv_back_property_check_list, "field 'ivBackPropertyCheckList'");
      // Kept here so unbind can still remove the click listener after
      // target.ivBackPropertyCheckList has been set to null.
      viewIvBackPropertyCheckList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTitlePropertyCheckList = finder.findRequiredViewAsType(source, R.id.tv_title_property_check_list, "field 'tvTitlePropertyCheckList'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tlPropertyCheckList = finder.findRequiredViewAsType(source, R.id.tl_property_check_list, "field 'tlPropertyCheckList'", TabLayout.class);
      target.vpPropertyCheckList = finder.findRequiredViewAsType(source, R.id.vp_property_check_list, "field 'vpPropertyCheckList'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackPropertyCheckList = null;
      target.tvTitlePropertyCheckList = null;
      target.tbToolbar = null;
      target.tlPropertyCheckList = null;
      target.vpPropertyCheckList = null;

      viewIvBackPropertyCheckList.setOnClickListener(null);
      viewIvBackPropertyCheckList = null;

      this.target = null;
    }
  }
}
