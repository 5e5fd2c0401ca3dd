/*
 * Fills the view fields of MeetingSignDetailElvAdapter.GroupHolder from an inflated group row and
 * returns an unbinder that clears them again. The InnerUnbinder constructor does the lookups and
 * keeps the target, so unbinding twice throws.
 */
package com.zalnonex.oemp.meeting.signdetail;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingSignDetailElvAdapter$GroupHolder$$ViewBinder<T extends MeetingSignDetailElvAdapter.GroupHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeetingSignDetailElvAdapter.GroupHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a wrong view type fails at this point, and the message names the field.
      target.ivPoint = finder.findRequiredViewAsType(source, R.id.iv_point_item_group_meetingsignidetail, "field 'ivPoint'", ImageView.class);
      target.tvPeople = finder.findRequiredViewAsType(source, R.id.tv_people_item_group_meetingsignidetail, "field 'tvPeople'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num_item_group_meetingsignidetail, "field 'tvNum'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_group_meetingsignidetail, "field 'rl'", RelativeLayout.class);
      target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow_item_meetsigndetail, "field 'ivArrow'", ImageView.class);
      // viewLine needs no cast because the holder types it as View.
      target.viewLine = finder.findRequiredView(source, R.id.view_line_item_meetingsigndetail, "field 'viewLine'");
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivPoint = null;
      target.tvPeople = null;
      target.tvNum = null;
      target.rl = null;
      target.ivArrow = null;
      target.viewLine = null;

      // Dropping the target is what makes any later unbind throw.
      this.target = null;
    }
  }
}
