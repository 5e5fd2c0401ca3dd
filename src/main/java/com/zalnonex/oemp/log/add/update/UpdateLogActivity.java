/*
 * Screen for editing an existing work log. It builds one row per linked task and one row per
 * free-form entry, fills them from a log detail or from state handed back by
 * LinkUpdateTaskActivity, and submits them through LogUpdatePresenter. infoList holds one
 * LogTaskTempBean per row, with task rows first; obtainUploadInfo copies each row's text,
 * indicator values, files and pictures into it and checks the indicators before a commit. taskInFo
 * snapshots the same rows into intent extras when the user leaves to change the linked tasks. The
 * static index and isTask record which row opened a picker, so onActivityResult can add the chosen
 * files or pictures to that row.
 */
package com.zalnonex.oemp.log.add.update;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.log.LogAddEvent;
import com.zalnonex.oemp.log.add.IsAddLogBean;
import com.zalnonex.oemp.log.add.LogTaskTempBean;
import com.zalnonex.oemp.log.add.LogTypeDetailBean;
import com.zalnonex.oemp.log.add.LogUploadFileAdapter;
import com.zalnonex.oemp.log.add.LogUploadImageAdapter;
import com.zalnonex.oemp.log.add.TypeDetailBean;
import com.zalnonex.oemp.log.add.linktask.MyWorkTaskbean;
import com.zalnonex.oemp.log.detail.BackLogBean;
import com.zalnonex.oemp.task.detail.CustomLinearLayoutManager;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.orhanobut.logger.Logger;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * A single onClick handles the back icon, the relation-tasks text, the commit button and the add
 * area of each free row. LogUpdateView supplies the presenter callbacks postAdd and getIsAdd.
 */
public class UpdateLogActivity extends BaseActivity implements View.OnClickListener, LogUpdateView {

    @BindView(R.id.iv_add_log_back)
    ImageView ivAddLogBack;
    @BindView(R.id.tv_add_log_title)
    TextView tvAddLogTitle;
    @BindView(R.id.tv_relation_tasks)
    TextView tvRelationTasks;
    @BindView(R.id.btn_commit_add_notask)
    Button btnCommitAddNotask;
    @BindView(R.id.layout_add_task_log_detail_big)
    LinearLayout layoutAddTaskLogDetail;
    @BindView(R.id.re_create_task_blue)
    RelativeLayout reCreateTaskBlue;
    @BindView(R.id.re_create_task_white)
    RelativeLayout reCreateTaskWhite;
    @BindView(R.id.re_create_notask_blue)
    RelativeLayout reCreateNotaskBlue;
    @BindView(R.id.re_create_notask_white)
    RelativeLayout reCreateNotaskWhite;
    /**
     * Shown as the screen title. It comes from the "date" extra when no detailsBean was passed,
     * and from the detail's own date otherwise.
     */
    private String date;
    /**
     * Log detail passed as the "detailsBean" extra. When it is non-null, task rows are built from
     * its tasksLog and free rows from its noTasksLog; when it is null, rows come from the extras
     * returned by LinkUpdateTaskActivity.
     */
    private BackLogBean detailsBean;
    boolean isCanEdit;
    /**
     * CHOOSE_PICS is matched in onActivityResult for a "cameraPicList" result. CHOOSE_FILES is the
     * request code given to every file-picker launch, and onActivityResult answers it with the
     * "SELECTED_DOCS" list.
     */
    int CHOOSE_PICS = 200, CHOOSE_FILES = 3004;//照片,文件
    /**
     * Container for the free-form rows, looked up by id rather than through ButterKnife. The
     * delete handler removes children by row id, so it relies on each child's position here
     * matching its id.
     */
    LinearLayout llCreateLogDetailContainer;
    /**
     * Position of the row that last opened a file picker or reported its index through an image
     * adapter. It is static, so every instance of this activity shares it. onActivityResult reads
     * it together with isTask to choose between taskholderList and holderList.
     */
    private static int index;
    /**
     * Task entries of detailsBean. A task row's holder id indexes this list for the row's title,
     * indicators and stored content.
     */
    private List<BackLogBean.DataBean.TasksLogBean> taskList = new ArrayList<>();
    /**
     * Identifier of the log being edited. It is sent with each commit and forwarded to
     * LinkUpdateTaskActivity so the edit can continue there.
     */
    private String updateLogId;
    /**
     * Pre-incremented before each task row is inflated, so the first row gets id 0 and each id
     * equals the row's position in taskholderList.
     */
    private int taskexpenseCount = -1; //从-1开始自动累加
    /**
     * Same scheme for free rows. The delete handler decrements it, so a row added afterwards takes
     * the next free position; for example, with rows 0, 1 and 2, deleting one leaves the value at
     * 1 and the next row gets id 2.
     */
    private int expenseCount = -1; //从-1开始自动累加
    /**
     * True when the pending picker was opened from a task row and false for a free row.
     * onActivityResult uses it to decide which holder list index points into.
     */
    private boolean isTask = true;
    /**
     * Saved task-row state from the "taskinfo" extra. getViewTaskInstance matches each entry to a
     * task row by task id to restore its comment, photos, attachments and indicators.
     */
    private ArrayList<LogTaskTempBean> linkTaskList = new ArrayList<>();
    /**
     * Rebuilt by taskInFo on each navigation. Task rows go into taskinfo and free rows into
     * notaskinfo, and both are sent as extras of the same names.
     */
    private List<LogTaskTempBean> taskinfo = new ArrayList<>();
    private List<LogTaskTempBean> notaskinfo = new ArrayList<>();
    /**
     * Saved free-row state from the "notaskinfo" extra. It is restored only when noTask is also
     * true.
     */
    private ArrayList<LogTaskTempBean> linkNoTaskList = new ArrayList<>();
    /**
     * Built in taskInFo alongside taskinfo, one indicator list per task row, so position i here
     * belongs to taskinfo entry i.
     */
    private ArrayList<List<TypeDetailBean>> objects = new ArrayList<>();
    /**
     * The "objects" extra. Because taskInFo fills both lists together, linkobject.get(i) holds the
     * indicators of linkTaskList.get(i).
     */
    private List<List<TypeDetailBean>> linkobject = new ArrayList<>();
    /**
     * Assigned the same list object as linkobject in getViewTaskInstance. Its setters therefore
     * update linkobject's TypeDetailBean entries in place before they are handed to
     * initUpdateData.
     */
    private List<List<TypeDetailBean>> changeObject = new ArrayList<>();
    /**
     * Tasks chosen in LinkUpdateTaskActivity, from the "taskList" extra. When no detailsBean is
     * present, a task row's holder id indexes this list.
     */
    private ArrayList<MyWorkTaskbean.DataBean> taskLinkList = new ArrayList<>();
    /**
     * The "noTask" extra. It decides whether the free-entry section is shown when no stored free
     * entries arrive with the screen.
     */
    private boolean noTask;
    LogUpdatePresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new LogUpdatePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_log;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Older devices keep the default
        // status bar, and the layout is drawn behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Populates the @BindView fields; the listeners and visibility calls below dereference
        // them, so this must come first.
        ButterKnife.bind(this);
        ivAddLogBack.setOnClickListener(this);
        tvRelationTasks.setOnClickListener(this);
        btnCommitAddNotask.setOnClickListener(this);
        llCreateLogDetailContainer = (LinearLayout) findViewById(R.id.ll_create_log_detail_container);
        // Each cast extra is null when the caller did not put it. The branches below test for null
        // or an empty size before iterating.
        updateLogId = getIntent().getStringExtra("updateLogId");
        detailsBean = (BackLogBean) getIntent().getSerializableExtra("detailsBean");
        taskLinkList = (ArrayList<MyWorkTaskbean.DataBean>) getIntent().getSerializableExtra("taskList");
        noTask = getIntent().getBooleanExtra("noTask", false);
        linkTaskList = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("taskinfo");
        linkNoTaskList = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("notaskinfo");
        linkobject = (ArrayList<List<TypeDetailBean>>) getIntent().getSerializableExtra("objects");
        // Two entry paths. Opening from a log detail uses detailsBean; returning from the
        // task-linking screen uses the link extras instead.
        if (detailsBean != null) {
            taskList = detailsBean.getData().getTasksLog();
            List<BackLogBean.DataBean.NoTasksLogBean> noTaskList = detailsBean.getData().getNoTasksLog();
            // With no tasks, the task section's blue and white headers are hidden. Otherwise one
            // task row is inflated per task, giving ids 0..n-1 that index taskList in
            // getViewTaskInstance.
            if (taskList == null || taskList.equals("") || taskList.size() == 0) {
                reCreateTaskBlue.setVisibility(View.GONE);
                reCreateTaskWhite.setVisibility(View.GONE);
            } else {
                reCreateTaskBlue.setVisibility(View.VISIBLE);
                reCreateTaskWhite.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailsBean.getData().getTasksLog().size(); i++) {
                    addTaskExpenseDetail();
                }
            }

            // One free row is created per stored free entry before showHadData runs, because
            // showHadData fills holderList by position and needs those holders to exist.
            if (noTaskList == null || noTaskList.equals("") || noTaskList.size() == 0) {
                reCreateNotaskBlue.setVisibility(View.GONE);
                reCreateNotaskWhite.setVisibility(View.GONE);
            } else {
                reCreateNotaskBlue.setVisibility(View.VISIBLE);
                reCreateNotaskWhite.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailsBean.getData().getNoTasksLog().size(); i++) {
                    addExpenseDetail();
                }
                showHadData(detailsBean.getData().getNoTasksLog());
            }
            // When no free entries are stored, the noTask flag still lets the section appear with
            // a single blank row, overriding the GONE set just above.
            if (noTaskList == null || noTaskList.equals("") || noTaskList.size() == 0) {
                if (noTask) {
                    reCreateNotaskBlue.setVisibility(View.VISIBLE);
                    reCreateNotaskWhite.setVisibility(View.VISIBLE);
                    addExpenseDetail();
                } else {
                    reCreateNotaskBlue.setVisibility(View.GONE);
                    reCreateNotaskWhite.setVisibility(View.GONE);
                }

            }
        } else {
            // Both branches handle the task section the same way; the only difference is that this
            // one first hides the free section, which the block starting at the noTask checks
            // below may show again.
            if (linkTaskList == null || linkTaskList.equals("") || linkTaskList.size() == 0) {
                reCreateNotaskBlue.setVisibility(View.GONE);
                reCreateNotaskWhite.setVisibility(View.GONE);
                // No tasks were chosen, so the task section is hidden and taskinfo and
                // linkTaskList become empty lists instead of possibly null ones.
                if (taskLinkList == null || taskLinkList.size() == 0) {
                    reCreateTaskBlue.setVisibility(View.GONE);
                    reCreateTaskWhite.setVisibility(View.GONE);
                    taskinfo = new ArrayList<>();
                    linkTaskList = new ArrayList<>();
                } else {
                    // One task row per chosen task. getViewTaskInstance then restores saved
                    // content only for tasks whose id appears in linkTaskList.
                    reCreateTaskBlue.setVisibility(View.VISIBLE);
                    reCreateTaskWhite.setVisibility(View.VISIBLE);
                    for (int i = 0; i < taskLinkList.size(); i++) {
                        addTaskExpenseDetail();
                    }
                }
            } else {
                if (taskLinkList == null || taskLinkList.size() == 0) {
                    reCreateTaskBlue.setVisibility(View.GONE);
                    reCreateTaskWhite.setVisibility(View.GONE);
                    taskinfo = new ArrayList<>();
                    linkTaskList = new ArrayList<>();
                } else {
                    reCreateTaskBlue.setVisibility(View.VISIBLE);
                    reCreateTaskWhite.setVisibility(View.VISIBLE);
                    for (int i = 0; i < taskLinkList.size(); i++) {
                        addTaskExpenseDetail();
                    }
                }
            }
            // Free rows from earlier state are rebuilt only when noTask is set; with noTask false
            // the section stays hidden even if linkNoTaskList has entries.
            if (linkNoTaskList == null || linkNoTaskList.size() == 0) {
                if (noTask) {
                    reCreateNotaskBlue.setVisibility(View.VISIBLE);
                    reCreateNotaskWhite.setVisibility(View.VISIBLE);
                    addExpenseDetail();
                } else {
                    reCreateNotaskBlue.setVisibility(View.GONE);
                    reCreateNotaskWhite.setVisibility(View.GONE);
                }
            } else {
                if (noTask) {
                    reCreateNotaskBlue.setVisibility(View.VISIBLE);
                    reCreateNotaskWhite.setVisibility(View.VISIBLE);
                    // The rows must exist before showLinkHadData, which writes into
                    // holderList.get(i) for each saved entry i.
                    for (int i = 0; i < linkNoTaskList.size(); i++) {
                        addExpenseDetail();
                    }
                    showLinkHadData(linkNoTaskList);
                } else {
                    reCreateNotaskBlue.setVisibility(View.GONE);
                    reCreateNotaskWhite.setVisibility(View.GONE);
                }
            }
        }
        //获取时间
        if (detailsBean == null) {
            date = getIntent().getStringExtra("date");
        } else {
            date = detailsBean.getData().getDate();
        }
    }

    @Override
    protected void initData() {
        // date was chosen at the end of initView from either the intent or the log detail.
        tvAddLogTitle.setText(date);
    }


    /**
     * 获取图片,附件等信息
     */
    public boolean obtainUploadInfo() {
        // Returns false after showing an alert at the first rule a row breaks, leaving infoList
        // partly rewritten; it returns true once every row has been copied. Slots
        // 0..taskholderList.size()-1 are task rows and the rest are free rows at noTaskIndex = i -
        // taskholderList.size(). Blank free rows after the first are skipped and trimmed from the
        // end. fillInfoList first restores one slot per row in case an earlier call trimmed it.
        fillInfoList();
        int noTaskCount = 0;

        for (int i = 0; i < infoList.size(); i++) {
            if (i < taskholderList.size()) {
                infoList.get(i).setComment(taskholderList.get(i).editWorkLog.getText().toString());
                // Without stored log tasks, the task id and previous indicator values come from
                // taskLinkList; if that is also empty, the row gets only its comment, files and
                // pictures.
                if (taskList == null || taskList.size() == 0) {
                    if (taskLinkList != null && taskLinkList.size() != 0) {
                        infoList.get(i).setTaskId(taskLinkList.get(taskholderList.get(i).id).getId());
                        // Only indicators whose dataDetail is non-null become submitted
                        // LogTypeDetailBean rows, copying targetConfigId, value and type; entries
                        // the user never filled are left out.
                        ArrayList<LogTypeDetailBean> Des = new ArrayList<>();
                        List<TypeDetailBean> tasks = taskholderList.get(i).typeRvAdapter.returnDetail();
                        for (int j = 0; j < tasks.size(); j++) {
                            LogTypeDetailBean detail = new LogTypeDetailBean();
                            LogTypeDetailBean.DataDetailBean data = new LogTypeDetailBean.DataDetailBean();
                            if (tasks.get(j).getDataDetail() != null) {
                                detail.setTargetConfigId(tasks.get(j).getTargetConfigId());
                                data.setVal(tasks.get(j).getDataDetail().getVal());
                                data.setType(tasks.get(j).getDataDetail().getType());
                                detail.setDataDetail(data);
                                Des.add(detail);
                            }
                        }
                        infoList.get(i).setTypeDetail(Des);
                        // The task's own indicator list holds the previous values (getData) and
                        // adjustScope. These are the reference each submitted value is checked
                        // against.
                        List<TypeDetailBean> typeDetail = taskLinkList.get(taskholderList.get(i).id).getTypeDetail();
                        for (int k = 0; k < typeDetail.size(); k++) {
                            // Only indicators whose goingLimits operator contains "write" are
                            // validated. If the row submits no values at all, a single writable
                            // indicator is enough to block the commit.
                            if (typeDetail.get(k).getGoingLimits().getOperator() != null && typeDetail.get(k).getGoingLimits().getOperator().contains("write")) {
                                if (Des.size() == 0) {
                                    Logger.e("uuuuuuuuu");
                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                    return false;
                                } else {
                                    // Only the submitted row with this indicator's targetConfigId
                                    // is checked against this indicator.
                                    for (int j = 0; j < Des.size(); j++) {
                                        // IDs are compared through String.valueOf, so two id
                                        // fields match when their text forms are equal whatever
                                        // their declared types.
                                        if (!String.valueOf(Des.get(j).getTargetConfigId()).equals(String.valueOf(typeDetail.get(k).getTargetConfigId()))) continue;
                                        // Percent values are compared with Integer.parseInt, so
                                        // both texts must be integers; "12.5" throws
                                        // NumberFormatException. With an earlier value present,
                                        // the new value must be non-empty. "up" rejects a drop
                                        // (earlier 40, new 35 fails) and "down" rejects a rise.
                                        // "unlimited" or any other scope accepts any value.
                                        if (typeDetail.get(k).getDataType().getCode().equals("Percent")) {
                                            if (Des.get(j).getDataDetail().getType().equals("Percent")) {
                                                if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                    if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                        showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                        return false;
                                                    } else {
                                                        if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                            switch (typeDetail.get(k).getAdjustScope()) {
                                                                case "up":
                                                                    if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) < Integer.parseInt(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "down":
                                                                    if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) > Integer.parseInt(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "unlimited":

                                                                    break;
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Number values use Float.parseFloat, so decimals are
                                        // allowed; with scope "up", earlier "2.5" and new "2.4"
                                        // fail because 2.4 < 2.5, while an equal value passes.
                                        if (typeDetail.get(k).getDataType().getCode().equals("Number")) {
                                            if (Des.get(j).getDataDetail().getType().equals("Number")) {
                                                if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                    if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                        showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                        return false;
                                                    } else {
                                                        if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                            switch (typeDetail.get(k).getAdjustScope()) {
                                                                case "up":
                                                                    if (Float.parseFloat(Des.get(j).getDataDetail().getVal()) < Float.parseFloat(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "down":
                                                                    if (Float.parseFloat(Des.get(j).getDataDetail().getVal()) > Float.parseFloat(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "unlimited":

                                                                    break;
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Only a type of exactly "Int" reaches the check; it uses
                                        // the same integer rules as Percent.
                                        if (typeDetail.get(k).getDataType().getCode().equals("Int")) {
                                            if (Des.get(j).getDataDetail().getType().contains("Int")) {
                                                if (Des.get(j).getDataDetail().getType().equals("Int")) {
                                                    if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                        if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                            showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                            return false;
                                                        } else {
                                                            if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                                switch (typeDetail.get(k).getAdjustScope()) {
                                                                    case "up":
                                                                        if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) < Integer.parseInt(typeDetail.get(k).getData())) {
                                                                            showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                            return false;
                                                                        }
                                                                        break;
                                                                    case "down":
                                                                        if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) > Integer.parseInt(typeDetail.get(k).getData())) {
                                                                            showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                            return false;
                                                                        }
                                                                        break;
                                                                    case "unlimited":

                                                                        break;
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                } else {
                    // With stored log tasks, the row's task id comes from taskList, and the same
                    // indicator rules are applied against taskList's own typeDetail values.
                    infoList.get(i).setTaskId(taskList.get(taskholderList.get(i).id).getTaskId());
                    ArrayList<LogTypeDetailBean> Des = new ArrayList<>();
                    List<TypeDetailBean> tasks = taskholderList.get(i).typeRvAdapter.returnDetail();
                    for (int j = 0; j < tasks.size(); j++) {
                        LogTypeDetailBean detail = new LogTypeDetailBean();
                        LogTypeDetailBean.DataDetailBean data = new LogTypeDetailBean.DataDetailBean();
                        if (tasks.get(j).getDataDetail() != null) {
                            detail.setTargetConfigId(tasks.get(j).getTargetConfigId());
                            data.setVal(tasks.get(j).getDataDetail().getVal());
                            data.setType(tasks.get(j).getDataDetail().getType());
                            detail.setDataDetail(data);
                            Des.add(detail);
                        }
                    }
                    infoList.get(i).setTypeDetail(Des);
                    List<TypeDetailBean> typeDetail = taskList.get(taskholderList.get(i).id).getTypeDetail();
                    for (int k = 0; k < typeDetail.size(); k++) {
                        if (typeDetail.get(k).getGoingLimits().getOperator() != null && typeDetail.get(k).getGoingLimits().getOperator().contains("write")) {
                            if (Des.size() == 0) {
                                Logger.e("uuuuuuuuu");
                                showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                return false;
                            } else {
                                for (int j = 0; j < Des.size(); j++) {
                                    if (!String.valueOf(Des.get(j).getTargetConfigId()).equals(String.valueOf(typeDetail.get(k).getTargetConfigId()))) continue;
                                    if (typeDetail.get(k).getDataType().getCode().equals("Percent")) {
                                        if (Des.get(j).getDataDetail().getType().equals("Percent")) {
                                            if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                    return false;
                                                } else {
                                                    if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                        switch (typeDetail.get(k).getAdjustScope()) {
                                                            case "up":
                                                                if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) < Integer.parseInt(typeDetail.get(k).getData())) {
                                                                    showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                    return false;
                                                                }
                                                                break;
                                                            case "down":
                                                                if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) > Integer.parseInt(typeDetail.get(k).getData())) {
                                                                    showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                    return false;
                                                                }
                                                                break;
                                                            case "unlimited":

                                                                break;
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (typeDetail.get(k).getDataType().getCode().equals("Number")) {
                                        if (Des.get(j).getDataDetail().getType().equals("Number")) {
                                            if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                    return false;
                                                } else {
                                                    if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                        switch (typeDetail.get(k).getAdjustScope()) {
                                                            case "up":
                                                                if (Float.parseFloat(Des.get(j).getDataDetail().getVal()) < Float.parseFloat(typeDetail.get(k).getData())) {
                                                                    showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                    return false;
                                                                }
                                                                break;
                                                            case "down":
                                                                if (Float.parseFloat(Des.get(j).getDataDetail().getVal()) > Float.parseFloat(typeDetail.get(k).getData())) {
                                                                    showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                    return false;
                                                                }
                                                                break;
                                                            case "unlimited":

                                                                break;
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (typeDetail.get(k).getDataType().getCode().equals("Int")) {
                                        if (Des.get(j).getDataDetail().getType().contains("Int")) {
                                            if (Des.get(j).getDataDetail().getType().equals("Int")) {
                                                if (!TextUtils.isEmpty(typeDetail.get(k).getData())) {
                                                    if (TextUtils.isEmpty(Des.get(j).getDataDetail().getVal())) {
                                                        showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                                        return false;
                                                    } else {
                                                        if (!TextUtils.isEmpty(typeDetail.get(k).getAdjustScope())) {
                                                            switch (typeDetail.get(k).getAdjustScope()) {
                                                                case "up":
                                                                    if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) < Integer.parseInt(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "down":
                                                                    if (Integer.parseInt(Des.get(j).getDataDetail().getVal()) > Integer.parseInt(typeDetail.get(k).getData())) {
                                                                        showAlertDialog("您所修改的数量、完成度指标项值需小于修改前的指标项值。");
                                                                        return false;
                                                                    }
                                                                    break;
                                                                case "unlimited":

                                                                    break;
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // Attachments and pictures are copied into new beans field by field, so infoList
                // holds its own objects rather than the adapters' items; a null adapter list gives
                // an empty list.
                List<FormUploadFile> fileList = taskholderList.get(i).filesAdapter.getData();
                List<FormUploadFile> filesBeanList = new ArrayList<>();
                if (fileList == null) {
                    filesBeanList = new ArrayList<>();
                } else {
                    for (int j = 0; j < fileList.size(); j++) {
                        FormUploadFile fileBean = new FormUploadFile();
                        fileBean.setFilePath(fileList.get(j).getFilePath());
                        fileBean.setFileName(fileList.get(j).getFileName());
                        fileBean.setFileSize(fileList.get(j).getFileSize());
                        fileBean.setOssPath(fileList.get(j).getOssPath());
                        filesBeanList.add(fileBean);
                    }
                }
                infoList.get(i).setAttachments(filesBeanList);
                List<FormUploadPicture> picList = taskholderList.get(i).galleryAdapter.getData();
                List<FormUploadPicture> picsBeanList = new ArrayList<>();
                if (picList == null) {
                    picsBeanList = new ArrayList<>();
                } else {
                    for (int j = 0; j < picList.size(); j++) {
                        // The constructor already receives filePath and ossPath; the setters
                        // assign the same two values again.
                        FormUploadPicture picBean = new FormUploadPicture(picList.get(j).getFilePath(), picList.get(j).getOssPath());
                        picBean.setFilePath(picList.get(j).getFilePath());
                        picBean.setOssPath(picList.get(j).getOssPath());
                        picsBeanList.add(picBean);
                    }
                }
                infoList.get(i).setPhotos(picsBeanList);
            } else {
                int noTaskIndex = i - taskholderList.size();
                // The first free row is required: its comment must be non-empty even if files or
                // pictures were added. Its data is written at index i because nothing has been
                // skipped yet.
                if (noTaskIndex == 0) {
                    List<FormUploadFile> fileList = holderList.get(noTaskIndex).filesAdapter.getData();
                    List<FormUploadFile> filesBeanList = new ArrayList<>();
                    if (fileList == null) {
                        filesBeanList = new ArrayList<>();
                    } else {
                        for (int j = 0; j < fileList.size(); j++) {
                            FormUploadFile fileBean = new FormUploadFile();
                            fileBean.setFilePath(fileList.get(j).getFilePath());
                            fileBean.setFileName(fileList.get(j).getFileName());
                            fileBean.setFileSize(fileList.get(j).getFileSize());
                            fileBean.setOssPath(fileList.get(j).getOssPath());
                            filesBeanList.add(fileBean);
                        }
                    }
                    infoList.get(i).setAttachments(filesBeanList);
                    List<FormUploadPicture> picList = holderList.get(noTaskIndex).galleryAdapter.getData();
                    List<FormUploadPicture> picsBeanList = new ArrayList<>();
                    if (picList == null) {
                        picsBeanList = new ArrayList<>();
                    } else {
                        for (int j = 0; j < picList.size(); j++) {
                            FormUploadPicture picBean = new FormUploadPicture(picList.get(j).getFilePath(), picList.get(j).getOssPath());
                            picBean.setFilePath(picList.get(j).getFilePath());
                            picBean.setOssPath(picList.get(j).getOssPath());
                            picsBeanList.add(picBean);
                        }
                    }
                    infoList.get(i).setPhotos(picsBeanList);
                    if (TextUtils.isEmpty(holderList.get(noTaskIndex).editWorkLog.getText().toString())) {
                        showAlertDialog("您有必填项没有填写，暂不能提交。");
                        return false;
                    } else {
                        infoList.get(i).setComment(holderList.get(noTaskIndex).editWorkLog.getText().toString());
                        infoList.get(i).setTaskId("");
                        infoList.get(i).setTypeDetail(new ArrayList<LogTypeDetailBean>());
                    }
                } else {
                    //第一项问题
                    if (TextUtils.isEmpty(holderList.get(0).editWorkLog.getText().toString()) && holderList.get(0).filesAdapter.getData().size() == 0 && holderList.get(0).galleryAdapter.getData().size() == 0) {
                        showAlertDialog("第一项未填写任何日志内容，不能提交日志。");
                        return false;
                    } else {
                        //这一项由于不符合提交条件所剪切的项的个数自增，非必须要填写内容不能提交判断
                        if (TextUtils.isEmpty(holderList.get(noTaskIndex).editWorkLog.getText().toString()) && holderList.get(noTaskIndex).filesAdapter.getData().size() == 0 && holderList.get(noTaskIndex).galleryAdapter.getData().size() == 0) {
                            noTaskCount++;
                        } else {
                            // A later row that has files or pictures but no comment blocks the
                            // commit, since a comment is required once any content is present.
                            if (TextUtils.isEmpty(holderList.get(noTaskIndex).editWorkLog.getText().toString())) {
                                showAlertDialog("您有必填项没有填写，暂不能提交。");
                                return false;
                            } else {
                                List<FormUploadFile> fileList = holderList.get(noTaskIndex).filesAdapter.getData();
                                List<FormUploadFile> filesBeanList = new ArrayList<>();
                                if (fileList == null) {
                                    filesBeanList = new ArrayList<>();
                                } else {
                                    for (int j = 0; j < fileList.size(); j++) {
                                        FormUploadFile fileBean = new FormUploadFile();
                                        fileBean.setFilePath(fileList.get(j).getFilePath());
                                        fileBean.setFileName(fileList.get(j).getFileName());
                                        fileBean.setFileSize(fileList.get(j).getFileSize());
                                        fileBean.setOssPath(fileList.get(j).getOssPath());
                                        filesBeanList.add(fileBean);
                                    }
                                }
                                infoList.get(i - noTaskCount).setAttachments(filesBeanList);
                                List<FormUploadPicture> picList = holderList.get(noTaskIndex).galleryAdapter.getData();
                                List<FormUploadPicture> picsBeanList = new ArrayList<>();
                                if (picList == null) {
                                    picsBeanList = new ArrayList<>();
                                } else {
                                    for (int j = 0; j < picList.size(); j++) {
                                        FormUploadPicture picBean = new FormUploadPicture(picList.get(j).getFilePath(), picList.get(j).getOssPath());
                                        picBean.setFilePath(picList.get(j).getFilePath());
                                        picBean.setOssPath(picList.get(j).getOssPath());
                                        picsBeanList.add(picBean);
                                    }
                                }
                                infoList.get(i - noTaskCount).setPhotos(picsBeanList);
                                infoList.get(i - noTaskCount).setComment(holderList.get(noTaskIndex).editWorkLog.getText().toString());
                                infoList.get(i - noTaskCount).setTaskId("");
                                infoList.get(i - noTaskCount).setTypeDetail(new ArrayList<LogTypeDetailBean>());
                            }
                        }
                    }
                }

            }
        }
        // Removes one slot from the end for each skipped row; the shifted writes above have
        // already packed the kept rows into the front slots.
        for (int i = 0; i < noTaskCount; i++) {
            infoList.remove(infoList.size() - 1);
        }
        return true;
    }

    /**
     * Snapshots every row for LinkUpdateTaskActivity without validating anything. It first fills
     * infoList with each row's comment, task id, indicators, files and pictures, then splits the
     * rows by task id: rows with one become taskinfo entries with their indicator lists added to
     * objects at the same position, and the rest become notaskinfo entries. Unlike
     * obtainUploadInfo, it hands over the adapters' own lists rather than copies.
     */
    public void taskInFo() {
        fillInfoList();
        taskinfo = new ArrayList<>();
        notaskinfo = new ArrayList<>();
        objects = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            if (i < taskholderList.size()) {
                infoList.get(i).setComment(taskholderList.get(i).editWorkLog.getText().toString());
                if (taskList == null || taskList.size() == 0) {
                    // With no stored log tasks, this dereferences taskLinkList, so a task row here
                    // requires the chosen-task list to be present.
                    infoList.get(i).setTaskId(taskLinkList.get(taskholderList.get(i).id).getId());
                } else {
                    infoList.get(i).setTaskId(taskList.get(taskholderList.get(i).id).getTaskId());
                }
                ArrayList<LogTypeDetailBean> Des = new ArrayList<>();
                List<TypeDetailBean> tasks = taskholderList.get(i).typeRvAdapter.returnDetail();
                for (int j = 0; j < tasks.size(); j++) {
                    LogTypeDetailBean detail = new LogTypeDetailBean();
                    LogTypeDetailBean.DataDetailBean data = new LogTypeDetailBean.DataDetailBean();
                    if (tasks.get(j).getDataDetail() != null) {
                        detail.setTargetConfigId(tasks.get(j).getTargetConfigId());
                        data.setVal(tasks.get(j).getDataDetail().getVal());
                        data.setType(tasks.get(j).getDataDetail().getType());
                        detail.setDataDetail(data);
                        Des.add(detail);
                    }
                }
                infoList.get(i).setTypeDetail(Des);
                if (taskholderList.get(i).filesAdapter.getData().size() > 0) {
                    infoList.get(i).setAttachments(taskholderList.get(i).filesAdapter.getData());
                } else {
                    infoList.get(i).setAttachments(new ArrayList<FormUploadFile>());
                }
                if (taskholderList.get(i).galleryAdapter.getData().size() < 0) {
                    infoList.get(i).setPhotos(new ArrayList<FormUploadPicture>());
                } else {
                    infoList.get(i).setPhotos(taskholderList.get(i).galleryAdapter.getData());
                }
            } else {
                int noTaskIndex = i - taskholderList.size();
                infoList.get(i).setAttachments(holderList.get(noTaskIndex).filesAdapter.getData());
                infoList.get(i).setPhotos(holderList.get(noTaskIndex).galleryAdapter.getData());
                infoList.get(i).setComment(holderList.get(noTaskIndex).editWorkLog.getText().toString());
                infoList.get(i).setTaskId("");
                infoList.get(i).setTypeDetail(new ArrayList<LogTypeDetailBean>());
            }
        }
        // A task row is recognised by a non-empty task id, and i also indexes taskholderList,
        // since task rows occupy the first slots of infoList.
        for (int i = 0; i < infoList.size(); i++) {
            if (!TextUtils.isEmpty(infoList.get(i).getTaskId())) {
                LogTaskTempBean taskTemp = new LogTaskTempBean();
                taskTemp.setComment(taskholderList.get(i).editWorkLog.getText().toString());
                if (taskList == null || taskList.size() == 0) {
                    taskTemp.setTaskId(taskLinkList.get(taskholderList.get(i).id).getId());
                } else {
                    taskTemp.setTaskId(taskList.get(taskholderList.get(i).id).getTaskId());
                }
                ArrayList<LogTypeDetailBean> Des = new ArrayList<>();
                List<TypeDetailBean> tasks = taskholderList.get(i).typeRvAdapter.returnDetail();
                for (int j = 0; j < tasks.size(); j++) {
                    LogTypeDetailBean detail = new LogTypeDetailBean();
                    LogTypeDetailBean.DataDetailBean data = new LogTypeDetailBean.DataDetailBean();
                    if (tasks.get(j).getDataDetail() != null) {
                        detail.setTargetConfigId(tasks.get(j).getTargetConfigId());
                        data.setVal(tasks.get(j).getDataDetail().getVal());
                        data.setType(tasks.get(j).getDataDetail().getType());
                        detail.setDataDetail(data);
                        Des.add(detail);
                    }
                }
                taskTemp.setTypeDetail(Des);
                if (taskholderList.get(i).filesAdapter.getData().size() > 0) {
                    taskTemp.setAttachments(taskholderList.get(i).filesAdapter.getData());
                } else {
                    taskTemp.setAttachments(new ArrayList<FormUploadFile>());
                }
                if (taskholderList.get(i).galleryAdapter.getData().size() < 0) {
                    taskTemp.setPhotos(new ArrayList<FormUploadPicture>());
                } else {
                    taskTemp.setPhotos(taskholderList.get(i).galleryAdapter.getData());
                }
                taskinfo.add(taskTemp);
                // The raw indicator list from the adapter is stored next to taskinfo's entry, so
                // on return linkobject.get(i) lines up with linkTaskList.get(i).
                objects.add(tasks);
            } else {
                // Free rows follow the task rows, so subtracting the task-row count gives the
                // position in holderList.
                int noTaskIndex = i - taskholderList.size();
                LogTaskTempBean taskTemp = new LogTaskTempBean();
                taskTemp.setComment(holderList.get(noTaskIndex).editWorkLog.getText().toString());
                taskTemp.setAttachments(holderList.get(noTaskIndex).filesAdapter.getData());
                taskTemp.setPhotos(holderList.get(noTaskIndex).galleryAdapter.getData());
                taskTemp.setTaskId("");
                taskTemp.setTypeDetail(new ArrayList<LogTypeDetailBean>());
                notaskinfo.add(taskTemp);
            }
        }
    }

    @Override
    public void postAdd() {
        showToast("提交成功");
        // Posts a LogAddEvent on the default EventBus so that any subscriber can react to the
        // saved log before this screen finishes.
        EventBus.getDefault().post(new LogAddEvent());
        finish();
    }

    @Override
    public void getIsAdd(IsAddLogBean bean) {
        // The presenter's answer arrives as text. "false" means the submission window has passed
        // and only an alert is shown; "true" runs validation and commits. Any other value does
        // nothing.
        if (bean.getData().equals("false")) {
            showAlertDialog("已超出日志提交时间，日志将无法进行提交");
        }
        if (bean.getData().equals("true")) {
            if (obtainUploadInfo()) {
                presenter.commit(updateLogId, infoList);
            }
        }
    }

    public void addTaskExpenseDetail() {
        // The pre-incremented counter becomes the view id and holder id of the new task row; every
        // row also reserves one infoList slot, so the list size tracks the row count.
        taskexpenseCount++;
        infoList.add(new LogTaskTempBean());
        View view = LayoutInflater.from(this).inflate(R.layout.item_log_create_task_detail, null);
        view.setId(taskexpenseCount);
        // The view is attached and recorded before getViewTaskInstance builds its holder, which
        // reads the same view's id and children.
        layoutAddTaskLogDetail.addView(view);
        taskviewList.add(view);
        getViewTaskInstance(view);
    }

    /**
     * 代替findViewById方法
     */
    List<TaskViewHolder> taskholderList = new ArrayList<>();
    /**
     * Parallel lists: taskviewList and viewList hold the inflated task and free row views, and
     * taskholderList and holderList hold their holders at matching positions. infoList has one
     * slot per row of either kind.
     */
    List<View> taskviewList = new ArrayList<>();
    List<LogTaskTempBean> infoList = new ArrayList<>();
    List<ViewHolder> holderList = new ArrayList<>();
    List<View> viewList = new ArrayList<>();

    /**
     * Cached child views and adapters of one task row. id is the row's position, used to index
     * taskList or taskLinkList and as the image adapter's index.
     */
    public class TaskViewHolder {
        public TaskViewHolder() {
        }

        int id = -1;
        EditText editWorkLog;
        MatchGridView imWorkLog;
        RecyclerView rvWorkLog;
        LinearLayout liAddWorkLog;
        RecyclerView llsmallchange;
        TextView taskName;
        TextView taskEdit;
        TextView taskType;
        LogTaskDetailTypeUpdateAdapter typeRvAdapter;
        LogUploadImageAdapter galleryAdapter;
        LogUploadFileAdapter filesAdapter;
    }

    /**
     * Fills one task row through one of three paths. If saved link state exists, it shows the
     * chosen task and restores the matching saved entry. Otherwise, with a log detail, it shows
     * the stored task and its content. With neither, it shows a chosen task with no content. The
     * holder is added to taskholderList last, so its position equals its id.
     */
    private void getViewTaskInstance(final View childView) {
        TaskViewHolder holder = new TaskViewHolder();
        holder.id = childView.getId();
        holder.editWorkLog = (EditText) childView.findViewById(R.id.et_form_work_log);
        holder.imWorkLog = (MatchGridView) childView.findViewById(R.id.gv_form_work_log);
        holder.rvWorkLog = (RecyclerView) childView.findViewById(R.id.rv_work_log);
        holder.liAddWorkLog = (LinearLayout) childView.findViewById(R.id.ll_add_work_log_file);
        holder.llsmallchange = (RecyclerView) childView.findViewById(R.id.layout_add_task_log_detail);
        holder.taskName = (TextView) childView.findViewById(R.id.tv_task_title_item);
        holder.taskEdit = (TextView) childView.findViewById(R.id.tv_task_info_item);
        holder.taskType = (TextView) childView.findViewById(R.id.tv_task_type_item);
        if (linkTaskList != null && linkTaskList.size() != 0) {
            holder.taskName.setText(taskLinkList.get(holder.id).getTitle());
            holder.taskEdit.setText(taskLinkList.get(holder.id).getComment());
            holder.taskType.setText(taskLinkList.get(holder.id).getTypeName());
            initLinkBaseData(taskLinkList.get(holder.id).getTypeDetail(), holder);
            holder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read at click time, so the picker result goes to whatever position
                    // this row holds then.
                    index = childView.getId();
                    isTask = true;
                    // Lets up to 99 files be chosen; the result arrives in onActivityResult under
                    // CHOOSE_FILES.
                    FilePickerBuilder.getInstance().setMaxCount(99)
                            .pickFile(UpdateLogActivity.this, CHOOSE_FILES);
                }
            });
            holder.galleryAdapter = new LogUploadImageAdapter(this);
            holder.imWorkLog.setAdapter(holder.galleryAdapter);
            // Pictures appear in a three-column grid; setIndex tells the adapter which row it
            // belongs to.
            holder.imWorkLog.setNumColumns(3);
            holder.galleryAdapter.setIndex(holder.id);
            holder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
                @Override
                public void getIndex(int index) {
                    SoftKeyboardUtil.hideSoftKeyboard(UpdateLogActivity.this);
                    UpdateLogActivity.index = index;
                    isTask = true;
                }
            });
            holder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
            holder.filesAdapter = new LogUploadFileAdapter(this);
            holder.rvWorkLog.setAdapter(holder.filesAdapter);
            changeObject = new ArrayList<>();
            changeObject = linkobject;

            // Scans the saved task rows for the one whose task id equals this row's task; a match
            // restores the comment, photos and attachments, then rebuilds the indicator list from
            // linkobject at the same position.
            for (int i = 0; i < linkTaskList.size(); i++) {
                if (taskLinkList.get(holder.id).getId().equals(linkTaskList.get(i).getTaskId())) {
                    if (linkTaskList.get(i).getComment() == null || linkTaskList.get(i).getComment().equals("")) {
                    } else {
                        holder.editWorkLog.setText(linkTaskList.get(i).getComment());
                    }
                    if (linkTaskList.get(i).getPhotos().size() > 0) {
                        ArrayList<FormUploadPicture> picturesPath = new ArrayList<>();
                        for (int j = 0; j < linkTaskList.get(i).getPhotos().size(); j++) {
                            FormUploadPicture picturesBean = new FormUploadPicture(linkTaskList.get(i).getPhotos().get(j).getFilePath(), linkTaskList.get(i).getPhotos().get(j).getOssPath());
                            picturesBean.setOssPath(linkTaskList.get(i).getPhotos().get(j).getOssPath());
                            picturesBean.setFilePath(linkTaskList.get(i).getPhotos().get(j).getFilePath());
                            picturesPath.add(picturesBean);
                        }
                        holder.galleryAdapter.setData(picturesPath);
                        holder.galleryAdapter.notifyDataSetChanged();
                    }
                    if (linkTaskList.get(i).getAttachments().size() > 0) {
                        ArrayList<FormUploadFile> attachments = new ArrayList<>();
                        for (int j = 0; j < linkTaskList.get(i).getAttachments().size(); j++) {
                            FormUploadFile filesBean = new FormUploadFile();
                            filesBean.setFileName(linkTaskList.get(i).getAttachments().get(j).getFileName());
                            filesBean.setFileSize(linkTaskList.get(i).getAttachments().get(j).getFileSize());
                            filesBean.setFilePath(linkTaskList.get(i).getAttachments().get(j).getFilePath());
                            filesBean.setOssPath(linkTaskList.get(i).getAttachments().get(j).getOssPath());
                            attachments.add(filesBean);
                        }
                        holder.filesAdapter.addData(attachments);
                        holder.filesAdapter.notifyDataSetChanged();
                    }
                    // Entries whose dataDetail is null keep their current values. For the rest,
                    // data is set to the stored value, so the indicator adapter shows what the
                    // user entered before leaving.
                    for (int j = 0; j < linkobject.get(i).size(); j++) {
                        if (linkobject.get(i).get(j).getDataDetail() == null) {
                        } else {
                            changeObject.get(i).get(j).set_id(linkobject.get(i).get(j).get_id());
                            changeObject.get(i).get(j).setData(linkobject.get(i).get(j).getDataDetail().getVal());
                            changeObject.get(i).get(j).setCreateLimits(linkobject.get(i).get(j).getCreateLimits());
                            changeObject.get(i).get(j).setDataDetail(linkobject.get(i).get(j).getDataDetail());
                            changeObject.get(i).get(j).setDataType(linkobject.get(i).get(j).getDataType());
                            changeObject.get(i).get(j).setFinishLimits(linkobject.get(i).get(j).getFinishLimits());
                            changeObject.get(i).get(j).setGoingLimits(linkobject.get(i).get(j).getGoingLimits());
                        }
                    }
                    // Replaces the adapter created by initLinkBaseData with one built on the
                    // restored indicator list.
                    initUpdateData(changeObject.get(i), holder);
                }
            }
        } else if (detailsBean != null) {
            holder.taskName.setText(taskList.get(holder.id).getTitle());
            holder.taskEdit.setText(taskList.get(holder.id).getComment());
            holder.taskType.setText(taskList.get(holder.id).getTypeName());
            initBaseData(taskList.get(holder.id).getTypeDetail(), holder);
            holder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    index = childView.getId();
                    isTask = true;
                    FilePickerBuilder.getInstance().setMaxCount(99)
                            .pickFile(UpdateLogActivity.this, CHOOSE_FILES);
                }
            });

            holder.galleryAdapter = new LogUploadImageAdapter(this);
            holder.imWorkLog.setAdapter(holder.galleryAdapter);
            holder.imWorkLog.setNumColumns(3);
            holder.galleryAdapter.setIndex(holder.id);
            holder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
                @Override
                public void getIndex(int index) {
                    SoftKeyboardUtil.hideSoftKeyboard(UpdateLogActivity.this);
                    UpdateLogActivity.index = index;
                    isTask = true;
                }
            });
            holder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
            holder.filesAdapter = new LogUploadFileAdapter(this);
            holder.rvWorkLog.setAdapter(holder.filesAdapter);

            // An empty or null stored comment leaves the text field as inflated.
            if (detailsBean.getData().getTasksLog().get(holder.id).getComment() == null || detailsBean.getData().getTasksLog().get(holder.id).getComment().equals("")) {
            } else {
                holder.editWorkLog.setText(detailsBean.getData().getTasksLog().get(holder.id).getComment());
            }
            // photosArr supplies the file path and originPhotosArr the ossPath at the same
            // position, so originPhotosArr must be at least as long as photosArr.
            if (detailsBean.getData().getTasksLog().get(holder.id).getPhotosArr().size() > 0) {
                ArrayList<FormUploadPicture> picturesPath = new ArrayList<>();
                for (int i = 0; i < detailsBean.getData().getTasksLog().get(holder.id).getPhotosArr().size(); i++) {
                    FormUploadPicture picturesBean = new FormUploadPicture(null, detailsBean.getData().getTasksLog().get(holder.id).getOriginPhotosArr().get(i));
                    picturesBean.setOssPath(detailsBean.getData().getTasksLog().get(holder.id).getOriginPhotosArr().get(i));
                    picturesBean.setFilePath(detailsBean.getData().getTasksLog().get(holder.id).getPhotosArr().get(i));
                    picturesPath.add(picturesBean);
                }
                holder.galleryAdapter.setData(picturesPath);
                holder.galleryAdapter.notifyDataSetChanged();
            }
            // Attachment beans map name, size, file and ossUrl onto FormUploadFile's name, size,
            // path and ossPath.
            if (detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().size() > 0) {
                ArrayList<FormUploadFile> attachments = new ArrayList<>();
                for (int i = 0; i < detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().size(); i++) {
                    FormUploadFile filesBean = new FormUploadFile();
                    filesBean.setFileName(detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().get(i).getName());
                    filesBean.setFileSize(detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().get(i).getSize());
                    filesBean.setFilePath(detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().get(i).getFile());
                    filesBean.setOssPath(detailsBean.getData().getTasksLog().get(holder.id).getAttachmentsArr().get(i).getOssUrl());
                    attachments.add(filesBean);
                }
                holder.filesAdapter.addData(attachments);
                holder.filesAdapter.notifyDataSetChanged();
            }
        } else {
            // A newly chosen task with no saved state gets only its labels and indicators; its
            // comment, pictures and files start empty.
            holder.taskName.setText(taskLinkList.get(holder.id).getTitle());
            holder.taskEdit.setText(taskLinkList.get(holder.id).getComment());
            holder.taskType.setText(taskLinkList.get(holder.id).getTypeName());
            initLinkBaseData(taskLinkList.get(holder.id).getTypeDetail(), holder);
            holder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    index = childView.getId();
                    isTask = true;
                    FilePickerBuilder.getInstance().setMaxCount(99)
                            .pickFile(UpdateLogActivity.this, CHOOSE_FILES);
                }
            });

            holder.galleryAdapter = new LogUploadImageAdapter(this);
            holder.imWorkLog.setAdapter(holder.galleryAdapter);
            holder.imWorkLog.setNumColumns(3);
            holder.galleryAdapter.setIndex(holder.id);
            holder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
                @Override
                public void getIndex(int index) {
                    SoftKeyboardUtil.hideSoftKeyboard(UpdateLogActivity.this);
                    UpdateLogActivity.index = index;
                    isTask = true;
                }
            });
            holder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
            holder.filesAdapter = new LogUploadFileAdapter(this);
            holder.rvWorkLog.setAdapter(holder.filesAdapter);
        }
        taskholderList.add(holder);
    }

    /**
     * Appends a free row. Hiding the add area on every existing row leaves it visible only on the
     * newest one, which initially shows it.
     */
    public void addExpenseDetail() {
        expenseCount++;
        infoList.add(new LogTaskTempBean());
        View view = LayoutInflater.from(this).inflate(R.layout.item_log_create_notask_detail, null);
        view.setId(expenseCount);
        // The loop runs before the new view is added to viewList, so the new row keeps its add
        // area.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).findViewById(R.id.re_add_from).setVisibility(View.GONE);
        }
        llCreateLogDetailContainer.addView(view);
        viewList.add(view);
        getViewInstance(view);
    }

    /**
     * Wires one free row: its file picker and image adapter mark isTask as false, its add area
     * calls back into onClick, and its delete button removes the row and renumbers those after it.
     */
    private void getViewInstance(final View childView) {
        ViewHolder holder = new ViewHolder();
        holder.id = childView.getId();
        holder.editWorkLog = (EditText) childView.findViewById(R.id.et_form_work_log);
        holder.imWorkLog = (MatchGridView) childView.findViewById(R.id.gv_form_work_log);
        holder.rvWorkLog = (RecyclerView) childView.findViewById(R.id.rv_work_log);
        holder.liAddWorkLog = (LinearLayout) childView.findViewById(R.id.ll_add_work_log_file);
        holder.tvLeftNum = (TextView) childView.findViewById(R.id.tv_left_num);
        holder.tvRightDetele = (TextView) childView.findViewById(R.id.tv_right_detele);
        holder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = childView.getId();
                isTask = false;
                FilePickerBuilder.getInstance().setMaxCount(99)
                        .pickFile(UpdateLogActivity.this, CHOOSE_FILES);
            }
        });
        holder.reAddFrom = (RelativeLayout) childView.findViewById(R.id.re_add_from);
        // Clicks reach this activity's onClick under R.id.re_add_from, which appends another free
        // row.
        holder.reAddFrom.setOnClickListener(this);
        holder.galleryAdapter = new LogUploadImageAdapter(this);
        holder.imWorkLog.setAdapter(holder.galleryAdapter);
        holder.imWorkLog.setNumColumns(3);
        holder.galleryAdapter.setIndex(holder.id);
        holder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
            @Override
            public void getIndex(int index) {
                SoftKeyboardUtil.hideSoftKeyboard(UpdateLogActivity.this);
                UpdateLogActivity.index = index;
                isTask = false;
            }
        });
        holder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
        holder.filesAdapter = new LogUploadFileAdapter(this);
        holder.rvWorkLog.setAdapter(holder.filesAdapter);
        holderList.add(holder);
        // The label is the one-based position padded to two digits: id 0 shows "01", id 8 shows
        // "09" and id 9 shows "10".
        int num = holder.id + 1;
        if (num < 10) {
            holder.tvLeftNum.setText("0" + String.valueOf(num));
        } else {
            holder.tvLeftNum.setText(String.valueOf(num));
        }
        // The first free row has no delete button, so there is always at least one free row once
        // the section exists.
        if (holder.id == 0) {
            holder.tvRightDetele.setVisibility(View.GONE);
        }
        holder.tvRightDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter drops so the next added row's id equals the new row count.
                expenseCount--;
                // The clicked row's current id, which may have been renumbered by earlier
                // deletions, is its position in the container and in both lists.
                int removeId = childView.getId();
                llCreateLogDetailContainer.removeViewAt(removeId);
                // fillInfoList restores one slot per row before one is removed, so afterwards
                // infoList again has one slot per remaining row.
                fillInfoList();
                infoList.remove(removeId);
                holderList.remove(removeId);
                viewList.remove(removeId);
                // renumber the items after the removed one
                for (int i = removeId; i < holderList.size(); i++) {
                    // Ids, adapter indexes, view ids and labels are shifted down. Deleting id 1
                    // from rows 0, 1 and 2 turns the old row 2 into id 1, labelled "02".
                    holderList.get(i).id = i;
                    holderList.get(i).galleryAdapter.setIndex(i);
                    viewList.get(i).setId(i);
                    int j = i + 1;
                    if (j < 10) {
                        holderList.get(i).tvLeftNum.setText("0" + String.valueOf(j));
                    } else {
                        holderList.get(i).tvLeftNum.setText(String.valueOf(j));
                    }
                }
                // The removed view keeps its old id. If that equals the new row count, the last
                // row was deleted, and the add area reappears on the row before it; for example,
                // deleting id 2 from three rows shows it on row 1.
                if (childView.getId() == viewList.size()) {
                    viewList.get(removeId - 1).findViewById(R.id.re_add_from).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Restores stored free entries into holderList by position, so it must run after one row per
     * entry has been created. Photos take the display path from photosArr and the ossPath from
     * originPhotosArr. Attachments get name, size and ossUrl, but no file path.
     */
    public void showHadData(List<BackLogBean.DataBean.NoTasksLogBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                holderList.get(i).editWorkLog.setText(list.get(i).getComment());
                if (list.get(i).getPhotosArr().size() > 0) {
                    ArrayList<FormUploadPicture> picturesPath = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getPhotosArr().size(); j++) {
                        FormUploadPicture picturesBean = new FormUploadPicture(null, list.get(i).getOriginPhotosArr().get(j));
                        picturesBean.setOssPath(list.get(i).getOriginPhotosArr().get(j));
                        picturesBean.setFilePath(list.get(i).getPhotosArr().get(j));
                        picturesPath.add(picturesBean);
                    }
                    holderList.get(i).galleryAdapter.setData(picturesPath);
                    holderList.get(i).galleryAdapter.notifyDataSetChanged();
                }
                if (list.get(i).getAttachmentsArr().size() > 0) {
                    ArrayList<FormUploadFile> attachments = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getAttachmentsArr().size(); j++) {
                        FormUploadFile filesBean = new FormUploadFile();
                        filesBean.setFileName(list.get(i).getAttachmentsArr().get(j).getName());
                        filesBean.setFileSize(list.get(i).getAttachmentsArr().get(j).getSize());
                        filesBean.setOssPath(list.get(i).getAttachmentsArr().get(j).getOssUrl());
                        attachments.add(filesBean);
                    }
                    holderList.get(i).filesAdapter.addData(attachments);
                    holderList.get(i).filesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Restores free-row state saved by taskInFo into holderList by position. A null or empty
     * comment leaves the text field unchanged, while photos and attachments are copied into new
     * beans with both paths.
     */
    public void showLinkHadData(List<LogTaskTempBean> list) {
        if (list == null || list.size() == 0) {

        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getComment() == null || list.get(i).getComment().equals("")) {
                } else {
                    holderList.get(i).editWorkLog.setText(list.get(i).getComment());
                }
                if (list.get(i).getPhotos().size() > 0) {
                    ArrayList<FormUploadPicture> picturesPath = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getPhotos().size(); j++) {
                        FormUploadPicture picturesBean = new FormUploadPicture(list.get(i).getPhotos().get(j).getFilePath(), list.get(i).getPhotos().get(j).getOssPath());
                        picturesBean.setOssPath(list.get(i).getPhotos().get(j).getOssPath());
                        picturesBean.setFilePath(list.get(i).getPhotos().get(j).getFilePath());
                        picturesPath.add(picturesBean);
                    }
                    holderList.get(i).galleryAdapter.setData(picturesPath);
                    holderList.get(i).galleryAdapter.notifyDataSetChanged();
                }
                if (list.get(i).getAttachments().size() > 0) {
                    ArrayList<FormUploadFile> attachments = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getAttachments().size(); j++) {
                        FormUploadFile filesBean = new FormUploadFile();
                        filesBean.setFileName(list.get(i).getAttachments().get(j).getFileName());
                        filesBean.setFileSize(list.get(i).getAttachments().get(j).getFileSize());
                        filesBean.setFilePath(list.get(i).getAttachments().get(j).getFilePath());
                        filesBean.setOssPath(list.get(i).getAttachments().get(j).getOssPath());
                        attachments.add(filesBean);
                    }
                    holderList.get(i).filesAdapter.addData(attachments);
                    holderList.get(i).filesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Cached child views and adapters of one free row; id is the row's position in holderList and
     * viewList and is updated when an earlier row is deleted.
     */
    public class ViewHolder {
        public ViewHolder() {
        }

        int id = -1;
        EditText editWorkLog;
        MatchGridView imWorkLog;
        RecyclerView rvWorkLog;
        LinearLayout liAddWorkLog;
        TextView tvLeftNum;
        TextView tvRightDetele;
        RelativeLayout reAddFrom;
        LogUploadImageAdapter galleryAdapter;
        LogUploadFileAdapter filesAdapter;

    }

    /**
     * Marks each indicator visible and writable when its goingLimits operator contains "write",
     * and hidden otherwise; getGoingLimits must not return null. The adapter is then built on
     * taskLinkList's indicator list for this row. The callers pass that same list as the argument,
     * so the flags set here are the ones displayed.
     */
    private void initLinkBaseData(List<TypeDetailBean> typeDetailBeans, TaskViewHolder holder) {
        for (TypeDetailBean detail : typeDetailBeans) {
            if (detail.getGoingLimits().getOperator() != null) {
                if (detail.getGoingLimits().getOperator().contains("write")) {
                    detail.setVisable(true);
                    detail.setWrite(true);
                } else {
                    detail.setVisable(false);
                }
            } else {
                detail.setVisable(false);
            }
        }
        //加载动画集
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        //对RecyclerView设置动画
        holder.llsmallchange.setLayoutAnimation(animationController);
        holder.typeRvAdapter = new LogTaskDetailTypeUpdateAdapter(this, taskLinkList.get(holder.id).getTypeDetail());
        holder.llsmallchange.setLayoutManager(new CustomLinearLayoutManager(this));
        holder.llsmallchange.setAdapter(holder.typeRvAdapter);
        isCanEdit = false;
        holder.typeRvAdapter.onNotifyDataSetChanged(taskLinkList.get(holder.id).getTypeDetail());
        runLayoutAnimation(holder.llsmallchange);
    }

    /**
     * Same flag rules as initLinkBaseData, but the adapter is built on taskList's indicators for
     * this row.
     */
    private void initBaseData(List<TypeDetailBean> typeDetailBeans, TaskViewHolder holder) {
        for (TypeDetailBean detail : typeDetailBeans) {
            if (detail.getGoingLimits().getOperator() != null) {
                if (detail.getGoingLimits().getOperator().contains("write")) {
                    detail.setVisable(true);
                    detail.setWrite(true);
                } else {
                    detail.setVisable(false);
                }
            } else {
                detail.setVisable(false);
            }
        }
        //加载动画集
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        //对RecyclerView设置动画
        holder.llsmallchange.setLayoutAnimation(animationController);
        holder.typeRvAdapter = new LogTaskDetailTypeUpdateAdapter(this, taskList.get(holder.id).getTypeDetail());
        holder.llsmallchange.setLayoutManager(new CustomLinearLayoutManager(this));
        holder.llsmallchange.setAdapter(holder.typeRvAdapter);
        isCanEdit = false;
        holder.typeRvAdapter.onNotifyDataSetChanged(taskList.get(holder.id).getTypeDetail());
        runLayoutAnimation(holder.llsmallchange);
    }

    /**
     * Same flag rules, applied to the restored list that is also given to the adapter, so the
     * flags and the displayed values come from one list.
     */
    private void initUpdateData(List<TypeDetailBean> typeDetailBeans, TaskViewHolder holder) {
        for (TypeDetailBean detail : typeDetailBeans) {
            if (detail.getGoingLimits().getOperator() != null) {
                if (detail.getGoingLimits().getOperator().contains("write")) {
                    detail.setVisable(true);
                    detail.setWrite(true);
                } else {
                    detail.setVisable(false);
                }
            } else {
                detail.setVisable(false);
            }
        }
        //加载动画集
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        //对RecyclerView设置动画
        holder.llsmallchange.setLayoutAnimation(animationController);
        holder.typeRvAdapter = new LogTaskDetailTypeUpdateAdapter(this, typeDetailBeans);
        holder.llsmallchange.setLayoutManager(new CustomLinearLayoutManager(this));
        holder.llsmallchange.setAdapter(holder.typeRvAdapter);
        isCanEdit = false;
        holder.typeRvAdapter.onNotifyDataSetChanged(typeDetailBeans);
        runLayoutAnimation(holder.llsmallchange);
    }

    /**
     * Sets the layout animation, refreshes the adapter and schedules the animation so it plays on
     * the next layout pass. The RecyclerView must already have an adapter, since getAdapter is
     * dereferenced.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        // 加载动画
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.recycler_animation_layout);
        //设置动画
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Restores one infoList slot per task view and free entry after a commit trimmed it.
     */
    private void fillInfoList() {
        // Adds empty beans until there is one slot per row. For example, after obtainUploadInfo
        // trims a list for one task row and three free rows down to three slots, one bean is added
        // back.
        while (infoList.size() < taskholderList.size() + holderList.size()) {
            infoList.add(new LogTaskTempBean());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields right after the base class setup; initView binds the same
        // fields again.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_log_back:
                // Snapshots the rows into taskinfo, notaskinfo and objects before building the
                // intent, so the linking screen receives the current edits.
                taskInFo();
                Intent intent = new Intent(UpdateLogActivity.this, LinkUpdateTaskActivity.class);
                intent.putExtra("updateLogId", updateLogId);
                intent.putExtra("date", date);
                if (detailsBean == null) {
                    // noTask is sent only when free entries came in with this screen; otherwise
                    // the extra is absent and reads as false when the screen is built again.
                    if (linkNoTaskList != null && linkNoTaskList.size() != 0) {
                        intent.putExtra("noTask", true);
                    }
                    if (taskLinkList != null && taskLinkList.size() != 0) {
                        // Chosen tasks are sent back as MyWorkTaskbean.DataBean with id, comment,
                        // title, type name and indicators, so the linking screen gets back the
                        // list it sends.
                        ArrayList<MyWorkTaskbean.DataBean> linkback = new ArrayList<>();
                        for (int i = 0; i < taskLinkList.size(); i++) {
                            MyWorkTaskbean.DataBean taskl = new MyWorkTaskbean.DataBean();
                            taskl.setId(taskLinkList.get(i).getId());
                            taskl.setComment(taskLinkList.get(i).getComment());
                            taskl.setTitle(taskLinkList.get(i).getTitle());
                            taskl.setTypeName(taskLinkList.get(i).getTypeName());
                            taskl.setTypeDetail(taskLinkList.get(i).getTypeDetail());
                            linkback.add(taskl);
                        }
                        intent.putExtra("taskList", linkback);
                    }
                } else {
                    if (detailsBean.getData().getNoTasksLog() != null && detailsBean.getData().getNoTasksLog().size() != 0) {
                        intent.putExtra("noTask", true);
                    }

                    if (detailsBean.getData().getTasksLog() != null && detailsBean.getData().getTasksLog().size() != 0) {
                        ArrayList<MyWorkTaskbean.DataBean> linkback = new ArrayList<>();
                        // From a log detail, each stored task's taskId becomes the DataBean id.
                        for (int i = 0; i < detailsBean.getData().getTasksLog().size(); i++) {
                            MyWorkTaskbean.DataBean taskl = new MyWorkTaskbean.DataBean();
                            taskl.setId(detailsBean.getData().getTasksLog().get(i).getTaskId());
                            taskl.setComment(detailsBean.getData().getTasksLog().get(i).getComment());
                            taskl.setTitle(detailsBean.getData().getTasksLog().get(i).getTitle());
                            taskl.setTypeName(detailsBean.getData().getTasksLog().get(i).getTypeName());
                            taskl.setTypeDetail(detailsBean.getData().getTasksLog().get(i).getTypeDetail());
                            linkback.add(taskl);
                        }
                        intent.putExtra("taskList", linkback);
                    }
                }
                if (taskinfo != null) {
                    // Each list is wrapped in an ArrayList because putExtra needs a Serializable,
                    // and the fields are declared as List.
                    intent.putExtra("taskinfo", new ArrayList<LogTaskTempBean>(taskinfo));
                }
                if (notaskinfo != null) {
                    intent.putExtra("notaskinfo", new ArrayList<LogTaskTempBean>(notaskinfo));
                }
                if (objects != null) {
                    intent.putExtra("objects", new ArrayList<List<TypeDetailBean>>(objects));
                }
                startActivity(intent);
                // This screen finishes, so its rows survive only in the extras put above.
                finish();
                break;
            case R.id.tv_relation_tasks:
                // Same hand-off as the back icon: snapshot, send the extras, open
                // LinkUpdateTaskActivity and finish.
                taskInFo();
                Intent intentback = new Intent(UpdateLogActivity.this, LinkUpdateTaskActivity.class);
                intentback.putExtra("updateLogId", updateLogId);
                intentback.putExtra("date", date);
                if (detailsBean == null) {
                    if (linkNoTaskList != null && linkNoTaskList.size() != 0) {
                        intentback.putExtra("noTask", true);
                    }
                    if (taskLinkList != null && taskLinkList.size() != 0) {
                        ArrayList<MyWorkTaskbean.DataBean> linkback = new ArrayList<>();
                        for (int i = 0; i < taskLinkList.size(); i++) {
                            MyWorkTaskbean.DataBean taskl = new MyWorkTaskbean.DataBean();
                            taskl.setId(taskLinkList.get(i).getId());
                            taskl.setComment(taskLinkList.get(i).getComment());
                            taskl.setTitle(taskLinkList.get(i).getTitle());
                            taskl.setTypeName(taskLinkList.get(i).getTypeName());
                            taskl.setTypeDetail(taskLinkList.get(i).getTypeDetail());
                            linkback.add(taskl);
                        }
                        intentback.putExtra("taskList", linkback);
                    }
                } else {
                    if (detailsBean.getData().getNoTasksLog() != null && detailsBean.getData().getNoTasksLog().size() != 0) {
                        intentback.putExtra("noTask", true);
                    }

                    if (detailsBean.getData().getTasksLog() != null && detailsBean.getData().getTasksLog().size() != 0) {
                        ArrayList<MyWorkTaskbean.DataBean> linkback = new ArrayList<>();
                        for (int i = 0; i < detailsBean.getData().getTasksLog().size(); i++) {
                            MyWorkTaskbean.DataBean taskl = new MyWorkTaskbean.DataBean();
                            taskl.setId(detailsBean.getData().getTasksLog().get(i).getTaskId());
                            taskl.setComment(detailsBean.getData().getTasksLog().get(i).getComment());
                            taskl.setTitle(detailsBean.getData().getTasksLog().get(i).getTitle());
                            taskl.setTypeName(detailsBean.getData().getTasksLog().get(i).getTypeName());
                            taskl.setTypeDetail(detailsBean.getData().getTasksLog().get(i).getTypeDetail());
                            linkback.add(taskl);
                        }
                        intentback.putExtra("taskList", linkback);
                    }
                }
                if (taskinfo != null) {
                    intentback.putExtra("taskinfo", new ArrayList<LogTaskTempBean>(taskinfo));
                }
                if (notaskinfo != null) {
                    intentback.putExtra("notaskinfo", new ArrayList<LogTaskTempBean>(notaskinfo));
                }
                if (objects != null) {
                    intentback.putExtra("objects", new ArrayList<List<TypeDetailBean>>(objects));
                }
                startActivity(intentback);
                finish();
                break;
            case R.id.btn_commit_add_notask:
                // The button validates and commits straight away without the submission-time check
                // that getIsAdd handles.
                if (obtainUploadInfo()) {
                    //获取到提交图片任务等信息
                    presenter.commit(updateLogId, infoList);
                }
                break;
            case R.id.re_add_from:
                addExpenseDetail();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button asks for confirmation before leaving and discarding the edits,
        // while the back icon leads to the task-linking screen.
        showCloseConfirm();
    }

    //生成提示对话框
    private void showAlertDialog(String alert) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(alert);
        dialog.show();
    }

    //生成确认对话框
    private void showCloseConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确认");
        dialog.setContent("确定要放弃本次工作日志编辑吗？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                UpdateLogActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns without changes, before index or isTask is used.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera pictures arrive as a "cameraPicList" string list and go to the row chosen by
        // isTask and index.
        if (requestCode == CHOOSE_PICS && data.getExtras() != null) {
            ArrayList<String> photos = data.getExtras().getStringArrayList("cameraPicList");
            if (isTask == true) {
                taskholderList.get(index).galleryAdapter.addData(photos);
                taskholderList.get(index).galleryAdapter.notifyDataSetChanged();
            } else {
                holderList.get(index).galleryAdapter.addData(photos);
                holderList.get(index).galleryAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Results from ImagePicker are turned into plain paths and routed the same way; no return
        // follows, so control reaches the checks below.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> photos = new ArrayList<>();
            for (Image file : images) {
                photos.add(file.getPath());
            }
            if (isTask == true) {
                taskholderList.get(index).galleryAdapter.addData(photos);
                taskholderList.get(index).galleryAdapter.notifyDataSetChanged();
            } else {
                holderList.get(index).galleryAdapter.addData(photos);
                holderList.get(index).galleryAdapter.notifyDataSetChanged();
            }

        }
        // Chosen documents are turned into FormUploadFile beans with the file name, a formatted
        // size and the local path; with no documents selected, nothing is added.
        if (requestCode == CHOOSE_FILES && data.getExtras() != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> files = new ArrayList<>();
            if (photos != null && photos.size() != 0) {
                for (String path : photos) {
                    FormUploadFile file = new FormUploadFile();
                    File file1 = new File(path);
                    file.setFileName(file1.getName());
                    // The size uses binary units with two decimals: 500 bytes gives "500.00B" and
                    // 1536 bytes gives 1536 / 1024 = "1.50KB". Files of 1073741824 bytes or more
                    // get no size.
                    float lsize = file1.length();
                    if (lsize < 1024) {
                        file.setFileSize(String.format(Locale.CHINA, "%.02f", lsize) + "B");
                    } else if (lsize < 1048576) {
                        file.setFileSize(String.format(Locale.CHINA, "%.02f", lsize / 1024) + "KB");
                    } else if (lsize < 1073741824) {
                        file.setFileSize(String.format(Locale.CHINA, "%.02f", lsize / 1048576) + "MB");
                    }
                    file.setFilePath(file1.getPath());
                    files.add(file);
                }
                if (isTask == true) {
                    taskholderList.get(index).filesAdapter.addData(files);
                    taskholderList.get(index).filesAdapter.notifyDataSetChanged();
                } else {
                    holderList.get(index).filesAdapter.addData(files);
                    holderList.get(index).filesAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
