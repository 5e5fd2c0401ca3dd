/*
 * Drives a loan application form in two variants, a normal loan and a tender-deposit loan, and
 * sends the entered data to BorrowFormPresenter either as a draft save or as a final commit.
 * Choices that need another screen (department, related project, task, approvals, files, pictures)
 * go out through startActivityForResult and come back in onActivityResult, keyed by the
 * request-code fields. The presenter calls back through the BorrowFormView methods to fill the
 * company, pay-type and carbon-copy lists, to reload a draft, to show the workflow and to finish
 * after a commit. Every change to a required input calls enableCommit, which re-runs isFillAllForm
 * to switch the commit button on or off.
 */
package com.zalnonex.oemp.form.borrow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.AddItemAdapter;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.form.UploadFileAdapter;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.form.choose.approve.ChooseApproveActivity;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentActivity;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.form.choose.project.ChooseProjectActivity;
import com.zalnonex.oemp.form.choose.project.ChooseProjectItemBean;
import com.zalnonex.oemp.form.choose.relevance.ChooseRelevanceActivity;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormRelevanceView;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the BorrowFormView the presenter reports to and the single click listener for
 * every clickable view wired in initData.
 */
public class BorrowFormActivity extends BaseActivity implements BorrowFormView, View.OnClickListener {
    RecyclerView rvProcess;
    TextView tvRelevanceExpand;
    TextView tvRelevanceCollapse;
    CardView cvRelevance;
    ExpandableLayout layoutRelevance;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    Button btnCommit;
    CardView cvBorrowNormal;
    CardView cvBorrowTender;
    CardView cvWorkflow;
    GridView gvGallery;
    RecyclerView rvFile;
    Button btnAddFile;
    TextView tvCopyTitle;
    GridView gvCopy;
    TextView tvBaseExpenseCompany;
    TextView tvBaseExpenseDepartmentTitle;
    TextView tvBaseExpenseDepartment;
    TextView tvBaseBorrowType;
    EditText etBaseBorrowAmount;
    EditText etBaseSummary;
    RecyclerView rvRelevanceContract;
    RecyclerView rvRelevanceApprove;
    FormRelevanceView viewRelevanceProject;
    FormRelevanceView viewRelevanceTask;
    EditText etDetailBorrowContent;
    TextView tvDetailBorrowDate;
    TextView tvDetailReturnDate;
    EditText etDetailReceiveTarget;
    EditText etDetailBank;
    EditText etDetailAccount;
    EditText etDetailRemark;
    TextView tvDetailTenderPayType;
    TextView tvDetailTenderReceiveDate;
    EditText etDetailTenderCompany;
    EditText etDetailTenderProject;
    TextView tvDetailTenderDeadline;
    EditText etDetailTenderContactPhone;
    EditText etDetailTenderReceiveTarget;
    EditText etDetailTenderBank;
    EditText etDetailTenderAccount;
    EditText etDetailTenderRemark;

    /**
     * Created in initPresenter and handed to the base class through getPresenter; every data load
     * and the commit go through it.
     */
    BorrowFormPresenter presenter;

    AddItemAdapter approveAdapter;
    AddItemAdapter contractAdapter;
    UploadFileAdapter fileAdapter;
    UploadImageAdapter galleryAdapter;
    FormWorkflowAdapter processAdapter;
    CarbonCopyAdapter copyAdapter;
    /**
     * Holds the save and delete actions; in new-form mode its first item is reused as the plain
     * toolbar text button.
     */
    FormToolbarMorePopup toolbarMorePopup;

    /**
     * 选择完成后进行相应操作的标志
     */
    int CHOOSE_PICTURE = 200;
    /**
     * Each request code is matched in onActivityResult to decide how the returned Intent is read,
     * so every value here must stay distinct and must not equal a code that
     * ImagePicker.shouldHandle accepts.
     */
    int CHOOSE_FILE = 300;
    int CHOOSE_DEPARTMENT = 400;
    int CHOOSE_PEOPLE = 500;
    int CHOOSE_RELEVANCE_PROJECT = 600;
    int CHOOSE_RELEVANCE_TASK = 700;
    int CHOOSE_RELEVANCE_APPROVE = 800;

    /**
     * Reused for every save or commit; extractInfo overwrites its fields from the current views
     * each time instead of building a new object.
     */
    BorrowFormInfo info = new BorrowFormInfo();
    /**
     * Set by the company picker or by showData; passed to the department chooser and copied into
     * info by extractInfo.
     */
    String companyId;
    /**
     * Set from the department chooser result or from a loaded draft.
     */
    String departmentId;
    /**
     * Stays null until the presenter calls showExpenseCompany; showCompanyList shows a toast
     * instead of the picker while it is null or empty.
     */
    List<ExpenseUndertake> companyList;
    /**
     * Filled by showPayType; showPayTypeList refuses to open while it is null or empty and indexes
     * it by the dialog's position.
     */
    List<FinancePayType> payTypeList;
    /**
     * Last picked or loaded dates, kept only to enforce that the return date falls strictly after
     * the borrow date; null means that side is unset and the check is skipped.
     */
    Date borrowDate;
    Date returnDate;

    @Override
    protected void initPresenter() {
        presenter = new BorrowFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_borrow;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // The light status-bar flag only exists from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setToolbarTitle("借款申请单");
        rvProcess = findViewById(R.id.rv_form_borrow_process);
        tvRelevanceExpand = findViewById(R.id.tv_form_borrow_expand);
        tvRelevanceCollapse = findViewById(R.id.tv_form_borrow_collapse);
        cvRelevance = findViewById(R.id.cv_form_borrow_relevance);
        layoutRelevance = findViewById(R.id.layout_form_borrow_relevance);
        tvToolbarOperation = findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        btnCommit = findViewById(R.id.btn_form_borrow_commit);
        cvBorrowNormal = findViewById(R.id.cv_form_borrow_normal);
        cvBorrowTender = findViewById(R.id.cv_form_borrow_tender);
        cvWorkflow = findViewById(R.id.cv_form_borrow_workflow);
        gvGallery = findViewById(R.id.gv_form_borrow_gallery);
        rvFile = findViewById(R.id.rv_form_borrow_file);
        btnAddFile = findViewById(R.id.btn_form_borrow_add_file);
        tvCopyTitle = findViewById(R.id.tv_form_borrow_copy_title);
        gvCopy = findViewById(R.id.gv_form_borrow_copy);
        tvBaseExpenseCompany = findViewById(R.id.tv_form_borrow_undertake_company);
        tvBaseExpenseDepartmentTitle = findViewById(R.id.tv_form_borrow_undertake_department_title);
        tvBaseExpenseDepartment = findViewById(R.id.tv_form_borrow_undertake_department);
        tvBaseBorrowType = findViewById(R.id.tv_form_borrow_type);
        etBaseBorrowAmount = findViewById(R.id.et_form_borrow_amount);
        etBaseSummary = findViewById(R.id.et_form_borrow_summary);
        rvRelevanceContract = findViewById(R.id.rv_form_borrow_contract);
        rvRelevanceApprove = findViewById(R.id.rv_form_borrow_approve);
        viewRelevanceProject = findViewById(R.id.view_form_borrow_project);
        viewRelevanceTask = findViewById(R.id.view_form_borrow_task);
        etDetailBorrowContent = findViewById(R.id.et_form_borrow_content);
        tvDetailBorrowDate = findViewById(R.id.tv_form_borrow_borrow_date);
        tvDetailReturnDate = findViewById(R.id.tv_form_borrow_return_date);
        etDetailReceiveTarget = findViewById(R.id.et_form_borrow_receive_target);
        etDetailBank = findViewById(R.id.et_form_borrow_receive_bank);
        etDetailAccount = findViewById(R.id.et_form_borrow_receive_account);
        etDetailRemark = findViewById(R.id.et_form_borrow_remark);
        tvDetailTenderPayType = findViewById(R.id.tv_form_borrow_tender_pay_type);
        tvDetailTenderReceiveDate = findViewById(R.id.tv_form_borrow_tender_receive_date);
        etDetailTenderCompany = findViewById(R.id.et_form_borrow_tender_company);
        etDetailTenderProject = findViewById(R.id.et_form_borrow_tender_project);
        tvDetailTenderDeadline = findViewById(R.id.tv_form_borrow_tender_deadline);
        etDetailTenderContactPhone = findViewById(R.id.et_form_borrow_tender_contact_phone);
        etDetailTenderReceiveTarget = findViewById(R.id.et_form_borrow_tender_receive_target);
        etDetailTenderBank = findViewById(R.id.et_form_borrow_tender_receive_bank);
        etDetailTenderAccount = findViewById(R.id.et_form_borrow_tender_receive_account);
        etDetailTenderRemark = findViewById(R.id.et_form_borrow_tender_remark);
    }

    @Override
    protected void initData() {
        // All of these share the one onClick below, which tells them apart by view id.
        tvRelevanceExpand.setOnClickListener(this);
        tvRelevanceCollapse.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        tvBaseExpenseCompany.setOnClickListener(this);
        tvBaseExpenseDepartment.setOnClickListener(this);
        tvBaseBorrowType.setOnClickListener(this);
        btnAddFile.setOnClickListener(this);
        tvDetailBorrowDate.setOnClickListener(this);
        tvDetailReturnDate.setOnClickListener(this);
        tvDetailTenderPayType.setOnClickListener(this);
        tvDetailTenderReceiveDate.setOnClickListener(this);
        tvDetailTenderDeadline.setOnClickListener(this);
        viewRelevanceProject.setOnClickListener(this);
        viewRelevanceTask.setOnClickListener(this);
        // 单据金额，保证最多是9位整数 + 两位小数
        etBaseBorrowAmount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A point typed into an empty field is completed to "0.", so the amount
                        // never starts with a bare point.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // A second point is dropped; the text being replaced doesn't count.
                        if (source.equals(".")) {
                            return FormUtils.hasPointOutside(dest, dstart, dend) ? "" : ".";
                        }
                        // With a point already present, two limits apply to the whole current
                        // text, not to the cursor position: input is dropped once the part before
                        // the point is 12 or more characters, or once the part from the point
                        // onward is 3 or more characters. For example "12.34" gives ".34", length
                        // 3, so any further digit is rejected.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String substring = dest.toString().substring(0, index);
                            if (substring.length() >= 12) {
                                return "";
                            }
                            substring = dest.toString().substring(index);
                            if (substring.length() >= 3) {
                                return "";
                            }
                        } else {
                            // Without a point, the integer part is capped at 9 characters:
                            // "123456789" rejects another digit, but a point is still accepted by
                            // the branch above, giving "123456789." with room for two decimals.
                            if (dest.length() >= 9) {
                                return "";
                            }
                        }
                        // Returning null keeps the typed text unchanged, while returning ""
                        // discards it.
                        return null;
                    }
                }
        });
        // Only the amount and the two required tender text fields need watchers; the other
        // required inputs are text views that call enableCommit themselves after a pick.
        etBaseBorrowAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });
        etDetailTenderCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });
        etDetailTenderProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });

        // 关联合同
        rvRelevanceContract.setLayoutManager(new LinearLayoutManager(this));
        // The add action of the contract list does nothing, so this list only shows whatever is
        // set on it.
        contractAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rvRelevanceContract.setAdapter(contractAdapter);

        // 关联审批
        rvRelevanceApprove.setLayoutManager(new LinearLayoutManager(this));
        // Sends the current approval selections to the chooser so it opens with them preselected;
        // the result comes back under CHOOSE_RELEVANCE_APPROVE and replaces the list.
        approveAdapter = new AddItemAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BorrowFormActivity.this, ChooseApproveActivity.class);
                ArrayList approveList = new ArrayList(approveAdapter.getData());
                intent.putExtra("chooseApprove", approveList);
                startActivityForResult(intent, CHOOSE_RELEVANCE_APPROVE);
            }
        });
        rvRelevanceApprove.setAdapter(approveAdapter);

        // 附件
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new UploadFileAdapter(this);
        rvFile.setAdapter(fileAdapter);

        // 流程
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        processAdapter = new FormWorkflowAdapter(this);
        rvProcess.setAdapter(processAdapter);

        // 相册
        galleryAdapter = new UploadImageAdapter(this);
        gvGallery.setAdapter(galleryAdapter);

        // 抄送
        copyAdapter = new CarbonCopyAdapter(this);
        // Rebuilds the title from the adapter count each time it notifies a change, so the title
        // follows every notifyDataSetChanged on this adapter; the displayed number is one less
        // than getCount().
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        });
        gvCopy.setAdapter(copyAdapter);

        // initToolbarMore must run before changeToolbarMore(false), because the latter reads the
        // popup's first item.
        initToolbarMore();
        changeToolbarMore(false);

        // A non-empty formId means an existing draft is reopened: its data is loaded and the
        // toolbar switches to the more icon, which offers both save and delete.
        String formId = getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)) {
            //获取草稿 展示数据
            presenter.getData(formId);
            //更改右侧按钮样式
            changeToolbarMore(true);
        }

        // These three requests fill companyList, payTypeList and the default carbon-copy people
        // asynchronously; the pickers that depend on them refuse to open until they arrive.
        presenter.getCarbonCopy();
        presenter.getExpenseCompany();
        presenter.getPayType();
    }

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // Save and commit share one presenter call and one extractInfo step; only the final flag
        // differs, true here and false in commit.
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extractInfo();
                presenter.commit(info, galleryAdapter.getData(), fileAdapter.getData(), true);
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.delete();
            }
        });
    }

    @Override
    public void changeToolbarMore(boolean open) {
        // With open true the more icon opens the full popup; otherwise the icon is hidden and the
        // popup's first action is shown directly as a text button with the same click listener.
        if (open) {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            ivToolbarMore.setVisibility(View.GONE);
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before every click is handled, so no picker or popup opens on top of the soft
        // keyboard.
        SoftKeyboardUtil.hideSoftKeyboard(this);

        switch (v.getId()) {
            // Both labels toggle the same layout; expandRelevanceLayout decides the direction from
            // the layout's current state.
            case R.id.tv_form_borrow_expand:
            case R.id.tv_form_borrow_collapse:
                expandRelevanceLayout();
                break;
            case R.id.btn_form_borrow_commit:
                commit();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_form_borrow_undertake_company:
                showCompanyList();
                break;
            case R.id.tv_form_borrow_undertake_department:
                showDepartmentList();
                break;
            case R.id.tv_form_borrow_type:
                showBorrowTypeList();
                break;
            case R.id.btn_form_borrow_add_file:
                addFile();
                break;
            case R.id.view_form_borrow_project:
                // The project chooser gets fixed extras; its pick returns under
                // CHOOSE_RELEVANCE_PROJECT and is turned into a Relevance in onActivityResult.
                Intent projectIntent = new Intent(BorrowFormActivity.this, ChooseProjectActivity.class);
                projectIntent.putExtra("projectId", "all");
                projectIntent.putExtra("projectTaskGroupId", "finance");
                startActivityForResult(projectIntent, CHOOSE_RELEVANCE_PROJECT);
                break;
            case R.id.view_form_borrow_task:
                relevanceItem("relevanceTask", CHOOSE_RELEVANCE_TASK);
                break;
            case R.id.tv_form_borrow_borrow_date:
                showBorrowDatePicker();
                break;
            case R.id.tv_form_borrow_return_date:
                showReturnDatePicker();
                break;
            case R.id.tv_form_borrow_tender_pay_type:
                showPayTypeList();
                break;
            case R.id.tv_form_borrow_tender_receive_date:
                showTenderReceiveDatePicker();
                break;
            case R.id.tv_form_borrow_tender_deadline:
                showTenderDeadlinePicker();
                break;
        }
    }

    /**
     * Opens the generic relevance chooser, which is told the kind of item by the type extra; the
     * result is read back under the given request code.
     */
    private void relevanceItem(String name, int requestCode) {
        Intent projectTaskIntent = new Intent(BorrowFormActivity.this, ChooseRelevanceActivity.class);
        projectTaskIntent.putExtra("type", name);
        startActivityForResult(projectTaskIntent, requestCode);
    }

    /**
     * 控制关联事项布局的显示与隐藏
     */
    private void expandRelevanceLayout() {
        // The layout starts moving at once, while the label fades out over 250 ms; only when the
        // fade ends does the text and arrow change and the label fade back in, so the swap is
        // never seen at full opacity.
        if (layoutRelevance.isExpanded()) {
            layoutRelevance.collapse();
            alphaView(tvRelevanceExpand, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvRelevanceExpand.setText("展开关联事项");
                    tvRelevanceExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.atten_icon_arrow_down_blue), null);
                    alphaView(tvRelevanceExpand, true, null);
                }
            });
        } else {
            layoutRelevance.expand();
            alphaView(tvRelevanceExpand, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvRelevanceExpand.setText("收起关联事项");
                    tvRelevanceExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.atten_icon_arrow_up_blue), null);
                    alphaView(tvRelevanceExpand, true, null);
                }
            });
        }
    }

    /**
     * 进行 view 的 alpha 动画
     *
     * @param view     View
     * @param increase 动画变化
     * @param listener 动画监听
     */
    private void alphaView(View view, boolean increase, AnimatorListenerAdapter listener) {
        // increase true animates alpha from 0 to 1, false from 1 to 0; each call starts from the
        // fixed end value rather than the view's current alpha.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", increase ? 0.f : 1.f, increase ? 1.f : 0.f);
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    /**
     * Final submission; the presenter receives the picture and file lists from the adapters
     * alongside the filled info.
     */
    private void commit() {
        extractInfo();
        presenter.commit(info, galleryAdapter.getData(), fileAdapter.getData(), false);
    }

    /**
     * 监听输入框
     */
    private void enableCommit() {
        // Called after every change to a required input, since the button's state is recomputed
        // from all fields rather than tracked per field.
        btnCommit.setEnabled(isFillAllForm());
    }

    /**
     * Company, department, loan type and amount are always required. A normal loan also needs both
     * dates; any other type needs pay type, receive date, tendering company, project and deadline,
     * while contact phone, bank, account and remark stay optional.
     */
    private boolean isFillAllForm() {
        if (TextUtils.isEmpty(tvBaseExpenseCompany.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(tvBaseExpenseDepartment.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(tvBaseBorrowType.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(etBaseBorrowAmount.getText())) {
            return false;
        }
        // The type label's text decides the branch, so it must match the exact strings set in
        // showBorrowTypeList and showData.
        if ("普通借款".equals(tvBaseBorrowType.getText())) {
            if (TextUtils.isEmpty(tvDetailBorrowDate.getText())) {
                return false;
            }
            if (TextUtils.isEmpty(tvDetailReturnDate.getText())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(tvDetailTenderPayType.getText())) {
                return false;
            }
            if (TextUtils.isEmpty(tvDetailTenderReceiveDate.getText())) {
                return false;
            }
            if (TextUtils.isEmpty(etDetailTenderCompany.getText())) {
                return false;
            }
            if (TextUtils.isEmpty(etDetailTenderProject.getText())) {
                return false;
            }
            if (TextUtils.isEmpty(tvDetailTenderDeadline.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads every field from the views at call time; values already in info are replaced, not
     * merged.
     */
    private void extractInfo() {
        info.setApplyCompanyId(companyId);
        info.setApplyDepartmentId(departmentId);
        info.setBorMoneyType(tvBaseBorrowType.getText().toString());
        info.setBorMoneySum(etBaseBorrowAmount.getText().toString());
        info.setSketch(etBaseSummary.getText().toString());
        info.setRelevanceProject(viewRelevanceProject.getRelevance());
        info.setRelevanceTask(viewRelevanceTask.getRelevance());
        info.setRelevanceApproval(approveAdapter.getData());

        // Both detail objects are built from their views, but only the one matching the type text
        // is attached; any type other than the normal one gets the tender detail.
        BorrowFormInfo.NormalDetail normalDetail = info.new NormalDetail();
        normalDetail.setBorMoneyReason(etDetailBorrowContent.getText().toString());
        normalDetail.setPreBorDate(tvDetailBorrowDate.getText().toString());
        normalDetail.setPreBackDate(tvDetailReturnDate.getText().toString());
        normalDetail.setPayee(etDetailReceiveTarget.getText().toString());
        normalDetail.setOpeningBank(etDetailBank.getText().toString());
        normalDetail.setCardNumber(etDetailAccount.getText().toString());
        normalDetail.setRemark(etDetailRemark.getText().toString());

        BorrowFormInfo.TenderDetail tenderDetail = info.new TenderDetail();
        tenderDetail.setPayType(tvDetailTenderPayType.getText().toString());
        tenderDetail.setGetAccountDate(tvDetailTenderReceiveDate.getText().toString());
        tenderDetail.setInviteBidsUnit(etDetailTenderCompany.getText().toString());
        tenderDetail.setBidProject(etDetailTenderProject.getText().toString());
        tenderDetail.setBidDeadline(tvDetailTenderDeadline.getText().toString());
        tenderDetail.setLinkPhone(etDetailTenderContactPhone.getText().toString());
        tenderDetail.setPayeeUnit(etDetailTenderReceiveTarget.getText().toString());
        tenderDetail.setOpeningBank(etDetailTenderBank.getText().toString());
        tenderDetail.setCardNumber(etDetailTenderAccount.getText().toString());
        tenderDetail.setRemark(etDetailTenderRemark.getText().toString());

        info.setCarbonCopy(copyAdapter.getAllPeople());
        if ("普通借款".equals(info.getBorMoneyType())) {
            info.setBorMoneyDetail(normalDetail);
        } else {
            info.setBorMoneyDetail(tenderDetail);
        }
    }

    private void showBorrowDatePicker() {
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择预计借款日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                // The picked date is stored before the ordering check, so a rejected pick still
                // becomes the borrowDate used by the next comparison, while the label keeps its
                // previous text.
                borrowDate = date;
                // after() is strict, so a return date on the same day as the borrow date is
                // rejected as well as an earlier one.
                if ( returnDate != null && !returnDate.after(borrowDate)){
                    showDateErrorAlert();
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvDetailBorrowDate.setText(sdf.format(date));
                enableCommit();
            }
        });
        popup.showPopupWindow();
    }

    private void showReturnDatePicker() {
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择预计归还日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                // Mirrors the borrow-date picker: the stored returnDate is updated first, and the
                // label changes only if it is strictly after an existing borrowDate.
                returnDate = date;
                if ( borrowDate != null && !returnDate.after(borrowDate)){
                    showDateErrorAlert();
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvDetailReturnDate.setText(sdf.format(date));
                enableCommit();
            }
        });
        popup.showPopupWindow();
    }

    private void showDateErrorAlert() {
        final AlertDialog alertDialog = new AlertDialog(BorrowFormActivity.this);
        alertDialog.setTitle("错误");
        alertDialog.setContent("归还日期不能早于借款日期");
        alertDialog.show();
    }

    /**
     * Turns draft text back into a Date for the ordering check; empty or unparsable text yields
     * null, which disables the check for that side.
     */
    private Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The tender dates have no ordering rule; the chosen date is formatted as yyyy-MM-dd and the
     * button state recomputed.
     */
    private void showTenderReceiveDatePicker() {
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择到账日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvDetailTenderReceiveDate.setText(sdf.format(date));
                enableCommit();
            }
        });
        popup.showPopupWindow();
    }

    private void showTenderDeadlinePicker() {
        FormPickDatePopup popup = new FormPickDatePopup(this, "选择投标截止日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tvDetailTenderDeadline.setText(sdf.format(date));
                enableCommit();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Allows up to 99 office or PDF files, with folder browsing; the result returns under
     * CHOOSE_FILE as NormalFile entries.
     */
    private void addFile() {
        Intent intent = new Intent(this, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", 99);
        intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, CHOOSE_FILE);
    }

    private void showCompanyList() {
        if (companyList == null || companyList.size() == 0) {
            showToast("公司列表为空");
            return;
        }
        BorrowFormPickExpenseUndertakePopup popup = new BorrowFormPickExpenseUndertakePopup(this, "选择公司",
                companyList, new BorrowFormPickExpenseUndertakePopup.OnPickListener() {
            @Override
            public void onCommit(ExpenseUndertake company, int position) {
                tvBaseExpenseCompany.setText(company.getName());
                companyId = company.getId();
                tvBaseExpenseDepartmentTitle.setEnabled(true);
                tvBaseExpenseDepartment.setEnabled(true);
                enableCommit();
            }
        });
        popup.showPopupWindow();
    }

    private void showPayTypeList() {
        if (payTypeList == null || payTypeList.size() == 0) {
            showToast("付款方式列表为空");
            return;
        }

        List<String> items = new ArrayList<>();
        for (FinancePayType payType : payTypeList) {
            items.add(payType.getName());
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("选择付款方式");
        builder.setItems(items.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            // which indexes payTypeList directly, which works because items was built from that
            // list in the same order.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvDetailTenderPayType.setText(payTypeList.get(which).getName());
                enableCommit();
            }
        });
        builder.create().show();
    }

    private void showDepartmentList() {
        // The chooser receives companyId, which is null when no company has been chosen or loaded.
        Intent intent = new Intent(BorrowFormActivity.this, ChooseDepartmentActivity.class);
        intent.putExtra("companyId", companyId);
        this.startActivityForResult(intent, CHOOSE_DEPARTMENT);
    }

    private void showBorrowTypeList() {
        List<String> items = new ArrayList<>();
        items.add("普通借款");
        items.add("投标保证金借款");

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("选择借款类型");
        builder.setItems(items.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice shows only its own detail card and then recomputes the button, since
                // the set of required fields changes with the type.
                switch (which) {
                    case 0:
                        tvBaseBorrowType.setText("普通借款");
                        cvBorrowTender.setVisibility(View.GONE);
                        cvBorrowNormal.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvBaseBorrowType.setText("投标保证金借款");
                        cvBorrowNormal.setVisibility(View.GONE);
                        cvBorrowTender.setVisibility(View.VISIBLE);
                        break;
                }
                enableCommit();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 部门/附件 --- 数据/拍照
        if (resultCode == RESULT_OK) {
            // Camera results return early, so neither the ImagePicker check nor the super call
            // runs for them.
            if (requestCode == CHOOSE_PICTURE && data.getExtras() != null) {
                ArrayList<String> images = data.getExtras().getStringArrayList("cameraPicList");
                galleryAdapter.addData(images);
                galleryAdapter.notifyDataSetChanged();
                return;
            } else if (requestCode == CHOOSE_FILE) {
                ArrayList<NormalFile> files = data.getParcelableArrayListExtra("ResultPickFILE");
                List<FormUploadFile> uploadFiles = new ArrayList<>();
                for (NormalFile file : files) {
                    FormUploadFile uploadFile = new FormUploadFile();
                    File ofile = new File(file.getPath());
                    uploadFile.setFileName(ofile.getName());
                    // Sizes use binary steps: 500 bytes gives "500.00B", 2048 gives "2.00KB",
                    // 1572864 gives "1.50MB". A file of 1 GiB or more gets no size set.
                    float length = ofile.length();
                    if (length < 1024) {
                        uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", length) + "B");
                    } else if (length < 1024 * 1024) {
                        uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", length / 1024) + "KB");
                    } else if (length < 1024 * 1024 * 1024) {
                        uploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", length / 1024 / 1024) + "MB");
                    }
                    uploadFile.setFilePath(ofile.getPath());
                    uploadFiles.add(uploadFile);
                }
                fileAdapter.addData(uploadFiles);
                fileAdapter.notifyDataSetChanged();
            } else if (requestCode == CHOOSE_DEPARTMENT) {
                DepartmentItem departmentItem = (DepartmentItem) data.getSerializableExtra("department");
                departmentId = departmentItem.getId();
                tvBaseExpenseDepartment.setText(departmentItem.getLabel());
                enableCommit();
                // The workflow depends on the department, so it is requested again on every
                // department change and shown through showProcess.
                presenter.getWorkflowInfo(departmentItem.getId());
            } else if (requestCode == CHOOSE_PEOPLE) {
                ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
                copyAdapter.setChoosePeople(people);
                copyAdapter.notifyDataSetChanged();
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            } else if (requestCode == CHOOSE_RELEVANCE_PROJECT) {
                // The project pick arrives as a ChooseProjectItemBean and is reduced to the id and
                // name that the relevance view holds.
                ChooseProjectItemBean projectItemBean = (ChooseProjectItemBean) data.getSerializableExtra("project");
                Relevance projectRelevance = new Relevance();
                projectRelevance.setId(projectItemBean.getId());
                projectRelevance.setName(projectItemBean.getName());
                viewRelevanceProject.setRelevance(projectRelevance);
            } else if (requestCode == CHOOSE_RELEVANCE_TASK) {
                Relevance relevance = (Relevance) data.getSerializableExtra("relevanceItem");
                viewRelevanceTask.setRelevance(relevance);
            } else if (requestCode == CHOOSE_RELEVANCE_APPROVE) {
                ArrayList formInfo = (ArrayList) data.getSerializableExtra("form");
                approveAdapter.setData(formInfo);
                approveAdapter.notifyDataSetChanged();
            }

            // Checked whatever request code matched above, since the image picker's own code is
            // not one of the CHOOSE_ values.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                List<Image> selectList = ImagePicker.getImages(data);
                ArrayList<String> images = new ArrayList<>();
                for (Image image : selectList) {
                    images.add(image.getPath());
                }
                galleryAdapter.addData(images);
                galleryAdapter.notifyDataSetChanged();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示流程信息
     *
     * @param workflows 流程信息
     */
    @Override
    public void showProcess(List<Workflow> workflows) {
        // The workflow card is only made visible once data has arrived for a chosen department or
        // draft.
        processAdapter.setData(workflows);
        processAdapter.notifyDataSetChanged();
        cvWorkflow.setVisibility(View.VISIBLE);
    }

    /**
     * 提交结果
     *
     * @param id       申请的id
     * @param uniqueId 申请的唯一标识
     */
    @Override
    public void commitSuccess(String id, String uniqueId) {
        CommitDoneEvent event = new CommitDoneEvent();
        event.setId(id);
        // Posted sticky, so a subscriber that registers after this screen closes still receives
        // the committed id.
        EventBus.getDefault().postSticky(event);

        Intent intent = new Intent(this, BorrowApproveActivity.class);
        intent.putExtra("formId", id);
        intent.putExtra("uniqueId", uniqueId);
        // The form is finished after opening the approval view, so Back does not return to the
        // submitted form.
        startActivity(intent);
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void showData(BorrowApproveInfo data) {
        // Company data is applied only when a name is present; the department fields stay disabled
        // otherwise, as for a new form.
        if (!TextUtils.isEmpty(data.getApplyCompany())){
            tvBaseExpenseCompany.setText(data.getApplyCompany());
            companyId = data.getApplyCompanyId();

            tvBaseExpenseDepartmentTitle.setEnabled(true);
            tvBaseExpenseDepartment.setEnabled(true);
        }
        tvBaseExpenseDepartment.setText(data.getApplyDepartment());
        departmentId = data.getApplyDepartmentId();
        tvBaseBorrowType.setText(data.getBorMoneyType());
        etBaseBorrowAmount.setText(data.getBorMoneySum());
        etBaseSummary.setText(data.getSketch());
        if (data.getBorMoneyDetail() != null) {
            if ("普通借款".equals(data.getBorMoneyType())) {
                etDetailBorrowContent.setText(data.getBorMoneyDetail().getBorMoneyReason());
                tvDetailBorrowDate.setText(data.getBorMoneyDetail().getPreBorDate());
                tvDetailReturnDate.setText(data.getBorMoneyDetail().getPreBackDate());
                // Restoring the dates keeps the ordering check active against the draft values
                // when the user re-picks one of them.
                borrowDate = parseDate(data.getBorMoneyDetail().getPreBorDate());
                returnDate = parseDate(data.getBorMoneyDetail().getPreBackDate());
                etDetailReceiveTarget.setText(data.getBorMoneyDetail().getPayee());
                etDetailBank.setText(data.getBorMoneyDetail().getOpeningBank());
                etDetailAccount.setText(data.getBorMoneyDetail().getCardNumber());
                etDetailRemark.setText(data.getBorMoneyDetail().getRemark());

                cvBorrowNormal.setVisibility(View.VISIBLE);
            }
            if ("投标保证金借款".equals(data.getBorMoneyType())) {
                tvDetailTenderPayType.setText(data.getBorMoneyDetail().getPayType());
                tvDetailTenderReceiveDate.setText(data.getBorMoneyDetail().getGetAccountDate());
                etDetailTenderCompany.setText(data.getBorMoneyDetail().getInviteBidsUnit());
                etDetailTenderProject.setText(data.getBorMoneyDetail().getBidProject());
                tvDetailTenderDeadline.setText(data.getBorMoneyDetail().getBidDeadline());
                etDetailTenderContactPhone.setText(data.getBorMoneyDetail().getLinkPhone());
                etDetailTenderReceiveTarget.setText(data.getBorMoneyDetail().getPayeeUnit());
                etDetailTenderBank.setText(data.getBorMoneyDetail().getOpeningBank());
                etDetailTenderAccount.setText(data.getBorMoneyDetail().getCardNumber());
                etDetailTenderRemark.setText(data.getBorMoneyDetail().getRemark());

                cvBorrowTender.setVisibility(View.VISIBLE);
            }
        }
        viewRelevanceProject.setRelevance(data.getRelevanceProject());
        viewRelevanceTask.setRelevance(data.getRelevanceTask());
        approveAdapter.setData(data.getRelevanceApproval());
        approveAdapter.notifyDataSetChanged();
        List<FormUploadPicture> imagePaths = new ArrayList<>();
        // Pictures and their names are paired by index, so the names list must be at least as long
        // as the photos list.
        if (data.getPhotos() != null
                && data.getPhotosFileName() != null) {
            List<String> photos = data.getPhotos();
            List<String> photosName = data.getPhotosFileName();
            for (int i = 0; i < data.getPhotos().size(); i++) {
                imagePaths.add(new FormUploadPicture(photos.get(i), photosName.get(i)));
            }
        }
        galleryAdapter.setData(imagePaths);
        galleryAdapter.notifyDataSetChanged();

        List<FormUploadFile> filePaths = new ArrayList<>();
        // Attachments pair the path list with the name entries by index in the same way, taking
        // name, size and stored path from each entry.
        if (data.getAttachments() != null
                && data.getAttachmentsFileName() != null) {
            for (int i = 0; i < data.getAttachments().size(); i++) {
                FormUploadFile fileInfo = new FormUploadFile();
                fileInfo.setFileName(data.getAttachmentsFileName().get(i).getName());
                fileInfo.setFileSize(data.getAttachmentsFileName().get(i).getSize());
                fileInfo.setOssPath(data.getAttachmentsFileName().get(i).getFile());
                filePaths.add(fileInfo);
            }
        }
        fileAdapter.setData(filePaths);
        fileAdapter.notifyDataSetChanged();

        // A missing carbon-copy list leaves the people chosen so far untouched.
        if (data.getCarbonCopyList() != null) {
            copyAdapter.setChoosePeople(data.getCarbonCopyList());
        }
        // Needed because filling the text views that hold dates and pickers does not trigger any
        // watcher.
        enableCommit();
    }

    @Override
    public void showExpenseCompany(List<ExpenseUndertake> companyList) {
        // Only stored; the company picker reads it when the user opens it.
        this.companyList = companyList;
    }

    @Override
    public void showPayType(List<FinancePayType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    @Override
    public void showCarbonCopy(List<User> copyList) {
        // Sets the title from the list size directly, before the adapter's notify lets the
        // observer recompute it from getCount().
        tvCopyTitle.setText("抄送" + copyList.size() + "人");
        copyAdapter.setDefaultPeople(copyList);
        copyAdapter.notifyDataSetChanged();
    }

}
