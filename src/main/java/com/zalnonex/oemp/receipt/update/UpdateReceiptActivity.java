/*
 * Lets the user edit an existing receipt record and choose who it is shared with, then submits the
 * change. initView reads the record's fields, its share type and its share entries from the
 * launching Intent. initData must follow it to fill the form and show those entries through the
 * adapter that matches receiptType. The delete, edit and add buttons clear that list, reopen a
 * chooser screen for the same type, or pick a new type, and chooser results come back through
 * onActivityResult under one request code. Commit copies the form and the shown entry ids into
 * inFo for presenter.updateData, and updateList handles the reply.
 */
package com.zalnonex.oemp.receipt.update;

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
import com.zalnonex.oemp.receipt.add.AddReceiptInFo;
import com.zalnonex.oemp.receipt.add.AddReceiptPresenter;
import com.zalnonex.oemp.receipt.add.AddReceiptView;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;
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
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own AddReceiptView, so the presenter reports back through showList and updateList.
 * It is also the single click listener for its buttons and tells them apart by view id.
 */
public class UpdateReceiptActivity extends BaseActivity implements AddReceiptView, View.OnClickListener {
    /**
     * Filled by the generated ViewBinder when ButterKnife.bind(this) runs in initView, so these
     * fields are null before that call.
     */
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
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * These views are looked up with findViewById in initView rather than through the binder.
     */
    ImageView ivBack, imgbtnAddReceipt, imgbtnDeleteReceipt, imgbtnEditReceipt;
    TextView tvTitle, fftvShare;
    RecyclerView rcShared;
    Button btnCommitAddReceipt;
    /**
     * id names the record being edited; it is sent to updateData and passed on to the details
     * screen after a successful update.
     */
    private String id;
    private String name;
    private String dutyParagraph;
    private String companyAddress;
    private String phone;
    private String depositBank;
    private String bankAccount;
    /**
     * Row that holds the delete and edit buttons. It is shown while share entries exist and
     * swapped with imgbtnAddReceipt when they don't.
     */
    LinearLayout lineDeleteEdit;
    CompanyAdapter adapter;
    AddReceiptPresenter presenter;
    AddReceiptInFo inFo;
    /**
     * Existing share entries from the Intent. initData calls size() on this list, so the launching
     * Intent has to supply it.
     */
    private ArrayList<VerifyMsgBean> verifyMsg;
    /**
     * Typed lists seeded from verifyMsg in initData, one per share type, with userList holding
     * Company entries. showSingDialog hands the same list to the new adapter it creates for that
     * type.
     */
    List<Company> userList = new ArrayList<>();
    List<User> useList = new ArrayList<>();
    List<ReceiptDepartmentItem> departList = new ArrayList<>();
    List<Post> postList = new ArrayList<>();
    List<PostLevel> postlevelList = new ArrayList<>();
    /**
     * Selects the adapter, chooser screen and result key everywhere below. The values it is
     * compared with are "companies", "departments", "users", "title" and "serviceGrade". initView
     * overwrites it with the verifyType extra.
     */
    String receiptType = "";
    int choice;
    private DepartmentAdapter departmentAdapter;
    private UserAdapter userAdapter;
    private PostAdapter postAdapter;
    private PostLevelAdapter postlevelAdapter;
    /**
     * Last selections returned by the chooser screens, each stored before being passed to its
     * adapter in onActivityResult.
     */
    private ArrayList<ReceiptDepartmentItem> chooseDepartShare;
    private ArrayList<Post> choosePostShare;
    private ArrayList<PostLevel> choosePostLevelShare;
    private ArrayList<User> chooseUserShare;
    private ArrayList<Company> chooseShare;
    /**
     * One request code is used for all five chooser screens; onActivityResult uses receiptType,
     * not the code, to decide which kind of result arrived.
     */
    private int CHOOSE_PEOPLE = 500;
    /**
     * This class never adds to either list, so every chooser launched here receives empty copies
     * of them.
     */
    private List<Company> defaultCompany = new ArrayList<>();
    private List<Company> chooseCompany = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_receipt;
    }

    /**
     * 声明各个接口的实例实现类
     */
    @Override
    protected void initPresenter() {
        // Created here and returned by getPresenter; onClick uses it to send updates.
        presenter = new AddReceiptPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // 状态栏字体设置为深色，并让布局延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23 (M), so older devices skip both
            // flags.
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
        // Must run before the watcher is added below, because fstvName stays null until the binder
        // fills it.
        ButterKnife.bind(this);
        // Re-checks the commit button on every change to the name field. This is the only caller
        // of checkCommit, so the button's state changes only through edits to this field.
        fstvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCommit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Missing extras come back as null Strings. TextView.setText treats null as empty text, so
        // absent fields show blank in initData.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        dutyParagraph = intent.getStringExtra("dutyParagraph");
        companyAddress = intent.getStringExtra("companyAddress");
        phone = intent.getStringExtra("phone");
        depositBank = intent.getStringExtra("depositBank");
        bankAccount = intent.getStringExtra("bankAccount");
        receiptType = intent.getStringExtra("verifyType");
        // The list arrives as a Serializable and is cast unchecked to a list of VerifyMsgBean.
        verifyMsg = (ArrayList<VerifyMsgBean>) getIntent().getSerializableExtra("verifyMsg");
    }

    @Override
    protected void initData() {
        // Reads the values stored by initView, so initView must already have run. It also creates
        // inFo, which obtioninFo fills on each commit.
        tvTitle.setText("修改开票抬头");
        fstvName.setText(name);
        fstvDutyParagraph.setText(dutyParagraph);
        fstvAddress.setText(companyAddress);
        fstvPhone.setText(phone);
        fstvBankaccount.setText(bankAccount);
        fstvDepositbank.setText(depositBank);
        ivBack.setOnClickListener(this);
        inFo = new AddReceiptInFo();
        imgbtnAddReceipt.setOnClickListener(this);
        btnCommitAddReceipt.setOnClickListener(this);
        imgbtnDeleteReceipt.setOnClickListener(this);
        imgbtnEditReceipt.setOnClickListener(this);
        // With at least one entry, the entries are converted into the typed list for receiptType
        // and shown through a newly created adapter, and the add button is replaced by the
        // delete/edit row. For example, type "users" with two entries gives useList two User
        // objects carrying only userId and name. A type matching no case shows no list but still
        // shows the delete/edit row.
        if (verifyMsg.size() > 0) {
            switch (receiptType) {
                case "companies":
                    fftvShare.setText("(公司)");
                    for (int i = 0; i < verifyMsg.size(); i++) {
                        // Companies also copy the check flag, and departments copy allParent and
                        // put the name into label; the other three types keep only id and name.
                        Company company1 = new Company();
                        company1.setId(verifyMsg.get(i).getId());
                        company1.setName(verifyMsg.get(i).getName());
                        company1.setCheck(verifyMsg.get(i).isCheck());
                        userList.add(company1);
                    }
                    // Only the adapter for the incoming type is created here, so the others stay
                    // null until showSingDialog builds one.
                    rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new CompanyAdapter(getContext());
                    adapter.setChoosePeople(userList);
                    rcShared.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case "departments":
                    fftvShare.setText("(部门)");
                    for (int i = 0; i < verifyMsg.size(); i++) {
                        ReceiptDepartmentItem receiptDepartment = new ReceiptDepartmentItem();
                        receiptDepartment.setId(verifyMsg.get(i).getId());
                        receiptDepartment.setLabel(verifyMsg.get(i).getName());
                        receiptDepartment.setAllParent(verifyMsg.get(i).getAllParent());
                        departList.add(receiptDepartment);
                    }
                    rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                    departmentAdapter = new DepartmentAdapter(getContext());
                    rcShared.setAdapter(departmentAdapter);
                    departmentAdapter.setChoosePeople(departList);
                    departmentAdapter.notifyDataSetChanged();
                    break;
                case "users":
                    fftvShare.setText("(人员)");
                    for (int i = 0; i < verifyMsg.size(); i++) {
                        User user = new User();
                        user.setUserId(verifyMsg.get(i).getId());
                        user.setName(verifyMsg.get(i).getName());
                        useList.add(user);
                    }
                    rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                    userAdapter = new UserAdapter(getContext());
                    rcShared.setAdapter(userAdapter);
                    userAdapter.setChoosePeople(useList);
                    userAdapter.notifyDataSetChanged();
                    break;
                case "title":
                    fftvShare.setText("(岗位)");
                    for (int i = 0; i < verifyMsg.size(); i++) {
                        Post post = new Post();
                        post.setId(verifyMsg.get(i).getId());
                        post.setName(verifyMsg.get(i).getName());
                        postList.add(post);
                    }
                    rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                    postAdapter = new PostAdapter(getContext());
                    rcShared.setAdapter(postAdapter);
                    postAdapter.setChoosePeople(postList);
                    postAdapter.notifyDataSetChanged();
                    break;
                case "serviceGrade":
                    fftvShare.setText("(职务级别)");
                    for (int i = 0; i < verifyMsg.size(); i++) {
                        PostLevel postLevel = new PostLevel();
                        postLevel.setId(verifyMsg.get(i).getId());
                        postLevel.setName(verifyMsg.get(i).getName());
                        postlevelList.add(postLevel);
                    }
                    rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                    postlevelAdapter = new PostLevelAdapter(getContext());
                    rcShared.setAdapter(postlevelAdapter);
                    postlevelAdapter.setChoosePeople(postlevelList);
                    postlevelAdapter.notifyDataSetChanged();
                    break;
            }
            imgbtnAddReceipt.setVisibility(View.GONE);
            lineDeleteEdit.setVisibility(View.VISIBLE);
        } else {
            // No entries: the label is cleared and only the add button is offered.
            fftvShare.setText("");
            imgbtnAddReceipt.setVisibility(View.VISIBLE);
            lineDeleteEdit.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appoint_back:
                // The back icon asks for confirmation before leaving without saving.
                showDeleteDialog();
                break;
            case R.id.imgbtn_add_receipt:
                showSingDialog();
                break;
            case R.id.btn_commit_add_receipt:
                // obtioninFo must run first so inFo holds the current form text and entry ids. The
                // server reply arrives later through updateList.
                obtioninFo();
                presenter.updateData(id, inFo);
                break;
            case R.id.imgbtn_delete_receipt:
                // Delete swaps the current type's list for an empty one but keeps receiptType, so
                // a later edit or commit still works with the same type.
                if (receiptType.equals("companies")) {
                    adapter.setChoosePeople(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
                if (receiptType.equals("departments")) {
                    departmentAdapter.setChoosePeople(new ArrayList<>());
                    departmentAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("users")) {
                    userAdapter.setChoosePeople(new ArrayList<>());
                    userAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("title")) {
                    postAdapter.setChoosePeople(new ArrayList<>());
                    postAdapter.notifyDataSetChanged();
                }
                if (receiptType.equals("serviceGrade")) {
                    postlevelAdapter.setChoosePeople(new ArrayList<>());
                    postlevelAdapter.notifyDataSetChanged();
                }
                lineDeleteEdit.setVisibility(View.GONE);
                imgbtnAddReceipt.setVisibility(View.VISIBLE);
                fftvShare.setText("");
                break;
            case R.id.imgbtn_edit_receipt:
                // Edit reopens the chooser for the current type, pre-selected with a copy of the
                // entries the adapter now shows. The department chooser receives no default list.
                if (receiptType.equals("companies")) {
                    Intent intent1 = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                    intent1.putExtra("defaultCompany", new ArrayList<>(defaultCompany));
                    intent1.putExtra("chooseCompany", new ArrayList<>(adapter.getAllPeople()));
                    startActivityForResult(intent1, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("users")) {
                    Intent intent1 = new Intent(getContext(), ChooseReceiptUserActivity.class);
                    intent1.putExtra("defaultPeople", new ArrayList<>(defaultCompany));
                    intent1.putExtra("choosePeople", new ArrayList<>(userAdapter.getAllPeople()));
                    startActivityForResult(intent1, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("departments")) {
                    Intent intent1 = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                    intent1.putExtra("chooseDepartment", new ArrayList<>(departmentAdapter.getAllPeople()));
                    startActivityForResult(intent1, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("title")) {
                    Intent intent1 = new Intent(getContext(), ChooseReceiptPostActivity.class);
                    intent1.putExtra("defaultPost", new ArrayList<>(defaultCompany));
                    intent1.putExtra("choosePost", new ArrayList<>(postAdapter.getAllPeople()));
                    startActivityForResult(intent1, CHOOSE_PEOPLE);
                }
                if (receiptType.equals("serviceGrade")) {
                    Intent intent1 = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                    intent1.putExtra("defaultPostlevel", new ArrayList<>(defaultCompany));
                    intent1.putExtra("choosePostlevel", new ArrayList<>(postlevelAdapter.getAllPeople()));
                    startActivityForResult(intent1, CHOOSE_PEOPLE);
                }
                break;
        }
    }

    /**
     * Only the name is required. Trimming makes a name of spaces count as empty, so "  " trims to
     * "" and the method returns false.
     */
    public boolean canCommit() {
        String name = fstvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        return true;
    }

    public void checkCommit() {
        if (canCommit()) {
            btnCommitAddReceipt.setEnabled(true);
        } else {
            btnCommitAddReceipt.setEnabled(false);
        }
    }

    /**
     * Overwrites inFo with the trimmed text of every form field plus receiptType. It then collects
     * one id per entry from the adapter matching the type, using getUserId for users and getId for
     * the rest. For example, a "title" list holding posts with ids p1 and p2 gives verifyId [p1,
     * p2].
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
        // The matching adapter exists only if initData or showSingDialog created it for this same
        // type; without it verifyId is left unset.
        if ("companies".equals(receiptType) && adapter != null) {
            List<Company> allPeople = adapter.getAllPeople();
            List<String> strings = new ArrayList<>();
            for (Company company1 : allPeople) {
                strings.add(company1.getId());
            }
            inFo.setVerifyId(strings);
        }
        if ("users".equals(receiptType) && userAdapter != null) {
            List<User> allPeople = userAdapter.getAllPeople();
            List<String> strings = new ArrayList<>();
            for (User use : allPeople) {
                strings.add(use.getUserId());
            }
            inFo.setVerifyId(strings);

        }
        if ("departments".equals(receiptType) && departmentAdapter != null) {
            List<ReceiptDepartmentItem> allPeople = departmentAdapter.getAllPeople();
            List<String> strings = new ArrayList<>();
            for (ReceiptDepartmentItem department : allPeople) {
                strings.add(department.getId());
            }
            inFo.setVerifyId(strings);

        }
        if ("title".equals(receiptType) && postAdapter != null) {
            List<Post> allPeople = postAdapter.getAllPeople();
            List<String> strings = new ArrayList<>();
            for (Post company1 : allPeople) {
                strings.add(company1.getId());
            }
            inFo.setVerifyId(strings);

        }
        if ("serviceGrade".equals(receiptType) && postlevelAdapter != null) {
            List<PostLevel> allPeople = postlevelAdapter.getAllPeople();
            List<String> strings = new ArrayList<>();
            for (PostLevel postLevel : allPeople) {
                strings.add(postLevel.getId());
            }
            inFo.setVerifyId(strings);

        }

    }

    /**
     * Required by AddReceiptView; this screen only reacts to the update callback.
     */
    @Override
    public void showList(AddReceiptBean bean) {

    }

    /**
     * Only code 200 is acted on; any other code leaves the form open with no message. On success
     * the details screen opens for the same id, and finish removes this editor from the back
     * stack.
     */
    @Override
    public void updateList(AddReceiptBean bean) {
        if (bean.getCode() == 200) {
            showToast("修改成功");
            Intent intent = new Intent(this, ReceiptDetailsActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Offers the five share types. Picking one sets receiptType and the label, launches that
     * type's chooser, and installs a fresh adapter seeded with the list from initData. The
     * chooser's result then replaces that list. The switch matches the item label rather than the
     * index, so the list order can change without breaking the mapping.
     */
    private void showSingDialog() {
        final ArrayList<String> items = new ArrayList<>();
        items.add("公司");
        items.add("部门");
        items.add("岗位");
        items.add("职务级别");
        items.add("人员");
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择类别");
        listDialog.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choice = which;
                switch (items.get(which)) {
                    case "职务级别":
                        receiptType = "serviceGrade";
                        fftvShare.setText("(职务级别)");
                        // The adapter can be created after startActivityForResult because the
                        // result is delivered only after this click handler returns.
                        Intent intent1 = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                        intent1.putExtra("defaultPostlevel", new ArrayList<>(defaultCompany));
                        intent1.putExtra("choosePostlevel", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent1, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        postlevelAdapter = new PostLevelAdapter(getContext());
                        rcShared.setAdapter(postlevelAdapter);
                        postlevelAdapter.setChoosePeople(postlevelList);
                        break;
                    case "公司":
                        receiptType = "companies";
                        fftvShare.setText("(公司)");
                        Intent intent = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                        intent.putExtra("defaultCompany", new ArrayList<>(defaultCompany));
                        intent.putExtra("chooseCompany", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new CompanyAdapter(getContext());
                        rcShared.setAdapter(adapter);
                        adapter.setChoosePeople(userList);
                        break;
                    case "人员":
                        receiptType = "users";
                        fftvShare.setText("(人员)");
                        Intent intent2 = new Intent(getContext(), ChooseReceiptUserActivity.class);
                        intent2.putExtra("defaultPeople", new ArrayList<>(defaultCompany));
                        intent2.putExtra("choosePeople", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent2, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        userAdapter = new UserAdapter(getContext());
                        rcShared.setAdapter(userAdapter);
                        userAdapter.setChoosePeople(useList);
                        break;
                    case "岗位":
                        receiptType = "title";
                        fftvShare.setText("(岗位)");
                        Intent intent3 = new Intent(getContext(), ChooseReceiptPostActivity.class);
                        intent3.putExtra("defaultPost", new ArrayList<>(defaultCompany));
                        intent3.putExtra("choosePost", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent3, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        postAdapter = new PostAdapter(getContext());
                        rcShared.setAdapter(postAdapter);
                        postAdapter.setChoosePeople(postList);
                        break;
                    case "部门":
                        receiptType = "departments";
                        fftvShare.setText("(部门)");
                        Intent intent4 = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                        intent4.putExtra("defaultDepartment", new ArrayList<>(defaultCompany));
                        intent4.putExtra("chooseDepartment", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent4, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rcShared.setLayoutManager(new LinearLayoutManager(getContext()));
                        departmentAdapter = new DepartmentAdapter(getContext());
                        rcShared.setAdapter(departmentAdapter);
                        departmentAdapter.setChoosePeople(departList);
                        break;
                }

            }
        });
        listDialog.create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with data are applied, and resultCode is not checked. A chooser that closes
        // without returning data leaves the screen unchanged. The result is read under the key for
        // the current receiptType ("company", "department", "post", "postlevel" or "people"), so
        // the type must not change while the chooser is open.
        if (requestCode == CHOOSE_PEOPLE && data != null) {
            // Any returned selection, even an empty one, switches the row to delete/edit mode.
            imgbtnAddReceipt.setVisibility(View.GONE);
            lineDeleteEdit.setVisibility(View.VISIBLE);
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 左上角返回键弹框提示
     */
    private void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        // Confirming discards the edits and closes the screen; nothing is sent to the presenter.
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
                // The dialog is dismissed before finish so its window is not left attached to a
                // destroyed activity.
                dialog.dismiss();
                UpdateReceiptActivity.this.finish();
            }
        });
        dialog.show();
    }
}
