/*
 * Binds the five views of the cost detail screen into the activity's package-visible fields, and
 * clears them again. bind hands everything to an InnerUnbinder, whose constructor does all the
 * lookups at once; unbind reverses them.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ProjectCostDetailActivity$$ViewBinder<T extends ProjectCostDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCostDetailActivity> implements Unbinder {
    /**
     * Holds the target between bind and unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is absent from source or
      // the view is not of the given class, and the quoted field name appears in that error.
      target.ivBackProjectCost = finder.findRequiredViewAsType(source, R.id.iv_back_project_cost, "field 'ivBackProjectCost'", ImageView.class);
      target.tvHeadProjectCost = finder.findRequiredViewAsType(source, R.id.tv_head_project_cost, "field 'tvHeadProjectCost'", TextView.class);
      target.tlProjectCost = finder.findRequiredViewAsType(source, R.id.tl_project_cost, "field 'tlProjectCost'", TabLayout.class);
      target.vpProjectCost = finder.findRequiredViewAsType(source, R.id.vp_project_cost, "field 'vpProjectCost'", ViewPager.class);
      target.tvBelone = finder.findRequiredViewAsType(source, R.id.tv_project_cost_detail_belone, "field 'tvBelone'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBackProjectCost = null;
      target.tvHeadProjectCost = null;
      target.tlProjectCost = null;
      target.vpProjectCost = null;
      target.tvBelone = null;

      this.target = null;
    }
  }
}
