/*
 * Wires TaskScreenActivity to its layout. bind() returns an unbinder whose constructor looks up
 * each view by id, casts it to the field's type and stores it on the activity. The back, reset and
 * commit views get debounced click listeners that all call onViewClicked, which tells them apart
 * by view id. unbind() clears those fields and listeners and can run only once per bind.
 */
package com.zalnonex.oemp.task.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

public class TaskScreenActivity$$ViewBinder<T extends TaskScreenActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskScreenActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View ivBackView;
    private View btnResetView;
    private View btnCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, and the description string names
      // the field in that error.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_task_screen, "field 'ivBackTaskScreen' and method 'onViewClicked'");
      // castView gets the same id and a description so a wrong view type is reported against this
      // field.
      target.ivBackTaskScreen = (ImageView) finder.castView(view, R.id.iv_back_task_screen, "field 'ivBackTaskScreen'");
      ivBackView = view;
      // The debouncing listener ignores rapid repeated clicks, so a double tap is handled once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ivSearchTaskScreen = finder.findRequiredViewAsType(source, R.id.iv_search_task_screen, "field 'ivSearchTaskScreen'", ImageView.class);
      target.etTaskScreen = finder.findRequiredViewAsType(source, R.id.et_task_screen, "field 'etTaskScreen'", EditText.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.llContainerTaskScreen = finder.findRequiredViewAsType(source, R.id.ll_container_task_screen, "field 'llContainerTaskScreen'", LinearLayout.class);
      target.gvMembersTaskScreen = finder.findRequiredViewAsType(source, R.id.gv_members_task_screen, "field 'gvMembersTaskScreen'", MatchGridView.class);
      view = finder.findRequiredView(source, R.id.btn_reset_task_screen, "field 'btnResetTaskScreen' and method 'onViewClicked'");
      target.btnResetTaskScreen = (Button) finder.castView(view, R.id.btn_reset_task_screen, "field 'btnResetTaskScreen'");
      btnResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_task_screen, "field 'btnCommitTaskScreen' and method 'onViewClicked'");
      target.btnCommitTaskScreen = (Button) finder.castView(view, R.id.btn_commit_task_screen, "field 'btnCommitTaskScreen'");
      btnCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of failing later on the already nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackTaskScreen = null;
      target.ivSearchTaskScreen = null;
      target.etTaskScreen = null;
      target.tbToolbar = null;
      target.llContainerTaskScreen = null;
      target.gvMembersTaskScreen = null;
      target.btnResetTaskScreen = null;
      target.btnCommitTaskScreen = null;

      // Listeners are removed so the views stop holding a reference to the activity through
      // target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnResetView.setOnClickListener(null);
      btnResetView = null;
      btnCommitView.setOnClickListener(null);
      btnCommitView = null;

      this.target = null;
    }
  }
}
