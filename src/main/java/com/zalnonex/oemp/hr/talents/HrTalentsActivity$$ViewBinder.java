/*
 * Links HrTalentsActivity's view fields to its layout through ButterKnife and later removes that
 * link. bind creates an InnerUnbinder. Its constructor looks up each required view in source,
 * stores it in the matching target field, and routes clicks on the back icon and the search box to
 * target.onViewClicked through a debouncing listener. unbind clears those fields and both
 * listeners, and only one call per binding is allowed.
 */
package com.zalnonex.oemp.hr.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class HrTalentsActivity$$ViewBinder<T extends HrTalentsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrTalentsActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept so unbind can detach their click listeners.
     */
    private View ivBackHrTalentsView;

    private View etSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the id is missing, so the layout ids and
      // the activity fields must stay in step.
      view = finder.findRequiredView(source, R.id.iv_back_hr_talents, "field 'ivBackHrTalents' and method 'onViewClicked'");
      target.ivBackHrTalents = finder.castView(view, R.id.iv_back_hr_talents, "field 'ivBackHrTalents'");
      ivBackHrTalentsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_talents_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_hr_talents_search, "field 'etSearch' and method 'onViewClicked'");
      target.etSearch = finder.castView(view, R.id.et_hr_talents_search, "field 'etSearch'");
      etSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvHrTalents = finder.findRequiredViewAsType(source, R.id.rv_hr_talents, "field 'rvHrTalents'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBackHrTalents = null;
      target.tvTitle = null;
      target.etSearch = null;
      target.rvHrTalents = null;

      // Removing the listeners drops the inner classes that hold target, so the views no longer
      // reach the activity.
      ivBackHrTalentsView.setOnClickListener(null);
      ivBackHrTalentsView = null;
      etSearchView.setOnClickListener(null);
      etSearchView = null;

      this.target = null;
    }
  }
}
