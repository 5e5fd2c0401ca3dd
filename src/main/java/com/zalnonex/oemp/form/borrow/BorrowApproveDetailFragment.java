/*
 * Shows the approval-detail tab of a borrow-money form and, at the pay step, collects a pay date
 * and a pay type. initView binds the views and initData wires the click listeners and four list
 * adapters. showFormInfo then fills each section from a BorrowApproveInfo, making optional rows
 * visible only when their values are non-empty. The pay-confirm card either shows the recorded
 * payment or, when getEnd() is true, lets the user pick a date and type; text watchers then tell
 * the host BorrowApproveActivity whether both are filled, and getPayDate/getPayType hand the picks
 * back. The fragment also registers with Aria so that a download finishing or failing shows a
 * toast.
 */
package com.zalnonex.oemp.form.borrow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.form.ApproveAttachmentsAdapter;
import com.zalnonex.oemp.form.ApproveGalleryAdapter;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FormPickDatePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every view field below stays null until initView runs. Taps on the gallery-more icon, the copy
 * toggle and the two pay pickers are routed through onClick.
 */
public class BorrowApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener {

    /**
     * View fields are grouped by section: base info, relevance, normal and tender detail rows, pay
     * confirm, uploads and carbon copy. Most detail rows are a title view and a value view that
     * are revealed together.
     */
    RecyclerView rvProcess;
    GridView gvCopy;
    GridView gvGallery;
    RecyclerView rvDetailUploadAttachments;
    TextView tvDetailCopyExpand;
    ImageView ivDetailCopyExpand;
    /**
     * showFormInfo reveals only one of these two, chosen by loan type.
     */
    ViewGroup layoutDetailNormal;
    ViewGroup layoutDetailTender;
    ViewGroup layoutDetailUpload;
    ViewGroup layoutCopyExpand;
    ViewGroup layoutCopy;
    TextView tvBaseId;
    TextView tvBaseUndertakeCompany;
    TextView tvBaseUndertakeDepartment;
    TextView tvBaseType;
    TextView tvBaseAmount;
    TextView tvBaseAmountCapitals;
    TextView tvBaseSummary;
    ViewGroup layoutBaseSummary;
    TextView tvRelevanceTitle;
    TextView tvRelevanceSupplierTitle;
    TextView tvRelevanceSupplier;
    TextView tvRelevanceProjectTitle;
    TextView tvRelevanceProject;
    TextView tvRelevanceContractTitle;
    TextView tvRelevanceContract;
    TextView tvRelevanceTaskTitle;
    TextView tvRelevanceTask;
    TextView tvRelevanceApproveTitle;
    ViewGroup layoutRelevanceApprove;
    TextView tvDetailNormalTitle;
    TextView tvDetailNormalContentTitle;
    TextView tvDetailNormalContent;
    TextView tvDetailNormalBorrowDateTitle;
    TextView tvDetailNormalBorrowDate;
    TextView tvDetailNormalReturnDateTitle;
    TextView tvDetailNormalReturnDate;
    TextView tvDetailNormalReceiveTargetTitle;
    TextView tvDetailNormalReceiveTarget;
    TextView tvDetailNormalBankTitle;
    TextView tvDetailNormalBank;
    TextView tvDetailNormalAccountTitle;
    TextView tvDetailNormalAccount;
    TextView tvDetailNormalRemarkTitle;
    TextView tvDetailNormalRemark;
    TextView tvDetailTenderTitle;
    TextView tvDetailTenderPayTypeTitle;
    TextView tvDetailTenderPayType;
    TextView tvDetailTenderReceiveDateTitle;
    TextView tvDetailTenderReceiveDate;
    TextView tvDetailTenderCompanyTitle;
    TextView tvDetailTenderCompany;
    TextView tvDetailTenderProjectTitle;
    TextView tvDetailTenderProject;
    TextView tvDetailTenderDeadlineTitle;
    TextView tvDetailTenderDeadline;
    TextView tvDetailTenderContactPhoneTitle;
    TextView tvDetailTenderContactPhone;
    TextView tvDetailTenderReceiveTargetTitle;
    TextView tvDetailTenderReceiveTarget;
    TextView tvDetailTenderBankTitle;
    TextView tvDetailTenderBank;
    TextView tvDetailTenderAccountTitle;
    TextView tvDetailTenderAccount;
    TextView tvDetailTenderRemarkTitle;
    TextView tvDetailTenderRemark;
    /**
     * The Before views hold the user's picks while the form awaits payment; the After views show
     * the payment already recorded.
     */
    TextView tvPayConfirmAmount;
    TextView tvPayConfirmAmountCapitals;
    TextView tvPayConfirmDateBefore;
    TextView tvPayConfirmTypeBefore;
    TextView tvPayConfirmDateAfter;
    TextView tvPayConfirmTypeAfter;
    ViewGroup layoutPayConfirm;
    ViewGroup layoutPayConfirmBefore;
    ViewGroup layoutPayConfirmAfter;
    RelativeLayout layoutGallery;
    ImageView ivGalleryMore;
    TextView tvDetailUploadAttachmentsTitle;
    /**
     * These adapters are created in initData. Each caller replaces the adapter's data and then
     * calls notifyDataSetChanged so the list redraws.
     */
    ApproveWorkflowAdapter workflowAdapter;
    DetailCopyAdapter copyAdapter;
    ApproveGalleryAdapter galleryAdapter;
    ApproveAttachmentsAdapter attachmentsAdapter;

    /**
     * Stamp image chosen from the form state in showFormInfo.
     */
    ImageView ivStatus;
    /**
     * Source of the pay-type dialog items. Only showPayType assigns it, so it stays null until
     * that call, and until then showPayTypeList toasts instead of opening a dialog.
     */
    List<FinancePayType> payTypeList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the download scheduler stops calling into
        // this fragment once it is destroyed.
        Aria.download(this).unRegister();
    }

    @Override
    protected int getContentViewId() {
        // Layout resource that holds every id initView looks up.
        return R.layout.fragment_approve_borrow_detail;
    }

    /**
     * Each lookup must match an id in the layout; an unmatched id makes findViewById return null,
     * and the first use of that field then fails.
     */
    @Override
    protected void initView(View view) {
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);
        gvCopy = view.findViewById(R.id.gv_approval_detail_copy);
        //基础信息
        tvBaseId = view.findViewById(R.id.tv_approval_detail_borrow_id);
        tvBaseUndertakeCompany = view.findViewById(R.id.tv_approval_detail_borrow_undertake_company);
        tvBaseUndertakeDepartment = view.findViewById(R.id.tv_approval_detail_borrow_undertake_department);
        tvBaseType = view.findViewById(R.id.tv_approval_detail_borrow_type);
        tvBaseAmount = view.findViewById(R.id.tv_approval_detail_borrow_amount);
        tvBaseAmountCapitals = view.findViewById(R.id.tv_approval_detail_borrow_amount_capitals);
        tvBaseSummary = view.findViewById(R.id.tv_approval_detail_borrow_summary);
        layoutBaseSummary = view.findViewById(R.id.layout_approval_detail_borrow_summary);
        //关联业务
        tvRelevanceTitle = view.findViewById(R.id.tv_approval_detail_borrow_relevance_title);
        tvRelevanceSupplierTitle = view.findViewById(R.id.tv_approval_detail_borrow_supplier_title);
        tvRelevanceSupplier = view.findViewById(R.id.tv_approval_detail_borrow_supplier);
        tvRelevanceProjectTitle = view.findViewById(R.id.tv_approval_detail_borrow_project_title);
        tvRelevanceProject = view.findViewById(R.id.tv_approval_detail_borrow_project);
        tvRelevanceContractTitle = view.findViewById(R.id.tv_approval_detail_borrow_contract_title);
        tvRelevanceContract = view.findViewById(R.id.tv_approval_detail_borrow_contract);
        tvRelevanceTaskTitle = view.findViewById(R.id.tv_approval_detail_borrow_task_title);
        tvRelevanceTask = view.findViewById(R.id.tv_approval_detail_borrow_task);
        tvRelevanceApproveTitle = view.findViewById(R.id.tv_approval_detail_borrow_approve_title);
        layoutRelevanceApprove = view.findViewById(R.id.layout_approval_detail_borrow_approve);
        //普通
        tvDetailNormalTitle = view.findViewById(R.id.tv_approval_detail_borrow_normal_title);
        tvDetailNormalContentTitle = view.findViewById(R.id.tv_approval_detail_borrow_content_title);
        tvDetailNormalContent = view.findViewById(R.id.tv_approval_detail_borrow_content);
        tvDetailNormalBorrowDateTitle = view.findViewById(R.id.tv_approval_detail_borrow_borrow_date_title);
        tvDetailNormalBorrowDate = view.findViewById(R.id.tv_approval_detail_borrow_borrow_date);
        tvDetailNormalReturnDateTitle = view.findViewById(R.id.tv_approval_detail_borrow_return_date_title);
        tvDetailNormalReturnDate = view.findViewById(R.id.tv_approval_detail_borrow_return_date);
        tvDetailNormalReceiveTargetTitle = view.findViewById(R.id.tv_approval_detail_borrow_receive_target_title);
        tvDetailNormalReceiveTarget = view.findViewById(R.id.tv_approval_detail_borrow_receive_target);
        tvDetailNormalBankTitle = view.findViewById(R.id.tv_approval_detail_borrow_bank_title);
        tvDetailNormalBank = view.findViewById(R.id.tv_approval_detail_borrow_bank);
        tvDetailNormalAccountTitle = view.findViewById(R.id.tv_approval_detail_borrow_account_title);
        tvDetailNormalAccount = view.findViewById(R.id.tv_approval_detail_borrow_account);
        tvDetailNormalRemarkTitle = view.findViewById(R.id.tv_approval_detail_borrow_remark_title);
        tvDetailNormalRemark = view.findViewById(R.id.tv_approval_detail_borrow_remark);
        //投标
        tvDetailTenderTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_tender_title);
        tvDetailTenderPayTypeTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_pay_type_title);
        tvDetailTenderPayType = view.findViewById(R.id.tv_approval_detail_borrow_tender_pay_type);
        tvDetailTenderReceiveDateTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_receive_date_title);
        tvDetailTenderReceiveDate = view.findViewById(R.id.tv_approval_detail_borrow_tender_receive_date);
        tvDetailTenderCompanyTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_company_title);
        tvDetailTenderCompany = view.findViewById(R.id.tv_approval_detail_borrow_tender_company);
        tvDetailTenderProjectTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_project_title);
        tvDetailTenderProject = view.findViewById(R.id.tv_approval_detail_borrow_tender_project);
        tvDetailTenderDeadlineTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_deadline_title);
        tvDetailTenderDeadline = view.findViewById(R.id.tv_approval_detail_borrow_tender_deadline);
        tvDetailTenderContactPhoneTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_contact_phone_title);
        tvDetailTenderContactPhone = view.findViewById(R.id.tv_approval_detail_borrow_tender_contact_phone);
        tvDetailTenderReceiveTargetTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_receive_target_title);
        tvDetailTenderReceiveTarget = view.findViewById(R.id.tv_approval_detail_borrow_tender_receive_target);
        tvDetailTenderBankTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_bank_title);
        tvDetailTenderBank = view.findViewById(R.id.tv_approval_detail_borrow_tender_bank);
        tvDetailTenderAccountTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_account_title);
        tvDetailTenderAccount = view.findViewById(R.id.tv_approval_detail_borrow_tender_account);
        tvDetailTenderRemarkTitle = view.findViewById(R.id.tv_approval_detail_borrow_tender_remark_title);
        tvDetailTenderRemark = view.findViewById(R.id.tv_approval_detail_borrow_tender_remark);
        tvPayConfirmAmount = view.findViewById(R.id.tv_approval_detail_pay_confirm_amount);
        tvPayConfirmAmountCapitals = view.findViewById(R.id.tv_approval_detail_pay_confirm_amount_capitals);
        tvPayConfirmDateBefore = view.findViewById(R.id.tv_approval_detail_pay_confirm_date_before);
        tvPayConfirmTypeBefore = view.findViewById(R.id.tv_approval_detail_pay_confirm_type_before);
        tvPayConfirmDateAfter = view.findViewById(R.id.tv_approval_detail_pay_confirm_date_after);
        tvPayConfirmTypeAfter = view.findViewById(R.id.tv_approval_detail_pay_confirm_type_after);
        layoutPayConfirm = view.findViewById(R.id.cv_approval_detail_pay_confirm);
        layoutPayConfirmBefore = view.findViewById(R.id.layout_approval_detail_pay_confirm_before);
        layoutPayConfirmAfter = view.findViewById(R.id.layout_approval_detail_pay_confirm_after);
        gvGallery = view.findViewById(R.id.gv_approval_detail_borrow_gallery);
        layoutGallery = view.findViewById(R.id.rl_approval_detail_borrow_gallery);
        ivGalleryMore = view.findViewById(R.id.iv_approval_detail_borrow_gallery_more);
        tvDetailUploadAttachmentsTitle = view.findViewById(R.id.tv_approval_detail_borrow_attachments_title);
        rvDetailUploadAttachments = view.findViewById(R.id.rv_approval_detail_borrow_attachments);
        tvDetailCopyExpand = view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivDetailCopyExpand = view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutDetailNormal = view.findViewById(R.id.layout_approve_detail_borrow_normal);
        layoutDetailTender = view.findViewById(R.id.layout_approve_detail_borrow_tender);
        layoutDetailUpload = view.findViewById(R.id.layout_approve_detail_borrow_upload);
        layoutCopyExpand = view.findViewById(R.id.layout_approval_copy_expand);
        layoutCopy = view.findViewById(R.id.cv_approval_detail_copy);
        ivStatus = view.findViewById(R.id.iv_approval_detail_borrow_status);

    }

    @Override
    protected void initData() {
        // Must run after initView, since these listeners and adapters are attached to the views it
        // found. Only these four views route taps to onClick.
        ivGalleryMore.setOnClickListener(this);
        layoutCopyExpand.setOnClickListener(this);
        tvPayConfirmDateBefore.setOnClickListener(this);
        tvPayConfirmTypeBefore.setOnClickListener(this);
        // RecyclerViews need a layout manager before they show rows and GridViews do not, so only
        // rvProcess and rvDetailUploadAttachments get one.
        rvProcess.setLayoutManager(new LinearLayoutManager(getActivity()));
        workflowAdapter = new ApproveWorkflowAdapter(getActivity());
        rvProcess.setAdapter(workflowAdapter);
        copyAdapter = new DetailCopyAdapter(getActivity());
        gvCopy.setAdapter(copyAdapter);
        galleryAdapter = new ApproveGalleryAdapter(getActivity());
        gvGallery.setAdapter(galleryAdapter);
        rvDetailUploadAttachments.setLayoutManager(new LinearLayoutManager(getActivity()));
        attachmentsAdapter = new ApproveAttachmentsAdapter(getActivity());
        rvDetailUploadAttachments.setAdapter(attachmentsAdapter);
    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_approval_detail_borrow_gallery_more://查看所有图片
                // Sends a copy of the gallery adapter's paths under the key "gallery". The new
                // ArrayList wraps the adapter list because putStringArrayListExtra takes an
                // ArrayList.
                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                intent.putStringArrayListExtra("gallery", new ArrayList<>(galleryAdapter.getData()));
                startActivity(intent);
                break;
            case R.id.layout_approval_copy_expand://抄送展开收起
                // Reads the current state before flipping it. When the list is expanded, the label
                // and icon switch to the "展开" look and the adapter is collapsed; when it is
                // collapsed, the reverse happens.
                if (copyAdapter.isExpand()) {
                    tvDetailCopyExpand.setText("展开");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                } else {
                    tvDetailCopyExpand.setText("收起");
                    ivDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_approval_detail_pay_confirm_date_before:
                // The picked date is written as yyyy-MM-dd text. That setText fires the date
                // TextWatcher, if showFormInfo added one, which re-evaluates the host's confirm
                // state.
                new FormPickDatePopup(getActivity(), "选择打款时间", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        tvPayConfirmDateBefore.setText(format.format(date));
                    }
                }).showPopupWindow();
                break;
            case R.id.tv_approval_detail_pay_confirm_type_before:
                showPayTypeList();
                break;
        }
    }

    @Override
    public void showPayType(List<FinancePayType> data) {
        payTypeList = data;
    }

    /**
     * Builds the dialog labels from payTypeList in list order, so the dialog's which index maps
     * straight back to payTypeList. For example, tapping the second item writes
     * payTypeList.get(1).getName().
     */
    private void showPayTypeList() {
        // A null or empty list shows a toast and opens no dialog.
        if (payTypeList == null || payTypeList.size() == 0) {
            showToast("付款方式列表为空");
            return;
        }
        List<String> list = new ArrayList<>();
        for (FinancePayType bean : payTypeList) {
            list.add(bean.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择付款方式");
        builder.setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Setting this text fires the type TextWatcher, which then checks whether a date
                // has been chosen too.
                tvPayConfirmTypeBefore.setText(payTypeList.get(which).getName());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fills every section from info in one pass. Rows are only ever set VISIBLE here and relevance
     * links are only appended, never removed. The pay-confirm branch returns early when there is
     * no activity, which also skips the upload and carbon-copy sections.
     */
    public void showFormInfo(BorrowApproveInfo info) {
        commonId = info.getCommonId();
        // Urge controls (the inherited tvUrge and tvAlreadyUrge) appear only while the state is
        // "审批中" and the user id stored under "userId" in the "personal" store equals the
        // requester's id. A hurry value of "2" makes the counter read "已催2次"; an empty hurry
        // leaves the counter unshown.
        if ("审批中".equals(info.getState()) && SPUtils.getInstance("personal").getString("userId").equals(info.getRequesterUserId())) {//催办
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getHurry())) {
                tvAlreadyUrge.setText("已催" + info.getHurry() + "次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }
        // Picks the stamp for the five known states, and any other state leaves ivStatus as it
        // was. getState() must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (info.getState()) {
            case "审批中":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_examing);
                break;
            case "已通过":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_agree);
                break;
            case "已驳回":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_refused);
                break;
            case "已撤销":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_cancel);
                break;
            case "已终止":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_abort);
                break;
        }
        //基础信息
        tvBaseId.setText(info.getCode());
        tvBaseUndertakeCompany.setText(info.getApplyCompany());
        tvBaseUndertakeDepartment.setText(info.getApplyDepartment());
        tvBaseType.setText(info.getBorMoneyType());
        // The amount gets the 元 suffix, so a sum of 5000 shows "5000元", and the uppercase form is
        // wrapped as "(大写：…)".
        tvBaseAmount.setText(info.getBorMoneySum() + "元");
        tvBaseAmountCapitals.setText("(大写：" + info.getBorMoneySumCapitals() + ")");
        //关联业务
        if (info.getRelevanceProject() != null && !TextUtils.isEmpty(info.getRelevanceProject().getName())) {
            tvRelevanceTitle.setVisibility(View.VISIBLE);
            tvRelevanceProject.setText(info.getRelevanceProject().getName());
            tvRelevanceProjectTitle.setVisibility(View.VISIBLE);
            tvRelevanceProject.setVisibility(View.VISIBLE);
        }
        if (info.getRelevanceTask() != null && !TextUtils.isEmpty(info.getRelevanceTask().getName())) {
            tvRelevanceTitle.setVisibility(View.VISIBLE);
            tvRelevanceTask.setText(info.getRelevanceTask().getName());
            tvRelevanceTaskTitle.setVisibility(View.VISIBLE);
            tvRelevanceTask.setVisibility(View.VISIBLE);
        }
        // Adds one blue 15sp TextView per linked approval, labelled "name-code"; the approval
        // title and container are revealed only when at least one exists.
        if (info.getRelevanceApproval() != null && info.getRelevanceApproval().size() > 0) {
            for (int i = 0; i < info.getRelevanceApproval().size(); i++) {
                // Declared final so the click listener below can capture this item, which lets
                // each link open its own approval.
                final Relevance approveInfo = info.getRelevanceApproval().get(i);
                //动态添加
                TextView tempView = new TextView(getContext());
                tempView.setText(approveInfo.getName() + "-" + approveInfo.getCode());
                tempView.setTextColor(Color.parseColor("#4C88FF"));
                tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tempView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ApproveType is given the approval name and the state "已通过". When it
                        // returns null nothing opens; otherwise the linked form id is added as
                        // "formId".
                        Intent intent = ApproveType.getType(getActivity(), approveInfo.getName(), "已通过");
                        if (intent != null) {
                            intent.putExtra("formId", approveInfo.getApplicationId());
                            startActivity(intent);
                        }
                    }
                });
                layoutRelevanceApprove.addView(tempView);
            }
            tvRelevanceTitle.setVisibility(View.VISIBLE);
            tvRelevanceApproveTitle.setVisibility(View.VISIBLE);
            layoutRelevanceApprove.setVisibility(View.VISIBLE);
        }
        //详细
        if ("普通借款".equals(info.getBorMoneyType())) {
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getBorMoneyReason())) {
                tvDetailNormalContent.setText(info.getBorMoneyDetail().getBorMoneyReason());
                tvDetailNormalContentTitle.setVisibility(View.VISIBLE);
                tvDetailNormalContent.setVisibility(View.VISIBLE);
            }
            // The borrow and return dates are always set, unlike the optional rows around them.
            tvDetailNormalBorrowDate.setText(info.getBorMoneyDetail().getPreBorDate());
            tvDetailNormalReturnDate.setText(info.getBorMoneyDetail().getPreBackDate());
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getPayee())) {
                tvDetailNormalReceiveTarget.setText(info.getBorMoneyDetail().getPayee());
                tvDetailNormalReceiveTargetTitle.setVisibility(View.VISIBLE);
                tvDetailNormalReceiveTarget.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getOpeningBank())) {
                tvDetailNormalBank.setText(info.getBorMoneyDetail().getOpeningBank());
                tvDetailNormalBankTitle.setVisibility(View.VISIBLE);
                tvDetailNormalBank.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getCardNumber())) {
                tvDetailNormalAccount.setText(info.getBorMoneyDetail().getCardNumber());
                tvDetailNormalAccountTitle.setVisibility(View.VISIBLE);
                tvDetailNormalAccount.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getRemark())) {
                tvDetailNormalRemark.setText(info.getBorMoneyDetail().getRemark());
                tvDetailNormalRemarkTitle.setVisibility(View.VISIBLE);
                tvDetailNormalRemark.setVisibility(View.VISIBLE);
            }
            layoutDetailNormal.setVisibility(View.VISIBLE);
        } else {
            // In the tender branch, pay type, receive date, company, project and deadline are
            // always set. The contact, payee unit, bank, account and remark rows appear only when
            // their values are non-empty.
            tvDetailTenderPayType.setText(info.getBorMoneyDetail().getPayType());
            tvDetailTenderReceiveDate.setText(info.getBorMoneyDetail().getGetAccountDate());
            tvDetailTenderCompany.setText(info.getBorMoneyDetail().getInviteBidsUnit());
            tvDetailTenderProject.setText(info.getBorMoneyDetail().getBidProject());
            tvDetailTenderDeadline.setText(info.getBorMoneyDetail().getBidDeadline());
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getLinkPhone())) {
                tvDetailTenderContactPhone.setText(info.getBorMoneyDetail().getLinkPhone());
                tvDetailTenderContactPhoneTitle.setVisibility(View.VISIBLE);
                tvDetailTenderContactPhone.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getPayeeUnit())) {
                tvDetailTenderReceiveTarget.setText(info.getBorMoneyDetail().getPayeeUnit());
                tvDetailTenderReceiveTargetTitle.setVisibility(View.VISIBLE);
                tvDetailTenderReceiveTarget.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getOpeningBank())) {
                tvDetailTenderBank.setText(info.getBorMoneyDetail().getOpeningBank());
                tvDetailTenderBankTitle.setVisibility(View.VISIBLE);
                tvDetailTenderBank.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getCardNumber())) {
                tvDetailTenderAccount.setText(info.getBorMoneyDetail().getCardNumber());
                tvDetailTenderAccountTitle.setVisibility(View.VISIBLE);
                tvDetailTenderAccount.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getBorMoneyDetail().getRemark())) {
                tvDetailTenderRemark.setText(info.getBorMoneyDetail().getRemark());
                tvDetailTenderRemarkTitle.setVisibility(View.VISIBLE);
                tvDetailTenderRemark.setVisibility(View.VISIBLE);
            }
            layoutDetailTender.setVisibility(View.VISIBLE);
        }
        //打款确认
        tvPayConfirmAmount.setText(info.getBorMoneySum() + "元");
        // The summary belongs to the base section but is filled here, and its row appears only
        // when the sketch is non-empty.
        if (!TextUtils.isEmpty(info.getSketch())) {
            tvBaseSummary.setText(info.getSketch());
            layoutBaseSummary.setVisibility(View.VISIBLE);
        }
        tvPayConfirmAmountCapitals.setText("(大写：" + info.getBorMoneySumCapitals() + ")");
        // Sets defaults for the recorded-payment row. Ordinary loans get only the planned borrow
        // date; tender loans get the account date and the pay type. The "已通过" branch below
        // overwrites both with the actual pay time and remit type.
        if ("普通借款".equals(info.getBorMoneyType())) {
            tvPayConfirmDateAfter.setText(info.getBorMoneyDetail().getPreBorDate());
        } else {
            tvPayConfirmDateAfter.setText(info.getBorMoneyDetail().getGetAccountDate());
            tvPayConfirmTypeAfter.setText(info.getBorMoneyDetail().getPayType());
        }
        // There are three outcomes. An approved form shows the recorded payment; otherwise, if
        // getEnd() is true, the editable before-row is shown and pay types are requested;
        // otherwise the card is left as it was.
        if ("已通过".equals(info.getState())) {
            layoutPayConfirm.setVisibility(View.VISIBLE);
            layoutPayConfirmAfter.setVisibility(View.VISIBLE);
            tvPayConfirmDateAfter.setText(info.getPayTime());
            tvPayConfirmTypeAfter.setText(info.getRemitType());
        } else if (info.getEnd()) {
            layoutPayConfirm.setVisibility(View.VISIBLE);
            layoutPayConfirmBefore.setVisibility(View.VISIBLE);
            // Requests the pay types. showPayTypeList can offer choices only after showPayType has
            // stored them.
            presenter.getPayType();
            // Each watcher checks only the other field, because its own field has just been given
            // text by a picker. For example, choosing a date while the type is still empty calls
            // showPayConfirm(false).
            tvPayConfirmDateBefore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A detached fragment has no activity, and this return keeps null from being
                    // cast. The host must be a BorrowApproveActivity, or the cast throws
                    // ClassCastException.
                    if (getActivity() == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(tvPayConfirmTypeBefore.getText())) {
                        ((BorrowApproveActivity) getActivity()).showPayConfirm(true);
                    } else {
                        ((BorrowApproveActivity) getActivity()).showPayConfirm(false);
                    }
                }
            });
            tvPayConfirmTypeBefore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(tvPayConfirmDateBefore.getText())) {
                        ((BorrowApproveActivity) getActivity()).showPayConfirm(true);
                    } else {
                        ((BorrowApproveActivity) getActivity()).showPayConfirm(false);
                    }
                }
            });
            // Same guard before the initial check. Returning here also skips the upload and
            // carbon-copy sections below.
            if (getActivity() == null) {
                return;
            }
            // Enables confirm at once when both fields already hold text. Otherwise nothing is
            // sent here and the watchers decide later.
            if (!TextUtils.isEmpty(tvPayConfirmDateBefore.getText())
                    && !TextUtils.isEmpty(tvPayConfirmTypeBefore.getText())) {
                ((BorrowApproveActivity) getActivity()).showPayConfirm(true);
            }
        }
        //相关上传
        if (info.getPhotos() != null && info.getPhotos().size() > 0) {
            showGallery(info.getPhotos());
        }
        if (info.getAttachments() != null && info.getAttachments().size() > 0) {
            showAttachments(info.getAttachments());
        }
        //抄送人
        if (info.getCarbonCopyList() != null && info.getCarbonCopyList().size() > 0) {
            copyAdapter.setData(info.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
            layoutCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the photo grid. The more icon appears only above three photos, so 4 photos show it and
     * 3 do not; the icon then opens the full list through onClick.
     */
    private void showGallery(List<String> data) {
        layoutDetailUpload.setVisibility(View.VISIBLE);
        layoutGallery.setVisibility(View.VISIBLE);
        galleryAdapter.setData(data);
        galleryAdapter.notifyDataSetChanged();
        if (data.size() > 3) {
            ivGalleryMore.setVisibility(View.VISIBLE);
        }
        layoutGallery.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals the attachment title and list together with the shared upload layout, then loads the
     * data.
     */
    private void showAttachments(List<Attachment> data) {
        layoutDetailUpload.setVisibility(View.VISIBLE);
        tvDetailUploadAttachmentsTitle.setVisibility(View.VISIBLE);
        rvDetailUploadAttachments.setVisibility(View.VISIBLE);
        attachmentsAdapter.setData(data);
        attachmentsAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the approval steps and redraws them. It needs initData to have created
     * workflowAdapter first.
     */
    public void showWorkflow(List<Workflow> data) {
        workflowAdapter.setData(data);
        workflowAdapter.notifyDataSetChanged();
    }

    //获取打款日期
    public String getPayDate() {
        return tvPayConfirmDateBefore.getText().toString();
    }

    //获取打款方式
    public String getPayType() {
        return tvPayConfirmTypeBefore.getText().toString();
    }

    /**
     * Aria reaches this through the listener proxy when a download finishes; the toast reports the
     * saved path.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        showToast("已保存到 " + task.getDownloadPath());
    }

    /**
     * Called on failure. The proxy does not pass the exception on, so the toast carries no detail.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        //在这里处理任务失败的状态
        showToast("下载失败 ");
    }
}
