/*
 * Binds the fragment's list, its empty-state container and its empty-state text into
 * package-visible fields. bind performs every lookup in the InnerUnbinder constructor, and unbind
 * clears them again.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class ProjectCostDetailFragment$$ViewBinder<T extends ProjectCostDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCostDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails when the id is missing or the view has another class, and it
      // names the field in the error.
      target.xrv = finder.findRequiredViewAsType(source, R.id.xrv_project_cost_detail, "field 'xrv'", XRecyclerView.class);
      target.tvNodata = finder.findRequiredViewAsType(source, R.id.tv_frag_project_cost_detail_nodata, "field 'tvNodata'", TextView.class);
      target.llNodata = finder.findRequiredViewAsType(source, R.id.ll_frag_project_cost_detail_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, so it must run once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xrv = null;
      target.tvNodata = null;
      target.llNodata = null;

      this.target = null;
    }
  }
}
