/*
 * Shows a single task and lets the viewer act on it according to their role. initData reads taskId
 * from the intent and asks the presenter for the detail. getTaskDetailSuccess then fills the
 * screen, rebuilds the update beans and applies setup for the requester, executor or share user.
 * Each action button or dialog writes a state, a reason or a time onto updateBean and sends it
 * through the presenter. onUpdateSuccess posts a change event and reloads, so every change is
 * followed by a fresh getTaskDetailSuccess. Actions read detailGetBean and updateBean, so they
 * rely on at least one successful load.
 */
package com.zalnonex.oemp.task.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.bean.event.TaskStateChangeEvent;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.task.TaskItemBean;
import com.zalnonex.oemp.task.add.ExpireWarnTime;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.EditConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormPickDateTimePopup;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.TaskFieldTextView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter results come back through the overridden callbacks near the end: the detail load,
 * update success and failure, approval failure, and detail failure.
 */
public class TaskDetailActivity extends BaseActivity implements TaskDetailView {

    /**
     * ButterKnife.bind(this) in initView fills these fields, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.tv_title_taskdetail)
    TextView tvTitle;
    @BindView(R.id.tv_content_taskdetail)
    TextView tvContent;
    @BindView(R.id.ll_startman_detail)
    LinearLayout llStartmanDetail;
    @BindView(R.id.tv_startman_name_big_taskdetail)
    TextView tvStartmanNameBig;
    @BindView(R.id.iv_startman_hader_taskdetail)
    CircleImageView ivStartmanHader;
    @BindView(R.id.ll_doman_detail)
    LinearLayout llDomanDetail;
    @BindView(R.id.tv_doman_name_big_taskdetail)
    TextView tvDomanNameBig;
    @BindView(R.id.iv_doman_hader_taskdetail)
    CircleImageView ivDomanHader;
    @BindView(R.id.iv_status_task_detail)
    ImageView ivStatus;
    @BindView(R.id.tv_start_time_taskdetail)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_title_taskdetail)
    TextView tvEndTimeTitle;
    @BindView(R.id.tv_end_time_taskdetail)
    TextView tvEndTime;
    @BindView(R.id.tv_finish_time_title_taskdetail)
    TextView tvFinishTimeTitle;
    @BindView(R.id.tv_finish_time_taskdetail)
    TextView tvFinishTime;
    @BindView(R.id.rl_finish_time_taskdetail)
    RelativeLayout rlFinishTime;
    @BindView(R.id.tv_level_taskdetail)
    TextView tvLevel;
    @BindView(R.id.btn_delay_taskdetail)
    Button btnDelayTaskdetail;
    @BindView(R.id.btn_finish_taskdetail)
    Button btnFinishTaskdetail;
    @BindView(R.id.ll_btns_nofinish_taskdetail)
    LinearLayout llBtnsNofinish;
    @BindView(R.id.btn_reopen_taskdetail)
    Button btnReopen;
    @BindView(R.id.ll_btns_taskdetail)
    LinearLayout llBtns;
    @BindView(R.id.iv_back_taskdetail)
    ImageView ivBack;
    @BindView(R.id.tv_head_taskdetail)
    TextView tvHead;
    @BindView(R.id.iv_more_meetingsignin)
    ImageView ivMore;
    @BindView(R.id.rl_startman_taskdetail)
    RelativeLayout rlStartmanTaskdetail;
    @BindView(R.id.rl_doman_taskdetail)
    RelativeLayout rlDomanTaskdetail;
    @BindView(R.id.tv_startman_name_taskdetail)
    TextView tvStartmanName;
    @BindView(R.id.tv_startman_position_taskdetail)
    TextView tvStartmanPosition;
    @BindView(R.id.tv_doman_name_taskdetail)
    TextView tvDomanName;
    @BindView(R.id.tv_task_type_taskdetail)
    TextView tvTaskType;
    @BindView(R.id.tv_doman_position_taskdetail)
    TextView tvDomanPosition;
    @BindView(R.id.gv_share_taskdetail)
    MatchGridView gvShare;
    @BindView(R.id.ll_share_taskdetail)
    LinearLayout llShare;
    @BindView(R.id.rv_type_detail_taskdetail)
    RecyclerView rvType;
    @BindView(R.id.rv_taskdetail)
    RecyclerView rv;
    @BindView(R.id.sv_taskdetail)
    NestedScrollView sv;
    @BindView(R.id.btn_type_edit_taskdetail)
    Button btnTypeEdit;
    @BindView(R.id.rl_task_detail_project)
    RelativeLayout rlProject;
    @BindView(R.id.iv_task_detail_project_mailstone)
    ImageView ivMailStone;
    @BindView(R.id.tv_task_detail_project_unit)
    TextView tvProject;
    @BindView(R.id.tv_repeat_taskdetail)
    TextView tvRepeat;
    @BindView(R.id.rl_repeat_taskdetail)
    RelativeLayout rlRepeat;
    @BindView(R.id.tv_remind_taskdetail)
    TextView tvRemindTaskdetail;
    @BindView(R.id.rl_remind_taskdetail)
    RelativeLayout rlRemindTaskdetail;
    @BindView(R.id.tv_detail_task_milestone_title)
    TaskFieldTextView tvDetailTaskMilestoneTitle;
    @BindView(R.id.tv_detail_task_milestone)
    TextView tvDetailTaskMilestone;
    @BindView(R.id.layout_detail_task_milestone)
    RelativeLayout layoutDetailTaskMilestone;

    /**
     * These are parallel arrays: the label at index i is matched against the task's leavl text,
     * and the icon at the same index is drawn beside it in initBaseInfo.
     */
    String[] levelStrs = {"正常", "紧急", "非常紧急"};
    int[] levelImages = {R.mipmap.task_icon_list_priority_three, R.mipmap.task_icon_list_priority_two, R.mipmap.task_icon_list_priority_one};

    /**
     * Created in initPresenter and handed to the base class through getPresenter. Every load,
     * update and approval request goes through it.
     */
    TaskDetailPersenter detailPersenter;
    /**
     * Rebuilt from the server data on every successful load. Each action only overwrites state,
     * reason or prolongTime before sending, so the other fields always come from the last load.
     */
    TaskDetailUpdateBean updateBean;
    /**
     * Used only for saving the editable type groups. It carries the task id and the group list
     * that onEditBtnViewClicked filters.
     */
    TaskDetailUpdateDetailBean updateDetailBean;
    /**
     * Set to the latest loaded detail in getTaskDetailSuccess and cleared when the user confirms
     * an update-failure alert. Click handlers read the current value at click time.
     */
    TaskDetailGetBean detailGetBean;
    /**
     * Holds a separate copy of the loaded detail, made by serializing it to JSON and parsing it
     * back.
     */
    TaskDetailGetBean backUpBean;
    TaskDetailRvAdapter rvAdapter;
    TaskDetailTypeRvAdapter typeRvAdapter;
    TaskDetailGvAdapter adapter;
    /**
     * Shared by both date pickers. The inner callbacks read this field when they run, so an alert
     * can re-show the popup that was opened last.
     */
    FormPickDateTimePopup curPopup;

    String taskId;
    /**
     * True while the type groups are in edit mode. initTypeDetail resets it to false on every
     * load.
     */
    boolean isCanEdit;
    FormToolbarMorePopup toolbarMorePopup;
    /**
     * Holds a label that some delay actions set and that each reload passes to doOutRefresh.
     * Nothing in this class resets it once it is set.
     */
    String refreshOutDown = "";

    @Override
    protected void initPresenter() {
        detailPersenter = new TaskDetailPersenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailPersenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The header title is set only after the bind call, because tvHead is null before it.
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep only the base
        // status bar setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //布局延伸至状态栏，状态栏文字及图标为深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        tvHead.setText("任务详情");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. That value is passed to the
        // presenter as is and reused for every later reload and event.
        taskId = intent.getStringExtra("taskId");
        detailPersenter.getTaskDetail(taskId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_back_taskdetail, R.id.iv_more_meetingsignin, R.id.ll_startman_detail, R.id.ll_doman_detail, R.id.btn_delay_taskdetail, R.id.btn_finish_taskdetail, R.id.btn_reopen_taskdetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The delay and finish buttons each carry two actions. The action is chosen again at
            // click time from excuteState, matching the labels initDoMan set: reject or accept
            // while the executor has not yet accepted, and delay request or finish afterwards.
            case R.id.btn_delay_taskdetail:
                //执行人未接受时为“拒绝”，否则为“请求延期”
                if (detailGetBean.getData().getExcuteState().equals("notyet")) {
                    doReject();
                } else {
                    doDelay(Handle.DELAY_DOMAN);
                }
                break;
            case R.id.btn_finish_taskdetail:
                if (detailGetBean.getData().getExcuteState().equals("notyet")) {
                    doAccept();
                } else {
                    doFinish();
                }

                break;
            case R.id.btn_reopen_taskdetail:
                doReOpen();
                break;
            // Clicks on the two person rows also arrive here, but they have no case and do
            // nothing.
            case R.id.iv_back_taskdetail:
                finish();
                break;
            case R.id.iv_more_meetingsignin:
                showMorePopup();
                break;
        }
    }

    /**
     * Builds a fresh menu on each open from the current detail. A paused task gets only the
     * continue item. An unpaused task whose executor has already accepted gets delay and pause.
     * Every task gets terminate.
     */
    private void showMorePopup() {
        toolbarMorePopup = new FormToolbarMorePopup(this);

        // state - normal already pause stop  logState - yesyet notyet
        if (detailGetBean.getData().getState().equals("pause")) {
            //已暂停
            toolbarMorePopup.addCustomItem("继续任务", "", "task_icon_more_continue", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doContinue();
                }
            });
        } else {
            //未暂停
            if (!detailGetBean.getData().getExcuteState().equals("notyet")) {
                //已接受
                toolbarMorePopup.addCustomItem("延期任务", "", "app_icon_more_delay", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The execute state is checked again when the item is tapped, so a reload
                        // between opening and tapping cannot send a delay for a task that has not
                        // been accepted.
                        if (detailGetBean.getData().getExcuteState().equals("notyet")) {
                            showToast("执行人还未接受任务");
                        } else {
                            doDelay(Handle.DELAY_REASON);
                        }
                    }
                });
                toolbarMorePopup.addCustomItem("暂停任务", "", "task_icon_more_suspend", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailGetBean.getData().getExcuteState().equals("notyet")) {
                            showToast("执行人还未接受任务");
                        } else {
                            doPause();
                        }
                    }
                });
            }
        }
        // Added in every state, after any state-specific items, so it always comes last.
        toolbarMorePopup.addCustomItem("终止任务", "", "app_icon_more_abort", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStop();
            }
        });

        toolbarMorePopup.showPopupWindow();
    }

    private void doContinue() {
        // On No, createConfimDialog sends continue and keeps the deadline; on Yes, it opens the
        // picker to choose a new one.
        createConfimDialog("提示", "是否要调整截止时间？", Handle.KEEP);
    }

    private void doStop() {
        // Stop, pause and reject all gather a required reason through createDialog. The Handle
        // passed in decides which state string is sent with that reason.
        createDialog("终止任务", "请输入终止任务原因...", Handle.STOP);
    }

    private void doPause() {
        createDialog("暂停任务", "请输入暂停任务原因...", Handle.PAUSE);
    }

    private void doReject() {
        createDialog("拒绝任务", "请输入拒绝任务原因", Handle.REFUSE);
    }

    private void doDelay(final Handle handle) {
        // Only the two delay handles open a dialog; any other Handle value shows nothing.
        switch (handle) {
            case DELAY_DOMAN:
                createWithSelectorDialog("请求延期", "请输入请求延期的原因...", handle);
                break;
            case DELAY_REASON:
                createWithSelectorDialog("延期任务", "请输入任务延期的原因...", handle);
                break;
        }
    }

    private void createWithSelectorDialog(String title, String hint, final Handle handle) {
        // Both delay variants use this one dialog, which combines a required reason with a time
        // selector filled in by the picker below.
        final PackageViewDialog dialog = new PackageViewDialog(this);
        dialog.setTitle(title);
        dialog.setHint(hint);
        dialog.setNeedFill(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setPositiveClick("确定", new PackageViewDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String str) {
                // selectorContent holds the time last accepted by showTimePickerWithSelector. The
                // state sent is always prolong, whichever of the two delay variants opened the
                // dialog.
                updateBean.setProlongTime(dialog.selectorContent);
                updateBean.setReason(str);
                updateBean.setState("prolong");
                detailPersenter.updateTaskDetail(updateBean);
                dialog.dismiss();
                // Set after the request is sent. The reload that follows a successful update
                // passes it to doOutRefresh.
                refreshOutDown = "已请求延期";
            }
        });
        dialog.setSelectListener(new PackageViewDialog.onTvSelectListener() {
            @Override
            public void onSelect() {
                // The dialog is hidden while the picker is open. After a valid pick, the same
                // dialog object is shown again with the chosen time.
                dialog.dismiss();
                showTimePickerWithSelector(dialog);
            }
        });
        dialog.setNegativeClick("取消", new PackageViewDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String str) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showTimePickerWithSelector(final PackageViewDialog dialog) {
        dialog.dismiss();
        curPopup = new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String min) {
                // The picker parts are joined into the "yyyy-MM-dd HH:mm" layout that sdf parses
                // and that the end time is compared against.
                String chooseTime = year + "-" + month + "-" + day + " " + hour + ":" + min;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date d1 = null;
                Date endTimeD2 = null;
                try {
                    // The end time must have the same layout. If either parse fails, the variable
                    // stays null and judgeDelayTime decides what happens.
                    endTimeD2 = sdf.parse(detailGetBean.getData().getEndTime());
                    d1 = sdf.parse(chooseTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A time earlier than the current deadline triggers an alert. Pressing OK re-opens
                // the same picker, so the user stays in this loop until they choose an acceptable
                // time.
                if (judgeDelayTime(d1, endTimeD2)) {
                    TaskDetailActivity.this.curPopup.dismiss();
                    AlertDialog dialogg = new AlertDialog(TaskDetailActivity.this);
                    dialogg.setTitle("提示");
                    dialogg.setContent("延期时间不得早于当前截止时间");
                    dialogg.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            TaskDetailActivity.this.curPopup.showPopupWindow();
                        }
                    });
                    dialogg.show();
                } else {
                    TaskDetailActivity.this.curPopup.dismiss();
                    // Passes the accepted time into the delay dialog. Its positive click then
                    // copies it from selectorContent into updateBean.
                    dialog.setSelectContent(chooseTime);
                    dialog.show();
                }
            }
        });
        // The picker starts at 17:30 on the date part of the current deadline, taken from before
        // the first space of the end time.
        curPopup.setHour(17);
        curPopup.setMinute(30);
        curPopup.setDate(detailGetBean.getData().getEndTime().split(" ")[0]);
        curPopup.showPopupWindow();
    }

    private void doAccept() {
        // Accept and finish are sent immediately with no confirmation, and the bean otherwise
        // carries what the last load put in it.
        updateBean.setState("accept");
        detailPersenter.updateTaskDetail(updateBean);
    }

    private void doFinish() {
        updateBean.setState("finish");
        detailPersenter.updateTaskDetail(updateBean);
    }

    private void doReOpen() {//重新打开
        // Reopening is the only state change here that asks for confirmation without requiring a
        // reason.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("重新打开");
        dialog.setContent("确定重新打开任务吗？");
        dialog.setCustomText("关闭", "确认打开").setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed right after sending. The screen refreshes only when
                // onUpdateSuccess reloads the detail.
                updateBean.setState("openAgain");
                detailPersenter.updateTaskDetail(updateBean);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void createDialog(String title, String hint, final Handle type) {
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
        abortDialog.setTitle(title);
        abortDialog.setHint(hint);
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String result) {
                // Each case copies the typed reason and its matching state string onto updateBean
                // before sending.
                switch (type) {
                    // KEEP and NOTICE send nothing; the dialog just closes below.
                    case KEEP:
                        break;
                    case REFUSE:
                        updateBean.setReason(result);
                        updateBean.setState("reject");
                        detailPersenter.updateTaskDetail(updateBean);
                        break;
                    case PAUSE:
                        updateBean.setReason(result);
                        updateBean.setState("pause");
                        detailPersenter.updateTaskDetail(updateBean);
                        break;
                    case STOP:
                        updateBean.setReason(result);
                        updateBean.setState("stop");
                        detailPersenter.updateTaskDetail(updateBean);
                        break;
                    case NOTICE:
                        break;
                }
                // Runs for every handle, so the dialog closes whether or not a request was sent.
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String str) {
                abortDialog.dismiss();
            }
        });
        // setNeedFill(true) makes the reason mandatory for stop, pause and reject.
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    private void createConfimDialog(String title, String content, final Handle handle) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(title);
        confirmDialog.setContent(content);
        // The negative button is labeled No and the positive button Yes, matching the question
        // about adjusting the deadline.
        confirmDialog.setCustomText("否", "是");
        confirmDialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                // Sending continue with an empty prolongTime resumes the task and keeps the
                // existing deadline.
                updateBean.setState("continue");
                updateBean.setProlongTime("");
                detailPersenter.updateTaskDetail(updateBean);
            }
        });
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Yes leads to the same continue state, but only after a new deadline has been
                // picked and checked.
                showTimePicker("continue");
            }
        });
        confirmDialog.show();
    }

    private void showTimePicker(final String state) {
        // Shares its pick-and-check logic with showTimePickerWithSelector, but on a valid pick it
        // sends the update directly with the given state instead of filling a dialog.
        curPopup = new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String min) {
                String chooseTime = year + "-" + month + "-" + day + " " + hour + ":" + min;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date d1 = null;
                Date endTimeD2 = null;
                try {
                    endTimeD2 = sdf.parse(detailGetBean.getData().getEndTime());
                    d1 = sdf.parse(chooseTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (judgeDelayTime(d1, endTimeD2)) {
                    curPopup.dismiss();
                    AlertDialog dialog = new AlertDialog(TaskDetailActivity.this);
                    dialog.setTitle("提示");
                    dialog.setContent("延期时间不得早于当前截止时间");
                    dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            curPopup.showPopupWindow();
                        }
                    });
                    dialog.show();
                } else {
                    curPopup.dismiss();
                    // The chosen time goes out as prolongTime together with the caller's state;
                    // only doContinue calls this method, passing continue.
                    updateBean.setProlongTime(chooseTime);
                    updateBean.setState(state);
                    detailPersenter.updateTaskDetail(updateBean);
                }
            }
        });
        curPopup.setHour(17);
        curPopup.setMinute(30);
        curPopup.setDate(detailGetBean.getData().getEndTime().split(" ")[0]);
        curPopup.showPopupWindow();
    }

    /**
     * 延期时间早于截止时间时返回true
     */
    private boolean judgeDelayTime(Date delayTime, Date endTime) {
        try {
            // With a deadline of 17:30, a pick of 17:00 on the same day gives true and is refused,
            // while a pick of exactly 17:30 gives false and is accepted. If either parse failed,
            // the null makes after throw; the exception is caught here, and false is returned.
            return endTime.after(delayTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getTaskDetailSuccess(TaskDetailGetBean detailGetBean) {
        // The JSON round trip produces an object separate from the one used to fill the screen.
        backUpBean = GsonUtils.GsonToBean(GsonUtils.GsonToString(detailGetBean), TaskDetailGetBean.class);
        dismissLoading();
        // Re-applied on every load, which replaces the touch listener set by the previous load.
        initSvScroll();
        // Every branch posts the list item through doOutRefresh with the current label before the
        // screen itself is filled.
        if (refreshOutDown.equals("")) {
            if (detailGetBean.getData().getState().equals("prolong")) {
                doOutRefresh(detailGetBean, refreshOutDown);
            } else {
                doOutRefresh(detailGetBean, refreshOutDown);
            }
        } else {
            doOutRefresh(detailGetBean, refreshOutDown);
        }
        // Must be assigned before initTypeDetail, which reads the field rather than its parameter
        // when it notifies the adapter.
        this.detailGetBean = detailGetBean;
        initUpdateBean(detailGetBean);
        initBaseInfo(detailGetBean);
        initLogFlow(detailGetBean);
        // Any exception from the type section is printed, and the role-specific setup below still
        // runs.
        try {
            initTypeDetail(detailGetBean);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //requestUser发起人executeUser执行人shareUser共享人
        switch (detailGetBean.getData().getPeoType()) {
            case "requestUser":
                initStartMan(detailGetBean);
                initApprove(detailGetBean);//作为发起人仅处理审批延期这一种通知
                break;
            case "executeUser":
                initDoMan(detailGetBean);
                initRefuseNotify(detailGetBean); // 处理延期审批结果的通知
                break;
            case "shareUser":
                // Share users can only look: the more menu and the action buttons are hidden
                // before their stamp is set.
                ivMore.setVisibility(View.GONE);
                llBtns.setVisibility(View.GONE);
                initShareMan(detailGetBean);
                break;
        }
    }

    /**
     * 发布当前任务的列表项（粘性事件），供列表页刷新
     */
    private void doOutRefresh(TaskDetailGetBean detailGetBean, String refreshDown) {
        // Keyed by the viewer's role, this map gives the label of the other party's role shown in
        // the list. An executor sees the requester label, and a requester sees the executor label.
        HashMap<String, String> status = new HashMap<>();
        status.put("executeUser", "发起人");
        status.put("requestUser", "执行人");
        status.put("shareUser", "发起人");

        HashMap<String, String> imgStatus = new HashMap<>();
        imgStatus.put("normal", "未表态");
        imgStatus.put("already", "进行中");
        imgStatus.put("pause", "已暂停");
        imgStatus.put("stop", "已终止");
        imgStatus.put("finish", "已完成");
        imgStatus.put("reject", "已拒绝");
        imgStatus.put("prolong", "已延期");
        imgStatus.put("overtimeFinish", "超时完成");

        HashMap<String, String> hader = new HashMap<>();
        // The avatar and title shown come from the other party. An executor or share user sees the
        // requester's avatar, and a requester sees the executor's.
        hader.put("executeUser", detailGetBean.getData().getRequestUser().getAvatarUrl());
        hader.put("requestUser", detailGetBean.getData().getExecuteUser().getAvatarUrl());
        hader.put("shareUser", detailGetBean.getData().getRequestUser().getAvatarUrl());

        HashMap<String, String> title = new HashMap<>();
        title.put("executeUser", detailGetBean.getData().getRequestUser().getTitle());
        title.put("requestUser", detailGetBean.getData().getExecuteUser().getTitle());
        title.put("shareUser", detailGetBean.getData().getRequestUser().getTitle());

        HashMap<String, String> taskType = new HashMap<>();
        // Assigns the list bucket: executors get wait, requesters mine, and share users share.
        taskType.put("executeUser", "wait");
        taskType.put("requestUser", "mine");
        taskType.put("shareUser", "share");

        TaskItemBean bean = new TaskItemBean();
        bean.setTaskTitle(detailGetBean.getData().getTitle());
        bean.setTitle(title.get(detailGetBean.getData().getPeoType()));
        bean.setId(detailGetBean.getData().getId());
        bean.setEndTime(detailGetBean.getData().getEndTime());
        bean.setLeavl(detailGetBean.getData().getLeavl());
        bean.setAvatarUrl(hader.get(detailGetBean.getData().getPeoType()));
        // A null logState leaves strDown unset. Both spellings of the refused value, and both
        // spellings of the agreed value, map to the same label.
        if (detailGetBean.getData().getLogState() != null) {
            switch (detailGetBean.getData().getLogState()) {
                case "notyet":
                    bean.setStrDown("已请求延期");
                    break;
                case "noyet":
                    bean.setStrDown("已拒绝延期");
                    break;
                case "yesyet":
                    bean.setStrDown("已同意延期");
                    break;
                case "yes":
                    bean.setStrDown("已同意延期");
                    break;
                case "no":
                    bean.setStrDown("已拒绝延期");
                    break;
                default:
                    bean.setStrDown("");
                    break;
            }
        }
        // A state that is not in imgStatus gives null here, and a peoType that is not in the maps
        // gives null for the title, avatar, type and user type.
        bean.setStrUp(imgStatus.get(detailGetBean.getData().getState()));
        String type = taskType.get(detailGetBean.getData().getPeoType());
        bean.setTaskType(type);
        // The name shown is the requester's for wait and share items, and the executor's for mine
        // items.
        if (type != null) {
            switch (type) {
                case "wait":
                case "share":
                    bean.setName(detailGetBean.getData().getRequestName());
                    break;
                case "mine":
                    bean.setName(detailGetBean.getData().getExecuteName());
                    break;
            }
        }
        bean.setUserType(status.get(detailGetBean.getData().getPeoType()));
        Logger.d(GsonUtils.GsonToString(bean));
        // Posted as sticky, so a list screen that subscribes later still receives the latest item
        // for this task.
        EventBus.getDefault().postSticky(bean);
    }

    private void initSvScroll() {
        // The scroll view takes focus before its children, so a child does not grab focus on load
        // and pull the scroll position.
        sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);//ScrollView先于子view获取焦点
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        // Any touch on the scroll area hides the soft keyboard.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false leaves the touch unconsumed, so scrolling keeps working.
                return false;
            }
        });
    }

    private void initUpdateBean(TaskDetailGetBean tdgb) {
        // A new bean on each load means every action starts from the server's current values, not
        // from edits made by an earlier action.
        updateBean = new TaskDetailUpdateBean();
        updateBean.setTypeDetail(tdgb.getData().getTypeDetail());
        updateBean.setTaskId(tdgb.getData().getId());
        updateBean.setEndTime(tdgb.getData().getEndTime());
        updateBean.setState(tdgb.getData().getState());
        updateBean.setProlong(tdgb.getData().isProlong());
        // Cleared so that a reason or time from an earlier action is never resent with a later
        // one.
        updateBean.setProlongTime("");
        updateBean.setReason("");
        // The type-detail save uses its own bean, so saving groups never carries the state fields
        // of updateBean.
        updateDetailBean = new TaskDetailUpdateDetailBean();
        updateDetailBean.setTaskId(tdgb.getData().getId());
        updateDetailBean.setTypeDetail(tdgb.getData().getTypeDetail());
    }

    private void initBaseInfo(final TaskDetailGetBean taskDetailGetBean) {
        tvDetailTaskMilestone.setText(taskDetailGetBean.getData().isMilestone()?"是":"否");
        tvTitle.setText(taskDetailGetBean.getData().getTitle());
        tvContent.setText(taskDetailGetBean.getData().getComment());
        tvStartTime.setText(taskDetailGetBean.getData().getStartTime());
        // The prolonged marker only changes the end-time title and its color; the end time itself
        // is shown unchanged.
        if (taskDetailGetBean.getData().isProlong()) {
            tvEndTimeTitle.setText("截止时间(延期)");
            tvEndTimeTitle.setTextColor(0xFFFF5A66);
        }
        tvEndTime.setText(taskDetailGetBean.getData().getEndTime());
        //正常 紧急 非常紧急
        for (int i = 0; i < 3; i++) {
            if (levelStrs[i].equals(taskDetailGetBean.getData().getLeavl())) {
                Drawable drawable = getResources().getDrawable(levelImages[i]);
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        tvLevel.setText(taskDetailGetBean.getData().getLeavl());
        tvTaskType.setText(taskDetailGetBean.getData().getTypeName());
        // The start-person name and title come from principals and fall back to empty when it is
        // null, while that row's avatar and click target use requestUser.
        Principals principals = taskDetailGetBean.getData().getPrincipals();
        tvStartmanName.setText(principals == null ? "" : principals.getName());
        tvStartmanNameBig.setText(principals == null ? "" : principals.getName());
        tvDomanName.setText(taskDetailGetBean.getData().getExecuteName());
        tvDomanNameBig.setText(taskDetailGetBean.getData().getExecuteName());
        // An avatar loads and becomes visible only for a non-empty URL; otherwise the image view
        // keeps its layout visibility.
        if (!taskDetailGetBean.getData().getRequestUser().getAvatarUrl().equals("")) {
            Glide.with(this).load(taskDetailGetBean.getData().getRequestUser().getAvatarUrl()).into(ivStartmanHader);
            ivStartmanHader.setVisibility(View.VISIBLE);
        }
        if (!taskDetailGetBean.getData().getExecuteUser().getAvatarUrl().equals("")) {
            Glide.with(this).load(taskDetailGetBean.getData().getExecuteUser().getAvatarUrl()).into(ivDomanHader);
            ivDomanHader.setVisibility(View.VISIBLE);
        }
        tvDomanPosition.setText(taskDetailGetBean.getData().getExecuteUser().getTitle());
        tvStartmanPosition.setText(principals == null ? "" : principals.getTitle());
        // The listeners capture the bean from this load and are replaced on each reload, so they
        // open the person from the latest data.
        rlStartmanTaskdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, PersonalActivity.class);
                intent.putExtra("userId", taskDetailGetBean.getData().getRequestUser().getUserId());
                startActivity(intent);
            }
        });
        rlDomanTaskdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, PersonalActivity.class);
                intent.putExtra("userId", taskDetailGetBean.getData().getExecuteUser().getUserId());
                startActivity(intent);
            }
        });
        if (taskDetailGetBean.getData().getShareUserList() != null && taskDetailGetBean.getData().getShareUserList().size() != 0) {  // 不能为空
            llShare.setVisibility(View.VISIBLE);
            List list = new ArrayList<>();
            // With more than five share users, the adapter gets the first five plus the full list.
            // With five or fewer, it gets that list and null.
            if (taskDetailGetBean.getData().getShareUserList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    list.add(taskDetailGetBean.getData().getShareUserList().get(i));
                }
                adapter = new TaskDetailGvAdapter(this, list, taskDetailGetBean.getData().getShareUserList());
            } else {
                adapter = new TaskDetailGvAdapter(this, taskDetailGetBean.getData().getShareUserList(), null);
            }
            gvShare.setAdapter(adapter);
        } else {
            llShare.setVisibility(View.GONE);
        }

        // The finish row appears only for a non-empty finishTime, so a reopened task hides it again.
        // Its title turns red unless the finish is strictly before the end time.
        if (!taskDetailGetBean.getData().getFinishTime().equals("")) {
            rlFinishTime.setVisibility(View.VISIBLE);
            tvFinishTime.setText(taskDetailGetBean.getData().getFinishTime());
            if (!compareTime(taskDetailGetBean)) {
                tvFinishTimeTitle.setTextColor(0xFFFF5A66);
            }
        } else {
            rlFinishTime.setVisibility(View.GONE);
        }

        // An empty or null project name shows the label for a task with no linked project.
        if (TextUtils.isEmpty(taskDetailGetBean.getData().getProjectName())) {
            tvProject.setText("不关联至项目");
        } else {
            tvProject.setText(taskDetailGetBean.getData().getProjectName());
        }

        if (taskDetailGetBean.getData().isMilestone()){
            ivMailStone.setVisibility(View.VISIBLE);
        }else {
            ivMailStone.setVisibility(View.GONE);
        }
        // A null repetitive hides the row. Otherwise the text becomes the rule plus its repeat
        // count, for example a times value of 3 appends ",重复3次". The two special rules use fixed
        // wording.
        if (taskDetailGetBean.getData().getRepetitive() == null) {
            rlRepeat.setVisibility(View.GONE);
        } else {
            rlRepeat.setVisibility(View.VISIBLE);
            String text = taskDetailGetBean.getData().getRepetitive().getText();
            int times = taskDetailGetBean.getData().getRepetitive().getTimes();
            if (text.contains("永不")) {
                tvRepeat.setText("永不,永不重复");
            } else if (text.contains("工作日")) {
                tvRepeat.setText("工作日(周一至周五),重复" + times + "次");
            } else {
                tvRepeat.setText(text + ",重复" + times + "次");
            }
        }

        // The reminder row is shown only when a warning time is present, with that warning's
        // label.
        ExpireWarnTime expireWarnTime = taskDetailGetBean.getData().getExpireWarnTime();
        if (expireWarnTime != null) {
            rlRemindTaskdetail.setVisibility(View.VISIBLE);
            tvRemindTaskdetail.setText(expireWarnTime.getLabel());
        }
    }

    /**
     * 完成时间早于截止时间时返回true
     */
    private boolean compareTime(TaskDetailGetBean taskDetailGetBean) {
        List<Integer> listEnd = new LinkedList<>();
        String[] endTimes;
        // Both times must use the "yyyy-MM-dd HH:mm" layout. The date part splits into year, month
        // and day, and the hour and minute follow, so a 17:30 deadline ends the list with 17 and
        // 30.
        endTimes = taskDetailGetBean.getData().getEndTime().split(" ")[0].split("-");
        for (String s : endTimes) {
            listEnd.add(Integer.valueOf(s));
        }
        // Characters 11–12 hold the hour and 14–15 the minute in that layout.
        listEnd.add(Integer.valueOf(taskDetailGetBean.getData().getEndTime().substring(11, 13)));
        listEnd.add(Integer.valueOf(taskDetailGetBean.getData().getEndTime().substring(14, 16)));

        List<Integer> listFinish = new LinkedList<>();
        String[] finishTimes;
        finishTimes = taskDetailGetBean.getData().getFinishTime().split(" ")[0].split("-");
        for (String s : finishTimes) {
            listFinish.add(Integer.valueOf(s));
        }
        listFinish.add(Integer.valueOf(taskDetailGetBean.getData().getFinishTime().substring(11, 13)));
        listFinish.add(Integer.valueOf(taskDetailGetBean.getData().getFinishTime().substring(14, 16)));

        // Fields are compared from year to minute, and the first difference decides. With equal
        // dates and an end of 17:30, a finish at 17:10 ties at hour 17 and returns true at 10 <
        // 30, while a finish at 18:05 returns false at the hour.
        for (int i = 0; i < listEnd.size(); i++) {
            if (listFinish.get(i) > listEnd.get(i)) {
                return false;
            }
            if (listFinish.get(i) < listEnd.get(i)) {
                return true;
            }
        }
        // Identical times reach this point and count as not before the deadline, so the finish
        // title turns red.
        return false;
    }

    private void initLogFlow(TaskDetailGetBean detailGetBean) {
        // A null or empty log list hides the whole log list view instead of showing an empty one.
        if (detailGetBean.getData().getLogFlow() == null || detailGetBean.getData().getLogFlow().size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            List<TaskDetailGetBean.DataBean.LogFlowBean> logTaskFlow = detailGetBean.getData().getLogFlow();
            rvAdapter = new TaskDetailRvAdapter(this, logTaskFlow);
            rv.setLayoutManager(new CustomLinearLayoutManager(this));
            rv.setAdapter(rvAdapter);
        }
    }

    private void initTypeDetail(final TaskDetailGetBean detailGetBean) throws NoSuchFieldException, IllegalAccessException {
        // Every load starts the type section in view mode, with the edit label and colors
        // restored.
        btnTypeEdit.setText("编辑");
        btnTypeEdit.setTextColor(0xFF4C88FF);
        btnTypeEdit.setBackgroundResource(R.drawable.shape_btn_save_task_detail);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        rvType.setLayoutAnimation(controller);
        typeRvAdapter = new TaskDetailTypeRvAdapter(this, detailGetBean.getData().getTypeDetail());
        rvType.setLayoutManager(new CustomLinearLayoutManager(this));
        rvType.setAdapter(typeRvAdapter);
        // The edit flag resets before the group flags are computed, so a reload always leaves edit
        // mode.
        isCanEdit = false;
        try {
            // Write and visibility flags are computed on the type groups for view mode before the
            // adapter is told to redraw.
            changeTypeDetailStatus(detailGetBean, isCanEdit);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // this.detailGetBean is the same object as the parameter here, because
        // getTaskDetailSuccess assigns it first.
        typeRvAdapter.onNotifyDataSetChanged(this.detailGetBean.getData().getTypeDetail());
        runLayoutAnimation(rvType);
    }

    /**
     * 分类信息的点击状态切换
     */
    @OnClick(R.id.btn_type_edit_taskdetail)
    public void onEditBtnViewClicked() {
        try {
            // The group flags are computed for the mode being entered before the flag itself
            // flips.
            changeTypeDetailStatus(detailGetBean, !isCanEdit);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCanEdit = !isCanEdit;
        // Entering edit mode only switches the button to its save look and redraws the groups as
        // writable.
        if (isCanEdit) {
            btnTypeEdit.setText("保存");
            btnTypeEdit.setTextColor(0xFFFF6971);
            btnTypeEdit.setBackgroundResource(R.drawable.shape_btn_edit_task_detail);
            //通知rv改变显示
            typeRvAdapter.onNotifyDataSetChanged(detailGetBean.getData().getTypeDetail());
            runLayoutAnimation(rvType);
        } else {
            //保存更新修改后的状态
            String judgeMsg = typeRvAdapter.judgeCanSubmit();
            if (!TextUtils.isEmpty(judgeMsg)) {
                final AlertDialog dialog = new AlertDialog(this);
                dialog.setTitle("提示");
                dialog.setContent(judgeMsg);
                dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Flips the flag back to true so the screen stays in edit mode and the next tap
                // tries the save again.
                isCanEdit = !isCanEdit;
            } else {
                // Entries whose dataDetail is null are removed from a copy before saving, so only
                // filled groups are sent and the shown list keeps them all.
                updateDetailBean.setTypeDetail(new ArrayList<>(typeRvAdapter.returnDetail()));
                // Collects the position of each group with no dataDetail; indexOf returns the
                // first equal element in the copy.
                List<Integer> list = new ArrayList<>();
                List<TaskDetailGetBean.DataBean.TypeDetailBean> updateCache = updateDetailBean.getTypeDetail();
                for (TaskDetailGetBean.DataBean.TypeDetailBean detail : updateCache) {
                    if (detail.getDataDetail() == null) {
                        list.add(updateCache.indexOf(detail));
                    }
                }
                //按下标从大到小移除，避免下标错位
                Collections.sort(list, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        // o2 - o1 sorts from largest to smallest, so positions 1 and 3 become 3
                        // then 1, and removing position 3 first leaves position 1 unchanged.
                        return o2 - o1;
                    }
                });
                // Because i is an int, the remove call takes a position; it does not remove by
                // matching an object.
                for (int i : list) {
                    updateDetailBean.getTypeDetail().remove(i);
                }
                // The true flag marks this as the type-detail save, as opposed to the state
                // updates sent with updateBean.
                detailPersenter.updateTaskDetail(updateDetailBean, true);
            }
        }
    }

    /**
     * 根据status的值来切换分组显示内容，写字段可编辑不可编辑
     *
     * @param tdgb
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private void changeTypeDetailStatus(final TaskDetailGetBean tdgb, boolean isCanEdit) throws NoSuchFieldException, IllegalAccessException {
        rvType.setVisibility(View.VISIBLE);
        String role;//需要根据role进行改变标签资源
        // Only a requester or an executor has a role name for the permission lookup; anyone else
        // falls into the branch that empties the type list.
        if (tdgb.getData().getPeoType().equals("requestUser")) {
            role = "creater";
        } else {
            if (tdgb.getData().getPeoType().equals("executeUser")) {
                role = "operator";
            } else {
                // Viewers without a role see no type groups and no edit button, and the page is
                // scrolled back to the top.
                sv.scrollTo(0, 0);
                typeRvAdapter.onNotifyDataSetChanged(null);
                btnTypeEdit.setVisibility(View.GONE);
                return;
            }
        }
        String stage;
        // Running and prolonged tasks use goingLimits. Paused and new tasks also use it, but are
        // forced to view mode. Finished tasks use finishLimits.
        if (tdgb.getData().getState().equals("already") || tdgb.getData().getState().equals("prolong")) {
            stage = "goingLimits";
        } else {
            if (tdgb.getData().getState().equals("pause") || tdgb.getData().getState().equals("normal")) {//暂停或未表态时都不可编辑
                stage = "goingLimits";
                // This override changes only the parameter, so the caller's isCanEdit field can
                // still be true while the groups are drawn read-only.
                isCanEdit = false;
            } else {
                if (tdgb.getData().getState().equals("finish") || tdgb.getData().getState().equals("overtimeFinish")) {
                    stage = "finishLimits";
                } else {
                    // Stopped, rejected and other states show no type groups and no edit button.
                    sv.scrollTo(0, 0);
                    typeRvAdapter.onNotifyDataSetChanged(null);
                    btnTypeEdit.setVisibility(View.GONE);
                    return;
                }
            }
        }
        //检测是否进行中，若进行中则显示保存修改按钮
        boolean canSave = false;
        // The flags are written onto the group beans in tdgb's typeDetail list, which is the list
        // the adapter is notified with afterwards.
        for (TaskDetailGetBean.DataBean.TypeDetailBean detailBean : tdgb.getData().getTypeDetail()) {   //for分组
            detailBean.setVisable(true);
            if (stage.equals("null") || role.equals("null")) {
                detailBean.setWrite(false);
                btnTypeEdit.setVisibility(View.GONE);
            } else {
                // Reflection reads the field named by stage on the group, then the field named by
                // role on that object. For example, goingLimits then operator yields the
                // executor's permission list for a running task.
                Field field = detailBean.getClass().getDeclaredField(stage);//反射查找这个对象中是否有stage的字段
                field.setAccessible(true);
                Object objField = field.get(detailBean);
                Field statusField = objField.getClass().getDeclaredField(role);//针对上述已有字段根据需要再次反射
                statusField.setAccessible(true);
                List list = (List) statusField.get(objField);

                // A permission list containing write makes the group writable only in edit mode,
                // and such a group is always visible.
                if (list.contains("write")) {//可编辑 进行中有保存按钮
                    if (isCanEdit) {
                        detailBean.setWrite(true);
                    } else {
                        detailBean.setWrite(false);
                    }
                    detailBean.setVisable(true);
                    // The save button appears only when at least one group is writable and the
                    // task is running, prolonged or finished.
                    if (tdgb.getData().getState().equals("already") || tdgb.getData().getState().equals("prolong")
                            || tdgb.getData().getState().equals("finish") || tdgb.getData().getState().equals("overtimeFinish")) {
                        canSave = true;
                    }
                } else {//只读或隐藏
                    // A read-only group is hidden while editing, so the edit view lists only
                    // fields the user can change.
                    if (list.size() != 0) {
                        detailBean.setWrite(false);
                        if (isCanEdit) {
                            detailBean.setVisable(false);//编辑时隐藏只读字段
                        } else {
                            detailBean.setVisable(true);
                        }
                    } else {//隐藏
                        // An empty permission list hides the group in every mode.
                        detailBean.setVisable(false);
                        detailBean.setWrite(false);
                    }
                }
            }
        }
        // Set once after the loop, so it reflects all the groups together.
        if (canSave) {//当任务进行中时可具有保存按钮,将保存按钮显示
            btnTypeEdit.setVisibility(View.VISIBLE);
        } else {
            btnTypeEdit.setVisibility(View.GONE);
        }
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.recycler_animation_layout);
        recyclerView.setLayoutAnimation(controller);
        // Loading a fresh controller and scheduling it makes the entry animation replay on the
        // next layout pass after a data change.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * logState为notyet时，弹出延期审批对话框
     *
     * @param detailGetBean
     */
    private void initApprove(final TaskDetailGetBean detailGetBean) {
        // Only a requester facing a pending delay request gets the approval dialog, and it opens
        // again on every reload while the request stays pending.
        if (detailGetBean.getData().getLogState() != null && detailGetBean.getData().getLogState().equals("notyet")) {
            createApproveDialog();
            refreshOutDown = "已申请延期";
        }
    }

    private void createApproveDialog() {
        final TaskDetailApproveBean approveBean = new TaskDetailApproveBean();
        // The approval is sent with the taskId from the intent, not with the id from the loaded
        // detail.
        approveBean.setTaskId(taskId);
        EditConfirmDialog approveDialog = new EditConfirmDialog(this);
        // The dialog shows the executor's reason followed by the requested new deadline. Each
        // button sends the text typed in the dialog as its reason.
        approveDialog.setHint("如果拒绝请说明原因")
                .setTitle("请求延期")
                .setContent(detailGetBean.getData().getNewProlongReason() + "\r\n延期至：" + detailGetBean.getData().getNewProlongTime())
                .setCustomText("同意", "拒绝")
                .setLeftClickListener(new EditConfirmDialog.onLeftClickListener() {
                    @Override
                    public void onLeftClick(String str) {  //同意
                        approveBean.setIdea("reject");//这里注意这两个字符串互换了
                        approveBean.setReason(str);
                        detailPersenter.approveTaskDetail(approveBean);
                    }
                }, true)
                .setRightClickListener(new EditConfirmDialog.onRightClickListener() {
                    @Override
                    public void onNegativeClick(String str) {
                        approveBean.setIdea("accept");
                        approveBean.setReason(str);
                        detailPersenter.approveTaskDetail(approveBean);
                        // Only this button sets the label used by the next list refresh.
                        refreshOutDown = "已拒绝延期";
                    }
                }).show();
    }

    /**
     * state - normal already pause stop
     *
     * @param detailGetBean
     */
    private void initStartMan(final TaskDetailGetBean detailGetBean) {
        // Requester defaults: the more menu is visible and the action row hidden. The cases below
        // add stamps and change these per state.
        ivMore.setVisibility(View.VISIBLE);
        llBtns.setVisibility(View.GONE);
        switch (detailGetBean.getData().getState()) {
            case "normal":
                ivStatus.setVisibility(View.GONE);
                break;
            case "already":
                ivStatus.setVisibility(View.GONE);
                break;
            case "pause":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_suspend);
                break;
            case "stop":
                ivMore.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_abort);
                break;
            case "finish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_finish);
                ivMore.setVisibility(View.GONE);
                // A finished task shows only the reopen button, in place of the more menu.
                llBtns.setVisibility(View.VISIBLE);
                llBtnsNofinish.setVisibility(View.GONE);
                btnReopen.setVisibility(View.VISIBLE);
                break;
            case "overtimeFinish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_overtime);
                ivMore.setVisibility(View.GONE);
                llBtns.setVisibility(View.VISIBLE);
                llBtnsNofinish.setVisibility(View.GONE);
                btnReopen.setVisibility(View.VISIBLE);
                break;
            case "reject":        //已拒绝后也不能做任何操作
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_refused);
                ivMore.setVisibility(View.GONE);
                break;
            case "prolong":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_delay);
                break;
        }

    }

    /**
     * 当logState为no表示拒绝了  为yes表示同意了
     *
     * @param detailGetBean
     */
    private void initRefuseNotify(final TaskDetailGetBean detailGetBean) {
        // The executor gets a blocking notice with the reason whenever the latest delay request
        // was refused or agreed. Only a refusal sets the refresh label.
        if (detailGetBean.getData().getLogState() != null && detailGetBean.getData().getLogState().equals("no")) {
            creatNoticeDialog("您的请求延期,被拒绝", detailGetBean.getData().getNewProlongReason());
            refreshOutDown = "已拒绝延期";
        } else {
            if (detailGetBean.getData().getLogState() != null && detailGetBean.getData().getLogState().equals("yes")) {
                creatNoticeDialog("您的请求延期,已同意", detailGetBean.getData().getNewProlongReason());
            }
        }
    }

    private void creatNoticeDialog(String title, String content) {
        final TaskDetailApproveBean approveBean = new TaskDetailApproveBean();
        approveBean.setTaskId(taskId);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The notice cannot be dismissed by back or by an outside touch, so the user must press
        // its single button.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle(title);
        confirmDialog.setContent(content);
        confirmDialog.setSingleBtn(true);

        confirmDialog.show();
    }

    /**
     * excuteState: "notyet" 未表态，显示拒绝和接受；"yes" 已接受，显示请求延期和完成任务；"no" 不显示按钮
     *
     * @param detailGetBean
     */
    private void initDoMan(final TaskDetailGetBean detailGetBean) {
        ivMore.setVisibility(View.GONE);
        // The buttons are first chosen from the executor's answer: refused hides them, accepted
        // shows request-delay and finish, and not yet answered shows reject and accept.
        switch (detailGetBean.getData().getExcuteState()) {
            case "no":
                llBtns.setVisibility(View.GONE);
                break;
            case "yes":
                llBtns.setVisibility(View.VISIBLE);
                llBtnsNofinish.setVisibility(View.VISIBLE);
                btnReopen.setVisibility(View.GONE);
                btnDelayTaskdetail.setText("请求延期");
                btnFinishTaskdetail.setText("完成任务");
                break;
            case "notyet":
                llBtns.setVisibility(View.VISIBLE);
                llBtnsNofinish.setVisibility(View.VISIBLE);
                btnReopen.setVisibility(View.GONE);
                btnDelayTaskdetail.setText("拒绝");
                btnFinishTaskdetail.setText("接受");
                break;
        }
        // The task state can then override that choice. Paused, stopped and finished tasks hide
        // the action row whatever the executor answered.
        switch (detailGetBean.getData().getState()) {
            case "normal":
                ivStatus.setVisibility(View.GONE);
                break;
            case "already":
                ivStatus.setVisibility(View.GONE);
                break;
            case "pause":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_suspend);
                llBtns.setVisibility(View.GONE);
                break;
            case "stop":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_abort);
                llBtns.setVisibility(View.GONE);
                break;
            case "finish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_finish);
                llBtns.setVisibility(View.GONE);
                llBtnsNofinish.setVisibility(View.GONE);
                break;
            case "overtimeFinish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_overtime);
                llBtns.setVisibility(View.GONE);
                llBtnsNofinish.setVisibility(View.GONE);
                break;
            case "reject":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_refused);
                break;
            case "prolong":
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_delay);
                ivStatus.setVisibility(View.VISIBLE);
                break;
        }
        // While the executor's own delay request is pending, the delay button is disabled and
        // greyed out, so a second request cannot be sent.
        if (detailGetBean.getData().getLogState() != null && detailGetBean.getData().getLogState().equals("notyet")) {
            btnDelayTaskdetail.setEnabled(false);
            btnDelayTaskdetail.setBackgroundColor(0xFFBBBBBB);
        }
    }


    private void initShareMan(final TaskDetailGetBean detailGetBean) {
        // Share users get only the status stamp, with the same image for each state as the other
        // roles.
        switch (detailGetBean.getData().getState()) {
            case "normal":
                ivStatus.setVisibility(View.GONE);
                break;
            case "already":
                ivStatus.setVisibility(View.GONE);
                break;
            case "pause":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_suspend);
                break;
            case "stop":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_abort);
                break;
            case "finish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_finish);
                break;
            case "overtimeFinish":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_overtime);
                break;
            case "reject":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_refused);
                break;
            case "prolong":
                ivStatus.setImageResource(R.mipmap.task_pic_stamp_delay);
                ivStatus.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onUpdateSuccess(boolean isPrimaryUpdate) {
        // The non-sticky change event lets open list screens refresh this task. The reload that
        // follows then repaints this screen and posts the sticky list item.
        TaskStateChangeEvent event = new TaskStateChangeEvent();
        event.setTaskId(taskId);
        EventBus.getDefault().post(event);
        detailPersenter.getTaskDetail(taskId);
        // The page scrolls back to the top only when isPrimaryUpdate is false.
        if (!isPrimaryUpdate) {
            sv.scrollTo(0, 0);
        }
    }

    @Override
    public void onUpdateFailed(String str, boolean isPrimaryUpdate) {
        dismissLoading();
        // An empty message closes the loading indicator with no dialog and no reload.
        if (!TextUtils.isEmpty(str)) {
            final AlertDialog dialog = new AlertDialog(this);
            dialog.setTitle("提示");
            // JSON text is read as an ErrorBean and its data field is shown; any other text is
            // shown as is.
            dialog.setContent(GsonUtils.isJson(str) ? GsonUtils.GsonToBean(str, ErrorBean.class).getData() : str);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // Clearing the detail and the type adapter before reloading keeps stale groups
                    // off screen until the fresh data arrives.
                    detailGetBean = null;
                    rvType.setAdapter(null);
                    detailPersenter.getTaskDetail(taskId);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onApproveFailed(String str) {
        dismissLoading();
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(str);
        dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // A failed approval reloads the detail once the user confirms, so a still-pending
                // request opens the approval dialog again.
                detailPersenter.getTaskDetail(taskId);
            }
        });
        dialog.show();
    }

    @Override
    public void onTaskDetailFailed() {
        dismissLoading();
        // A failed load only shows a toast, leaving the screen as it was.
        showToast("啊！ ( >﹏<。)获取任务详情失败了");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    enum Handle {
        /**
         * Selects which dialog text and which state string createDialog and doDelay use.
         */
        DELAY_REFUSE, DELAY_REASON, DELAY_REQUEST, DELAY_DOMAN, PAUSE, STOP, REFUSE, KEEP, NOTICE
    }
}
