/*
 * Connects PropertyGroupListActivity's annotated fields to the views found in source, and routes
 * clicks on the back icon and the add row to target.onViewClicked. bind only creates an
 * InnerUnbinder, whose constructor does every lookup. The findRequired calls fail on a missing
 * view, using the quoted field text in the message. The unbinder keeps the two clickable views so
 * that unbind can detach their listeners, then nulls every bound field and its target. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.zalnonex.oemp.property.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.ResilienceScrollView;

public class PropertyGroupListActivity$$ViewBinder<T extends PropertyGroupListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyGroupListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the back icon's click listener.
     */
    private View view2131298045;

    /**
     * Kept only so unbind can clear the add row's click listener.
     */
    private View view2131299312;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks across bound views, so a double
      // tap doesn't finish twice or open two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rvPropertyGroupCheck = finder.findRequiredViewAsType(source, R.id.rv_property_group_check, "field 'rvPropertyGroupCheck'", XRecyclerView.class);
      view = finder.findRequiredView(source, R.id.rl_add_property_group_check, "field 'rlAddPropertyGroupCheck' and method 'onViewClicked'");
      target.rlAddPropertyGroupCheck = (RelativeLayout) finder.castView(view, R.id.rl_add_property_group_check, "field 'rlAddPropertyGroupCheck'");
      view2131299312 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.rsvPropertyGroupCheckEmpty = finder.findRequiredViewAsType(source, R.id.rsv_property_group_check_empty, "field 'rsvPropertyGroupCheckEmpty'", ResilienceScrollView.class);
    }

    @Override
    public void unbind() {
      // target doubles as the bound flag: it is nulled at the end of unbind, which makes a repeat
      // call detectable here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.rvPropertyGroupCheck = null;
      target.rlAddPropertyGroupCheck = null;
      target.rsvPropertyGroupCheckEmpty = null;

      // Clearing the listeners drops the views' references back to target through the anonymous
      // classes.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131299312.setOnClickListener(null);
      view2131299312 = null;

      this.target = null;
    }
  }
}
