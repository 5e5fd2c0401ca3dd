/*
 * Butterknife binder for the single-person search screen. The unbinder's constructor assigns the
 * search box, result list, no-result panel and hint text from their ids. It also wires the toolbar
 * back view so that a click calls onViewClicked() on the target. unbind() clears those fields and
 * the click listener; a second call throws IllegalStateException.
 */
package com.zalnonex.oemp.choose.single;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ChoosePeopleSingleSearchActivity$$ViewBinder<T extends ChoosePeopleSingleSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePeopleSingleSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can detach the click listener, because this view is not stored on the
     * target.
     */
    private View toolbarBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_choose_people_single_search_search, "field 'etSearch'", EditText.class);
      target.rvMember = finder.findRequiredViewAsType(source, R.id.rv_search_choose_people_single_member, "field 'rvMember'", RecyclerView.class);
      target.rlNoResult = finder.findRequiredViewAsType(source, R.id.rl_choose_people_single_search_no_result, "field 'rlNoResult'", RelativeLayout.class);
      target.tvChoosePeopleSingleSearchHint = finder.findRequiredViewAsType(source, R.id.tv_choose_people_single_search_hint, "field 'tvChoosePeopleSingleSearchHint'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
      toolbarBackView = view;
      // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do
      // not call onViewClicked() more than once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.rvMember = null;
      target.rlNoResult = null;
      target.tvChoosePeopleSingleSearchHint = null;

      // Removing the listener drops its captured reference to the target, which would otherwise
      // outlive unbinding.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
