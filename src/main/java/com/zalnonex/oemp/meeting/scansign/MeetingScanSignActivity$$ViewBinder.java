/*
 * Connects MeetingScanSignActivity's annotated fields and its click handler to views in the
 * layout. bind creates an InnerUnbinder. Its constructor looks up the frame and title views by id,
 * stores them on the target, and gives the back icon a debouncing listener that calls
 * onViewClicked. unbind undoes this once: it clears both fields, removes the listener and drops
 * the target. A second call throws IllegalStateException.
 */
package com.zalnonex.oemp.meeting.scansign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingScanSignActivity$$ViewBinder<T extends com.zalnonex.oemp.meeting.scansign.MeetingScanSignActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  /**
   * Simple unbinder.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.meeting.scansign.MeetingScanSignActivity> implements Unbinder {
    protected T target;

    /**
     * Back-icon view, kept so that unbind can remove its listener.
     */
    private View view2131297617;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the id is missing or the view has
      // another type.
      target.flScanScansign = finder.findRequiredViewAsType(source, R.id.fl_scan_scansign, "field 'flScanScansign'", FrameLayout.class);
      target.tvTitleMeeting = finder.findRequiredViewAsType(source, R.id.tv_title_meeting, "field 'tvTitleMeeting'", TextView.class);
      view2131297617 = finder.findRequiredView(source, R.id.iv_back_meeting, "method 'onViewClicked'");
      // DebouncingOnClickListener drops quick repeat clicks, so one tap calls onViewClicked once.
      view2131297617.setOnClickListener(new DebouncingOnClickListener() {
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

      target.flScanScansign = null;
      target.tvTitleMeeting = null;

      view2131297617.setOnClickListener(null);
      view2131297617 = null;

      this.target = null;
    }
  }
}
