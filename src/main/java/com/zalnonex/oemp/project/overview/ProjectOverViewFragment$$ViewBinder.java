/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. bind creates an InnerUnbinder whose constructor looks up the recycler list and the
 * empty-state layout by id, and whose unbind nulls both fields. Both lookups are required, so a
 * layout lacking either id fails at bind time rather than leaving a null field.
 */
package com.zalnonex.oemp.project.overview;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class ProjectOverViewFragment$$ViewBinder<T extends ProjectOverViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectOverViewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvProjectOverviewFrag = finder.findRequiredViewAsType(source, R.id.rv_project_overview_frag, "field 'rvProjectOverviewFrag'", XRecyclerView.class);
      target.llProjectOverviewFrag = finder.findRequiredViewAsType(source, R.id.ll_project_overview_frag, "field 'llProjectOverviewFrag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvProjectOverviewFrag = null;
      target.llProjectOverviewFrag = null;

      this.target = null;
    }
  }
}
