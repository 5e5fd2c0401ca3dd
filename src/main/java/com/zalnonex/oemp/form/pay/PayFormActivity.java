/*
 * Runs the payment request form screen. It binds the form's views and lets the user pick company,
 * department, fund type, payment type, date, linked items, pictures, files and carbon-copy people.
 * It keeps the commit button enabled only while isEnableCommit holds. PayFormPresenter loads and
 * sends data and calls back through the PayFormView methods here, such as showData, showPayType,
 * showExpenseCompanyPop, showProcess and commitSuccess, while pickers started for a result report
 * back in onActivityResult by request code. Before each commit, setInfo copies the view state into
 * the shared info object, which the presenter receives along with the picture and file adapter
 * data.
 */
package com.zalnonex.oemp.form.pay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.ExpenceCompanyBean;
import com.zalnonex.oemp.bean.PayFormBean;
import com.zalnonex.oemp.bean.PayTypeBean;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.AddItemAdapter;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.form.UploadFileAdapter;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.form.choose.approve.ChooseApproveActivity;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.form.choose.fundtype.ChooseFundTypeActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectItemBean;
import com.zalnonex.oemp.form.choose.relevance.ChooseRelevanceActivity;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormRelevanceView;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * One View.OnClickListener serves every clickable view, and onClick tells them apart by view id,
 * so a new clickable view needs both setOnClickListener(this) and a matching case there.
 */
public class PayFormActivity extends BaseActivity implements PayFormView, View.OnClickListener {

    PayFormPresenter    presenter;
    /**
     * Shared form model. setInfo overwrites most of its fields just before each commit. The
     * complete flag is written at once by the checkbox rows and by showData, because
     * checkObtionApproveProcess reads it long before any commit.
     */
    PayFormInfo info = new PayFormInfo();
    TextView        tvTitle;
    ImageView       ivBack;

    TextView        tvDraft;
    FormToolbarMorePopup    toolbarMorePopup;
    ImageView       ivToolbarMore;

    TextView        tvChooseCompany;//费用所属公司
    TextView        tvChooseDepartment; //部门
    TextView        tvExpenseType;
    EditText        etPurpose;
    EditText        etSketch;
    //关联事项
    TextView            tvExport;
    ExpandableLayout    layoutRelevance;
    CardView            cvRelate;
    FormRelevanceView   tvRelevanceSupplier;    //关联供应商
    FormRelevanceView   tvRelevanceProject;     //关联项目
    FormRelevanceView   tvRelevanceTask;        //关联任务
    RecyclerView        rvRelevanceApprove;     //关联审批 rv
    RecyclerView        rvRelevanceContract;    //关联合同 rv
    TextView            tvRelevanceFold;     //收起

    EditText        etMoney;
    TextView        tvChoosePayType; //付款方式
    TextView        tvChooseDate; //付款时间
    EditText        etReceiver;//收款单位
    EditText        etOpenBank;//开户行
    EditText        etCardNumber;//卡号
    EditText        etRemark;//备注
    CheckBox        boxLack;
    CheckBox        boxFull;
    LinearLayout    llLack;
    LinearLayout    llFull;

    GridView            gvPics; //照片 mgv
    UploadImageAdapter  uploadImageAdapter;
    RecyclerView        rvFiles; //文件 rv
    TextView            tvAdd ; //添加文件
    UploadFileAdapter   filesAdapter;

    CardView                cvApprove;  //审批流程
    RecyclerView            rvApprove; // rv
    FormWorkflowAdapter     workflowAdapter;
    AddItemAdapter          approveAdapter;
    AddItemAdapter          contractAdapter;

    TextView        tvCopy;  //抄送
    GridView        gvCopy;
    CarbonCopyAdapter   copyAdapter;

    Button          btnCommit;

    /**
     * Picture paths from the CHOOSE_PICS result. setInfo sends this list as photos. Paths added
     * through ImagePicker go only into uploadImageAdapter, whose data commit receives separately.
     */
    ArrayList<String>   cameraPicList =  new ArrayList<>();
    /**
     * Refreshed from filesAdapter.getData() after each file pick and sent as attachments by
     * setInfo. Until a file is picked in this session it keeps its initial value, even when
     * showData has filled the adapter from a stored form.
     */
    List<FormUploadFile> uploadFiles = new ArrayList<>();


    /**
     * Company id kept beside the shown name, since the text view holds only the label. It is
     * passed to the department chooser as companyId and copied into info by setInfo.
     */
    String      expenseCompanyId;
    /**
     * Department id used by checkObtionApproveProcess and setInfo. It is set only by a department
     * pick or by showData.
     */
    String      departmentItemId;
    private String      expenseTypeId;
    private ChooseProjectItemBean project;

    /**
     * Request codes for startActivityForResult. onActivityResult compares them one after another,
     * so each value has to stay distinct or two pickers' results would be handled by the same
     * branch.
     */
    int CHOOSE_DEPARTMENT  = 0x03E9;
    int CHOOSE_FUND_TYPE    = 0x03EC;
    int CHOOSE_PICS         = 200;
    int CHOOSE_FILES         = 0x03EB;

    int CHOOSE_PEOPLE        = 500;

    int CHOOSE_RELEVANCE_PROJECT = 0x03EE;
    int CHOOSE_RELEVANCE_TASK = 0x03EF;
    int CHOOSE_RELEVANCE_APPROVE = 0x03F0;
    int CHOOSE_RELEVANCE_SUPPLIER = 0x03F1;
    int CHOOSE_RELEVANCE_CONTRACT = 0x03F2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_form;
    }

    @Override
    protected void initPresenter() {
        presenter = new PayFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The light status bar flag only exists from API 23 (M), hence the version check. On older
     * devices only initStatusBar applies. Listeners that need the adapters are wired later in
     * initData.
     */
    @Override
    protected void initView() {
        initStatusBar();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText("付款申请单");
        ivBack = findViewById(R.id.iv_toolbar_back);
        tvDraft = findViewById(R.id.tv_toolbar_operation);

        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        tvChooseCompany = findViewById(R.id.fstv_choose_company_payform);
        tvChooseCompany.setOnClickListener(this);
        tvChooseDepartment = findViewById(R.id.fstv_choose_department_payform);
        tvChooseDepartment.setOnClickListener(this);
        tvExpenseType = findViewById(R.id.fstv_choose_expensetype_payform);
        tvExpenseType.setOnClickListener(this);
        etPurpose = findViewById(R.id.et_purpose_payform);
        etSketch = findViewById(R.id.et_sketch_pay_form);
        tvExport = findViewById(R.id.fctv_export_payform);
        layoutRelevance = findViewById(R.id.expandable_form_common_linked);
        cvRelate =  findViewById(R.id.cv_linked_common);
        tvRelevanceSupplier = findViewById(R.id.tv_form_common_supplier);
        tvRelevanceProject = findViewById(R.id.tv_form_common_project);
        tvRelevanceTask = findViewById(R.id.tv_form_common_task);
        rvRelevanceApprove = findViewById(R.id.rv_form_common_approve);
        rvRelevanceContract = findViewById(R.id.rv_form_common_contract);
        tvRelevanceFold = findViewById(R.id.tv_form_common_collapse);

        etMoney = findViewById(R.id.et_money_payform);
        tvChoosePayType = findViewById(R.id.fstv_choose_paytype_payform);
        tvChoosePayType.setOnClickListener(this);
        tvChooseDate = findViewById(R.id.fstv_choose_date_payform);
        tvChooseDate.setOnClickListener(this);
        etReceiver = findViewById(R.id.et_department_payform);
        etOpenBank = findViewById(R.id.et_openbank_payform);
        etCardNumber = findViewById(R.id.et_cardnumber_payform);
        etRemark = findViewById(R.id.et_remark_payform);
        boxLack = findViewById(R.id.box_lack_payform);
        boxFull = findViewById(R.id.box_full_payform);
        llLack = findViewById(R.id.ll_lack_payform);
        llFull = findViewById(R.id.ll_full_payform);

        llLack.setOnClickListener(this);
        llFull.setOnClickListener(this);

        gvPics = findViewById(R.id.mgv_pics_payform);
        uploadImageAdapter = new UploadImageAdapter(this);
        gvPics.setAdapter(uploadImageAdapter);
        // Pictures are laid out three per row.
        gvPics.setNumColumns(3);

        rvFiles = findViewById(R.id.rv_files_payform);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        filesAdapter = new UploadFileAdapter(this);
        rvFiles.setAdapter(filesAdapter);
        tvAdd = findViewById(R.id.tv_add_file_payform);
        tvAdd.setOnClickListener(this);

        cvApprove = findViewById(R.id.cv_process_approve_payform);
        rvApprove = findViewById(R.id.urv_process_pay_form);
        tvCopy = findViewById(R.id.tv_copyer_payform);
        gvCopy =findViewById(R.id.gv_copyer_payform);
        // Copy people are laid out five per row.
        gvCopy.setNumColumns(5);
        copyAdapter = new CarbonCopyAdapter(this);
        // Rewrites the copy label on every notifyDataSetChanged of the copy adapter. The count
        // minus one leaves out the adapter's add cell, e.g. 4 cells show 3 people.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopy.setText("抄送"+(copyAdapter.getCount()-1)+"人");
            }
        });
        gvCopy.setAdapter(copyAdapter);
        btnCommit = findViewById(R.id.btn_commit_payform);
        btnCommit.setOnClickListener(this);
    }

    /**
     * Needs the views found in initView. It installs the watchers, the money filter, the toolbar
     * menu and the relevance adapters, then starts loading: the stored form when a formId extra is
     * given, and the default copy people in every case.
     */
    @Override
    protected void initData() {
        tvExport.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        etPurpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the purpose into the one-line sketch on every change. A purpose under 10
                // chars is copied whole; otherwise its first 9 chars are used, e.g. a 15-char
                // purpose gives chars 0 to 8. Each purpose edit therefore replaces any sketch the
                // user typed.
                if(s!=null) {
                    if (s.length() < 10) {
                        etSketch.setText(s.toString());
                    } else {
                        etSketch.setText(s.toString().substring(0, 9));
                    }
                }
                // Every input path recomputes the commit state this way, so a new required field
                // needs the same call in its own listener as well as a check in isEnableCommit.
                if(isEnableCommit()){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSketch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only on leaving an empty sketch while a purpose exists. It refills from the
                // purpose, whole up to 10 chars, otherwise its first 9.
                if(!hasFocus){
                    String purpse = etPurpose.getText().toString();
                    if(TextUtils.isEmpty(etSketch.getText().toString())&&!TextUtils.isEmpty(purpse)){
                        etSketch.setText(purpse.length()>10?purpse.substring(0,9):purpse);
                    }
                }
            }
        });
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A leading point is turned into "0.", so typing "." into an empty field gives
                // "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // A second point is dropped; the text being replaced doesn't count.
                if (source.equals(".") && FormUtils.hasPointOutside(dest, dstart, dend)) {
                    return "";
                }
                // The limits below look at the text before the insertion (dest), not the result,
                // and ignore where the cursor is. Returning null accepts the input unchanged,
                // while "" rejects it.
                int len = dest.toString().length();
                // 存在这个小数点
                if (dest.toString().contains(".")) {
                    int pos = dest.toString().indexOf(".");
                    String range = dest.toString().substring(pos);

                    // range is the point plus its decimals. Once two decimals exist, every further
                    // insertion is rejected wherever the cursor is, e.g. "12.5" plus "3" gives
                    // "12.53", then "4" is dropped. The second test rejects when more than 9 chars
                    // precede the point.
                    if (range.length() == 3 || (len - range.length() -1) > 8 ) {
                        return "";
                    }
                } else {
                    // Without a point the integer part can reach 9 digits. At 8 chars one more
                    // digit is accepted; at 9 only a point still passes.
                    if (len > 8 && !source.equals(".")) {
                        return "";
                    }
                }
                return null;
            }}
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(isEnableCommit()){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // initToolbarMore must run first, because changeToolbarMore(false) reads
        // toolbarMorePopup.getFirstItem(). That call needs the popup and its items to exist.
        initToolbarMore();
        changeToolbarMore(false);

        rvApprove.setLayoutManager(new LinearLayoutManager(this));
        workflowAdapter=new FormWorkflowAdapter(this);
        rvApprove.setAdapter(workflowAdapter);

        rvApprove.setLayoutManager(new LinearLayoutManager(this));
        workflowAdapter=new FormWorkflowAdapter(this);
        rvApprove.setAdapter(workflowAdapter);

        tvRelevanceSupplier.setOnClickListener(this);
        tvRelevanceProject.setOnClickListener(this);
        tvRelevanceTask.setOnClickListener(this);
        tvRelevanceFold.setOnClickListener(this);

        // The add row opens the approval chooser with the current picks as a serializable
        // ArrayList under chooseApprove. The chooser's list under "form" then replaces the adapter
        // data in onActivityResult.
        approveAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayFormActivity.this,ChooseApproveActivity.class);
                i.putExtra("chooseApprove", new ArrayList<Relevance>(approveAdapter.getData()));
                startActivityForResult(i,CHOOSE_RELEVANCE_APPROVE);
            }

        });
        rvRelevanceApprove.setLayoutManager(new LinearLayoutManager(this));
        rvRelevanceApprove.setAdapter(approveAdapter);

        // Same pattern for contracts. Current picks go out under chooseContract, and the returned
        // list under "contract" replaces them.
        contractAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayFormActivity.this,ChooseContractActivity.class);
                i.putExtra("chooseContract", new ArrayList<Relevance>(contractAdapter.getData()));
                startActivityForResult(i,CHOOSE_RELEVANCE_CONTRACT);
            }
        });
        rvRelevanceContract.setLayoutManager(new LinearLayoutManager(this));
        rvRelevanceContract.setAdapter(contractAdapter);

        // With a formId, the stored form is requested and the more menu replaces the text button;
        // showData fills the views when the presenter answers. Default copy people are requested
        // either way.
        String id = getIntent().getStringExtra("formId");
        if(!TextUtils.isEmpty(id)) {
            presenter.getData(id);
            changeToolbarMore(true);
        }
        presenter.getDefaultCopyer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // setInfo must run first, since info is refreshed only there. This path passes false;
            // the popup's save item runs the same two calls with true.
            case R.id.btn_commit_payform:
                setInfo();
                presenter.commit(false,info,uploadImageAdapter.getData(),filesAdapter.getData());
                break;
            // The export label and the fold link both call the same toggle, so the label text
            // stays in step with the layout state.
            case R.id.fctv_export_payform:
                expandRelevanceLayout();
                break;
            case R.id.tv_form_common_collapse:
                expandRelevanceLayout();
                break;
            //点击关联项目
            case R.id.tv_form_common_project:
                // Project chooser opened with fixed extras projectId "all" and projectTaskGroupId
                // "finance". Its pick comes back under "project".
                Intent project = new Intent(PayFormActivity.this,ChooseProjectActivity.class);
                project.putExtra("projectId","all");
                project.putExtra("projectTaskGroupId","finance");
                startActivityForResult(project, CHOOSE_RELEVANCE_PROJECT);
                break;
            //点击关联供应商
            case R.id.tv_form_common_supplier:
                relevanceItem("supplier",CHOOSE_RELEVANCE_SUPPLIER);
                break;
            //点击关联任务
            case R.id.tv_form_common_task:
                relevanceItem("relevanceTask",CHOOSE_RELEVANCE_TASK);
                break;

            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.fstv_choose_company_payform:
                presenter.getExpenseCompany();
                break;
            case R.id.fstv_choose_department_payform:
                // The chooser is scoped to the chosen company through companyId. The department
                // view is enabled by showExpenseCompanyPop or showData once a company is known.
                Intent intent = new Intent(this,ChooseDepartmentActivity.class);
                intent.putExtra("companyId",expenseCompanyId);
                startActivityForResult(intent,CHOOSE_DEPARTMENT);
                break;
            case R.id.fstv_choose_expensetype_payform:
                // The tag is a Relevance set by showData or by an earlier pick. On a fresh form it
                // is null, and the chooser then gets a null fundType extra.
                Intent fundType = new Intent(this,ChooseFundTypeActivity.class);
                //let current data select on init
                fundType.putExtra("fundType", (Relevance)tvExpenseType.getTag());
                startActivityForResult(fundType,CHOOSE_FUND_TYPE);
                break;
            case R.id.fstv_choose_paytype_payform:
                presenter.getPayType();
                break;
            case R.id.fstv_choose_date_payform:
                new FormPickDatePopup(this, "选择付款日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // Stored as year-month-day text with zero-padded month and day. setInfo
                        // sends this text unchanged as payDate.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                        tvChooseDate.setText(sdf.format(date));
                        if(isEnableCommit()){
                            btnCommit.setEnabled(true);
                        }else {
                            btnCommit.setEnabled(false);
                        }
                    }
                }).showPopupWindow();
                break;

            // The two rows act as a radio pair: checking one clears the other. info's complete
            // flag is set before checkObtionApproveProcess, which reads it to request the matching
            // approval flow.
            case R.id.ll_lack_payform:
                boxLack.setChecked(true);
                boxFull.setChecked(false);
                info.setIsComplete(false);
                checkObtionApproveProcess();
                if(isEnableCommit()){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);
                }
                break;
            case R.id.ll_full_payform:
                boxLack.setChecked(false);
                boxFull.setChecked(true);
                info.setIsComplete(true);
                checkObtionApproveProcess();
                if(isEnableCommit()){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);
                }
                break;
            case R.id.tv_add_file_payform:
                // Lets the user pick up to 99 files, limited to the listed office and PDF
                // suffixes, with folder browsing. The chosen files return under ResultPickFILE.
                Intent filePick = new Intent(this, NormalFilePickActivity.class);
                filePick.putExtra("MaxNumber", 99);
                filePick.putExtra("Suffix",
                        new String[] {"xlsx", "xls", "doc", "docx", "ppt","pptx","pdf"});
                filePick.putExtra("isNeedFolderList", true);
                startActivityForResult(filePick, CHOOSE_FILES);
                break;
        }
    }

    /**
     * Shared launcher for the supplier and task pickers. type selects the list shown by
     * ChooseRelevanceActivity, and both pickers return their choice under relevanceItem.
     */
    private void relevanceItem(String type, int code) {
        Intent item = new Intent(PayFormActivity.this,ChooseRelevanceActivity.class);
        item.putExtra("type",type);
        startActivityForResult(item,code);
    }

    /**
     * Collapses or expands the linked items and swaps the label. It fades out over 500 ms, changes
     * text and arrow icon in onAnimationEnd, then fades in over another 500 ms, so one toggle
     * takes about a second.
     */
    private void expandRelevanceLayout() {
        if (layoutRelevance.isExpanded()){
            layoutRelevance.collapse();
            alphaView(tvExport, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvExport.setText("展开关联事项");
                    tvExport.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.mipmap.atten_icon_arrow_down_blue),null);
                    alphaView(tvExport, true, null);
                }
            });
        } else {
            layoutRelevance.expand();
            alphaView(tvExport, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvExport.setText("收起关联事项");
                    tvExport.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.mipmap.atten_icon_arrow_up_blue),null);
                    alphaView(tvExport, true, null);
                }
            });
        }
    }

    // show: fade in from 0 to 1, otherwise fade out from 1 to 0
    private void alphaView(View view, boolean show, AnimatorListenerAdapter animatorListenerAdapter) {
        // Both end values are given explicitly, so the fade starts from 0 or 1 whatever the view's
        // current alpha is.
        ObjectAnimator alphaTranslate = ObjectAnimator.ofFloat(view, "alpha",  show?0f:1f, (show?1f:0f));
        alphaTranslate.setDuration(500);
        alphaTranslate.setInterpolator(new AccelerateDecelerateInterpolator());
        if (animatorListenerAdapter != null) {
            alphaTranslate.addListener(animatorListenerAdapter);
        }
        alphaTranslate.start();
    }

    /**
     * Called by the presenter with the company list. Picking one shows its name, keeps its id for
     * setInfo and the department chooser, and enables the department view.
     */
    @Override
    public void showExpenseCompanyPop(final List<ExpenceCompanyBean.DataBean> list) {
        new PayFormCompanyPopup(this,list, new PayFormCompanyPopup.OnPickListener() {
            @Override
            public void onCommit(ExpenceCompanyBean.DataBean bean, int postion) {
                tvChooseCompany.setText(bean.getName());
                tvChooseDepartment.setEnabled(true);
                expenseCompanyId = bean.getId();
            }
        }).showPopupWindow();

    }

    /**
     * The dialog lists type names in list order, so which indexes stringList directly. Only the
     * name is kept and later sent as payType; no id is stored.
     */
    @Override
    public void showPayType(final List<PayTypeBean.DataBean> list) {

        List<String> stringList = new ArrayList<>();
        for (PayTypeBean.DataBean bean:list) {
            stringList.add(bean.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择付款方式");
        builder.setItems(stringList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvChoosePayType.setText(stringList.get(which));
                if(isEnableCommit()){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Default copy people from the presenter. notifyDataSetChanged also fires the observer that
     * rewrites the copy count label.
     */
    @Override
    public void showDafaultCopyer(List<User> list) {
        copyAdapter.setDefaultPeople(list);
        copyAdapter.notifyDataSetChanged();
    }

    /**
     * Save is added before delete. In the new-form state, changeToolbarMore(false) copies the
     * popup's first item onto the toolbar text button. Save runs setInfo and then commits with
     * true, while delete leaves everything to the presenter.
     */
    private void initToolbarMore(){
        toolbarMorePopup = new FormToolbarMorePopup(this);
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInfo();
                presenter.commit(true,info,uploadImageAdapter.getData(),filesAdapter.getData());
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.delete();
            }
        });
    }

    /**
     * The else branch copies the first popup item's title and click listener onto the text button,
     * so it must not run before initToolbarMore.
     */
    @Override
    public void changeToolbarMore(boolean showMore) {
        //showMore: hide the draft button and show the more menu instead
        if(showMore){
            tvDraft.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        }else {
            ivToolbarMore.setVisibility(View.GONE);
            tvDraft.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvDraft.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvDraft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event is posted sticky, so a subscriber registering later still receives the id. The
     * approval screen then opens with the form id, updateTime as uniqueId and info's complete
     * flag, and this form finishes.
     */
    @Override
    public void commitSuccess(String id,String updateTime) {
        CommitDoneEvent event = new CommitDoneEvent();
        event.setId(id);
        EventBus.getDefault().postSticky(event);
        Intent pay = new Intent(PayFormActivity.this,PayApproveActivity.class);
        pay.putExtra("isComplete",info.isIsComplete());
        pay.putExtra("formId",id);
        pay.putExtra("uniqueId", updateTime);
        startActivity(pay);
        finish();
    }

    /**
     * Fills the form from a stored one. Company and department are applied only when non-empty.
     * The fund type name and id are rebuilt into a Relevance tag, which lets the fund type chooser
     * preselect it and setInfo read the id.
     */
    @Override
    public void showData(PayFormBean data) {

        PayFormBean.DataBean bean = data.getData();

        String company = bean.getExpenseCompany();
        if(company!=null&&company.length()>0){
            tvChooseCompany.setText(company);
            tvChooseDepartment.setEnabled(true);
            expenseCompanyId = bean.getExpenseCompanyId();
        }
        String department = bean.getExpenseDepartment();
        if(department!=null&&department.length()>0) {
            tvChooseDepartment.setText(department);
            departmentItemId = bean.getExpenseDepartmentId();
        }

        tvExpenseType.setText(bean.getFundType());
        Relevance fundType = new Relevance();
        fundType.setName(bean.getFundType());
        fundType.setId(bean.getFundTypeId());
        tvExpenseType.setTag(fundType);

        // Only the matching box is checked here. info's flag is mirrored just below, because
        // checkObtionApproveProcess at the end reads it.
        if(bean.isIsComplete()){
            boxFull.setChecked(true);
        }else {
            boxLack.setChecked(true);
        }
        if(!TextUtils.isEmpty(info.getGatheringCompany())){
        }

        info.setIsComplete(bean.isIsComplete());
        // Setting the purpose fires its watcher, which overwrites the sketch with a shortened
        // purpose. The stored sketch is applied after this, and only when non-empty, so it takes
        // precedence.
        etPurpose.setText(bean.getFundUseContent());
        etMoney.setText(bean.getPaySum());
        tvChoosePayType.setText(bean.getPayType());
        tvChooseDate.setText(bean.getPayDate());
        etReceiver.setText(bean.getGatheringCompany());
        etOpenBank.setText(bean.getOpeningBank());
        etCardNumber.setText(bean.getCardNumber());
        etRemark.setText(bean.getRemark());

        if(!TextUtils.isEmpty(bean.getSketch())) {
            etSketch.setText(bean.getSketch());
        }

        // Photo paths and names are paired by index. The loop runs over the photos, so the name
        // list needs at least as many entries.
        List<FormUploadPicture> list = new ArrayList<>();
        if(bean.getPhotos()!=null&&bean.getPhotosFileName()!=null){
            List<String> pictures = bean.getPhotos();//ossPath
            List<String> names = bean.getPhotosFileName();//fileName
            for(int i = 0;i<bean.getPhotos().size();i++){
                list.add(new FormUploadPicture(pictures.get(i), names.get(i)));
            }
        }
        uploadImageAdapter.setData(list);
        uploadImageAdapter.notifyDataSetChanged();

        List<FormUploadFile> fileList = new ArrayList<>();
        if(bean.getAttachments()!=null&&bean.getAttachmentsFileName()!=null){
            // The loop is bounded by the attachment list but reads name, size and path from the
            // attachment name list. That list therefore needs at least as many entries.
            for(int i = 0;i<bean.getAttachments().size();i++){
                FormUploadFile file= new FormUploadFile();
                file.setFileName(bean.getAttachmentsFileName().get(i).getName());
                file.setFileSize(bean.getAttachmentsFileName().get(i).getSize());
                file.setOssPath(bean.getAttachmentsFileName().get(i).getFile());
                fileList.add(file);
            }
        }
        filesAdapter.setData(fileList);
        filesAdapter.notifyDataSetChanged();

        // Notifying the copy adapter also refreshes the copy count label through its observer.
        copyAdapter.setChoosePeople(data.getData().getCarbonCopyList());
        copyAdapter.notifyDataSetChanged();

        //关联事项-关联审批、关联合同
        List<Relevance> approval = data.getData().getRelevanceApproval();
        approveAdapter.setData(approval);
        approveAdapter.notifyDataSetChanged();
        List<Relevance> contract = data.getData().getRelevanceContract();
        contractAdapter.setData(contract);
        contractAdapter.notifyDataSetChanged();
        Relevance project = data.getData().getRelevanceProject();
        tvRelevanceProject.setRelevance(project);
        Relevance supplier = data.getData().getSupplier();
        tvRelevanceSupplier.setRelevance(supplier);

        // The commit state is recomputed once everything is filled. Then the approval flow is
        // requested, which relies on the department id and complete flag set above.
        if(isEnableCommit()){
            btnCommit.setEnabled(true);
        }else {
            btnCommit.setEnabled(false);
        }
        checkObtionApproveProcess();
    }

    @Override
    public void dismiss() {
        finish();
    }

    /**
     * The approval card becomes visible only once a workflow list arrives. Each later call
     * replaces the list shown.
     */
    @Override
    public void showProcess(List<Workflow> bean) {
        workflowAdapter.setData(bean);
        workflowAdapter.notifyDataSetChanged();
        cvApprove.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled or failed picker changes nothing. The department, fund type, file and picture
     * branches return early, which also skips the ImagePicker check and the super call. The other
     * branches fall through to both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode!=RESULT_OK){
            return;
        }

        if(requestCode==CHOOSE_DEPARTMENT){
            // The approval flow depends on the department, so it is requested again right after
            // the id changes.
            DepartmentItem item = (DepartmentItem) data.getSerializableExtra("department");
            tvChooseDepartment.setText(item.getLabel());
            departmentItemId = item.getId();
            //审批流程依赖部门，筛选项目同时判断审批流程是否要更新
            checkObtionApproveProcess();
            return;
        }else if (requestCode == CHOOSE_FUND_TYPE){
            // The whole Relevance is kept as the view tag. setInfo reads its id from there, and
            // the chooser gets it back for preselection next time.
            Relevance fundType = (Relevance) data.getSerializableExtra("fundType");
            tvExpenseType.setText(fundType.getName());
            tvExpenseType.setTag(fundType);
            expenseTypeId = fundType.getId();
            if(isEnableCommit()){
                btnCommit.setEnabled(true);
            }else {
                btnCommit.setEnabled(false);
            }
            return;

        }else if(requestCode==CHOOSE_PICS ){
            // Replaces cameraPicList with the returned list, which setInfo sends as photos, and
            // appends the same paths to the picture grid.
            if (data.getExtras() != null) {
                cameraPicList = data.getExtras().getStringArrayList("cameraPicList");
                uploadImageAdapter.addData(cameraPicList);
                uploadImageAdapter.notifyDataSetChanged();
                return;
            }
        }else if(requestCode==CHOOSE_FILES) {
            rvFiles.setVisibility(View.VISIBLE);
            ArrayList<NormalFile> file = data.getParcelableArrayListExtra("ResultPickFILE");
            List<FormUploadFile> uploadList =new ArrayList<>();
            for(NormalFile file1:file){
                FormUploadFile uploadFile = new FormUploadFile();
                File file2 = new File(file1.getPath());
                uploadFile.setFileName(file2.getName());
                //文件大小
                float length = file2.length();
                if(length<1024){
                    uploadFile.setFileSize(String.format(Locale.CHINA,"%.02f",length)+"B");
                }else if(length<1024*1024){
                    uploadFile.setFileSize(String.format(Locale.CHINA,"%.02f",length/1024)+"KB");
                }else if(length<1024*1024*1024){
                    uploadFile.setFileSize(String.format(Locale.CHINA,"%.02f",length/(1024*1024))+"MB");
                }
                uploadFile.setFilePath(file2.getPath());
                uploadList.add(uploadFile);
            }
            filesAdapter.addData(uploadList);
            filesAdapter.notifyDataSetChanged();
            // uploadFiles is taken from the adapter after adding, so setInfo sends every listed
            // file, earlier picks included.
            uploadFiles = filesAdapter.getData();
            return;
        }else if(requestCode == CHOOSE_PEOPLE){
            // The returned selection replaces the picked people. The label is then set the same
            // way the observer sets it.
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(people);
            copyAdapter.notifyDataSetChanged();
            tvCopy.setText("抄送"+(copyAdapter.getCount()-1)+"人");//包含一个添加图标
        }

        if(requestCode== CHOOSE_RELEVANCE_PROJECT){
            // The chosen project bean is kept in the field and reduced to id and name for the
            // view.
            project = (ChooseProjectItemBean) data.getSerializableExtra("project");
            Relevance relevance = new Relevance();
            relevance.setId(project.getId());
            relevance.setName(project.getName());
            tvRelevanceProject.setRelevance(relevance);
        }

        if(requestCode == CHOOSE_RELEVANCE_TASK){
            Relevance task = (Relevance) data.getSerializableExtra("relevanceItem");
            tvRelevanceTask.setRelevance(task);
        }
        if(requestCode == CHOOSE_RELEVANCE_SUPPLIER){
            Relevance supplier = (Relevance) data.getSerializableExtra("relevanceItem");
            tvRelevanceSupplier.setRelevance(supplier);
        }
        // Each chooser returns its whole selection, so the list replaces the adapter data instead
        // of being added to it.
        if (requestCode == CHOOSE_RELEVANCE_APPROVE && data != null) {
            ArrayList<Relevance> approval = (ArrayList<Relevance>) data.getSerializableExtra("form");
            approveAdapter.setData(approval);
            approveAdapter.notifyDataSetChanged();
        }

        if (requestCode == CHOOSE_RELEVANCE_CONTRACT && data != null) {
            ArrayList<Relevance> approval = (ArrayList<Relevance>) data.getSerializableExtra("contract");
            contractAdapter.setData(approval);
            contractAdapter.notifyDataSetChanged();
        }
        // ImagePicker checks its own request code. The picked paths are appended to the grid but
        // not to cameraPicList.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> list = new ArrayList<>();
            for (Image image : images) {
                //选择的图片路径
                list.add(image.getPath());
            }
            uploadImageAdapter.addData(list);
            uploadImageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * to enable button commit
     */
    public boolean isEnableCommit(){
        //费用类别 tvExpenseType
        //用款事由 etPurpose
        //付款总金额 etMoney
        //付款时间 tvChooseDate
        //付款方式 tvChoosePayType
        //请选择流程 boxLack/boxFull

        if(TextUtils.isEmpty(tvExpenseType.getText().toString())
                ||TextUtils.isEmpty(etPurpose.getText().toString())){
            return false;
        }

        // Money, date and payment type are the remaining required texts. Company, department,
        // receiver, bank, card number and remark are not checked here.
        if(TextUtils.isEmpty(etMoney.getText().toString())
                ||TextUtils.isEmpty(tvChooseDate.getText().toString())
                ||TextUtils.isEmpty(tvChoosePayType.getText().toString())){
            return false;
        }
        // At least one of the two complete boxes must be checked, which the row handlers and
        // showData ensure once the user has chosen.
        return boxFull.isChecked()||boxLack.isChecked();
    }

    /**
     * sum of form info
     */
    public void setInfo(){
        /**
         * 费用所属公司
         */
        info.setExpenseCompanyId(expenseCompanyId);
        /**
         * 部门
         */
        info.setExpenseDepartmentId(departmentItemId);
        /**
         * 费用类别
         */
        info.setFundType(tvExpenseType.getText().toString());
        // Only a fund type picked through the chooser or loaded by showData has a tag. Otherwise
        // info keeps whatever fund type id it already held.
        if(tvExpenseType.getTag()!=null){
            info.setFundTypeId(((Relevance)tvExpenseType.getTag()).getId());
        }
        /**
         * 用款事由
         */
        info.setFundUseContent(etPurpose.getText().toString());
        /**
         * 用款事由的一句话描述
         */
        info.setSketch(etSketch.getText().toString());
        /**
         * 付款总金额
         */
        info.setPaySum(etMoney.getText().toString());
        /**
         * 付款方式
         */
        info.setPayType(tvChoosePayType.getText().toString());
        /**
         * 付款时间
         */
        info.setPayDate(tvChooseDate.getText().toString());
        /**
         * 收款单位
         */
        info.setGatheringCompany(etReceiver.getText().toString().trim());
        /**
         * 开户行
         */
        info.setOpeningBank(etOpenBank.getText().toString().trim());
        /**
         * 银行账号
         */
        info.setCardNumber(etCardNumber.getText().toString().trim());
        /**
         * 备注
         */
        info.setRemark(etRemark.getText().toString().trim());
        /**
         * 图片
         */
        info.setPhotos(cameraPicList);
        /**
         * 附件
         */
        info.setAttachments(uploadFiles);

        /**
         * 抄送人
         */
        List<User> list = copyAdapter.getAllPeople();
        // An empty list is set rather than skipped, so people removed since an earlier call do not
        // linger in info.
        if(list.size()==0){
            info.setCarbonCopy(new ArrayList<String>());
        }else {
            // Each user becomes its userId string, in the order the adapter returns them.
            List<String> strings = new ArrayList<>(0);
            for(User u: list){
                strings.add(u.getUserId());
            }
            info.setCarbonCopy(strings);
        }
        /**
         * 供应商
         */
        info.setSupplier(tvRelevanceSupplier.getRelevance());
        /**
         * 关联任务
         */
        info.setRelevanceTask(tvRelevanceTask.getRelevance());
        /**
         * 关联项目
         */
        info.setRelevanceProject(tvRelevanceProject.getRelevance());
        /**
         * 关联合同
         */
        info.setRelevanceContract(contractAdapter.getData());
        /**
         * 关联审批
         */
        info.setRelevanceApproval(approveAdapter.getData());
    }

    /**
     * Obtion Approve Process
     * 审批流程依赖部门和单据是否齐全
     */
    public void checkObtionApproveProcess(){
        // Asks for the approval flow only once a complete choice and a department label both
        // exist. departmentItemId and info's complete flag select the flow, so callers must set
        // the flag before calling this.
        if(boxLack.isChecked()||boxFull.isChecked()){
            if(TextUtils.isEmpty(tvChooseDepartment.getText().toString())){
                return;
            }
            // The presenter answers through showProcess, which fills and shows the approval card.
            presenter.getApproveStream(departmentItemId,info.isIsComplete());
        }
    }
}
