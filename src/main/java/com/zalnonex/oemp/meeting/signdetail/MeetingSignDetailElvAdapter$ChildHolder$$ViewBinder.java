/*
 * Fills each view field of MeetingSignDetailElvAdapter.ChildHolder by looking up its resource id
 * in the source view, and returns an unbinder that sets those fields back to null. All binding
 * happens in the InnerUnbinder constructor, and that object keeps the only target reference, so
 * unbind works once per bind.
 */
package com.zalnonex.oemp.meeting.signdetail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingSignDetailElvAdapter$ChildHolder$$ViewBinder<T extends MeetingSignDetailElvAdapter.ChildHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target means the bindings have been
   * cleared.
   */
  protected static class InnerUnbinder<T extends MeetingSignDetailElvAdapter.ChildHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the row layout lacks the id or the view is not of the given
      // type; the quoted string names the field in that failure message.
      target.tvBname = finder.findRequiredViewAsType(source, R.id.tv_bname_item_child_meetingsignidetail, "field 'tvBname'", TextView.class);
      target.tvSname = finder.findRequiredViewAsType(source, R.id.tv_sname_item_child_meetingsignidetail, "field 'tvSname'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart_item_child_meetingsignidetail, "field 'tvDepart'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason_item_child_meetingsignidetail, "field 'tvReason'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status_item_child_meetingsignidetail, "field 'tvStatus'", TextView.class);
      target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item_child_meetingsignidetail, "field 'rlItem'", LinearLayout.class);
      // viewBottom is a plain View, so this lookup asks for no type.
      target.viewBottom = finder.findRequiredView(source, R.id.view_bottom_item_child_meetingsignidetail, "field 'viewBottom'");
      target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header_item_child_meetingsigndetail, "field 'ivHeader'", CircleImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call throws, because the first call ends by setting this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBname = null;
      target.tvSname = null;
      target.tvDepart = null;
      target.tvReason = null;
      target.tvStatus = null;
      target.rlItem = null;
      target.viewBottom = null;
      target.ivHeader = null;

      this.target = null;
    }
  }
}
