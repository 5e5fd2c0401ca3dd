/*
 * Connects the view fields of ReceiptShareDetailsActivity to its layout and later releases them.
 * bind hands the work to an InnerUnbinder, whose constructor looks up each view by resource ID in
 * the given source and stores it in the matching field of the target. unbind nulls those same
 * fields and drops the target reference, so each binder can be cleared only once.
 */
package com.zalnonex.oemp.receipt.deatils;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ReceiptShareDetailsActivity$$ViewBinder<T extends ReceiptShareDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiptShareDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes through Finder.findRequiredViewAsType, which fails with an error naming the
     * field if the ID is missing from the source or the view is not of the requested class, so the
     * layout must contain all twelve views.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.receiptCompany = finder.findRequiredViewAsType(source, R.id.receipt_company, "field 'receiptCompany'", TextView.class);
      target.receiptDutyParagraphDetails = finder.findRequiredViewAsType(source, R.id.receipt_dutyParagraph_details, "field 'receiptDutyParagraphDetails'", TextView.class);
      target.receiptAddressDetails = finder.findRequiredViewAsType(source, R.id.receipt_address_details, "field 'receiptAddressDetails'", TextView.class);
      target.receiptPhoneDetails = finder.findRequiredViewAsType(source, R.id.receipt_phone_details, "field 'receiptPhoneDetails'", TextView.class);
      target.receiptOpenbankDetails = finder.findRequiredViewAsType(source, R.id.receipt_openbank_details, "field 'receiptOpenbankDetails'", TextView.class);
      target.receiptBankuserDetails = finder.findRequiredViewAsType(source, R.id.receipt_bankuser_details, "field 'receiptBankuserDetails'", TextView.class);
      target.relAddress = finder.findRequiredViewAsType(source, R.id.rel_address, "field 'relAddress'", RelativeLayout.class);
      target.relPhone = finder.findRequiredViewAsType(source, R.id.rel_phone, "field 'relPhone'", RelativeLayout.class);
      target.relOpenbank = finder.findRequiredViewAsType(source, R.id.rel_openbank, "field 'relOpenbank'", RelativeLayout.class);
      target.relBankuser = finder.findRequiredViewAsType(source, R.id.rel_bankuser, "field 'relBankuser'", RelativeLayout.class);
      target.relDuy = finder.findRequiredViewAsType(source, R.id.rel_duy, "field 'relDuy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbToolbar = null;
      target.receiptCompany = null;
      target.receiptDutyParagraphDetails = null;
      target.receiptAddressDetails = null;
      target.receiptPhoneDetails = null;
      target.receiptOpenbankDetails = null;
      target.receiptBankuserDetails = null;
      target.relAddress = null;
      target.relPhone = null;
      target.relOpenbank = null;
      target.relBankuser = null;
      target.relDuy = null;

      // Dropping the target lets the activity be collected and marks this binder as spent for the
      // check above.
      this.target = null;
    }
  }
}
