/*
 * Fills the ViewHolder's nine view fields from its row layout through ButterKnife and clears them
 * again. bind returns an InnerUnbinder whose constructor looks up each id with
 * findRequiredViewAsType and assigns the view to the matching field. That call checks the view's
 * type as well as its presence. No listeners are attached here, so unbind only nulls the fields
 * and the target, and a second call throws.
 */
package com.zalnonex.oemp.hr.talents;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrTalentsAdapter$ViewHolder$$ViewBinder<T extends HrTalentsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrTalentsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails, quoting the field name, if the id is missing or the view has another
      // type. The row layout and the @BindView ids must therefore stay in step.
      target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_item_hrm_talents_header, "field 'civHeader'", CircleImageView.class);
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_header, "field 'tvHeader'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_name, "field 'tvName'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_position, "field 'tvPosition'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_status, "field 'tvStatus'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_age, "field 'tvAge'", TextView.class);
      target.tvEdu = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_edu, "field 'tvEdu'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_hrm_talents, "field 'rl'", RelativeLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_talents_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the holder's references to the row's views.
      target.civHeader = null;
      target.tvHeader = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvStatus = null;
      target.tvAge = null;
      target.tvEdu = null;
      target.rl = null;
      target.tvPhone = null;

      this.target = null;
    }
  }
}
