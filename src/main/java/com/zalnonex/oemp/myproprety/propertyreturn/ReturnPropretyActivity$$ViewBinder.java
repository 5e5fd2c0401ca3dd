/*
 * Wires ReturnPropretyActivity's eleven view fields to the views found by id in a source, and
 * clears them again. bind returns an InnerUnbinder whose constructor looks up each view as a
 * required view of the given type. Its unbind nulls the same fields before dropping its own
 * reference to the activity.
 */
package com.zalnonex.oemp.myproprety.propertyreturn;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReturnPropretyActivity$$ViewBinder<T extends ReturnPropretyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so every binding pass gets its own single-use unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReturnPropretyActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id throws an error with the quoted field description in its message, and the
      // view is cast to the listed class, so a layout mismatch fails at bind time.
      target.civHeaduserIcon = finder.findRequiredViewAsType(source, R.id.civ_headuser_icon, "field 'civHeaduserIcon'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
      target.tvPropertyCode = finder.findRequiredViewAsType(source, R.id.tv_property_code, "field 'tvPropertyCode'", TextView.class);
      target.tvPropertyName = finder.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
      target.tvPropertyClassification = finder.findRequiredViewAsType(source, R.id.tv_property_classification, "field 'tvPropertyClassification'", TextView.class);
      target.tvPropertyNature = finder.findRequiredViewAsType(source, R.id.tv_property_nature, "field 'tvPropertyNature'", TextView.class);
      target.tvPropertyWarehouse = finder.findRequiredViewAsType(source, R.id.tv_property_warehouse, "field 'tvPropertyWarehouse'", TextView.class);
      target.tvDateOfPurchase = finder.findRequiredViewAsType(source, R.id.tv_date_of_purchase, "field 'tvDateOfPurchase'", TextView.class);
      target.btnCommitAppointment = finder.findRequiredViewAsType(source, R.id.btn_commit_appointment, "field 'btnCommitAppointment'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here rather than nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // These assignments must cover the same fields as the constructor, or a released view stays
      // referenced by the activity.
      target.civHeaduserIcon = null;
      target.tvName = null;
      target.tvTitle = null;
      target.tvDepartment = null;
      target.tvPropertyCode = null;
      target.tvPropertyName = null;
      target.tvPropertyClassification = null;
      target.tvPropertyNature = null;
      target.tvPropertyWarehouse = null;
      target.tvDateOfPurchase = null;
      target.btnCommitAppointment = null;

      this.target = null;
    }
  }
}
