/*
 * Connects the edit activity's annotated fields and click handler to the views in its layout. bind
 * builds an InnerUnbinder, whose constructor looks up each view by id, stores it in the matching
 * field of the target, and for the four clickable views installs a listener that forwards to
 * onViewClicked. unbind reverses this: it nulls the target's fields, detaches those listeners and
 * drops the target, so it may run only once.
 */
package com.zalnonex.oemp.property.classify.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it.
 */
public class PropertyClassifyEditActivity$$ViewBinder<T extends com.zalnonex.oemp.property.classify.edit.PropertyClassifyEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.property.classify.edit.PropertyClassifyEditActivity> implements Unbinder {
    protected T target;

    /**
     * The four View fields keep the clickable views so unbind can remove their listeners after the
     * target's own fields are cleared.
     */
    private View view2131298045;

    private View view2131301590;

    private View view2131300995;

    private View view2131296541;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout; the description string is
      // what the failure message names.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // DebouncingOnClickListener drops further clicks until the main thread has processed the
      // current one, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views without a click handler are fetched and cast to the field's type in one call.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation' and method 'onViewClicked'");
      target.tvToolbarOperation = finder.castView(view, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'");
      view2131301590 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.etNamePropertyClassifyEdit = finder.findRequiredViewAsType(source, R.id.et_name_property_classify_edit, "field 'etNamePropertyClassifyEdit'", FormSingleLineEditText.class);
      target.llNamePropertyClassifyEdit = finder.findRequiredViewAsType(source, R.id.ll_name_property_classify_edit, "field 'llNamePropertyClassifyEdit'", LinearLayout.class);
      // The target field is a FormSelectTextView; castView performs the cast to that type.
      view = finder.findRequiredView(source, R.id.tv_last_property_classify_edit, "field 'tvLastPropertyClassifyEdit' and method 'onViewClicked'");
      target.tvLastPropertyClassifyEdit = finder.castView(view, R.id.tv_last_property_classify_edit, "field 'tvLastPropertyClassifyEdit'");
      view2131300995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_property_classify_edit, "field 'btnCommitPropertyClassifyEdit' and method 'onViewClicked'");
      target.btnCommitPropertyClassifyEdit = finder.castView(view, R.id.btn_commit_property_classify_edit, "field 'btnCommitPropertyClassifyEdit'");
      view2131296541 = view;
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
      // A second unbind, or one after the target was cleared, throws rather than failing on null
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tvToolbarOperation = null;
      target.tbToolbar = null;
      target.etNamePropertyClassifyEdit = null;
      target.llNamePropertyClassifyEdit = null;
      target.tvLastPropertyClassifyEdit = null;
      target.btnCommitPropertyClassifyEdit = null;

      // Listeners are removed so the views no longer hold a reference back to the target activity.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131301590.setOnClickListener(null);
      view2131301590 = null;
      view2131300995.setOnClickListener(null);
      view2131300995 = null;
      view2131296541.setOnClickListener(null);
      view2131296541 = null;

      this.target = null;
    }
  }
}
