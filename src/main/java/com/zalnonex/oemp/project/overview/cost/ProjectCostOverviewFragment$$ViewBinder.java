/*
 * Binds ten views of the cost overview layout into the fragment's fields by resource id, each
 * checked for the expected type. Binding and unbinding go through the returned Unbinder, which
 * keeps the target so that unbind can clear the same fields later.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.overview.StatisticsView;

public class ProjectCostOverviewFragment$$ViewBinder<T extends ProjectCostOverviewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Unbinder does all the work in its constructor, so every field is set by the time this
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCostOverviewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
      // quoted field name goes into that error message.
      target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_frag_project_cost_overview_all, "field 'tvAll'", TextView.class);
      target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_frag_project_cost_overview_root, "field 'rlRoot'", RelativeLayout.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_frag_project_cost_overview_top, "field 'rlTop'", RelativeLayout.class);
      target.stv = finder.findRequiredViewAsType(source, R.id.stv_frag_project_cost_overview, "field 'stv'", StatisticsView.class);
      target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_frag_project_cost_overview_all, "field 'rlAll'", RecyclerView.class);
      target.view = finder.findRequiredView(source, R.id.view_frag_project_cost_overview, "field 'view'");
      target.xrvfragProjectCostOverview = finder.findRequiredViewAsType(source, R.id.xrvfrag_project_cost_overview, "field 'xrvfragProjectCostOverview'", RecyclerView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll_frag_project_cost_overview_all, "field 'll'", LinearLayout.class);
      target.llNodata = finder.findRequiredViewAsType(source, R.id.ll_frag_project_cost_overview_nodata, "field 'llNodata'", LinearLayout.class);
      target.tvNodata = finder.findRequiredViewAsType(source, R.id.tv_frag_project_cost_overview_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields drops the fragment's references to the destroyed view tree.
      target.tvAll = null;
      target.rlRoot = null;
      target.rlTop = null;
      target.stv = null;
      target.rlAll = null;
      target.view = null;
      target.xrvfragProjectCostOverview = null;
      target.ll = null;
      target.llNodata = null;
      target.tvNodata = null;

      this.target = null;
    }
  }
}
