/*
 * Binds the five views of one cost overview row into its ViewHolder fields by resource id. unbind
 * nulls those fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.zalnonex.oemp.project.overview.cost;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ProjectCostOverviewRvAdapter$ViewHolder$$ViewBinder<T extends ProjectCostOverviewRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCostOverviewRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_project_cost_overview_name, "field 'tvName'", TextView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_item_project_cost_overview_count, "field 'tvCount'", TextView.class);
      // The row container is bound as a LinearLayout, and it is the view that receives clicks.
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_project_cost_overview, "field 'rl'", LinearLayout.class);
      // Plain View lookups without a type check, used only to toggle the divider and bottom
      // spacer.
      target.view = finder.findRequiredView(source, R.id.view_item_project_cost_overview, "field 'view'");
      target.bottom = finder.findRequiredView(source, R.id.view_item_project_cost_overview_bottom, "field 'bottom'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvCount = null;
      target.rl = null;
      target.view = null;
      target.bottom = null;

      this.target = null;
    }
  }
}
