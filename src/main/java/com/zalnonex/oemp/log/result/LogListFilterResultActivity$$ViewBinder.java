/*
 * Binds the views of the log search result screen to the activity's fields and wires three of them
 * to its click handler, returning an object that later undoes this. bind creates an InnerUnbinder,
 * whose constructor looks up each view by id in the source, casts it and stores it on the target.
 * unbind clears those fields and detaches the listeners. The unbinder holds the target and the
 * three clickable views between the two calls, so unbind works once, after bind.
 */
package com.zalnonex.oemp.log.result;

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

public class LogListFilterResultActivity$$ViewBinder<T extends LogListFilterResultActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor; the activity keeps the returned object
    // for teardown.
    return new InnerUnbinder<>(target, finder, source);
  }


  /**
   * Holds the target and the clickable views so that unbind can clear the fields and remove the
   * listeners it set.
   */
  protected static class InnerUnbinder<T extends LogListFilterResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target field because unbind nulls that field before it removes this
     * view's listener.
     */
    private View ivToolbarBackView;

    private View tvKeyLogSearchResultView;

    private View llSearchLogSearchResultView;




    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // 1. View
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // 2. OnClick View
      View ivToolbarBack;
      // The description string names the field and the handler, so a failed lookup or cast reports
      // which binding broke.
      ivToolbarBack = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = (ImageView) finder.castView(ivToolbarBack, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      ivToolbarBackView = ivToolbarBack;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap normally reaches
      // onViewClicked once.
      ivToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three clickable views call the same handler, which tells them apart by view id.
          target.onViewClicked(p0);

        }

      });
      // 3. OnClick View
      View tvKeyLogSearchResult;
      tvKeyLogSearchResult = finder.findRequiredView(source, R.id.tv_key_log_search_result, "field 'tvKeyLogSearchResult' and method 'onViewClicked'");
      target.tvKeyLogSearchResult = (TextView) finder.castView(tvKeyLogSearchResult, R.id.tv_key_log_search_result, "field 'tvKeyLogSearchResult'");
      tvKeyLogSearchResultView = tvKeyLogSearchResult;
      tvKeyLogSearchResult.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }

      });
      // 4. View
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      // 5. View
      target.layoutConditionTaskSearch = finder.findRequiredViewAsType(source, R.id.layout_condition_task_search, "field 'layoutConditionTaskSearch'", LinearLayout.class);
      // 6. View
      target.llPrimaryLogSearchResult = finder.findRequiredViewAsType(source, R.id.ll_primary_log_search_result, "field 'llPrimaryLogSearchResult'", LinearLayout.class);
      // 7. View
      target.xrvLogSearchResult = finder.findRequiredViewAsType(source, R.id.xrv_log_search_result, "field 'xrvLogSearchResult'", XRecyclerView.class);
      // 8. View
      target.llEmptyLogSearchResult = finder.findRequiredViewAsType(source, R.id.ll_empty_log_search_result, "field 'llEmptyLogSearchResult'", LinearLayout.class);
      // 9. View
      target.tvBeginLogResult = finder.findRequiredViewAsType(source, R.id.tv_begin_log_result, "field 'tvBeginLogResult'", TextView.class);
      // 10. View
      target.tvEndLogResult = finder.findRequiredViewAsType(source, R.id.tv_end_log_result, "field 'tvEndLogResult'", TextView.class);
      // 11. OnClick View
      View llSearchLogSearchResult;
      // The search row follows the same three steps as the other clickable views: find it, cast it
      // to LinearLayout, and keep the raw view for unbind.
      llSearchLogSearchResult = finder.findRequiredView(source, R.id.ll_search_log_search_result, "field 'llSearchLogSearchResult' and method 'onViewClicked'");
      target.llSearchLogSearchResult = (LinearLayout) finder.castView(llSearchLogSearchResult, R.id.ll_search_log_search_result, "field 'llSearchLogSearchResult'");
      llSearchLogSearchResultView = llSearchLogSearchResult;
      llSearchLogSearchResult.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }

      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws instead of clearing
      // twice.
      if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
      }

      // Nulling each bound field means the activity no longer holds its views after teardown.
      target.viewStatusBar = null;

      target.ivToolbarBack = null;

      target.tvKeyLogSearchResult = null;

      target.tbToolbar = null;

      target.layoutConditionTaskSearch = null;

      target.llPrimaryLogSearchResult = null;

      target.xrvLogSearchResult = null;

      target.llEmptyLogSearchResult = null;

      target.tvBeginLogResult = null;

      target.tvEndLogResult = null;

      target.llSearchLogSearchResult = null;

      // Listeners are removed through the saved views because the target fields were already
      // cleared above.
      ivToolbarBackView.setOnClickListener(null);
      ivToolbarBackView = null;

      tvKeyLogSearchResultView.setOnClickListener(null);
      tvKeyLogSearchResultView = null;

      llSearchLogSearchResultView.setOnClickListener(null);
      llSearchLogSearchResultView = null;


      // Clearing target marks this unbinder as spent, which the check at the start relies on.
      this.target = null;
    }

  }
}
