/*
 * Connects the search activity's annotated view fields to the views found in the source. It also
 * routes back-button clicks to onViewClicked through a debouncing listener. The returned unbinder
 * later clears every field and removes that listener, so the views and the activity stop
 * referencing each other.
 */
package com.zalnonex.oemp.project.member.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

public class ProjectMemberSearchActivity$$ViewBinder<T extends com.zalnonex.oemp.project.member.search.ProjectMemberSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the target until unbind is called once, normally when the
    // activity is destroyed.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.project.member.search.ProjectMemberSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so that unbind can remove its click listener; the name is used as
     * it stands.
     */
    private View view2131298045;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // The description string names the field and the method that need this view, for the
      // library's error message when the view is missing.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debouncing listener drops clicks that arrive before the previous click has been
      // handled, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etProjectMemberSearch = finder.findRequiredViewAsType(source, R.id.et_project_member_search, "field 'etProjectMemberSearch'", EditText.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.llPrimaryProjectMemberSearch = finder.findRequiredViewAsType(source, R.id.ll_primary_project_member_search, "field 'llPrimaryProjectMemberSearch'", LinearLayout.class);
      target.xrvProjectMemberSearch = finder.findRequiredViewAsType(source, R.id.xrv_project_member_search, "field 'xrvProjectMemberSearch'", XRecyclerView.class);
      target.llEmptyProjectMemberSearch = finder.findRequiredViewAsType(source, R.id.ll_empty_project_member_search, "field 'llEmptyProjectMemberSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.etProjectMemberSearch = null;
      target.tbToolbar = null;
      target.llPrimaryProjectMemberSearch = null;
      target.xrvProjectMemberSearch = null;
      target.llEmptyProjectMemberSearch = null;

      // Removing the listener stops the back-button view from keeping a reference to the activity
      // after unbinding.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      this.target = null;
    }
  }
}
