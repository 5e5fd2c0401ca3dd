/*
 * Wires ProjectListActivity's views to its fields and routes icon clicks to its click handler,
 * then undoes that wiring on request. bind creates an InnerUnbinder. Its constructor looks up each
 * view by id in source and stores it on the target. It also routes clicks on the overview, add,
 * back and search icons to onViewClicked. The unbinder keeps those four views in its own fields so
 * that unbind can remove their listeners after it clears the target's fields. unbind may run only
 * once per bind; a second call throws.
 */
package com.zalnonex.oemp.project;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ProjectListActivity$$ViewBinder<T extends ProjectListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned unbinder to release the views later; ProjectListActivity
    // stores it in its bind field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach this view's click listener; the three fields below do
     * the same for their views.
     */
    private View view2131297892;

    private View view2131297547;

    private View view2131297626;

    private View view2131297995;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source, so a layout missing any of these
      // views fails at bind time rather than later through a null field. The string names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.iv_overview_project_list, "field 'ivOverviewProjectList' and method 'onViewClicked'");
      target.ivOverviewProjectList = finder.castView(view, R.id.iv_overview_project_list, "field 'ivOverviewProjectList'");
      view2131297892 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on an icon
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_project_list, "field 'ivAddProjectList' and method 'onViewClicked'");
      target.ivAddProjectList = finder.castView(view, R.id.iv_add_project_list, "field 'ivAddProjectList'");
      view2131297547 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views with no click handler are assigned directly and not kept by the unbinder, because
      // there is no listener to remove.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_project_list, "field 'ivBackProjectList' and method 'onViewClicked'");
      target.ivBackProjectList = finder.castView(view, R.id.iv_back_project_list, "field 'ivBackProjectList'");
      view2131297626 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // findRequiredViewAsType also checks the view's class; for example, it throws if
      // tv_title_project_list is not a TextView.
      target.tvTitleProjectList = finder.findRequiredViewAsType(source, R.id.tv_title_project_list, "field 'tvTitleProjectList'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_search_project_list, "field 'ivSearchProjectList' and method 'onViewClicked'");
      target.ivSearchProjectList = finder.castView(view, R.id.iv_search_project_list, "field 'ivSearchProjectList'");
      view2131297995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tlProjectList = finder.findRequiredViewAsType(source, R.id.tl_project_list, "field 'tlProjectList'", TabLayout.class);
      target.vpProjectList = finder.findRequiredViewAsType(source, R.id.vp_project_list, "field 'vpProjectList'", ViewPager.class);
      target.llProjectList = finder.findRequiredViewAsType(source, R.id.ll_project_list, "field 'llProjectList'", LinearLayout.class);
      target.viewMaskProjectList = finder.findRequiredView(source, R.id.view_mask_project_list, "field 'viewMaskProjectList'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag. It is set in the constructor and nulled at the end of
      // unbind, so a second unbind reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivOverviewProjectList = null;
      target.ivAddProjectList = null;
      target.viewStatusBar = null;
      target.ivBackProjectList = null;
      target.tvTitleProjectList = null;
      target.ivSearchProjectList = null;
      target.tbToolbar = null;
      target.tlProjectList = null;
      target.vpProjectList = null;
      target.llProjectList = null;
      target.viewMaskProjectList = null;

      // Clearing each listener drops the anonymous listener that holds the target, so these views
      // no longer reference the activity.
      view2131297892.setOnClickListener(null);
      view2131297892 = null;
      view2131297547.setOnClickListener(null);
      view2131297547 = null;
      view2131297626.setOnClickListener(null);
      view2131297626 = null;
      view2131297995.setOnClickListener(null);
      view2131297995 = null;

      this.target = null;
    }
  }
}
