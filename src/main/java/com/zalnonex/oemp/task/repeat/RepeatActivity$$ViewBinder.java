/*
 * Binds the six view fields of a RepeatActivity to views looked up by id in the given source, and
 * routes clicks on the back and finish views to the activity's onViewClicked. bind only creates an
 * InnerUnbinder, whose constructor does every lookup. The unbinder keeps the target and the two
 * clickable views so that unbind can clear the fields and detach both listeners. A second unbind
 * throws, because the first one sets target to null.
 */
package com.zalnonex.oemp.task.repeat;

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

public class RepeatActivity$$ViewBinder<T extends RepeatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target and the two views that received listeners. The constructor
   * sets them all and unbind clears them.
   */
  protected static class InnerUnbinder<T extends RepeatActivity> implements Unbinder {
    protected T target;

    private View view2131297633;

    private View view2131296567;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails rather than returning null when the id is not in source; the quoted
      // text names the field and method for that error.
      view = finder.findRequiredView(source, R.id.iv_back_schedulerepeat, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_schedulerepeat, "field 'ivBack'");
      view2131297633 = view;
      // DebouncingOnClickListener filters quick repeated taps before calling doClick, so a double
      // tap does not reach onViewClicked twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds and casts in one step, so a view of the wrong class fails
      // here rather than later in the activity.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_repeatschedule, "field 'tvTitle'", TextView.class);
      target.etTimes = finder.findRequiredViewAsType(source, R.id.et_repeat_schedulerepeat, "field 'etTimes'", EditText.class);
      target.rlTimes = finder.findRequiredViewAsType(source, R.id.rl_times_schedulerepeat, "field 'rlTimes'", RelativeLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_schedulerepeat, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_finish_schedulerepeat, "field 'btnFinish' and method 'onViewClicked'");
      target.btnFinish = (Button) finder.castView(view, R.id.btn_finish_schedulerepeat, "field 'btnFinish'");
      view2131296567 = view;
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
      // target serves as the bound flag: it is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etTimes = null;
      target.rlTimes = null;
      target.rv = null;
      target.btnFinish = null;

      // Listeners are removed from the views themselves because the anonymous listeners capture
      // target; clearing them drops that reference to the activity.
      view2131297633.setOnClickListener(null);
      view2131297633 = null;
      view2131296567.setOnClickListener(null);
      view2131296567 = null;

      this.target = null;
    }
  }
}
