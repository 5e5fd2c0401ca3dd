/*
 * Connects an HrPersonRemindActivity to its layout. bind returns an InnerUnbinder whose
 * constructor looks up five views by resource id into the activity's fields and sends taps on the
 * back icon to onViewClicked. unbind later nulls those fields and removes the click listener, so
 * bind must come first and unbind may run only once.
 */
package com.zalnonex.oemp.hr.remind.person;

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

public class HrPersonRemindActivity$$ViewBinder<T extends HrPersonRemindActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrPersonRemindActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the back icon view.
     */
    private View view2131297613;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from source or the view is not of the requested
      // class, and the quoted text names the field in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_person_remind_title, "field 'tvTitle'", TextView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_hr_person_remind_search, "field 'etSearch'", TextView.class);
      target.tbl = finder.findRequiredViewAsType(source, R.id.tbl_hr_person_remind, "field 'tbl'", TabLayout.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_hr_person_remind, "field 'rl'", RelativeLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp_hr_person_remind, "field 'vp'", ViewPager.class);
      view2131297613 = finder.findRequiredView(source, R.id.iv_back_hrm_person_remind, "method 'onViewClicked'");
      // The debouncing listener drops a tap that arrives right after another, so finish is not
      // triggered twice by a double tap.
      view2131297613.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind ends here, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.etSearch = null;
      target.tbl = null;
      target.rl = null;
      target.vp = null;

      view2131297613.setOnClickListener(null);
      view2131297613 = null;

      this.target = null;
    }
  }
}
