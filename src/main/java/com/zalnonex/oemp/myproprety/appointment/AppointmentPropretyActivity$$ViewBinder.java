/*
 * Connects the appointment activity's view fields to the inflated layout by id and clears them
 * again on unbind. bind creates an InnerUnbinder that does the lookups in its constructor and
 * keeps the target, so unbind can later reset the same twelve fields.
 */
package com.zalnonex.oemp.myproprety.appointment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppointmentPropretyActivity$$ViewBinder<T extends AppointmentPropretyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks bindings that were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AppointmentPropretyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the field if the id is absent from the layout or
      // the view is not of the requested type; ivPropertyBack is not in this list because the
      // activity looks it up itself.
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
      target.etAppointment = finder.findRequiredViewAsType(source, R.id.et_appointment, "field 'etAppointment'", EditText.class);
      target.btnCommitAppointment = finder.findRequiredViewAsType(source, R.id.btn_commit_appointment, "field 'btnCommitAppointment'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws rather than silently clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views so they are not held after
      // unbind.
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
      target.etAppointment = null;
      target.btnCommitAppointment = null;

      // Resetting the target is what makes a later unbind fail the check above.
      this.target = null;
    }
  }
}
