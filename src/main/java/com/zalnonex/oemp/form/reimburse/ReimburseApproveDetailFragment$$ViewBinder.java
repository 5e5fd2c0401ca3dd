/*
 * Binds the views of ReimburseApproveDetailFragment's layout to its fields and wires six clickable
 * views to its onViewClicked method. bind hands the work to InnerUnbinder, whose constructor looks
 * up every id under the given source, casts it to the field's type and stores it on the target.
 * The clickable views are also kept in private fields. The fragment keeps the returned Unbinder
 * and calls unbind when its view is torn down, which nulls the same fields, detaches the listeners
 * and marks the unbinder as used.
 */
package com.zalnonex.oemp.form.reimburse;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormFieldTextView;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormTitleTextView;
import com.zalnonex.oemp.view.MatchGridView;

/**
 * T is bounded by the fragment class so the constructor can write the fragment's package-private
 * fields directly on any T, including a subclass of the fragment.
 */
public class ReimburseApproveDetailFragment$$ViewBinder<T extends com.zalnonex.oemp.form.reimburse.ReimburseApproveDetailFragment> implements ViewBinder<T> {
    /**
     * source is the root view the fragment passed to ButterKnife.bind, and finder decides how ids
     * are looked up inside it. Nothing happens here beyond building the unbinder, whose
     * constructor does every lookup before this method returns.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ReimburseApproveDetailFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the state of one bind call: the target and the six views that received click
     * listeners. It can be used once, because unbind clears target and a second unbind throws.
     */
    protected static class InnerUnbinder<T extends com.zalnonex.oemp.form.reimburse.ReimburseApproveDetailFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind, which treats null as already unbound.
         */
        protected T target;

        /**
         * View found for iv_reimburse_approve_pic_more, kept so unbind can detach its click
         * listener without searching the hierarchy again.
         */
        private View view2131297977;

        /**
         * View for tv_time_reimburse_approve_send_money_choose, kept for the same reason.
         */
        private View view2131301521;

        /**
         * View for tv_type_reimburse_approve_send_money_choose, kept for unbind.
         */
        private View view2131301630;

        /**
         * View for tv_time_reimburse_approve_receive_money_choose, kept for unbind.
         */
        private View view2131301518;

        /**
         * View for tv_type_reimburse_approve_receive_money_choose, kept for unbind.
         */
        private View view2131301627;

        /**
         * View for layout_approval_copy_expand, kept for unbind.
         */
        private View view2131298093;

        /**
         * Binds fields in the order written, and every lookup is required. If an id is absent from
         * source, or the view has a type the field cannot hold, ButterKnife throws
         * IllegalStateException with the quoted description in its message, and construction stops
         * there. Fields assigned before the failure stay set on the target. No Unbinder reaches
         * the fragment, so its unbinder field is not assigned by that bind.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The click listeners below capture the final parameter target, not this field.
            // Clearing this field alone would therefore not release the fragment from the views,
            // which is why unbind also removes the listeners.
            this.target = target;

            // findRequiredViewAsType finds the id under source and casts it to the given class in
            // one step. The quoted string is used only to build the error message on failure.
            target.tvReimburseApproveCode = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_code, "field 'tvReimburseApproveCode'", TextView.class);
            target.tvReimburseApproveCompany = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_company, "field 'tvReimburseApproveCompany'", TextView.class);
            target.tvReimburseApproveDepartment = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_department, "field 'tvReimburseApproveDepartment'", TextView.class);
            // LinearLayout that the fragment fills with one inflated row per cost line.
            target.llReimburseApproveContainer = finder.findRequiredViewAsType(source, R.id.ll_reimburse_approve_container, "field 'llReimburseApproveContainer'", LinearLayout.class);
            target.tvReimburseApproveBorrowCode = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_borrow_code, "field 'tvReimburseApproveBorrowCode'", TextView.class);
            target.tvReimburseApproveBorrowMoney = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_borrow_money, "field 'tvReimburseApproveBorrowMoney'", TextView.class);
            target.tvReimburseApproveBorrowMoneyCapital = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_borrow_money_capital, "field 'tvReimburseApproveBorrowMoneyCapital'", TextView.class);
            target.tvReimburseApproveBorrowTime = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_borrow_time, "field 'tvReimburseApproveBorrowTime'", TextView.class);
            target.tvReimburseApproveBorrowType = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_borrow_type, "field 'tvReimburseApproveBorrowType'", TextView.class);
            target.tvReimburseApproveOffsetMoney = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_offset_money, "field 'tvReimburseApproveOffsetMoney'", TextView.class);
            target.tvReimburseApproveOffsetMoneyCapital = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_offset_money_capital, "field 'tvReimburseApproveOffsetMoneyCapital'", TextView.class);
            target.tvReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_receive_money, "field 'tvReimburseApproveReceiveMoney'", TextView.class);
            target.tvReimburseApproveReceiveMoneyCapital = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_receive_money_capital, "field 'tvReimburseApproveReceiveMoneyCapital'", TextView.class);
            target.tvReimburseApproveSummary = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_summary, "field 'tvReimburseApproveSummary'", TextView.class);
            // Offset section, which the fragment makes visible when a borrow record is attached.
            target.llReimburseApproveOffset = finder.findRequiredViewAsType(source, R.id.ll_reimburse_approve_offset, "field 'llReimburseApproveOffset'", LinearLayout.class);
            // The class argument must match the fragment field's declared type, FormTitleTextView,
            // or the cast fails at bind time.
            target.tvReimburseApproveBills = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_bills, "field 'tvReimburseApproveBills'", FormTitleTextView.class);
            // Grid of receipt photos, fed by the fragment's gallery adapter.
            target.gvIvReimburseApprovePic = finder.findRequiredViewAsType(source, R.id.gv_iv_reimburse_approve_pic, "field 'gvIvReimburseApprovePic'", MatchGridView.class);
            // Clickable views are first found as a plain View so the one instance can both be cast
            // into the field and receive the listener. The description names both the field and
            // onViewClicked, so a failure points at either use.
            View view = finder.findRequiredView(source, R.id.iv_reimburse_approve_pic_more, "field 'ivReimburseApprovePicMore' and method 'onViewClicked'");
            // castView infers the target type from the field being assigned, here ImageView. A
            // mismatch fails the same way as findRequiredViewAsType.
            target.ivReimburseApprovePicMore = finder.castView(view, R.id.iv_reimburse_approve_pic_more, "field 'ivReimburseApprovePicMore'");
            // Kept so unbind can remove this listener.
            view2131297977 = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession and calls
            // doClick for the one it lets through. A double tap therefore does not start two
            // activities or open two popups.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All six listeners forward to the same onViewClicked, which tells them apart
                    // by view id, so a new clickable id also needs a case there.
                    target.onViewClicked(p0);
                }
            });
            // The field name differs from the id. Binding goes by R.id.ll_reimburse_approve_pics
            // alone.
            target.llPicsApprove = finder.findRequiredViewAsType(source, R.id.ll_reimburse_approve_pics, "field 'llPicsApprove'", LinearLayout.class);
            // RecyclerView for attachment rows. The fragment sets its layout manager and adapter
            // after binding.
            target.rvReimburseApproveAnnex = finder.findRequiredViewAsType(source, R.id.rv_reimburse_approve_annex, "field 'rvReimburseApproveAnnex'", RecyclerView.class);
            target.llReimburseApproveFiles = finder.findRequiredViewAsType(source, R.id.ll_reimburse_approve_files, "field 'llReimburseApproveFiles'", LinearLayout.class);
            // Status stamp image, chosen by the fragment from the record's state.
            target.ivReimburseApproveStatus = finder.findRequiredViewAsType(source, R.id.iv_reimburse_approve_status, "field 'ivReimburseApproveStatus'", ImageView.class);
            target.tvApprovalDetailProcessTitle = finder.findRequiredViewAsType(source, R.id.tv_approval_detail_process_title, "field 'tvApprovalDetailProcessTitle'", TextView.class);
            target.tvApprovalDetailProcessAlreadyUrge = finder.findRequiredViewAsType(source, R.id.tv_approval_detail_process_already_urge, "field 'tvApprovalDetailProcessAlreadyUrge'", TextView.class);
            target.tvApprovalDetailProcessUrge = finder.findRequiredViewAsType(source, R.id.tv_approval_detail_process_urge, "field 'tvApprovalDetailProcessUrge'", TextView.class);
            // Workflow list, given a LinearLayoutManager and adapter in the fragment's
            // onViewCreated.
            target.rvApprovalDetailProcess = finder.findRequiredViewAsType(source, R.id.rv_approval_detail_process, "field 'rvApprovalDetailProcess'", RecyclerView.class);
            // Label of the send amount. The fragment rewrites its text to switch between payment
            // and receipt wording.
            target.tvNumberReimburseApproveSendMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_number_reimburse_approve_send_money_title, "field 'tvNumberReimburseApproveSendMoneyTitle'", FormFieldTextView.class);
            target.tvNumberReimburseApproveSendMoney = finder.findRequiredViewAsType(source, R.id.tv_number_reimburse_approve_send_money, "field 'tvNumberReimburseApproveSendMoney'", TextView.class);
            target.tvCapitalReimburseApproveSendMoney = finder.findRequiredViewAsType(source, R.id.tv_capital_reimburse_approve_send_money, "field 'tvCapitalReimburseApproveSendMoney'", TextView.class);
            target.tvTimeReimburseApproveSendMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_time_reimburse_approve_send_money_title, "field 'tvTimeReimburseApproveSendMoneyTitle'", FormFieldTextView.class);
            target.tvTimeReimburseApproveSendMoney = finder.findRequiredViewAsType(source, R.id.tv_time_reimburse_approve_send_money, "field 'tvTimeReimburseApproveSendMoney'", TextView.class);
            // The local view is reused for each clickable lookup. Each value is copied into its
            // own field before being overwritten.
            view = finder.findRequiredView(source, R.id.tv_time_reimburse_approve_send_money_choose, "field 'tvTimeReimburseApproveSendMoneyChoose' and method 'onViewClicked'");
            target.tvTimeReimburseApproveSendMoneyChoose = finder.castView(view, R.id.tv_time_reimburse_approve_send_money_choose, "field 'tvTimeReimburseApproveSendMoneyChoose'");
            view2131301521 = view;
            // Opens the send-date picker through onViewClicked.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTypeReimburseApproveSendMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_type_reimburse_approve_send_money_title, "field 'tvTypeReimburseApproveSendMoneyTitle'", FormFieldTextView.class);
            target.tvTypeReimburseApproveSendMoney = finder.findRequiredViewAsType(source, R.id.tv_type_reimburse_approve_send_money, "field 'tvTypeReimburseApproveSendMoney'", TextView.class);
            // Type chooser for the send card. Its click asks the host activity's presenter for pay
            // types.
            view = finder.findRequiredView(source, R.id.tv_type_reimburse_approve_send_money_choose, "field 'tvTypeReimburseApproveSendMoneyChoose' and method 'onViewClicked'");
            target.tvTypeReimburseApproveSendMoneyChoose = finder.castView(view, R.id.tv_type_reimburse_approve_send_money_choose, "field 'tvTypeReimburseApproveSendMoneyChoose'");
            view2131301630 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Card grouping the send fields, which the fragment switches to visible when a payment
            // is shown.
            target.cvReimburseApproveSendMoney = finder.findRequiredViewAsType(source, R.id.cv_reimburse_approve_send_money, "field 'cvReimburseApproveSendMoney'", CardView.class);
            target.tvNumberReimburseApproveReceiveMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_number_reimburse_approve_receive_money_title, "field 'tvNumberReimburseApproveReceiveMoneyTitle'", FormFieldTextView.class);
            target.tvNumberReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_number_reimburse_approve_receive_money, "field 'tvNumberReimburseApproveReceiveMoney'", TextView.class);
            target.tvCapitalReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_capital_reimburse_approve_receive_money, "field 'tvCapitalReimburseApproveReceiveMoney'", TextView.class);
            target.tvTimeReimburseApproveReceiveMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_time_reimburse_approve_receive_money_title, "field 'tvTimeReimburseApproveReceiveMoneyTitle'", FormFieldTextView.class);
            target.tvTimeReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_time_reimburse_approve_receive_money, "field 'tvTimeReimburseApproveReceiveMoney'", TextView.class);
            // Receive-date chooser, wired like the send-date one.
            view = finder.findRequiredView(source, R.id.tv_time_reimburse_approve_receive_money_choose, "field 'tvTimeReimburseApproveReceiveMoneyChoose' and method 'onViewClicked'");
            target.tvTimeReimburseApproveReceiveMoneyChoose = finder.castView(view, R.id.tv_time_reimburse_approve_receive_money_choose, "field 'tvTimeReimburseApproveReceiveMoneyChoose'");
            view2131301518 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTypeReimburseApproveReceiveMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_type_reimburse_approve_receive_money_title, "field 'tvTypeReimburseApproveReceiveMoneyTitle'", FormFieldTextView.class);
            target.tvTypeReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.tv_type_reimburse_approve_receive_money, "field 'tvTypeReimburseApproveReceiveMoney'", TextView.class);
            // Receive-type chooser, wired like the send-type one.
            view = finder.findRequiredView(source, R.id.tv_type_reimburse_approve_receive_money_choose, "field 'tvTypeReimburseApproveReceiveMoneyChoose' and method 'onViewClicked'");
            target.tvTypeReimburseApproveReceiveMoneyChoose = finder.castView(view, R.id.tv_type_reimburse_approve_receive_money_choose, "field 'tvTypeReimburseApproveReceiveMoneyChoose'");
            view2131301627 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Card grouping the receive fields, shown by the fragment's showReceivePayView.
            target.cvReimburseApproveReceiveMoney = finder.findRequiredViewAsType(source, R.id.cv_reimburse_approve_receive_money, "field 'cvReimburseApproveReceiveMoney'", CardView.class);
            target.tvReimburseApproveCostAll = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_cost_all, "field 'tvReimburseApproveCostAll'", TextView.class);
            target.tvReimburseApproveCostAllCapital = finder.findRequiredViewAsType(source, R.id.tv_reimburse_approve_cost_all_capital, "field 'tvReimburseApproveCostAllCapital'", TextView.class);
            target.tvApprovalDetailCopyTitle = finder.findRequiredViewAsType(source, R.id.tv_approval_detail_copy_title, "field 'tvApprovalDetailCopyTitle'", TextView.class);
            // Grid of copy recipients. Its expand state is toggled through the
            // layout_approval_copy_expand click.
            target.gvApprovalDetailCopy = finder.findRequiredViewAsType(source, R.id.gv_approval_detail_copy, "field 'gvApprovalDetailCopy'", MatchGridView.class);
            target.tvApprovalDetailCopyExpand = finder.findRequiredViewAsType(source, R.id.tv_approval_detail_copy_expand, "field 'tvApprovalDetailCopyExpand'", TextView.class);
            target.ivApprovalDetailCopyExpand = finder.findRequiredViewAsType(source, R.id.iv_approval_detail_copy_expand, "field 'ivApprovalDetailCopyExpand'", ImageView.class);
            // The expand row is the only clickable view outside the photo and pay sections.
            view = finder.findRequiredView(source, R.id.layout_approval_copy_expand, "field 'layoutApprovalCopyExpand' and method 'onViewClicked'");
            // Cast to RelativeLayout, inferred from the field type.
            target.layoutApprovalCopyExpand = finder.castView(view, R.id.layout_approval_copy_expand, "field 'layoutApprovalCopyExpand'");
            view2131298093 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Supplier, project and task each come as a text view plus its row layout. The
            // fragment shows a row only when a name is present.
            target.tvSupplierReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_supplier_reimburse_apporve, "field 'tvSupplierReimburseApporve'", TextView.class);
            target.llSupplierReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_supplier_reimburse_approve, "field 'llSupplierReimburseApprove'", LinearLayout.class);
            target.tvProjectReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_project_reimburse_apporve, "field 'tvProjectReimburseApporve'", TextView.class);
            target.llProjectReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_project_reimburse_approve, "field 'llProjectReimburseApprove'", LinearLayout.class);
            // Bound as a LinearLayout to match the fragment field, which receives one TextView per
            // related contract.
            target.tvContractReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_contract_reimburse_apporve, "field 'tvContractReimburseApporve'", LinearLayout.class);
            target.llContractReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_contract_reimburse_approve, "field 'llContractReimburseApprove'", LinearLayout.class);
            target.tvTaskReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_task_reimburse_apporve, "field 'tvTaskReimburseApporve'", TextView.class);
            target.llTaskReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_task_reimburse_approve, "field 'llTaskReimburseApprove'", LinearLayout.class);
            // Also a LinearLayout, holding one TextView per related approval.
            target.tvApproveReimburseApporve = finder.findRequiredViewAsType(source, R.id.tv_approve_reimburse_apporve, "field 'tvApproveReimburseApporve'", LinearLayout.class);
            target.llApproveReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_approve_reimburse_approve, "field 'llApproveReimburseApprove'", LinearLayout.class);
            // Outer group for all related items.
            target.llRelevanceReimburseApprove = finder.findRequiredViewAsType(source, R.id.ll_relevance_reimburse_approve, "field 'llRelevanceReimburseApprove'", LinearLayout.class);
            // Sketch text and its row. The fragment hides the row when the record has no sketch.
            target.tvSketchReimburseApproveDetail = finder.findRequiredViewAsType(source, R.id.tv_sketch_reimburse_approve_detail, "field 'tvSketchReimburseApproveDetail'", TextView.class);
            target.llSketchReimburseApproveDetail = finder.findRequiredViewAsType(source, R.id.ll_sketch_reimburse_approve_detail, "field 'llSketchReimburseApproveDetail'", LinearLayout.class);
            // Card headings for send and receive, which the fragment rewrites to payment or
            // receipt wording.
            target.tvTitleReimburseApproveSendMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_title_reimburse_approve_send_money_title, "field 'tvTitleReimburseApproveSendMoneyTitle'", TextView.class);
            target.tvTitleReimburseApproveReceiveMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_title_reimburse_approve_receive_money_title, "field 'tvTitleReimburseApproveReceiveMoneyTitle'", TextView.class);
        }

        /**
         * Releases the bindings. The fragment calls it from onDestroyView, and after that every
         * field set by the constructor stays null until the next bind.
         */
        @Override
        public void unbind() {
            // A local copy lets the null check and the assignments use one read of the field.
            T target = this.target;
            // A second unbind on the same instance throws, since the first one left target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are nulled because a fragment can outlive its view, and keeping them would
            // hold the old view hierarchy. Any fragment method that touches them after this point
            // fails with NullPointerException.
            target.tvReimburseApproveCode = null;
            target.tvReimburseApproveCompany = null;
            target.tvReimburseApproveDepartment = null;
            target.llReimburseApproveContainer = null;
            target.tvReimburseApproveBorrowCode = null;
            target.tvReimburseApproveBorrowMoney = null;
            target.tvReimburseApproveBorrowMoneyCapital = null;
            target.tvReimburseApproveBorrowTime = null;
            target.tvReimburseApproveBorrowType = null;
            target.tvReimburseApproveOffsetMoney = null;
            target.tvReimburseApproveOffsetMoneyCapital = null;
            target.tvReimburseApproveReceiveMoney = null;
            target.tvReimburseApproveReceiveMoneyCapital = null;
            target.tvReimburseApproveSummary = null;
            target.llReimburseApproveOffset = null;
            target.tvReimburseApproveBills = null;
            target.gvIvReimburseApprovePic = null;
            target.ivReimburseApprovePicMore = null;
            target.llPicsApprove = null;
            target.rvReimburseApproveAnnex = null;
            target.llReimburseApproveFiles = null;
            target.ivReimburseApproveStatus = null;
            target.tvApprovalDetailProcessTitle = null;
            target.tvApprovalDetailProcessAlreadyUrge = null;
            target.tvApprovalDetailProcessUrge = null;
            target.rvApprovalDetailProcess = null;
            target.tvNumberReimburseApproveSendMoneyTitle = null;
            target.tvNumberReimburseApproveSendMoney = null;
            target.tvCapitalReimburseApproveSendMoney = null;
            target.tvTimeReimburseApproveSendMoneyTitle = null;
            target.tvTimeReimburseApproveSendMoney = null;
            target.tvTimeReimburseApproveSendMoneyChoose = null;
            target.tvTypeReimburseApproveSendMoneyTitle = null;
            target.tvTypeReimburseApproveSendMoney = null;
            target.tvTypeReimburseApproveSendMoneyChoose = null;
            target.cvReimburseApproveSendMoney = null;
            target.tvNumberReimburseApproveReceiveMoneyTitle = null;
            target.tvNumberReimburseApproveReceiveMoney = null;
            target.tvCapitalReimburseApproveReceiveMoney = null;
            target.tvTimeReimburseApproveReceiveMoneyTitle = null;
            target.tvTimeReimburseApproveReceiveMoney = null;
            target.tvTimeReimburseApproveReceiveMoneyChoose = null;
            target.tvTypeReimburseApproveReceiveMoneyTitle = null;
            target.tvTypeReimburseApproveReceiveMoney = null;
            target.tvTypeReimburseApproveReceiveMoneyChoose = null;
            target.cvReimburseApproveReceiveMoney = null;
            target.tvReimburseApproveCostAll = null;
            target.tvReimburseApproveCostAllCapital = null;
            target.tvApprovalDetailCopyTitle = null;
            target.gvApprovalDetailCopy = null;
            target.tvApprovalDetailCopyExpand = null;
            target.ivApprovalDetailCopyExpand = null;
            target.layoutApprovalCopyExpand = null;
            target.tvSupplierReimburseApporve = null;
            target.llSupplierReimburseApprove = null;
            target.tvProjectReimburseApporve = null;
            target.llProjectReimburseApprove = null;
            target.tvContractReimburseApporve = null;
            target.llContractReimburseApprove = null;
            target.tvTaskReimburseApporve = null;
            target.llTaskReimburseApprove = null;
            target.tvApproveReimburseApporve = null;
            target.llApproveReimburseApprove = null;
            target.llRelevanceReimburseApprove = null;
            target.tvSketchReimburseApproveDetail = null;
            target.llSketchReimburseApproveDetail = null;
            target.tvTitleReimburseApproveSendMoneyTitle = null;
            target.tvTitleReimburseApproveReceiveMoneyTitle = null;

            // Removing the listener drops the view's reference to the anonymous listener, which
            // holds the fragment.
            view2131297977.setOnClickListener(null);
            // Clearing the field stops this unbinder from holding the view.
            view2131297977 = null;
            view2131301521.setOnClickListener(null);
            view2131301521 = null;
            view2131301630.setOnClickListener(null);
            view2131301630 = null;
            view2131301518.setOnClickListener(null);
            view2131301518 = null;
            view2131301627.setOnClickListener(null);
            view2131301627 = null;
            view2131298093.setOnClickListener(null);
            view2131298093 = null;

            // Set last. From here on, unbind throws.
            this.target = null;
        }
    }
}
