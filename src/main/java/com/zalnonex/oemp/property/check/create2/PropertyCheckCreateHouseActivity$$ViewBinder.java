/*
 * Connects a PropertyCheckCreateHouseActivity to its layout views and later undoes that link. bind
 * hands off to InnerUnbinder, whose constructor looks up each required view in source by id, casts
 * it where the field has a narrower type, and stores it on the target. Five of those views also
 * get a debouncing click listener that forwards to the target's onViewClicked. Each of those five
 * views is kept in its own field so that unbind can detach its listener. unbind must run once
 * after binding: it nulls the target's view fields, removes the five listeners and clears target,
 * so a second call throws.
 */
package com.zalnonex.oemp.property.check.create2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.view.FormSelectTextView;

public class PropertyCheckCreateHouseActivity$$ViewBinder<T extends PropertyCheckCreateHouseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, and the caller must later call unbind on that same
    // instance.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyCheckCreateHouseActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * Holds the back icon so unbind can remove its click listener; the four fields below do the
     * same for the warehouse, classify and nature selectors and the commit button.
     */
    private View view2131298045;

    private View view2131301646;

    private View view2131300391;

    private View view2131301101;

    private View view2131296539;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the id is not in source, so every id
      // here must exist in the activity's layout.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      // One lookup serves both the typed field and the click listener; castView fails with the
      // description if the view is not an ImageView.
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener drops a click that comes right after another, so a quick double
      // tap on one of these views runs its action once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Title and toolbar need no listener, so findRequiredViewAsType finds and casts in one call
      // and no view field is kept for them.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.etNamePropertyCheckCreate2 = finder.findRequiredViewAsType(source, R.id.et_name_property_check_create2, "field 'etNamePropertyCheckCreate2'", FormSingleLineEditText.class);
      view = finder.findRequiredView(source, R.id.tv_warehouse_property_check_create2, "field 'tvWarehousePropertyCheckCreate2' and method 'onViewClicked'");
      target.tvWarehousePropertyCheckCreate2 = (FormSelectTextView) finder.castView(view, R.id.tv_warehouse_property_check_create2, "field 'tvWarehousePropertyCheckCreate2'");
      view2131301646 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_classify_property_check_create2, "field 'tvClassifyPropertyCheckCreate2' and method 'onViewClicked'");
      target.tvClassifyPropertyCheckCreate2 = (FormSelectTextView) finder.castView(view, R.id.tv_classify_property_check_create2, "field 'tvClassifyPropertyCheckCreate2'");
      view2131300391 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_nature_property_check_create2, "field 'tvNaturePropertyCheckCreate2' and method 'onViewClicked'");
      target.tvNaturePropertyCheckCreate2 = (FormSelectTextView) finder.castView(view, R.id.tv_nature_property_check_create2, "field 'tvNaturePropertyCheckCreate2'");
      view2131301101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_property_check_create2, "field 'btnCommitPropertyCheckCreate2' and method 'onViewClicked'");
      target.btnCommitPropertyCheckCreate2 = (Button) finder.castView(view, R.id.btn_commit_property_check_create2, "field 'btnCommitPropertyCheckCreate2'");
      view2131296539 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws instead of touching fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tbToolbar = null;
      target.etNamePropertyCheckCreate2 = null;
      target.tvWarehousePropertyCheckCreate2 = null;
      target.tvClassifyPropertyCheckCreate2 = null;
      target.tvNaturePropertyCheckCreate2 = null;
      target.btnCommitPropertyCheckCreate2 = null;

      // Each anonymous listener holds the target, so removing the listeners stops the views from
      // keeping the activity reachable.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131301646.setOnClickListener(null);
      view2131301646 = null;
      view2131300391.setOnClickListener(null);
      view2131300391 = null;
      view2131301101.setOnClickListener(null);
      view2131301101 = null;
      view2131296539.setOnClickListener(null);
      view2131296539 = null;

      this.target = null;
    }
  }
}
