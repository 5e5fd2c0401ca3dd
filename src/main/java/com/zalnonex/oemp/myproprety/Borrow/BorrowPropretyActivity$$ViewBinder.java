/*
 * Connects the thirteen @BindView fields of BorrowPropretyActivity to their views and clears them
 * again. bind builds an InnerUnbinder whose constructor looks up each id in source through the
 * Finder, checks its type and assigns it to the target field. The returned Unbinder later sets the
 * same fields back to null. The back arrow is not among them, because the activity finds it by
 * hand.
 */
package com.zalnonex.oemp.myproprety.Borrow;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BorrowPropretyActivity$$ViewBinder<T extends BorrowPropretyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    /**
     * Holds the target between binding and unbinding; a null target marks that unbind has already
     * run.
     */
    protected static class InnerUnbinder<T extends BorrowPropretyActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws an exception naming the field when the layout lacks
            // the id or the view has another type, so every id here must exist in the inflated
            // layout.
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
            // tvFormBorrowDate is typed as FormSelectTextView, so the view at that id must be of
            // that class.
            target.tvFormBorrowDate = finder.findRequiredViewAsType(source, R.id.tv_form_borrow_date, "field 'tvFormBorrowDate'", FormSelectTextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call lands here, because the first one cleared the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
            target.tvFormBorrowDate = null;

            // Dropping the reference lets the activity be collected and arms the check above.
            this.target = null;
        }
    }
}
