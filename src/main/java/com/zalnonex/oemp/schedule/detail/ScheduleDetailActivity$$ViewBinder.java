/*
 * Binds ScheduleDetailActivity's view fields and click handling to views found through a
 * ButterKnife Finder, and undoes that binding later. bind returns an InnerUnbinder, and its
 * constructor does all the work. It finds each required view by id and casts it into the matching
 * activity field. For the back, edit and delete views it also attaches a debouncing click listener
 * that forwards to onViewClicked. Those three views are kept in the unbinder so unbind can detach
 * their listeners. unbind nulls all twelve fields and the held views, and calling it a second time
 * throws.
 */
package com.zalnonex.oemp.schedule.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The constructor does all the binding, so the returned Unbinder is the only handle for
    // undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its "already cleared"
     * marker.
     */
    protected T target;

    /**
     * view2131297632 holds the back view, view2131300490 the edit view and view2131296554 the
     * delete button, the three views that carry a listener unbind must remove.
     */
    private View view2131297632;

    private View view2131296554;

    private View view2131300490;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a failed lookup reports which
      // binding needed the view. The raw View is kept because the listener is attached to it as
      // well.
      view = finder.findRequiredView(source, R.id.iv_back_scheduledetail, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_scheduledetail, "field 'ivBack'");
      view2131297632 = view;
      // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
      // All three listeners call the same onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without a click handler are found and cast to the expected class in a single call.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_scheduledetail, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_edit_scheduledetail, "field 'tvEdit' and method 'onViewClicked'");
      target.tvEdit = finder.castView(view, R.id.tv_edit_scheduledetail, "field 'tvEdit'");
      view2131300490 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name_scheduledetail, "field 'tvName'", TextView.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note_scheduledetail, "field 'tvNote'", TextView.class);
      target.swAllday = finder.findRequiredViewAsType(source, R.id.sw_allday_scheduledetail, "field 'swAllday'", Switch.class);
      target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start_scheduledetail, "field 'tvStart'", TextView.class);
      target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end_scheduledetail, "field 'tvEnd'", TextView.class);
      target.rlNote = finder.findRequiredViewAsType(source, R.id.rl_note_scheduledetail, "field 'rlNote'", LinearLayout.class);
      target.tvRepeat = finder.findRequiredViewAsType(source, R.id.tv_repeat_scheduledetail, "field 'tvRepeat'", TextView.class);
      target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind_scheduledetail, "field 'tvRemind'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_delete_scheduledetail, "field 'btnDelete' and method 'onViewClicked'");
      target.btnDelete = finder.castView(view, R.id.btn_delete_scheduledetail, "field 'btnDelete'");
      view2131296554 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The guard makes a second unbind fail loudly instead of dereferencing the already-nulled
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvEdit = null;
      target.tvName = null;
      target.tvNote = null;
      target.swAllday = null;
      target.tvStart = null;
      target.tvEnd = null;
      target.rlNote = null;
      target.tvRepeat = null;
      target.tvRemind = null;
      target.btnDelete = null;

      // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
      // reach the activity.
      view2131297632.setOnClickListener(null);
      view2131297632 = null;
      view2131296554.setOnClickListener(null);
      view2131296554 = null;
      view2131300490.setOnClickListener(null);
      view2131300490 = null;

      this.target = null;
    }
  }
}
