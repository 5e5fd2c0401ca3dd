/*
 * Attaches the views of UpdateReceiptActivity's layout to its fields and later detaches them. bind
 * returns an InnerUnbinder whose constructor resolves each view id through the Finder against
 * source and writes the view into the target. unbind nulls the same eight fields and drops its
 * target reference. Calls must come in order: one bind, then at most one unbind, because a second
 * unbind throws.
 */
package com.zalnonex.oemp.receipt.update;

import android.widget.EditText;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;

public class UpdateReceiptActivity$$ViewBinder<T extends UpdateReceiptActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target only between binding and unbinding; a null target is how unbind recognises
     * that the bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends UpdateReceiptActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required, so the Finder fails, naming the quoted field, when an id
            // is missing from source.
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
            target.fstvName = finder.findRequiredViewAsType(source, R.id.fstv_name, "field 'fstvName'", FormSingleLineEditText.class);
            target.fstvDutyParagraph = finder.findRequiredViewAsType(source, R.id.fstv_dutyParagraph, "field 'fstvDutyParagraph'", FormSingleLineEditText.class);
            // Address is cast to a plain EditText, unlike the other form fields, to match the
            // declared type of fstvAddress.
            target.fstvAddress = finder.findRequiredViewAsType(source, R.id.fstv_address, "field 'fstvAddress'", EditText.class);
            target.fstvPhone = finder.findRequiredViewAsType(source, R.id.fstv_phone, "field 'fstvPhone'", FormSingleLineEditText.class);
            target.fstvDepositbank = finder.findRequiredViewAsType(source, R.id.fstv_depositbank, "field 'fstvDepositbank'", FormSingleLineEditText.class);
            target.fstvBankaccount = finder.findRequiredViewAsType(source, R.id.fstv_bankaccount, "field 'fstvBankaccount'", FormSingleLineEditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a repeated unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.viewStatusBar = null;
            target.tbToolbar = null;
            target.fstvName = null;
            target.fstvDutyParagraph = null;
            target.fstvAddress = null;
            target.fstvPhone = null;
            target.fstvDepositbank = null;
            target.fstvBankaccount = null;

            this.target = null;
        }
    }
}
