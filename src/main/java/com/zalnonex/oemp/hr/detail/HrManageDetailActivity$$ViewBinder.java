/*
 * Binds the views and click handlers of the HR manage detail screen onto an
 * HrManageDetailActivity, then releases them. bind creates an InnerUnbinder, whose constructor
 * looks up six views by id and stores them in the activity's fields. It also sends clicks on the
 * back icon and the search field to target.onViewClicked. unbind must run at most once: it nulls
 * every field, detaches both listeners and drops the target.
 */
package com.zalnonex.oemp.hr.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrManageDetailActivity$$ViewBinder<T extends HrManageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can later clear their listeners.
   */
  protected static class InnerUnbinder<T extends HrManageDetailActivity> implements Unbinder {
    protected T target;

    private View view2131297610;

    private View view2131297092;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired* call fails with an exception if the id is absent from the source or has
      // the wrong type, so a layout change that renames or drops one of these ids breaks binding
      // at startup.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back_hrm_detail, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_hrm_detail, "field 'ivBack'");
      view2131297610 = view;
      // DebouncingOnClickListener drops further clicks on any bound view until the current one has
      // been handled, so a quick double tap on back does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_detail_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.et_hr_detail_search, "field 'etSearch' and method 'onViewClicked'");
      target.etSearch = (TextView) finder.castView(view, R.id.et_hr_detail_search, "field 'etSearch'");
      view2131297092 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tbl = finder.findRequiredViewAsType(source, R.id.tbl_hr_manage_detail, "field 'tbl'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp_hr_manage_detail, "field 'vp'", ViewPager.class);
      target.rlTbl = finder.findRequiredViewAsType(source, R.id.rl_hr_manage_tbl, "field 'rlTbl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the second call fails rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.etSearch = null;
      target.tbl = null;
      target.vp = null;
      target.rlTbl = null;

      // Listeners are removed before the references are dropped, so the views no longer point back
      // into the activity through the anonymous listeners.
      view2131297610.setOnClickListener(null);
      view2131297610 = null;
      view2131297092.setOnClickListener(null);
      view2131297092 = null;

      this.target = null;
    }
  }
}
