/*
 * Binds eleven relevance-section views of a PayApproveDetailFragment through ButterKnife's
 * ViewBinder interface. bind builds an InnerUnbinder whose constructor looks up each view by
 * resource id in source and writes it straight into the fragment's package-visible fields. unbind
 * later sets those same fields to null and drops its own target reference. The field lists in the
 * constructor and in unbind must stay in step: a field assigned but not cleared keeps referencing
 * its view after unbind.
 */
package com.zalnonex.oemp.form.pay;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class PayApproveDetailFragment$$ViewBinder<T extends PayApproveDetailFragment> implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a new InnerUnbinder, so every binding gets its own unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target only between binding and unbinding; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends PayApproveDetailFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing from source or the view is not of
            // the given class, and the quoted text names the field in that error. The class passed
            // on each line must match the field's declared type in the fragment.
            target.tvSupplierReimburseApprove = finder.findRequiredViewAsType(source, R.id.tv_supplier_reimburse_apporve, "field 'tvSupplierReimburseApprove'", TextView.class);
            target.llSupplierReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_supplier_reimburse_approve, "field 'llSupplierReimburseApprove'", LinearLayout.class);
            target.tvProjectReimburseApprove = finder.findRequiredViewAsType(source, R.id.tv_project_reimburse_apporve, "field 'tvProjectReimburseApprove'", TextView.class);
            target.llProjectReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_project_reimburse_approve, "field 'llProjectReimburseApprove'", LinearLayout.class);
            target.tvContractReimburseApprove = finder.findRequiredViewAsType(source, R.id.tv_contract_reimburse_apporve, "field 'tvContractReimburseApprove'", LinearLayout.class);
            target.llContractReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_contract_reimburse_approve, "field 'llContractReimburseApprove'", LinearLayout.class);
            target.tvTaskReimburseApprove = finder.findRequiredViewAsType(source, R.id.tv_task_reimburse_apporve, "field 'tvTaskReimburseApprove'", TextView.class);
            target.llTaskReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_task_reimburse_approve, "field 'llTaskReimburseApprove'", LinearLayout.class);
            target.tvApproveReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_approve_reimburse_apporve, "field 'tvApproveReimburseApporve'", LinearLayout.class);
            target.llApproveReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_approve_reimburse_approve, "field 'llApproveReimburseApprove'", LinearLayout.class);
            target.llRelevanceReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_relevance_reimburse_approve, "field 'llRelevanceReimburseApprove'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails fast here instead of writing nulls into the fragment again.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.tvSupplierReimburseApprove = null;
            target.llSupplierReimburseApprove = null;
            target.tvProjectReimburseApprove = null;
            target.llProjectReimburseApprove = null;
            target.tvContractReimburseApprove = null;
            target.llContractReimburseApprove = null;
            target.tvTaskReimburseApprove = null;
            target.llTaskReimburseApprove = null;
            target.tvApproveReimburseApporve = null;
            target.llApproveReimburseApprove = null;
            target.llRelevanceReimburseApprove = null;
            // Clearing the reference last is what makes the null check above trip on any later
            // call.
            this.target = null;
        }
    }
}
