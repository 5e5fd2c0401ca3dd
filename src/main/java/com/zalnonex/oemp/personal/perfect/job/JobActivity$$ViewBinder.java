/*
 * Finds JobActivity's views by resource id in the given source and stores them in the activity's
 * fields. It also sends clicks on the back icon, the search icon and the commit button to
 * target.onViewClicked. InnerUnbinder keeps the target and those three clickable views. Its unbind
 * nulls every bound field, removes the three listeners and then drops the target. Calling unbind a
 * second time throws, because target is already null.
 */
package com.zalnonex.oemp.personal.perfect.job;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

@SuppressWarnings("ALL")
public class JobActivity$$ViewBinder<T extends com.zalnonex.oemp.personal.perfect.job.JobActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing these bindings, so the caller must keep
    // it until the views are torn down.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.personal.perfect.job.JobActivity> implements Unbinder {
    protected T target;

    /**
     * Separate references to the clickable views. unbind nulls the target's fields before it
     * clears the listeners, so these are the only way left to reach those views.
     */
    private View view2131298045;

    private View view2131297992;

    private View view2131296531;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // This view backs both a field and the click method, so it is fetched as a plain View first
      // and cast afterwards. The description string names both in any error about a missing view.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // Each listener captures target, so a view with this listener still attached keeps the
      // activity reachable until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that need no click handling are fetched and type-checked in one call against the
      // class passed as the last argument.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.etSearchJobPerfect = finder.findRequiredViewAsType(source, R.id.et_search_job_perfect, "field 'etSearchJobPerfect'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_search_job_perfect, "field 'ivSearchJobPerfect' and method 'onViewClicked'");
      target.ivSearchJobPerfect = finder.castView(view, R.id.iv_search_job_perfect, "field 'ivSearchJobPerfect'");
      view2131297992 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.layoutSearchJobPerfect = finder.findRequiredViewAsType(source, R.id.layout_search_job_perfect, "field 'layoutSearchJobPerfect'", RelativeLayout.class);
      target.xrvMemberJobPerfect = finder.findRequiredViewAsType(source, R.id.xrv_member_job_perfect, "field 'xrvMemberJobPerfect'", XRecyclerView.class);
      target.svMemberJobPerfect = finder.findRequiredViewAsType(source, R.id.sv_member_job_perfect, "field 'svMemberJobPerfect'", NestedScrollView.class);
      target.tvTitleJobPerfect = finder.findRequiredViewAsType(source, R.id.tv_title_job_perfect, "field 'tvTitleJobPerfect'", TextView.class);
      target.tvCountJobPerfect = finder.findRequiredViewAsType(source, R.id.tv_count_job_perfect, "field 'tvCountJobPerfect'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_commit_job_perfect, "field 'btnCommitJobPerfect' and method 'onViewClicked'");
      target.btnCommitJobPerfect = finder.castView(view, R.id.btn_commit_job_perfect, "field 'btnCommitJobPerfect'");
      view2131296531 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlInfoBarJobPerfect = finder.findRequiredViewAsType(source, R.id.rl_info_bar_job_perfect, "field 'rlInfoBarJobPerfect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails instead of
      // dereferencing the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.etSearchJobPerfect = null;
      target.ivSearchJobPerfect = null;
      target.layoutSearchJobPerfect = null;
      target.xrvMemberJobPerfect = null;
      target.svMemberJobPerfect = null;
      target.tvTitleJobPerfect = null;
      target.tvCountJobPerfect = null;
      target.btnCommitJobPerfect = null;
      target.rlInfoBarJobPerfect = null;

      // Listeners are removed before the references are nulled, which breaks the link from each
      // view back to the activity.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131297992.setOnClickListener(null);
      view2131297992 = null;
      view2131296531.setOnClickListener(null);
      view2131296531 = null;

      this.target = null;
    }
  }
}
