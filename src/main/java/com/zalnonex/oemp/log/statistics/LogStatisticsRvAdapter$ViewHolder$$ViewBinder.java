/*
 * Fills the twelve view fields of a log statistics list row from its inflated layout, and clears
 * them again later. bind passes the row, the finder and the source view to InnerUnbinder. Its
 * constructor looks up each field by layout id, and unbind nulls the same fields. Both lists must
 * match the fields declared in LogStatisticsRvAdapter.ViewHolder.
 */
package com.zalnonex.oemp.log.statistics;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogStatisticsRvAdapter$ViewHolder$$ViewBinder<T extends LogStatisticsRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound row only until unbind, so the object also records whether the bindings are
   * still live.
   */
  protected static class InnerUnbinder<T extends LogStatisticsRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup happens here, at bind time, so a missing view fails when the row is created
     * rather than when it is first filled.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is not in source or the view is not of the given
      // class. The quoted field name appears in that failure message.
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_header, "field 'tvHeader'", TextView.class);
      target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_item_log_statistics_header, "field 'civHeader'", CircleImageView.class);
      target.tvHoliday = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_holiday, "field 'tvHoliday'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_name, "field 'tvName'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_depart, "field 'tvDepart'", TextView.class);
      target.tvSeeall = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_seeall, "field 'tvSeeall'", TextView.class);
      target.tvTitleName = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_title_name, "field 'tvTitleName'", TextView.class);
      target.tvTitleContent = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_title_content, "field 'tvTitleContent'", TextView.class);
      target.tvTitleType = finder.findRequiredViewAsType(source, R.id.tv_item_log_statistics_title_type, "field 'tvTitleType'", TextView.class);
      target.llCommit = finder.findRequiredViewAsType(source, R.id.ll_item_log_statistics_commit, "field 'llCommit'", LinearLayout.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll_item_log_statistics, "field 'll'", LinearLayout.class);
      // This one is only looked up, not cast, because the field is a plain View.
      target.view = finder.findRequiredView(source, R.id.view_item_log_statistics, "field 'view'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHeader = null;
      target.civHeader = null;
      target.tvHoliday = null;
      target.tvName = null;
      target.tvDepart = null;
      target.tvSeeall = null;
      target.tvTitleName = null;
      target.tvTitleContent = null;
      target.tvTitleType = null;
      target.llCommit = null;
      target.ll = null;
      target.view = null;

      // Clearing this reference is what marks the bindings as gone for the check above.
      this.target = null;
    }
  }
}
