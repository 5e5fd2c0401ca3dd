/*
 * Connects HrInterviewActivity's view fields to the views of its layout and wires five of those
 * views to the activity's single click handler. bind hands all the work to InnerUnbinder, whose
 * constructor looks up each view id in the source through the Finder and stores it in the matching
 * target field. For the back icon, the cancel text, the period text and both result buttons, it
 * also keeps the view and sets a debouncing click listener. unbind later reverses this by nulling
 * every bound field, detaching those five listeners and dropping the target, so it may run only
 * once.
 */
package com.zalnonex.oemp.hr.interview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * The bound type is HrInterviewActivity or a subclass, so the binder can write the activity's
 * package-private view fields directly and call its onViewClicked handler.
 */
public class HrInterviewActivity$$ViewBinder<T extends HrInterviewActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // All lookups happen inside the InnerUnbinder constructor, so binding is complete when this
    // returns, and the returned object is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind and keeps the five clickable views whose listeners must be
   * removed later.
   */
  protected static class InnerUnbinder<T extends HrInterviewActivity>
    implements Unbinder
  {
    /**
     * The five view fields below duplicate target fields on purpose: unbind nulls the target
     * fields first and still needs these references to detach the listeners.
     */
    private View ivBackHrRegularView;
    /**
     * A null target marks the bindings as cleared; unbind checks it before doing anything.
     */
    protected T target;
    private View tvCancelView;
    private View tvPeriodView;
    private View btnDisagreeView;
    private View btnAgreeView;

    /**
     * The lookups run in layout-field order, and each one is required: if an id is absent from the
     * source, the Finder fails with the given description, and fields set by earlier lines stay
     * assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;
      // The status bar spacer is kept as a plain View, so no cast is needed.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // Views that also get a listener are found first as a plain View and cast afterwards, so the
      // same uncast reference can be stored for the listener and for unbind.
      View backView = finder.findRequiredView(source, R.id.iv_back_hr_regular, "field 'ivBackHrRegular' and method 'onViewClicked'");
      target.ivBackHrRegular = ((ImageView)finder.castView(backView, R.id.iv_back_hr_regular, "field 'ivBackHrRegular'"));
      this.ivBackHrRegularView = backView;
      // The debouncing listener ignores rapid repeat clicks and forwards the others to
      // onViewClicked, which tells the five views apart by their ids.
      backView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      // The cancel text follows the same find, cast, keep and listen steps as the back icon.
      View cancelView = finder.findRequiredView(source, R.id.tv_hr_interview_cancel, "field 'tvCancel' and method 'onViewClicked'");
      target.tvCancel = ((TextView)finder.castView(cancelView, R.id.tv_hr_interview_cancel, "field 'tvCancel'"));
      this.tvCancelView = cancelView;
      cancelView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
      // and keeps no extra reference.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_name, "field 'tvName'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_position, "field 'tvPosition'", TextView.class);
      target.tvOfficerTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_officer_title, "field 'tvOfficerTitle'", TextView.class);
      target.tvOfficer = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_officer, "field 'tvOfficer'", TextView.class);
      target.gvAddressOfficer = finder.findRequiredViewAsType(source, R.id.gv_hr_interview_address_officer, "field 'gvAddressOfficer'", GridView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_time, "field 'tvTime'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_type, "field 'tvType'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_address, "field 'tvAddress'", TextView.class);
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_hr_interview_info, "field 'llInfo'", LinearLayout.class);
      // The period text is clickable, so it uses the two-step pattern with a retained view and a
      // listener.
      View periodView = finder.findRequiredView(source, R.id.tv_hr_interview_period, "field 'tvPeriod' and method 'onViewClicked'");
      target.tvPeriod = ((TextView)finder.castView(periodView, R.id.tv_hr_interview_period, "field 'tvPeriod'"));
      this.tvPeriodView = periodView;
      periodView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      target.etPeriodBase = finder.findRequiredViewAsType(source, R.id.et_hr_interview_period_base, "field 'etPeriodBase'", EditText.class);
      target.etPeriodTitle = finder.findRequiredViewAsType(source, R.id.et_hr_interview_period_title, "field 'etPeriodTitle'", EditText.class);
      target.etPeriodAll = finder.findRequiredViewAsType(source, R.id.et_hr_interview_period_all, "field 'etPeriodAll'", EditText.class);
      target.etBase = finder.findRequiredViewAsType(source, R.id.et_hr_interview_base, "field 'etBase'", EditText.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_hr_interview_title, "field 'etTitle'", EditText.class);
      target.etAll = finder.findRequiredViewAsType(source, R.id.et_hr_interview_all, "field 'etAll'", EditText.class);
      target.swFive = finder.findRequiredViewAsType(source, R.id.sw_hr_interview_five, "field 'swFive'", Switch.class);
      target.swPayment = finder.findRequiredViewAsType(source, R.id.sw_hr_interview_payment, "field 'swPayment'", Switch.class);
      target.etHrRegularRemark = finder.findRequiredViewAsType(source, R.id.et_hr_regular_remark, "field 'etHrRegularRemark'", EditText.class);
      target.llOther = finder.findRequiredViewAsType(source, R.id.ll_hr_interview_other, "field 'llOther'", LinearLayout.class);
      target.tvOtherReadProbationPeriod = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_probation_period, "field 'tvOtherReadProbationPeriod'", TextView.class);
      target.tvOtherReadProbationBasepay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_probation_basepay, "field 'tvOtherReadProbationBasepay'", TextView.class);
      target.tvOtherReadProbationTitlepay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_probation_titlepay, "field 'tvOtherReadProbationTitlepay'", TextView.class);
      target.tvOtherReadProbationAllpay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_probation_allpay, "field 'tvOtherReadProbationAllpay'", TextView.class);
      target.tvOtherReadBasepay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_basepay, "field 'tvOtherReadBasepay'", TextView.class);
      target.tvOtherReadTitlepay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_titlepay, "field 'tvOtherReadTitlepay'", TextView.class);
      target.tvOtherReadAllpay = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_allpay, "field 'tvOtherReadAllpay'", TextView.class);
      target.tvOtherReadFiveinsurance = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_fiveinsurance, "field 'tvOtherReadFiveinsurance'", TextView.class);
      target.tvOtherReadPayment = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_payment, "field 'tvOtherReadPayment'", TextView.class);
      target.tvOtherReadRemark = finder.findRequiredViewAsType(source, R.id.tv_hr_interview_other_read_remark, "field 'tvOtherReadRemark'", TextView.class);
      target.llOtherRead = finder.findRequiredViewAsType(source, R.id.ll_hr_interview_other_read, "field 'llOtherRead'", LinearLayout.class);
      target.rvResult = finder.findRequiredViewAsType(source, R.id.rv_hr_interview_result, "field 'rvResult'", RecyclerView.class);
      target.llResult = finder.findRequiredViewAsType(source, R.id.ll_hr_interview_result, "field 'llResult'", LinearLayout.class);
      // Both result buttons repeat the clickable pattern; a click on either reaches the same
      // onViewClicked method.
      View disagreeView = finder.findRequiredView(source, R.id.btn_hr_interview_disagree, "field 'btnDisagree' and method 'onViewClicked'");
      target.btnDisagree = ((Button)finder.castView(disagreeView, R.id.btn_hr_interview_disagree, "field 'btnDisagree'"));
      this.btnDisagreeView = disagreeView;
      disagreeView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      View agreeView = finder.findRequiredView(source, R.id.btn_hr_interview_agree, "field 'btnAgree' and method 'onViewClicked'");
      target.btnAgree = ((Button)finder.castView(agreeView, R.id.btn_hr_interview_agree, "field 'btnAgree'"));
      this.btnAgreeView = agreeView;
      agreeView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      target.llDo = finder.findRequiredViewAsType(source, R.id.ll_hr_interview_do, "field 'llDo'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
      // The target is read into a local first, so the check and all the field clears use one
      // reference, while this.target is cleared only at the end.
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be used once.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      // Nulling every bound field drops the activity's references to the views, so they cannot be
      // used after unbind.
      target.viewStatusBar = null;
      target.ivBackHrRegular = null;
      target.tvCancel = null;
      target.tbToolbar = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvOfficerTitle = null;
      target.tvOfficer = null;
      target.gvAddressOfficer = null;
      target.tvTime = null;
      target.tvType = null;
      target.tvAddress = null;
      target.llInfo = null;
      target.tvPeriod = null;
      target.etPeriodBase = null;
      target.etPeriodTitle = null;
      target.etPeriodAll = null;
      target.etBase = null;
      target.etTitle = null;
      target.etAll = null;
      target.swFive = null;
      target.swPayment = null;
      target.etHrRegularRemark = null;
      target.llOther = null;
      target.tvOtherReadProbationPeriod = null;
      target.tvOtherReadProbationBasepay = null;
      target.tvOtherReadProbationTitlepay = null;
      target.tvOtherReadProbationAllpay = null;
      target.tvOtherReadBasepay = null;
      target.tvOtherReadTitlepay = null;
      target.tvOtherReadAllpay = null;
      target.tvOtherReadFiveinsurance = null;
      target.tvOtherReadPayment = null;
      target.tvOtherReadRemark = null;
      target.llOtherRead = null;
      target.rvResult = null;
      target.llResult = null;
      target.btnDisagree = null;
      target.btnAgree = null;
      target.llDo = null;
      // Listeners are removed through the retained views because the matching target fields are
      // already null at this point.
      this.ivBackHrRegularView.setOnClickListener(null);
      this.ivBackHrRegularView = null;
      this.tvCancelView.setOnClickListener(null);
      this.tvCancelView = null;
      this.tvPeriodView.setOnClickListener(null);
      this.tvPeriodView = null;
      this.btnDisagreeView.setOnClickListener(null);
      this.btnDisagreeView = null;
      this.btnAgreeView.setOnClickListener(null);
      this.btnAgreeView = null;
      // Cleared last, so the guard above rejects any later call.
      this.target = null;
    }
  }
}
