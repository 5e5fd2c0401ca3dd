/*
 * Binds the four views of one overview item row: the colour marker and the title, count and
 * percent texts. The marker is looked up as a plain View, and the three text fields are checked as
 * TextView. unbind nulls the four fields and the target, and a second call throws because target
 * is then null.
 */
package com.zalnonex.oemp.project.overview;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ProjectOverviewItemRvAdapter$ViewHolder$$ViewBinder<T extends ProjectOverviewItemRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectOverviewItemRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // No type argument is needed because civItem is declared as View, so any view class in the
      // layout fits.
      target.civItem = finder.findRequiredView(source, R.id.civ_item_project_overview_detail, "field 'civItem'");
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_project_overview_detail_title, "field 'tvTitle'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_project_overview_detail_num, "field 'tvNum'", TextView.class);
      target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_project_overview_detail_percent, "field 'tvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.civItem = null;
      target.tvTitle = null;
      target.tvNum = null;
      target.tvPercent = null;

      this.target = null;
    }
  }
}
