/*
 * Binds the result screen's views to the activity's fields in ButterKnife's ViewBinder form. bind
 * creates an InnerUnbinder whose constructor looks up each required view by id and stores it in
 * the target's field. It also wires the back icon and the search text to onViewClicked through
 * debouncing listeners. unbind later clears those fields and listeners, and it may run only once
 * per binding.
 */
package com.zalnonex.oemp.hr.talents.result;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.screen.ScreenView;

public class HrTalentsResultActivity$$ViewBinder<T extends com.zalnonex.oemp.hr.talents.result.HrTalentsResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.hr.talents.result.HrTalentsResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from this view after target.ivBack has been set
     * to null.
     */
    private View ivBackView;

    private View etView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method in the error ButterKnife raises when the
      // id is absent from the layout.
      view = finder.findRequiredView(source, R.id.iv_back_hrm_detail_result, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_hrm_detail_result, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener ignores a click that closely follows another, so a double tap
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.et_hrm_detail_result, "field 'et' and method 'onViewClicked'");
      target.et = finder.castView(view, R.id.et_hrm_detail_result, "field 'et'");
      etView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // These three views get no listener, so one type-checked lookup replaces the separate find
      // and cast steps.
      target.scv = finder.findRequiredViewAsType(source, R.id.scv_hrm_detail_result, "field 'scv'", ScreenView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_hrm_detail_result, "field 'rv'", XRecyclerView.class);
      target.llHrmDetailNodata = finder.findRequiredViewAsType(source, R.id.ll_hrm_detail_nodata, "field 'llHrmDetailNodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that are already cleared, so a second unbind throws instead
      // of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.et = null;
      target.scv = null;
      target.rv = null;
      target.llHrmDetailNodata = null;

      // Listeners are removed through the kept views, because the target fields are already null
      // at this point.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      etView.setOnClickListener(null);
      etView = null;

      this.target = null;
    }
  }
}
