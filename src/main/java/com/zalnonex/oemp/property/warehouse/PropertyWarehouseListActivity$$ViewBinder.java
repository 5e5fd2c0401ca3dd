/*
 * Binds the views of a PropertyWarehouseListActivity layout to its fields and later releases them.
 * bind returns an InnerUnbinder whose constructor does every lookup through the Finder against the
 * given source. Its unbind clears each field it set and removes the back button's click listener.
 * The unbinder holds the target until unbind runs, and the activity calls it from onDestroy.
 */
package com.zalnonex.oemp.property.warehouse;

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

public class PropertyWarehouseListActivity$$ViewBinder<T extends PropertyWarehouseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call makes a fresh unbinder and all lookups happen inside its constructor, so every
    // required id must already exist in the source's view hierarchy or the Finder's required
    // lookup fails.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyWarehouseListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view2131298045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description names the field and the method, and is only used in the error
      // raised when the id is missing.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debouncing listener drops clicks that arrive before the current one has settled, so a
      // quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tvToolbarOperation = finder.findRequiredViewAsType(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'", TextView.class);
      target.ivToolbarMore = finder.findRequiredViewAsType(source, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.xrvPropertyWarehouseList = finder.findRequiredViewAsType(source, R.id.xrv_property_warehouse_list, "field 'xrvPropertyWarehouseList'", XRecyclerView.class);
      target.rsvPropertyWarehouseList = finder.findRequiredViewAsType(source, R.id.rsv_property_warehouse_list, "field 'rsvPropertyWarehouseList'", ResilienceScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tvToolbarOperation = null;
      target.ivToolbarMore = null;
      target.tbToolbar = null;
      target.xrvPropertyWarehouseList = null;
      target.rsvPropertyWarehouseList = null;

      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      this.target = null;
    }
  }
}
