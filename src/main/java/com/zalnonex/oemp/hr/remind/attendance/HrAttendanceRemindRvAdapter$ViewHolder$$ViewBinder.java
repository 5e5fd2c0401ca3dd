/*
 * Binds the seven views of one remind list row to HrAttendanceRemindRvAdapter.ViewHolder fields by
 * id, and clears them on unbind. The constructor does every lookup. Each lookup fails at bind time
 * if its id is missing from the row layout, and the typed lookups also check the view's class. No
 * listeners are set here, so unbind only nulls the fields and the target reference. The adapter's
 * ViewHolder constructor triggers this binding for every inflated row.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrAttendanceRemindRvAdapter$ViewHolder$$ViewBinder<T extends HrAttendanceRemindRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrAttendanceRemindRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_item_frag_hrm_attendance_remind_header, "field 'civHeader'", CircleImageView.class);
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_attendance_remind_header, "field 'tvHeader'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_attendance_remind_name, "field 'tvName'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_attendance_remind_position, "field 'tvPosition'", TextView.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_attendance_remind_note, "field 'tvNote'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_frag_hrm_attendance_remind, "field 'rl'", RelativeLayout.class);
      // v is looked up as a plain View, so no class check is made.
      target.v = finder.findRequiredView(source, R.id.v_item_frag_hrm_attendance_remind, "field 'v'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.civHeader = null;
      target.tvHeader = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvNote = null;
      target.rl = null;
      target.v = null;

      this.target = null;
    }
  }
}
