/*
 * Fills the eleven view fields of an HrPersonRemindRvAdapter.ViewHolder from a list row. bind
 * returns an InnerUnbinder whose constructor looks up each field by resource id in source, and its
 * unbind sets them all back to null. No listeners are attached here, so unbind only clears fields.
 * A second unbind throws because target is already null.
 */
package com.zalnonex.oemp.hr.remind.person;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrPersonRemindRvAdapter$ViewHolder$$ViewBinder<T extends HrPersonRemindRvAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrPersonRemindRvAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind, and the check at the start of unbind relies on that.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or not of the requested class, and
      // the quoted field name appears in that error message.
      target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_item_frag_hrm_person_remind_header, "field 'civHeader'", CircleImageView.class);
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_header, "field 'tvHeader'", TextView.class);
      target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_item_frag_hrm_person_remind_header, "field 'rlHeader'", RelativeLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_name, "field 'tvName'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_status, "field 'tvStatus'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_position, "field 'tvPosition'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_date, "field 'tvDate'", TextView.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_person_remind_note, "field 'tvNote'", TextView.class);
      target.btnNote = finder.findRequiredViewAsType(source, R.id.btn_item_frag_hrm_person_remind_note, "field 'btnNote'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_frag_hrm_person_remind, "field 'rl'", RelativeLayout.class);
      // v is looked up as a plain View, so a view of any type with this id is accepted.
      target.v = finder.findRequiredView(source, R.id.v_item_frag_hrm_person_remind, "field 'v'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.civHeader = null;
      target.tvHeader = null;
      target.rlHeader = null;
      target.tvName = null;
      target.tvStatus = null;
      target.tvPosition = null;
      target.tvDate = null;
      target.tvNote = null;
      target.btnNote = null;
      target.rl = null;
      target.v = null;

      // Clearing target marks this unbinder as used.
      this.target = null;
    }
  }
}
