/*
 * Connects PropertyListActivity's annotated view fields to views found in the given source, and
 * sends clicks on five of them to the activity's onViewClicked. bind creates an InnerUnbinder
 * whose constructor does every lookup and listener setup at once. The unbinder keeps the target
 * and the five clickable views so that unbind can null the target's fields and detach the
 * listeners. Each unbinder works only once: unbind clears its target reference, and a second call
 * throws.
 */
package com.zalnonex.oemp.property;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * Holds no state; each bind call returns a new unbinder tied to that target.
 */
public class PropertyListActivity$$ViewBinder<T extends PropertyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the clickable views apart from the target's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  protected static class InnerUnbinder<T extends PropertyListActivity> implements Unbinder {
    protected T target;

    private View viewFabPropertyList;

    private View viewIvBackPropertyList;

    private View viewIvMorePropertyList;

    private View viewIvSearchPropertyList;

    private View viewIvWarehousePropertyList;

    /**
     * Each required lookup throws, with the quoted description in its message, if the id is
     * absent. A layout missing any of these eleven ids therefore stops binding partway.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field, after a checked cast, and the click listener, so the
      // description names both uses.
      view = finder.findRequiredView(source, R.id.fab_property_list, "field 'fabPropertyList' and method 'onViewClicked'");
      target.fabPropertyList = (FloatingActionButton) finder.castView(view, R.id.fab_property_list, "field 'fabPropertyList'");
      viewFabPropertyList = view;
      // The debouncing listener ignores clicks that arrive before its re-enable post on the main
      // thread has run, so a fast double tap usually reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This is a plain View, so it needs no cast or type check.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_property_list, "field 'ivBackPropertyList' and method 'onViewClicked'");
      target.ivBackPropertyList = (ImageView) finder.castView(view, R.id.iv_back_property_list, "field 'ivBackPropertyList'");
      viewIvBackPropertyList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the checked cast in one call; it is used here
      // for a view with no click listener.
      target.tvTitlePropertyList = finder.findRequiredViewAsType(source, R.id.tv_title_property_list, "field 'tvTitlePropertyList'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_more_property_list, "field 'ivMorePropertyList' and method 'onViewClicked'");
      target.ivMorePropertyList = (ImageView) finder.castView(view, R.id.iv_more_property_list, "field 'ivMorePropertyList'");
      viewIvMorePropertyList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_search_property_list, "field 'ivSearchPropertyList' and method 'onViewClicked'");
      target.ivSearchPropertyList = (ImageView) finder.castView(view, R.id.iv_search_property_list, "field 'ivSearchPropertyList'");
      viewIvSearchPropertyList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These four views take no clicks, so the unbinder keeps no reference to them; nulling the
      // target fields is enough.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tlPropertyList = finder.findRequiredViewAsType(source, R.id.tl_property_list, "field 'tlPropertyList'", TabLayout.class);
      target.vpPropertyList = finder.findRequiredViewAsType(source, R.id.vp_property_list, "field 'vpPropertyList'", ViewPager.class);
      target.llPropertyList = finder.findRequiredViewAsType(source, R.id.ll_property_list, "field 'llPropertyList'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_warehouse_property_list, "field 'ivWarehousePropertyList' and method 'onViewClicked'");
      target.ivWarehousePropertyList = (ImageView) finder.castView(view, R.id.iv_warehouse_property_list, "field 'ivWarehousePropertyList'");
      viewIvWarehousePropertyList = view;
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
      // target is nulled at the end of this method, so a repeated call throws here instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fabPropertyList = null;
      target.viewStatusBar = null;
      target.ivBackPropertyList = null;
      target.tvTitlePropertyList = null;
      target.ivMorePropertyList = null;
      target.ivSearchPropertyList = null;
      target.tbToolbar = null;
      target.tlPropertyList = null;
      target.vpPropertyList = null;
      target.llPropertyList = null;
      target.ivWarehousePropertyList = null;

      // Uses the saved views because the target fields were just nulled. Detaching drops the
      // anonymous listeners, which hold the target.
      viewFabPropertyList.setOnClickListener(null);
      viewFabPropertyList = null;
      viewIvBackPropertyList.setOnClickListener(null);
      viewIvBackPropertyList = null;
      viewIvMorePropertyList.setOnClickListener(null);
      viewIvMorePropertyList = null;
      viewIvSearchPropertyList.setOnClickListener(null);
      viewIvSearchPropertyList = null;
      viewIvWarehousePropertyList.setOnClickListener(null);
      viewIvWarehousePropertyList = null;

      this.target = null;
    }
  }
}
