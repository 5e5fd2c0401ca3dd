/*
 * Shows one reimbursement record on an approval tab and collects the approver's inputs.
 * showFormInfo turns the record into view state: header text, one inflated row per cost line, the
 * borrow offset and its difference, related items as links, the state stamp, copy recipients and
 * the payment card. In audit mode a cost row opens ChooseFundTypeActivity, and onActivityResult
 * writes the chosen category into that row and into costDetail, the list that getCostDetail and
 * getNewFundTypes return. The send and receive cards take a date from a popup and a type from
 * setSendType or setReceiveType. sendDone and receiveDone then freeze those values.
 */
package com.zalnonex.oemp.form.reimburse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.aria.core.Aria;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.form.ApproveAttachmentsAdapter;
import com.zalnonex.oemp.form.ApproveGalleryAdapter;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.form.choose.fundtype.ChooseFundTypeActivity;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FormFieldTextView;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormTitleTextView;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Detail tab of a reimbursement approval. The host fills it through showFormInfo, showAttachment,
 * showPhotos and showWorkflow. All of these touch bound views, so they work only between
 * onCreateView and onDestroyView. The pay-type choosers and
 * enableSendIfFilled/enableReceiveIfFilled cast getContext() to ReimburseApproveActivity, so the
 * fragment must be hosted there.
 */
public class ReimburseApproveDetailFragment extends BaseApproveFragment {

    /**
     * showFormInfo fills the borrow fields below only when it finds a borrow id. Otherwise some
     * show a placeholder and others keep their layout text.
     */
    @BindView(R.id.tv_reimburse_approve_borrow_code)
    TextView tvReimburseApproveBorrowCode;
    @BindView(R.id.tv_reimburse_approve_borrow_money)
    TextView tvReimburseApproveBorrowMoney;
    @BindView(R.id.tv_reimburse_approve_borrow_money_capital)
    TextView tvReimburseApproveBorrowMoneyCapital;
    @BindView(R.id.tv_reimburse_approve_borrow_time)
    TextView tvReimburseApproveBorrowTime;
    @BindView(R.id.tv_reimburse_approve_borrow_type)
    TextView tvReimburseApproveBorrowType;
    @BindView(R.id.tv_reimburse_approve_offset_money)
    TextView tvReimburseApproveOffsetMoney;
    @BindView(R.id.tv_reimburse_approve_offset_money_capital)
    TextView tvReimburseApproveOffsetMoneyCapital;
    /**
     * Shows getSum with a payer suffix after the offset calculation, not the raw difference.
     */
    @BindView(R.id.tv_reimburse_approve_receive_money)
    TextView tvReimburseApproveReceiveMoney;
    @BindView(R.id.tv_reimburse_approve_receive_money_capital)
    TextView tvReimburseApproveReceiveMoneyCapital;
    /**
     * One-sentence verdict comparing the cost total with the borrowed amount.
     */
    @BindView(R.id.tv_reimburse_approve_summary)
    TextView tvReimburseApproveSummary;
    /**
     * Offset section, made visible when a borrow record is attached.
     */
    @BindView(R.id.ll_reimburse_approve_offset)
    LinearLayout llReimburseApproveOffset;
    @BindView(R.id.tv_sketch_reimburse_approve_detail)
    TextView tvSketchReimburseApproveDetail;
    @BindView(R.id.ll_sketch_reimburse_approve_detail)
    LinearLayout llSketchReimburseApproveDetail;
    /**
     * Set in onCreateView and used in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_approve_reimburse_approve)
    LinearLayout llApproveReimburseApprove;

    @BindView(R.id.tv_supplier_reimburse_apporve)
    TextView tvSupplierReimburseApporve;

    @BindView(R.id.ll_supplier_reimburse_approve)
    LinearLayout llSupplierReimburseApprove;

    @BindView(R.id.tv_project_reimburse_apporve)
    TextView tvProjectReimburseApporve;

    @BindView(R.id.ll_project_reimburse_approve)
    LinearLayout llProjectReimburseApprove;

    /**
     * Container for contract links, declared as a LinearLayout so TextViews can be added to it.
     */
    @BindView(R.id.tv_contract_reimburse_apporve)
    LinearLayout tvContractReimburseApporve;

    @BindView(R.id.ll_contract_reimburse_approve)
    LinearLayout llContractReimburseApprove;

    @BindView(R.id.tv_task_reimburse_apporve)
    TextView tvTaskReimburseApporve;

    @BindView(R.id.ll_task_reimburse_approve)
    LinearLayout llTaskReimburseApprove;

    /**
     * Container for related-approval links.
     */
    @BindView(R.id.tv_approve_reimburse_apporve)
    LinearLayout tvApproveReimburseApporve;

    /**
     * Made visible as soon as any related supplier, project, task, approval or contract is found.
     * Nothing in this class hides it again.
     */
    @BindView(R.id.ll_relevance_reimburse_approve)
    LinearLayout llRelevanceReimburseApprove;
    /**
     * showFormInfo appends cost rows here. Nothing in this class removes them.
     */
    @BindView(R.id.ll_reimburse_approve_container)
    LinearLayout llReimburseApproveContainer;
    /**
     * Heading of the attachment list, shown or hidden together with it.
     */
    @BindView(R.id.tv_reimburse_approve_bills)
    FormTitleTextView tvReimburseApproveBills;
    @BindView(R.id.tv_reimburse_approve_code)
    TextView tvReimburseApproveCode;
    @BindView(R.id.tv_reimburse_approve_company)
    TextView tvReimburseApproveCompany;
    @BindView(R.id.tv_reimburse_approve_department)
    TextView tvReimburseApproveDepartment;

    @BindView(R.id.gv_iv_reimburse_approve_pic)
    MatchGridView gvIvReimburseApprovePic;// 凭证图片列表
    /**
     * Shown only when there are more than three photos. Tapping it opens the full gallery.
     */
    @BindView(R.id.iv_reimburse_approve_pic_more)
    ImageView ivReimburseApprovePicMore;
    @BindView(R.id.ll_reimburse_approve_pics)
    LinearLayout llPicsApprove;
    @BindView(R.id.rv_reimburse_approve_annex)
    RecyclerView rvReimburseApproveAnnex; // 账单附件列表
    @BindView(R.id.ll_reimburse_approve_files)
    LinearLayout llReimburseApproveFiles;

    @BindView(R.id.iv_reimburse_approve_status)
    ImageView ivReimburseApproveStatus; // 审核状态

    /**
     * Set from the record in showFormInfo. It decides whether cost rows get a category chooser,
     * and isAudit reports it to the host.
     */
    private boolean audit; // 是否可编辑
    /**
     * The adapters are created in onViewCreated, so a show method called before that fails on a
     * null adapter.
     */
    ApproveGalleryAdapter galleryAdapter;
    ApproveAttachmentsAdapter filesAdapter;
    ApproveWorkflowAdapter workflowAdapter;
    /**
     * Set only by a non-empty showPhotos call. The more icon appears only for over three photos,
     * so this is set whenever that icon can be tapped.
     */
    ArrayList<String> galleryPath; // 图片链接 跳转时传递
    @BindView(R.id.tv_approval_detail_process_title)
    TextView tvApprovalDetailProcessTitle;
    @BindView(R.id.tv_approval_detail_process_already_urge)
    TextView tvApprovalDetailProcessAlreadyUrge;
    @BindView(R.id.tv_approval_detail_process_urge)
    TextView tvApprovalDetailProcessUrge;
    @BindView(R.id.rv_approval_detail_process)
    RecyclerView rvApprovalDetailProcess; // 审批流程
    /**
     * The send card has a title, an amount with its uppercase form, a date and a type. The date
     * and the type each have a read-only text and a chooser.
     */
    @BindView(R.id.tv_number_reimburse_approve_send_money_title)
    FormFieldTextView tvNumberReimburseApproveSendMoneyTitle;
    @BindView(R.id.tv_number_reimburse_approve_send_money)
    TextView tvNumberReimburseApproveSendMoney;
    @BindView(R.id.tv_capital_reimburse_approve_send_money)
    TextView tvCapitalReimburseApproveSendMoney;
    @BindView(R.id.tv_time_reimburse_approve_send_money_title)
    FormFieldTextView tvTimeReimburseApproveSendMoneyTitle;
    @BindView(R.id.tv_time_reimburse_approve_send_money)
    TextView tvTimeReimburseApproveSendMoney;
    /**
     * Chooser whose text is the picked date in yyyy-MM-dd form. It stays empty until a date is
     * committed.
     */
    @BindView(R.id.tv_time_reimburse_approve_send_money_choose)
    FormSelectTextView tvTimeReimburseApproveSendMoneyChoose;
    @BindView(R.id.tv_type_reimburse_approve_send_money_title)
    FormFieldTextView tvTypeReimburseApproveSendMoneyTitle;
    @BindView(R.id.tv_type_reimburse_approve_send_money)
    TextView tvTypeReimburseApproveSendMoney;
    /**
     * Chooser whose text is set only through setSendType.
     */
    @BindView(R.id.tv_type_reimburse_approve_send_money_choose)
    FormSelectTextView tvTypeReimburseApproveSendMoneyChoose;
    @BindView(R.id.cv_reimburse_approve_send_money)
    CardView cvReimburseApproveSendMoney;
    /**
     * The receive card mirrors the send card field for field.
     */
    @BindView(R.id.tv_number_reimburse_approve_receive_money_title)
    FormFieldTextView tvNumberReimburseApproveReceiveMoneyTitle;
    @BindView(R.id.tv_number_reimburse_approve_receive_money)
    TextView tvNumberReimburseApproveReceiveMoney;
    @BindView(R.id.tv_capital_reimburse_approve_receive_money)
    TextView tvCapitalReimburseApproveReceiveMoney;
    @BindView(R.id.tv_time_reimburse_approve_receive_money_title)
    FormFieldTextView tvTimeReimburseApproveReceiveMoneyTitle;
    @BindView(R.id.tv_time_reimburse_approve_receive_money)
    TextView tvTimeReimburseApproveReceiveMoney;
    @BindView(R.id.tv_time_reimburse_approve_receive_money_choose)
    FormSelectTextView tvTimeReimburseApproveReceiveMoneyChoose;
    @BindView(R.id.tv_type_reimburse_approve_receive_money_title)
    FormFieldTextView tvTypeReimburseApproveReceiveMoneyTitle;
    @BindView(R.id.tv_type_reimburse_approve_receive_money)
    TextView tvTypeReimburseApproveReceiveMoney;
    @BindView(R.id.tv_type_reimburse_approve_receive_money_choose)
    FormSelectTextView tvTypeReimburseApproveReceiveMoneyChoose;
    @BindView(R.id.cv_reimburse_approve_receive_money)
    CardView cvReimburseApproveReceiveMoney;
    /**
     * Cost total prefixed with ¥. Beside it is the uppercase total, taken as given from the
     * record.
     */
    @BindView(R.id.tv_reimburse_approve_cost_all)
    TextView tvReimburseApproveCostAll;
    @BindView(R.id.tv_reimburse_approve_cost_all_capital)
    TextView tvReimburseApproveCostAllCapital;
    /**
     * The record's own list object. Category choices are written straight into its items, and both
     * getters return it as is.
     */
    private List<CostDetailInfo> costDetail;
    @BindView(R.id.tv_approval_detail_copy_title)
    TextView tvApprovalDetailCopyTitle;
    @BindView(R.id.gv_approval_detail_copy)
    MatchGridView gvApprovalDetailCopy;
    @BindView(R.id.tv_approval_detail_copy_expand)
    TextView tvApprovalDetailCopyExpand;
    @BindView(R.id.iv_approval_detail_copy_expand)
    ImageView ivApprovalDetailCopyExpand;
    /**
     * Tapping this row toggles the copy grid between expanded and collapsed.
     */
    @BindView(R.id.layout_approval_copy_expand)
    RelativeLayout layoutApprovalCopyExpand;
    /**
     * Inflated cost rows in the same order as costDetail, so one index addresses both.
     */
    private List<View> viewList;
    /**
     * Request code sent with ChooseFundTypeActivity and matched in onActivityResult.
     */
    int CHOOSE_FUND_TYPE = 3004;
    /**
     * Copy-recipient card, looked up in initView and hidden when the record has no recipients.
     */
    private View copy;
    DetailCopyAdapter copyAdapter;
    /**
     * Card headings that showFormInfo rewrites to payment or receipt wording.
     */
    @BindView(R.id.tv_title_reimburse_approve_send_money_title)
    TextView tvTitleReimburseApproveSendMoneyTitle;
    @BindView(R.id.tv_title_reimburse_approve_receive_money_title)
    TextView tvTitleReimburseApproveReceiveMoneyTitle;

    /**
     * Registers this fragment with Aria's download manager for the whole fragment lifetime, not
     * just the view's. onDestroy unregisters it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Aria.download(this).register();
    }
    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    /**
     * The copy card is fetched by findViewById here rather than through the binder.
     */
    @Override
    protected void initView(View view) {
        copy = view.findViewById(R.id.cv_approval_detail_copy);
    }

    @Override
    protected int getContentViewId() {
        // Every id the binder requires must exist in this layout, or binding throws.
        return R.layout.fragment_approve_reimburse_detail;
    }

    /**
     * Left empty. Content is pushed in through the public show methods.
     */
    @Override
    protected void initData() {

    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    /**
     * The view comes from the base class and is bound here before returning, so onViewCreated can
     * already use the fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters are built here, after binding, because the show methods need both views and
        // adapters. A show call before this point has neither.
        rvApprovalDetailProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        workflowAdapter = new ApproveWorkflowAdapter(getContext());
        rvApprovalDetailProcess.setAdapter(workflowAdapter);

        // The copy grid, gallery and attachment list take the activity as context, while the
        // workflow list takes getContext().
        copyAdapter = new DetailCopyAdapter(getActivity());
        gvApprovalDetailCopy.setAdapter(copyAdapter);

        galleryAdapter = new ApproveGalleryAdapter(getActivity());
        gvIvReimburseApprovePic.setAdapter(galleryAdapter);
        rvReimburseApproveAnnex.setLayoutManager(new LinearLayoutManager(getActivity()));
        filesAdapter = new ApproveAttachmentsAdapter(getActivity());
        rvReimburseApproveAnnex.setAdapter(filesAdapter);
    }

    /**
     * super runs first, then the bindings are released. The adapters are kept, but every bound
     * field is null until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 显示表单信息
     */
    public void showFormInfo(ReimburseApproveBean.DataBean bean) {
        // commonId, urgeCount, tvUrge and tvAlreadyUrge are inherited from BaseApproveFragment.
        // commonId and audit are stored before any view is filled.
        commonId = bean.getCommonId();
        audit = bean.isAudit();
        // A new list is started on each call to match the rows added in this call. The container
        // itself is not cleared.
        viewList = new ArrayList<>();
        tvReimburseApproveCode.setText(bean.getCode());
        tvReimburseApproveCompany.setText(bean.getExpenseCompany());
        tvReimburseApproveDepartment.setText(bean.getExpenseDepartment());
        String sketch = bean.getSketch();
        // An empty or null sketch hides the whole row instead of showing a blank value.
        if (TextUtils.isEmpty(sketch)) {

            llSketchReimburseApproveDetail.setVisibility(View.GONE);
        } else {
            tvSketchReimburseApproveDetail.setText(sketch);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        costDetail = bean.getCostDetail();
        // costDetail must be non-null. Each item gets its own inflated row, numbered from 1, so
        // the first item is titled 费用明细1.
        for (int i = 0; i < costDetail.size(); i++) {
            View view = inflater.inflate(R.layout.item_reimburse_cost_detail_approve, null);
            TextView tv_reimburse_expense_title = view.findViewById(R.id.tv_reimburse_expense_title);
            tv_reimburse_expense_title.setText("费用明细" + (i + 1));
            // In audit mode the plain category text is hidden, and a tappable chooser shows the
            // current category instead.
            if (audit) {
                view.findViewById(R.id.tv_type_reimburse_approve_detail).setVisibility(View.GONE);
                view.findViewById(R.id.tv_type_choose_reimburse_approve_detail).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_type_choose_reimburse_approve_detail)).setText(costDetail.get(i).getCostCategory());
                // The loop index is copied to an effectively final local for the listener. A tap
                // stores it in currentIndex, which onActivityResult uses to find the row and the
                // list item. Only one choice can be pending, since a later tap overwrites
                // currentIndex.
                int finalI = i;
                view.findViewById(R.id.tv_type_choose_reimburse_approve_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = finalI;
                        Intent intent = new Intent(getActivity(), ChooseFundTypeActivity.class);
                        startActivityForResult(intent, CHOOSE_FUND_TYPE);
                    }
                });
            } else {
                ((TextView) view.findViewById(R.id.tv_type_reimburse_approve_detail)).setText(costDetail.get(i).getCostCategory());
            }
            ((TextView) view.findViewById(R.id.tv_purpose_reimburse_approve_detail)).setText(costDetail.get(i).getCostReason());
            ((TextView) view.findViewById(R.id.tv_number_reimburse_approve_detail)).setText(costDetail.get(i).getSum());
            // The row lands at the same position in the container and in viewList as its item in
            // costDetail.
            llReimburseApproveContainer.addView(view);
            viewList.add(view);
        }
        // The total and its uppercase form come from the record as given. Nothing here sums the
        // rows.
        tvReimburseApproveCostAll.setText("¥" + bean.getCostDetailSum());
        tvReimburseApproveCostAllCapital.setText(bean.getCostDetailSumBig());

        // 催办
        if (!TextUtils.isEmpty(bean.getHurry())) {
            // hurry must be a decimal integer when present, or parseInt throws
            // NumberFormatException.
            urgeCount = Integer.parseInt(bean.getHurry());
        }
        // The urge controls appear only while the state is 审批中 and the user id stored under
        // personal equals the requester's id. The already-urged count appears only when hurry is
        // present.
        if ("审批中".equals(bean.getState())) {
            if (SPUtils.getInstance("personal").getString("userId").equals(bean.getRequesterUserId())) {
                tvUrge.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.getHurry()))

                {
                    tvAlreadyUrge.setText("已催" + bean.getHurry() + "次");
                    tvAlreadyUrge.setVisibility(View.VISIBLE);
                }
            }
        }

        // 抄送人
        List<User> copyList = bean.getCarbonCopyList();
        // A null or empty copy list hides the copy card. Otherwise the adapter gets the list as
        // is.
        if (copyList == null || copyList.size() <= 0) {
            copy.setVisibility(View.GONE);
        } else {
            copyAdapter.setData(copyList);
            copyAdapter.notifyDataSetChanged();
        }

        // 抵消内容
        BorMoneyObjBean borMoneyObj = bean.getBorMoneyObj();
        // Without a borrow id, five fields show the placeholder 暂未录入, and the offset section stays
        // as the layout has it.
        if (borMoneyObj == null || TextUtils.isEmpty(borMoneyObj.getBorMoneyId())) {
            tvReimburseApproveBorrowMoney.setText("暂未录入");
            tvReimburseApproveBorrowTime.setText("暂未录入");
            tvReimburseApproveBorrowType.setText("暂未录入");
            tvReimburseApproveOffsetMoney.setText("暂未录入");
            tvReimburseApproveReceiveMoney.setText("暂未录入");

        } else {
            llReimburseApproveOffset.setVisibility(View.VISIBLE);
            tvReimburseApproveBorrowCode.setText(borMoneyObj.getCode());
            tvReimburseApproveBorrowMoney.setText(borMoneyObj.getBorMoneySum());
            // Amounts are passed to FormUtils.digitUppercase as strings, exactly as the record
            // gives them.
            tvReimburseApproveBorrowMoneyCapital.setText(FormUtils.digitUppercase(borMoneyObj.getBorMoneySum()));


            tvReimburseApproveBorrowTime.setText(borMoneyObj.getRequestDate());
            tvReimburseApproveBorrowType.setText(borMoneyObj.getBorMoneyType());
            tvReimburseApproveOffsetMoney.setText(borMoneyObj.getOffsetSum());
            tvReimburseApproveOffsetMoneyCapital.setText(FormUtils.digitUppercase(borMoneyObj.getOffsetSum()));

            // getSum is the record's own figure. It becomes the final text of the receive-money
            // view, with a suffix added below.
            String getSum = borMoneyObj.getGetSum();
            tvReimburseApproveReceiveMoneyCapital.setText(FormUtils.digitUppercase(getSum));
            // cl is the cost total minus the borrowed sum. Both are parsed as doubles and turned
            // into BigDecimal by valueOf, which goes through Double.toString. For example, cost
            // 1500 and borrow 1000 give cl 500, so the company pays the person 500. Cost 800 and
            // borrow 1000 give cl -200, so the person repays 200. A non-numeric sum throws
            // NumberFormatException.
            BigDecimal cl = BigDecimal.valueOf(Double.parseDouble(bean.getCostDetailSum()))
                    .subtract(BigDecimal.valueOf(Double.parseDouble(borMoneyObj.getBorMoneySum())));
            // Only the uppercase view keeps the absolute difference. The number view is set again
            // from getSum at the end of this block.
            tvReimburseApproveReceiveMoney.setText(cl.abs().toPlainString());
            tvReimburseApproveReceiveMoneyCapital.setText(FormUtils.digitUppercase(cl.abs().toPlainString()));
            // The sign of cl picks the message and the suffix. Positive means the submitter
            // receives money, negative means the submitter repays, and zero means the accounts
            // balance, so getSum gets no suffix.
            if (cl.signum() > 0) {
                tvReimburseApproveSummary.setText("报销冲抵金额>借款金额，公司支付个人" + cl.toPlainString() + "元");
                getSum += "(提交人收款)";
            } else if (cl.signum() < 0) {
                tvReimburseApproveSummary.setText("报销冲抵金额<借款金额，个人支付公司" + cl.abs().toPlainString() + "元");
                getSum += "(提交人还款)";
            } else if (cl.signum() == 0) {
                tvReimburseApproveSummary.setText("报销冲抵金额=借款金额，冲抵后平账");
            }
            tvReimburseApproveReceiveMoney.setText(getSum);

        }

        // 关联申请
        if (bean.getSupplier() != null && !TextUtils.isEmpty(bean.getSupplier().getName())) {
            // Supplier, project and task are each shown only when present with a non-empty name.
            // Any one of them also reveals the outer related group.
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llSupplierReimburseApprove.setVisibility(View.VISIBLE);
            tvSupplierReimburseApporve.setText(bean.getSupplier().getName());
        }
        if (bean.getRelevanceProject() != null && !TextUtils.isEmpty(bean.getRelevanceProject().getName())) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llProjectReimburseApprove.setVisibility(View.VISIBLE);
            tvProjectReimburseApporve.setText(bean.getRelevanceProject().getName());
        }
        if (bean.getRelevanceTask() != null && !TextUtils.isEmpty(bean.getRelevanceTask().getName())) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llTaskReimburseApprove.setVisibility(View.VISIBLE);
            tvTaskReimburseApporve.setText(bean.getRelevanceTask().getName());
        }
        List<Relevance> relevanceApproval = bean.getRelevanceApproval(); // 审批
        // The related-approval list must be non-null. Each item becomes a blue 15sp link reading
        // name—code.
        if (relevanceApproval.size() > 0) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llApproveReimburseApprove.setVisibility(View.VISIBLE);
            for (int i = 0; i < relevanceApproval.size(); i++) {
                TextView tvApprove = new TextView(getContext());
                tvApprove.setText(relevanceApproval.get(i).getName() + "—" + relevanceApproval.get(i).getCode());
                tvApprove.setTextColor(Color.parseColor("#4C88FF"));
                tvApprove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // A final copy, so each listener opens the item it was made for.
                final Relevance approveInfo = relevanceApproval.get(i);
                tvApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转审批详情页
                        Intent intent = null;
                        // ApproveType.getType is asked for an intent using the item's name and the
                        // state 已通过. A null intent means there is no matching screen, and the tap
                        // does nothing.
                        intent = ApproveType.getType(getActivity(), approveInfo.getName(), "已通过");
                        if (intent != null) {
                            // The opened screen receives the related item's application id under
                            // formId.
                            intent.putExtra("formId", approveInfo.getApplicationId());
                            startActivity(intent);
                        }
                    }
                });
                tvApproveReimburseApporve.addView(tvApprove);
            }
        }
        List<Relevance> relevanceContract = bean.getRelevanceContract(); // 合同
        // The related-contract list must be non-null. Each contract becomes a link that opens its
        // url in WebViewActivity with the title 合同.
        if (relevanceContract.size() > 0) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llContractReimburseApprove.setVisibility(View.VISIBLE);
            for (int i = 0; i < relevanceContract.size(); i++) {
                TextView tvContract = new TextView(getContext());
                tvContract.setText(relevanceContract.get(i).getName());
                tvContract.setTextColor(Color.parseColor("#4C88FF"));
                tvContract.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                final Relevance approveInfo = relevanceContract.get(i);
                tvContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转合同详情页
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "合同");
                        intent.putExtra("url", approveInfo.getUrl());
                        getActivity().startActivity(intent);
                    }
                });
                tvContractReimburseApporve.addView(tvContract);
            }
        }
        // A switch on a null String throws NullPointerException, so the state must be set. Any
        // other state leaves the stamp image as the layout has it.
        switch (bean.getState()) {
            case "审批中": // 审批中
                ivReimburseApproveStatus.setImageResource(R.mipmap.app_pic_stamp_examing);
                break;
            case "已通过": // 已通过
                ivReimburseApproveStatus.setImageResource(R.mipmap.app_pic_stamp_agree);
                break;
            case "已驳回": // 已驳回
                ivReimburseApproveStatus.setImageResource(R.mipmap.app_pic_stamp_refused);

                break;
            case "已撤销": // 已撤销
                ivReimburseApproveStatus.setImageResource(R.mipmap.app_pic_stamp_cancel);
                break;
            case "已终止": // 已终止
                ivReimburseApproveStatus.setImageResource(R.mipmap.app_pic_stamp_abort);
                break;
            default:
                break;
        }
        // 收款确认、还款金额、还款时间、类型、的具体的收款时间还有收款方式，取最新
        if (!TextUtils.isEmpty(bean.getRemitType())){
            // A non-empty remit type fills the send card read-only: the choosers are hidden and
            // plain texts show the pay time and remit type. Whether a borrow record exists decides
            // which amount and wording appear.
            if (borMoneyObj!=null&&!TextUtils.isEmpty(borMoneyObj.getBorMoneyId())){
                // sc is the offset sum, gc the borrowed sum, and jk their absolute difference.
                // Offset 300 against borrow 1000 gives sc < gc and jk 700, so the card reads as a
                // receipt of 700元. Offset 1200 against 1000 reads as a payment of 200元. Equal sums
                // leave the card untouched.
                double sc = Double.parseDouble(borMoneyObj.getOffsetSum());
                double gc = Double.parseDouble(borMoneyObj.getBorMoneySum());
                String jk = BigDecimal.valueOf(sc).subtract(BigDecimal.valueOf(gc)).abs().toPlainString();
                if (sc<gc){
                    cvReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTitleReimburseApproveSendMoneyTitle.setText("收款确认");
                    tvNumberReimburseApproveSendMoneyTitle.setText("收款金额");
                    tvNumberReimburseApproveSendMoney.setText(jk + "元");
                    tvCapitalReimburseApproveSendMoney.setVisibility(View.GONE);
                    tvTimeReimburseApproveSendMoneyTitle.setText("收款时间");
                    tvTimeReimburseApproveSendMoney.setText(bean.getPayTime());
                    tvTimeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTimeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
                    tvTypeReimburseApproveSendMoneyTitle.setText("收款方式");
                    tvTypeReimburseApproveSendMoney.setText(bean.getRemitType());
                    tvTypeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTypeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
                }else if (sc>gc){
                    cvReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTitleReimburseApproveSendMoneyTitle.setText("打款确认");
                    tvNumberReimburseApproveSendMoneyTitle.setText("打款金额");
                    tvNumberReimburseApproveSendMoney.setText(jk + "元");
                    tvCapitalReimburseApproveSendMoney.setVisibility(View.GONE);
                    tvTimeReimburseApproveSendMoneyTitle.setText("打款时间");
                    tvTimeReimburseApproveSendMoney.setText(bean.getPayTime());
                    tvTimeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTimeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
                    tvTypeReimburseApproveSendMoneyTitle.setText("打款方式");
                    tvTypeReimburseApproveSendMoney.setText(bean.getRemitType());
                    tvTypeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                    tvTypeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
                }
            }else{
                // Without a borrow record, the whole cost total is shown as paid out, in the same
                // read-only layout.
                cvReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                tvTitleReimburseApproveSendMoneyTitle.setText("打款确认");
                tvNumberReimburseApproveSendMoneyTitle.setText("打款金额");
                tvNumberReimburseApproveSendMoney.setText(bean.getCostDetailSum() + "元");
                tvCapitalReimburseApproveSendMoney.setVisibility(View.GONE);
                tvTimeReimburseApproveSendMoneyTitle.setText("打款时间");
                tvTimeReimburseApproveSendMoney.setText(bean.getPayTime());
                tvTimeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                tvTimeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
                tvTypeReimburseApproveSendMoneyTitle.setText("打款方式");
                tvTypeReimburseApproveSendMoney.setText(bean.getRemitType());
                tvTypeReimburseApproveSendMoney.setVisibility(View.VISIBLE);
                tvTypeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示附件
     */
    public void showAttachment(ArrayList<Attachment> attachments) {
        // 账单附件列表
        if (attachments.size() > 0) {
            // attachments must be non-null. A non-empty list feeds the adapter and shows the list
            // with its heading, while an empty one hides both.
            filesAdapter.setData(attachments);
            filesAdapter.notifyDataSetChanged();
            llReimburseApproveFiles.setVisibility(View.VISIBLE);
            tvReimburseApproveBills.setVisibility(View.VISIBLE);
        } else {
            llReimburseApproveFiles.setVisibility(View.GONE);
            tvReimburseApproveBills.setVisibility(View.GONE);
        }
    }

    /**
     * 显示相册
     */
    public void showPhotos(ArrayList<String> photos) {
        // 凭证图片列表
        if (photos.size() > 0) {
            // Photos replace galleryPath and the adapter data only when non-empty. The more icon
            // needs over three photos: four show it, three hide it.
            galleryPath = photos;
            galleryAdapter.setData(photos);
            galleryAdapter.notifyDataSetChanged();
            llPicsApprove.setVisibility(View.VISIBLE);
        } else {
            llPicsApprove.setVisibility(View.GONE);
        }
        if (photos.size() > 3) {
            ivReimburseApprovePicMore.setVisibility(View.VISIBLE);
        } else {
            ivReimburseApprovePicMore.setVisibility(View.GONE);
        }
    }

    /**
     * 显示审批流程
     */
    public void showWorkflow(List<Workflow> workflows) {
        // The list goes to the adapter as is, and the whole list is redrawn.
        workflowAdapter.setData(workflows);
        workflowAdapter.notifyDataSetChanged();
    }


    /**
     * 显示打款相关
     */
    public void showSendPayView(String sendMoney) {
        // Shows the send card with the amount and its uppercase form. Titles and labels are left
        // as they are.
        cvReimburseApproveSendMoney.setVisibility(View.VISIBLE);
        tvNumberReimburseApproveSendMoney.setText(sendMoney);
        tvCapitalReimburseApproveSendMoney.setText(FormUtils.digitUppercase(sendMoney));
    }

    /**
     * 显示收款相关
     */
    public void showReceivePayView(double receiveMoney) {
        cvReimburseApproveReceiveMoney.setVisibility(View.VISIBLE);
        // String.valueOf on a double keeps a decimal part, so 1200 shows as 1200.0, and that same
        // text goes to digitUppercase.
        tvNumberReimburseApproveReceiveMoney.setText(String.valueOf(receiveMoney));
        tvCapitalReimburseApproveReceiveMoney.setText(FormUtils.digitUppercase(String.valueOf(receiveMoney)));
    }

    /**
     * The binder's listeners call this for the six listed ids, and the switch tells them apart by
     * id.
     */
    @OnClick({R.id.iv_reimburse_approve_pic_more, R.id.tv_time_reimburse_approve_send_money_choose, R.id.tv_type_reimburse_approve_send_money_choose, R.id.tv_time_reimburse_approve_receive_money_choose, R.id.tv_type_reimburse_approve_receive_money_choose, R.id.layout_approval_copy_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reimburse_approve_pic_more:
                // Opens the full gallery with the stored photo links.
                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                intent.putStringArrayListExtra("gallery", galleryPath);
                startActivity(intent);
                break;
            // The expand state is read before it is flipped, so the label names the action the
            // next tap will take. When expanded, the row turns to 展开 with the spread icon.
            // Otherwise it turns to 收起 with the retract icon.
            case R.id.layout_approval_copy_expand:
                // 展开相关
                if (copyAdapter.isExpand()) {
                    tvApprovalDetailCopyExpand.setText("展开");
                    ivApprovalDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                } else {
                    tvApprovalDetailCopyExpand.setText("收起");
                    ivApprovalDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_time_reimburse_approve_receive_money_choose:
                // The picked date is formatted as yyyy-MM-dd with a Chinese locale and written
                // into the chooser. The card is then checked for completeness.
                new FormPickDatePopup(getActivity(), "选择打款日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        tvTimeReimburseApproveReceiveMoneyChoose.setText(sdf.format(date));
                        enableReceiveIfFilled();
                    }
                }).showPopupWindow();

                break;
            case R.id.tv_time_reimburse_approve_send_money_choose:
                new FormPickDatePopup(getActivity(), "选择打款日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        tvTimeReimburseApproveSendMoneyChoose.setText(sdf.format(date));
                        enableSendIfFilled();
                    }
                }).showPopupWindow();
                break;
            // Both type choosers make the same presenter call. A chosen type reaches a chooser
            // only through setSendType or setReceiveType.
            case R.id.tv_type_reimburse_approve_receive_money_choose:
                ((ReimburseApproveActivity) getContext()).presenter.getPayType();
                break;
            case R.id.tv_type_reimburse_approve_send_money_choose:
                ((ReimburseApproveActivity) getContext()).presenter.getPayType();

                break;
        }
    }

    /**
     * The getters read chooser text, so they return an empty string until a value is picked.
     */
    public String getSendType() {
        return tvTypeReimburseApproveSendMoneyChoose.getText().toString();
    }

    public String getSendDate() {
        return tvTimeReimburseApproveSendMoneyChoose.getText().toString();
    }

    public String getReceiveType() {
        return tvTypeReimburseApproveReceiveMoneyChoose.getText().toString();
    }

    public String getReceiveDate() {
        return tvTimeReimburseApproveReceiveMoneyChoose.getText().toString();
    }

    /**
     * @return 返回的提交的费用明细
     */
    public List<CostDetailInfo> getNewFundTypes() {
        // Returns the same list as getCostDetail, including any categories changed through the
        // chooser.
        return costDetail;
    }

    /**
     * Reports the editable mode set by showFormInfo. It is false until that method runs.
     */
    public boolean isAudit() {
        return audit;
    }


    /**
     * Copies the chosen date and type into the plain texts and hides the choosers. It does not
     * change the visibility of the plain texts.
     */
    public void sendDone() {
        // 打款完成更新相关界面
        tvTimeReimburseApproveSendMoney.setText(tvTimeReimburseApproveSendMoneyChoose.getText().toString());
        tvTimeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
        tvTypeReimburseApproveSendMoney.setText(tvTypeReimburseApproveSendMoneyChoose.getText().toString());
        tvTypeReimburseApproveSendMoneyChoose.setVisibility(View.GONE);
    }

    /**
     * Same steps for the receive card.
     */
    public void receiveDone() {
        // 收款完成更新相关界面
        tvTimeReimburseApproveReceiveMoney.setText(tvTimeReimburseApproveReceiveMoneyChoose.getText().toString());
        tvTimeReimburseApproveReceiveMoneyChoose.setVisibility(View.GONE);
        tvTypeReimburseApproveReceiveMoney.setText(tvTypeReimburseApproveReceiveMoneyChoose.getText().toString());
        tvTypeReimburseApproveReceiveMoneyChoose.setVisibility(View.GONE);
    }

    /**
     * Writes the type, then checks whether the send card is complete.
     */
    public void setSendType(String type) {
        tvTypeReimburseApproveSendMoneyChoose.setText(type);
        enableSendIfFilled();
    }

    /**
     * Calls the host's showCanSend only when both the type and the date chooser are non-empty.
     * Nothing is called when either one is empty.
     */
    private void enableSendIfFilled() {

        if (!TextUtils.isEmpty(tvTypeReimburseApproveSendMoneyChoose.getText().toString()) && !TextUtils.isEmpty(tvTimeReimburseApproveSendMoneyChoose.getText().toString())) {
            ((ReimburseApproveActivity) getContext()).showCanSend();
        }
    }

    /**
     * Receive counterpart of setSendType.
     */
    public void setReceiveType(String type) {
        tvTypeReimburseApproveReceiveMoneyChoose.setText(type);
        enableReceiveIfFilled();
    }

    /**
     * Receive counterpart: when both choosers are non-empty, showCanReceive is called.
     */
    private void enableReceiveIfFilled() {

        if (!TextUtils.isEmpty(tvTypeReimburseApproveReceiveMoneyChoose.getText().toString()) && !TextUtils.isEmpty(tvTimeReimburseApproveReceiveMoneyChoose.getText().toString())) {
            ((ReimburseApproveActivity) getContext()).showCanReceive();
        }
    }


    public List<CostDetailInfo> getCostDetail() {
        return costDetail;
    }

    /**
     * Index of the cost row whose chooser was tapped last. It only has meaning after such a tap.
     */
    private int currentIndex;

    /**
     * A successful fund-type result updates the row text and the cost item's category name and id.
     * Anything else, including a cancelled fund-type choice, goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_FUND_TYPE && resultCode == Activity.RESULT_OK) {
            // fundType is a serialized Relevance placed in the result under the key fundType.
            Relevance fundType = (Relevance) data.getSerializableExtra("fundType");
            ((TextView) viewList.get(currentIndex).findViewById(R.id.tv_type_choose_reimburse_approve_detail)).setText(fundType.getName());
            // Writing into costDetail is what the host later reads back through getNewFundTypes.
            costDetail.get(currentIndex).setCostCategory(fundType.getName());
            costDetail.get(currentIndex).setCostCategoryId(fundType.getId());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
