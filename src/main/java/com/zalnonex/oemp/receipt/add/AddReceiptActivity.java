/*
 * Form screen that collects a receipt header (name, dutyParagraph, address, phone, deposit bank,
 * bank account) and an optional sharing scope, then hands both to AddReceiptPresenter. The submit
 * button is enabled only while the trimmed name is non-empty. The scope is picked in two steps. A
 * category dialog sets receiptType and installs a fresh adapter on rcShared. A chooser activity
 * then returns the picked items through onActivityResult into that adapter. receiptType is the
 * shared state that the delete, edit, result and commit paths all branch on, and a presenter reply
 * with code 200 closes the screen.
 */
package com.zalnonex.oemp.receipt.add;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.AddReceiptBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.receipt.choose.company.ChooseReceiptCompanyActivity;
import com.zalnonex.oemp.receipt.choose.company.Company;
import com.zalnonex.oemp.receipt.choose.company.CompanyAdapter;
import com.zalnonex.oemp.receipt.choose.department.ChooseReceiptDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.DepartmentAdapter;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.choose.positionlevel.ChooseReceiptPostLevelActivity;
import com.zalnonex.oemp.receipt.choose.positionlevel.PostLevel;
import com.zalnonex.oemp.receipt.choose.positionlevel.PostLevelAdapter;
import com.zalnonex.oemp.receipt.choose.post.ChooseReceiptPostActivity;
import com.zalnonex.oemp.receipt.choose.post.Post;
import com.zalnonex.oemp.receipt.choose.post.PostAdapter;
import com.zalnonex.oemp.receipt.choose.user.ChooseReceiptUserActivity;
import com.zalnonex.oemp.receipt.choose.user.UserAdapter;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view the presenter reports back to (showList, updateList) and as the single click
 * listener for its buttons, dispatching on the clicked view's id.
 */
public class AddReceiptActivity extends BaseActivity implements AddReceiptView, View.OnClickListener {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    ImageView ivBack;
    TextView tvTitle;
    AddReceiptPresenter presenter;
    ImageView imgbtnAddReceipt;
    Button btnCommitAddReceipt;
    /**
     * Created once in initData and reused on every commit. obtioninFo overwrites its text fields
     * each time, but sets verifyId only when receiptType matches a category.
     */
    AddReceiptInFo inFo;
    LinearLayout lineDeleteEdit;
    RecyclerView rcShared;
    //公司选择适配器
    CompanyAdapter adapter;
    //公司实体类
    List<Company> userList = new ArrayList<>();
    //员工实体类
    List<User> useList = new ArrayList<>();
    /**
     * Like userList and useList above, these lists start empty and are handed to the newly created
     * adapter of their category in showSingDialog.
     */
    List<ReceiptDepartmentItem> departList = new ArrayList<>();
    List<Post> postList = new ArrayList<>();
    List<PostLevel> postlevelList = new ArrayList<>();

    int choice;
    /**
     * Empty until a category is picked, then one of companies, departments, users, title or
     * serviceGrade. Delete, edit, onActivityResult and obtioninFo compare against these exact
     * strings, so a value outside them makes all four skip their category work.
     */
    String receiptType = "";


    /**
     * One request code shared by all five chooser activities. onActivityResult tells their results
     * apart by receiptType, not by the code.
     */
    private int CHOOSE_PEOPLE = 500;

    //编辑
    ImageView imgbtnDeleteReceipt, imgbtnEditReceipt;
    /**
     * Last company list returned by the chooser, null until a result arrives. Edit sends it back
     * as the preselection, and delete removes it from the adapter.
     */
    private ArrayList<Company> chooseShare;
    //初始已选
    private List<Company> defaultCompany = new ArrayList<>();
    //历史已选
    private List<Company> chooseCompany = new ArrayList<>();
    /**
     * Each adapter and list pair below works for its category the same way as adapter and
     * chooseShare do for companies: the adapter is created in showSingDialog and the list is
     * filled in onActivityResult.
     */
    private DepartmentAdapter departmentAdapter;
    private ArrayList<ReceiptDepartmentItem> chooseDepartShare;
    private PostAdapter postAdapter;
    private ArrayList<Post> choosePostShare;
    private PostLevelAdapter postlevelAdapter;
    private ArrayList<PostLevel> choosePostLevelShare;
    private UserAdapter userAdapter;
    private ArrayList<User> chooseUserShare;

    //输入框
    @BindView(R.id.fstv_name)
    FormSingleLineEditText fstvName;
    @BindView(R.id.fstv_dutyParagraph)
    FormSingleLineEditText fstvDutyParagraph;
    @BindView(R.id.fstv_address)
    EditText fstvAddress;
    @BindView(R.id.fstv_phone)
    FormSingleLineEditText fstvPhone;
    @BindView(R.id.fstv_depositbank)
    FormSingleLineEditText fstvDepositbank;
    @BindView(R.id.fstv_bankaccount)
    FormSingleLineEditText fstvBankaccount;
    TextView fftvShare;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_receipt;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddReceiptPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23 (M), hence the guard.
        // LAYOUT_FULLSCREEN lets the layout draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_appoint_back);
        tvTitle = findViewById(R.id.tv_appoint_title);
        imgbtnAddReceipt = findViewById(R.id.imgbtn_add_receipt);
        btnCommitAddReceipt = findViewById(R.id.btn_commit_add_receipt);
        imgbtnDeleteReceipt = findViewById(R.id.imgbtn_delete_receipt);
        imgbtnEditReceipt = findViewById(R.id.imgbtn_edit_receipt);
        lineDeleteEdit = findViewById(R.id.line_delete_edit);
        fftvShare = findViewById(R.id.fftv_share);
        rcShared = findViewById(R.id.rv_shared_receipt);

        // Must run before the watcher below is attached, because fstvName is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        // Re-checks the submit button on every change to the name. Typing "A" enables it, and
        // deleting back to only spaces disables it again.
        fstvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加开票抬头");
        ivBack.setOnClickListener(this);
        // A single AddReceiptInFo lives for the whole screen, so repeated commits send the same
        // object with refreshed values.
        inFo = new AddReceiptInFo();

        imgbtnAddReceipt.setOnClickListener(this);//添加抬头
        btnCommitAddReceipt.setOnClickListener(this);//提交
        imgbtnDeleteReceipt.setOnClickListener(this);//删除
        imgbtnEditReceipt.setOnClickListener(this);//编辑
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, which keeps
        // the lower fields in view while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_add_receipt:
                // Must run before postData so the presenter gets the current field values and the
                // ids of the current selection.
                obtioninFo();
                presenter.postData(inFo);
                break;
            //返回键
            case R.id.iv_appoint_back:
                // Asks for confirmation instead of finishing directly, so unsent input is not lost
                // by a single tap.
                showDeleteDialog();
                break;
            //添加抬头
            case R.id.imgbtn_add_receipt:
                showSingDialog();
                break;
            //删除抬头-点击
            case R.id.imgbtn_delete_receipt:
                // Only the branch matching receiptType runs; each removes the last chooser result
                // from its adapter and redraws the list. Afterwards the delete/edit row is hidden,
                // the add button is shown again and the category label is cleared, while
                // receiptType keeps its value.
                if (receiptType.equals("companies")) {
                    adapter.removeChoosePeople(chooseShare);
                    adapter.notifyDataSetChanged();
                }
                if (receiptType.equals("departments")) {
                    departmentAdapter.removeChoosePeople(chooseDepartShare);
                    departmentAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("users")) {
                    userAdapter.removeChoosePeople(chooseUserShare);
                    userAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("title")) {
                    postAdapter.removeChoosePeople(choosePostShare);
                    postAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("serviceGrade")) {
                    postlevelAdapter.removeChoosePeople(choosePostLevelShare);
                    postlevelAdapter.notifyDataSetChanged();
                }
                lineDeleteEdit.setVisibility(View.GONE);
                imgbtnAddReceipt.setVisibility(View.VISIBLE);
                fftvShare.setText("");
                break;
            //编辑抬头-点击
            case R.id.imgbtn_edit_receipt:
                // Reopens the chooser of the current category with the last returned selection as
                // its preselected list. It uses the same request code, so onActivityResult refills
                // the same adapter.
                if (receiptType.equals("companies")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                    intent.putExtra("defaultCompany", new ArrayList<Company>(defaultCompany));
                    intent.putExtra("chooseCompany", new ArrayList<Company>(chooseShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("users")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptUserActivity.class);
                    intent.putExtra("defaultPeople", new ArrayList<Company>(defaultCompany));
                    intent.putExtra("choosePeople", new ArrayList<User>(chooseUserShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("departments")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                    intent.putExtra("chooseDepartment", new ArrayList<ReceiptDepartmentItem>(chooseDepartShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("title")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptPostActivity.class);
                    intent.putExtra("defaultPost", new ArrayList<Company>(defaultCompany));
                    intent.putExtra("choosePost", new ArrayList<Post>(choosePostShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("serviceGrade")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                    intent.putExtra("defaultPostlevel", new ArrayList<Company>(defaultCompany));
                    intent.putExtra("choosePostlevel", new ArrayList<PostLevel>(choosePostLevelShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否可以提交
     */
    public boolean canCommit() {
        // Whitespace-only names count as empty: "  " trims to "" and gives false.
        return !TextUtils.isEmpty(fstvName.getText().toString().trim());
    }

    /**
     * 检查提交按钮是否可点
     */
    public void checkCommit() {
        // Called from the name's text watcher, so the button follows every keystroke.
        if (canCommit()) {
            btnCommitAddReceipt.setEnabled(true);
        } else {
            btnCommitAddReceipt.setEnabled(false);
        }
    }

    /**
     * Copies the trimmed form fields and receiptType into inFo. It then builds verifyId from every
     * item the current category's adapter holds, in adapter order. If no category was picked, the
     * verify type is sent as the empty string and verifyId is not touched.
     */
    public void obtioninFo() {
        inFo.setName(fstvName.getText().toString().trim());
        inFo.setDutyParagraph(fstvDutyParagraph.getText().toString().trim());
        inFo.setDutyParagraph(fstvDutyParagraph.getText().toString().trim());
        inFo.setCompanyAddress(fstvAddress.getText().toString().trim());
        inFo.setPhone(fstvPhone.getText().toString().trim());
        inFo.setBankAccount(fstvBankaccount.getText().toString().trim());
        inFo.setDepositBank(fstvDepositbank.getText().toString().trim());
        inFo.setVerifyType(receiptType);

        // Example: companies with ids "a" and "b" in the adapter give verifyId ["a", "b"].
        if (receiptType.equals("companies")) {
            //获取所有已选公司集合
            List<Company> allPeople = adapter.getAllPeople();
            List<String> verifyId = new ArrayList<>();
            for (Company company : allPeople) {
                verifyId.add(company.getId());
            }
            inFo.setVerifyId(verifyId);
        }
        if (receiptType.equals("users")) {
            //获取所有已选人员集合
            List<User> allPeople = userAdapter.getAllPeople();
            List<String> verifyId = new ArrayList<>();
            for (User user : allPeople) {
                // Users are identified by getUserId, while the other four categories use getId.
                verifyId.add(user.getUserId());
            }
            inFo.setVerifyId(verifyId);
        }
        if (receiptType.equals("departments")) {
            //获取所有已选部门集合
            List<ReceiptDepartmentItem> allPeople = departmentAdapter.getAllPeople();
            List<String> verifyId = new ArrayList<>();
            for (ReceiptDepartmentItem department : allPeople) {
                verifyId.add(department.getId());
            }
            inFo.setVerifyId(verifyId);
        }

        if (receiptType.equals("title")) {
            //获取所有已选岗位集合
            List<Post> allPeople = postAdapter.getAllPeople();
            List<String> verifyId = new ArrayList<>();
            for (Post post : allPeople) {
                verifyId.add(post.getId());
            }
            inFo.setVerifyId(verifyId);
        }
        if (receiptType.equals("serviceGrade")) {
            //获取所有已选职务集合
            List<PostLevel> allPeople = postlevelAdapter.getAllPeople();
            List<String> verifyId = new ArrayList<>();
            for (PostLevel postLevel : allPeople) {
                verifyId.add(postLevel.getId());
            }
            inFo.setVerifyId(verifyId);
        }
    }

    /**
     * No action is taken on this callback.
     */
    @Override
    public void updateList(AddReceiptBean bean) {
    }

    @Override
    public void showList(AddReceiptBean bean) {
        // Any code other than 200 leaves the screen open and shows nothing.
        if (bean.getCode() == 200) {
            showToast("添加成功");
            finish();
        }
    }

    /**
     * Lists the five categories. The click handler switches on the label text rather than the
     * index, so the mapping does not depend on the order of items. For example, tapping the third
     * entry, 岗位, sets receiptType to "title" and installs a PostAdapter.
     */
    private void showSingDialog() {
        final ArrayList<String> items = new ArrayList<>();
        items.add("公司");
        items.add("部门");
        items.add("岗位");
        items.add("职务级别");
        items.add("人员");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择类别");
        // toArray with a zero-length array makes the list return a new String array of the right
        // size, which setItems needs.
        builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each case sets receiptType and the category label, starts its chooser, closes
                // the dialog, and then replaces rcShared's layout manager and adapter with new
                // ones for that category.
                choice = which;
                switch (items.get(which)) {
                    case "公司":
                        receiptType = "companies";
                        fftvShare.setText("(公司)");
                        Intent intent = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                        intent.putExtra("defaultCompany", new ArrayList<Company>(defaultCompany));
                        intent.putExtra("chooseCompany", new ArrayList<Company>(chooseCompany));
                        startActivityForResult(intent, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        // The adapter is built after startActivityForResult has only queued the
                        // chooser. The chosen items arrive later through onActivityResult, and by
                        // then this adapter is already installed.
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new CompanyAdapter(getContext());
                        rcShared.setAdapter(adapter);
                        adapter.setChoosePeople(userList);
                        break;
                    case "人员":
                        receiptType = "users";
                        fftvShare.setText("(人员)");
                        Intent intent2 = new Intent(getContext(), ChooseReceiptUserActivity.class);
                        intent2.putExtra("defaultPeople", new ArrayList<Company>(defaultCompany));
                        intent2.putExtra("choosePeople", new ArrayList<Company>(chooseCompany));
                        startActivityForResult(intent2, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        userAdapter = new UserAdapter(getContext());
                        rcShared.setAdapter(userAdapter);
                        userAdapter.setChoosePeople(useList);
                        break;
                    case "部门":
                        receiptType = "departments";
                        fftvShare.setText("(部门)");
                        Intent intent3 = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                        intent3.putExtra("defaultDepartment", new ArrayList<Company>(defaultCompany));
                        intent3.putExtra("chooseDepartment", new ArrayList<Company>(chooseCompany));
                        startActivityForResult(intent3, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        departmentAdapter = new DepartmentAdapter(getContext());
                        rcShared.setAdapter(departmentAdapter);
                        departmentAdapter.setChoosePeople(departList);
                        break;
                    case "岗位":
                        receiptType = "title";
                        fftvShare.setText("(岗位)");
                        Intent intent4 = new Intent(getContext(), ChooseReceiptPostActivity.class);
                        intent4.putExtra("defaultPost", new ArrayList<Company>(defaultCompany));
                        intent4.putExtra("choosePost", new ArrayList<Company>(chooseCompany));
                        startActivityForResult(intent4, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        postAdapter = new PostAdapter(getContext());
                        rcShared.setAdapter(postAdapter);
                        postAdapter.setChoosePeople(postList);
                        break;
                    case "职务级别":
                        receiptType = "serviceGrade";
                        fftvShare.setText("(职务级别)");
                        Intent intent5 = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                        intent5.putExtra("defaultPostlevel", new ArrayList<Company>(defaultCompany));
                        intent5.putExtra("choosePostlevel", new ArrayList<Company>(chooseCompany));
                        startActivityForResult(intent5, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        postlevelAdapter = new PostLevelAdapter(getContext());
                        rcShared.setAdapter(postlevelAdapter);
                        postlevelAdapter.setChoosePeople(postlevelList);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is accepted whenever data is non-null, whatever resultCode is, and it is
        // routed by receiptType.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            // A returned selection swaps the add button for the delete/edit row, which the delete
            // branch in onClick reverses.
            imgbtnAddReceipt.setVisibility(View.GONE);
            lineDeleteEdit.setVisibility(View.VISIBLE);
            // Extra keys per category are company, department, post, postlevel and people. Each
            // list is stored for later edit and delete and then pushed to the adapter.
            if (receiptType.equals("companies")) {
                chooseShare = (ArrayList<Company>) data.getSerializableExtra("company");
                adapter.setChoosePeople(chooseShare);
            }
            if (receiptType.equals("departments")) {
                chooseDepartShare = (ArrayList<ReceiptDepartmentItem>) data.getSerializableExtra("department");
                departmentAdapter.setChoosePeople(chooseDepartShare);
            }
            if (receiptType.equals("title")) {
                choosePostShare = (ArrayList<Post>) data.getSerializableExtra("post");
                postAdapter.setChoosePeople(choosePostShare);
            }
            if (receiptType.equals("serviceGrade")) {
                choosePostLevelShare = (ArrayList<PostLevel>) data.getSerializableExtra("postlevel");
                postlevelAdapter.setChoosePeople(choosePostLevelShare);
            }
            if (receiptType.equals("users")) {
                chooseUserShare = (ArrayList<User>) data.getSerializableExtra("people");
                userAdapter.setChoosePeople(chooseUserShare);
            }
        }
        // Passed on to the superclass for every request, including CHOOSE_PEOPLE.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //放弃编辑
    private void showDeleteDialog() {
        // The positive button dismisses the dialog and finishes the screen, dropping whatever was
        // typed or chosen. The negative listener adds no action of its own.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("确定放弃本次编辑吗?");
        dialog.setTitle("放弃编辑");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
