/*
 * Lets the user pick which tasks to link to a log being updated, or mark that there is no task,
 * then hands the choice to UpdateLogActivity. initView wires the views, reads the earlier
 * selection and log context from the Intent, and asks the presenter for the log creation date.
 * getLogCreateDate stores that date and requests tasks, which arrive in postdata and feed the
 * shared MyTaskAdapter. Row taps, the select-all row and the no-task card update checkAll or
 * checkNoTask and call verifyBottomInfo, which gates the commit button. Searches reuse the adapter
 * in a second list.
 */
package com.zalnonex.oemp.log.add.update;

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
import com.zalnonex.oemp.log.add.LogCreateDateBean;
import com.zalnonex.oemp.log.add.LogTaskTempBean;
import com.zalnonex.oemp.log.add.TypeDetailBean;
import com.zalnonex.oemp.log.add.linktask.LinkTaskBean;
import com.zalnonex.oemp.log.add.linktask.LogLinkTaskPresenter;
import com.zalnonex.oemp.log.add.linktask.LogLinkTaskView;
import com.zalnonex.oemp.log.add.linktask.MyTaskAdapter;
import com.zalnonex.oemp.log.add.linktask.MyWorkTaskbean;

import java.util.ArrayList;
import java.util.List;

public class LinkUpdateTaskActivity extends BaseActivity implements View.OnClickListener, LogLinkTaskView {


    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;

    @BindView(R.id.btn_commit_task_type)
    Button btnCommitTaskType;

    @BindView(R.id.et_choose_task_search)
    EditText etChooseTaskSearch;

    @BindView(R.id.iv_choose_task_search)
    ImageView ivChooseTaskSearch;

    @BindView(R.id.nes_log_task)
    NestedScrollView nesLogTask;

    @BindView(R.id.iv_notask_choose)
    ImageView ivNotaskChoose;

    @BindView(R.id.iv_task_choose)
    ImageView ivTaskChoose;

    @BindView(R.id.card_choose_notask)
    CardView card_choose_notask;

    @BindView(R.id.re_task_choose)
    RelativeLayout re_task_choose;

    @BindView(R.id.re_task_type)
    RecyclerView reTaskType;

    /**
     * These flags mirror the two checkbox images and must change together with them, because
     * clicks decide the next state from the flag alone.
     */
    boolean checkAll = false;//全选标记
    boolean checkNoTask = false;//暂无任务标记

    private LogLinkTaskPresenter presenter;
    private MyTaskAdapter adapter;
    /**
     * Holds the last task list delivered to postdata; the adapter is given this same list object,
     * so both refer to one list.
     */
    private List<MyWorkTaskbean.DataBean> beanlist = new ArrayList<>();
    private ArrayList<MyWorkTaskbean.DataBean> taskList = new ArrayList<>();
    private LinkTaskBean linkTaskBean;
    /**
     * Holds the date string rebuilt in getLogCreateDate, which is sent with later task requests,
     * including searches.
     */
    private String s;
    private List<LogTaskTempBean> taskinfo = new ArrayList<>();
    private List<LogTaskTempBean> notaskinfo = new ArrayList<>();

    private ArrayList<List<TypeDetailBean>> objects = new ArrayList<>();
    private boolean noTask;
    private String updateLogId;
    private String date;

    @BindView(R.id.re_task_type_search)
    RecyclerView reTaskTypeSearch;
    @BindView(R.id.nes_log_task_serch)
    NestedScrollView nesLogTaskSerch;
    private String keyword;
    @BindView(R.id.task_card_view)
    CardView task_card_view;
    @BindView(R.id.lin_none_task)
    LinearLayout lin_none_task;

    @Override
    protected void initPresenter() {
        presenter = new LogLinkTaskPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_log_checktype;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        ivToolbarBack.setOnClickListener(this);
        btnCommitTaskType.setOnClickListener(this);
        ivChooseTaskSearch.setOnClickListener(this);
        re_task_choose.setOnClickListener(this);
        card_choose_notask.setOnClickListener(this);
        linkTaskBean = new LinkTaskBean();
        // The task list is not requested here; that request is chained to the date reply in
        // getLogCreateDate.
        presenter.getLogCreateDate();

        reTaskType.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTaskAdapter(this);
        reTaskType.setAdapter(adapter);

        reTaskTypeSearch.setLayoutManager(new LinearLayoutManager(this));
        // Both lists share one adapter, so the normal view and the search view show the same rows
        // and the same picks; only the visibility of their containers differs.
        reTaskTypeSearch.setAdapter(adapter);

        // Only an unselect clears the select-all state directly; verifyAllCheck then recomputes it
        // from counts in either case, and verifyBottomInfo updates the commit button.
        adapter.setOnItemClickListener(new MyTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyWorkTaskbean.DataBean data, int position,
                                    boolean selected) {
                if (selected == false) {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll = false;
                }
                verifyAllCheck();
                verifyBottomInfo();
            }
        });

        // Extras are cast without checks and are null when absent, which is why later uses test
        // for null before reading them.
        taskList = (ArrayList<MyWorkTaskbean.DataBean>) getIntent().getSerializableExtra("taskList");
        noTask = getIntent().getBooleanExtra("noTask", false);

        notaskinfo = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("notaskinfo");
        taskinfo = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("taskinfo");
        objects = (ArrayList<List<TypeDetailBean>>) getIntent().getSerializableExtra("objects");
        updateLogId = getIntent().getStringExtra("updateLogId");
        date = getIntent().getStringExtra("date");

        // Restores the earlier picks as chosen rather than default, so they can still be untapped
        // on this screen.
        if (taskList != null && taskList.size() != 0) {
            adapter.addChoosePeople(taskList);
            adapter.notifyDataSetChanged();
            taskAllCheck();
            verifyBottomInfo();
        }


        if (noTask) {
            ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkNoTask = true;
            verifyBottomInfo();
        }

        if (notaskinfo != null && notaskinfo.size() != 0) {
            ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkNoTask = true;
            verifyBottomInfo();
        } else {
            ivNotaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkNoTask = false;
            verifyBottomInfo();
        }
    }

    @Override
    protected void initData() {
        etChooseTaskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Counts the adapter's current picks and marks select-all when that count equals the number of
     * listed tasks. With 4 listed and 4 picked the box is checked; with 3 picked it is cleared. A
     * null beanlist always leaves it unchecked.
     */
    private void verifyAllCheck() {
        int count = 0;
        for (MyWorkTaskbean.DataBean bean : adapter.getChoosePeople()) {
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


    private void taskAllCheck() {

        // Uses the size of the adapter's current selection.
        if (beanlist != null && beanlist.size() == adapter.getChoosePeople().size()) {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
            checkAll = true;
        } else {
            ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
            checkAll = false;
        }
    }

    /**
     * With no search text, the screen sends one more list request and closes. With search text, it
     * clears the query, shows the full list again and reloads it with an empty title instead of
     * closing.
     */
    @Override
    public void onBackPressed() {
        String text = etChooseTaskSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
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
                // Behaves like onBackPressed: a pending search is cleared first, and the next
                // press with empty text closes the screen.
                String s1 = etChooseTaskSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s1)) {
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

            // The current flag is passed before it is flipped, so tapping while all tasks are
            // checked passes true and unchecks them.
            case R.id.re_task_choose:
                if (checkAll) {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_pop_unselect));
                    checkAll(true);
                } else {
                    ivTaskChoose.setImageDrawable(getDrawable(R.mipmap.atten_icon_checkbox));
                    checkAll(false);
                }
                checkAll = !checkAll;
                verifyBottomInfo();
                break;

            // Returns the result by starting a new UpdateLogActivity and finishing this one,
            // forwarding the log id, the date and the earlier taskinfo, notaskinfo and objects
            // extras. The picks are copied into an ArrayList, so the Intent carries a snapshot
            // rather than the adapter's live list; empty lists are left out.
            case R.id.btn_commit_task_type:
                Intent intent = new Intent(LinkUpdateTaskActivity.this, UpdateLogActivity.class);
                intent.putExtra("updateLogId", updateLogId);
                intent.putExtra("date", date);
                if (checkNoTask) {
                    // Sent only when true, so the extra is absent when no-task is unchecked.
                    intent.putExtra("noTask", checkNoTask);
                }
                ArrayList<MyWorkTaskbean.DataBean> defaultTasks = new ArrayList<MyWorkTaskbean.DataBean>(adapter.getChoosePeople());
                intent.putExtra("taskList", defaultTasks);


                if (taskinfo != null) {
                    if (taskinfo.size() != 0) {
                        ArrayList<LogTaskTempBean> taskinfos = new ArrayList<LogTaskTempBean>(taskinfo);
                        intent.putExtra("taskinfo", taskinfos);
                    }
                }

                if (notaskinfo != null) {
                    if (notaskinfo.size() != 0) {
                        ArrayList<LogTaskTempBean> notaskinfos = new ArrayList<LogTaskTempBean>(notaskinfo);
                        intent.putExtra("notaskinfo", notaskinfos);
                    }
                }

                if (objects != null) {
                    if (objects.size() != 0) {
                        ArrayList<List<TypeDetailBean>> objectss = new ArrayList<List<TypeDetailBean>>(objects);
                        intent.putExtra("objects", objectss);
                    }
                }
                startActivity(intent);
                finish();
                break;
        }

    }

    @Override
    public void postdata(List<MyWorkTaskbean.DataBean> beanlist) {
        this.beanlist = beanlist;
        // An empty reply with a title set means a search found nothing, so the none message is
        // shown; an empty reply with no title only hides the task card.
        if (this.beanlist == null || this.beanlist.size() == 0) {
            task_card_view.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(linkTaskBean.getTitle())) {
                lin_none_task.setVisibility(View.VISIBLE);
            } else {
                lin_none_task.setVisibility(View.GONE);
            }
        } else {
            task_card_view.setVisibility(View.VISIBLE);
            lin_none_task.setVisibility(View.GONE);
        }
        // The adapter takes this list by reference; select-all and the commit button are then
        // recomputed against the new rows.
        adapter.addData(beanlist);
        adapter.notifyDataSetChanged();
        taskAllCheck();
        verifyBottomInfo();
    }

    @Override
    public void getLogCreateDate(LogCreateDateBean data) {

        // Keeps characters 0 to 3, 5 to 6 and 8 to 9 of the returned string, rejoins them with
        // hyphens and drops anything after index 9. A string shorter than 10 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String data1 = data.getData();
        String substring = data1.substring(0, 4);
        String substring1 = data1.substring(5, 7);
        String substring2 = data1.substring(8, 10);
        s = substring + "-" + substring1 + "-" + substring2;

        linkTaskBean.setDate(s);
        presenter.postData(linkTaskBean);

    }

    /**
     * Searches only when the trimmed text is non-empty, and then swaps the normal list for the
     * search list; the keyboard is hidden in either case.
     */
    private void doSearch() {
        keyword = etChooseTaskSearch.getText().toString().trim();

        if (!TextUtils.isEmpty(keyword)) {
            linkTaskBean.setTitle(keyword);
            linkTaskBean.setDate(s);
            presenter.postData(linkTaskBean);
            nesLogTask.setVisibility(View.GONE);
            nesLogTaskSerch.setVisibility(View.VISIBLE);
            lin_none_task.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etChooseTaskSearch.getWindowToken(),
                    0);
        }
    }

    /**
     * true removes every listed task from the picks and false adds the missing ones; default tasks
     * are never touched. The adapter is then redrawn and the commit button is rechecked.
     */
    public void checkAll(boolean selected) {
        if (selected) {
            adapter.removeChoosePeople(beanlist);
        } else {
            adapter.addChoosePeople(beanlist);
        }
        adapter.notifyDataSetChanged();
        verifyBottomInfo();
    }

    public void verifyBottomInfo() {
        // Enabled when at least one default or picked task exists or no-task is checked; with zero
        // of each and no-task unchecked, the button is disabled.
        if (!(adapter.getChoosePeopleCount() > 0 || checkNoTask)) {
            btnCommitTaskType.setEnabled(false);
        } else {
            btnCommitTaskType.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
