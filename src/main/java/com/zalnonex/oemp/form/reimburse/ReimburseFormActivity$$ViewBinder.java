/*
 * Binds the reimbursement form screen's views into the activity's fields and sends clicks from
 * thirteen of them to its single onViewClicked handler. bind creates an InnerUnbinder, and that
 * object's constructor does every lookup against the given source through the Finder, keeping each
 * clickable view in a field of its own. unbind reverses the work in a fixed order: it nulls every
 * bound field on the activity, removes the click listeners from the kept views, and drops the
 * activity reference. Because that last step is checked at the start of unbind, each binding can
 * be undone only once.
 */
package com.zalnonex.oemp.form.reimburse;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormClickableTextView;
import com.zalnonex.oemp.view.FormFieldTextView;
import com.zalnonex.oemp.view.FormRelevanceView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds no state of its own, so one instance can bind any number of targets; each call returns a
 * separate unbinder that owns that binding.
 */
public class ReimburseFormActivity$$ViewBinder<T extends ReimburseFormActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned Unbinder is the only handle that can undo this binding; the activity stores
        // it and calls unbind from onDestroy.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Does all lookups in its constructor and keeps the target plus each view that was given a
     * click listener, so unbind can later clear both sides.
     */
    protected static class InnerUnbinder<T extends ReimburseFormActivity> implements Unbinder {
        /**
         * Set to null as the last step of unbind; a null here is how a second unbind call is
         * detected and rejected.
         */
        protected T target;

        /**
         * This field and the twelve like it below each hold one clickable view found in the
         * constructor. They exist only so unbind can remove that view's listener after the
         * activity's own fields have been cleared.
         */
        private View view2131298045;

        private View view2131298052;

        private View view2131297308;

        private View view2131297309;

        private View view2131297210;

        private View view2131297209;

        private View view2131301342;

        private View view2131296612;

        private View view2131301352;

        private View view2131300594;

        private View view2131300593;

        private View view2131300596;

        private View view2131300591;

        /**
         * Every lookup here is required, so a layout missing any listed id fails in this
         * constructor with the description string in the error, rather than leaving a null field
         * to fail later. The descriptions name both the field and the click method, so the message
         * says which binding broke.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
            // For clickable views the lookup and the cast are split: the uncast view is kept for
            // the listener field, and castView converts it to the field's declared type, failing
            // with the given description if the types don't match.
            view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
            target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
            view2131298045 = view;
            // ButterKnife's debouncing listener ignores a click on any debounced view until the
            // re-enable step posted by the previous click has run on the main thread, then
            // forwards the view to onViewClicked, whose switch on the view id picks the action.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // findRequiredViewAsType does the lookup and the cast in one call, and is used for
            // views that need no listener and so need no kept reference.
            target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
            target.tvToolbarOperation = finder.findRequiredViewAsType(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onViewClicked'");
            target.ivToolbarMore = finder.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'");
            view2131298052 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fstv_reimburse_choose_company, "field 'tvReimburseChooseCompany' and method 'onViewClicked'");
            target.tvReimburseChooseCompany = finder.castView(view, R.id.fstv_reimburse_choose_company, "field 'tvReimburseChooseCompany'");
            view2131297308 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvReimburseChooseDepartmentTitle = finder.findRequiredViewAsType(source, R.id.fftv_reimburse_choose_department_title, "field 'tvReimburseChooseDepartmentTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.fstv_reimburse_choose_department, "field 'tvReimburseChooseDepartment' and method 'onViewClicked'");
            target.tvReimburseChooseDepartment = finder.castView(view, R.id.fstv_reimburse_choose_department, "field 'tvReimburseChooseDepartment'");
            view2131297309 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fctv_reimburse_unfold_relation, "field 'fctvReimburseUnfoldRelation' and method 'onViewClicked'");
            target.fctvReimburseUnfoldRelation = finder.castView(view, R.id.fctv_reimburse_unfold_relation, "field 'fctvReimburseUnfoldRelation'");
            view2131297210 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The container into which the activity inserts and from which it removes expense rows
            // by position; here it is only looked up.
            target.llReimburseExpenseDetailContainer = finder.findRequiredViewAsType(source, R.id.ll_reimburse_expense_detail_container, "field 'llReimburseExpenseDetailContainer'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.fctv_reimburse_expense_detail_newlyadd, "field 'fctvReimburseExpenseDetailNewlyadd' and method 'onViewClicked'");
            target.fctvReimburseExpenseDetailNewlyadd = finder.castView(view, R.id.fctv_reimburse_expense_detail_newlyadd, "field 'fctvReimburseExpenseDetailNewlyadd'");
            view2131297209 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvReimburseExpenseNumberForall = finder.findRequiredViewAsType(source, R.id.tv_reimburse_expense_number_forall, "field 'tvReimburseExpenseNumberForall'", TextView.class);
            target.tvReimburseExpenseNumberForallChinese = finder.findRequiredViewAsType(source, R.id.tv_reimburse_expense_number_forall_chinese, "field 'tvReimburseExpenseNumberForallChinese'", TextView.class);
            target.switchReimburseOffsetForborrow = finder.findRequiredViewAsType(source, R.id.switch_reimburse_offset_forborrow, "field 'switchReimburseOffsetForborrow'", Switch.class);
            target.mgvReimbursePicsAdd = finder.findRequiredViewAsType(source, R.id.mgv_reimburse_pics_add, "field 'mgvReimbursePicsAdd'", GridView.class);
            target.rvReimburseAttchmentAdd = finder.findRequiredViewAsType(source, R.id.rv_reimburse_attchment_add, "field 'rvReimburseAttchmentAdd'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.tv_reimburse_attachment_toadd, "field 'tvReimburseAttachmentToadd' and method 'onViewClicked'");
            target.tvReimburseAttachmentToadd = finder.castView(view, R.id.tv_reimburse_attachment_toadd, "field 'tvReimburseAttachmentToadd'");
            view2131301342 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rvReimburseProcess = finder.findRequiredViewAsType(source, R.id.urv_reimburse_process, "field 'rvReimburseProcess'", RecyclerView.class);
            target.cvProcessApprovePayform = finder.findRequiredViewAsType(source, R.id.cv_process_approve_payform, "field 'cvProcessApprovePayform'", CardView.class);
            target.tvReimburseCopyerTitle = finder.findRequiredViewAsType(source, R.id.tv_reimburse_copyer_title, "field 'tvReimburseCopyerTitle'", TextView.class);
            target.gvReimburseCopyer = finder.findRequiredViewAsType(source, R.id.gv_reimburse_copyer, "field 'gvReimburseCopyer'", GridView.class);
            view = finder.findRequiredView(source, R.id.btn_reimburse_commit, "field 'btnReimburseCommit' and method 'onViewClicked'");
            target.btnReimburseCommit = finder.castView(view, R.id.btn_reimburse_commit, "field 'btnReimburseCommit'");
            view2131296612 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.expandableFormCommenRelated = finder.findRequiredViewAsType(source, R.id.expandable_form_common_linked, "field 'expandableFormCommenRelated'", ExpandableLayout.class);
            view = finder.findRequiredView(source, R.id.tv_reimburse_offset_order, "field 'tvReimburseOffsetOrder' and method 'onViewClicked'");
            target.tvReimburseOffsetOrder = finder.castView(view, R.id.tv_reimburse_offset_order, "field 'tvReimburseOffsetOrder'");
            view2131301352 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvReimburseOffsetNumberBorrow = finder.findRequiredViewAsType(source, R.id.tv_reimburse_offset_number_borrow, "field 'tvReimburseOffsetNumberBorrow'", TextView.class);
            target.tvReimburseOffsetDate = finder.findRequiredViewAsType(source, R.id.tv_reimburse_offset_date, "field 'tvReimburseOffsetDate'", TextView.class);
            target.tvReimburseOffsetType = finder.findRequiredViewAsType(source, R.id.tv_reimburse_offset_type, "field 'tvReimburseOffsetType'", TextView.class);
            target.tvReimburseOffsetNumber = finder.findRequiredViewAsType(source, R.id.tv_reimburse_offset_number, "field 'tvReimburseOffsetNumber'", TextView.class);
            target.tvReimburseOffsetNumberReceivable = finder.findRequiredViewAsType(source, R.id.tv_reimburse_offset_number_receivable, "field 'tvReimburseOffsetNumberReceivable'", TextView.class);
            target.cvReimburseCopy = finder.findRequiredViewAsType(source, R.id.cv_reimburse_copy, "field 'cvReimburseCopy'", CardView.class);
            // The cast type passed here must match the type the activity declares for this field,
            // or binding fails at this point with the given description.
            target.tvFormCommonSupplierTitle = finder.findRequiredViewAsType(source, R.id.tv_form_common_supplier_title, "field 'tvFormCommonSupplierTitle'", FormFieldTextView.class);
            view = finder.findRequiredView(source, R.id.tv_form_common_supplier, "field 'tvFormCommonSupplier' and method 'onViewClicked'");
            target.tvFormCommonSupplier = finder.castView(view, R.id.tv_form_common_supplier, "field 'tvFormCommonSupplier'");
            view2131300594 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_form_common_project, "field 'tvFormCommonProject' and method 'onViewClicked'");
            target.tvFormCommonProject = finder.castView(view, R.id.tv_form_common_project, "field 'tvFormCommonProject'");
            view2131300593 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvFormCommonContract = finder.findRequiredViewAsType(source, R.id.tv_form_common_contract, "field 'tvFormCommonContract'", FormFieldTextView.class);
            target.rvFormCommonContract = finder.findRequiredViewAsType(source, R.id.rv_form_common_contract, "field 'rvFormCommonContract'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.tv_form_common_task, "field 'tvFormCommonTask' and method 'onViewClicked'");
            target.tvFormCommonTask = finder.castView(view, R.id.tv_form_common_task, "field 'tvFormCommonTask'");
            view2131300596 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rvFormCommonApprove = finder.findRequiredViewAsType(source, R.id.rv_form_common_approve, "field 'rvFormCommonApprove'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.tv_form_common_collapse, "field 'tvFormCommonCollapse' and method 'onViewClicked'");
            target.tvFormCommonCollapse = finder.castView(view, R.id.tv_form_common_collapse, "field 'tvFormCommonCollapse'");
            view2131300591 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Last lookup; if any earlier required lookup failed, none of the later fields or
            // listeners have been set, and no unbinder is returned to the activity.
            target.cvLinkedCommon = finder.findRequiredViewAsType(source, R.id.cv_linked_common, "field 'cvLinkedCommon'", CardView.class);
        }

        /**
         * Tears down in three steps: the activity's bound fields first, then the listeners on the
         * kept views, and finally the target reference that also serves as the guard.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails here because the last step below sets the target to null; the
            // activity must call unbind once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing these drops the activity's references to the view tree; the two views the
            // activity finds by hand are not fields of this binder and are left as they are.
            target.viewStatusBar = null;
            target.ivToolbarBack = null;
            target.tvToolbarTitle = null;
            target.tvToolbarOperation = null;
            target.ivToolbarMore = null;
            target.tvReimburseChooseCompany = null;
            target.tvReimburseChooseDepartmentTitle = null;
            target.tvReimburseChooseDepartment = null;
            target.fctvReimburseUnfoldRelation = null;
            target.llReimburseExpenseDetailContainer = null;
            target.fctvReimburseExpenseDetailNewlyadd = null;
            target.tvReimburseExpenseNumberForall = null;
            target.tvReimburseExpenseNumberForallChinese = null;
            target.switchReimburseOffsetForborrow = null;
            target.mgvReimbursePicsAdd = null;
            target.rvReimburseAttchmentAdd = null;
            target.tvReimburseAttachmentToadd = null;
            target.rvReimburseProcess = null;
            target.cvProcessApprovePayform = null;
            target.tvReimburseCopyerTitle = null;
            target.gvReimburseCopyer = null;
            target.btnReimburseCommit = null;
            target.expandableFormCommenRelated = null;
            target.tvReimburseOffsetOrder = null;
            target.tvReimburseOffsetNumberBorrow = null;
            target.tvReimburseOffsetDate = null;
            target.tvReimburseOffsetType = null;
            target.tvReimburseOffsetNumber = null;
            target.tvReimburseOffsetNumberReceivable = null;
            target.cvReimburseCopy = null;
            target.tvFormCommonSupplierTitle = null;
            target.tvFormCommonSupplier = null;
            target.tvFormCommonProject = null;
            target.tvFormCommonContract = null;
            target.rvFormCommonContract = null;
            target.tvFormCommonTask = null;
            target.rvFormCommonApprove = null;
            target.tvFormCommonCollapse = null;
            target.cvLinkedCommon = null;

            // Removing each listener matters because every anonymous listener captures the target;
            // left on the view, it would keep the activity reachable from the view for as long as
            // the view lives.
            view2131298045.setOnClickListener(null);
            view2131298045 = null;
            view2131298052.setOnClickListener(null);
            view2131298052 = null;
            view2131297308.setOnClickListener(null);
            view2131297308 = null;
            view2131297309.setOnClickListener(null);
            view2131297309 = null;
            view2131297210.setOnClickListener(null);
            view2131297210 = null;
            view2131297209.setOnClickListener(null);
            view2131297209 = null;
            view2131301342.setOnClickListener(null);
            view2131301342 = null;
            view2131296612.setOnClickListener(null);
            view2131296612 = null;
            view2131301352.setOnClickListener(null);
            view2131301352 = null;
            view2131300594.setOnClickListener(null);
            view2131300594 = null;
            view2131300593.setOnClickListener(null);
            view2131300593 = null;
            view2131300596.setOnClickListener(null);
            view2131300596 = null;
            view2131300591.setOnClickListener(null);
            view2131300591 = null;

            // Done last, so the guard at the top trips only after a complete teardown has already
            // run.
            this.target = null;
        }
    }
}
