/*
 * Wires JobLevelActivity's annotated fields to views in its layout and sends clicks on the back
 * icon, search icon and commit button to onViewClicked. bind returns an InnerUnbinder whose
 * constructor looks up each view from source through Finder, stores it in the matching target
 * field, and keeps the three clickable views in its own fields so their listeners can be removed
 * later. unbind reverses all of this and then clears target, so a second unbind throws
 * IllegalStateException. The lookups are required ones, so a layout without one of these ids fails
 * while binding.
 */
package com.zalnonex.oemp.personal.perfect.joblevel;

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

/**
 * The returned Unbinder owns these bindings; the activity keeps it and calls unbind once when it
 * is destroyed.
 */
public class JobLevelActivity$$ViewBinder<T extends JobLevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JobLevelActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the already-cleared flag.
     */
    protected T target;

    /**
     * Holds the back icon so unbind can detach its listener; the next two fields do the same for
     * the search icon and the commit button.
     */
    private View view2131298045;

    private View view2131297992;

    private View view2131296531;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: an untyped lookup lets the same reference be cast into the
      // field and also get the listener.
      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
      // double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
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
      // target is null only after a previous unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Once these are null, showDone's null check on xrvMemberJobPerfect skips its calls if a
      // reply arrives late.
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

      // Listeners are detached before the references are dropped, because each listener captures
      // target.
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
