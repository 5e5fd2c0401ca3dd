/*
 * Binds the views of an HrLeaveActivity to its fields and sends their clicks to its onViewClicked
 * method, using ButterKnife's Finder to look up each required view by resource id in the given
 * source. bind only creates an InnerUnbinder, whose constructor does every lookup, cast and
 * listener registration. The unbinder keeps the target and the seven clickable views so that
 * unbind can null the activity's fields, remove those listeners and drop its own references.
 * unbind is meant to be called once after bind; a second call throws IllegalStateException.
 */
package com.zalnonex.oemp.hr.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * All the binding work happens inside the InnerUnbinder constructor; the caller keeps the returned
 * Unbinder and calls unbind on it to release the views.
 */
public class HrLeaveActivity$$ViewBinder<T extends HrLeaveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrLeaveActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these seven View fields keeps one view that has a click listener, so that unbind can
     * detach the listener later; the names are used as they stand.
     */
    private View view2131297605;

    private View view2131300710;

    private View view2131300685;

    private View view2131300706;

    private View view2131300712;

    private View view2131296580;

    private View view2131296581;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not present in source, and its error uses this
      // description to name the field and the method involved.
      view = finder.findRequiredView(source, R.id.iv_back_hr_leave, "field 'ivBack' and method 'onViewClicked'");
      // castView converts the found view to the declared type of the target field, here the
      // ImageView ivBack.
      target.ivBack = finder.castView(view, R.id.iv_back_hr_leave, "field 'ivBack'");
      view2131297605 = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so one
      // tap leads to one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Forwards the clicked view itself; onViewClicked then switches on its id, so all seven
          // listeners can share one method.
          target.onViewClicked(p0);
        }
      });
      // Views that have no click handling use findRequiredViewAsType, which does the lookup and
      // the cast in one step and needs no saved reference.
      target.tvNameTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_name_title, "field 'tvNameTitle'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_name, "field 'tvName'", TextView.class);
      target.tvLeaveDateTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_leave_date_title, "field 'tvLeaveDateTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_leave_leave_date, "field 'tvLeaveDate' and method 'onViewClicked'");
      target.tvLeaveDate = finder.castView(view, R.id.tv_hr_leave_leave_date, "field 'tvLeaveDate'");
      view2131300706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvSalaryTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_salary_title, "field 'tvSalaryTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_leave_salary, "field 'tvSalary' and method 'onViewClicked'");
      target.tvSalary = finder.castView(view, R.id.tv_hr_leave_salary, "field 'tvSalary'");
      view2131300712 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvInsTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_ins_title, "field 'tvInsTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_ins_type, "field 'tvHrInsType' and method 'onViewClicked'");
      target.tvHrInsType = finder.castView(view, R.id.tv_hr_ins_type, "field 'tvHrInsType'");
      view2131300685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_leave_reason_title, "field 'tvReasonTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_leave_reason, "field 'tvReason' and method 'onViewClicked'");
      target.tvReason = finder.castView(view, R.id.tv_hr_leave_reason, "field 'tvReason'");
      view2131300710 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etNote = finder.findRequiredViewAsType(source, R.id.et_hr_leave_note, "field 'etNote'", EditText.class);
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_hr_leave_info, "field 'llInfo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_hr_leave_cancel, "field 'btnCancel' and method 'onViewClicked'");
      target.btnCancel = finder.castView(view, R.id.btn_hr_leave_cancel, "field 'btnCancel'");
      view2131296580 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hr_leave_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, R.id.btn_hr_leave_confirm, "field 'btnConfirm'");
      view2131296581 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Looks up the same five title views again and gathers them into tvList in the order of the
      // @BindViews declaration; setTitle iterates over this list.
      target.tvList = Utils.listOf(
          finder.findRequiredViewAsType(source, R.id.tv_hr_leave_name_title, "field 'tvList'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_hr_leave_salary_title, "field 'tvList'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_hr_leave_ins_title, "field 'tvList'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_hr_leave_reason_title, "field 'tvList'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_hr_leave_leave_date_title, "field 'tvList'", TextView.class));
    }

    @Override
    public void unbind() {
      // Reads the field into a local before the null check so that the rest of the method works on
      // a single snapshot.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvNameTitle = null;
      target.tvName = null;
      target.tvLeaveDateTitle = null;
      target.tvLeaveDate = null;
      target.tvSalaryTitle = null;
      target.tvSalary = null;
      target.tvInsTitle = null;
      target.tvHrInsType = null;
      target.tvReasonTitle = null;
      target.tvReason = null;
      target.etNote = null;
      target.llInfo = null;
      target.btnCancel = null;
      target.btnConfirm = null;
      target.tvList = null;

      // Removing each listener stops the view from holding the anonymous listener, which captures
      // target; each view field is nulled right after.
      view2131297605.setOnClickListener(null);
      view2131297605 = null;
      view2131300706.setOnClickListener(null);
      view2131300706 = null;
      view2131300712.setOnClickListener(null);
      view2131300712 = null;
      view2131300685.setOnClickListener(null);
      view2131300685 = null;
      view2131300710.setOnClickListener(null);
      view2131300710 = null;
      view2131296580.setOnClickListener(null);
      view2131296580 = null;
      view2131296581.setOnClickListener(null);
      view2131296581 = null;

      // Clearing target last is what makes a later unbind call fail the null check above.
      this.target = null;
    }
  }
}
