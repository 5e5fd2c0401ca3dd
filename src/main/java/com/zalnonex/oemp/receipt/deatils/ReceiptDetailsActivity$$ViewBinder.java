/*
 * Binds the twelve annotated views of the receipt details screen onto the activity's fields and
 * later clears them. bind creates an InnerUnbinder whose constructor does every lookup against the
 * given source. The returned Unbinder's unbind nulls the same fields and then drops its own target
 * reference, so it can run only once.
 */
package com.zalnonex.oemp.receipt.deatils;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ReceiptDetailsActivity$$ViewBinder<T extends ReceiptDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiptDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: an absent id or a view of another type makes binding fail here
      // rather than leaving a null field for later.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.receiptCompany = finder.findRequiredViewAsType(source, R.id.receipt_company, "field 'receiptCompany'", TextView.class);
      target.receiptDutyParagraphDetails = finder.findRequiredViewAsType(source, R.id.receipt_dutyParagraph_details, "field 'receiptDutyParagraphDetails'", TextView.class);
      target.receiptAddressDetails = finder.findRequiredViewAsType(source, R.id.receipt_address_details, "field 'receiptAddressDetails'", TextView.class);
      target.receiptPhoneDetails = finder.findRequiredViewAsType(source, R.id.receipt_phone_details, "field 'receiptPhoneDetails'", TextView.class);
      target.receiptOpenbankDetails = finder.findRequiredViewAsType(source, R.id.receipt_openbank_details, "field 'receiptOpenbankDetails'", TextView.class);
      target.receiptBankuserDetails = finder.findRequiredViewAsType(source, R.id.receipt_bankuser_details, "field 'receiptBankuserDetails'", TextView.class);
      target.reDuty = finder.findRequiredViewAsType(source, R.id.re_duty, "field 'reDuty'", RelativeLayout.class);
      target.reAddress = finder.findRequiredViewAsType(source, R.id.re_address, "field 'reAddress'", RelativeLayout.class);
      target.rePhone = finder.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
      target.reOpenbank = finder.findRequiredViewAsType(source, R.id.re_openbank, "field 'reOpenbank'", RelativeLayout.class);
      target.reBankuser = finder.findRequiredViewAsType(source, R.id.re_bankuser, "field 'reBankuser'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, because the first call cleared it at
      // the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields set in the constructor are cleared in the same order so the activity no longer
      // holds these views after unbinding; views the activity finds with findViewById are not
      // touched here.
      target.tbToolbar = null;
      target.receiptCompany = null;
      target.receiptDutyParagraphDetails = null;
      target.receiptAddressDetails = null;
      target.receiptPhoneDetails = null;
      target.receiptOpenbankDetails = null;
      target.receiptBankuserDetails = null;
      target.reDuty = null;
      target.reAddress = null;
      target.rePhone = null;
      target.reOpenbank = null;
      target.reBankuser = null;

      this.target = null;
    }
  }
}
