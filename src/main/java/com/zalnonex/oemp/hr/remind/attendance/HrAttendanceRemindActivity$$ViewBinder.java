/*
 * Binds four views of HrAttendanceRemindActivity to its fields and sends clicks on the back icon
 * to onViewClicked, then undoes both on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup at once. Each required lookup fails at bind time if the id is
 * missing from the layout, and the typed lookups also check the view's class. The click listener
 * is debounced, so a burst of taps triggers onViewClicked once. The unbinder holds the target
 * until unbind, and unbind may run only once.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrAttendanceRemindActivity$$ViewBinder<T extends HrAttendanceRemindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrAttendanceRemindActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can remove the listener it was given.
     */
    private View view2131297609;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_attdance_remind_title, "field 'tvTitle'", TextView.class);
      target.tbl = finder.findRequiredViewAsType(source, R.id.tbl_hr_attdance_remind, "field 'tbl'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp_hr_attdance_remind, "field 'vp'", ViewPager.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_hr_attdance_remind, "field 'rl'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back_hrm_attdance_remind, "method 'onViewClicked'");
      view2131297609 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.tbl = null;
      target.vp = null;
      target.rl = null;

      // Clearing the listener drops the anonymous listener that holds target, so the back view no
      // longer keeps the activity reachable.
      view2131297609.setOnClickListener(null);
      view2131297609 = null;

      this.target = null;
    }
  }
}
