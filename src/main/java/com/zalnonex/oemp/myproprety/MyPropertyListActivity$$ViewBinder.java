/*
 * Attaches the views of a layout source to the fields of a MyPropertyListActivity and later
 * releases them. bind hands the work to an InnerUnbinder. Its constructor looks up each view
 * through the Finder, stores it in the target's fields, and gives the back and search images
 * debounced click listeners that both call onViewClicked. unbind nulls those fields, removes both
 * listeners and clears its own target, so it may be called only once per binding.
 */
package com.zalnonex.oemp.myproprety;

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

public class MyPropertyListActivity$$ViewBinder<T extends MyPropertyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener setup run in the InnerUnbinder constructor, so the target's fields
    // are filled by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyPropertyListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back image view so that unbind can later remove the click listener attached to it.
     */
    private View view2131297629;

    /**
     * Holds the search image view so that unbind can later remove its click listener.
     */
    private View view2131298000;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // This view feeds both a field and a click handler, so it is found once and then cast for
      // the field instead of being looked up twice.
      view2131297629 = finder.findRequiredView(source, R.id.iv_back_property_list, "field 'ivBackPropertyList' and method 'onViewClicked'");
      target.ivBackPropertyList = finder.castView(view2131297629, R.id.iv_back_property_list, "field 'ivBackPropertyList'");
      ((ImageView) view2131297629).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Both listeners call the same onViewClicked, and the activity tells the two clicks
          // apart by view id.
          target.onViewClicked(p0);
        }
      });
      target.tvTitlePropertyList = finder.findRequiredViewAsType(source, R.id.tv_title_property_list, "field 'tvTitlePropertyList'", TextView.class);
      view2131298000 = finder.findRequiredView(source, R.id.iv_search_property_list, "field 'ivSearchPropertyList' and method 'onViewClicked'");
      target.ivSearchPropertyList = finder.castView(view2131298000, R.id.iv_search_property_list, "field 'ivSearchPropertyList'");
      ((ImageView) view2131298000).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tlPropertyList = finder.findRequiredViewAsType(source, R.id.tl_myproperty_list, "field 'tlPropertyList'", TabLayout.class);
      target.vpPropertyList = finder.findRequiredViewAsType(source, R.id.vp_property_list, "field 'vpPropertyList'", ViewPager.class);
      target.llPropertyList = finder.findRequiredViewAsType(source, R.id.ll_property_list, "field 'llPropertyList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind sets target to null as its last step, so a second call stops here with an
      // IllegalStateException rather than touching the listener views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackPropertyList = null;
      target.tvTitlePropertyList = null;
      target.ivSearchPropertyList = null;
      target.tbToolbar = null;
      target.tlPropertyList = null;
      target.vpPropertyList = null;
      target.llPropertyList = null;

      // Removing the listeners releases the anonymous listener objects, which hold a reference to
      // target.
      view2131297629.setOnClickListener(null);
      view2131297629 = null;
      view2131298000.setOnClickListener(null);
      view2131298000 = null;

      this.target = null;
    }
  }
}
