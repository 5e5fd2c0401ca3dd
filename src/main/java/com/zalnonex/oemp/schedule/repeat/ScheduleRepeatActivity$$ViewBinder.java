/*
 * Connects a ScheduleRepeatActivity to its layout. The constructor looks up six views in the
 * source and stores them in the activity's fields. It also gives the back and finish views click
 * listeners that forward to onViewClicked. unbind undoes this by clearing the fields and detaching
 * both listeners, and it drops the target so that a second call throws.
 */
package com.zalnonex.oemp.schedule.repeat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ScheduleRepeatActivity$$ViewBinder<T extends com.zalnonex.oemp.schedule.repeat.ScheduleRepeatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens in the constructor, and the returned object is what later undoes
    // it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.schedule.repeat.ScheduleRepeatActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can still detach their listeners after the
     * target's fields have been nulled.
     */
    private View ivBackView;

    private View btnFinishView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back_schedulerepeat, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_schedulerepeat, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener drops a click that follows another too closely, so a quick double
      // tap on back or finish is not handled twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_repeatschedule, "field 'tvTitle'", TextView.class);
      target.etTimes = finder.findRequiredViewAsType(source, R.id.et_repeat_schedulerepeat, "field 'etTimes'", EditText.class);
      target.rlTimes = finder.findRequiredViewAsType(source, R.id.rl_times_schedulerepeat, "field 'rlTimes'", RelativeLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_schedulerepeat, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_finish_schedulerepeat, "field 'btnFinish' and method 'onViewClicked'");
      target.btnFinish = (Button) finder.castView(view, R.id.btn_finish_schedulerepeat, "field 'btnFinish'");
      btnFinishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings are already cleared, so unbind may succeed only once per
      // binder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etTimes = null;
      target.rlTimes = null;
      target.rv = null;
      target.btnFinish = null;

      // Listeners are removed through the saved views because target.ivBack and target.btnFinish
      // are already null at this point.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnFinishView.setOnClickListener(null);
      btnFinishView = null;

      this.target = null;
    }
  }
}
