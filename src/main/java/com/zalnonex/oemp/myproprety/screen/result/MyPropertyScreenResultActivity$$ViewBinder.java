/*
 * Binds the property screen result views into the activity's fields by resource id, and clears
 * them again. bind returns an InnerUnbinder whose constructor looks up every view in source and
 * assigns it to the target right away. The quoted field name is passed with each lookup so a
 * missing view can be reported by field. unbind nulls the same ten fields and drops the target, so
 * it may run only once per bind; a second call throws IllegalStateException.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyPropertyScreenResultActivity$$ViewBinder<T extends com.zalnonex.oemp.myproprety.screen.result.MyPropertyScreenResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A fresh unbinder per call. Its constructor does all the lookups, so the target's fields are
    // already set when bind returns.
    return new com.zalnonex.oemp.myproprety.screen.result.MyPropertyScreenResultActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.myproprety.screen.result.MyPropertyScreenResultActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The status bar view is stored as a plain View, so it is fetched without a type; every
      // other lookup also checks the view against the given class.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.ivBackPropertyScreen = finder.findRequiredViewAsType(source, R.id.iv_back_property_screen, "field 'ivBackPropertyScreen'", ImageView.class);
      target.tvSearchPropertyScreen = finder.findRequiredViewAsType(source, R.id.tv_search_property_screen, "field 'tvSearchPropertyScreen'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.gvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.gv_property_screen_result, "field 'gvPropertyScreenResult'", TagFlowLayout.class);
      target.layoutConditionPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.layout_condition_property_screen_result, "field 'layoutConditionPropertyScreenResult'", LinearLayout.class);
      target.llPrimaryPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.ll_primary_property_screen_result, "field 'llPrimaryPropertyScreenResult'", LinearLayout.class);
      target.xrvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.xrv_property_screen_result, "field 'xrvPropertyScreenResult'", XRecyclerView.class);
      target.rsvPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.rsv_property_screen_result, "field 'rsvPropertyScreenResult'", ResilienceScrollView.class);
      target.tvNamesPropertyScreenResult = finder.findRequiredViewAsType(source, R.id.tv_names_property_screen_result, "field 'tvNamesPropertyScreenResult'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the guard and the clearing below work on one reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields cleared here are exactly the ones assigned in the constructor; a field added
      // there must also be added here.
      target.viewStatusBar = null;
      target.ivBackPropertyScreen = null;
      target.tvSearchPropertyScreen = null;
      target.tbToolbar = null;
      target.gvPropertyScreenResult = null;
      target.layoutConditionPropertyScreenResult = null;
      target.llPrimaryPropertyScreenResult = null;
      target.xrvPropertyScreenResult = null;
      target.rsvPropertyScreenResult = null;
      target.tvNamesPropertyScreenResult = null;

      // Nulling target is what makes a repeated unbind throw instead of silently clearing the
      // fields again.
      this.target = null;
    }
  }
}
