/*
 * ButterKnife view binder for MeetingCopyFragment. bind wraps the target in an InnerUnbinder,
 * whose constructor finds the empty-state appoint view and sends its clicks to
 * target.onViewClicked. unbind removes that listener and drops both references; a second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.zalnonex.oemp.meeting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingCopyFragment$$ViewBinder<T extends MeetingCopyFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }


    protected static class InnerUnbinder<T extends MeetingCopyFragment> implements Unbinder {
        protected T target;

        private View view2131300115;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string names the bound method in the error raised when the required
            // view is absent.
            view2131300115 = finder.findRequiredView(source, R.id.tv_appoint_meeting_empty, "method 'onViewClicked'");
            view2131300115.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }


        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            view2131300115.setOnClickListener(null);
            view2131300115 = null;

            this.target = null;
        }
    }
}
