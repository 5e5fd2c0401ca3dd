/*
 * Shows and edits one printer scope: a list of companies, departments, posts (type "title"), post
 * levels (type "serviceGrade") or users, and hands the final choice back through EventBus.
 * initData reads the type, an admin flag and the current entries from the launching intent, turns
 * each entry into the type's item class and shows them through the matching adapter. Edit and add
 * open a chooser activity under request code CHOOSE_PEOPLE, and onActivityResult replaces the
 * shown list with what the chooser returns. Delete clears the list and brings back the empty
 * state. Confirm collects the ids shown by the active adapter into a ScopeChangeEvent, posts it
 * and closes. verifyType is the shared state that every handler branches on.
 */
package com.zalnonex.oemp.webprinter.scope;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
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
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.webprinter.edit.PrinterEditPresenter;
import com.zalnonex.oemp.webprinter.edit.VerifyMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrinterScopeActivity extends BaseActivity {
    /**
     * View fields are filled by ButterKnife in initView and set back to null when onDestroy
     * unbinds.
     */
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title_printer_scope)
    TextView tvTitlePrinterScope;
    @BindView(R.id.tv_type_printer_scope)
    TextView tvTypePrinterScope;
    @BindView(R.id.iv_edit_printer_scope)
    ImageView ivEditPrinterScope;
    @BindView(R.id.iv_delete_printer_scope)
    ImageView ivDeletePrinterScope;
    @BindView(R.id.rl_title_printer_scope)
    RelativeLayout rlTitlePrinterScope;
    @BindView(R.id.rv_printer_scope)
    RecyclerView rvPrinterScope;
    @BindView(R.id.rsv_printer_scope_empty)
    ResilienceScrollView rsvPrinterScopeEmpty;
    @BindView(R.id.tv_add_printer_scope)
    TextView tvAddPrinterScope;
    /**
     * Created in initPresenter and handed to the base class through getPresenter.
     */
    PrinterEditPresenter editPresenter;
    /**
     * Kept so onDestroy can release the view bindings.
     */
    Unbinder bind;
    /**
     * Taken from the "admin" extra, true when absent; false hides the edit, delete and confirm
     * controls.
     */
    private boolean isAdmin;
    private UserAdapter userAdapter;
    private DepartmentAdapter departmentAdapter;
    private PostAdapter postAdapter;
    private PostLevelAdapter postlevelAdapter;
    /**
     * Scope type: "companies", "departments", "users", "title" or "serviceGrade", set from the
     * intent or from the add dialog; it stays null when neither supplies one.
     */
    private String verifyType;
    /**
     * Entries passed in by the caller; initData converts them into the per-type lists below.
     */
    private ArrayList<VerifyMsgBean> verifyMsg;
    /**
     * Adapter for companies; the RecyclerView shows whichever adapter was set on it last.
     */
    CompanyAdapter adapter;
    /**
     * Per-type lists built from verifyMsg in initData, given to the adapters and, on delete,
     * passed to removeChoosePeople.
     */
    List<Company> userList = new ArrayList<>();
    List<User> useList = new ArrayList<>();
    List<ReceiptDepartmentItem> departList = new ArrayList<>();
    List<Post> postList = new ArrayList<>();
    List<PostLevel> postlevelList = new ArrayList<>();
    /**
     * Request code for every chooser launch; onActivityResult acts only on this code.
     */
    private int CHOOSE_PEOPLE = 500;
    /**
     * Sent as the default-selection extra to each chooser.
     */
    private List<Company> defaultCompany = new ArrayList<>();
    /**
     * Sent as the preselection extra when a type is first picked from the add dialog.
     */
    private List<Company> chooseCompany = new ArrayList<>();
    /**
     * Per-type current selections: seeded from the intent in initData, replaced by chooser results
     * in onActivityResult, and sent as preselection when editing.
     */
    private ArrayList<Company> chooseShare = new ArrayList<>();
    private ArrayList<User> chooseUserShare = new ArrayList<>();
    private ArrayList<ReceiptDepartmentItem> chooseDepartShare = new ArrayList<>();
    private ArrayList<Post> choosePostShare = new ArrayList<>();
    private ArrayList<PostLevel> choosePostLevelShare = new ArrayList<>();
    /**
     * Index of the last item picked in the add dialog.
     */
    int choice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_scope;
    }

    @Override
    protected void initPresenter() {
        editPresenter = new PrinterEditPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return editPresenter;
    }

    @Override
    protected void initView() {
        // Binding has to happen before any view field is touched, including initStatusBar and
        // initData.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check; older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //全屏布局，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Null when the caller passes no type, which leaves the screen waiting for the add dialog.
        verifyType = intent.getStringExtra("verifyType");
        isAdmin = intent.getBooleanExtra("admin",true);
        // Null when the extra is absent; the cast is unchecked, so the caller must send an
        // ArrayList of VerifyMsgBean.
        verifyMsg = (ArrayList<VerifyMsgBean>) intent.getSerializableExtra("verifyMsg");
        // Only a known type with at least one entry switches to the list view; otherwise the views
        // keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(verifyType) && verifyMsg != null && verifyMsg.size() > 0) {
            rlTitlePrinterScope.setVisibility(View.VISIBLE);
            rsvPrinterScopeEmpty.setVisibility(View.GONE);
            rvPrinterScope.setVisibility(View.VISIBLE);
            tvAddPrinterScope.setVisibility(View.GONE);
        }
        // Each type block copies id, name and allParent from every entry into the type's item
        // class, fills both the display list and the selection list, and installs a new adapter;
        // verifyType matches at most one string, so at most one block runs.
        if ("companies".equals(verifyType)) {
            for (VerifyMsgBean verifyMsgBean : verifyMsg) {
                Company company = new Company();
                company.setId(verifyMsgBean.getId());
                company.setName(verifyMsgBean.getName());
                company.setAllParent(verifyMsgBean.getAllParent());
                userList.add(company);
            }
            // The selection list gets the same items so that editing preselects what is already
            // shown.
            chooseShare.addAll(userList);
            rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CompanyAdapter(getContext());
            rvPrinterScope.setAdapter(adapter);
            adapter.setChoosePeople(userList);

        } if ("departments".equals(verifyType)) {
            for (VerifyMsgBean verifyMsgBean : verifyMsg) {
                ReceiptDepartmentItem department = new ReceiptDepartmentItem();
                department.setId(verifyMsgBean.getId());
                department.setLabel(verifyMsgBean.getName());
                department.setAllParent(verifyMsgBean.getAllParent());
                departList.add(department);
            }
            chooseDepartShare.addAll(departList);
            rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
            departmentAdapter = new DepartmentAdapter(getContext());
            rvPrinterScope.setAdapter(departmentAdapter);
            departmentAdapter.setChoosePeople(departList);
        }  if ("users".equals(verifyType)) {
            for (VerifyMsgBean verifyMsgBean : verifyMsg) {
                // Users are keyed by userId, which confirm later reads back with getUserId.
                User user = new User();
                user.setUserId(verifyMsgBean.getId());
                user.setName(verifyMsgBean.getName());
                user.setAllparent(verifyMsgBean.getAllParent());
                useList.add(user);
            }
            chooseUserShare.addAll(useList);
            rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
            userAdapter = new UserAdapter(getContext());
            rvPrinterScope.setAdapter(userAdapter);
            userAdapter.setChoosePeople(useList);
        }  if ("title".equals(verifyType)) {
            for (VerifyMsgBean verifyMsgBean : verifyMsg) {
                Post post = new Post();
                post.setId(verifyMsgBean.getId());
                post.setName(verifyMsgBean.getName());
                post.setAllParent(verifyMsgBean.getAllParent());
                postList.add(post);
            }
            choosePostShare.addAll(postList);
            rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
            postAdapter = new PostAdapter(getContext());
            rvPrinterScope.setAdapter(postAdapter);
            postAdapter.setChoosePeople(postList);
        }  if ("serviceGrade".equals(verifyType)) {
            for (VerifyMsgBean verifyMsgBean : verifyMsg) {
                PostLevel postLevel = new PostLevel();
                postLevel.setId(verifyMsgBean.getId());
                postLevel.setName(verifyMsgBean.getName());
                postLevel.setAllParent(verifyMsgBean.getAllParent());
                postlevelList.add(postLevel);
            }
            choosePostLevelShare.addAll(postlevelList);
            rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
            postlevelAdapter = new PostLevelAdapter(getContext());
            rvPrinterScope.setAdapter(postlevelAdapter);
            postlevelAdapter.setChoosePeople(postlevelList);
        }
        // Non-admins get a read-only list: no edit, delete or confirm controls.
        if (!isAdmin){
            ivDeletePrinterScope.setVisibility(View.GONE);
            ivEditPrinterScope.setVisibility(View.GONE);
            tvOperate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, so onDestroy is the single place it runs.
        bind.unbind();
    }


    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.iv_edit_printer_scope, R.id.iv_delete_printer_scope, R.id.tv_add_printer_scope})
    public void onViewClicked(View view) {
        // The handled ids match the ones listed in @OnClick and wired by the view binder.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Edit reopens the chooser for the current type with its current selection
            // preselected; the result comes back in onActivityResult under CHOOSE_PEOPLE.
            case R.id.iv_edit_printer_scope:
                if (verifyType.equals("companies")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                    // Lists are wrapped in new ArrayList copies so putExtra receives a
                    // Serializable ArrayList.
                    intent.putExtra("defaultCompany", new ArrayList<>(defaultCompany));
                    intent.putExtra("chooseCompany", new ArrayList<>(chooseShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }  if (verifyType.equals("users")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptUserActivity.class);
                    intent.putExtra("defaultPeople", new ArrayList<>(defaultCompany));
                    intent.putExtra("choosePeople", new ArrayList<>(chooseUserShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }  if (verifyType.equals("departments")) {
                    // The department chooser receives only the selection extra, with no default
                    // list.
                    Intent intent = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                    intent.putExtra("chooseDepartment", new ArrayList<>(chooseDepartShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }  if (verifyType.equals("title")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptPostActivity.class);
                    intent.putExtra("defaultPost", new ArrayList<>(defaultCompany));
                    intent.putExtra("choosePost", new ArrayList<>(choosePostShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }  if (verifyType.equals("serviceGrade")) {
                    Intent intent = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                    intent.putExtra("defaultPostlevel", new ArrayList<>(defaultCompany));
                    intent.putExtra("choosePostlevel", new ArrayList<>(choosePostLevelShare));
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                break;
            // Delete passes the type's list built in initData to removeChoosePeople and redraws
            // the adapter.
            case R.id.iv_delete_printer_scope:
                if (verifyType.equals("companies")) {
                    adapter.removeChoosePeople(userList);
                    adapter.notifyDataSetChanged();
                }  if (verifyType.equals("departments")) {
                    departmentAdapter.removeChoosePeople(departList);
                    departmentAdapter.notifyDataSetChanged();
                }  if (verifyType.equals("users")) {
                    userAdapter.removeChoosePeople(useList);
                    userAdapter.notifyDataSetChanged();
                }  if (verifyType.equals("title")) {
                    postAdapter.removeChoosePeople(postList);
                    postAdapter.notifyDataSetChanged();
                }  if (verifyType.equals("serviceGrade")) {
                    postlevelAdapter.removeChoosePeople(postlevelList);
                    postlevelAdapter.notifyDataSetChanged();
                }
                // Switches back to the empty state with the add button showing, so the next step
                // is picking a type through add.
                rlTitlePrinterScope.setVisibility(View.GONE);
                tvAddPrinterScope.setVisibility(View.VISIBLE);
                rsvPrinterScopeEmpty.setVisibility(View.VISIBLE);
                tvTypePrinterScope.setText("");
                break;
            case R.id.tv_add_printer_scope:
                // Add lets the user pick a scope type first; the chooser opens from the dialog.
                showSingDialog();
                break;
            case R.id.tv_operate:
                // With no type there are no ids to send, so confirm does nothing and the screen
                // stays open.
                if (verifyType == null) {
                    break;
                }
                //确定，通过事件回传所选范围
                ScopeChangeEvent event = new ScopeChangeEvent();
                // Ids are read from whatever the active adapter currently shows, so chooser
                // results and deletes both count; for example, two shown companies with ids "a"
                // and "b" give a verifyId of ["a", "b"].
                event.setVerifyType(verifyType);
                if (verifyType.equals("companies")) {
                    List<Company> allPeople = adapter.getAllPeople();
                    List<String> companyIds = new ArrayList<>();
                    for (Company company : allPeople) {
                        companyIds.add(company.getId());
                    }
                    event.setVerifyId(companyIds);

                }  if (verifyType.equals("users")) {
                    List<User> allPeople = userAdapter.getAllPeople();
                    List<String> userIds = new ArrayList<>();
                    for (User user : allPeople) {
                        // Users contribute userId rather than an id field.
                        userIds.add(user.getUserId());
                    }
                    event.setVerifyId(userIds);
                }  if (verifyType.equals("departments")) {
                    List<ReceiptDepartmentItem> allPeople = departmentAdapter.getAllPeople();
                    List<String> departmentIds = new ArrayList<>();
                    for (ReceiptDepartmentItem item : allPeople) {
                        departmentIds.add(item.getId());
                    }
                    event.setVerifyId(departmentIds);
                }  if (verifyType.equals("title")) {
                    List<Post> allPeople = postAdapter.getAllPeople();
                    List<String> postIds = new ArrayList<>();
                    for (Post post : allPeople) {
                        postIds.add(post.getId());
                    }
                    event.setVerifyId(postIds);
                }  if (verifyType.equals("serviceGrade")) {
                    List<PostLevel> allPeople = postlevelAdapter.getAllPeople();
                    List<String> postlevelIds = new ArrayList<>();
                    for (PostLevel postlevel : allPeople) {
                        postlevelIds.add(postlevel.getId());
                    }
                    event.setVerifyId(postlevelIds);
                }
               // Posted on the default EventBus so any subscriber to ScopeChangeEvent receives the
               // new scope; the screen then closes.
               EventBus.getDefault().post(event);
               finish();
        }
    }

    /**
     * Shows the five scope categories; a pick sets verifyType, writes a bracketed label into
     * tvTypePrinterScope, opens that type's chooser and installs a fresh adapter seeded with the
     * type's list.
     */
    private void showSingDialog() {
        final ArrayList<String> items = new ArrayList<>();
        items.add("公司");
        items.add("部门");
        items.add("岗位");
        items.add("职务级别");
        items.add("人员");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请选择类别");
        // setItems takes an array, so the list is converted once and its order sets the index each
        // label gets.
        String[] itemArr = items.toArray(new String[0]);
        alertDialog.setItems(itemArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index in items, so the order of items above decides which
                // branch runs.
                choice = which;
                // Branching on the label text, not the index, keeps each case tied to its label if
                // the order changes.
                switch (items.get(choice)) {
                    case "公司":
                       verifyType = "companies";
                        tvTypePrinterScope.setText("(公司)");
                        Intent intent = new Intent(getContext(), ChooseReceiptCompanyActivity.class);
                        intent.putExtra("defaultCompany", new ArrayList<>(defaultCompany));
                        intent.putExtra("chooseCompany", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        // The adapter is installed right after the chooser is launched; the
                        // chooser's result reaches onActivityResult later and fills this adapter.
                        rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new CompanyAdapter(getContext());
                        rvPrinterScope.setAdapter(adapter);
                        adapter.setChoosePeople(userList);
                        break;
                    case "部门":
                        verifyType = "departments";
                        tvTypePrinterScope.setText("(部门)");
                        Intent intent1 = new Intent(getContext(), ChooseReceiptDepartmentActivity.class);
                        intent1.putExtra("defaultDepartment", new ArrayList<>(defaultCompany));
                        intent1.putExtra("chooseDepartment", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent1, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
                        departmentAdapter = new DepartmentAdapter(getContext());
                        rvPrinterScope.setAdapter(departmentAdapter);
                        departmentAdapter.setChoosePeople(departList);
                        break;
                    case "岗位":
                        verifyType = "title";
                        tvTypePrinterScope.setText("(岗位)");
                        Intent intent2 = new Intent(getContext(), ChooseReceiptPostActivity.class);
                        intent2.putExtra("defaultPost", new ArrayList<>(defaultCompany));
                        intent2.putExtra("choosePost", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent2, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
                        postAdapter = new PostAdapter(getContext());
                        rvPrinterScope.setAdapter(postAdapter);
                        postAdapter.setChoosePeople(postList);
                        break;
                    case "职务级别":
                        verifyType = "serviceGrade";
                        tvTypePrinterScope.setText("(职务级别)");
                        Intent intent3 = new Intent(getContext(), ChooseReceiptPostLevelActivity.class);
                        intent3.putExtra("defaultPostlevel", new ArrayList<>(defaultCompany));
                        intent3.putExtra("choosePostlevel", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent3, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
                        postlevelAdapter = new PostLevelAdapter(getContext());
                        rvPrinterScope.setAdapter(postlevelAdapter);
                        postlevelAdapter.setChoosePeople(postlevelList);
                        break;
                    case "人员":
                        verifyType = "users";
                        tvTypePrinterScope.setText("(人员)");
                        Intent intent4 = new Intent(getContext(), ChooseReceiptUserActivity.class);
                        intent4.putExtra("defaultPeople", new ArrayList<>(defaultCompany));
                        intent4.putExtra("choosePeople", new ArrayList<>(chooseCompany));
                        startActivityForResult(intent4, CHOOSE_PEOPLE);
                        dialog.dismiss();
                        rvPrinterScope.setLayoutManager(new LinearLayoutManager(getContext()));
                        userAdapter = new UserAdapter(getContext());
                        rvPrinterScope.setAdapter(userAdapter);
                        userAdapter.setChoosePeople(useList);
                        break;
                }
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and a null data intent leaves the list and visibility
        // as they were.
        if (requestCode == CHOOSE_PEOPLE) {
            if (data != null) {
                // Any returned selection switches the screen from the empty state to the list
                // view.
                tvAddPrinterScope.setVisibility(View.GONE);
                rsvPrinterScopeEmpty.setVisibility(View.GONE);
                rlTitlePrinterScope.setVisibility(View.VISIBLE);
                // Each branch takes the chooser's list under its own key ("company", "department",
                // "post", "postlevel", "people"), stores it as the type's selection and shows it;
                // the type's adapter must already exist, set up either in initData or in the add
                // dialog.
                if (verifyType.equals("companies")) {
                    chooseShare = (ArrayList<Company>) data
                            .getSerializableExtra("company");
                    adapter.setChoosePeople(chooseShare);

                }  if (verifyType.equals("departments")) {
                    chooseDepartShare = (ArrayList<ReceiptDepartmentItem>) data
                            .getSerializableExtra("department");
                    departmentAdapter.setChoosePeople(chooseDepartShare);
                }  if (verifyType.equals("title")) {
                    choosePostShare =(ArrayList<Post>) data
                            .getSerializableExtra("post");
                    postAdapter.setChoosePeople(choosePostShare);
                }  if (verifyType.equals("serviceGrade")) {
                    choosePostLevelShare = (ArrayList<PostLevel>) data
                            .getSerializableExtra("postlevel");
                    postlevelAdapter.setChoosePeople(choosePostLevelShare);
                }  if (verifyType.equals("users")) {
                    chooseUserShare = (ArrayList<User>) data
                            .getSerializableExtra("people");
                    userAdapter.setChoosePeople(chooseUserShare);
                }
            }
        }
        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
