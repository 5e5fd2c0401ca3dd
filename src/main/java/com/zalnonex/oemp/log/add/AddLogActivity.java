/*
 * Lets the user fill in one work-log entry per task passed in the intent and, when noTask is set,
 * free-form entries with no task. Each entry has a comment, photos and files, and task entries
 * also have editable indicator values. initView reads the intent extras, restores earlier input,
 * and builds task cards before free cards, so infoList holds task entries first and free entries
 * after them. Picker results reach the right card through the static index and the isTask flag,
 * which are set when a picker opens. Committing validates through obtainUploadInfo, and going to
 * LinkTaskActivity first packs all input into extras through taskInFo.
 */
package com.zalnonex.oemp.log.add;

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
import com.zalnonex.oemp.log.add.linktask.LogTaskDetailTypeRvAdapter;
import com.zalnonex.oemp.log.add.linktask.MyWorkTaskbean;
import com.zalnonex.oemp.task.detail.CustomLinearLayoutManager;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the LogAddView for LogAddPresenter: the presenter reports the creation date, a
 * successful commit and a refused commit through the overridden view methods below.
 */
public class AddLogActivity extends BaseActivity implements View.OnClickListener, LogAddView {

    /**
     * Created in initPresenter. initView calls it for the date request, so it must exist before
     * initView runs.
     */
    LogAddPresenter presenter;

    @BindView(R.id.iv_add_log_back)
    ImageView ivAddLogBack;
    @BindView(R.id.tv_relation_tasks)
    TextView tvRelationTasks;
    @BindView(R.id.tv_add_log_title)
    TextView tvAddLogTitle;
    /**
     * Not bound by ButterKnife. initView looks it up by id, and it is the parent of every
     * free-form card.
     */
    LinearLayout llCreateLogDetailContainer;

    @BindView(R.id.btn_no_add_notask)
    Button btnNoAddNotask;
    @BindView(R.id.btn_commit_add_notask)
    Button btnCommitAddNotask;
    @BindView(R.id.re_create_task_blue)
    RelativeLayout reCreateTaskBlue;
    @BindView(R.id.re_create_task_white)
    RelativeLayout reCreateTaskWhite;
    @BindView(R.id.re_create_notask_blue)
    RelativeLayout reCreateNotaskBlue;
    @BindView(R.id.re_create_notask_white)
    RelativeLayout reCreateNotaskWhite;
    @BindView(R.id.layout_add_task_log_detail_big)
    LinearLayout layoutAddTaskLogDetail;
    /**
     * Request codes for the picture and file pickers. onActivityResult matches results against
     * them, and CHOOSE_FILES is also the code passed to the file picker.
     */
    int CHOOSE_PICS = 200;
    int CHOOSE_FILES = 3004;

    private ArrayList<MyWorkTaskbean.DataBean> taskList = new ArrayList<>();
    /**
     * Each counter holds the last card id handed out. Both start at -1, so the first task card and
     * the first free card each get id 0.
     */
    private int taskexpenseCount = -1;
    private int expenseCount = -1;
    /**
     * Static slot for the id of the card whose picker opened last. Together with isTask it decides
     * whether a result goes to taskholderList or holderList.
     */
    private static int index;
    private boolean isTask = true;

    /**
     * Read from the intent. When true, the free-form section is shown and at least one free card
     * is created.
     */
    private boolean noTask;

    /**
     * Task input entered earlier and passed back through the taskinfo extra. A card whose task id
     * matches an entry here is refilled from it.
     */
    private ArrayList<LogTaskTempBean> linkTaskList = new ArrayList<>();

    /**
     * Both lists are rebuilt by taskInFo and sent as extras when the screen moves to
     * LinkTaskActivity.
     */
    private List<LogTaskTempBean> taskinfo = new ArrayList<>();
    private List<LogTaskTempBean> notaskinfo = new ArrayList<>();


    private ArrayList<LogTaskTempBean> linkNoTaskList = new ArrayList<>();

    /**
     * For each task entry, the indicator list of its card, in the same order as taskinfo. It comes
     * back as linkobject on the next start.
     */
    private ArrayList<List<TypeDetailBean>> objects = new ArrayList<>();
    private List<List<TypeDetailBean>> linkobject = new ArrayList<>();

    boolean isCanEdit;

    /**
     * getViewTaskInstance assigns this the same list object as linkobject, so writes through it
     * change linkobject's beans too.
     */
    private List<List<TypeDetailBean>> changeObject = new ArrayList<>();

    private int contantsCount = 0;

    @Override
    protected void initPresenter() {
        // The instance that getPresenter returns.
        presenter = new LogAddPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_log;
    }

    /**
     * Order matters. Views are bound first, then the date is requested, listeners are set and the
     * free container is found. The intent extras are read before any card is built, because
     * building a card reads taskList, linkTaskList and linkobject.
     */
    @Override
    protected void initView() {
        initStatusBar();
        // From API 23 the layout extends under the status bar and the status bar uses dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // The date comes back later through getLogCreateDate and becomes the title.
        presenter.getLogCreateDate();
        ivAddLogBack.setOnClickListener(this);
        tvRelationTasks.setOnClickListener(this);
        btnNoAddNotask.setOnClickListener(this);
        btnCommitAddNotask.setOnClickListener(this);
        llCreateLogDetailContainer = findViewById(R.id.ll_create_log_detail_container);
        // Null if the extra is absent. The check below then hides the task section and builds no
        // task cards.
        taskList = (ArrayList<MyWorkTaskbean.DataBean>) getIntent().getSerializableExtra("taskList");
        noTask = getIntent().getBooleanExtra("noTask", false);

        linkTaskList = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("taskinfo");
        linkNoTaskList = (ArrayList<LogTaskTempBean>) getIntent().getSerializableExtra("notaskinfo");
        linkobject = (ArrayList<List<TypeDetailBean>>) getIntent().getSerializableExtra("objects");

        // One card per task, in list order. Because taskexpenseCount starts at -1, card ids 0..n-1
        // line up with taskList positions.
        if (taskList != null && taskList.size() != 0) {
            reCreateTaskBlue.setVisibility(View.VISIBLE);
            reCreateTaskWhite.setVisibility(View.VISIBLE);
            for (int i = 0; i < taskList.size(); i++) {
                addTaskExpenseDetail(taskList.get(i));
            }
        } else {
            reCreateTaskBlue.setVisibility(View.GONE);
            reCreateTaskWhite.setVisibility(View.GONE);
        }

        // With saved free entries and noTask set, one blank card is made for each saved entry, and
        // showHadData then fills them by position. For example, three saved entries give cards 01,
        // 02 and 03.
        if (linkNoTaskList != null && linkNoTaskList.size() != 0) {
            if (noTask) {
                reCreateNotaskBlue.setVisibility(View.VISIBLE);
                reCreateNotaskWhite.setVisibility(View.VISIBLE);
                for (int i = 0; i < linkNoTaskList.size(); i++) {
                    addExpenseDetail();
                }
                showHadData(linkNoTaskList);
            } else {
                reCreateNotaskBlue.setVisibility(View.GONE);
                reCreateNotaskWhite.setVisibility(View.GONE);
                // With the section hidden, nothing from the free-form part is kept.
                notaskinfo = new ArrayList<>();
            }
        } else {
            // With no saved free entries, a single empty card is created when noTask is set.
            if (noTask) {
                reCreateNotaskBlue.setVisibility(View.VISIBLE);
                reCreateNotaskWhite.setVisibility(View.VISIBLE);
                addExpenseDetail();
            } else {
                reCreateNotaskBlue.setVisibility(View.GONE);
                reCreateNotaskWhite.setVisibility(View.GONE);
                notaskinfo = new ArrayList<>();
            }
        }

    }

    @Override
    protected void initData() {

    }


    /**
     * Copies screen input into infoList and validates it, showing an alert and returning false at
     * the first problem. Positions below taskholderList.size() are task cards, and the rest map to
     * holderList at i minus that size. Fully empty free cards after the first are skipped: later
     * entries shift down by reduce, and that many trailing infoList entries are removed at the
     * end. The caller must restore infoList's length afterwards, as onClick does.
     */
    public boolean obtainUploadInfo() {
        // The number of empty free cards skipped so far. It is also the shift applied when later
        // entries are written.
        int reduce = 0;
        //先存集合，再返回
        for (int i = 0; i < infoList.size(); i++) {

            if (i < taskholderList.size()) {
                infoList.get(i).setComment(taskholderList.get(i).editWorkLog.getText().toString());
                // holder.id is the taskList position the card was built from, so this gets that
                // task's id.
                infoList.get(i).setTaskId(taskList.get(taskholderList.get(i).id).getId());

                ArrayList<LogTypeDetailBean> logTypeDetailBeans = new ArrayList<>();
                // Kept parallel to logTypeDetailBeans, so position k in both lists is the same
                // indicator. The checks below read target config ids from here.
                List<TypeDetailBean> submittedDetails = new ArrayList<>();

                //更改指标项值
                List<TypeDetailBean> mDetailList = taskholderList.get(i).typeRvAdapter.returnDetail();

                for (int j = 0; j < mDetailList.size(); j++) {
                    LogTypeDetailBean logTypeDetailBean = new LogTypeDetailBean();
                    LogTypeDetailBean.DataDetailBean dataDetailBean1 = new LogTypeDetailBean.DataDetailBean();

                    // Indicators without a data detail are left out, so the uploaded list can be
                    // shorter than the adapter's list.
                    if (mDetailList.get(j).getDataDetail() != null) {
                        logTypeDetailBean.setTargetConfigId(mDetailList.get(j).getTargetConfigId());
                        dataDetailBean1.setVal(mDetailList.get(j).getDataDetail().getVal());
                        dataDetailBean1.setType(mDetailList.get(j).getDataDetail().getType());
                        logTypeDetailBean.setDataDetail(dataDetailBean1);
                        logTypeDetailBeans.add(logTypeDetailBean);
                        submittedDetails.add(mDetailList.get(j));
                    }
                }
                infoList.get(i).setTypeDetail(logTypeDetailBeans);

                //提交时的不能为空和不能数值下降的判断
                List<TypeDetailBean> oData = taskList.get(taskholderList.get(i).id).getTypeDetail();

                // Only originals whose going operator contains "write" are checked. getGoingLimits
                // must not return null for any of the task's indicators.
                for (int j = 0; j < oData.size(); j++) {
                    if (oData.get(j).getGoingLimits().getOperator() != null && oData.get(j).getGoingLimits().getOperator().contains("write")) {
                        //提交日志时指标项大于0条数值不能为空的判断
                        if (logTypeDetailBeans.size() == 0) {
                            // A writable original with no submitted values at all blocks the
                            // commit.
                            showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                            return false;
                        }

                        // Each writable original is compared with the submitted entry of the
                        // same type and target config. The check applies only when the original has data. With
                        // adjustScope "up", the new value may not be lower; with "down", it may
                        // not be higher. "unlimited" or an empty scope sets no bound. Example:
                        // original "40" with "up" rejects "35" and accepts "40".
                        for (int k = 0; k < logTypeDetailBeans.size(); k++) {
                            // Submitted entries for other indicators are skipped. The ids are
                            // compared as their String.valueOf text.
                            if (!String.valueOf(oData.get(j).getTargetConfigId()).equals(String.valueOf(submittedDetails.get(k).getTargetConfigId()))) {
                                continue;
                            }
                            // Percent values are parsed with Integer.parseInt, so a value with a
                            // fraction, such as "40.5", throws NumberFormatException here.
                            if (oData.get(j).getDataType().getCode().equals("Percent") && logTypeDetailBeans.get(k).getDataDetail().getType().equals("Percent") && !TextUtils.isEmpty(oData.get(j).getData())) {
                                // Emptying the value of an indicator that had data blocks the
                                // commit.
                                if (TextUtils.isEmpty(logTypeDetailBeans.get(k).getDataDetail().getVal())) {
                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                    return false;
                                } else {
                                    if (!TextUtils.isEmpty(oData.get(j).getAdjustScope())) {
                                        // Scopes other than up, down and unlimited match no case
                                        // and set no bound.
                                        switch (oData.get(j).getAdjustScope()) {
                                            case "up":
                                                if (Integer.parseInt(logTypeDetailBeans.get(k).getDataDetail().getVal()) < Integer.parseInt(oData.get(j).getData())) {
                                                    showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                    return false;
                                                }
                                                break;
                                            case "down":
                                                if (Integer.parseInt(logTypeDetailBeans.get(k).getDataDetail().getVal()) > Integer.parseInt(oData.get(j).getData())) {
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

                            // Number values are compared as floats. For example, "2.5" against an
                            // original "2" passes an up check.
                            if (oData.get(j).getDataType().getCode().equals("Number") && logTypeDetailBeans.get(k).getDataDetail().getType().equals("Number") && !TextUtils.isEmpty(oData.get(j).getData())) {
                                if (TextUtils.isEmpty(logTypeDetailBeans.get(k).getDataDetail().getVal())) {
                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                    return false;
                                } else {
                                    if (!TextUtils.isEmpty(oData.get(j).getAdjustScope())) {
                                        switch (oData.get(j).getAdjustScope()) {
                                            case "up":
                                                if (Float.parseFloat(logTypeDetailBeans.get(k).getDataDetail().getVal()) < Float.parseFloat(oData.get(j).getData())) {
                                                    showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                    return false;
                                                }
                                                break;
                                            case "down":
                                                if (Float.parseFloat(logTypeDetailBeans.get(k).getDataDetail().getVal()) > Float.parseFloat(oData.get(j).getData())) {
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

                            // Int values are parsed like Percent values. For example, original
                            // "10" with scope down rejects "12" and accepts "10".
                            if (oData.get(j).getDataType().getCode().equals("Int") && logTypeDetailBeans.get(k).getDataDetail().getType().contains("Int") && logTypeDetailBeans.get(k).getDataDetail().getType().equals("Int") && !TextUtils.isEmpty(oData.get(j).getData())) {
                                if (TextUtils.isEmpty(logTypeDetailBeans.get(k).getDataDetail().getVal())) {
                                    showAlertDialog("请您修改指标项值后，再进行日志的提交。");
                                    return false;
                                } else {
                                    if (!TextUtils.isEmpty(oData.get(j).getAdjustScope())) {
                                        switch (oData.get(j).getAdjustScope()) {
                                            case "up":
                                                if (Integer.parseInt(logTypeDetailBeans.get(k).getDataDetail().getVal()) < Integer.parseInt(oData.get(j).getData())) {
                                                    showAlertDialog("您所修改的数量、完成度指标项值需大于修改前的指标项值。");
                                                    return false;
                                                }
                                                break;
                                            case "down":
                                                if (Integer.parseInt(logTypeDetailBeans.get(k).getDataDetail().getVal()) > Integer.parseInt(oData.get(j).getData())) {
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

                // Attachments and photos are taken directly from the data lists of the card's
                // adapters.
                if (taskholderList.get(i).filesAdapter.getData().size() > 0) {
                    infoList.get(i).setAttachments(taskholderList.get(i).filesAdapter.getData());
                } else {
                    infoList.get(i).setAttachments(new ArrayList<>());
                }
                if (taskholderList.get(i).galleryAdapter.getData().size() < 0) {
                    infoList.get(i).setPhotos(new ArrayList<>());
                } else {
                    infoList.get(i).setPhotos(taskholderList.get(i).galleryAdapter.getData());
                }
            } else {
                // The free-card index for this infoList position.
                int j = i - taskholderList.size();

                // The first free card is never skipped and must have a comment, even when it
                // already has photos or files.
                if (j == 0) {
                    infoList.get(i).setAttachments(holderList.get(j).filesAdapter.getData());
                    infoList.get(i).setPhotos(holderList.get(j).galleryAdapter.getData());
                    if (TextUtils.isEmpty(holderList.get(j).editWorkLog.getText().toString())) {
                        showAlertDialog("您有必填项没有填写，暂不能提交。");
                        return false;
                    }
                    infoList.get(i).setComment(holderList.get(j).editWorkLog.getText().toString());
                    infoList.get(i).setTaskId("");
                    infoList.get(i).setTypeDetail(new ArrayList<>());
                } else {

                    if (TextUtils.isEmpty(holderList.get(0).editWorkLog.getText().toString()) && holderList.get(0).filesAdapter.getData().size() == 0 && holderList.get(0).galleryAdapter.getData().size() == 0) {
                        showAlertDialog("第一项未填写任何日志内容，不能提交日志。");
                        return false;
                    }
                    // A later card with no text, files or photos is dropped. With free cards 0, 1
                    // and 2 where card 1 is empty, card 2's data goes into the slot card 1 would
                    // have used, and one trailing entry is removed after the loop.
                    if (TextUtils.isEmpty(holderList.get(j).editWorkLog.getText().toString()) && holderList.get(j).filesAdapter.getData().size() == 0 && holderList.get(j).galleryAdapter.getData().size() == 0) {
                        reduce++;
                    } else {
                        // A later card with files or photos but no comment is refused, not
                        // dropped.
                        if (TextUtils.isEmpty(holderList.get(j).editWorkLog.getText().toString())) {
                            showAlertDialog("您有必填项没有填写，暂不能提交。");
                            return false;
                        }
                        infoList.get(i - reduce).setComment(holderList.get(j).editWorkLog.getText().toString());
                        infoList.get(i - reduce).setAttachments(holderList.get(j).filesAdapter.getData());
                        infoList.get(i - reduce).setPhotos(holderList.get(j).galleryAdapter.getData());
                        infoList.get(i - reduce).setTaskId("");
                        infoList.get(i - reduce).setTypeDetail(new ArrayList<>());
                    }
                }
            }
        }

        // Removes the trailing entries left over by the shift. infoList stays shorter than the
        // card count until onClick pads it again.
        for (int i = 0; i < reduce; i++) {
            infoList.remove(infoList.size() - 1);
        }
        return true;
    }


    /**
     * Copies screen input into infoList like obtainUploadInfo but with no validation or skipping.
     * It then builds new taskinfo, notaskinfo and objects lists from infoList, which become the
     * extras for LinkTaskActivity.
     */
    public void taskInFo() {

        //先存集合，再返回
        taskinfo = new ArrayList<>();
        // The three lists are rebuilt from scratch on each call, so repeated calls do not add up
        // entries.
        notaskinfo = new ArrayList<>();
        objects = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {

            if (i < taskholderList.size()) {
                infoList.get(i).setComment(taskholderList.get(i).editWorkLog.getText().toString());
                infoList.get(i).setTaskId(taskList.get(taskholderList.get(i).id).getId());

                ArrayList<LogTypeDetailBean> logTypeDetailBeans = new ArrayList<>();

                //更改指标项值
                List<TypeDetailBean> mDetailList = taskholderList.get(i).typeRvAdapter.returnDetail();

                for (int j = 0; j < mDetailList.size(); j++) {
                    LogTypeDetailBean logTypeDetailBean = new LogTypeDetailBean();
                    LogTypeDetailBean.DataDetailBean dataDetailBean1 = new LogTypeDetailBean.DataDetailBean();

                    if (mDetailList.get(j).getDataDetail() != null) {
                        logTypeDetailBean.setTargetConfigId(mDetailList.get(j).getTargetConfigId());
                        dataDetailBean1.setVal(mDetailList.get(j).getDataDetail().getVal());
                        dataDetailBean1.setType(mDetailList.get(j).getDataDetail().getType());
                        logTypeDetailBean.setDataDetail(dataDetailBean1);
                        logTypeDetailBeans.add(logTypeDetailBean);
                    }
                }
                infoList.get(i).setTypeDetail(logTypeDetailBeans);

                if (taskholderList.get(i).filesAdapter.getData().size() > 0) {
                    infoList.get(i).setAttachments(taskholderList.get(i).filesAdapter.getData());
                } else {
                    infoList.get(i).setAttachments(new ArrayList<>());
                }
                if (taskholderList.get(i).galleryAdapter.getData().size() < 0) {
                    infoList.get(i).setPhotos(new ArrayList<>());
                } else {
                    infoList.get(i).setPhotos(taskholderList.get(i).galleryAdapter.getData());
                }
            } else {
                // Every free card is copied, empty ones included, so infoList keeps one entry per
                // card.
                int j = i - taskholderList.size();
                infoList.get(i).setAttachments(holderList.get(j).filesAdapter.getData());
                infoList.get(i).setPhotos(holderList.get(j).galleryAdapter.getData());
                infoList.get(i).setComment(holderList.get(j).editWorkLog.getText().toString());
                infoList.get(i).setTaskId("");
                infoList.get(i).setTypeDetail(new ArrayList<>());
            }
        }


        for (int i = 0; i < infoList.size(); i++) {

            // A non-empty task id marks a task entry. Task entries come first, so i is used
            // directly as a taskholderList index, and real task ids must be non-empty.
            if (!TextUtils.isEmpty(infoList.get(i).getTaskId())) {

                LogTaskTempBean logTaskTempBean = new LogTaskTempBean();
                // A new bean is built from the card's views instead of reusing the infoList bean
                // filled above.
                logTaskTempBean.setComment(taskholderList.get(i).editWorkLog.getText().toString());
                logTaskTempBean.setTaskId(taskList.get(taskholderList.get(i).id).getId());
                ArrayList<LogTypeDetailBean> logTypeDetailBeans = new ArrayList<>();

                //更改指标项值
                List<TypeDetailBean> mDetailList = taskholderList.get(i).typeRvAdapter.returnDetail();

                for (int j = 0; j < mDetailList.size(); j++) {
                    LogTypeDetailBean logTypeDetailBean = new LogTypeDetailBean();
                    LogTypeDetailBean.DataDetailBean dataDetailBean1 = new LogTypeDetailBean.DataDetailBean();

                    if (mDetailList.get(j).getDataDetail() != null) {
                        logTypeDetailBean.setTargetConfigId(mDetailList.get(j).getTargetConfigId());
                        dataDetailBean1.setVal(mDetailList.get(j).getDataDetail().getVal());
                        dataDetailBean1.setType(mDetailList.get(j).getDataDetail().getType());
                        logTypeDetailBean.setDataDetail(dataDetailBean1);
                        logTypeDetailBeans.add(logTypeDetailBean);
                    }
                }
                logTaskTempBean.setTypeDetail(logTypeDetailBeans);

                if (taskholderList.get(i).filesAdapter.getData().size() > 0) {
                    logTaskTempBean.setAttachments(taskholderList.get(i).filesAdapter.getData());
                } else {
                    logTaskTempBean.setAttachments(new ArrayList<>());
                }
                if (taskholderList.get(i).galleryAdapter.getData().size() < 0) {
                    logTaskTempBean.setPhotos(new ArrayList<>());
                } else {
                    logTaskTempBean.setPhotos(taskholderList.get(i).galleryAdapter.getData());
                }
                taskinfo.add(logTaskTempBean);
                // The whole list from returnDetail is stored, unfiltered, at the same position as
                // this entry in taskinfo.
                objects.add(mDetailList);
            } else {

                // Task entries come first, so i minus the task count is the free card index.
                int no = i - taskholderList.size();
                LogTaskTempBean logTaskTempBean = new LogTaskTempBean();
                logTaskTempBean.setComment(holderList.get(no).editWorkLog.getText().toString());
                logTaskTempBean.setAttachments(holderList.get(no).filesAdapter.getData());
                logTaskTempBean.setPhotos(holderList.get(no).galleryAdapter.getData());
                logTaskTempBean.setTaskId("");
                logTaskTempBean.setTypeDetail(new ArrayList<>());
                notaskinfo.add(logTaskTempBean);
            }
        }

    }

    /**
     * Called after a successful commit. It shows a toast, posts LogAddEvent on the default
     * EventBus for any subscribers, then closes the screen.
     */
    @Override
    public void postAdd() {
        showToast("提交成功");
        EventBus.getDefault().post(new LogAddEvent());
        finish();
    }

    /**
     * Called by the presenter. Confirming the dialog finishes the activity and discards the input.
     */
    @Override
    public void showDeteleTost() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("确认");
        confirmDialog.setContent("该日志中存在已完成的任务无法进行提交，请删除该日志后重新创建提交");
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }
        });

        confirmDialog.show();
    }

    /**
     * Receives the result of the date request made in initView and shows it as the title.
     */
    @Override
    public void getLogCreateDate(LogCreateDateBean logCreateDateBean) {
        tvAddLogTitle.setText(logCreateDateBean.getData());
    }


    /**
     * Appends one task card: the next id, a blank infoList slot, and the inflated view in the task
     * container and taskviewList. The id is also the taskList index, so cards must be added in
     * taskList order from zero.
     */
    public void addTaskExpenseDetail(MyWorkTaskbean.DataBean expense) {
        taskexpenseCount++;
        infoList.add(new LogTaskTempBean());
        View ctotalView = LayoutInflater.from(this).inflate(R.layout.item_log_create_task_detail, null);
        ctotalView.setId(taskexpenseCount);
        layoutAddTaskLogDetail.addView(ctotalView);
        taskviewList.add(ctotalView);
        getViewTaskInstance(ctotalView);
    }

    /**
     * Sets up a task card: title, comment and type from taskList, the indicator list through
     * initBaseData, and the file and photo pickers. If linkTaskList has an entry for this task,
     * the earlier comment, photos, files and indicator values are restored. The holder is added to
     * taskholderList last, so its position equals its id.
     */
    private void getViewTaskInstance(View childView) {
        TaskViewHolder taskViewHolder = new TaskViewHolder();
        taskViewHolder.id = childView.getId();
        taskViewHolder.editWorkLog = (EditText) childView.findViewById(R.id.et_form_work_log);
        taskViewHolder.imWorkLog = (MatchGridView) childView.findViewById(R.id.gv_form_work_log);
        taskViewHolder.rvWorkLog = (RecyclerView) childView.findViewById(R.id.rv_work_log);
        taskViewHolder.liAddWorkLog = (LinearLayout) childView.findViewById(R.id.ll_add_work_log_file);
        taskViewHolder.llsmallchange = (RecyclerView) childView.findViewById(R.id.layout_add_task_log_detail);

        taskViewHolder.taskName = (TextView) childView.findViewById(R.id.tv_task_title_item);
        taskViewHolder.taskEdit = (TextView) childView.findViewById(R.id.tv_task_info_item);
        taskViewHolder.taskType = (TextView) childView.findViewById(R.id.tv_task_type_item);

        //这只是简单的数据源设置
        taskViewHolder.taskName.setText(taskList.get(taskViewHolder.id).getTitle());
        taskViewHolder.taskEdit.setText(taskList.get(taskViewHolder.id).getComment());
        taskViewHolder.taskType.setText(taskList.get(taskViewHolder.id).getTypeName());

        initBaseData(taskList.get(taskViewHolder.id).getTypeDetail(),taskViewHolder);

        taskViewHolder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which card opened the file picker. onActivityResult sends the result
                // back using index and isTask.
                index = childView.getId();
                isTask = true;
                // Up to 99 files per pick. The result comes back with request code CHOOSE_FILES.
                FilePickerBuilder.getInstance().setMaxCount(99)
                        .pickFile(AddLogActivity.this, CHOOSE_FILES);
            }
        });
        //图片
        taskViewHolder.galleryAdapter = new LogUploadImageAdapter(this);
        taskViewHolder.imWorkLog.setAdapter(taskViewHolder.galleryAdapter);
        taskViewHolder.imWorkLog.setNumColumns(3);
        // Gives the gallery adapter this card's id. The listener below stores the value the
        // adapter reports in index.
        taskViewHolder.galleryAdapter.setIndex(taskViewHolder.id);
        taskViewHolder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
            @Override
            public void getIndex(int idx) {
                SoftKeyboardUtil.hideSoftKeyboard(AddLogActivity.this);
                // Makes a task card the destination for the next picture result.
                index = idx;
                isTask = true;
            }
        });
        //文件
        taskViewHolder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
        taskViewHolder.filesAdapter = new LogUploadFileAdapter(this);
        taskViewHolder.rvWorkLog.setAdapter(taskViewHolder.filesAdapter);

        // Restores earlier input: only linkTaskList entries whose task id equals this card's task
        // are applied.
        if (linkTaskList != null && linkTaskList.size() != 0) {

            changeObject = new ArrayList<>();
            // Aliases linkobject. Position i in linkobject must match position i in linkTaskList,
            // which holds because taskInFo appends to taskinfo and objects together.
            changeObject = linkobject;
            for (int i = 0; i < linkTaskList.size(); i++) {

                // Entries for other tasks are ignored.
                if (!taskList.get(taskViewHolder.id).getId().equals(linkTaskList.get(i).getTaskId())) {

                } else {
                    if (linkTaskList.get(i).getComment() != null && !linkTaskList.get(i).getComment().equals("")) {
                        taskViewHolder.editWorkLog.setText(linkTaskList.get(i).getComment());
                    }
                    if (linkTaskList.get(i).getPhotos().size() > 0) {
                        ArrayList<FormUploadPicture> photoList = new ArrayList<>();
                        for (int t = 0; t < linkTaskList.get(i).getPhotos().size(); t++) {
                            // Each saved photo becomes a FormUploadPicture that carries both its
                            // file path and its OSS path.
                            FormUploadPicture mPicture = new FormUploadPicture(linkTaskList.get(i).getPhotos().get(t).getFilePath(), linkTaskList.get(i).getPhotos().get(t).getOssPath());
                            mPicture.setOssPath(linkTaskList.get(i).getPhotos().get(t).getOssPath());
                            mPicture.setFilePath(linkTaskList.get(i).getPhotos().get(t).getFilePath());
                            photoList.add(mPicture);
                        }
                        // setData replaces the gallery's photo list, while saved files below are
                        // appended with addData.
                        taskViewHolder.galleryAdapter.setData((List) photoList);
                        taskViewHolder.galleryAdapter.notifyDataSetChanged();
                    }

                    if (linkTaskList.get(i).getAttachments().size() > 0) {
                        ArrayList<FormUploadFile> fileList = new ArrayList<>();
                        for (int t = 0; t < linkTaskList.get(i).getAttachments().size(); t++) {
                            FormUploadFile formUploadFile = new FormUploadFile();
                            formUploadFile.setFileName(linkTaskList.get(i).getAttachments().get(t).getFileName());
                            formUploadFile.setFileSize(linkTaskList.get(i).getAttachments().get(t).getFileSize());
                            formUploadFile.setFilePath(linkTaskList.get(i).getAttachments().get(t).getFilePath());
                            fileList.add(formUploadFile);
                        }
                        taskViewHolder.filesAdapter.addData(fileList);
                        taskViewHolder.filesAdapter.notifyDataSetChanged();
                    }

                    for (int z = 0; z < linkobject.get(i).size(); z++) {
                        if (linkobject.get(i).get(z).getDataDetail() != null) {
                            // Only indicators with a saved data detail are touched. The saved
                            // detail's value is written into the bean's data field.
                            changeObject.get(i).get(z).set_id(linkobject.get(i).get(z).get_id());
                            changeObject.get(i).get(z).setData(linkobject.get(i).get(z).getDataDetail().getVal());
                            changeObject.get(i).get(z).setCreateLimits(linkobject.get(i).get(z).getCreateLimits());
                            changeObject.get(i).get(z).setDataDetail(linkobject.get(i).get(z).getDataDetail());
                            changeObject.get(i).get(z).setDataType(linkobject.get(i).get(z).getDataType());
                            changeObject.get(i).get(z).setFinishLimits(linkobject.get(i).get(z).getFinishLimits());
                            changeObject.get(i).get(z).setGoingLimits(linkobject.get(i).get(z).getGoingLimits());
                        }
                    }
                    // Replaces the adapter built by initBaseData with one over the restored list,
                    // so this card shows the saved values.
                    initUpdateData(changeObject.get(i), taskViewHolder);

                }
            }
        }
        // Added after restoring, so for cards built in order the position in taskholderList equals
        // the card id.
        taskholderList.add(taskViewHolder);
    }


    /**
     * Marks each indicator whose going operator contains "write" as writable and visible and hides
     * the rest. It then shows the task's own indicator list in a new adapter with the layout
     * animation. A null going-limits object makes the loop throw.
     */
    private void initBaseData(List<TypeDetailBean> mTypeDetailBeans,TaskViewHolder taskViewHolder) {
        for (TypeDetailBean bean : mTypeDetailBeans
                ) {
            if (bean.getGoingLimits().getOperator() != null && bean.getGoingLimits().getOperator().contains("write")) {
                bean.setWrite(true);
                bean.setVisable(true);
            } else {
                bean.setVisable(false);
            }
        }

        // The animation is set here and set again in runLayoutAnimation, which also refreshes the
        // list and schedules the animation.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        taskViewHolder.llsmallchange.setLayoutAnimation(controller);
        taskViewHolder.typeRvAdapter = new LogTaskDetailTypeRvAdapter(this, taskList.get(taskViewHolder.id).getTypeDetail());
        taskViewHolder.llsmallchange.setLayoutManager(new CustomLinearLayoutManager(this));
        taskViewHolder.llsmallchange.setAdapter(taskViewHolder.typeRvAdapter);
        isCanEdit = false;
        taskViewHolder.typeRvAdapter.onNotifyDataSetChanged(taskList.get(taskViewHolder.id).getTypeDetail());
        runLayoutAnimation(taskViewHolder.llsmallchange);
    }

    //初始化更新数据

    private void initUpdateData(List<TypeDetailBean> mTypeDetailBeans,TaskViewHolder taskViewHolder) {
        // Same flagging and adapter setup as initBaseData, but over the given restored list
        // instead of the task's own list.
        for (TypeDetailBean bean : mTypeDetailBeans
                ) {

            if (bean.getGoingLimits().getOperator() != null && bean.getGoingLimits().getOperator().contains("write")) {
                bean.setWrite(true);
                bean.setVisable(true);
            } else {
                bean.setVisable(false);
            }
        }

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        taskViewHolder.llsmallchange.setLayoutAnimation(controller);
        taskViewHolder.typeRvAdapter = new LogTaskDetailTypeRvAdapter(this, mTypeDetailBeans);
        taskViewHolder.llsmallchange.setLayoutManager(new CustomLinearLayoutManager(this));
        taskViewHolder.llsmallchange.setAdapter(taskViewHolder.typeRvAdapter);
        isCanEdit = false;
        taskViewHolder.typeRvAdapter.onNotifyDataSetChanged(mTypeDetailBeans);
        runLayoutAnimation(taskViewHolder.llsmallchange);
    }

    /**
     * Installs the animation, refreshes the adapter, then schedules the animation for the next
     * layout pass. The RecyclerView must already have an adapter.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.recycler_animation_layout);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

    }

    /**
     * The view fields are bound after super.onCreate returns. initView also calls
     * ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Handles the back arrow, the relation-tasks text, the add row of free cards, cancel and
     * commit. Both navigation cases do the same work.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_log_back:
                // Takes a snapshot of all input into taskinfo, notaskinfo and objects before they
                // go into the intent.
                taskInFo();
                Intent taskinfo1 = new Intent(this, LinkTaskActivity.class);
                if (noTask) {
                    taskinfo1.putExtra("noTask", noTask);
                }
                taskinfo1.putExtra("taskList", taskList);
                if (this.taskinfo != null) {
                    // Each list is copied into a new ArrayList so the extra is Serializable,
                    // whatever list type the field holds.
                    taskinfo1.putExtra("taskinfo", new ArrayList<>(this.taskinfo));
                }
                if (this.notaskinfo != null) {
                    taskinfo1.putExtra("notaskinfo", new ArrayList<>(this.notaskinfo));
                }
                if (objects != null) {
                    taskinfo1.putExtra("objects", new ArrayList<>(this.objects));
                }
                startActivity(taskinfo1);
                // Finishing leaves the entered state only in the extras passed on.
                finish();
                break;
            // Comes from the add row of a free card, whose click listener is this activity.
            case R.id.re_add_from:

                addExpenseDetail();
                break;
            case R.id.btn_no_add_notask:
                showCloseConfirm();
                break;
            case R.id.btn_commit_add_notask:
                // Commits only after validation passes. The presenter gets a copy because infoList
                // is then padded back to one entry per card.
                if (obtainUploadInfo()) {
                    presenter.commit(new ArrayList<>(infoList));
                    // For example, 2 task cards and 3 free cards with one skipped leave 4 entries,
                    // so one blank entry is added to return to 5.
                    while (infoList.size() < taskholderList.size() + holderList.size()) {
                        infoList.add(new LogTaskTempBean());
                    }
                }
                break;
            case R.id.tv_relation_tasks:
                taskInFo();
                Intent taskinfo2 = new Intent(this, LinkTaskActivity.class);
                if (noTask) {
                    taskinfo2.putExtra("noTask", noTask);
                }
                taskinfo2.putExtra("taskList", taskList);
                if (this.taskinfo != null) {
                    taskinfo2.putExtra("taskinfo", new ArrayList<>(this.taskinfo));
                }
                if (this.notaskinfo != null) {
                    taskinfo2.putExtra("notaskinfo", new ArrayList<>(this.notaskinfo));
                }
                if (objects != null) {
                    taskinfo2.putExtra("objects", new ArrayList<>(this.objects));
                }
                startActivity(taskinfo2);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        showCloseConfirm();
    }

    /**
     * Shows a titled alert with the given message. Every validation failure uses it.
     */
    private void showAlertDialog(String alertContent) {
        AlertDialog mDialog = new AlertDialog(this);
        mDialog.setTitle("提示");
        mDialog.setContent(alertContent);
        mDialog.show();
    }

    /**
     * Asks before leaving. Confirming finishes the activity without saving anything.
     */
    private void showCloseConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("确认");
        confirmDialog.setContent("确定要放弃本次工作日志编辑吗？");
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }
        });
        confirmDialog.show();
    }


    /**
     * Sends picker results to the card recorded in index, using taskholderList when isTask is set
     * and holderList otherwise. Camera and ImagePicker pictures are appended to the gallery, and
     * picked files become FormUploadFile entries with a readable size.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and the superclass is not called for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera results carry their path strings under cameraPicList.
        if (requestCode == CHOOSE_PICS && data.getExtras() != null) {
            ArrayList<String> cameraPicList = data.getExtras().getStringArrayList("cameraPicList");

            if (isTask) {
                taskholderList.get(index).galleryAdapter.addData(cameraPicList);
                taskholderList.get(index).galleryAdapter.notifyDataSetChanged();
            } else {
                holderList.get(index).galleryAdapter.addData(cameraPicList);
                holderList.get(index).galleryAdapter.notifyDataSetChanged();
            }
            return;
        } else {
            // Other request codes are offered to ImagePicker, whose Image results are turned into
            // path strings.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                List<Image> images = ImagePicker.getImages(data);
                ArrayList<String> galleryImgList = new ArrayList<>();
                for (Image image : images
                        ) {
                    galleryImgList.add(image.getPath());
                }

                if (isTask) {
                    taskholderList.get(index).galleryAdapter.addData(galleryImgList);
                    taskholderList.get(index).galleryAdapter.notifyDataSetChanged();
                } else {
                    holderList.get(index).galleryAdapter.addData(galleryImgList);
                    holderList.get(index).galleryAdapter.notifyDataSetChanged();
                }
            }

        }

        // File picker results list paths under SELECTED_DOCS. An empty or missing list changes
        // nothing.
        if (requestCode == CHOOSE_FILES && data.getExtras() != null) {
            List<String> SELECTED_DOCS = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> formUploadFileList = new ArrayList<>();
            if (SELECTED_DOCS == null || SELECTED_DOCS.size() == 0)
                return;
            for (String str : SELECTED_DOCS
                    ) {
                FormUploadFile f = new FormUploadFile();
                File file = new File(str);
                f.setFileName(file.getName());
                // The size is shown with two decimals in the largest fitting unit. For example,
                // 2048 bytes gives 2.00KB and 500 bytes gives 500.00B. Files of 1073741824 bytes
                // or more match no branch and get no size.
                float fileSize = file.length();
                if (fileSize < 1024) {
                    f.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize) + "B");
                } else if (fileSize < 1048576) {
                    f.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024) + "KB");
                } else if (fileSize < 1073741824) {
                    f.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1048576) + "MB");
                }
                f.setFilePath(file.getPath());
                formUploadFileList.add(f);
            }

            if (isTask) {
                taskholderList.get(index).filesAdapter.addData(formUploadFileList);
                taskholderList.get(index).filesAdapter.notifyDataSetChanged();
            } else {
                holderList.get(index).filesAdapter.addData(formUploadFileList);
                holderList.get(index).filesAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Reached for results that did not return earlier, including those handled by ImagePicker.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends a free card: the next id from expenseCount and a blank infoList slot after all
     * existing ones. It then hides the add row on every earlier card and sets up the new card
     * through getViewInstance.
     */
    public void addExpenseDetail() {
        expenseCount++;
        infoList.add(new LogTaskTempBean());
        View ctotalView = LayoutInflater.from(this).inflate(R.layout.item_log_create_notask_detail, null);
        ctotalView.setId(expenseCount);
        // Only the newest card keeps its add row visible.
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            RelativeLayout add = (RelativeLayout) view.findViewById(R.id.re_add_from);
            add.setVisibility(View.GONE);
        }
        //创建具体子View并添加进集合
        llCreateLogDetailContainer.addView(ctotalView);
        viewList.add(ctotalView);
        getViewInstance(ctotalView);
    }

    /*
     子view具体内容
    */

    private void getViewInstance(View childView) {
        // Sets up a free card's views, pickers, number label and delete action. The holder is
        // registered in holderList, whose positions must match the card ids.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.id = childView.getId();
        viewHolder.editWorkLog = (EditText) childView.findViewById(R.id.et_form_work_log);
        viewHolder.imWorkLog = (MatchGridView) childView.findViewById(R.id.gv_form_work_log);
        viewHolder.rvWorkLog = (RecyclerView) childView.findViewById(R.id.rv_work_log);
        viewHolder.liAddWorkLog = (LinearLayout) childView.findViewById(R.id.ll_add_work_log_file);
        viewHolder.tvLeftNum = (TextView) childView.findViewById(R.id.tv_left_num);
        viewHolder.tvRightDetele = (TextView) childView.findViewById(R.id.tv_right_detele);
        viewHolder.liAddWorkLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes a free card the destination. Here index is a holderList position.
                index = childView.getId();
                isTask = false;
                FilePickerBuilder.getInstance().setMaxCount(99)
                        .pickFile(AddLogActivity.this, CHOOSE_FILES);
            }
        });

        viewHolder.reAddFrom = (RelativeLayout) childView.findViewById(R.id.re_add_from);
        // Clicks reach onClick's re_add_from case, which adds another free card.
        viewHolder.reAddFrom.setOnClickListener(this);
        //图片
        viewHolder.galleryAdapter = new LogUploadImageAdapter(this);
        viewHolder.imWorkLog.setAdapter(viewHolder.galleryAdapter);
        viewHolder.imWorkLog.setNumColumns(3);
        viewHolder.galleryAdapter.setIndex(viewHolder.id);
        viewHolder.galleryAdapter.setOnIndexListener(new LogUploadImageAdapter.OnIndexListener() {
            @Override
            public void getIndex(int idx) {
                SoftKeyboardUtil.hideSoftKeyboard(AddLogActivity.this);
                index = idx;
                isTask = false;
            }
        });
        //文件
        viewHolder.rvWorkLog.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.filesAdapter = new LogUploadFileAdapter(this);
        viewHolder.rvWorkLog.setAdapter(viewHolder.filesAdapter);

        holderList.add(viewHolder);

        //序号
        int i = viewHolder.id + 1;
        // Labels are one-based and padded to two digits: id 0 shows 01, and id 9 shows 10.
        if (i < 10) {
            viewHolder.tvLeftNum.setText("0" + String.valueOf(i));
        } else {
            viewHolder.tvLeftNum.setText(String.valueOf(i));
        }
        // The first free card has no delete action.
        if (viewHolder.id == 0) {
            viewHolder.tvRightDetele.setVisibility(View.GONE);
        }

        viewHolder.tvRightDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps expenseCount equal to the highest card id, so the next card added follows
                // the last one.
                expenseCount--;
                //移除第viewHolder.id个View
                int mm = childView.getId();
                // The id is read at click time, so renumbering after earlier deletions is taken
                // into account.
                llCreateLogDetailContainer.removeViewAt(mm);
                //移除集合中存的viewHolder
                infoList.remove(mm);
                holderList.remove(mm);
                viewList.remove(mm);

                // Cards after the removed one move down by one, and their ids, view ids, gallery
                // indexes and labels are reset. For example, deleting 02 from 01-03 turns the old
                // 03 into 02.
                for (int i = mm; i < holderList.size(); i++) {
                    holderList.get(i).id = i;
                    viewList.get(i).setId(i);
                    holderList.get(i).galleryAdapter.setIndex(i);
                    int j = i + 1;
                    if (j < 10) {
                        holderList.get(i).tvLeftNum.setText("0" + String.valueOf(j));
                    } else {
                        holderList.get(i).tvLeftNum.setText(String.valueOf(j));
                    }
                }
                // If the deleted card was the last, the add row comes back on the new last card.
                // mm is at least 1 here because card 0 cannot be deleted.
                if (childView.getId() == viewList.size()) {
                    viewList.get(mm - 1).findViewById(R.id.re_add_from).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Views and adapters of one free card. id is its position in holderList and viewList and the
     * index its gallery adapter was given.
     */
    public class ViewHolder {
        EditText editWorkLog;
        MatchGridView imWorkLog;
        RecyclerView rvWorkLog;
        LinearLayout liAddWorkLog;
        RelativeLayout reAddFrom;
        TextView tvLeftNum;
        TextView tvRightDetele;
        LogUploadImageAdapter galleryAdapter;
        LogUploadFileAdapter filesAdapter;

        /**
         * Stays -1 until getViewInstance assigns the card id.
         */
        int id = -1;
    }

    /**
     * Views and adapters of one task card. id is both its taskList index and its taskholderList
     * position. obtainUploadInfo and taskInFo read the indicator values from typeRvAdapter.
     */
    public class TaskViewHolder {
        RecyclerView llsmallchange;
        EditText editWorkLog;
        MatchGridView imWorkLog;
        RecyclerView rvWorkLog;
        LinearLayout liAddWorkLog;
        TextView taskName;
        TextView taskEdit, taskType;
        LogUploadImageAdapter galleryAdapter;
        LogUploadFileAdapter filesAdapter;
        LogTaskDetailTypeRvAdapter typeRvAdapter;

        int id = -1;
    }


    /**
     * Task card holders in card order. They match the first entries of infoList.
     */
    List<TaskViewHolder> taskholderList = new ArrayList<>();
    List<View> taskviewList = new ArrayList<>();


    /**
     * One upload bean per card, task cards first and free cards after them. It has one entry per
     * card except between obtainUploadInfo removing skipped entries and onClick padding them back.
     */
    List<LogTaskTempBean> infoList = new ArrayList<>();
    /**
     * Free card holders. Position j pairs with infoList position taskholderList.size()+j.
     */
    List<ViewHolder> holderList = new ArrayList<>();
    List<View> viewList = new ArrayList<>();

    /**
     * Fills the free cards from saved entries by position, so holderList must already have at
     * least as many cards as mData has entries. initView ensures this by creating one card per
     * entry first.
     */
    public void showHadData(List<LogTaskTempBean> mData) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        for (int z = 0; z < mData.size(); z++) {
            if (mData.get(z).getComment() != null && !mData.get(z).getComment().equals("")) {
                holderList.get(z).editWorkLog.setText(mData.get(z).getComment());
            }

            // getPhotos and getAttachments must not return null for a saved entry. Photos replace
            // the gallery list, while files are appended.
            if (mData.get(z).getPhotos().size() > 0) {
                ArrayList<FormUploadPicture> photoList = new ArrayList<>();
                for (int i = 0; i < mData.get(z).getPhotos().size(); i++) {
                    FormUploadPicture mPicture = new FormUploadPicture(mData.get(z).getPhotos().get(i).getFilePath(), mData.get(z).getPhotos().get(i).getOssPath());
                    mPicture.setOssPath(mData.get(z).getPhotos().get(i).getOssPath());
                    mPicture.setFilePath(mData.get(z).getPhotos().get(i).getFilePath());
                    photoList.add(mPicture);
                }
                holderList.get(z).galleryAdapter.setData((List) photoList);
                holderList.get(z).galleryAdapter.notifyDataSetChanged();
            }

            if (mData.get(z).getAttachments().size() > 0) {
                ArrayList<FormUploadFile> fileList = new ArrayList<>();
                for (int i = 0; i < mData.get(z).getAttachments().size(); i++) {
                    FormUploadFile formUploadFile = new FormUploadFile();
                    formUploadFile.setFileName(mData.get(z).getAttachments().get(i).getFileName());
                    formUploadFile.setFileSize(mData.get(z).getAttachments().get(i).getFileSize());
                    formUploadFile.setFilePath(mData.get(z).getAttachments().get(i).getFilePath());
                    fileList.add(formUploadFile);
                }
                holderList.get(z).filesAdapter.addData(fileList);
                holderList.get(z).filesAdapter.notifyDataSetChanged();
            }


        }


    }
}
