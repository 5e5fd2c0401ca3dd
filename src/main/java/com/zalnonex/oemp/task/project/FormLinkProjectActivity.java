/*
 * Lets the user pick one project, or none, for a task and returns that choice to the launching
 * screen. Intent extras set the starting selection and decide form mode, in which the "not linked"
 * row is hidden and the application id and form key go with every request. The user browses a
 * project tree through TaskLinkProjectPresenter. getProjectList fills the RecyclerView with one
 * level, getTopList fills the breadcrumb path in tvGroup, and getSearchList replaces the list with
 * matches, with each result arriving through the TaskLineProjectView callbacks. The selection
 * lives in projectId, projectName, startTime and endTime, where "all" means no project, and the
 * commit button sends it back.
 */
package com.zalnonex.oemp.task.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.PackageDrawable;

public class FormLinkProjectActivity extends BaseActivity implements TaskLineProjectView {

    @BindView(R.id.iv_back_task_project)
    ImageView ivBack;
    @BindView(R.id.et_task_project_search)
    EditText etSearch;
    @BindView(R.id.tv_task_project_search)
    TextView tvSearch;
    @BindView(R.id.ll_task_project_search)
    LinearLayout llSearch;
    @BindView(R.id.cb_task_project_not_link)
    RadioButton cbNotLink;
    @BindView(R.id.ll_task_project_not_link)
    LinearLayout llNotLink;
    @BindView(R.id.tv_task_project_group)
    TextView tvGroup;
    @BindView(R.id.tv_task_project_choose_num)
    TextView tvChoose;
    @BindView(R.id.ll_task_project_group)
    LinearLayout llGroup;
    @BindView(R.id.rl_task_project_top)
    RelativeLayout rlTop;
    @BindView(R.id.btn_task_project_commit)
    Button btnCommit;
    @BindView(R.id.rv_task_project_center)
    RecyclerView rvCenter;
    @BindView(R.id.rl_task_project_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_task_project_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_task_project)
    RelativeLayout rl;

    /**
     * True when an application id was passed in; the "not linked" row then stays hidden and the
     * form data is sent with each request.
     */
    private boolean isFromForm = false;
    /**
     * Group sent with list and search requests; it becomes "finance" when none is passed.
     */
    String projectTaskGroupId;
    /**
     * Current selection; "all" means no project is linked.
     */
    String projectId;
    String projectName;
    String startTime;
    String endTime;
    TaskLinkProjectPresenter presenter;
    TaskLinkProjectRvAdapter adapter;
    String applicationId;
    String formKey;

    /**
     * Id of the level whose path the breadcrumb shows, or "all" at the root; cancelling a search
     * returns to this level.
     */
    String lastProjectFatherId;
    /**
     * Level that was open when the user last chose a project; tapping tvChoose reopens it.
     */
    String lastProjectChooseId;

    @Override
    protected void initPresenter() {
        presenter = new TaskLinkProjectPresenter();

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Lays out under the status bar with dark status icons; the light-status-bar flag only
        // exists from API 23, which is why the check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        btnCommit.setBackground(new PackageDrawable().setColor(new int[]{0xff5c99ff, 0xff4c88ff},
                GradientDrawable.Orientation.TOP_BOTTOM).setConer(4).lock(this).Package());
    }

    @Override
    protected void initData() {
        // The extra key is read exactly as spelled. A non-empty value turns on form mode, and only
        // then is the form key read.
        applicationId = getIntent().getStringExtra("appllicationId");
        if (!TextUtils.isEmpty(applicationId)) {
            isFromForm = true;
            formKey = getIntent().getStringExtra("key");
        }
        if (isFromForm)
            llNotLink.setVisibility(View.GONE);
        else llNotLink.setVisibility(View.VISIBLE);
        projectId = getIntent().getStringExtra("projectId");
        projectTaskGroupId = getIntent().getStringExtra("taskGroupId");
        projectName = getIntent().getStringExtra("projectName");
        lastProjectFatherId = "all";
        lastProjectChooseId = "all";
        // When no project is passed in, nothing is linked: the selection becomes "all" with empty
        // name and times, and the "not linked" radio starts checked. When a project id is passed,
        // its name comes from the extras but the times stay null until a row is chosen.
        if (TextUtils.isEmpty(projectId)) {
            projectId = "all";
            projectName = "";
            startTime = "";
            endTime = "";
            cbNotLink.setChecked(true);
        } else {
            cbNotLink.setChecked(false);
        }
        if (TextUtils.isEmpty(projectTaskGroupId)) {
            projectTaskGroupId = "finance";
        }
        // The first load always requests the root level. The adapter is created with null data and
        // is filled later by getProjectListSuccess.
        presenter.getProjectList("all", projectTaskGroupId, isFromForm, applicationId, formKey);
        adapter = new TaskLinkProjectRvAdapter(this, null);
        rvCenter.setLayoutManager(new LinearLayoutManager(this));
        rvCenter.setAdapter(adapter);
        initEdit();
    }

    private void initEdit() {
        // Touching the search box while the tree header is visible swaps the body for the search
        // prompt. Returning false still lets the EditText take focus and place the cursor.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rlTop.getVisibility() != View.GONE) {
                    rlAll.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    tvSearch.setText("请输入搜索条件,点击搜索");
                }
                return false;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty query restores the
                // browsing view instead of sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    if (etSearch.getText().toString().equals("")) {
                        getSearchListCancel();
                    } else {
                        presenter.getSearchList(etSearch.getText().toString(), projectTaskGroupId, isFromForm, applicationId, formKey);
                    }
                    return true;
                }
                return false;
            }
        });
        // Reopens the level where the current project was chosen. For example, if a project was
        // chosen inside level X, X's list and breadcrumb are fetched. At the root outside form
        // mode, the "not linked" row returns instead of the breadcrumb.
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTop.setVisibility(View.VISIBLE);
                presenter.getProjectList(lastProjectChooseId, projectTaskGroupId, isFromForm, applicationId, formKey);
                if (lastProjectChooseId.equals("all") && !isFromForm) {
                    llNotLink.setVisibility(View.VISIBLE);
                    llGroup.setVisibility(View.GONE);
                } else {
                    llNotLink.setVisibility(View.GONE);
                    llGroup.setVisibility(View.VISIBLE);
                    presenter.getTopList(lastProjectChooseId, isFromForm, applicationId, formKey);
                }
            }
        });
    }

    /**
     * Leaves search mode and reloads the level last shown in the breadcrumb, then shows either the
     * breadcrumb or the "not linked" row to match that level.
     */
    private void getSearchListCancel() {
        llSearch.setVisibility(View.GONE);
        rlAll.setVisibility(View.VISIBLE);
        rlTop.setVisibility(View.VISIBLE);
        presenter.getProjectList(lastProjectFatherId, projectTaskGroupId, isFromForm, applicationId, formKey);
        if (!lastProjectFatherId.equals("all")) {
            presenter.getTopList(lastProjectFatherId, isFromForm, applicationId, formKey);
            llGroup.setVisibility(View.VISIBLE);
            llNotLink.setVisibility(View.GONE);
        } else {
            llGroup.setVisibility(View.GONE);
            if (isFromForm)
                llNotLink.setVisibility(View.GONE);
            else llNotLink.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard no matter how it was opened.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void getProjectListSuccess(final TaskLinkProjectBean bean) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        // Marks the row whose id equals projectId, so the chosen project shows as selected again
        // each time a level reloads.
        for (TaskLinkProjectBean.DataBean dataBean : bean.getData()) {
            if (!projectId.equals("")) {
                if (dataBean.getId().equals(projectId)) {
                    dataBean.setChoose(true);
                }
            }
        }
        // The layout animation is set before the data swap so that rows animate in on this
        // refresh.
        rvCenter.setLayoutAnimation(controller);
        adapter.notifiSetDataChange(bean);
        // Tapping a row whose count is not zero drills into that level by requesting both its list
        // and its breadcrumb path. A row with count 0 does nothing here.
        adapter.setOnProjectClickListener(new TaskLinkProjectRvAdapter.ProjectClickListener() {
            @Override
            public void onClick(TaskLinkProjectBean.DataBean bean) {
                if (bean.getCount() != 0) {
                    rlTop.setVisibility(View.VISIBLE);
                    presenter.getProjectList(bean.getId(), projectTaskGroupId, isFromForm, applicationId, formKey);
                    presenter.getTopList(bean.getId(), isFromForm, applicationId, formKey);
                }
            }
        });
        // Choosing a row records its details, unchecks "not linked", and remembers the current
        // level for tvChoose. The setChecked(false) call reaches the listener below with isChecked
        // false, which changes nothing.
        adapter.setOnProjectChooseListener(new TaskLinkProjectRvAdapter.ProjectChooseListener() {
            @Override
            public void onClick(TaskLinkProjectBean.DataBean bean) {
                projectId = bean.getId();
                projectName = bean.getName();
                startTime = bean.getStartTime();
                endTime = bean.getEndTime();
                cbNotLink.setChecked(false);
                lastProjectChooseId = lastProjectFatherId;
            }
        });
        // Checking "not linked" clears the mark on every row of this response's data and resets
        // the selection to "all". The listener captures this bean, and each reload installs a new
        // listener over the new data.
        cbNotLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (TaskLinkProjectBean.DataBean dataBean : bean.getData()) {
                        dataBean.setChoose(false);
                    }
                    projectId = "all";
                    projectName = "";
                    startTime = "";
                    endTime = "";
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getProjectListFailed(String msg) {

    }

    @Override
    public void getTopInfoSuccess(final TaskLinkProjectTopBean bean) {
        llNotLink.setVisibility(View.GONE);
        llGroup.setVisibility(View.VISIBLE);
        // The last path entry is the level now being shown, so it becomes lastProjectFatherId.
        // This line requires the data to hold at least one entry.
        lastProjectFatherId = bean.getData().get(bean.getData().size() - 1).getId();
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Builds the breadcrumb from each entry's name plus a space. Every entry but the last gets
        // a clickable name, and an arrow image replaces its trailing space. For example, with path
        // [Root, A, B], "Root " makes spans 0–4 clickable and 4–5 the arrow, then A follows the
        // same way, and B stays plain.
        for (int i = 0; i < bean.getData().size(); i++) {
            String s = bean.getData().get(i).getName() + " ";
            builder.append(s);
            // Copies i into a final variable because the anonymous ClickableSpan can only capture
            // an effectively final value.
            final int finalI = i;
            if (i != bean.getData().size() - 1) {
                ImageSpan span = new ImageSpan(this, R.mipmap.atten_icon_arrow_right);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Clicking an entry loads that level's list. The first entry is the root,
                        // so it also resets to "all", clears the breadcrumb, and restores the "not
                        // linked" row outside form mode. Deeper entries refetch their path, which
                        // redraws this breadcrumb through getTopInfoSuccess.
                        presenter.getProjectList(bean.getData().get(finalI).getId(), projectTaskGroupId, isFromForm, applicationId, formKey);
                        if (finalI == 0) {
                            lastProjectFatherId = "all";
                            tvGroup.setText("");
                            if (!isFromForm)
                                llNotLink.setVisibility(View.VISIBLE);
                            else llNotLink.setVisibility(View.GONE);
                            llGroup.setVisibility(View.GONE);
                        } else {
                            presenter.getTopList(bean.getData().get(finalI).getId(), isFromForm, applicationId, formKey);
                        }
                    }
                }, builder.length() - s.length(), builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod is what lets taps on tvGroup reach the ClickableSpans.
        tvGroup.setMovementMethod(LinkMovementMethod.getInstance());
        tvGroup.setText(builder);
    }

    @Override
    public void getTopInfoFailed(String msg) {

    }

    @Override
    public void getProjectSearchSuccess(TaskLinkProjectBean bean) {
        // With no hits the search prompt stays and shows the no-data text. Otherwise the header is
        // hidden, the current project is marked among the results, and the list shows them.
        if (bean.getData().size() == 0)
            tvSearch.setText("暂无搜索数据");
        else {
            llSearch.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            rlAll.setVisibility(View.VISIBLE);
            for (TaskLinkProjectBean.DataBean dataBean : bean.getData()) {
                if (projectId.equals(dataBean.getId())) {
                    dataBean.setChoose(true);
                }
            }
            adapter.notifiSetDataChange(bean);
        }
    }

    @Override
    public void getProjectSearchFailed(String msg) {

    }

    @OnClick(R.id.iv_back_task_project)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_task_project_commit)
    public void onBtnCommitClicked() {
        // Returns the selection with RESULT_OK. When "not linked" is in effect, the id is "all"
        // and the other three values are empty strings.
        Intent intent = new Intent();
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_link_project;
    }
}
