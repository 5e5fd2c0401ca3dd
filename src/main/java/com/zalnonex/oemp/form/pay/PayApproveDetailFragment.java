/*
 * Shows the detail page of a payment form: amount, payee and bank details, copies, workflow,
 * related items and attachments. It also collects a pay date and pay type before payment can
 * proceed. initView finds the plain views and initData then attaches adapters and listeners to
 * them, so initView must run first; the relevance views are bound by ButterKnife in onCreateView
 * and released in onDestroyView. Callers push data in through showFormInfo and the show* methods
 * and read results back through the get* methods. Whenever date and type are both filled,
 * showCanToPay is called on the host, which every cast requires to be a PayApproveActivity.
 */
package com.zalnonex.oemp.form.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveFragment;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.PayApproveBean;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.constant.ApproveType;
import com.zalnonex.oemp.form.ApproveAttachmentsAdapter;
import com.zalnonex.oemp.form.ApproveGalleryAdapter;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.ApproveWorkflowAdapter;
import com.zalnonex.oemp.form.DetailCopyAdapter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.choose.fundtype.ChooseFundTypeActivity;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.webview.WebViewActivity;

import droidninja.filepicker.FilePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PayApproveDetailFragment extends BaseApproveFragment implements View.OnClickListener {

    ImageView ivStatus;
    private View copy;
    TextView tvCode;
    TextView tvCompany;
    TextView tvDepart;
    TextView tvExpenseType;
    LinearLayout llTypeExpense;
    TextView tvExpenseTypeChoose;
    LinearLayout llTypeExpenseChoose;
    TextView tvExpensePurpose;
    TextView tvSketch;
    LinearLayout llSketch;
    TextView tvMoneyNumber;
    TextView tvMoneyType;
    TextView tvMoneyDate;
    ViewGroup llReceiver;
    ViewGroup llBank;
    ViewGroup llCardNumber;
    ViewGroup llRemark;
    TextView tvReceiver;
    TextView tvBank;
    TextView tvCardNumber;
    TextView tvRemark;
    GridView gv_pics;
    ImageView iv_more;
    ViewGroup llPics;
    RecyclerView rvFiles;
    ViewGroup llFiles;
    TextView tvApprovalDetailCopyExpand;
    ImageView ivApprovalDetailCopyExpand;
    RelativeLayout layoutApprovalCopyExpand;
    RecyclerView rvProcess;
    MatchGridView gvApprovalDetailCopy;
    @BindView(R.id.ll_relevance_reimburse_approve)
    LinearLayout llRelevanceReimburseApprove;
    @BindView(R.id.ll_project_reimburse_approve)
    LinearLayout llProjectReimburseApprove;
    @BindView(R.id.tv_project_reimburse_apporve)
    TextView tvProjectReimburseApprove;
    @BindView(R.id.ll_contract_reimburse_approve)
    LinearLayout llContractReimburseApprove;
    @BindView(R.id.tv_contract_reimburse_apporve)
    LinearLayout tvContractReimburseApprove;
    @BindView(R.id.ll_task_reimburse_approve)
    LinearLayout llTaskReimburseApprove;
    @BindView(R.id.tv_task_reimburse_apporve)
    TextView tvTaskReimburseApprove;
    @BindView(R.id.ll_supplier_reimburse_approve)
    LinearLayout llSupplierReimburseApprove;
    @BindView(R.id.ll_approve_reimburse_approve)
    LinearLayout llApproveReimburseApprove;
    @BindView(R.id.tv_supplier_reimburse_apporve)
    TextView tvSupplierReimburseApprove;
    @BindView(R.id.tv_approve_reimburse_apporve)
    LinearLayout tvApproveReimburseApporve;
    CardView cvPayCheck;
    TextView tvNumber;
    TextView tvCapital;
    TextView tvPayTime;
    TextView tvPayType;
    TextView tvDoneTime;
    TextView tvDoneType;
    ViewGroup llTicket;
    GridView gvTicketPics;
    TextView tvTicketAddFile;
    RecyclerView rvTicketFiles;
    TextView tvPayFormCapital;
    TextView tvTimeTitle;
    TextView tvTypeTitle;
    ApproveWorkflowAdapter workflowAdapter;
    DetailCopyAdapter copyAdapter;
    ApproveGalleryAdapter galleryAdapter;
    PayFormTicketImageAdapter galleryAdapterSupply;
    ApproveAttachmentsAdapter filesAdapter;
    PayApproveFilesAdapter filesAdapterSupply;
    /**
     * Image paths from the last non-empty showGallery call; handed to the full gallery screen when
     * the more button is tapped.
     */
    ArrayList<String> galleryPath;
    Unbinder unbinder;
    /**
     * Payment amount as the raw string from getPaySum; it is shown with a currency suffix and also
     * passed through FormUtils.digitUppercase.
     */
    String payNumber;
    /**
     * Request code for the fund type chooser; onActivityResult handles only results carrying this
     * code and passes every other one to the superclass.
     */
    int CHOOSE_FUND_TYPE = 2004;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets Aria deliver download results to the @Download-annotated methods below;
        // onDestroy undoes this registration.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    /**
     * Shows a toast with the path the finished download was saved to.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        Toast.makeText(getContext(), "保存至：" + task.getDownloadPath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a fixed failure toast; neither the task nor its error is inspected.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        showToast("下载失败 ");
    }

    @Override
    protected int getContentViewId() {
        // Layout id handed to the base class; every id looked up in initView and in the @BindView
        // fields is expected to exist in it.
        return R.layout.fragment_approve_payform_detail;
    }

    /**
     * Only looks up views. Listeners and adapters are attached later in initData, which relies on
     * every field found here being non-null.
     */
    @Override
    protected void initView(View view) {
        ivStatus = view.findViewById(R.id.iv_status_approval_payform);
        copy = view.findViewById(R.id.cv_approval_detail_copy);
        tvCode = view.findViewById(R.id.tv_number_approve_payform);
        tvCompany = view.findViewById(R.id.tv_company_approve_payform);
        tvDepart = view.findViewById(R.id.tv_depart_approve_payform);
        tvExpenseType = view.findViewById(R.id.tv_type_expense_approve_payform);
        tvExpensePurpose = view.findViewById(R.id.tv_purpose_expense_approve_payform);
        tvSketch = view.findViewById(R.id.tv_sketch_approve_payform);
        llSketch = view.findViewById(R.id.ll_sketch_pay_form);
        llTypeExpense = view.findViewById(R.id.ll_type_expense_approve_pay);
        llTypeExpenseChoose = view.findViewById(R.id.ll_choose_type_expense_approve_pay);
        tvExpenseTypeChoose = view.findViewById(R.id.tv_choose_type_expense_approve_pay);
        tvMoneyNumber = view.findViewById(R.id.tv_number_money_approve_payform);
        tvMoneyType = view.findViewById(R.id.tv_type_money_approve_payform);
        tvMoneyDate = view.findViewById(R.id.tv_date_money_approve_payform);
        llReceiver = view.findViewById(R.id.ll_receiver_approve_payform);
        llBank = view.findViewById(R.id.ll_bank_approve_payform);
        llCardNumber = view.findViewById(R.id.ll_number_card_approve_payform);
        llRemark = view.findViewById(R.id.ll_remark_approve_payform);
        tvReceiver = view.findViewById(R.id.tv_receiver_approve_payform);
        tvBank = view.findViewById(R.id.tv_bank_approve_payform);
        tvCardNumber = view.findViewById(R.id.tv_number_card_approve_payform);
        tvRemark = view.findViewById(R.id.tv_remark_approve_payform);
        gv_pics = view.findViewById(R.id.gv_pics_approval_payform);
        iv_more = view.findViewById(R.id.iv_morepics_approve_payform);
        llPics = view.findViewById(R.id.ll_pics_approve_payform);
        rvFiles = view.findViewById(R.id.rv_annex_approve_payform);
        llFiles = view.findViewById(R.id.ll_files_approve_payform);
        tvApprovalDetailCopyExpand = view.findViewById(R.id.tv_approval_detail_copy_expand);
        ivApprovalDetailCopyExpand = view.findViewById(R.id.iv_approval_detail_copy_expand);
        layoutApprovalCopyExpand = view.findViewById(R.id.layout_approval_copy_expand);
        gvApprovalDetailCopy = view.findViewById(R.id.gv_approval_detail_copy);
        rvProcess = view.findViewById(R.id.rv_approval_detail_process);
        cvPayCheck = view.findViewById(R.id.cv_payfor_approve_payform);
        tvNumber = view.findViewById(R.id.tv_number_payfor_approve_payform);
        tvCapital = view.findViewById(R.id.tv_bigtype_payfor_approve_payform);
        tvPayTime = view.findViewById(R.id.fstv_payfor_time_approve_payform);
        tvPayType = view.findViewById(R.id.fstv_payfor_type_approve_payform);
        llTicket = view.findViewById(R.id.ll_ticket_approve_payform);
        gvTicketPics = view.findViewById(R.id.mgv_pics_ticket_approve_payform);
        tvTicketAddFile = view.findViewById(R.id.tv_add_file_ticket_approve_payform);
        rvTicketFiles = view.findViewById(R.id.rv_files_ticket_approve_payform);
        tvDoneTime = view.findViewById(R.id.tv_time_done_payfor_approve_payform);
        tvDoneType = view.findViewById(R.id.tv_type_done_payfor_approve_payform);
        tvPayFormCapital = view.findViewById(R.id.tv_number_money_approve_payform_capital);
        tvTimeTitle = view.findViewById(R.id.fftv_time_payfor_approve_payform);
        tvTypeTitle = view.findViewById(R.id.fftv_type_payfor_approve_payform);
    }

    @Override
    protected void initData() {
        // The pay date and pay type fields act as buttons, and both are routed through onClick.
        tvPayTime.setOnClickListener(this);
        tvPayType.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // Adapters are created once here and kept in fields. The show* methods later only fill
        // them and call notifyDataSetChanged, so they must not be called before initData.
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        workflowAdapter = new ApproveWorkflowAdapter(getContext());
        rvProcess.setAdapter(workflowAdapter);

        layoutApprovalCopyExpand.setOnClickListener(this);
        copyAdapter = new DetailCopyAdapter(getActivity());
        gvApprovalDetailCopy.setAdapter(copyAdapter);

        galleryAdapter = new ApproveGalleryAdapter(getActivity());
        gv_pics.setAdapter(galleryAdapter);

        rvFiles.setLayoutManager(new LinearLayoutManager(getActivity()));
        filesAdapter = new ApproveAttachmentsAdapter(getActivity());
        rvFiles.setAdapter(filesAdapter);
        // Ticket pictures and files use their own adapters, separate from the read-only gallery
        // and attachments above; getAllPics and getFileAll read from these two.
        galleryAdapterSupply = new PayFormTicketImageAdapter(getActivity());
        gvTicketPics.setAdapter(galleryAdapterSupply);
        rvTicketFiles.setLayoutManager(new LinearLayoutManager(getActivity()));
        filesAdapterSupply = new PayApproveFilesAdapter(getActivity());
        rvTicketFiles.setAdapter(filesAdapterSupply);
        tvTicketAddFile.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.fstv_payfor_time_approve_payform:
                // The picker writes the chosen day into tvPayTime, and getPayDate reads the pay
                // date back from that view.
                FormPickDatePopup formPickDatePopup = new FormPickDatePopup(getActivity(), "选择打款日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date pickerDate) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String date = format.format(pickerDate);
                        tvPayTime.setText(date);

                        // Checked after every new date, so the host is told once both date and
                        // type are filled, whichever of the two was picked last.
                        if (canToPay()) {
                            ((PayApproveActivity) getActivity()).showCanToPay();
                        }
                    }
                });
                formPickDatePopup.showPopupWindow();
                break;
            // Nothing is written into the fragment here; setPayType and setSendType are the
            // methods that put a chosen type into tvPayType.
            case R.id.fstv_payfor_type_approve_payform:
                ((PayApproveActivity) getContext()).presenter.getPayType();
                break;
            // The more button is only visible after showGallery got more than three paths, so
            // galleryPath is already set whenever it can be tapped.
            case R.id.iv_morepics_approve_payform:
                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                intent.putStringArrayListExtra("gallery", galleryPath);
                startActivity(intent);
                break;
            case R.id.layout_approval_copy_expand:
                // The label names the action the next tap will take, so it is chosen from the
                // current state before the state flips. An expanded list gets the expand label and
                // icon; a collapsed one gets the collapse label and icon.
                if (copyAdapter.isExpand()) {
                    tvApprovalDetailCopyExpand.setText("展开");
                    ivApprovalDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_spread));
                } else {
                    tvApprovalDetailCopyExpand.setText("收起");
                    ivApprovalDetailCopyExpand.setBackground(getActivity().getDrawable(R.mipmap.app_icon_copy_retract));
                }
                // Flipping after the text update keeps label and state consistent, and
                // notifyDataSetChanged redraws the grid with the new state.
                copyAdapter.setExpand(!copyAdapter.isExpand());
                copyAdapter.notifyDataSetChanged();
                break;
            // The file picker allows up to 99 files. It is started from the activity, so the result
            // goes to PayApproveActivity.onActivityResult, not to onActivityResult below.
            case R.id.tv_add_file_ticket_approve_payform:
                // Without an attached activity there is nothing to start the picker from, so the
                // tap is dropped.
                if (getActivity() == null) {
                    return;
                }
                FilePickerBuilder.getInstance()
                        .setMaxCount(99)
                        .pickFile(getActivity(), PayApproveActivity.CHOOSE_FILES);
                break;
        }
    }

    /**
     * Fills the whole form from one DataBean. Optional rows are only ever made visible here, never
     * hidden. Relevance entries are appended as new child views, so each call adds to what earlier
     * calls left rather than replacing it.
     */
    public void showFormInfo(PayApproveBean.DataBean info) {

        // commonId, urgeCount, tvUrge and tvAlreadyUrge are not declared here and come from
        // BaseApproveFragment.
        this.commonId = info.getCommonId();
        this.payNumber = info.getPaySum();
        // When getReplenish is true, the ticket section is shown and the host's showTicketView is
        // called.
        if (info.getReplenish()) {
            llTicket.setVisibility(View.VISIBLE);
            ((PayApproveActivity) getActivity()).showTicketView();
        }

        // The pay card amount and the amount row further down come from the same paySum string;
        // for example, a paySum of 100 is shown as 100 followed by the currency suffix in both
        // places.
        tvNumber.setText(payNumber + "元");
        tvCapital.setText(FormUtils.digitUppercase("" + payNumber));
        if (!TextUtils.isEmpty(info.getHurry())) {
            // parseInt throws NumberFormatException if the hurry value is non-empty but not an
            // integer.
            urgeCount = Integer.parseInt(info.getHurry());
        }
        // The urge button appears only when both conditions hold: the form is in the same
        // in-approval state used in the status switch below, and the user id stored in the
        // personal preferences equals the requester's. The already-urged count also needs a
        // non-empty hurry value.
        if ("审批中".equals(info.getState()) && SPUtils.getInstance("personal").getString("userId").equals(info.getRequesterUserId())) {
            tvUrge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getHurry())) {
                tvAlreadyUrge.setText("已催" + info.getHurry() + "次");
                tvAlreadyUrge.setVisibility(View.VISIBLE);
            }
        }

        tvCode.setText(info.getCode());
        tvCompany.setText(info.getExpenseCompany());
        tvDepart.setText(info.getExpenseDepartment());
        // Audit mode swaps the read-only fund type row for a tappable one that opens
        // ChooseFundTypeActivity. The choice returns through onActivityResult under
        // CHOOSE_FUND_TYPE.
        if (info.isAudit()) {
            llTypeExpense.setVisibility(View.GONE);
            llTypeExpenseChoose.setVisibility(View.VISIBLE);
            tvExpenseTypeChoose.setText(info.getFundType());
            tvExpenseTypeChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChooseFundTypeActivity.class);
                    startActivityForResult(intent, CHOOSE_FUND_TYPE);
                }
            });
        } else {
            this.tvExpenseType.setText(info.getFundType());
        }
        tvExpensePurpose.setText(info.getFundUseContent());
        tvMoneyNumber.setText(info.getPaySum() + "元");
        tvPayFormCapital.setText("(大写：" + FormUtils.digitUppercase(info.getPaySum()) + ")");
        tvMoneyType.setText(info.getPayType());
        tvMoneyDate.setText(info.getPayDate());

        // The payee, bank, card number, remark and sketch rows each appear only when their value
        // is non-empty.
        if (!TextUtils.isEmpty(info.getGatheringCompany())) {
            tvReceiver.setText(info.getGatheringCompany());
            llReceiver.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(info.getOpeningBank())) {
            tvBank.setText(info.getOpeningBank());
            llBank.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(info.getCardNumber())) {
            tvCardNumber.setText(info.getCardNumber());
            llCardNumber.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(info.getRemark())) {
            tvRemark.setText(info.getRemark());
            llRemark.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(info.getSketch())) {
            tvSketch.setText(info.getSketch());
            llSketch.setVisibility(View.VISIBLE);
        }
        // A null or empty copy list hides the whole copy card instead of leaving an empty grid.
        List<User> carbonCopyList = info.getCarbonCopyList();
        if (carbonCopyList != null && carbonCopyList.size() > 0) {
            copyAdapter.setData(carbonCopyList);
            copyAdapter.notifyDataSetChanged();
        } else {
            copy.setVisibility(View.GONE);
        }
        // A non-empty remit type shows the pay card in read-only form. The date and type pickers
        // are hidden, and the recorded time and method appear in their place, the same switch that
        // showTaPayDone makes.
        if (!TextUtils.isEmpty(info.getRemitType())) {
            cvPayCheck.setVisibility(View.VISIBLE);
            tvPayTime.setVisibility(View.GONE);
            tvPayType.setVisibility(View.GONE);
            tvTimeTitle.setText("打款时间");
            tvTypeTitle.setText("打款方式");
            tvDoneType.setVisibility(View.VISIBLE);
            tvDoneTime.setVisibility(View.VISIBLE);
            tvDoneTime.setText(info.getPayTime());
            tvDoneType.setText(info.getRemitType());
        }
        //供应商
        if (info.getSupplier() != null && !TextUtils.isEmpty(info.getSupplier().getId())) {
            // Supplier, project and task each need a non-null object with a non-empty id. Any one
            // of them, or a non-empty approval or contract list, makes the shared relevance
            // container visible.
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llSupplierReimburseApprove.setVisibility(View.VISIBLE);
            tvSupplierReimburseApprove.setText(info.getSupplier().getName());
        }
        //关联项目
        if (info.getRelevanceProject() != null && !TextUtils.isEmpty(info.getRelevanceProject().getId())) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llProjectReimburseApprove.setVisibility(View.VISIBLE);
            tvProjectReimburseApprove.setText(info.getRelevanceProject().getName());
        }
        //关联任务
        if (info.getRelevanceTask() != null && !TextUtils.isEmpty(info.getRelevanceTask().getId())) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llTaskReimburseApprove.setVisibility(View.VISIBLE);
            tvTaskReimburseApprove.setText(info.getRelevanceTask().getName());
        }
        //关联审批
        List<Relevance> approveInfo = info.getRelevanceApproval();
        // getRelevanceApproval and getRelevanceContract must return non-null lists, since size is
        // read without a null check.
        if (approveInfo.size() > 0) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llApproveReimburseApprove.setVisibility(View.VISIBLE);
            for (int i = 0; i < approveInfo.size(); i++) {
                TextView tvRelevance = new TextView(getContext());
                // Each label is the name and code joined by a hyphen; for example, name A and code
                // 12 give A-12.
                tvRelevance.setText(approveInfo.get(i).getName() + "-" + approveInfo.get(i).getCode());
                tvRelevance.setTextColor(Color.parseColor("#4C88FF"));
                tvRelevance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // A final copy of the element lets the anonymous listener capture the entry of
                // this iteration.
                final Relevance finalApproveInfo = approveInfo.get(i);
                tvRelevance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ApproveType.getType picks the detail screen from the approval's name
                        // together with a fixed state string. A null result means no screen
                        // matches, and the tap does nothing.
                        Intent intent = ApproveType.getType(getActivity(), finalApproveInfo.getName(), "已通过");
                        if (intent != null) {
                            intent.putExtra("formId", finalApproveInfo.getApplicationId());
                            startActivity(intent);
                        }
                    }
                });
                // Entries are appended as child views of this container in list order.
                tvApproveReimburseApporve.addView(tvRelevance);
            }
        }
        //关联合同
        List<Relevance> contractInfo = info.getRelevanceContract();
        if (contractInfo.size() > 0) {
            llRelevanceReimburseApprove.setVisibility(View.VISIBLE);
            llContractReimburseApprove.setVisibility(View.VISIBLE);
            for (int i = 0; i < contractInfo.size(); i++) {
                TextView tvRelevance = new TextView(getContext());
                tvRelevance.setText(contractInfo.get(i).getName());
                tvRelevance.setTextColor(Color.parseColor("#4C88FF"));
                tvRelevance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                final Relevance finalContractInfo = contractInfo.get(i);
                tvRelevance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A contract opens as a web page loaded from the entry's url, under a
                        // fixed title.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "合同");
                        intent.putExtra("url", finalContractInfo.getUrl());
                        getActivity().startActivity(intent);
                    }
                });
                tvContractReimburseApprove.addView(tvRelevance);
            }
        }

        // Sets the stamp image for the five known states; any other state leaves the image as it
        // was. A null state throws NullPointerException, because a switch on a String dereferences
        // it.
        switch (info.getState()) {
            case "已通过":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_agree);
                break;
            case "审批中":
                ivStatus.setImageResource(R.mipmap.app_pic_stamp_examing);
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
    }

    /**
     * Five paths, for example, show the section and the more button, while two paths show the
     * section only. An empty list hides the section and leaves galleryPath unchanged.
     */
    public void showGallery(ArrayList<String> path) {
        if (path.size() > 0) {
            galleryPath = path;
            galleryAdapter.setData(path);
            galleryAdapter.notifyDataSetChanged();
            llPics.setVisibility(View.VISIBLE);
        } else {
            llPics.setVisibility(View.GONE);
        }
        if (path.size() > 3) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
    }

    /**
     * The attachments section is shown only for a non-empty list.
     */
    public void showFiles(ArrayList<Attachment> list) {
        if (list.size() > 0) {
            filesAdapter.setData(list);
            filesAdapter.notifyDataSetChanged();
            llFiles.setVisibility(View.VISIBLE);
        } else {
            llFiles.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the process list every time, even with an empty list, and changes no visibility.
     */
    public void showWorkflow(List<Workflow> list) {
        workflowAdapter.setData(list);
        workflowAdapter.notifyDataSetChanged();
    }

    /**
     * Visibility follows the adapter's total count after the add, not the size of info, so the
     * list stays visible for an empty info if the adapter already holds files.
     */
    public void showTicketFiles(List<FormUploadFile> info) {
        filesAdapterSupply.addData(info);
        filesAdapterSupply.notifyDataSetChanged();
        if (filesAdapterSupply.getData().size() > 0) {
            rvTicketFiles.setVisibility(View.VISIBLE);
        } else {
            rvTicketFiles.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same as showTicketFiles and feeds the same adapter.
     */
    public void showAddFiles(List<FormUploadFile> files) {
        filesAdapterSupply.addData(files);
        filesAdapterSupply.notifyDataSetChanged();
        if (filesAdapterSupply.getData().size() > 0) {
            rvTicketFiles.setVisibility(View.VISIBLE);
        } else {
            rvTicketFiles.setVisibility(View.GONE);
        }
    }


    /**
     * Passes FormUploadPicture objects to setData, while showAddPhotos passes plain path strings
     * to addData on the same adapter.
     */
    public void showTicketPhotos(ArrayList<FormUploadPicture> mData) {
        galleryAdapterSupply.setData(mData);
        galleryAdapterSupply.notifyDataSetChanged();
    }

    public void showAddPhotos(ArrayList<String> pics) {
        galleryAdapterSupply.addData(pics);
        galleryAdapterSupply.notifyDataSetChanged();
    }

    /**
     * Both the pay date text and the pay type text must be non-empty; the values are read from the
     * views, so any text shown there counts.
     */
    public boolean canToPay() {
        if (TextUtils.isEmpty(getPayDate())) return false;
        return !TextUtils.isEmpty(getPayType());
    }

    /**
     * Writes the chosen pay type and tells the host as soon as a pay date is also present.
     */
    public void setPayType(String payType) {
        tvPayType.setText(payType);
        if (canToPay()) {
            ((PayApproveActivity) getActivity()).showCanToPay();
        }
    }

    /**
     * Switches the pay card from its editable pickers to the recorded remit time and method, as
     * showFormInfo does for a form that already has a remit type.
     */
    public void showTaPayDone(ApprovePassInfo info) {
        tvDoneType.setText(info.getRemitType());
        tvDoneTime.setText(info.getPayTime());
        tvDoneType.setVisibility(View.VISIBLE);
        tvDoneTime.setVisibility(View.VISIBLE);
        tvPayType.setVisibility(View.GONE);
        tvPayTime.setVisibility(View.GONE);
    }

    /**
     * Only reveals the card; its content is whatever showFormInfo or the pickers left in it.
     */
    public void showPayView() {
        cvPayCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the pay type the cashier picked. An empty view yields "".
     */
    public String getPayType() {
        return tvPayType.getText().toString();
    }

    /**
     * Returns whatever text tvPayTime holds, which is the picker's formatted day once one has been
     * chosen.
     */
    public String getPayDate() {
        return tvPayTime.getText().toString();
    }

    /**
     * Has the same effect as setPayType.
     */
    public void setSendType(String payType) {
        tvPayType.setText(payType);
        if (canToPay()) {
            ((PayApproveActivity) getActivity()).showCanToPay();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTabTitle() {
        return "审批详情";
    }

    /**
     * Returns the list held by the ticket picture adapter; getFileAll does the same for the ticket
     * file adapter.
     */
    public List<FormUploadPicture> getAllPics() {
        return galleryAdapterSupply.getData();
    }

    public List<FormUploadFile> getFileAll() {
        return filesAdapterSupply.getData();
    }

    /**
     * Only an OK result from the fund type chooser is handled here; everything else, including a
     * cancelled fund type pick, goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_FUND_TYPE && resultCode == Activity.RESULT_OK) {
            // The chosen fund type arrives as a Relevance under the fundType extra. Its name
            // updates the row, and both name and id are posted on the default EventBus in a
            // FundTypeChangeEvent.
            Relevance fundType = (Relevance) data.getSerializableExtra("fundType");
            tvExpenseTypeChoose.setText(fundType.getName());
            FundTypeChangeEvent changeEvent = new FundTypeChangeEvent();
            changeEvent.setFundType(fundType.getName());
            changeEvent.setFundTypeId(fundType.getId());
            EventBus.getDefault().post(changeEvent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
