/*
 * Binds the result screen's views and clicks to its activity. The binder looks up each required
 * view by id in the source, casts it and stores it in the activity's fields. It gives the back
 * button and both filter buttons debouncing click listeners that all call the activity's
 * onViewClicked. The inner unbinder keeps those three clicked views so that unbind can detach
 * their listeners, clear every bound field and mark itself spent.
 */
package com.zalnonex.oemp.hr.detail.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.screen.ScreenView;

public class HrManageDetailResultActivity$$ViewBinder<T extends HrManageDetailResultActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }
  
  /**
   * Owns the bindings for one activity instance. A non-null target means the bindings are live,
   * and unbind sets it to null.
   */
  protected static class InnerUnbinder<T extends HrManageDetailResultActivity>
    implements Unbinder
  {
    protected T target;
    /**
     * These three fields keep the views that received click listeners, so that unbind can remove
     * the listeners and drop the references.
     */
    private View view2131297611;
    private View view2131297746;
    private View view2131297745;
    
    protected InnerUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;
      // This one view fills the ivBack field and also sends its clicks to onViewClicked. The
      // message string names both uses for the error raised when the view is missing.
      View view = finder.findRequiredView(source, R.id.iv_back_hrm_detail_result, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = ((ImageView)finder.castView(view, R.id.iv_back_hrm_detail_result, "field 'ivBack'"));
      this.view2131297611 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clicked)
        {
          target.onViewClicked(clicked);
        }
      });
      target.et = finder.findRequiredViewAsType(source, R.id.et_hrm_detail_result, "field 'et'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv_hrm_detail_result, "field 'rv'", XRecyclerView.class);
      target.scv = finder.findRequiredViewAsType(source, R.id.scv_hrm_detail_result, "field 'scv'", ScreenView.class);
      target.llHrmDetailNodata = finder.findRequiredViewAsType(source, R.id.ll_hrm_detail_nodata, "field 'llHrmDetailNodata'", LinearLayout.class);
      // The expand view is looked up only to wire its click. No activity field stores it, so only
      // this unbinder keeps a reference.
      view = finder.findRequiredView(source, R.id.iv_hrm_detail_result_fliter_expand, "method 'onViewClicked'");
      this.view2131297746 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clicked)
        {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_hrm_detail_result_fliter_close, "method 'onViewClicked'");
      this.view2131297745 = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clicked)
        {
          target.onViewClicked(clicked);
        }
      });
    }
    
    @Override
    public void unbind()
    {
      T target = this.target;
      // A second unbind finds target null and throws, so each unbinder can be cleared only once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.ivBack = null;
      target.et = null;
      target.rv = null;
      target.scv = null;
      target.llHrmDetailNodata = null;
      this.view2131297611.setOnClickListener(null);
      this.view2131297611 = null;
      this.view2131297746.setOnClickListener(null);
      this.view2131297746 = null;
      this.view2131297745.setOnClickListener(null);
      this.view2131297745 = null;
      this.target = null;
    }
  }
}
