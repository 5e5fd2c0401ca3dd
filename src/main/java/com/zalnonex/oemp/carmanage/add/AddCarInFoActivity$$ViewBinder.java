/*
 * Binds each widget field of AddCarInFoActivity to its layout view by id, and clears those fields
 * again on unbind. bind creates an InnerUnbinder whose constructor does every lookup in one pass.
 * The Unbinder it returns is the only way to undo the bindings. The activity's fields are assigned
 * directly, so they must be visible within the package rather than private.
 */
package com.zalnonex.oemp.carmanage.add;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;

public class AddCarInFoActivity$$ViewBinder<T extends AddCarInFoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the object searched for views and finder supplies the lookup strategy; the
    // returned Unbinder has to be kept to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target from bind until unbind; a null target means the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends AddCarInFoActivity> implements
      Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has a different type; the quoted field
      // name appears only in that error message.
      target.ivCarinfoAddBack = finder.findRequiredViewAsType(source, R.id.iv_carinfo_add_back, "field 'ivCarinfoAddBack'", ImageView.class);
      target.gvCarHeadPic = finder.findRequiredViewAsType(source, R.id.gv_car_head_pic, "field 'gvCarHeadPic'", MatchGridView.class);
      target.gvCarSidewaysPic = finder.findRequiredViewAsType(source, R.id.gv_car_sideways_pic, "field 'gvCarSidewaysPic'", MatchGridView.class);
      target.gvCarTailPic = finder.findRequiredViewAsType(source, R.id.gv_car_tail_pic, "field 'gvCarTailPic'", MatchGridView.class);
      // The plate slot's add and delete icons use generic item ids, but they are still required
      // views in this layout.
      target.addImage = finder.findRequiredViewAsType(source, R.id.iv_item_add_image, "field 'addImage'", ImageView.class);
      target.deleteImage = finder.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'deleteImage'", ImageView.class);
      target.carNum = finder.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
      target.fstvLicensePlateClass = finder.findRequiredViewAsType(source, R.id.fstv_license_plate_class, "field 'fstvLicensePlateClass'", FormSelectTextView.class);
      target.fstvLicensePlateType = finder.findRequiredViewAsType(source, R.id.fstv_license_plate_type, "field 'fstvLicensePlateType'", FormSingleLineEditText.class);
      target.fstvPrescribedFuelConsumption = finder.findRequiredViewAsType(source, R.id.fstv_prescribed_fuel_consumption, "field 'fstvPrescribedFuelConsumption'", EditText.class);
      target.fstvSpecifiedMaintenanceKilometers = finder.findRequiredViewAsType(source, R.id.fstv_specified_maintenance_kilometers, "field 'fstvSpecifiedMaintenanceKilometers'", EditText.class);
      target.btnCarCommit = finder.findRequiredViewAsType(source, R.id.btn_car_commit, "field 'btnCarCommit'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, which exposes a double release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the activity's references to its views; this list must stay in
      // step with the assignments in the constructor.
      target.ivCarinfoAddBack = null;
      target.gvCarHeadPic = null;
      target.gvCarSidewaysPic = null;
      target.gvCarTailPic = null;
      target.addImage = null;
      target.deleteImage = null;
      target.carNum = null;
      target.fstvLicensePlateClass = null;
      target.fstvLicensePlateType = null;
      target.fstvPrescribedFuelConsumption = null;
      target.fstvSpecifiedMaintenanceKilometers = null;
      target.btnCarCommit = null;

      this.target = null;
    }
  }
}
