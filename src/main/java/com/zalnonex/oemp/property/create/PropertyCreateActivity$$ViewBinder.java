/*
 * Connects the views of a PropertyCreateActivity to its fields and sends clicks on seven of them
 * to the activity's single onViewClicked handler. bind creates an InnerUnbinder, and its
 * constructor does every lookup against source through the Finder. A required view that is missing
 * or has the wrong type causes a failure there, during binding. Each clickable view is kept in its
 * own field so that unbind can detach its listener later. unbind must follow bind exactly once: it
 * nulls the activity's view fields, removes the click listeners and clears target, so a second
 * call throws.
 */
package com.zalnonex.oemp.property.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormSingleLineEditText;
import com.zalnonex.oemp.view.MatchGridView;

public class PropertyCreateActivity$$ViewBinder<T extends PropertyCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every bind returns a new unbinder that owns the bindings for this one target and source. The
    // caller keeps it so it can release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyCreateActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. A null value here means the
     * bindings have already been released.
     */
    protected T target;

    /**
     * Holds the back button so unbind can remove its click listener. The other view fields below
     * do the same for the remaining clickable views.
     */
    private View view2131298045;

    private View view2131301624;

    private View view2131300444;

    private View view2131301647;

    private View view2131300431;

    private View view2131296542;

    private View view2131301099;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // A view that is both a field and a click source is looked up once, cast to the field's
      // declared type, kept in its own field and given a listener. The same pattern repeats for
      // each clickable view below.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
      // not run onViewClicked twice. Each listener passes the raw view on, and the activity
      // switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in one step. They are not kept in this
      // class, because unbind only has to null them.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tvToolbarOperation = finder.findRequiredViewAsType(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'", TextView.class);
      target.ivToolbarMore = finder.findRequiredViewAsType(source, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvNamePropertyCreate = finder.findRequiredViewAsType(source, R.id.tv_name_property_create, "field 'tvNamePropertyCreate'", FormSingleLineEditText.class);
      view = finder.findRequiredView(source, R.id.tv_type_property_create, "field 'tvTypePropertyCreate' and method 'onViewClicked'");
      target.tvTypePropertyCreate = finder.castView(view, R.id.tv_type_property_create, "field 'tvTypePropertyCreate'");
      view2131301624 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_date_property_create, "field 'tvDatePropertyCreate' and method 'onViewClicked'");
      target.tvDatePropertyCreate = finder.castView(view, R.id.tv_date_property_create, "field 'tvDatePropertyCreate'");
      view2131300444 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_warehouse_property_create, "field 'tvWarehousePropertyCreate' and method 'onViewClicked'");
      target.tvWarehousePropertyCreate = finder.castView(view, R.id.tv_warehouse_property_create, "field 'tvWarehousePropertyCreate'");
      view2131301647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etBandPropertyCreate = finder.findRequiredViewAsType(source, R.id.et_band_property_create, "field 'etBandPropertyCreate'", FormSingleLineEditText.class);
      target.tvModelPropertyCreate = finder.findRequiredViewAsType(source, R.id.tv_model_property_create, "field 'tvModelPropertyCreate'", FormSingleLineEditText.class);
      view = finder.findRequiredView(source, R.id.tv_date_buy_property_create, "field 'tvDateBuyPropertyCreate' and method 'onViewClicked'");
      target.tvDateBuyPropertyCreate = finder.castView(view, R.id.tv_date_buy_property_create, "field 'tvDateBuyPropertyCreate'");
      view2131300431 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etValuePrimaryPropertyCreate = finder.findRequiredViewAsType(source, R.id.et_value_primary_property_create, "field 'etValuePrimaryPropertyCreate'", FormSingleLineEditText.class);
      target.etTimeToUsePropertyCreate = finder.findRequiredViewAsType(source, R.id.et_time_to_use_property_create, "field 'etTimeToUsePropertyCreate'", FormSingleLineEditText.class);
      target.mgvPicsPropertyCreate = finder.findRequiredViewAsType(source, R.id.mgv_pics_property_create, "field 'mgvPicsPropertyCreate'", MatchGridView.class);
      // Unlike the other text inputs, which are form widgets, the remark field is bound as a plain
      // EditText.
      target.etRemarkPropertyCreate = finder.findRequiredViewAsType(source, R.id.et_remark_property_create, "field 'etRemarkPropertyCreate'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_commit_property_create, "field 'btnCommitPropertyCreate' and method 'onViewClicked'");
      target.btnCommitPropertyCreate = finder.castView(view, R.id.btn_commit_property_create, "field 'btnCommitPropertyCreate'");
      view2131296542 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_natrue_property_create, "field 'tvNatruePropertyCreate' and method 'onViewClicked'");
      target.tvNatruePropertyCreate = finder.castView(view, R.id.tv_natrue_property_create, "field 'tvNatruePropertyCreate'");
      view2131301099 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise fail on the null target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is nulled, so code that touches a view after unbind gets a null
      // reference rather than a detached view.
      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tvToolbarOperation = null;
      target.ivToolbarMore = null;
      target.tbToolbar = null;
      target.tvNamePropertyCreate = null;
      target.tvTypePropertyCreate = null;
      target.tvDatePropertyCreate = null;
      target.tvWarehousePropertyCreate = null;
      target.etBandPropertyCreate = null;
      target.tvModelPropertyCreate = null;
      target.tvDateBuyPropertyCreate = null;
      target.etValuePrimaryPropertyCreate = null;
      target.etTimeToUsePropertyCreate = null;
      target.mgvPicsPropertyCreate = null;
      target.etRemarkPropertyCreate = null;
      target.btnCommitPropertyCreate = null;
      target.tvNatruePropertyCreate = null;

      // Each listener is removed before its reference is dropped. The anonymous listeners capture
      // target, so without this the views would keep the activity reachable.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131301624.setOnClickListener(null);
      view2131301624 = null;
      view2131300444.setOnClickListener(null);
      view2131300444 = null;
      view2131301647.setOnClickListener(null);
      view2131301647 = null;
      view2131300431.setOnClickListener(null);
      view2131300431 = null;
      view2131296542.setOnClickListener(null);
      view2131296542 = null;
      view2131301099.setOnClickListener(null);
      view2131301099 = null;

      // Cleared last, which makes the guard at the top of unbind reject any later call.
      this.target = null;
    }
  }
}
