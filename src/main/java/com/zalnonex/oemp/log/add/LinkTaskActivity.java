/*
 * Lets the user pick the work tasks, or a "no task" option, to link to a log, and returns the
 * choice to AddLogActivity. On start it asks the presenter for the log creation date and for the
 * task list. When the date arrives, it requests the list again with that date. Each list that
 * comes back goes into a single MyTaskAdapter, which keeps the selected items and is shown by both
 * the normal RecyclerView and the search one. The select-all and no-task flags, the adapter's
 * selection and the enabled state of the commit button are kept in step through verifyAllCheck,
 * taskAllCheck and verifyBottomInfo. The commit button puts the selection, together with the task
 * info it received, into an Intent for AddLogActivity and then finishes.
 */
package com.zalnonex.oemp.log.add;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.log.add.linktask.LinkTaskBean;
import com.zalnonex.oemp.log.add.linktask.LogLinkTaskPresenter;
import com.zalnonex.oemp.log.add.linktask.LogLinkTaskView;
import com.zalnonex.oemp.log.add.linktask.MyTaskAdapter;
import com.zalnonex.oemp.log.add.linktask.MyWorkTaskbean;

import java.util.ArrayList;
import java.util.List;

public class LinkTaskActivity extends BaseActivity implements View.OnClickListener, LogLinkTaskView {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.et_choose_task_search)
    EditText etChooseTaskSearch;
    @BindView(R.id.iv_choose_task_search)
    ImageView ivChooseTaskSearch;
    @BindView(R.id.iv_notask_choose)
    ImageView ivNotaskChoose;
    @BindView(R.id.iv_task_choose)
    ImageView ivTaskChoose;
    @BindView(R.id.re_task_choose)
    RelativeLayout re_task_choose;
    @BindView(R.id.re_task_type)
    RecyclerView reTaskType;
    @BindView(R.id.btn_commit_task_type)
    Button btnCommitTaskType;
    @BindView(R.id.card_choose_notask)
    CardView card_choose_notask;
    @BindView(R.id.nes_log_task)
    NestedScrollView nesLogTask;
    @BindView(R.id.re_task_type_search)
    RecyclerView reTaskTypeSearch;
    @BindView(R.id.nes_log_task_serch)
    NestedScrollView nesLogTaskSerch;

    @BindView(R.id.task_card_view)
    CardView task_card_view;

    @BindView(R.id.lin_none_task)
    LinearLayout lin_none_task;

    /**
     * Last trimmed search text; doSearch overwrites it every time it runs.
     */
    private String keyword;

    /**
     * Mirrors the select-all icon. It is recomputed from selection sizes after item clicks and
     * list loads, and it is flipped by the select-all row click.
     */
    boolean checkAll = false;
    /**
     * Mirrors the no-task checkbox. It is restored from the noTask extra and sent back on commit
     * only when it is true.
     */
    boolean checkNoTask = false;

    /**
     * The task list most recently delivered to postdata. It is also used as the set that
     * select-all adds or removes, and it can become null if the presenter delivers null.
     */
    private List<MyWorkTaskbean.DataBean> beanlist = new ArrayList<>();
    private ArrayList<MyWorkTaskbean.DataBean> taskList = new ArrayList<>();

    private List<LogTaskTempBean> taskinfo = new ArrayList<>();
    private List<LogTaskTempBean> notaskinfo = new ArrayList<>();
    /**
     * Received from AddLogActivity and passed back on commit without changes; this screen never
     * reads the contents.
     */
    private ArrayList<List<TypeDetailBean>> objects = new ArrayList<>();
    private boolean noTask;

    private MyTaskAdapter adapter;
    private LogLinkTaskPresenter presenter;
    private LinkTaskBean linkTaskBean;
    /**
     * Date in yyyy-MM-dd form built in getLogCreateDate. It stays null until that response
     * arrives, so a search made earlier sends a null date.
     */
    private String s;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_log_checktype;
    }

    @Override
    protected void initPresenter() {
        presenter = new LogLinkTaskPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar ();
        int version = Build.VERSION.SDK_INT;
        // android 6.0 以上设置状态栏深色图标
        if ( version >= 23 ) {
            View decorView = getWindow ().getDecorView ();
            // 让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility ( option );
        }
        ButterKnife.bind(this);

        ivToolbarBack.setOnClickListener(this);
        btnCommitTaskType.setOnClickListener(this);
        ivChooseTaskSearch.setOnClickListener(this);
        re_task_choose.setOnClickListener(this);
        card_choose_notask.setOnClickListener(this);

        // Two requests start here. The list request uses an empty LinkTaskBean, and
        // getLogCreateDate later sends the list request again with the date filled in.
        presenter.getLogCreateDate();

        linkTaskBean = new LinkTaskBean();
        presenter.postData(linkTaskBean);

        //任务列表
        reTaskType.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTaskAdapter(this);
        reTaskType.setAdapter(adapter);

        //搜索页面
        reTaskTypeSearch.setLayoutManager(new LinearLayoutManager(this));
        // Both lists share one adapter, so they show the same data and the same selection; a
        // search result replaces the contents of both.
        reTaskTypeSearch.setAdapter(adapter);

        //item监听
        adapter.setOnItemClickListener(new MyTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyWorkTaskbean.DataBean item, int position, boolean isChoose) {
                // Unchecking an item clears select-all at once. verifyAllCheck then recomputes it
                // from the selection size in either case.
                if (!isChoose) {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                verifyAllCheck();
                verifyBottomInfo();
            }
        });

        //获取AddLog的数据
        taskList = (ArrayList<MyWorkTaskbean.DataBean>) getIntent().getSerializableExtra("taskList");
        noTask = getIntent().getBooleanExtra("noTask", false);
        notaskinfo = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("notaskinfo");
        taskinfo = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("taskinfo");
        objects = (ArrayList<List<TypeDetailBean>>) getIntent().getSerializableExtra("objects");

        //如果数据不为空，则显示已经选中的数据
        if (taskList != null && taskList.size() != 0) {
            // Restores the tasks already picked on AddLogActivity so that they show as selected.
            adapter.addChoosePeople(taskList);
            adapter.notifyDataSetChanged();
        }
        if (noTask) {
            ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkNoTask = true;
            verifyBottomInfo();
        }
    }

    @Override
    protected void initData() {
        etChooseTaskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so Enter runs the search
                // as well as the keyboard's search key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 任务全选状态改变
     */
    private void verifyAllCheck() {
        // count is just the size of the selection. Only the sizes are compared: with 3 tasks
        // loaded and 3 selected, select-all is checked even if the selected tasks came from
        // another list.
        int count = 0;
        for (MyWorkTaskbean.DataBean dataBean : adapter.getChoosePeople()) {
            count++;
        }
        if (beanlist != null && count == beanlist.size()) {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    /**
     * Compares only the sizes of the loaded list and the adapter's current selection, not their
     * contents.
     */
    private void taskAllCheck() {
        if (beanlist != null && beanlist.size() == adapter.getChoosePeople().size()) {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    @Override
    public void onBackPressed() {
        // With a search active, back clears the search and reloads the unfiltered list instead of
        // leaving the screen.
        if (TextUtils.isEmpty(etChooseTaskSearch.getText().toString().trim())) {
            finish();
            presenter.postData(linkTaskBean);
            lin_none_task.setVisibility(View.GONE);
        } else {
            etChooseTaskSearch.setText("");
            nesLogTask.setVisibility(View.VISIBLE);
            nesLogTaskSerch.setVisibility(View.GONE);
            linkTaskBean.setTitle("");
            presenter.postData(linkTaskBean);
            lin_none_task.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                // Same behavior as onBackPressed: leave when the search box is empty, otherwise
                // clear the search and reload.
                if (TextUtils.isEmpty(etChooseTaskSearch.getText().toString().trim())) {
                    finish();
                    presenter.postData(linkTaskBean);
                    lin_none_task.setVisibility(View.GONE);
                } else {
                    etChooseTaskSearch.setText("");
                    nesLogTask.setVisibility(View.VISIBLE);
                    nesLogTaskSerch.setVisibility(View.GONE);
                    linkTaskBean.setTitle("");
                    presenter.postData(linkTaskBean);
                    lin_none_task.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_choose_task_search:
                doSearch();
                break;
            case R.id.card_choose_notask:
                if (checkNoTask) {
                    ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkNoTask = false;
                } else {
                    ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkNoTask = true;
                }
                verifyBottomInfo();
                break;
            case R.id.re_task_choose:
                // The argument is the old flag. checkAll(true) removes every loaded task from the
                // selection, and checkAll(false) adds them all.
                if (checkAll) {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                // Flipped after the adapter call, so the new flag matches the icon that was just
                // set.
                checkAll = !checkAll;
                verifyBottomInfo();
                break;
            case R.id.btn_commit_task_type:
                Intent intent = new Intent(this, AddLogActivity.class);
                if (checkNoTask) {
                    // Put only when it is true, so an unchecked state reaches AddLogActivity as an
                    // absent extra.
                    intent.putExtra("noTask", checkNoTask);
                }
                // Copied into a new ArrayList so the extra is a Serializable list, whatever list
                // type the adapter returns.
                intent.putExtra("taskList", new ArrayList<>(adapter.getChoosePeople()));
                // Each pass-through list is put only when it is non-null and non-empty, so an
                // empty list comes back as an absent extra.
                if (taskinfo != null && taskinfo.size() != 0) {
                    intent.putExtra("taskinfo", new ArrayList<>(taskinfo));
                }
                if (notaskinfo != null && notaskinfo.size() != 0) {
                    intent.putExtra("notaskinfo", new ArrayList<>(notaskinfo));
                }
                if (objects != null && objects.size() != 0) {
                    intent.putExtra("objects", new ArrayList<>(objects));
                }
                startActivity(intent);
                // This screen is finished after starting a new AddLogActivity, so no result is
                // returned to the caller.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void postdata(List<MyWorkTaskbean.DataBean> beanlist) {
        this.beanlist = beanlist;
        // Both the null and the empty case hide the task card.
        if (this.beanlist == null || this.beanlist.size() == 0) {
            task_card_view.setVisibility(View.GONE);
            // The "no task" layout appears only when a search title is set, that is, when a search
            // found nothing; an empty date list shows neither view.
            if (!TextUtils.isEmpty(linkTaskBean.getTitle())) {
                lin_none_task.setVisibility(View.VISIBLE);
            } else {
                lin_none_task.setVisibility(View.GONE);
            }
        } else {
            task_card_view.setVisibility(View.VISIBLE);
            lin_none_task.setVisibility(View.GONE);
        }
        adapter.addData(beanlist);
        adapter.notifyDataSetChanged();
        // After each load select-all is set by taskAllCheck, so it follows the current selection.
        taskAllCheck();
        verifyBottomInfo();
    }

    @Override
    public void getLogCreateDate(LogCreateDateBean createDateBean) {
        String data = createDateBean.getData();
        // Takes characters 0–3, 5–6 and 8–9 and joins them with dashes, so "YYYY/MM/DD hh:mm"
        // becomes "YYYY-MM-DD". The data must be at least 10 characters long or substring throws.
        s = data.substring(0, 4) + "-" + data.substring(5, 7) + "-" + data.substring(8, 10);
        linkTaskBean.setDate(s);
        presenter.postData(linkTaskBean);
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        keyword = etChooseTaskSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            linkTaskBean.setTitle(keyword);
            // The date is set again on every search so that results stay limited to the log
            // creation date once it is known.
            linkTaskBean.setDate(s);
            presenter.postData(linkTaskBean);
            nesLogTask.setVisibility(View.GONE);
            nesLogTaskSerch.setVisibility(View.VISIBLE);
            lin_none_task.setVisibility(View.GONE);
        }
        // The keyboard is hidden even when the keyword is empty and no search is sent.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(etChooseTaskSearch.getWindowToken(), 0);
        }
    }


    /**
     * Despite the name, true deselects the loaded tasks and false selects them all; onClick passes
     * the old select-all state.
     */
    public void checkAll(boolean checkAll) {
        if (checkAll) {
            adapter.removeChoosePeople(beanlist);
        } else {
            adapter.addChoosePeople(beanlist);
        }
        adapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    /**
     * 检测底部提交按钮状态
     */
    public void verifyBottomInfo() {
        // Commit is enabled when at least one task is selected or the no-task option is checked;
        // if neither holds it is disabled.
        if (adapter.getChoosePeopleCount() > 0 || checkNoTask) {
            btnCommitTaskType.setEnabled(true);
        } else {
            btnCommitTaskType.setEnabled(false);
        }
    }
}
