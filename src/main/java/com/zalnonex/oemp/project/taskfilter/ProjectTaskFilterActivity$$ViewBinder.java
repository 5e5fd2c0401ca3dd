/*
 * Connects ProjectTaskFilterActivity's fields to the views in its layout and routes clicks back to
 * it. bind creates an InnerUnbinder, whose constructor looks up each required view in source and
 * stores it in the matching target field. The four clickable views (back icon, type selector,
 * reset and commit buttons) all get a debounced listener that calls target.onViewClicked.
 * References to those four views are kept so unbind can detach the listeners. unbind must run at
 * most once per binding, after which the target's view fields are null again.
 */
package com.zalnonex.oemp.project.taskfilter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;

public class ProjectTaskFilterActivity$$ViewBinder<T extends com.zalnonex.oemp.project.taskfilter.ProjectTaskFilterActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.project.taskfilter.ProjectTaskFilterActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * The four view fields hold the clickable views so unbind can remove their listeners without
     * looking them up again.
     */
    private View view2131297958;

    private View view2131301622;

    private View view2131296620;

    private View view2131296537;

    /**
     * Each findRequiredView or findRequiredViewAsType call fails if the id is not found in source,
     * so every bound id must exist in the activity's layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      view = finder.findRequiredView(source, R.id.iv_project_task_filter_back, "field 'ivProjectTaskFilterBack' and method 'onViewClicked'");
      target.ivProjectTaskFilterBack = (ImageView) finder.castView(view, R.id.iv_project_task_filter_back, "field 'ivProjectTaskFilterBack'");
      view2131297958 = view;
      // The debouncing listener drops rapid repeat taps, so one tap triggers onViewClicked once;
      // all four clickable views share this single handler method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvProjectTaskFilterTitle = finder.findRequiredViewAsType(source, R.id.tv_project_task_filter_title, "field 'tvProjectTaskFilterTitle'", TextView.class);
      target.etSearchProjectTaskFilter = finder.findRequiredViewAsType(source, R.id.et_search_project_task_filter, "field 'etSearchProjectTaskFilter'", EditText.class);
      target.llSearchProjectTaskFilter = finder.findRequiredViewAsType(source, R.id.ll_search_project_task_filter, "field 'llSearchProjectTaskFilter'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_type_project_task_filter, "field 'tvTypeProjectTaskFilter' and method 'onViewClicked'");
      target.tvTypeProjectTaskFilter = (FormSelectTextView) finder.castView(view, R.id.tv_type_project_task_filter, "field 'tvTypeProjectTaskFilter'");
      view2131301622 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llContainerProjectTaskFilter = finder.findRequiredViewAsType(source, R.id.ll_container_project_task_filter, "field 'llContainerProjectTaskFilter'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_reset_project_task_filter, "field 'btnResetProjectTaskFilter' and method 'onViewClicked'");
      target.btnResetProjectTaskFilter = (Button) finder.castView(view, R.id.btn_reset_project_task_filter, "field 'btnResetProjectTaskFilter'");
      view2131296620 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_project_task_filter, "field 'btnCommitProjectTaskFilter' and method 'onViewClicked'");
      target.btnCommitProjectTaskFilter = (Button) finder.castView(view, R.id.btn_commit_project_task_filter, "field 'btnCommitProjectTaskFilter'");
      view2131296537 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears the target's view fields first, then detaches the click listeners, then drops the
     * target, so the activity no longer holds these views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds target null and throws instead of touching fields that are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.tbToolbar = null;
      target.ivProjectTaskFilterBack = null;
      target.tvProjectTaskFilterTitle = null;
      target.etSearchProjectTaskFilter = null;
      target.llSearchProjectTaskFilter = null;
      target.tvTypeProjectTaskFilter = null;
      target.llContainerProjectTaskFilter = null;
      target.btnResetProjectTaskFilter = null;
      target.btnCommitProjectTaskFilter = null;

      // Removing each listener breaks the link from the view back to target that the anonymous
      // listener holds.
      view2131297958.setOnClickListener(null);
      view2131297958 = null;
      view2131301622.setOnClickListener(null);
      view2131301622 = null;
      view2131296620.setOnClickListener(null);
      view2131296620 = null;
      view2131296537.setOnClickListener(null);
      view2131296537 = null;

      this.target = null;
    }
  }
}
