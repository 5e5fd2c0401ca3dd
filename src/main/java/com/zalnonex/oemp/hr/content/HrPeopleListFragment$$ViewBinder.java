/*
 * ButterKnife binder that fills HrPeopleListFragment's three view fields by id and returns an
 * Unbinder that clears them again.
 */
package com.zalnonex.oemp.hr.content;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

@SuppressWarnings("ALL")
public class HrPeopleListFragment$$ViewBinder<T extends HrPeopleListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrPeopleListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with a message naming the field when the id is absent from
      // the layout or the view has another type.
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_frag_hrm_nodata, "field 'llNoData'", LinearLayout.class);
      target.tvNodata = finder.findRequiredViewAsType(source, R.id.tv_frag_hrm_nodata, "field 'tvNodata'", TextView.class);
      target.rvDetail = finder.findRequiredViewAsType(source, R.id.rv_frag_hrm_detail, "field 'rvDetail'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields lets the fragment's callbacks detect a destroyed view by checking
      // whether rvDetail is null.
      target.llNoData = null;
      target.tvNodata = null;
      target.rvDetail = null;

      this.target = null;
    }
  }
}
