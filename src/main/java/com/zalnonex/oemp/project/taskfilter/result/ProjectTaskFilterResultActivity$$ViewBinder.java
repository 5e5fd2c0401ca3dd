/*
 * Connects the task-filter result screen's view fields to the views in its layout, wires two click
 * handlers, and later undoes both. bind only builds an InnerUnbinder, and the constructor of
 * InnerUnbinder does all the work: it looks up each view by id, casts it, and stores it into the
 * activity. It also keeps the two clickable views, so that unbind can detach their listeners
 * before clearing every field. An unbinder can be unbound only once.
 */
package com.zalnonex.oemp.project.taskfilter.result;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProjectTaskFilterResultActivity$$ViewBinder<T extends com.zalnonex.oemp.project.taskfilter.result.ProjectTaskFilterResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside this constructor, so a view that is missing or has the wrong type
    // makes ButterKnife throw here, during binding, rather than later on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between binding and unbind. A null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.project.taskfilter.result.ProjectTaskFilterResultActivity> implements Unbinder {
    protected T target;

    /**
     * The back-arrow view, kept only so that unbind can remove its click listener.
     */
    private View view2131298045;

    /**
     * The search-key text view, kept for the same reason as the back-arrow view.
     */
    private View view2131300992;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // The quoted description names both the field and the method, so the error raised for a
      // missing view says which binding failed.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
      // next main-thread pass, so a double tap cannot call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_key_project_search_result, "field 'tvKeyProjectSearchResult' and method 'onViewClicked'");
      target.tvKeyProjectSearchResult = finder.castView(view, R.id.tv_key_project_search_result, "field 'tvKeyProjectSearchResult'");
      view2131300992 = view;
      // Both clickable views route to the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining views need no listener, so one call does both the lookup and the cast.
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
      // A second unbind throws instead of passing silently, because target is set to null at the
      // end of the first one.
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

      // Detaching the listeners drops the views' references to the anonymous listeners, which
      // capture the activity.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131300992.setOnClickListener(null);
      view2131300992 = null;

      this.target = null;
    }
  }
}
