/*
 * Connects the log statistics result screen's layout views to the activity's fields, sends clicks
 * on the back icon and on the key text to the activity's onViewClicked, and undoes both on unbind.
 * bind does no lookups itself; the InnerUnbinder constructor finds every view from source through
 * finder and keeps the two clickable views so their listeners can be removed later. unbind nulls
 * every field, detaches both listeners and clears target, so it may run only once per bind.
 */
package com.zalnonex.oemp.log.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class LogStatisticsFilterResultActivity$$ViewBinder<T extends LogStatisticsFilterResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle that can undo these bindings, so the caller must
    // keep it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogStatisticsFilterResultActivity> implements Unbinder {
    /**
     * The back icon view, kept only so unbind can remove its click listener.
     */
    private View view2131298045;

    /**
     * The key text view, kept for the same reason as the back icon.
     */
    private View view2131300991;

    /**
     * Cleared at the end of unbind, and a null here is how a second unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is absent from the layout, and the quoted text names
      // the field in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // One view feeds both a field and a click handler, so it is found once, cast into the field
      // and kept for unbind.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debouncing listener ignores rapid repeated clicks, so a double tap does not call
      // onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_key_log_statistics_result, "field 'tvKeyLogStatisticsResult' and method 'onViewClicked'");
      target.tvKeyLogStatisticsResult = finder.castView(view, R.id.tv_key_log_statistics_result, "field 'tvKeyLogStatisticsResult'");
      view2131300991 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a handler are found and cast in one call, with the class argument matching
      // the declared field type.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.layoutConditionTaskSearch = finder.findRequiredViewAsType(source, R.id.layout_condition_task_search, "field 'layoutConditionTaskSearch'", LinearLayout.class);
      target.llPrimaryLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.ll_primary_log_statistics_result, "field 'llPrimaryLogStatisticsResult'", LinearLayout.class);
      target.xrvLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.xrv_log_statistics_result, "field 'xrvLogStatisticsResult'", XRecyclerView.class);
      target.llEmptyLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.ll_empty_log_statistics_result, "field 'llEmptyLogStatisticsResult'", LinearLayout.class);
      target.tvBeginLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.tv_begin_log_statistics_result, "field 'tvBeginLogStatisticsResult'", TextView.class);
      target.tvEndLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.tv_end_log_statistics_result, "field 'tvEndLogStatisticsResult'", TextView.class);
      target.dateConditionLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.date_condition_log_statistics_result, "field 'dateConditionLogStatisticsResult'", LinearLayout.class);
      target.tvMembersLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.tv_members_log_statistics_result, "field 'tvMembersLogStatisticsResult'", TextView.class);
      target.tvNumberLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.tv_number_log_statistics_result, "field 'tvNumberLogStatisticsResult'", TextView.class);
      target.llMembersLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.ll_members_log_statistics_result, "field 'llMembersLogStatisticsResult'", LinearLayout.class);
      target.tvTitleConditionLogStatisticsResult = finder.findRequiredViewAsType(source, R.id.tv_title_condition_log_statistics_result, "field 'tvTitleConditionLogStatisticsResult'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against calling unbind twice on the same bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvKeyLogStatisticsResult = null;
      target.tbToolbar = null;
      target.layoutConditionTaskSearch = null;
      target.llPrimaryLogStatisticsResult = null;
      target.xrvLogStatisticsResult = null;
      target.llEmptyLogStatisticsResult = null;
      target.tvBeginLogStatisticsResult = null;
      target.tvEndLogStatisticsResult = null;
      target.dateConditionLogStatisticsResult = null;
      target.tvMembersLogStatisticsResult = null;
      target.tvNumberLogStatisticsResult = null;
      target.llMembersLogStatisticsResult = null;
      target.tvTitleConditionLogStatisticsResult = null;

      // Listeners are removed before the references are dropped, so the views stop calling back
      // into the activity.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131300991.setOnClickListener(null);
      view2131300991 = null;

      // Done last so that the state check above rejects any later call.
      this.target = null;
    }
  }
}
