/*
 * Binds the check-list screen's views into the activity's fields and routes clicks on the back
 * button and the add row to the activity's onViewClicked. bind returns an InnerUnbinder, and its
 * constructor does every lookup through the Finder against the given source. The unbinder keeps
 * the target and the two clickable views. That lets unbind null the fields and detach both
 * listeners. Call unbind once per bind: after the first call the target is null, and a second call
 * throws IllegalStateException.
 */
package com.zalnonex.oemp.property.check.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class PropertyCheckListActivity$$ViewBinder<T extends com.zalnonex.oemp.property.check.list.PropertyCheckListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the lookup and wiring happens in the constructor, so the returned Unbinder is ready at
    // once; the activity keeps it and calls unbind from onDestroy.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.property.check.list.PropertyCheckListActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Holds the back-button view so unbind can remove its click listener.
     */
    private View view2131297628;

    /**
     * Holds the add-row view so unbind can remove its click listener.
     */
    private View view2131299311;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if source has no view with this id; the quoted text names the
      // field in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_property_check_list, "field 'ivBackPropertyCheckList' and method 'onViewClicked'");
      target.ivBackPropertyCheckList = finder.castView(view, R.id.iv_back_property_check_list, "field 'ivBackPropertyCheckList'");
      view2131297628 = view;
      // The debouncing listener ignores a click that arrives while an earlier one is still being
      // handled, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvTitlePropertyCheckList = finder.findRequiredViewAsType(source, R.id.tv_title_property_check_list, "field 'tvTitlePropertyCheckList'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tlPropertyCheckList = finder.findRequiredViewAsType(source, R.id.tl_property_check_list, "field 'tlPropertyCheckList'", TabLayout.class);
      target.vpPropertyCheckList = finder.findRequiredViewAsType(source, R.id.vp_property_check_list, "field 'vpPropertyCheckList'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.rl_add_property_check_list, "field 'rlAddPropertyCheckList' and method 'onViewClicked'");
      target.rlAddPropertyCheckList = finder.castView(view, R.id.rl_add_property_check_list, "field 'rlAddPropertyCheckList'");
      view2131299311 = view;
      // Both listeners call the same onViewClicked, which tells the back button and the add row
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reading target into a local first means the guard and all the clearing below act on the
      // same reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackPropertyCheckList = null;
      target.tvTitlePropertyCheckList = null;
      target.tbToolbar = null;
      target.tlPropertyCheckList = null;
      target.vpPropertyCheckList = null;
      target.rlAddPropertyCheckList = null;

      // Detaching the listeners removes the views' references to the anonymous listeners, which
      // capture target.
      view2131297628.setOnClickListener(null);
      view2131297628 = null;
      view2131299311.setOnClickListener(null);
      view2131299311 = null;

      this.target = null;
    }
  }
}
