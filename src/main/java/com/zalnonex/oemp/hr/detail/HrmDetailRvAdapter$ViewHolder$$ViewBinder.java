/*
 * Binds the seven views of one row in the HR people list onto an HrmDetailRvAdapter.ViewHolder.
 * bind creates an InnerUnbinder, whose constructor finds each view by id in the source and casts
 * it to the field's type. unbind clears all seven fields and the target.
 */
package com.zalnonex.oemp.hr.detail;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HrmDetailRvAdapter$ViewHolder$$ViewBinder<T extends HrmDetailRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrmDetailRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception if an id is missing from the row layout or
     * the view has another type. Adding a field to ViewHolder therefore needs a matching id here
     * and in item_frag_hrm_detail.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_item_frag_hrm_detail_header, "field 'civHeader'", CircleImageView.class);
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_detail_header, "field 'tvHeader'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_detail_name, "field 'tvName'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_detail_position, "field 'tvPosition'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_detail_date, "field 'tvDate'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_frag_hrm_detail, "field 'rl'", RelativeLayout.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_item_frag_hrm_detail_note, "field 'tvNote'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.civHeader = null;
      target.tvHeader = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvDate = null;
      target.rl = null;
      target.tvNote = null;

      this.target = null;
    }
  }
}
