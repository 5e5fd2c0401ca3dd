/*
 * Connects ProjectFilterResultActivity's annotated fields to the views in its layout and routes
 * two clicks to onViewClicked. bind creates an InnerUnbinder, whose constructor looks up each view
 * by id in source and stores it on the target. unbind later nulls those fields and removes the
 * click listeners. The InnerUnbinder holds the target until unbind, and a second unbind throws.
 */
package com.zalnonex.oemp.project.filter.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProjectFilterResultActivity$$ViewBinder<T extends ProjectFilterResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectFilterResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept, like view2131300992, so unbind can detach the back button's click listener.
     */
    private View view2131298045;

    private View view2131300992;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the layout; the quoted description names
      // the field in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // The same view feeds both a field and a click handler, so it is found once, cast to the
      // field type, and remembered for unbind.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener ignores a click that arrives while the previous one is still
      // pending on the main thread, then forwards to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_key_project_search_result, "field 'tvKeyProjectSearchResult' and method 'onViewClicked'");
      target.tvKeyProjectSearchResult = finder.castView(view, R.id.tv_key_project_search_result, "field 'tvKeyProjectSearchResult'");
      view2131300992 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // findRequiredViewAsType also checks the view's class, so a layout element of another type
      // fails here rather than when it is used.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.flowConditionProjectSearchResult = finder.findRequiredViewAsType(source, R.id.flow_condition_project_search_result, "field 'flowConditionProjectSearchResult'", TagFlowLayout.class);
      target.layoutConditionTaskSearch = finder.findRequiredViewAsType(source, R.id.layout_condition_task_search, "field 'layoutConditionTaskSearch'", LinearLayout.class);
      target.llPrimaryProjectSearchResult = finder.findRequiredViewAsType(source, R.id.ll_primary_project_search_result, "field 'llPrimaryProjectSearchResult'", LinearLayout.class);
      target.xrvProjectSearchResult = finder.findRequiredViewAsType(source, R.id.xrv_project_search_result, "field 'xrvProjectSearchResult'", XRecyclerView.class);
      target.llEmptyProjectSearchResult = finder.findRequiredViewAsType(source, R.id.ll_empty_project_search_result, "field 'llEmptyProjectSearchResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvKeyProjectSearchResult = null;
      target.tbToolbar = null;
      target.flowConditionProjectSearchResult = null;
      target.layoutConditionTaskSearch = null;
      target.llPrimaryProjectSearchResult = null;
      target.xrvProjectSearchResult = null;
      target.llEmptyProjectSearchResult = null;

      // Listeners are removed before the views are forgotten, because each listener holds the
      // target.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131300992.setOnClickListener(null);
      view2131300992 = null;

      this.target = null;
    }
  }
}
