/*
 * Wires a click on the tv_appoint_meeting_empty view to the fragment's onViewClicked, and removes
 * that wiring again. bind creates an InnerUnbinder, whose constructor looks the view up in source,
 * keeps it and attaches a debounced listener. unbind must then be called once to detach it.
 */
package com.zalnonex.oemp.meeting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingGoOverFragment$$ViewBinder<T extends com.zalnonex.oemp.meeting.MeetingGoOverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.meeting.MeetingGoOverFragment> implements Unbinder {
    protected T target;

    private View view2131300115;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the view is absent, so the layout
      // must contain this id.
      view = finder.findRequiredView(source, R.id.tv_appoint_meeting_empty, "method 'onViewClicked'");
      view2131300115 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131300115.setOnClickListener(null);
      view2131300115 = null;

      target = null;
    }
  }
}
