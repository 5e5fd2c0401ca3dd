/*
 * Drives the expense reimbursement form screen: a variable list of expense rows, a running total
 * shown both as digits and through FormUtils.digitUppercase, an optional borrow form to offset
 * against the total, and pictures, files, copy recipients and linked items. Choices made in other
 * screens come back through onActivityResult, matched against the request codes held in fields.
 * Rows are tracked in three parallel lists plus the container's child order, all indexed by each
 * row's view id, which deletion renumbers. On save or commit, obtionDetailInfo copies the screen
 * into the shared info object before it goes to the presenter. When a form id arrives in the
 * intent, showData refills the screen from the loaded form.
 */
package com.zalnonex.oemp.form.reimburse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.ExpenceCompanyBean;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.AddItemAdapter;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.CustomEditText;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.form.UploadFileAdapter;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.form.choose.approve.ChooseApproveActivity;
import com.zalnonex.oemp.form.choose.borrowoffset.BorrowListActivity;
import com.zalnonex.oemp.form.choose.borrowoffset.BorrowListBean;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.form.choose.fundtype.ChooseFundTypeActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectItemBean;
import com.zalnonex.oemp.form.choose.relevance.ChooseRelevanceActivity;
import com.zalnonex.oemp.form.pay.PayFormCompanyPopup;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.view.FormClickableTextView;
import com.zalnonex.oemp.view.FormFieldTextView;
import com.zalnonex.oemp.view.FormRelevanceView;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Its ReimburseFormView overrides fill the screen from loaded data and respond to a finished
 * commit, while the presenter field receives the user's load, commit and delete requests.
 */
public class ReimburseFormActivity extends BaseActivity implements ReimburseFormView {

    /**
     * Hold the linked approval forms and contracts. Their current data is passed to the matching
     * chooser, replaced wholesale by what the chooser returns, and read into info on save.
     */
    AddItemAdapter approveAdapter;
    AddItemAdapter contractAdapter;
    //顶部区域
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;

    //填写报销单

    @BindView(R.id.fstv_reimburse_choose_company)
    TextView tvReimburseChooseCompany;
    @BindView(R.id.fftv_reimburse_choose_department_title)
    TextView tvReimburseChooseDepartmentTitle;
    @BindView(R.id.fstv_reimburse_choose_department)
    TextView tvReimburseChooseDepartment;
    //报销明细
    @BindView(R.id.fctv_reimburse_unfold_relation)
    FormClickableTextView fctvReimburseUnfoldRelation;
    @BindView(R.id.ll_reimburse_expense_detail_container)
    LinearLayout llReimburseExpenseDetailContainer;
    @BindView(R.id.fctv_reimburse_expense_detail_newlyadd)
    TextView fctvReimburseExpenseDetailNewlyadd;
    /**
     * Found by id in initView rather than bound, so the binder's unbind does not clear it.
     */
    EditText etSketch;
    @BindView(R.id.tv_reimburse_expense_number_forall)
    TextView tvReimburseExpenseNumberForall;
    @BindView(R.id.tv_reimburse_expense_number_forall_chinese)
    TextView tvReimburseExpenseNumberForallChinese;
    //借款抵消
    @BindView(R.id.switch_reimburse_offset_forborrow)
    Switch switchReimburseOffsetForborrow;
    /**
     * The borrow-offset section, also found by hand; it is shown only while the offset switch is
     * on.
     */
    View offset;
    //添加附件
    @BindView(R.id.mgv_reimburse_pics_add)
    GridView mgvReimbursePicsAdd;
    @BindView(R.id.rv_reimburse_attchment_add)
    RecyclerView rvReimburseAttchmentAdd;
    @BindView(R.id.tv_reimburse_attachment_toadd)
    TextView tvReimburseAttachmentToadd;

    //处理流程组头部区域
    @BindView(R.id.urv_reimburse_process)
    RecyclerView rvReimburseProcess;
    @BindView(R.id.cv_process_approve_payform)
    CardView cvProcessApprovePayform;

    //抄送人
    @BindView(R.id.tv_reimburse_copyer_title)
    TextView tvReimburseCopyerTitle;
    @BindView(R.id.gv_reimburse_copyer)
    GridView gvReimburseCopyer;
    @BindView(R.id.cv_reimburse_copy)
    CardView cvReimburseCopy;
    //提交
    @BindView(R.id.btn_reimburse_commit)
    Button btnReimburseCommit;

    @BindView(R.id.cv_linked_common)
    CardView cvLinkedCommon;

    //展开和收起关联事项
    @BindView(R.id.expandable_form_common_linked)
    ExpandableLayout expandableFormCommenRelated;

    @BindView(R.id.tv_reimburse_offset_order)
    TextView tvReimburseOffsetOrder;
    @BindView(R.id.tv_reimburse_offset_number_borrow)
    TextView tvReimburseOffsetNumberBorrow;
    @BindView(R.id.tv_reimburse_offset_date)
    TextView tvReimburseOffsetDate;
    @BindView(R.id.tv_reimburse_offset_type)
    TextView tvReimburseOffsetType;
    @BindView(R.id.tv_reimburse_offset_number)
    TextView tvReimburseOffsetNumber;
    @BindView(R.id.tv_reimburse_offset_number_receivable)
    TextView tvReimburseOffsetNumberReceivable;

    @BindView(R.id.tv_form_common_supplier_title)
    FormFieldTextView tvFormCommonSupplierTitle;
    @BindView(R.id.tv_form_common_supplier)
    FormRelevanceView tvFormCommonSupplier;
    @BindView(R.id.tv_form_common_project)
    FormRelevanceView tvFormCommonProject;
    @BindView(R.id.tv_form_common_contract)
    FormFieldTextView tvFormCommonContract;
    @BindView(R.id.rv_form_common_contract)
    RecyclerView rvFormCommonContract;
    @BindView(R.id.tv_form_common_task)
    FormRelevanceView tvFormCommonTask;
    @BindView(R.id.rv_form_common_approve)
    RecyclerView rvFormCommonApprove;
    @BindView(R.id.tv_form_common_collapse)
    FormClickableTextView tvFormCommonCollapse;

    /**
     * Built in initToolbarMore; changeToolbarMore(false) reads its first item, so the popup must
     * exist before that call.
     */
    FormToolbarMorePopup toolbarMorePopup;
    ReimburseFormPresenter presenter;
    /**
     * Request codes for startActivityForResult. onActivityResult compares against these and also
     * against the literal 500 for the copy-people result; in this class CHOOSE_PICS and 500 are
     * only compared against.
     */
    int CHOOSE_DEPARTMENT = 3001;
    int CHOOSE_FUND_TYPE = 3002;
    int CHOOSE_PICS = 200;
    int CHOOSE_FILES = 3004;
    int CHOOSE_BORROW_OFFSET = 3005;
    int CHOOSE_RELEVANCE_PROJECT = 3006;
    int CHOOSE_RELEVANCE_TASK = 3007;
    int CHOOSE_RELEVANCE_APPROVE = 3008;
    int CHOOSE_RELEVANCE_SUPPLIER = 3009;
    int CHOOSE_RELEVANCE_CONTRACT = 3010;
    FormWorkflowAdapter workflowAdapter;
    CarbonCopyAdapter copyAdapter;
    UploadImageAdapter uploadImageAdapter;
    UploadFileAdapter filesAdapter;
    /**
     * Starts at -1 so the first addExpenseDetail produces index 0; add increments it and delete
     * decrements it, so it stays at the row count minus one.
     */
    int expenseCount = -1;//最后一个费用明细条目的下标
    /**
     * infoList, viewList and holderList run in parallel: index i in each belongs to the row whose
     * view id is i. infoList is filled from holderList only when obtionDetailInfo runs.
     */
    List<CostDetailInfo> infoList = new ArrayList<>();
    /**
     * A single request object reused across saves and commits; obtionDetailInfo overwrites its
     * fields before each one.
     */
    ReimburseFormInfo info = new ReimburseFormInfo();
    /**
     * Index of the row whose cost-type chooser was opened last, so the CHOOSE_FUND_TYPE result is
     * written to that row.
     */
    int detailIndex = 0;
    ArrayList<String> cameraPicList = new ArrayList<>();
    /**
     * Reassigned to the file adapter's list after files are picked.
     */
    List<FormUploadFile> uploadFiles = new ArrayList<>();
    Unbinder bind;
    /**
     * The borrow link loaded by showData.
     */
    BorMoneyObjBean borMoneyObj;
    private ChooseProjectItemBean project;
    /**
     * Empty when no borrow form is linked. The switch listener and the total-amount watcher branch
     * on this; it is set from a picked or loaded borrow form, with a null id stored as "".
     */
    String borrowId = "";
    List<View> viewList = new ArrayList<>();
    List<ViewHolder> holderList = new ArrayList<ViewHolder>();
    /**
     * Empty for a new form, otherwise the id from the intent, later replaced by the id in the
     * loaded data.
     */
    String formId;
    String expenseCompanyId;//费用主体id
    String expenseDepartmentId;//报销部门id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unbinds after the base class has finished. bind is set in initView, and a second unbind on
     * the same binding would throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reimburse;
    }

    @Override
    protected void initPresenter() {
        presenter = new ReimburseFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * ButterKnife.bind has to run first, because the lines below use bound fields such as
     * gvReimburseCopyer.
     */
    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();
        offset = findViewById(R.id.reimburse_offset);
        etSketch = (EditText) findViewById(R.id.et_sketch_reimburse_expense);
        gvReimburseCopyer.setNumColumns(5);
        copyAdapter = new CarbonCopyAdapter(this);
        gvReimburseCopyer.setAdapter(copyAdapter);
    }

    /**
     * Order matters here. The first expense row is added before any data is loaded, so showData
     * can fill that row instead of adding one. initToolbarMore must run before
     * changeToolbarMore(false), which reads the popup's first item.
     */
    @Override
    protected void initData() {
        tvToolbarTitle.setText("费用报销单");

        tvToolbarOperation.setVisibility(View.VISIBLE);
        // This label is replaced by changeToolbarMore(false) below with the popup's first item
        // title and listener.
        tvToolbarOperation.setText("存草稿");


        addExpenseDetail();

        // Turning the switch on shows the offset section; turning it off only hides it and leaves
        // the linked borrow data and borrowId untouched.
        switchReimburseOffsetForborrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    offset.setVisibility(View.VISIBLE);
                    //无借款单关联时改为暂未录入
                    if (TextUtils.isEmpty(borrowId)) {
                        // Placeholders are written only when no borrow is linked, so a linked
                        // borrow keeps its shown values when the switch is toggled.
                        tvReimburseOffsetNumberBorrow.setText("暂未录入");
                        tvReimburseOffsetDate.setText("暂未录入");
                        tvReimburseOffsetType.setText("暂未录入");
                    }

                } else {
                    offset.setVisibility(View.GONE);
                }

            }
        });
        // Keeps the offset section in step with the total. The offset amount mirrors the total,
        // and with a linked borrow the receivable is |total − borrowed|; for example, a total of
        // 320 against 500 borrowed gives 180. Without a linked borrow, the receivable simply
        // equals the total.
        tvReimburseExpenseNumberForall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvReimburseOffsetNumber.setText(charSequence.toString());
                if (!TextUtils.isEmpty(borrowId)) {
                    // An empty borrowed text counts as 0.
                    double borrow = !TextUtils.isEmpty(tvReimburseOffsetNumberBorrow.getText().toString()) ? Double.parseDouble(tvReimburseOffsetNumberBorrow.getText().toString()) : 0;
                    // Reads the TextView itself, which already holds the new text that
                    // charSequence carries, since onTextChanged runs after the replacement.
                    double getPay = !TextUtils.isEmpty(charSequence.toString()) ? Double.parseDouble(tvReimburseExpenseNumberForall.getText().toString()) : 0;
                    // BigDecimal.valueOf goes through each double's shortest string, so 0.3 − 0.1
                    // comes out as exactly 0.2 rather than 0.19999999999999998.
                    BigDecimal v = BigDecimal.valueOf(getPay).subtract(BigDecimal.valueOf(borrow));
                    // Only the magnitude is shown; abs drops the sign that says which side owes
                    // the difference.
                    tvReimburseOffsetNumberReceivable.setText(v.abs().toPlainString());
                } else {
                    tvReimburseOffsetNumberReceivable.setText(tvReimburseExpenseNumberForall.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initToolbarMore();
        changeToolbarMore(false);

        // The adapters for the process list, pictures and files are created before getData is
        // called below.
        workflowAdapter = new FormWorkflowAdapter(this);
        rvReimburseProcess.setLayoutManager(new LinearLayoutManager(this));
        rvReimburseProcess.setAdapter(workflowAdapter);

        uploadImageAdapter = new UploadImageAdapter(this);
        mgvReimbursePicsAdd.setAdapter(uploadImageAdapter);
        mgvReimbursePicsAdd.setNumColumns(3);

        rvReimburseAttchmentAdd.setLayoutManager(new LinearLayoutManager(this));
        filesAdapter = new UploadFileAdapter(this);
        rvReimburseAttchmentAdd.setAdapter(filesAdapter);

        // A non-empty formId loads the saved form and swaps the single draft button for the
        // more-menu, which also offers delete.
        formId = getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)) {
            presenter.getData(formId);
            changeToolbarMore(true);
        } else
            formId = "";


        // Each add-click passes the adapter's current picks to the chooser, so the chooser can
        // start from them; the result replaces the whole list in onActivityResult.
        approveAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReimburseFormActivity.this, ChooseApproveActivity.class);
                intent.putExtra("chooseApprove", new ArrayList<>(approveAdapter.getData()));
                startActivityForResult(intent, CHOOSE_RELEVANCE_APPROVE);
            }
        });
        rvFormCommonApprove.setLayoutManager(new LinearLayoutManager(this));
        rvFormCommonApprove.setAdapter(approveAdapter);
        contractAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReimburseFormActivity.this, ChooseContractActivity.class);

                intent.putExtra("chooseContract", new ArrayList<>(contractAdapter.getData()));
                startActivityForResult(intent, CHOOSE_RELEVANCE_CONTRACT);
            }

        });
        rvFormCommonContract.setLayoutManager(new LinearLayoutManager(this));
        rvFormCommonContract.setAdapter(contractAdapter);

        // Recipients for the copy grid; showDafaultCopyer fills it and reveals its card.
        presenter.getDefaultCopyer();
    }


    /**
     * Opens the shared relevance chooser. The type extra selects what it lists, and the pick comes
     * back as relevanceItem under the given request code.
     */
    private void relevanceItem(String type, int requestCode) {
        Intent intent = new Intent(this, ChooseRelevanceActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The save item runs the same collect-then-commit as the commit button, but with the last
     * commit argument true. Delete goes straight to the presenter without collecting anything.
     */
    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obtionDetailInfo();
                presenter.commit(info, uploadImageAdapter.getData(), filesAdapter.getData(), true);
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                presenter.delete();
            }
        });
    }

    /**
     * A single handler for every clickable bound view; each id in the annotation has a case in the
     * switch below.
     */
    @OnClick({R.id.btn_reimburse_commit, R.id.tv_reimburse_attachment_toadd, R.id.fstv_reimburse_choose_department,
            R.id.iv_toolbar_back, R.id.iv_toolbar_more, R.id.fctv_reimburse_unfold_relation, R.id.fctv_reimburse_expense_detail_newlyadd,
            R.id.tv_reimburse_offset_order, R.id.fstv_reimburse_choose_company, R.id.tv_form_common_project, R.id.tv_form_common_supplier,
            R.id.tv_form_common_task, R.id.tv_form_common_collapse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            //选择公司主体和部门
            case R.id.fstv_reimburse_choose_company:
                // Asks the presenter for the companies; showExpenseCompanyPop lists them for
                // picking.
                presenter.getExpenseCompany();
                break;
            case R.id.fstv_reimburse_choose_department:
                Intent intent1 = new Intent(this, ChooseDepartmentActivity.class);
                // expenseCompanyId stays null until a company is picked or a saved form is loaded,
                // and the department chooser receives it as it is.
                intent1.putExtra("companyId", expenseCompanyId);
                startActivityForResult(intent1, CHOOSE_DEPARTMENT);
                break;
            //展开或者收起关联事项
            case R.id.fctv_reimburse_unfold_relation:

                // Both the unfold label and the collapse link toggle the same layout, so either
                // one closes what the other opened.
                expandRelevanceLayout();
                break;
            case R.id.tv_form_common_collapse:
                expandRelevanceLayout();
                break;
            //添加新的明细条目
            case R.id.fctv_reimburse_expense_detail_newlyadd:
                addExpenseDetail();
                // A new row is empty, so the form cannot be complete; commit stays disabled until
                // a watcher on the new row finds every field filled.
                btnReimburseCommit.setEnabled(false);
                break;
            case R.id.tv_form_common_project:
                Intent projectIntent = new Intent(this, ChooseProjectActivity.class);
                projectIntent.putExtra("projectId", "all");
                projectIntent.putExtra("projectTaskGroupId", "finance");
                startActivityForResult(projectIntent, CHOOSE_RELEVANCE_PROJECT);
                break;

            case R.id.btn_reimburse_commit:

                // Collecting comes first, because info still holds the values from the previous
                // save until obtionDetailInfo copies the current screen into it.
                obtionDetailInfo();
                presenter.commit(info, uploadImageAdapter.getData(), filesAdapter.getData(), false);
                break;
            case R.id.tv_reimburse_offset_order:

                startActivityForResult(new Intent(ReimburseFormActivity.this, BorrowListActivity.class), CHOOSE_BORROW_OFFSET);
                break;

            case R.id.tv_form_common_supplier:
                relevanceItem("supplier", CHOOSE_RELEVANCE_SUPPLIER);
                break;
            case R.id.tv_form_common_task:
                relevanceItem("relevanceTask", CHOOSE_RELEVANCE_TASK);
                break;
            case R.id.tv_reimburse_attachment_toadd:
                Intent intent3 = new Intent(this, NormalFilePickActivity.class);
                // Up to 99 files, limited to the listed office and PDF extensions, with folder
                // browsing on.
                intent3.putExtra("MaxNumber", 99);
                intent3.putExtra("isNeedFolderList", true);
                intent3.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                startActivityForResult(intent3, CHOOSE_FILES);
                break;
        }
    }

    /**
     * The process card stays hidden until a workflow is delivered here.
     */
    @Override
    public void showProcess(List<Workflow> data) {
        workflowAdapter.setData(data);
        workflowAdapter.notifyDataSetChanged();
        cvProcessApprovePayform.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the more icon and hides the text button; false shows the popup's first item as a
     * text button with that item's click action.
     */
    @Override
    public void changeToolbarMore(boolean edit) {
        if (edit) {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            ivToolbarMore.setVisibility(View.GONE);
            // Reads the popup's first item, so toolbarMorePopup must already have been built.
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());

            tvToolbarOperation.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void commitSuccess(String formId, String oemId) {
        //消息刷新待办列表
        CommitDoneEvent commitDoneEvent = new CommitDoneEvent();
        commitDoneEvent.setId(formId);
        // Posted sticky, so a subscriber that registers after this point still receives the most
        // recent event.
        EventBus.getDefault().postSticky(commitDoneEvent);

        showToast("提交成功");

        // Opens the approval view of the committed form and finishes this screen, so Back does not
        // return to the submitted form.
        Intent intent = new Intent(this, ReimburseApproveActivity.class);
        intent.putExtra("formId", formId);
        intent.putExtra("uniqueId", oemId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDafaultCopyer(List<User> copyers) {
        // Sets the default recipients and reveals the copy card, which stays hidden until this
        // call.
        copyAdapter.setDefaultPeople(copyers);
        copyAdapter.notifyDataSetChanged();
        cvReimburseCopy.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(ReimburseFormBean findFormById) {
        // The loaded id replaces formId, so a later save or commit targets this form.
        formId = findFormById.getData().getId();
        info.setApplicationId(findFormById.getData().getId());
        expenseCompanyId = findFormById.getData().getExpenseCompanyId();
        expenseDepartmentId = findFormById.getData().getExpenseDepartmentId();
        tvReimburseChooseDepartment.setText(findFormById.getData().getExpenseDepartment());
        tvReimburseChooseCompany.setText(findFormById.getData().getExpenseCompany());
        //照片数据
        List<FormUploadPicture> images = new ArrayList<>();
        // Photos are paired by index with their file names, so both lists must be present and the
        // name list must be at least as long as the photo list.
        if (findFormById.getData().getPhotos() != null && findFormById.getData().getPhotosFileName() != null) {
            List<String> photosList = findFormById.getData().getPhotos();
            List<String> photosFileNameList = findFormById.getData().getPhotosFileName();
            for (int i = 0; i < findFormById.getData().getPhotos().size(); i++) {
                images.add(new FormUploadPicture(photosList.get(i), photosFileNameList.get(i)));
            }
        }
        uploadImageAdapter.setData(images);
        uploadImageAdapter.notifyDataSetChanged();

        List<FormUploadFile> files = new ArrayList<>();

        if (findFormById.getData().getAttachments() != null && findFormById.getData().getAttachmentsFileName() != null) {
           // The loop runs over the attachments count, but name, size and stored path all come
           // from the matching attachmentsFileName entry.
           for (int i = 0; i < findFormById.getData().getAttachments().size(); i++) {
            FormUploadFile file = new FormUploadFile();
            file.setFileName(findFormById.getData().getAttachmentsFileName().get(i).getName());
            file.setFileSize(findFormById.getData().getAttachmentsFileName().get(i).getSize());
            file.setOssPath(findFormById.getData().getAttachmentsFileName().get(i).getFile());
            files.add(file);
        }

    }
        filesAdapter.setData(files);
        filesAdapter.notifyDataSetChanged();
        String company = findFormById.getData().getExpenseCompany();
        // The department choice is enabled only when a company is present, as it is after a pick
        // in the company popup.
        if (!TextUtils.isEmpty(company)) {
            tvReimburseChooseCompany.setText(company);
            tvReimburseChooseDepartment.setEnabled(true);
        }
        tvReimburseChooseDepartment.setText(findFormById.getData().getExpenseDepartment());
        List<ReimburseFormBean.DataBean.CostDetailBean> details = findFormById.getData().getCostDetail();
        // An empty detail list leaves the one row from initData blank and shows a total of 0.
        if (details.size() == 0) {
            tvReimburseExpenseNumberForall.setText("0");
            tvReimburseExpenseNumberForallChinese.setText(FormUtils.digitUppercase("0"));
        } else {
            double totalNumber = 0.00;

            for (int i = 0; i < details.size(); i++) {
                // Row 0 already exists from initData, so only the later details add rows; this
                // relies on showData running while exactly one row is present.
                if (i != 0) {
                    addExpenseDetail();
                }
                // Each setText on the amount field fires that row's watcher, which recomputes the
                // total from all rows; the total is set again after the loop.
                holderList.get(i).fstv_type.setText(details.get(i).getCostCategory());
                Relevance relevance = new Relevance();
                relevance.setName(details.get(i).getCostCategory());
                relevance.setId(details.get(i).getCostCategoryId());
                // The tag holds the Relevance, so obtionDetailInfo can read the category id and
                // the chooser receives the current pick.
                holderList.get(i).fstv_type.setTag(relevance);
                holderList.get(i).fslet_number.setText(details.get(i).getSum());
                holderList.get(i).et_purpose.setText(details.get(i).getCostReason());
                // A sum that is not a number makes parseDouble throw here.
                totalNumber += Double.parseDouble(details.get(i).getSum());
            }

            // Plain double concatenation, unlike the watcher's two-decimal format: sums of 100 and
            // 20 show as "120.0".
            tvReimburseExpenseNumberForall.setText(totalNumber + "");
            tvReimburseExpenseNumberForallChinese.setText(FormUtils.digitUppercase(totalNumber + ""));
        }
        List<User> copys = findFormById.getData().getCarbonCopyList();
        copyAdapter.setChoosePeople(copys);
        copyAdapter.notifyDataSetChanged();
        List<Relevance> promoters = findFormById.getData().getRelevanceApproval();

        approveAdapter.setData(promoters);
        approveAdapter.notifyDataSetChanged();

        List<Relevance> contracts = findFormById.getData().getRelevanceContract();
        contractAdapter.setData(contracts);
        contractAdapter.notifyDataSetChanged();
        Relevance project = findFormById.getData().getRelevanceProject();
        tvFormCommonProject.setRelevance(project);
         Relevance supplier = findFormById.getData().getSupplier();
        tvFormCommonSupplier.setRelevance(supplier);
        borMoneyObj = findFormById.getData().getBorMoneyObj();

        if (borMoneyObj != null && !TextUtils.isEmpty(borMoneyObj.getBorMoneyId())) {
            // setChecked fires the switch listener while borrowId is still empty, so the listener
            // writes placeholders. The lines below then overwrite them with the loaded values, so
            // this order must be kept.
            switchReimburseOffsetForborrow.setChecked(true);
            offset.setVisibility(View.VISIBLE);

            borrowId = borMoneyObj.getBorMoneyId();
            tvReimburseOffsetOrder.setText(borMoneyObj.getCode());
            tvReimburseOffsetNumberBorrow.setText(borMoneyObj.getBorMoneySum());
            tvReimburseOffsetDate.setText(borMoneyObj.getRequestDate());
            tvReimburseOffsetType.setText(borMoneyObj.getBorMoneyType());
            // Taken from the saved form; any later change to the total recomputes it through the
            // total watcher.
            tvReimburseOffsetNumberReceivable.setText(borMoneyObj.getGetSum());
        } else {
            switchReimburseOffsetForborrow.setChecked(false);
            tvReimburseOffsetNumberBorrow.setText("暂未录入");
            tvReimburseOffsetDate.setText("暂未录入");
            tvReimburseOffsetType.setText("暂未录入");
            tvReimburseOffsetNumberReceivable.setText("暂未录入");
        }

    }

    @Override
    public void dismiss() {
        this.finish();
    }

    /**
     * Picking a company sets its name and id and enables the department field; the department
     * already shown is left as it is.
     */
    @Override
    public void showExpenseCompanyPop(List<ExpenceCompanyBean.DataBean> data) {
        PayFormCompanyPopup companyPopup = new PayFormCompanyPopup(this, data, new PayFormCompanyPopup.OnPickListener() {
            @Override
            public void onCommit(ExpenceCompanyBean.DataBean companyName, int index) {
                tvReimburseChooseCompany.setText(companyName.getName());
                tvReimburseChooseDepartment.setEnabled(true);
                expenseCompanyId = companyName.getId();
            }
        });
        companyPopup.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns here, so neither the ImagePicker check nor super
        // runs for it.
        if (resultCode != RESULT_OK)
            return;
        // Picking a department stores its id and asks the presenter for that department's approval
        // stream.
        if (requestCode == CHOOSE_DEPARTMENT) {
            DepartmentItem item = (DepartmentItem) data.getSerializableExtra("department");
            tvReimburseChooseDepartment.setText(item.getLabel());
            expenseDepartmentId = item.getId();
            presenter.getApproveStream(item.getId());
            if (canCommitInfo()) {
                btnReimburseCommit.setEnabled(true);
            }
            return;
        } else if (requestCode == CHOOSE_FUND_TYPE) {
            // Written to the row saved in detailIndex when its chooser was opened.
            Relevance dictionariesItem = (Relevance) data.getSerializableExtra("fundType");
            holderList.get(detailIndex).fstv_type.setText(dictionariesItem.getName());
            holderList.get(detailIndex).fstv_type.setTag(dictionariesItem);
            if (canCommitInfo()) {
                btnReimburseCommit.setEnabled(true);
            }
            return;
        } else if (requestCode == 500) {//选抄送人
            ArrayList<User> returnPeopleList = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(returnPeopleList);
            copyAdapter.notifyDataSetChanged();
            // The count shown is one less than the copy adapter's item count.
            tvReimburseCopyerTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            return;
        } else if (requestCode == CHOOSE_PICS && null != data.getExtras()) {


            // Replaces cameraPicList and appends its paths to the picture adapter.
            cameraPicList = data.getExtras().getStringArrayList("cameraPicList");
            uploadImageAdapter.addData(cameraPicList);
            uploadImageAdapter.notifyDataSetChanged();
            return;
        } else if (requestCode == CHOOSE_BORROW_OFFSET && data != null && data.getExtras() != null) {
            BorrowListBean.DataBean borMoneyObj = data.getExtras().getParcelable("borrowOffset");
            tvReimburseOffsetOrder.setText(borMoneyObj.getCode());
            tvReimburseOffsetNumberBorrow.setText(borMoneyObj.getBorMoneySum() + "");
            tvReimburseOffsetDate.setText(borMoneyObj.getRequestAt());
            tvReimburseOffsetType.setText(borMoneyObj.getBorMoneyType());
            // A null id is stored as "", which the total watcher treats as "no borrow linked".
            borrowId = borMoneyObj.getId() == null ? "" : borMoneyObj.getId();

            double getPay = !TextUtils.isEmpty(tvReimburseExpenseNumberForall.getText().toString()) ? Double.parseDouble(tvReimburseExpenseNumberForall.getText().toString()) : 0;
            // Parses the text just set from getBorMoneySum, so a non-numeric value throws here.
            double borrow = Double.parseDouble(tvReimburseOffsetNumberBorrow.getText().toString());
            // Computes |borrowed − total|, the same size as the watcher's |total − borrowed|: 1000
            // borrowed against a total of 1200 gives 200.
            BigDecimal v = BigDecimal.valueOf(borrow).subtract(BigDecimal.valueOf(getPay));
            tvReimburseOffsetNumberReceivable.setText(v.abs().toPlainString());
            return;
        } else if (requestCode == CHOOSE_FILES) {
            rvReimburseAttchmentAdd.setVisibility(View.VISIBLE);
            // Picked files are appended to what the adapter already holds; earlier picks are kept.
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            List<FormUploadFile> uploadFiles = new ArrayList<>();
            for (NormalFile file :
                    list) {
                FormUploadFile uploadFile = new FormUploadFile();
                File f = new File(file.getPath());
                uploadFile.setFileName(f.getName());
                // f.length() is in bytes: 500 gives "500.00B", 1536 gives "1.50KB" and 3145728
                // gives "3.00MB". A file of 1024 MB or more matches no branch and gets no size.
                float size = f.length();
                if (size < 1024) {
                    uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", size) + "B");
                } else if (size < 1024 * 1024) {
                    uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", size / 1024) + "KB");
                } else if (size < 1024 * 1024 * 1024) {
                    uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", size / (1024 * 1024)) + "MB");
                }

                uploadFile.setFilePath(f.getPath());
                uploadFiles.add(uploadFile);

            }
            filesAdapter.addData(uploadFiles);
            filesAdapter.notifyDataSetChanged();
            // The field now refers to the adapter's own list.
            this.uploadFiles = filesAdapter.getData();
            return;
        } else if (requestCode == CHOOSE_RELEVANCE_PROJECT) {
            project = (ChooseProjectItemBean) data.getSerializableExtra("project");
            Relevance relevance = new Relevance();
            relevance.setId(project.getId());
            relevance.setName(project.getName());
            tvFormCommonProject.setRelevance(relevance);
        } if (requestCode == CHOOSE_RELEVANCE_TASK) {
            Relevance relevance = (Relevance) data.getSerializableExtra("relevanceItem");
            tvFormCommonTask.setRelevance(relevance);
        }
        if (requestCode == CHOOSE_RELEVANCE_SUPPLIER) {
            Relevance relevance = (Relevance) data.getSerializableExtra("relevanceItem");
            tvFormCommonSupplier.setRelevance(relevance);
        } if(requestCode==CHOOSE_RELEVANCE_APPROVE&&data!=null){
            // The returned list replaces the adapter's data completely.
            ArrayList<Relevance> relevances= (ArrayList<Relevance>) data.getSerializableExtra("form");
            approveAdapter.setData(relevances);
            approveAdapter.notifyDataSetChanged();
        }
       if(requestCode==CHOOSE_RELEVANCE_CONTRACT&&data!=null){
                        ArrayList<Relevance>   contracts= (ArrayList<Relevance>) data.getSerializableExtra("contract");
                        contractAdapter.setData(contracts);
                        contractAdapter.notifyDataSetChanged();
                    }
        // Every OK result that did not return above reaches this point; ImagePicker decides by
        // itself whether the result is its own.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> path = new ArrayList<>();
            for (Image image : images) {
                path.add(image.getPath());


            }
            uploadImageAdapter.addData(path);
            uploadImageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void expandRelevanceLayout() {

        if (expandableFormCommenRelated.isExpanded()) {
            expandableFormCommenRelated.collapse();
            // The label fades out, changes text and arrow when that fade ends, then fades back in,
            // so the swap itself is never visible.
            alphaView(fctvReimburseUnfoldRelation, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fctvReimburseUnfoldRelation.setText("展开关联事项");
                    fctvReimburseUnfoldRelation.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.atten_icon_arrow_down_blue), null);
                    alphaView(fctvReimburseUnfoldRelation, true, null);
                }
            });

        } else {
            expandableFormCommenRelated.expand();
            alphaView(fctvReimburseUnfoldRelation, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fctvReimburseUnfoldRelation.setText("收起关联事项");
                    fctvReimburseUnfoldRelation.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.atten_icon_arrow_up_blue), null);
                    alphaView(fctvReimburseUnfoldRelation, true, null);
                }
            });
        }
    }

    /**
     * Animates alpha from 0 to 1 when alphaIn is true and from 1 to 0 otherwise, over 500 ms; the
     * listener is optional.
     */
    private void alphaView(View v, boolean alphaIn, AnimatorListenerAdapter listener) {
        //第三个参数就是我们的动画效果
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", alphaIn ? 0f : 1f, alphaIn ? 1f : 0f);
        alpha.setDuration(500);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null)
            alpha.addListener(listener);
        alpha.start();
    }

    /**
     * Adds one empty row at the end: the count is bumped, then the matching entries are appended
     * to infoList and viewList, the view is inserted into the container, and getViewInstance wires
     * it and appends its holder.
     */
    public void addExpenseDetail() {
        expenseCount++;
        final CostDetailInfo detailInfo = new CostDetailInfo();
        infoList.add(detailInfo);
        final View childView = LayoutInflater.from(this).inflate(R.layout.item_reimburse_cost_detail, null);
        // The view id doubles as the row's index, and deletion rewrites it so it always equals the
        // row's position in the three lists and in the container.
        childView.setId(expenseCount);
        viewList.add(childView);
        // Inserted at position expenseCount, so the container's children have to be exactly the
        // rows for positions to match.
        llReimburseExpenseDetailContainer.addView(childView, expenseCount);
        getViewInstance(childView);

    }

    private void getViewInstance(final View childView) {
        final ViewHolder vh = new ViewHolder();
        vh.id = childView.getId();
        vh.fslet_number = (CustomEditText) childView.findViewById(R.id.et_reimburse_expense_number);
        vh.tv_title = (TextView) childView.findViewById(R.id.tv_reimburse_expense_title);
        vh.tv_delete = (TextView) childView.findViewById(R.id.tv_reimburse_expense_delete);
        vh.et_purpose = (EditText) childView.findViewById(R.id.et_reimburse_expense_purpose);
        vh.fstv_type = (FormSelectTextView) childView.findViewById(R.id.fstv_reimburse_choose_expense_type);
        //如果=0，则隐藏删除按钮
        if (vh.id == 0) {
            // The first row can never be removed, so at least one row always remains, and it keeps
            // id 0.
            vh.tv_delete.setVisibility(View.GONE);
        }

        //设置title

        vh.tv_title.setText("费用明细 " + (vh.id + 1));
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expenseCount--;
                // The id is read at click time, so it reflects any renumbering done by earlier
                // deletes.
                int delete_index = childView.getId();
                //清除自身view
                llReimburseExpenseDetailContainer.removeViewAt(delete_index);
                infoList.remove(delete_index);
                holderList.remove(delete_index);
                viewList.remove(delete_index);
                // Shifts every later row down by one: with rows 0, 1 and 2, deleting row 1 turns
                // the old row 2 into id 1 with title "费用明细2".
                while (delete_index < holderList.size()) {
                    holderList.get(delete_index).id = delete_index;
                    viewList.get(delete_index).setId(delete_index);
                    holderList.get(delete_index).tv_title.setText("费用明细" + (delete_index + 1));
                    delete_index++;
                }
                if (canCommitInfo()) {
                    btnReimburseCommit.setEnabled(true);
                } else {
                    btnReimburseCommit.setEnabled(false);
                }
                // Uses String.valueOf of the double, without the two-decimal format the amount
                // watcher applies, so a total of 12 shows as "12.0".
                double totalPay = 0.00;
                for (int i = 0; i < holderList.size(); i++) {
                    ViewHolder holder = holderList.get(i);
                    String payCurrent = holder.fslet_number.getText().toString();
                    if (!TextUtils.isEmpty(payCurrent)) {
                        totalPay += Double.parseDouble(payCurrent);
                    }

                }
                tvReimburseExpenseNumberForall.setText(String.valueOf(totalPay));
                tvReimburseExpenseNumberForallChinese.setText(FormUtils.digitUppercase(String.valueOf(totalPay)));


            }


        });
        vh.fstv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores this row's current index so the chosen type is written back to it.
                detailIndex = vh.id;
                Intent intent2 = new Intent(ReimburseFormActivity.this, ChooseFundTypeActivity.class);
                // Passes the current Relevance tag, which is null for a row with no type picked
                // yet.
                intent2.putExtra("fundType", (Relevance) vh.fstv_type.getTag());
                startActivityForResult(intent2, CHOOSE_FUND_TYPE);

            }
        });

        vh.fslet_number.setSelection(vh.fslet_number.length());

        // 金额输入限制：整数部分最多9位，小数最多2位
        vh.fslet_number.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A leading point on empty text becomes "0.".
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // A second point is dropped; the text being replaced doesn't count.
                        if (source.equals(".") && FormUtils.hasPointOutside(dest, dstart, dend)) {
                            return "";
                        }
                        // dest is the text before the edit, so these checks measure what is
                        // already there.
                        int length = dest.toString().length();
                        if (dest.toString().contains(".")) {
                            int first = dest.toString().indexOf(".");
                            int second = dest.toString().substring(first).length();
                            // second counts the point plus the digits after it, so 3 means two
                            // decimals are already present: dest "12.34" rejects any input, while
                            // "12.3" still accepts.
                            if (second == 3) {
                                return "";
                            } else if (length - second - 1 > 8)
                                return "";
                        } else if (length > 8) {

                            if (!source.equals("."))
                                return "";
                        }
                        // null keeps the source as typed.
                        return null;
                    }
                },

        });

        vh.fslet_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-sums every row rather than adjusting by the change; empty amounts count as 0,
                // and the text is trimmed before parsing.
                double totalPay = 0.00;
                for (int i = 0; i < holderList.size(); i++) {
                    ViewHolder holder = holderList.get(i);
                    String payCurrent = holder.fslet_number.getText().toString().trim();
                    if (!TextUtils.isEmpty(payCurrent)) {
                        totalPay += Double.parseDouble(payCurrent);
                    }

                }
                // Up to two decimals with no grouping: 0.1 + 0.2 shows as "0.3" instead of
                // 0.30000000000000004, and 1234.5 shows as "1234.5".
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.CHINA);
                numberFormat.setGroupingUsed(false);
                numberFormat.setMaximumFractionDigits(2);
                tvReimburseExpenseNumberForall.setText(numberFormat.format(totalPay));
                tvReimburseExpenseNumberForallChinese.setText(FormUtils.digitUppercase(numberFormat.format(totalPay)));
                // Commit is enabled only while canCommitInfo holds for the whole form, not just
                // this row.
                if (canCommitInfo()) {
                    btnReimburseCommit.setEnabled(true);
                } else {
                    btnReimburseCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        vh.et_purpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (canCommitInfo()) {
                    btnReimburseCommit.setEnabled(true);
                } else {
                    btnReimburseCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Added last, after every listener is set; the watchers read holderList, so this row
        // counts in the total and in the commit check once this line has run.
        holderList.add(vh);


    }

    /**
     * Copies the screen into info. Rows are read through holderList at the same index as infoList,
     * which relies on the lists staying parallel.
     */
    private void obtionDetailInfo() {
        //将基本数据加入其中
        info.setApplicationId(formId);
        info.setExpenseCompany(expenseCompanyId);
        info.setExpenseDepartment(expenseDepartmentId);
        for (int i = 0; i < infoList.size(); i++) {
            String text = holderList.get(i).fstv_type.getText().toString();
            infoList.get(i).setCostCategory(text);
            // A row with no picked type keeps whatever category id its CostDetailInfo already had,
            // which is unset for a new row.
            if (holderList.get(i).fstv_type.getTag() != null) {
                String id = ((Relevance) holderList.get(i).fstv_type.getTag()).getId();
                infoList.get(i).setCostCategoryId(id);
            }
            String purpose = holderList.get(i).et_purpose.getText().toString();
            infoList.get(i).setCostReason(purpose);
            String number = holderList.get(i).fslet_number.getText().toString();
            infoList.get(i).setSum(number);
        }
        String sketch = etSketch.getText().toString();
        info.setSketch(sketch);
        info.setCostDetail(infoList);
        info.setApplicationId(formId);
        info.setAttachments(filesAdapter.getData());

        // A borrow link is sent only when the switch is on and an order is shown that is neither
        // empty nor "请选择".
        if (switchReimburseOffsetForborrow.isChecked() && !TextUtils.isEmpty(tvReimburseOffsetOrder.getText()) && !tvReimburseOffsetOrder.getText().equals("请选择")) {
            BorMoneyObjBean bean = new BorMoneyObjBean();
            bean.setCode(tvReimburseOffsetOrder.getText().toString());
            bean.setBorMoneySum(tvReimburseOffsetNumberBorrow.getText().toString());
            bean.setRequestDate(tvReimburseOffsetDate.getText().toString());
            bean.setBorMoneyType(tvReimburseOffsetType.getText().toString());
            bean.setBorMoneyId(borrowId);
            bean.setOffsetSum(tvReimburseExpenseNumberForall.getText().toString());
            // getSum is |borrowed − total|: 500 borrowed against a total of 320 gives 180.
            bean.setGetSum(BigDecimal.valueOf(Double.parseDouble(bean.getBorMoneySum()))
                    .subtract(BigDecimal.valueOf(Double.parseDouble(bean.getOffsetSum()))).abs().toPlainString());
            info.setBorMoneyObj(bean);
        } else {
            // Clearing the link here removes one that an earlier save had set on the reused info.
            info.setBorMoneyObj(null);
        }

        // Only user ids are sent, and an empty list is sent instead of null.
        List<User> selectCopy = copyAdapter.getAllPeople();
        if (selectCopy.size() == 0) {
            info.setCarborCopy(new ArrayList<>());
        } else {
            List<String> temp = new ArrayList<>(0);
            for (User user : selectCopy) {
                temp.add(user.getUserId());
            }
            info.setCarborCopy(temp);
        }
        // Each picture is sent as its file path; an empty list is sent when there are none.
        List<FormUploadPicture> pictures = uploadImageAdapter.getData();
        if (pictures.size() == 0) {
            info.setPhoto(new ArrayList<>());
        } else {
            List<String> photos = new ArrayList<>();
            for (FormUploadPicture picture : pictures) {
                photos.add(picture.getFilePath());
            }
            info.setPhoto(photos);
        }

        // Whatever the linked views and adapters hold is sent as is, including empty picks.
        info.setSupplier(tvFormCommonSupplier.getRelevance());
        info.setRelevanceTask(tvFormCommonTask.getRelevance());
        info.setRelevanceProject(tvFormCommonProject.getRelevance());
        info.setRelevanceContract(contractAdapter.getData());
        info.setRelevanceApproval(approveAdapter.getData());

    }

    /**
     * Commit is allowed only when both company and department texts are set and every row has a
     * type, an amount and a purpose. The texts are checked, not the stored ids.
     */
    private boolean canCommitInfo() {
        if (TextUtils.isEmpty(tvReimburseChooseCompany.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(tvReimburseChooseDepartment.getText().toString())) {
            return false;
        }
        for (ViewHolder vh : holderList) {
            if (TextUtils.isEmpty(vh.fstv_type.getText().toString()) || TextUtils.isEmpty(vh.fslet_number.getText().toString()) || TextUtils.isEmpty(vh.et_purpose.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The per-row views plus the row's index; id is kept equal to the row's position and is read
     * by the type-chooser click to set detailIndex.
     */
    private class ViewHolder {
        private TextView tv_title;
        private TextView tv_delete;
        private FormSelectTextView fstv_type;
        private CustomEditText fslet_number;
        private EditText et_purpose;
        private EditText etSketch;
        private int id = -1;
    }



}
