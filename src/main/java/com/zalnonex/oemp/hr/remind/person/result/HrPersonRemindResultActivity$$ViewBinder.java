/*
 * Binds the reminder result screen's views into the activity's fields and wires its back arrow to
 * the activity's click handler. bind only creates an InnerUnbinder, whose constructor does every
 * lookup by resource id in the given source through ButterKnife's Finder. The quoted text in each
 * lookup names the field or method in the error that the required-view lookups raise when a view
 * is missing. unbind reverses the work: it nulls the fields and detaches the back arrow's
 * listener, and it may run only once per binding.
 */
package com.zalnonex.oemp.hr.remind.person.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.screen.ScreenView;

public class HrPersonRemindResultActivity$$ViewBinder<T extends HrPersonRemindResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrPersonRemindResultActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back arrow view so unbind can remove its listener after the target's fields have
     * been nulled.
     */
    private View view2131297611;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back_hrm_detail_result, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_hrm_detail_result, "field 'ivBack'");
      view2131297611 = view;
      // A debouncing listener drops repeat taps that arrive before ButterKnife re-enables clicks,
      // so a double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // These four views get fields only and no listeners, so unbind has nothing more to detach
      // for them.
      target.et = finder.findRequiredViewAsType(source, R.id.et_hrm_detail_result, "field 'et'", TextView.class);
      target.scv = finder.findRequiredViewAsType(source, R.id.scv_hrm_detail_result, "field 'scv'", ScreenView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_hrm_detail_result, "field 'rv'", XRecyclerView.class);
      target.llHrmDetailNodata = finder.findRequiredViewAsType(source, R.id.ll_hrm_detail_nodata, "field 'llHrmDetailNodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at its end, so any second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.et = null;
      target.scv = null;
      target.rv = null;
      target.llHrmDetailNodata = null;

      view2131297611.setOnClickListener(null);
      view2131297611 = null;

      this.target = null;
    }
  }
}
