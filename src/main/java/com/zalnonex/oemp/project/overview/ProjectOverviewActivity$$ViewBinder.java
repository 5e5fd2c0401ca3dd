/*
 * Binds the overview activity's back icon, title, filter icon, toolbar, tab strip and pager to
 * views by id, and wires the back icon to onViewClicked; unbind reverses both. The back icon is
 * looked up once as a plain View, cast to the field's type, and kept in its own field so unbind
 * can remove its listener later. Every lookup is required, so a layout missing any of these ids
 * fails when binding.
 */
package com.zalnonex.oemp.project.overview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ProjectOverviewActivity$$ViewBinder<T extends ProjectOverviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectOverviewActivity> implements Unbinder {
    protected T target;

    private View view2131297637;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back_taskdetail, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_taskdetail, "field 'ivBack'");
      view2131297637 = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one has been
      // handled, so a fast double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head_taskdetail, "field 'tvHead'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more_meetingsignin, "field 'ivMore'", ImageView.class);
      target.tb = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb'", Toolbar.class);
      target.tl = finder.findRequiredViewAsType(source, R.id.tl_project_overview, "field 'tl'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp_project_overview, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvHead = null;
      target.ivMore = null;
      target.tb = null;
      target.tl = null;
      target.vp = null;

      // The listener is removed through the held view rather than ivBack, because that field was
      // nulled just above.
      view2131297637.setOnClickListener(null);
      view2131297637 = null;

      this.target = null;
    }
  }
}
