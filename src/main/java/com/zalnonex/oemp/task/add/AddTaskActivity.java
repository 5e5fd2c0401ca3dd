/*
 * Runs the new-task form: it gathers title, content, executor, principal, share users, start and
 * end times, priority, repeat rule, reminder, linked project and a task type whose custom fields
 * are built as child views, then hands a TaskInfo to AddTaskPresenter. initView must run before
 * initData, because initData attaches listeners and adapters to the views looked up there. Picker
 * screens report back through onActivityResult, keyed by the CHOOSE_* request codes. Data
 * observers on the executor and principal adapters keep the share list, its add-blocking alert and
 * the task type in step with who is selected. On a successful commit it opens the task detail
 * screen, finishes, and posts two EventBus events.
 */
package com.zalnonex.oemp.task.add;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.bean.event.TaskStateChangeEvent;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.task.add.picktype.TaskPickTypeActivity;
import com.zalnonex.oemp.task.add.view.BooleanField;
import com.zalnonex.oemp.task.add.view.IntField;
import com.zalnonex.oemp.task.add.view.NumberField;
import com.zalnonex.oemp.task.add.view.OptionField;
import com.zalnonex.oemp.task.add.view.PercentField;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.task.project.TaskLinkProjectActivity;
import com.zalnonex.oemp.task.repeat.RepeatActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDateTimePopup;
import com.zalnonex.oemp.view.TaskFieldTextView;
import com.zalnonex.oemp.view.TaskSelectTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddTaskActivity extends BaseActivity implements AddTaskView, View.OnClickListener {
    @BindView(R.id.iv_add_task_principal_add)
    ImageView ivAddTaskPrincipalAdd;
    @BindView(R.id.tv_add_task_principal_add)
    TextView tvAddTaskPrincipalAdd;
    @BindView(R.id.layout_add_task_principal_add)
    RelativeLayout layoutAddTaskPrincipalAdd;
    @BindView(R.id.rv_add_task_principal_people)
    RecyclerView rvAddTaskPrincipalPeople;
    @BindView(R.id.tv_add_task_principal)
    TaskFieldTextView tvAddTaskPrincipal;
    @BindView(R.id.layout_add_task_principal)
    FrameLayout layoutAddTaskPrincipal;
    @BindView(R.id.tv_add_task_remind_title)
    TaskFieldTextView tvAddTaskRemindTitle;
    @BindView(R.id.tv_add_task_remind)
    TaskSelectTextView tvAddTaskRemind;

    Unbinder bind;

    AddTaskPresenter presenter;

    ViewGroup layoutAdd;
    RecyclerView rvOperator;
    /**
     * Executor list; only item 0 is read for the executor id, the task-type lookup and the
     * same-person checks.
     */
    OperatorAdapter operatorAdapter;
    GridView gvShare;
    CarbonCopyAdapter shareAdapter;
    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvPriority;
    TextView tvRepeat;
    TextView tvType;
    /**
     * One popup each for the start and end time; their commit callbacks validate the pick and then
     * set the label and the matching Date field.
     */
    FormPickDateTimePopup startTimePick, endTimePick;
    PickPriorityPopup pickPriorityPopup;
    ViewGroup layoutTaskDetail;
    Button btnCommit;
    EditText etTitle;
    EditText etComment;
    Switch swMilestone;
    ViewGroup layoutMilestone;
    /**
     * Both stay null until the matching picker commits. verifyDate treats a null side as no
     * constraint, so the first pick of either date passes the ordering check.
     */
    Date startDate, endDate;
    /**
     * Principal list; like the executor list, only item 0 supplies the id that is committed and
     * compared.
     */
    OperatorAdapter principalAdapter;
    TextView tvProject;
    /**
     * Request codes passed to startActivityForResult and matched one by one in onActivityResult;
     * each returning screen is told apart only by these values.
     */
    int CHOOSE_OPERATOR = 100;
    int CHOOSE_PRINCIPAL = 300;
    int CHOOSE_SHARE = 500;
    int CHOOSE_TASK_TYPE = 600;
    int CHOOSE_PROJECT = 700;
    int CHOOSE_REPEAT = 800;
    /**
     * Set from RepeatActivity's result. repeatTimes is later given to Integer.parseInt, so when it
     * is non-empty it must hold a plain integer.
     */
    String repeatCycle; // 重复
    String repeatTimes;// 重复次数
    String projectId;// 项目id
    String projectTaskGroupId;// 项目分组id
    String projectName;// 关联项目名称
    /**
     * Parsed with the pattern "yyyy-MM-dd HH:mm:ss" both in the start picker and on commit, so any
     * other format makes the project-start check fail to parse.
     */
    String projectStartDate;// 项目的开始时间
    String projectEndDate;// 项目的结束时间
    /**
     * Its three callbacks do nothing. It is attached to six views in initDataChangeListener and
     * handed to the Int, Number and Option field views.
     */
    TextWatcher watcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddTaskPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Must come first so that the @BindView fields are set before anything below uses them.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light-status-bar flag exists only from API 23; it gives dark status bar icons, and
        // the fullscreen-layout flag lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        setToolbarTitle("新建任务");
        layoutAdd = findViewById(R.id.layout_add_task_operator);
        rvOperator = findViewById(R.id.rv_add_task_operator_people);
        gvShare = findViewById(R.id.gv_add_task_share);
        tvStartDate = findViewById(R.id.tv_add_task_start_date);
        tvEndDate = findViewById(R.id.tv_add_task_end_date);
        tvPriority = findViewById(R.id.tv_add_task_priority);
        tvRepeat = findViewById(R.id.tv_add_task_repeat);
        tvType = findViewById(R.id.tv_add_task_type);
        layoutTaskDetail = findViewById(R.id.layout_add_task_task_detail);
        btnCommit = findViewById(R.id.btn_add_task_commit);
        etTitle = findViewById(R.id.et_add_task_title);
        etComment = findViewById(R.id.et_add_task_content);
        swMilestone = findViewById(R.id.sw_add_task_milestone);
        layoutMilestone = findViewById(R.id.layout_add_task_milestone);
        tvProject = findViewById(R.id.tv_add_task_project);
    }

    @Override
    protected void initData() {
        layoutAdd.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvPriority.setOnClickListener(this);
        tvRepeat.setOnClickListener(this);
        tvType.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvProject.setOnClickListener(this);
        // Only afterTextChanged acts: the milestone row is shown only when a real project name is
        // displayed, so it is hidden for empty text and for the "不关联至项目" label.
        tvProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 关联项目后支持设置里程碑
                layoutMilestone.setVisibility(TextUtils.isEmpty(editable) || "不关联至项目".equals(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Any of these extras may be absent and so null. No end-time extra is read, so
        // projectEndDate stays null until a project is picked.
        projectId = getIntent().getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        projectTaskGroupId = getIntent().getStringExtra("taskGroupId");
        projectStartDate = getIntent().getStringExtra("startTime");
        // A null projectName shows empty text here; the label is replaced further down when the
        // name is empty.
        tvProject.setText(projectName);
        operatorAdapter = new OperatorAdapter(this);
        rvOperator.setLayoutManager(new LinearLayoutManager(this));
        rvOperator.setAdapter(operatorAdapter);
        // Fires whenever the executor adapter is notified. With an executor present, task types
        // are requested for executor 0. With none, the type label and tag are reset, the custom
        // fields are cleared and the share list is emptied. principalAdapter is created later in
        // this method, but that causes no problem because this callback runs only on a later
        // notify.
        operatorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // 执行人数据变化，拉取任务类型
                if (operatorAdapter.getItemCount() > 0) {
                    presenter.getTaskType(operatorAdapter.getItem(0).getUserId());
                } else {
                    tvType.setText("暂无任务类型");
                    tvType.setTag("");
                    layoutTaskDetail.removeAllViews();
                    // 删除共享人
                    List<User> shareUser = new ArrayList<>();
                    shareAdapter.setChoosePeople(shareUser);
                }
                // Chooses the share grid's blocking message: both people set allows adding;
                // otherwise a missing executor is reported before a missing principal.
                if (operatorAdapter.getItemCount() > 0 && principalAdapter.getItemCount() > 0) {
                    shareAdapter.setCanNotAddAlert(false, null);
                } else if (operatorAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择执行人！");
                } else if (principalAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择负责人！");
                }
            }
        });
        // Tapping an executor row asks for confirmation and then empties the whole list; the
        // notify triggers the observer above, which resets the task type.
        operatorAdapter.setOnItemClickListener(new OperatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position) {
                final AlertDialog dialog = new AlertDialog(AddTaskActivity.this);
                dialog.setTitle("提示");
                dialog.setContent("切换执行人，任务类型需重新选择");
                dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        operatorAdapter.setData(new ArrayList<User>());
                        operatorAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });
        principalAdapter = new OperatorAdapter(this);
        rvAddTaskPrincipalPeople.setLayoutManager(new LinearLayoutManager(this));
        rvAddTaskPrincipalPeople.setAdapter(principalAdapter);
        shareAdapter = new CarbonCopyAdapter(this);
        // Starts blocked with the executor-first message, because no executor is selected when the
        // screen opens.
        shareAdapter.setCanNotAddAlert(true, "请先选择执行人！");
        gvShare.setAdapter(shareAdapter);
        // Unlike the executor observer, emptying the principal list resets the type label, tag and
        // share list but leaves the custom field views in place.
        principalAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // 负责人被清空时重置任务类型和共享人
                if (principalAdapter.getItemCount() == 0) {
                    tvType.setText("暂无任务类型");
                    tvType.setTag("");
                    // 删除共享人
                    List<User> shareUser = new ArrayList<>();
                    shareAdapter.setChoosePeople(shareUser);
                }
                if (operatorAdapter.getItemCount() > 0 && principalAdapter.getItemCount() > 0) {
                    shareAdapter.setCanNotAddAlert(false, null);
                } else if (operatorAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择执行人！");
                } else if (principalAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择负责人！");
                }
            }
        });
        // Tapping the principal clears it at once, with no confirmation.
        principalAdapter.setOnItemClickListener(new OperatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position) {
                principalAdapter.setData(new ArrayList<User>());
                principalAdapter.notifyDataSetChanged();
            }
        });
        // Rebuilds the picked parts as a "yyyy-MM-dd HH:mm:ss" string with seconds fixed at ":00"
        // and parses it, so every part must arrive in the digit widths the pattern expects.
        startTimePick = new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String minute) {
                String timeString = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = sdf.parse(timeString);
                    // Checked only when a project start time is known; a ParseException from that
                    // string lands in the catch below, and the pick is then dropped without any
                    // dialog.
                    if (!TextUtils.isEmpty(projectStartDate)) {
                        if (date.before(sdf.parse(projectStartDate))) {
                            showAlertDialog("任务开始时间不得早于项目开始时间");
                            return;
                        }
                    }
                    // Compared against the current endDate, which may still be null; in that case
                    // any start time is accepted.
                    if (verifyDate(date, endDate)) {
                        tvStartDate.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                        startDate = date;
                    } else {
                        showAlertDialog("截止时间不得早于开始时间！");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // The start popup opens preset to 08:30 and the end popup to 17:30.
        startTimePick.setHour(8);
        startTimePick.setMinute(30);
        endTimePick = new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String minute) {
                String timeString = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = sdf.parse(timeString);
                    if (verifyDate(startDate, date)) {
                        tvEndDate.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                        endDate = date;
                    } else {
                        showAlertDialog("截止时间不得早于开始时间！");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        endTimePick.setHour(17);
        endTimePick.setMinute(30);
        pickPriorityPopup = new PickPriorityPopup(this, new PickPriorityPopup.OnPickListener() {
            @Override
            public void onCommit(PriorityItem item) {
                tvPriority.setText(item.getTitle());
                // The priority icon is drawn on the left of the text with 10 px of padding; the
                // default below uses the same three calls.
                tvPriority.setCompoundDrawablesWithIntrinsicBounds(item.getLabel(), 0, 0, 0);
                tvPriority.setCompoundDrawablePadding(10);
            }
        });
        // Default priority "正常", with the matching level-three icon.
        PriorityItem item = new PriorityItem(R.mipmap.task_icon_list_priority_three, "正常");
        tvPriority.setText(item.getTitle());
        tvPriority.setCompoundDrawablesWithIntrinsicBounds(item.getLabel(), 0, 0, 0);
        tvPriority.setCompoundDrawablePadding(10);
        // 默认开始时间为当天09:00
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Single digits are zero-padded, so month 3
        // and day 7 become "03" and "07". Only the label is set; startDate stays null.
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        String monthString = nowMonth < 10 ? "0" + nowMonth : String.valueOf(nowMonth);
        String dayString = nowDay < 10 ? "0" + nowDay : String.valueOf(nowDay);
        String dateString = nowYear + "-" + monthString + "-" + dayString + " 09:00";
        tvStartDate.setText(dateString);
        tvRepeat.setText("永不");
        tvType.setText("暂无任务类型");
        tvType.setTag("");
        tvAddTaskRemind.setText("不提醒");
        if (TextUtils.isEmpty(projectName)) {
            tvProject.setText("不关联至项目");
        }
        // 默认添加自己为负责人
        ArrayList<User> list = new ArrayList<>();
        User user = new User();
        // The current user's identity comes from the "personal" SPUtils store, read key by key
        // into a new User.
        user.setUserId(SPUtils.getInstance("personal").getString("userId"));
        user.setTitle(SPUtils.getInstance("personal").getString("title"));
        user.setName(SPUtils.getInstance("personal").getString("name"));
        user.setAvatar(SPUtils.getInstance("personal").getString("avatar"));
        user.setAvatarUrl(SPUtils.getInstance("personal").getString("avatarUrl"));
        list.add(user);
        principalAdapter.setData(list);
        // This notify runs the principal observer. The executor list is still empty there, so the
        // share grid keeps the executor-first message.
        principalAdapter.notifyDataSetChanged();
        initDataChangeListener();
    }

    /**
     * The hardware back key and the toolbar arrow both lead to the same discard confirmation.
     */
    @Override
    public void onBackPressed() {
        showCloseConfirm();
    }

    @Override
    public void setToolbarTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        ImageView back = findViewById(R.id.iv_toolbar_back);
        tvTitle.setText(title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseConfirm();
            }
        });
    }

    /**
     * Leaves only through the dialog's positive button; dismissing the dialog keeps the form open.
     */
    private void showCloseConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确认");
        dialog.setContent("确定要放弃新建任务吗？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 时间校验
     */
    private boolean verifyDate(Date start, Date end) {
        if (start == null || end == null) {
            return true;
        } else {
            // 开始时间在截止时间的前面，合理
            return end.after(start);
        }
    }

    /**
     * An information dialog only: no positive listener is set, so showing it changes no state.
     */
    private void showAlertDialog(String message) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(message);
        dialog.show();
    }

    /**
     * 页面数据变更监听
     */
    private void initDataChangeListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tvType.addTextChangedListener(watcher);
        tvPriority.addTextChangedListener(watcher);
        tvStartDate.addTextChangedListener(watcher);
        tvEndDate.addTextChangedListener(watcher);
        etTitle.addTextChangedListener(watcher);
        etComment.addTextChangedListener(watcher);
    }

    /**
     * 动态加载字段信息
     *
     * @param layout 显示字段的容器
     * @param type   字段详情与值，这里需要把它解析成布局添加到容器中
     */
    private void setDynamicLayout(ViewGroup layout, TaskType type) {
        layout.removeAllViews();
        if (type.getIndexs() == null) {
            return;
        }
        for (TaskField index : type.getIndexs()) {
            // 创建view
            if ("Int".equals(index.getDataType().getCode())) {
                // Int, Number and Option fields get the shared watcher; Boolean and Percent fields
                // are built without it.
                IntField field = new IntField(this, watcher);
                field.setField(index);
                layout.addView(field);
            } else if ("Number".equals(index.getDataType().getCode())) {
                NumberField field = new NumberField(this, watcher);
                field.setField(index);
                layout.addView(field);
            } else if ("Option".equals(index.getDataType().getCode())) {
                OptionField field = new OptionField(this, watcher);
                field.setField(index);
                layout.addView(field);
            } else if ("Boolean".equals(index.getDataType().getCode())) {
                BooleanField field = new BooleanField(this);
                field.setField(index);
                layout.addView(field);
            } else if ("Percent".equals(index.getDataType().getCode())) {
                PercentField field = new PercentField(this);
                field.setField(index);
                layout.addView(field);
            }
        }
    }

    /**
     * 生成提交的任务信息
     */
    private TaskInfo generateCommitInfo() {
        TaskInfo commitInfo = new TaskInfo();
        commitInfo.setTitle(etTitle.getText().toString());
        commitInfo.setComment(etComment.getText().toString());
        commitInfo.setRequestUser(SPUtils.getInstance("personal").getString("userId"));
        commitInfo.setExecuteUser(operatorAdapter.getItemCount() > 0 ? operatorAdapter.getItem(0).getUserId() : null);
        commitInfo.setTypeName(tvType.getText().toString());
        commitInfo.setTaskTypeId((String) tvType.getTag());
        commitInfo.setStartTime(tvStartDate.getText().toString());
        commitInfo.setEndTime(tvEndDate.getText().toString());
        commitInfo.setLeavl(tvPriority.getText().toString());
        commitInfo.setProjectId(projectId);
        commitInfo.setProjectTaskGroupId(projectTaskGroupId);
        commitInfo.setMilestone(swMilestone.isChecked());
        commitInfo.setPrincipals(principalAdapter.getItemCount() > 0 ? principalAdapter.getItem(0).getUserId() : null);
        commitInfo.setExpireWarnTime(expireWarnTime);
        // 设置重复的选中时间
        TaskInfo.Repetitive repeat = new TaskInfo.Repetitive();
        // Any cycle text that contains "工作日" is reduced to just that word; other cycles pass
        // through unchanged.
        if (!TextUtils.isEmpty(repeatCycle) && repeatCycle.contains("工作日")) {
            repeat.setText("工作日");
        } else {
            repeat.setText(repeatCycle);
        }
        // When repeatTimes is empty, the count is 0 and the text is forced to "永不", whatever cycle
        // was stored.
        if (!TextUtils.isEmpty(repeatTimes)) {
            repeat.setTimes(Integer.parseInt(repeatTimes));
            commitInfo.setRepetitive(repeat);
        } else {
            repeat.setTimes(0);
            repeat.setText("永不");
            commitInfo.setRepetitive(repeat);
        }
        // 设置共享人
        List<String> shareUserIds = new ArrayList<>();
        for (User user : shareAdapter.getAllPeople()) {
            shareUserIds.add(user.getUserId());
        }
        commitInfo.setShareUser(shareUserIds);
        // 设置自定义类型字段
        List<TaskField> fieldList = new ArrayList<>();
        // One entry per child view, in display order, each taken from the view's tag.
        for (int i = 0; i < layoutTaskDetail.getChildCount(); i++) {
            fieldList.add((TaskField) layoutTaskDetail.getChildAt(i).getTag());
        }
        commitInfo.setTypeDetail(fieldList);
        return commitInfo;
    }

    /**
     * 校验任务信息是否可以提交
     *
     * @return true：可以提交，false：不能提交
     */
    private boolean verifyCommitInfo(TaskInfo taskInfo) {
        if (TextUtils.isEmpty(taskInfo.getTitle())) {
            return false;
        } else if (TextUtils.isEmpty(taskInfo.getComment())) {
            return false;
        } else if (TextUtils.isEmpty(taskInfo.getExecuteUser())) {
            return false;
        } else if (TextUtils.isEmpty(taskInfo.getEndTime())) {
            return false;
        } else if (TextUtils.isEmpty(taskInfo.getLeavl())) {
            return false;
        } else if (taskInfo.getPrincipals() == null) {
            return false;
        } else {
            if (taskInfo.getTypeDetail() == null) {
                return false;
            }
            // 校验自定义类型
            for (TaskField field : taskInfo.getTypeDetail()) {
                if (field.getDataDetail() == null) {
                    return false;
                }
                if (isWriteable(field.getCreateLimits().getCreater())) {
                    if (field.getDataDetail().getVal() == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 生成暂停提交提示语
     *
     * @param taskInfo 要提交的信息
     */
    private String generateStopCommitHint(TaskInfo taskInfo) {
        List<String> messageList = new ArrayList<>();
        if (TextUtils.isEmpty(taskInfo.getTitle())) {
            messageList.add("任务标题");
        }
        if (TextUtils.isEmpty(taskInfo.getComment())) {
            messageList.add("任务内容");
        }
        if (TextUtils.isEmpty(taskInfo.getExecuteUser())) {
            messageList.add("执行人");
        }
        if (taskInfo.getTypeDetail() != null) {
            // 校验自定义类型
            for (TaskField field : taskInfo.getTypeDetail()) {
                if (field.getDataDetail() == null) {
                    continue;
                }
                if (isWriteable(field.getCreateLimits().getCreater())) {
                    if (field.getDataDetail().getVal() == null) {
                        // 有提示语时用提示语，否则用字段名
                        String hint = field.getHintDetail();
                        if (TextUtils.isEmpty(hint)) {
                            // The field's hint is preferred and its name is used only when the
                            // hint is empty.
                            messageList.add(field.getName());
                        } else {
                            messageList.add(field.getHintDetail());
                        }
                    }
                }
            }
        }
        // 校验其他信息
        if (TextUtils.isEmpty(taskInfo.getPrincipals())) {
            messageList.add("负责人");
        }
        if (TextUtils.isEmpty(taskInfo.getEndTime())) {
            messageList.add("截止时间");
        }
        if (TextUtils.isEmpty(taskInfo.getLeavl())) {
            messageList.add("优先级");
        }
        // 拼成需要的提示语, 要的效果：请填写2、4、5。或请填写1。
        StringBuilder builder = new StringBuilder();
        builder.append("请填写");
        // 除最后一项外，每项后面加顿号
        for (int i = 0; i < messageList.size(); i++) {
            builder.append(messageList.get(i));
            if (i < messageList.size() - 1) {
                builder.append("、");
            }
        }
        builder.append("。");
        return builder.toString();
    }

    /**
     * 判断是否可写
     */
    private boolean isWriteable(List<String> data) {
        if (data == null) {
            return false;
        }
        return data.size() == 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            // The project-start check is wrapped in try/catch. If projectStartDate is null or
            // unparsable, or startDate is still null, the exception is caught, the check is
            // skipped and the commit goes on.
            case R.id.btn_add_task_commit:
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date projectStart = sdf.parse(projectStartDate);
                    if (startDate.before(projectStart)) {
                        showAlertDialog("任务开始时间不得早于项目开始时间");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 提交
                TaskInfo info = generateCommitInfo();
                if (verifyCommitInfo(info)) {
                    presenter.commit(info);
                } else {
                    showAlertDialog(generateStopCommitHint(info));
                }
                break;
            case R.id.layout_add_task_operator:
                startActivityForResult(new Intent(this, ChoosePeopleActivity.class), CHOOSE_OPERATOR);
                break;
            case R.id.tv_add_task_start_date:
                startTimePick.showPopupWindow();
                break;
            case R.id.tv_add_task_end_date:
                endTimePick.showPopupWindow();
                break;
            case R.id.tv_add_task_priority:
                pickPriorityPopup.showPopupWindow();
                break;
            case R.id.tv_add_task_project: {
                // Passes the current project selection so the picker can show it; the result comes
                // back under CHOOSE_PROJECT.
                Intent intent = new Intent(AddTaskActivity.this, TaskLinkProjectActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("taskGroupId", projectTaskGroupId);
                startActivityForResult(intent, CHOOSE_PROJECT);
            }
            break;
            case R.id.tv_add_task_repeat:
                //选中了截止时间才可以选择重复
                if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                    showAlertDialog("请先选择截止时间!");
                    return;
                }
                Intent intent = new Intent(AddTaskActivity.this, RepeatActivity.class);
                intent.putExtra("num", repeatTimes);
                intent.putExtra("cycle", repeatCycle);
                intent.putExtra("startTime", tvStartDate.getText().toString());
                intent.putExtra("endTime", tvEndDate.getText().toString());
                startActivityForResult(intent, CHOOSE_REPEAT);
                break;
            case R.id.tv_add_task_type:
                // Task types are fetched per executor, so the list is empty until an executor
                // exists. The presenter's current list is passed as JSON together with the
                // selected label.
                if (operatorAdapter.getItemCount() <= 0) {
                    showAlertDialog("请先选择执行人！");
                    return;
                }
                Intent choose = new Intent(this, TaskPickTypeActivity.class);
                choose.putExtra("type", GsonUtils.GsonToString(presenter.getTaskTypeList()));
                choose.putExtra("choose", tvType.getText().toString());
                startActivityForResult(choose, CHOOSE_TASK_TYPE);
                break;
        }
    }

    /**
     * 重置重复
     */
    private void clearRepeat() {
        tvRepeat.setText("");
        repeatCycle = "";
        repeatTimes = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK is ignored. Each request code below is checked with its
        // own if, and only one can match.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_OPERATOR) {
            // 选择执行人完成
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            if (people != null && people.size() > 0) {
                User changeUser = people.get(0);
                operatorAdapter.setData(people);
                operatorAdapter.notifyDataSetChanged();
                // If the new executor is the current principal, the principal is cleared and the
                // presenter is asked for the executor's upper grade; showUpperGrade then fills the
                // principal.
                if (principalAdapter.getItemCount() > 0 && principalAdapter.getItem(0).getUserId() != null && principalAdapter.getItem(0).getUserId().equals(changeUser.getUserId())) {
                    principalAdapter.setData(new ArrayList<User>());
                    principalAdapter.notifyDataSetChanged();
                    presenter.getUpperGrade(changeUser.getUserId());
                }
                // 执行人数据变化，共享人里面要删除执行人
                List<User> oldDate = shareAdapter.getAllPeople();
                if (oldDate.contains(changeUser)) {
                    oldDate.remove(changeUser);
                    shareAdapter.setChoosePeople(oldDate);
                }
                // Recomputes the share alert here even though the executor observer has already
                // run on the notify above.
                if (operatorAdapter.getItemCount() > 0 && principalAdapter.getItemCount() > 0) {
                    shareAdapter.setCanNotAddAlert(false, null);
                } else if (operatorAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择执行人！");
                } else if (principalAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择负责人！");
                }
            }
        }
        if (requestCode == CHOOSE_PRINCIPAL) {
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            if (people != null && people.size() > 0) {
                // A principal who is the current executor is refused with a toast, and the
                // principal list is left unchanged.
                if (operatorAdapter.getItemCount() > 0 && operatorAdapter.getItem(0).getUserId().equals(people.get(0).getUserId())) {
                    showToast("执行人与负责人不能为同一个人");
                    return;
                }
                principalAdapter.setData(people);
                principalAdapter.notifyDataSetChanged();
                // 负责人数据有变化，共享人里面要删除负责人
                List<User> oldDate = shareAdapter.getAllPeople();
                if (oldDate.contains(people.get(0))) {
                    oldDate.remove(people.get(0));
                    shareAdapter.setChoosePeople(oldDate);
                }
                if (operatorAdapter.getItemCount() > 0 && principalAdapter.getItemCount() > 0) {
                    shareAdapter.setCanNotAddAlert(false, null);
                } else if (operatorAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择执行人！");
                } else if (principalAdapter.getItemCount() == 0) {
                    shareAdapter.setCanNotAddAlert(true, "请先选择负责人！");
                }
            }
        }
        if (requestCode == CHOOSE_SHARE) {
            ArrayList<User> people = (ArrayList<User>) data.getSerializableExtra("people");
            if (people != null && people.size() > 0) {
                // 校验，共享人不能是负责人和执行人
                if (shareContainOperatorOrCreator(people)) {
                    showAlertDialog("共享人员不能是负责人和执行人");
                }
                if (operatorAdapter.getItemCount() > 0) {
                    people.remove(operatorAdapter.getItem(0));
                }
                if (principalAdapter.getItemCount() > 0) {
                    people.remove(principalAdapter.getItem(0));
                }
                shareAdapter.setChoosePeople(people);
                shareAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == CHOOSE_TASK_TYPE) {
            // The chosen type arrives as JSON. Its fields rebuild the detail container, its
            // comment becomes the label and its id becomes the tag that generateCommitInfo sends.
            TaskType type = GsonUtils.GsonToBean(data.getStringExtra("type"), TaskType.class);
            setDynamicLayout(layoutTaskDetail, type);
            tvType.setText(type.getComment());
            tvType.setTag(type.getId());
        }
        if (requestCode == CHOOSE_PROJECT) {
            projectName = data.getStringExtra("projectName");
            // An id of "all" means "no project": the id becomes "" and the label switches to
            // "不关联至项目", which also hides the milestone row through the tvProject watcher.
            if ("all".equals(data.getStringExtra("projectId"))) {
                projectId = "";
                projectName = "不关联至项目";
            } else {
                projectId = data.getStringExtra("projectId");
            }
            // The project dates are taken even for "all"; null extras clear the earlier
            // project-start limit.
            projectStartDate = data.getStringExtra("startTime");
            projectEndDate = data.getStringExtra("endTime");
            tvProject.setText(projectName);
        }
        if (requestCode == CHOOSE_REPEAT) {
            //循环周期
            repeatCycle = data.getStringExtra("cycle");
            //重复次数
            repeatTimes = data.getStringExtra("times");
            // Both values are stored before this check, so an empty cycle leaves the label as it
            // was while the fields change.
            if (TextUtils.isEmpty(repeatCycle)) {
                return;
            }
            String times;
            // For example, a cycle C with times "3" shows "C,重复3次", and times "0" shows "C,永不重复".
            int numTimes = Integer.parseInt(repeatTimes);
            if (numTimes == 0) {
                times = repeatCycle + "," + "永不重复";
            } else {
                times = repeatCycle + "," + "重复" + numTimes + "次";
            }
            tvRepeat.setText(times);
        }
    }

    /**
     * 校验共享人中是否包含负责人和执行人
     */
    private boolean shareContainOperatorOrCreator(List<User> people) {
        for (User user : people) {
            if (user.getUserId().equals(principalAdapter.getItem(0).getUserId())) {
                // 共享人包含了负责人
                return true;
            } else if (user.getUserId().equals(operatorAdapter.getItem(0).getUserId())) {
                // 共享人包含了执行人
                return true;
            }
        }
        return false;
    }

    @Override
    public void commitSuccess(String taskId) {
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        startActivity(intent);
        finish();
        EventBus.getDefault().post(new RefreshProjectTaskGroupListEvent());
        TaskStateChangeEvent event = new TaskStateChangeEvent();
        event.setTaskId(taskId);
        event.setTaskGroupId(projectTaskGroupId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showUpperGrade(UpperGradeBean.DataBean data) {
        ArrayList<User> user = new ArrayList<>();
        User pM = new User();
        pM.setUserId(data.get_id());
        pM.setTitle(data.getTitle());
        pM.setName(data.getName());
        pM.setAvatar(data.getAvatar());
        pM.setAvatarUrl(data.getAvatarUrl());
        user.add(pM);
        // 负责人与执行人不能相同
        if (operatorAdapter.getItemCount() > 0 && operatorAdapter.getItem(0).getUserId().equals(pM.getUserId())) {
            return;
        } else {
            principalAdapter.setData(user);
            principalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }


    /**
     * Reached through the binder's debounced click listeners on the principal-add row and the
     * reminder field.
     */
    @OnClick({R.id.layout_add_task_principal_add, R.id.tv_add_task_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_add_task_principal_add:
                startActivityForResult(new Intent(this, ChoosePeopleActivity.class), CHOOSE_PRINCIPAL);
                break;
            case R.id.tv_add_task_remind:
                // The keyboard is hidden first so that it does not cover the reminder popup.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new TaskRemindTImePopup(this, "选择提醒时间", new TaskRemindTImePopup.OnPickListener() {
                    @Override
                    public void onCommit(String time) {
                        tvAddTaskRemind.setText(time);
                        // "不提醒" clears expireWarnTime and returns before a reminder is built.
                        if ("不提醒".equals(time)) {
                            expireWarnTime = null;
                            return;
                        }
                        // Maps in two steps, from label to index and then from index to value and
                        // unit; for example "提前1小时" gives index 4, then value 1 and unit "hour". A
                        // label outside the list keeps index -1 and ends as value 0 with unit "",
                        // yet an ExpireWarnTime is still built with that label.
                        int where = -1;
                        int value = 5;
                        String unit = "";
                        switch (time) {
                            case "提前5分钟":
                                where = 0;
                                break;
                            case "提前15分钟":
                                where = 1;
                                break;
                            case "提前20分钟":
                                where = 2;
                                break;
                            case "提前30分钟":
                                where = 3;
                                break;
                            case "提前1小时":
                                where = 4;
                                break;
                            case "提前2小时":
                                where = 5;
                                break;
                            case "提前1天":
                                where = 6;
                                break;
                            case "提前2天":
                                where = 7;
                                break;
                            default:
                                break;
                        }
                        switch (where) {
                            case 0:
                                value = 5;
                                unit = "minute";
                                break;
                            case 1:
                                value = 15;
                                unit = "minute";
                                break;
                            case 2:
                                value = 20;
                                unit = "minute";
                                break;
                            case 3:
                                value = 30;
                                unit = "minute";
                                break;
                            case 4:
                                value = 1;
                                unit = "hour";
                                break;
                            case 5:
                                value = 2;
                                unit = "hour";
                                break;
                            case 6:
                                value = 1;
                                unit = "day";
                                break;
                            case 7:
                                value = 2;
                                unit = "day";
                                break;
                            default:
                                value = 0;
                                break;
                        }
                        expireWarnTime = new ExpireWarnTime();
                        expireWarnTime.setLabel(time);
                        expireWarnTime.setUnit(unit);
                        expireWarnTime.setValue(value);
                    }
                }).showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Null until a reminder is picked and set back to null by "不提醒"; generateCommitInfo sends
     * whatever it holds.
     */
    ExpireWarnTime expireWarnTime;
}
