/*
 * Binds the views of a PropertyCheckCreateActivity layout to the activity's fields and sends
 * clicks on seven of them to its single onViewClicked handler. bind creates an InnerUnbinder, and
 * its constructor does every lookup through the Finder against the given source. Each view that
 * gets a click listener is also kept in one of the unbinder's own fields, so unbind can later
 * detach those listeners. unbind then nulls every activity field that binding filled. unbind may
 * run only once for each binding, because a second call throws.
 */
package com.zalnonex.oemp.property.check.create;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.view.FormSelectTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PropertyCheckCreateActivity$$ViewBinder<T extends PropertyCheckCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle for releasing these bindings; the activity keeps it
    // and calls unbind from onDestroy.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; target becomes null
   * once unbind has run, which is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends PropertyCheckCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these View fields keeps one view that received a click listener, so unbind can
     * remove that listener; the activity never sees these fields.
     */
    private View view2131298045;

    private View view2131300453;

    private View view2131300390;

    private View view2131301100;

    private View view2131297544;

    private View view2131300447;

    private View view2131296538;

    /**
     * The description string passed with each lookup names the field and, where one applies, the
     * click method, for use in any error the Finder reports about that view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // Clickable views are fetched as plain View first so one reference can be cast into the
      // activity field, stored for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener calls doClick for a click and ignores clicks that follow too
      // closely; every listener here forwards to the same onViewClicked, which tells the views
      // apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click method are fetched already cast to their declared type and are not
      // remembered by the unbinder, since they have no listener to clear.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.etNamePropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.et_name_property_check_create, "field 'etNamePropertyCheckCreate'", FormSingleLineEditText.class);
      view = finder.findRequiredView(source, R.id.tv_depart_property_check_create, "field 'tvDepartPropertyCheckCreate' and method 'onViewClicked'");
      target.tvDepartPropertyCheckCreate = finder.castView(view, R.id.tv_depart_property_check_create, "field 'tvDepartPropertyCheckCreate'");
      view2131300453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_classify_property_check_create, "field 'tvClassifyPropertyCheckCreate' and method 'onViewClicked'");
      target.tvClassifyPropertyCheckCreate = finder.castView(view, R.id.tv_classify_property_check_create, "field 'tvClassifyPropertyCheckCreate'");
      view2131300390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_nature_property_check_create, "field 'tvNaturePropertyCheckCreate' and method 'onViewClicked'");
      target.tvNaturePropertyCheckCreate = finder.castView(view, R.id.tv_nature_property_check_create, "field 'tvNaturePropertyCheckCreate'");
      view2131301100 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add_agent_property_check_create, "field 'ivAddAgentPropertyCheckCreate' and method 'onViewClicked'");
      target.ivAddAgentPropertyCheckCreate = finder.castView(view, R.id.iv_add_agent_property_check_create, "field 'ivAddAgentPropertyCheckCreate'");
      view2131297544 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These agent card views only display a chosen agent, so none of them gets a listener.
      target.ivPhotoAgentPropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.iv_photo_agent_property_check_create, "field 'ivPhotoAgentPropertyCheckCreate'", CircleImageView.class);
      target.tvPhotoAgentPropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.tv_photo_agent_property_check_create, "field 'tvPhotoAgentPropertyCheckCreate'", TextView.class);
      target.tvNameAgentPropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.tv_name_agent_property_check_create, "field 'tvNameAgentPropertyCheckCreate'", TextView.class);
      target.tvJobAgentPropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.tv_job_agent_property_check_create, "field 'tvJobAgentPropertyCheckCreate'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_delete_agent_property_check_create, "field 'tvDeleteAgentPropertyCheckCreate' and method 'onViewClicked'");
      target.tvDeleteAgentPropertyCheckCreate = finder.castView(view, R.id.tv_delete_agent_property_check_create, "field 'tvDeleteAgentPropertyCheckCreate'");
      view2131300447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlAgentPropertyCheckCreate = finder.findRequiredViewAsType(source, R.id.rl_agent_property_check_create, "field 'rlAgentPropertyCheckCreate'", RelativeLayout.class);
      // The field is named btnCommit although its id is the longer commit id; the lookup goes by
      // id, so the field name does not matter here.
      view = finder.findRequiredView(source, R.id.btn_commit_property_check_create, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_commit_property_check_create, "field 'btnCommit'");
      view2131296538 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the null check and all the clearing below use one reference.
      T target = this.target;
      // A null target means unbind already ran; a second call fails here instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's view fields drops its references to the layout, so those views can
      // be collected after the activity is destroyed.
      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.etNamePropertyCheckCreate = null;
      target.tvDepartPropertyCheckCreate = null;
      target.tvClassifyPropertyCheckCreate = null;
      target.tvNaturePropertyCheckCreate = null;
      target.ivAddAgentPropertyCheckCreate = null;
      target.ivPhotoAgentPropertyCheckCreate = null;
      target.tvPhotoAgentPropertyCheckCreate = null;
      target.tvNameAgentPropertyCheckCreate = null;
      target.tvJobAgentPropertyCheckCreate = null;
      target.tvDeleteAgentPropertyCheckCreate = null;
      target.rlAgentPropertyCheckCreate = null;
      target.btnCommit = null;

      // Each listener is removed before its view is released; otherwise the view would keep an
      // anonymous listener that captures target.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131300453.setOnClickListener(null);
      view2131300453 = null;
      view2131300390.setOnClickListener(null);
      view2131300390 = null;
      view2131301100.setOnClickListener(null);
      view2131301100 = null;
      view2131297544.setOnClickListener(null);
      view2131297544 = null;
      view2131300447.setOnClickListener(null);
      view2131300447 = null;
      view2131296538.setOnClickListener(null);
      view2131296538 = null;

      // Clearing target last marks this binding as released for the check at the top.
      this.target = null;
    }
  }
}
