/*
 * Attaches the five view fields of an HrmGvDetailAdapter.ViewHolder to views found by id in an
 * item layout, and sets them back to null on unbind.
 */
package com.zalnonex.oemp.hr.manage;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrmGvDetailAdapter$ViewHolder$$ViewBinder<T extends HrmGvDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrmGvDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error that names the quoted field if the id is missing from the
      // layout.
      target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_hrm_detail_gv, "field 'rl'", RelativeLayout.class);
      target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_item_hrm_detail_gv_header, "field 'ivHeader'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_detail_gv_title, "field 'tvTitle'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_detail_gv_num, "field 'tvNum'", TextView.class);
      // This field is a plain View, so findRequiredView is used and no cast is needed.
      target.vItemHrDetailGv = finder.findRequiredView(source, R.id.v_item_hr_detail_gv, "field 'vItemHrDetailGv'");
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl = null;
      target.ivHeader = null;
      target.tvTitle = null;
      target.tvNum = null;
      target.vItemHrDetailGv = null;

      this.target = null;
    }
  }
}
