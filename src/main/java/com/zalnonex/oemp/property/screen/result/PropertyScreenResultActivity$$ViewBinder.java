/*
 * Binds the result screen's views into the activity's fields and wires the back icon's click to
 * onViewClicked. The constructor of InnerUnbinder does every lookup, so all fields are set before
 * bind returns. unbind reverses it by clearing each field, removing the back listener and dropping
 * the target, and it may run only once.
 */
package com.zalnonex.oemp.property.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PropertyScreenResultActivity$$ViewBinder<T extends com.zalnonex.oemp.property.screen.result.PropertyScreenResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new InnerUnbinder. Its constructor finds every view right away, so the
    // returned Unbinder is the only handle needed to undo this binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.property.screen.result.PropertyScreenResultActivity> implements Unbinder {
    protected T target;

    /**
     * The back view is kept here on its own so that unbind can still remove its click listener
     * after the target's field has been set to null.
     */
    private View toolbarBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the id is missing from the layout. The text passed here names
      // the field, so that error says which binding could not be made.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      View view;
      // The back icon is fetched once as a plain View. The same object then serves as the field
      // value, is kept for unbind, and takes the click listener.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      toolbarBackView = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
      // onViewClicked, and with it finish, only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // The typed lookup also casts the found view to the given class. A view whose class does not
      // match fails here, with the quoted field name in the message.
      target.ivTaskSearch = finder.findRequiredViewAsType(source, R.id.iv_task_search, "field 'ivTaskSearch'", ImageView.class);
      target.etTaskSearch = finder.findRequiredViewAsType(source, R.id.et_task_search, "field 'etTaskSearch'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.gvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.gv_property_screen_result, "field 'gvPropertyScreenResult'", TagFlowLayout.class);
      target.layoutConditionPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.layout_condition_property_screen_result, "field 'layoutConditionPropertyScreenResult'", LinearLayout.class);
      target.llPrimaryPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.ll_primary_property_screen_result, "field 'llPrimaryPropertyScreenResult'", LinearLayout.class);
      target.xrvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.xrv_property_screen_result, "field 'xrvPropertyScreenResult'", XRecyclerView.class);
      target.rsvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.rsv_property_screen_result, "field 'rsvPropertyScreenResult'", ResilienceScrollView.class);
      target.tvNamesPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.tv_names_property_screen_result, "field 'tvNamesPropertyScreenResult'", TextView.class);
      target.tvNumberPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.tv_number_property_screen_result, "field 'tvNumberPropertyScreenResult'", TextView.class);
      target.rlMemberPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.rl_member_property_screen_result, "field 'rlMemberPropertyScreenResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.ivTaskSearch = null;
      target.etTaskSearch = null;
      target.tbToolbar = null;
      target.gvPropertyScreenResult = null;
      target.layoutConditionPropertyScreenResult = null;
      target.llPrimaryPropertyScreenResult = null;
      target.xrvPropertyScreenResult = null;
      target.rsvPropertyScreenResult = null;
      target.tvNamesPropertyScreenResult = null;
      target.tvNumberPropertyScreenResult = null;
      target.rlMemberPropertyScreenResult = null;

      // Removing the listener drops the anonymous listener's hold on target, so the view no longer
      // keeps the activity reachable.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
