/*
 * Shows one project's detail screen: its header card, a ring chart for completion, sub-project
 * counts, task groups that expand into task lists, and a toolbar menu of project actions. Work is
 * split between this activity and ProjectDetailPresenter: the activity asks the presenter for
 * data, and the presenter calls back into the show… and …Success methods of ProjectDetailView,
 * which fill the views. The projectId read from the launching Intent is shared by every request. A
 * scroll listener keeps two floating headers in sync with the real ones: the done/not-done switch
 * and the title of the task group currently at the top. EventBus events from other screens trigger
 * reloads while the activity is started.
 */
package com.zalnonex.oemp.project.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.ProjectStateUpdateEvent;
import com.zalnonex.oemp.bean.event.RefreshProjectListEvent;
import com.zalnonex.oemp.bean.event.RefreshProjectTaskGroupListEvent;
import com.zalnonex.oemp.bean.event.TaskStateChangeEvent;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.detail.info.ProjectInfoActivity;
import com.zalnonex.oemp.project.detail.record.ProjectOperateRecordActivity;
import com.zalnonex.oemp.project.detail.sub.SubProjectActivity;
import com.zalnonex.oemp.project.overview.cost.ProjectCostOverviewActivity;
import com.zalnonex.oemp.project.overview.task.ProjectTaskOverviewActivity;
import com.zalnonex.oemp.project.taskfilter.ProjectTaskFilterActivity;
import com.zalnonex.oemp.task.add.AddTaskActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.ringprogress.Ring;
import com.zalnonex.oemp.view.ringprogress.RingProgress;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the presenter's view callback and the single click handler for the toolbar,
 * title, sub-project and add-task views; onClick tells them apart by view id.
 */
public class ProjectDetailActivity extends BaseActivity implements ProjectDetailView, View.OnClickListener {

    // ---------- 工具类
    RequestOptions options;
    /**
     * Filled item by item in showMoreOperate once the presenter returns the allowed operations,
     * and shown from the toolbar's more button.
     */
    MoreOperatePopup moreOperatePopup;
    /**
     * Created in initPresenter and returned by getPresenter so BaseActivity can reach it; every
     * data load in this screen goes through it.
     */
    ProjectDetailPresenter presenter;

    // ---------- Data -------------
    String projectId;
    /**
     * Copied from the detail response in showDetailInfo and passed as a start time to the
     * add-project and add-task screens; it stays null until the first detail response arrives.
     */
    String projectStartTime;
    String projectEndTime;
    /**
     * Stored from the detail response together with parentProjectEndDate; nothing else in this
     * class reads them.
     */
    String parentProjectStartDate;
    String parentProjectEndDate;
    /**
     * Name of the group picked last in either SetGroupDialog. It is handed back into the next
     * dialog of both kinds, so the add-task and move-task dialogs share it.
     */
    String lastSelectedTaskGroup;
    /**
     * isPrincipal, childCount and state keep their defaults (false, 0, null) until showDetailInfo
     * runs. A tap on the sub-project row before that therefore takes the plain "no sub-projects"
     * alert branch.
     */
    boolean isPrincipal;
    /**
     * Holds the count of sub-projects related to the current user (getChildrenCountAboutMe), not
     * the total count shown in tvSubProjectCount. Only this count decides what the sub-project row
     * does.
     */
    int childCount;
    /**
     * Project state text from the server; the literal "进行中" (in progress) unlocks adding
     * sub-projects and moving tasks between groups.
     */
    String state;
    /**
     * Id of the task group to reopen whenever showTaskGroupList rebuilds the list. It is cleared
     * to "" on collapse and set when a group is expanded, when a task is moved into a group, or
     * when a task's state changes. Only one id is kept, so after a rebuild at most one group comes
     * back expanded.
     */
    String expandTaskGroupId;

    // ---------- Toolbar -------------
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    ImageView ivToolbarSearch;
    ImageView ivToolbarMore;

    @Override
    protected void initPresenter() {
        presenter = new ProjectDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped are not delivered; the refresh handlers below only run while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected void initView() {
        // Lets the content draw under a transparent status bar. getLocationOnScreen values used in
        // the scroll listener are therefore measured from the very top of the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivToolbarSearch = findViewById(R.id.iv_toolbar_search);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        pvProgress = findViewById(R.id.pv_project_detail_card_progress);
        tvProgress = findViewById(R.id.tv_project_detail_card_progress);
        tvProgressStatus = findViewById(R.id.tv_project_detail_card_progress_status);
        layoutFloatCurrent = findViewById(R.id.layout_project_detail_float_current);
        layoutFloatTask = findViewById(R.id.layout_project_detail_float_task);
        svScrollView = findViewById(R.id.sv_project_detail_scroll_view);
        layoutCurrent = findViewById(R.id.layout_project_detail_current_project_task);
        swCurrent = findViewById(R.id.sw_project_detail_current_switch);
        swFloatCurrent = findViewById(R.id.sw_project_detail_float_current_switch);
        layoutTaskList = findViewById(R.id.layout_project_detail_task_list);
        tvFloatTaskGroupTitle = findViewById(R.id.tv_project_detail_float_task_title_name);
        tvFloatTaskGroupCount = findViewById(R.id.tv_project_detail_float_task_title_count);
        ivFloatTaskGroupArrow = findViewById(R.id.iv_project_detail_float_task_arrow);
        ivAddTask = findViewById(R.id.iv_project_detail_add_task);
        layoutSub = findViewById(R.id.layout_project_detail_sub);
        tvProjectTitle = findViewById(R.id.tv_project_detail_title);
        tvProjectDir = findViewById(R.id.tv_project_detail_card_title_title);
        tvProjectDate = findViewById(R.id.tv_project_detail_card_date_title);
        tvProjectPeople = findViewById(R.id.tv_project_detail_card_people_title);
        ivProjectPeople = findViewById(R.id.iv_project_detail_card_people_icon);
        ivProjectPriority = findViewById(R.id.iv_project_detail_title_icon);
        tvSubProjectCount = findViewById(R.id.tv_project_detail_sub_count);
        tvSubProjectAboutMeCount = findViewById(R.id.tv_project_detail_sub_link_me_count);
        tvCompleteState = findViewById(R.id.tv_project_detail_complete_state);
        tvFloatCompleteState = findViewById(R.id.tv_project_detail_float_complete_state);
        layoutProgress = findViewById(R.id.layout_project_detail_card_progress);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        ivAddTask.setOnClickListener(this);
        layoutSub.setOnClickListener(this);
        tvProjectTitle.setOnClickListener(this);
        tvToolbarTitle.setOnClickListener(this);
        // Read before initToolbarMore and getDetailInfo below, because both send this id to the
        // presenter.
        projectId = getIntent().getStringExtra("projectId");
        initScrollView();
        initToolbarMore();
        // Draws an empty ring with -1. showProgress only makes the ring and its label visible for
        // values of 0 or more, so they keep the layout's visibility until real data arrives.
        showProgress(-1);
        // Built before getDetailInfo is called, because showDetailInfo passes these options to
        // Glide when it loads the principal's avatar.
        options = new RequestOptions()
                .placeholder(R.mipmap.con_pic_head_placeholder)
                .error(R.mipmap.con_pic_head_placeholder);
        presenter.getDetailInfo(projectId);
    }

    private void initToolbarMore() {
        moreOperatePopup = new MoreOperatePopup(this);
        // Asks for the operations this project allows; the popup gets its items only later, in
        // showMoreOperate.
        presenter.getMoreOperateList(projectId);
    }

    private void initScrollView() {
        svScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 吸顶布局范围
                int bound = DisplayUtils.dip2px(getContext(), 73);

                // 检测链接关系控件位置
                int[] location = new int[2];
                // bound is 73dp in pixels, the height of the pinned top area. Once the switch
                // row's screen y reaches bound or less, it has scrolled under that area, so the
                // floating copy is shown in its place.
                layoutCurrent.getLocationOnScreen(location);
                if (location[1] <= bound) {
                    // 当前项目任务切换开关进入显示范围，显示浮动切换开关布局
                    layoutFloatCurrent.setVisibility(View.VISIBLE);
                } else {
                    // 当前项目任务切换开关离开显示范围，隐藏浮动切换开关布局
                    layoutFloatCurrent.setVisibility(View.GONE);
                }

                // 检测分组任务标题位置
                RelativeLayout layout = null;
                RelativeLayout lastTitle = null;
                int index = -1;
                // Each child of layoutTaskList is an inflated group item, a LinearLayout whose
                // first child is the title RelativeLayout; the casts depend on that structure. The
                // loop does not stop early, so the last group whose title has crossed its
                // threshold wins, which is the lowest title that has reached the pinned area.
                for (int i = 0; i < layoutTaskList.getChildCount(); i++) {
                    RelativeLayout titleLayout = (RelativeLayout) ((LinearLayout) layoutTaskList.getChildAt(i)).getChildAt(0);
                    int[] loc = new int[2];
                    titleLayout.getLocationOnScreen(loc);
                    // The first group only has to pass below the floating switch row. Later groups
                    // must also clear the floating group title, so they win only after pushing
                    // into the space that floating title takes up.
                    int top = i == 0 ? layoutFloatCurrent.getHeight() : layoutFloatCurrent.getHeight() + layoutFloatTask.getHeight();
                    if (loc[1] <= bound + top) {
                        // Keeps the title above the winning one, so the floating header can keep
                        // showing the previous group while the new title slides up into it.
                        lastTitle = i == 0 ? null : (RelativeLayout) ((LinearLayout) layoutTaskList.getChildAt(i - 1)).getChildAt(0);
                        layout = titleLayout;
                        index = i;
                    }
                }
                if (layout != null) {
                    // 执行显示或更新显示逻辑

                    // 获取分组任务标题位置信息
                    int[] loc = new int[2];
                    layout.getLocationOnScreen(loc);

                    // The floating title's top margin creates a push-up effect. Example with bound
                    // 219, floating switch row 120 and floating title 100: a later group's title
                    // at y 400 lies between 339 and 439, so the margin becomes 400 − 439 = −39 and
                    // the floating header still shows the previous group, shifted 39px up. At y
                    // 339 or less the margin is 0 and the new group's texts and arrow are copied.
                    // Index 0 always uses margin 0 and its own title.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutFloatTask.getLayoutParams();
                    if (index == 0) {
                        // 第一个分组位于浮动任务标题位置，显示顶部紧靠布局
                        lp.topMargin = 0;
                        TextView tv = layout.findViewById(R.id.tv_project_detail_task_title_name);
                        TextView tvCount = layout.findViewById(R.id.tv_project_detail_task_title_count);
                        ImageView iv = layout.findViewById(R.id.iv_project_detail_task_arrow);
                        tvFloatTaskGroupTitle.setText(tv.getText());
                        tvFloatTaskGroupCount.setText(tvCount.getText());
                        ivFloatTaskGroupArrow.setImageDrawable(iv.getDrawable());
                    } else if (loc[1] > layoutFloatCurrent.getHeight() + bound && loc[1] <= layoutFloatCurrent.getHeight() + bound + layoutFloatTask.getHeight()) {
                        // 分组任务标题进入浮动任务标题底部占位区域
                        lp.topMargin = loc[1] - (bound + layoutFloatCurrent.getHeight() + layoutFloatTask.getHeight());
                        // 设置显示上一个分组标题
                        TextView tv = lastTitle.findViewById(R.id.tv_project_detail_task_title_name);
                        TextView tvCount = lastTitle.findViewById(R.id.tv_project_detail_task_title_count);
                        ImageView iv = lastTitle.findViewById(R.id.iv_project_detail_task_arrow);
                        tvFloatTaskGroupTitle.setText(tv.getText());
                        tvFloatTaskGroupCount.setText(tvCount.getText());
                        ivFloatTaskGroupArrow.setImageDrawable(iv.getDrawable());
                    } else {
                        // 监测到的分组标题进入浮动任务标题悬浮区域
                        lp.topMargin = 0;
                        // 设置显示监测到的分组标题
                        TextView tv = layout.findViewById(R.id.tv_project_detail_task_title_name);
                        TextView tvCount = layout.findViewById(R.id.tv_project_detail_task_title_count);
                        ImageView iv = layout.findViewById(R.id.iv_project_detail_task_arrow);
                        tvFloatTaskGroupTitle.setText(tv.getText());
                        tvFloatTaskGroupCount.setText(tvCount.getText());
                        ivFloatTaskGroupArrow.setImageDrawable(iv.getDrawable());
                    }
                    // The changed margin only takes effect once the params are set again.
                    layoutFloatTask.setLayoutParams(lp);
                    layoutFloatTask.setVisibility(View.VISIBLE);
                } else {
                    // 未监测到分组标题，隐藏浮动分组标题
                    layoutFloatTask.setVisibility(View.GONE);
                }
            }
        });

        // One listener serves both the switch in the page and its floating copy. It acts only when
        // a switch settles fully LEFT (filter "finish", shown as 已完成 in green) or RIGHT (filter
        // "backlog", 未完成 in blue). Each settled change also reloads the task group list with that
        // filter.
        JellyToggleButton.OnStateChangeListener stateChangeListener = new JellyToggleButton.OnStateChangeListener() {
            @Override
            public void onStateChange(float process, State state, JellyToggleButton jtb) {
                if (state == State.LEFT || state == State.RIGHT) {
                    // The flag flips on every settled LEFT or RIGHT event, whichever switch sends
                    // it, so only the first, third, fifth… events are handled. That pairing holds
                    // only while each handled change is followed by exactly one settled event from
                    // the mirrored switch.
                    if (!isNotUserChangeSwitch) {
                        if (jtb == swCurrent) {
                            // Mirrors the new position onto the other switch, so the floating and
                            // in-page switches always show the same filter.
                            swFloatCurrent.setChecked(swCurrent.isChecked());
                        } else {
                            swCurrent.setChecked(swFloatCurrent.isChecked());
                        }
                        if (state == State.LEFT) {
                            tvCompleteState.setText("已完成");
                            tvCompleteState.setTextColor(Color.parseColor("#24B266"));
                            tvFloatCompleteState.setText("已完成");
                            tvFloatCompleteState.setTextColor(Color.parseColor("#24B266"));
                            presenter.getTaskGroupList(projectId, "finish");
                        }
                        if (state == State.RIGHT) {
                            tvCompleteState.setText("未完成");
                            tvCompleteState.setTextColor(Color.parseColor("#70A0FF"));
                            tvFloatCompleteState.setText("未完成");
                            tvFloatCompleteState.setTextColor(Color.parseColor("#70A0FF"));
                            presenter.getTaskGroupList(projectId, "backlog");
                        }
                    }
                    // Flipped after handling, so the event from the mirrored switch that follows
                    // is skipped and the flag returns to false for the next user change.
                    isNotUserChangeSwitch = !isNotUserChangeSwitch;
                }
            }
        };
        swCurrent.setOnStateChangeListener(stateChangeListener);
        swFloatCurrent.setOnStateChangeListener(stateChangeListener);
    }

    /**
     * 标志变量
     * 解决OnStateChangeListener监听会对两个开关控件都触发一次
     */
    boolean isNotUserChangeSwitch = false;

    @Override
    public void onClick(View view) {
        // Routes clicks from all views that set this activity as their listener in initData; other
        // ids fall through to default.
        switch (view.getId()) {
            case R.id.iv_toolbar_back: {
                finish();
                break;
            }
            case R.id.iv_toolbar_search: {
                Intent intent = new Intent(this, ProjectTaskFilterActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            }
            case R.id.tv_project_detail_title: // 项目标题
            case R.id.tv_toolbar_title: {
                goProjectInfo();
                break;
            }
            case R.id.iv_toolbar_more: {
                moreOperatePopup.showPopupWindow();
                break;
            }
            // The sub-project row opens the sub-project list when the user can see at least one
            // sub-project. With none visible, only the principal of an in-progress project is
            // offered a dialog to add one. Everyone else gets a plain alert, and a negative count
            // matches no branch at all.
            case R.id.layout_project_detail_sub: {
                // 跳转子项目列表
                if (childCount > 0) {
                    Intent intent = new Intent(ProjectDetailActivity.this, SubProjectActivity.class);
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                } else if (isPrincipal && childCount == 0 && "进行中".equals(state)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setContent("暂无可见的子项目，去添加");
                    confirmDialog.setCustomText("取消", "添加");
                    confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent(ProjectDetailActivity.this, AddProjectActivity.class);
                            intent.putExtra("projectId", projectId);
                            // The title text is passed as shown, so it carries the ">" that
                            // showDetailInfo appends.
                            intent.putExtra("projectName", tvProjectTitle.getText());
                            intent.putExtra("projectStartTime", projectStartTime);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.show();
                } else if (childCount == 0) {
                    AlertDialog alertDialog = new AlertDialog(ProjectDetailActivity.this);
                    alertDialog.setTitle("提示");
                    alertDialog.setContent("暂无可见的子项目");
                    alertDialog.show();
                }
                break;
            }
            case R.id.iv_project_detail_add_task: {
                // Adding a task first fetches the group titles; the presenter answers through
                // showChooseTaskGroupDialog, which opens AddTaskActivity after a group is picked.
                presenter.getTaskGroupTitleList(projectId);
                break;
            }
            default:
                break;
        }
    }

    private void goProjectInfo() {
        Intent intent = new Intent(this, ProjectInfoActivity.class);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
    }

    /**
     * View references bound in initView; the layout and switch fields here are the ones the scroll
     * listener and the toggle listener read.
     */
    ViewGroup layoutFloatCurrent;
    ViewGroup layoutFloatTask;
    NestedScrollView svScrollView;
    ViewGroup layoutCurrent;
    ViewGroup layoutTaskList;
    JellyToggleButton swCurrent;
    JellyToggleButton swFloatCurrent;
    TextView tvFloatCompleteState;

    /**
     * statistics
     */
    RingProgress pvProgress;
    TextView tvProgress;
    ViewGroup layoutProgress;

    /**
     * 浮动任务标题
     */
    TextView tvFloatTaskGroupTitle;
    TextView tvFloatTaskGroupCount;
    ImageView ivFloatTaskGroupArrow;

    ImageView ivAddTask;

    /**
     * 子项目
     */
    ViewGroup layoutSub;
    TextView tvCompleteState;
    TextView tvProgressStatus;
    TextView tvProjectTitle;
    TextView tvProjectDir;
    TextView tvProjectDate;
    TextView tvProjectPeople;
    ImageView ivProjectPeople;
    ImageView ivProjectPriority;
    TextView tvSubProjectCount;
    TextView tvSubProjectAboutMeCount;


    // ----------- update views ----------
    private void showProgress(int progress) {
        // Rebuilds the ring chart with one Ring per call and sets the label as the raw value plus
        // "%". The views are only ever made visible here, never hidden, so once a value of 0 or
        // more has been shown they stay visible.
        List<Ring> data = new ArrayList<>();
        Ring ring = new Ring(progress, "", "",
                Color.parseColor("#4374E1"),
                Color.parseColor("#B5D0FF"));
        data.add(ring);
        pvProgress.setData(data, 600);
        tvProgress.setText(progress + "%");
        if (progress >= 0){
            pvProgress.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetailInfo(DetailInfo detailInfo) {
        // Caches the fields that later click handlers and listeners need (dates, principal flag,
        // visible child count, state) before any view is filled.
        parentProjectStartDate = detailInfo.getParentStartTime();
        parentProjectEndDate = detailInfo.getParentEndTime();
        projectStartTime = detailInfo.getStartTime();
        projectEndTime = detailInfo.getEndTime();
        isPrincipal = detailInfo.isPrincipal();
        childCount = detailInfo.getChildrenCountAboutMe();
        state = detailInfo.getState();

        // A ">" is appended to the project name for display. showChooseTaskGroupDialog relies on
        // this and strips the last character to get the plain name back.
        tvProjectTitle.setText(detailInfo.getName() + ">");
        // Only these three level strings change the icon; any other value leaves whatever image
        // the view already had.
        if ("非常紧急".equals(detailInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_one_white);
        } else if ("紧急".equals(detailInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_two_white);
        } else if ("正常".equals(detailInfo.getProjectLevel())) {
            ivProjectPriority.setImageResource(R.mipmap.project_icon_list_priority_three_white);
        }
        // 字符串拼接
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Joins the parent path with ">" between names, and each ">" is then drawn as an arrow
        // icon through an ImageSpan over that single character. Example: ["A", "B", "C"] gives
        // "A>B>C" with two arrow images and no trailing separator; an empty list gives empty text.
        for (int i = 0; i < detailInfo.getParent().size(); i++) {
            sb.append(detailInfo.getParent().get(i));
            if (i < detailInfo.getParent().size() - 1) {
                sb.append(">");
                // The span covers only the character just appended, from length − 1 to length, so
                // earlier text keeps its plain rendering.
                sb.setSpan(new ImageSpan(this, R.mipmap.atten_icon_arrow_right), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        tvProjectDir.setText(sb);
        tvProjectDate.setText(detailInfo.getTime());
        tvProjectPeople.setText(detailInfo.getPrincipal());
        // The placeholder image from options is shown while the avatar loads and also when loading
        // fails.
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(detailInfo.getAvatar())
                .into(ivProjectPeople);
        // 改变进度值
        showProgress(detailInfo.getCompleteness());

        tvProgressStatus.setText(detailInfo.getState());
        // Shows the total child count, while the next line shows the count related to the current
        // user that childCount keeps.
        tvSubProjectCount.setText("（共" + detailInfo.getChildrenCount() + "个）");
        tvSubProjectAboutMeCount.setText(String.valueOf(detailInfo.getChildrenCountAboutMe()));

        // The add-task button is only ever made visible here, never hidden, so it keeps the
        // layout's visibility unless the user is the principal and the project is in progress.
        if (detailInfo.isPrincipal() && "进行中".equals(detailInfo.getState())) {
            ivAddTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 任务组列表
     */
    @Override
    public void showTaskGroupList(List<TaskGroup> list) {
        // Clears and re-inflates every group on each call, so expanded task lists are lost. Only
        // the group whose id matches expandTaskGroupId is reloaded further down.
        layoutTaskList.removeAllViews();
        for (TaskGroup item : list) {
            // attachToRoot is false because the item is added explicitly with addView at the end
            // of each pass.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_project_detail_task_group, layoutTaskList, false);
            TextView nameText = itemView.findViewById(R.id.tv_project_detail_task_title_name);
            TextView countText = itemView.findViewById(R.id.tv_project_detail_task_title_count);
            ImageView ivTitleArrow = itemView.findViewById(R.id.iv_project_detail_task_arrow);
            ExpandableLayout expandableLayout = itemView.findViewById(R.id.layout_project_detail_task_expand);
            RecyclerView taskListView = itemView.findViewById(R.id.rv_project_detail_task_list);
            nameText.setText(item.getName());
            countText.setText("(" + item.getCount() + ")");

            // The group id is stored as the RecyclerView's tag so showTaskItemList can find this
            // exact list with findViewWithTag when its tasks arrive.
            taskListView.setTag(item.getId());

            // Groups with no tasks get a gray arrow and no click listener, so they can never be
            // expanded.
            if (item.getCount() == 0) { // 任务数量为0，无需展开标题
                ivTitleArrow.setImageResource(R.mipmap.project_icon_button_stop_gray);
            } else {
                ivTitleArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing is local and immediate, but expanding only requests the
                        // tasks; the list opens in showTaskItemList once they arrive. The filter
                        // follows the switch: checked means "backlog", unchecked means "finish".
                        if (expandableLayout.isExpanded()){// 收起列表
                            ivTitleArrow.setImageResource(R.mipmap.project_icon_button_stop_blue);
                            expandableLayout.collapse();
                            // Cleared so the next rebuild leaves this group closed.
                            expandTaskGroupId = "";
                        }else { // 展开列表
                            ivTitleArrow.setImageResource(R.mipmap.project_icon_button_expand_blue);
                            // The tasks are requested with the current switch filter; on reply
                            // showTaskItemList fills and expands this group.
                            presenter.getTaskList(item.getId(), swCurrent.isChecked() ? "backlog" : "finish");
                            expandTaskGroupId = item.getId();
                        }
                    }
                });
            }

            // Reopens the remembered group after a rebuild by fetching its tasks again, with the
            // arrow already drawn as expanded.
            if (item.getId().equals(expandTaskGroupId)){ // 展开的分组列表
                ivTitleArrow.setImageResource(R.mipmap.project_icon_button_expand_blue);
                presenter.getTaskList(item.getId(), swCurrent.isChecked() ? "backlog" : "finish");
            }

            layoutTaskList.addView(itemView);
        }
    }

    /**
     * 任务明细列表
     */
    @Override
    public void showTaskItemList(String taskGroupId, List<TaskItem> list) {
        // Finds the group's list by the id tag set in showTaskGroupList; the adapter and its
        // layout manager are replaced on every call.
        RecyclerView taskList = layoutTaskList.findViewWithTag(taskGroupId);
        // Read from the found view's tag and equal to taskGroupId; the long-click listener uses it
        // as the task's current group when a move is requested.
        String taskGroupId1 = taskList.getTag().toString();
        taskList.setLayoutManager(new LinearLayoutManager(this));
        ProjectDetailTaskAdapter adapter = new ProjectDetailTaskAdapter(this);
        adapter.setData(list);
        adapter.setOnItemClickListener(new ProjectDetailTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaskItem item, int position) {
                Intent intent = new Intent(ProjectDetailActivity.this, TaskDetailActivity.class);
                intent.putExtra("taskId", item.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, TaskItem item, int position) {
                // Moving a task to another group is offered only to the principal of an
                // in-progress project. The presenter answers through showModifyTaskGroupDialog.
                if (isPrincipal && "进行中".equals(state)) {
                    presenter.getModifyGroupTitleList(ProjectDetailActivity.this.projectId, item.getId(), taskGroupId1);
                }
            }
        });
        taskList.setAdapter(adapter);
        // The cast relies on the RecyclerView being the direct child of the group's
        // ExpandableLayout in the item layout. Expanding here, after the adapter is set, opens the
        // list with its content already in place.
        ExpandableLayout expand = (ExpandableLayout) taskList.getParent();
        expand.expand();
    }

    /**
     * 任务组选择 弹窗
     */
    @Override
    public void showChooseTaskGroupDialog(List<TaskGroup> list) {
        // Passes the last chosen group name so both kinds of group dialog receive the same last
        // choice.
        SetGroupDialog dialog = new SetGroupDialog(this, projectId, list, lastSelectedTaskGroup);
        dialog.setOnConfirmListener(new SetGroupDialog.OnConfirmListener() {
            @Override
            public void onClick(TaskGroup item) {
                lastSelectedTaskGroup = item.getName();
                Intent intent = new Intent(ProjectDetailActivity.this, AddTaskActivity.class);
                intent.putExtra("projectId", projectId);
                // Removes the trailing ">" added in showDetailInfo. Example: "Alpha>" becomes
                // "Alpha"; an empty title sends "".
                intent.putExtra("projectName", tvProjectTitle.getText().length() > 0 ? tvProjectTitle.getText().subSequence(0, tvProjectTitle.getText().length() - 1) : "");
                intent.putExtra("taskGroupId", item.getId());
                intent.putExtra("startTime", projectStartTime);
                startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * 修改任务所属任务组 弹窗
     */
    @Override
    public void showModifyTaskGroupDialog(List<TaskGroup> list, String taskId, String taskGroupId) {
        // Reached by long-pressing a task; taskId and taskGroupId identify the task and the group
        // it currently belongs to.
        SetGroupDialog dialog = new SetGroupDialog(this, projectId, list, lastSelectedTaskGroup);
        dialog.setOnConfirmListener(new SetGroupDialog.OnConfirmListener() {
            @Override
            public void onClick(TaskGroup item) {
                lastSelectedTaskGroup = item.getName();
                // Points expandTaskGroupId at the target group, so the rebuild after
                // modifyTaskGroupSuccess reopens the group the task moved into.
                expandTaskGroupId = item.getId();
                presenter.modifyTaskGroup(taskId, taskGroupId, item.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void modifyTaskGroupSuccess() {
        // Reloads the groups with the filter the switch currently shows, keeping the view
        // consistent with the done/not-done choice.
        presenter.getTaskGroupList(projectId, swCurrent.isChecked() ? "backlog" : "finish");
    }

    /**
     * 更多操作下拉框
     */
    @Override
    public void showMoreOperate(List<MoreOperateData> list) {
        // Adds one popup entry for each mark the server returns and ignores unknown marks. The
        // first five entries change the project state or remove it after a confirm dialog; the
        // others open an overview screen for this project.
        for (MoreOperateData data : list) {
            if ("pause".equals(data.getMark())) { // 暂停
                moreOperatePopup.addPauseItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(ProjectDetailActivity.this);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setContent("项目正在进行中，确认暂停该项目吗？");
                        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // Only runs after the user confirms; on success the presenter
                                // calls updateStateSuccess with the resulting state.
                                presenter.updateProject(projectId, "pause");
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
            if ("start".equals(data.getMark())) { // 启动
                moreOperatePopup.addStartItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(ProjectDetailActivity.this);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setContent("确认重新启动该项目吗？");
                        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                presenter.updateProject(projectId, "start");
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
            if ("finish".equals(data.getMark())) { // 结项
                moreOperatePopup.addFinishItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(ProjectDetailActivity.this);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setContent("项目结项后将不能再派发任务，确认结项吗？");
                        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                presenter.updateProject(projectId, "finish");
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
            if ("delete".equals(data.getMark())) { // 删除
                moreOperatePopup.addDeleteItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(ProjectDetailActivity.this);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setContent("确认删除该项目吗？");
                        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                presenter.updateProject(projectId, "delete");
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
            if ("pigeonhole".equals(data.getMark())) { // 归档
                moreOperatePopup.addArchiveItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(ProjectDetailActivity.this);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setContent("项目归档后，该项目将不会在各项目相关人处展示，确认归档吗");
                        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                presenter.updateProject(projectId, "pigeonhole");
                            }
                        });
                        confirmDialog.show();
                    }
                });
            }
            // Operation log, cost overview and task overview open their screens directly with only
            // the project id, without a confirm step.
            if ("projectLog".equals(data.getMark())) { // 项目操作日志
                moreOperatePopup.addOperateItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProjectDetailActivity.this, ProjectOperateRecordActivity.class);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    }
                });
            }
            if ("cost".equals(data.getMark())) { // 项目成本概览
                moreOperatePopup.addCostItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProjectDetailActivity.this, ProjectCostOverviewActivity.class);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    }
                });
            }
            if ("task".equals(data.getMark())) { // 项目任务概览
                moreOperatePopup.addTaskItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProjectDetailActivity.this, ProjectTaskOverviewActivity.class);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void updateStateSuccess(String state) {
        // Tells other screens about the new state through ProjectStateUpdateEvent and then closes
        // this screen instead of refreshing it.
        showToast("操作成功");
        // 更新项目列表状态
        EventBus.getDefault().post(new ProjectStateUpdateEvent(projectId, state));
        finish();
    }

    /**
     * EventBus订阅事件 刷新当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProjectTaskGroupListEvent event) {
        // 切换到正在进行 刷新页面
        swCurrent.setChecked(true);
        // The switch is first forced to checked, which is the "backlog" (not done) side; the
        // project detail is then reloaded.
        presenter.getDetailInfo(projectId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProjectListEvent event) {
        presenter.getDetailInfo(projectId);
    }

    /**
     * 修改任务状态之后 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskStateChangeEvent event) {
        // Remembers the changed task's group so that group is reopened the next time the task
        // group list is rebuilt.
        expandTaskGroupId = event.getTaskGroupId();
        presenter.getDetailInfo(projectId);
    }


    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout; every findViewById in initView relies on it.
        return R.layout.activity_project_detail;
    }
}
