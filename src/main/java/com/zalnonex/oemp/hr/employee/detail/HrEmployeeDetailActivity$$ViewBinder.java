/*
 * Wires HrEmployeeDetailActivity to its layout. bind hands the finder and source to InnerUnbinder,
 * whose constructor fills the activity's title and container fields and routes taps on the back
 * icon to onViewClicked. unbind reverses all of this and can succeed only once per binding.
 */
package com.zalnonex.oemp.hr.employee.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrEmployeeDetailActivity$$ViewBinder<T extends HrEmployeeDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HrEmployeeDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can detach the click listener from the back icon.
         */
        private View view2131297605;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_employee_detail_title, "field 'tvTitle'", TextView.class);
            target.ll = finder.findRequiredViewAsType(source, R.id.ll_hr_employee_detail, "field 'll'", LinearLayout.class);
            view2131297605 = finder.findRequiredView(source, R.id.iv_back_hr_leave, "method 'onViewClicked'");
            // The debouncing listener drops a tap that comes too soon after the one before, so a
            // double tap reaches onViewClicked only once.
            view2131297605.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of
            // touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.ll = null;

            // Detaching the listener drops the closure's hold on the activity.
            view2131297605.setOnClickListener(null);
            view2131297605 = null;

            this.target = null;
        }
    }
}
