/*
 * Connects HrOfficerActivity's annotated fields and its back-button handler to views found by id,
 * and undoes this on unbind. bind returns an InnerUnbinder whose constructor sets tvNumHrOfficer
 * and rv. It also installs a debouncing click listener on iv_appoint_back that calls
 * onViewClicked.
 */
package com.zalnonex.oemp.hr.interview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrOfficerActivity$$ViewBinder<T extends HrOfficerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HrOfficerActivity> implements Unbinder {
        protected T target;
        private View viewAppointBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvNumHrOfficer = finder.findRequiredViewAsType(source, R.id.tv_num_hr_officer,
                    "field 'tvNumHrOfficer'", TextView.class);
            target.rv = finder.findRequiredViewAsType(source, R.id.rv_hr_officer,
                    "field 'rv'", RecyclerView.class);
            viewAppointBack = finder.findRequiredView(source, R.id.iv_appoint_back, "method 'onViewClicked'");
            viewAppointBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind may run only once: target is cleared at the end, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvNumHrOfficer = null;
            target.rv = null;

            // Removing the listener drops the anonymous listener's reference to the activity.
            viewAppointBack.setOnClickListener(null);
            viewAppointBack = null;
            this.target = null;
        }
    }
}
