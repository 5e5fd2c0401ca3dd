/*
 * Attaches the tvNum, tvTitle and ll fields of an HrmGvAttenAdapter.ViewHolder to views found by
 * id in an item layout, and sets them back to null on unbind.
 */
package com.zalnonex.oemp.hr.manage;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrmGvAttenAdapter$ViewHolder$$ViewBinder<T extends HrmGvAttenAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrmGvAttenAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks the view up by id and casts it to the given class; the quoted
      // text names the field in its error.
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_atten_gv_num, "field 'tvNum'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_item_hrm_atten_gv_title, "field 'tvTitle'", TextView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll_hrm_atten_no_atten, "field 'll'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNum = null;
      target.tvTitle = null;
      target.ll = null;

      this.target = null;
    }
  }
}
