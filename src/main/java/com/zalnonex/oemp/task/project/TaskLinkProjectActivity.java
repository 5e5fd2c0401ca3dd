/*
 * Lets the user browse a tree of projects one level at a time, pick a project or mark "not
 * linked", and hand the choice back to the caller. initData reads the intent extras and asks the
 * presenter for the root level. The presenter's callbacks refill the RecyclerView adapter, the
 * breadcrumb in tvGroup, or the search results. projectId, projectName, startTime and endTime hold
 * the current choice, lastProjectFatherId tracks the level on screen, and lastProjectChooseId
 * tracks where the last choice was made. Commit returns the four choice values with RESULT_OK, and
 * search mode swaps rlAll for the llSearch panel.
 */
package com.zalnonex.oemp.task.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * 关联项目
 */
public class TaskLinkProjectActivity extends BaseActivity implements TaskLineProjectView
{
    @BindView(R.id.iv_back_task_project)
    ImageView                    ivBack;
    @BindView(R.id.et_task_project_search)
    EditText                     etSearch;
    @BindView(R.id.tv_task_project_search)
    TextView                     tvSearch;
    @BindView(R.id.ll_task_project_search)
    LinearLayout                 llSearch;
    @BindView(R.id.cb_task_project_not_link)
    RadioButton                  cbNotLink;
    @BindView(R.id.ll_task_project_not_link)
    LinearLayout                 llNotLink;
    @BindView(R.id.tv_task_project_group)
    TextView                     tvGroup;
    @BindView(R.id.tv_task_project_choose_num)
    TextView                     tvChoose;
    @BindView(R.id.ll_task_project_group)
    LinearLayout                 llGroup;
    @BindView(R.id.rl_task_project_top)
    RelativeLayout               rlTop;
    @BindView(R.id.btn_task_project_commit)
    Button                       btnCommit;
    @BindView(R.id.rv_task_project_center)
    RecyclerView                 rvCenter;
    @BindView(R.id.rl_task_project_bottom)
    RelativeLayout               rlBottom;
    @BindView(R.id.rl_task_project_all)
    RelativeLayout               rlAll;
    @BindView(R.id.rl_task_project)
    RelativeLayout               rl;
    /**
     * Created empty in initData and refilled through notifiSetDataChange by both the list and the
     * search callbacks.
     */
    TaskLinkProjectRvAdapter     adapter;
    TaskLinkProjectPresenter     presenter;
    /**
     * The value "all" stands for no project chosen, which is how the "not linked" state is stored
     * and returned.
     */
    String                       projectId;           //项目ID
    String                       projectTaskGroupId;  //项目任务组ID
    String                       projectName;         //项目名称
    /**
     * The id of the deepest level in the breadcrumb, or "all" at the root; leaving search returns
     * to this level.
     */
    String                       lastProjectFatherId; //上一级的项目id
    /**
     * Set, when a project is chosen, to the level that was showing then, so tapping tvChoose
     * reopens that level.
     */
    String                       lastProjectChooseId; //上一次选中的id
    String                       startTime;           //开始时间
    String                       endTime;             //结束时间
    String                       applicationId;
    String                       formKey;
    /**
     * True only when the intent carries a non-empty application id, and in that case the "not
     * linked" row is kept hidden throughout.
     */
    private boolean              isFromForm = false;

    @Override
    protected void initPresenter()
    {
        presenter = new TaskLinkProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void initView()
    {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // From Android M, content is laid out under the status bar and the status bar icons
            // are drawn dark.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before the next line and before initData, since both use the bound fields.
        ButterKnife.bind(this);
        btnCommit.setBackground(new PackageDrawable().setColor(new int[]{0xFF5C99FF, 0xFF4C88FF}, GradientDrawable.Orientation.TOP_BOTTOM).setConer(4).lock(this).Package());
    }

    @OnClick(R.id.iv_back_task_project)
    public void onIvBackClicked()
    {
        this.finish();
    }

    @OnClick(R.id.btn_task_project_commit)
    public void onBtnCommitClicked()
    {
        // When "not linked" is selected, the extras are projectId "all" with an empty name and
        // empty times.
        Intent intent = new Intent();
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_task_link_project;
    }

    @Override
    protected void initData()
    {
        applicationId = this.getIntent().getStringExtra("appllicationId");
        if (!TextUtils.isEmpty(applicationId))
        {
            isFromForm = true;
            formKey = this.getIntent().getStringExtra("key");
        }
        if (isFromForm)
        {
            llNotLink.setVisibility(View.GONE);
        }
        else
        {
            llNotLink.setVisibility(View.VISIBLE);
        }
        projectId = this.getIntent().getStringExtra("projectId");
        projectTaskGroupId = this.getIntent().getStringExtra("taskGroupId");
        projectName = this.getIntent().getStringExtra("projectName");
        // Browsing starts at the root level, with no earlier choice level.
        lastProjectFatherId = "all";
        lastProjectChooseId = "all";
        if (TextUtils.isEmpty(projectId))
        {
            projectId = "all";
            projectName = "";
            startTime = "";
            endTime = "";
            // No listener is set on cbNotLink yet, since getProjectListSuccess installs it, so
            // checking it here does not run the reset logic.
            cbNotLink.setChecked(true);
        }
        else
        {
            cbNotLink.setChecked(false);
        }
        if (TextUtils.isEmpty(projectTaskGroupId))
        {
            // When no task group id is passed, the string "false" is sent to the presenter in its
            // place.
            projectTaskGroupId = "false";
        }
        // Loads the root level; the result arrives in getProjectListSuccess.
        presenter.getProjectList("all", projectTaskGroupId, isFromForm, applicationId, formKey);
        adapter = new TaskLinkProjectRvAdapter(this, null);
        rvCenter.setLayoutManager(new LinearLayoutManager(this));
        rvCenter.setAdapter(adapter);
        initEdit();
    }

    private void initEdit()
    {
        etSearch.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // rlTop is GONE only while search results are shown, so touching the field then
                // leaves the results in place.
                if (rlTop.getVisibility() != View.GONE)
                {
                    rlAll.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    tvSearch.setText("请输入搜索条件,点击搜索");
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
            {
                // Only the keyboard's search action is consumed; other actions fall through to
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH)
                {
                    hideKeyboard(etSearch);
                    // An empty query leaves search mode and restores the browsing view instead of
                    // searching.
                    if (etSearch.getText().toString().equals(""))
                    {
                        getSearchListCancel();
                    }
                    else
                    {
                        presenter.getSearchList(etSearch.getText().toString(), projectTaskGroupId, isFromForm, applicationId, formKey);
                    }
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
        // Tapping tvChoose returns to the level where the last choice was made and shows the top
        // bar again.
        tvChoose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rlTop.setVisibility(View.VISIBLE);
                presenter.getProjectList(lastProjectChooseId, projectTaskGroupId, isFromForm, applicationId, formKey);
                // At the root, outside form mode, the "not linked" row is shown; otherwise the
                // breadcrumb is shown and its contents are requested again.
                if (lastProjectChooseId.equals("all") && !isFromForm)
                {
                    llNotLink.setVisibility(View.VISIBLE);
                    llGroup.setVisibility(View.GONE);
                }
                else
                {
                    llNotLink.setVisibility(View.GONE);
                    llGroup.setVisibility(View.VISIBLE);
                    presenter.getTopList(lastProjectChooseId, isFromForm, applicationId, formKey);
                }
            }
        });
    }

    /**
     * Leaves search mode and reloads the level in lastProjectFatherId, choosing between breadcrumb
     * and "not linked" row as tvChoose does.
     */
    private void getSearchListCancel()
    {
        llSearch.setVisibility(View.GONE);
        rlAll.setVisibility(View.VISIBLE);
        rlTop.setVisibility(View.VISIBLE);
        presenter.getProjectList(lastProjectFatherId, projectTaskGroupId, isFromForm, applicationId, formKey);
        if (!lastProjectFatherId.equals("all"))
        {
            presenter.getTopList(lastProjectFatherId, isFromForm, applicationId, formKey);
            llGroup.setVisibility(View.VISIBLE);
            llNotLink.setVisibility(View.GONE);
        }
        else
        {
            llGroup.setVisibility(View.GONE);
            if (isFromForm)
            {
                llNotLink.setVisibility(View.GONE);
            }
            else
            {
                llNotLink.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideKeyboard(View view)
    {
        // The soft keyboard is closed using the window token of the given view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void getProjectListSuccess(TaskLinkProjectBean bean)
    {
        LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_animation_layout);
        // Re-marks the current choice so it stays highlighted when a level is reloaded; while
        // projectId is "all" it matches only an item whose id is "all".
        for (TaskLinkProjectBean.DataBean dataBean : bean.getData())
        {
            if (!projectId.equals(""))
            {
                if (dataBean.getId().equals(projectId))
                {
                    dataBean.setChoose(true);
                }
            }
        }
        rvCenter.setLayoutAnimation(lac);
        adapter.notifiSetDataChange(bean);
        // Both adapter listeners and the cbNotLink listener are replaced on every reload, so they
        // always act on the latest list.
        adapter.setOnProjectClickListener(new TaskLinkProjectRvAdapter.ProjectClickListener()
        {
            @Override
            public void onClick(TaskLinkProjectBean.DataBean dataBean)
            {
                // An item with a count of 0 is treated as a leaf and does nothing on tap;
                // otherwise its children and its breadcrumb are loaded.
                if (dataBean.getCount() != 0)
                {
                    presenter.getProjectList(dataBean.getId(), projectTaskGroupId, isFromForm, applicationId, formKey);
                    presenter.getTopList(dataBean.getId(), isFromForm, applicationId, formKey);
                }
            }
        });
        adapter.setOnProjectChooseListener(new TaskLinkProjectRvAdapter.ProjectChooseListener()
        {
            @Override
            public void onClick(TaskLinkProjectBean.DataBean dataBean)
            {
                projectId = dataBean.getId();
                projectName = dataBean.getName();
                startTime = dataBean.getStartTime();
                endTime = dataBean.getEndTime();
                cbNotLink.setChecked(false);
                // Records the level that was showing when this project was chosen, for tvChoose to
                // return to.
                lastProjectChooseId = lastProjectFatherId;
            }
        });
        // The listener captures this call's bean, so checking the box clears the marks on the most
        // recently loaded list only; unchecking does nothing.
        cbNotLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if (b)
                {
                    for (TaskLinkProjectBean.DataBean dataBean : bean.getData())
                    {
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
    public void getProjectListFailed(String msg)
    {
    }

    @Override
    public void getTopInfoSuccess(final TaskLinkProjectTopBean topBean)
    {
        // A breadcrumb is being shown, so the view is below the root and the "not linked" row is
        // hidden.
        llNotLink.setVisibility(View.GONE);
        llGroup.setVisibility(View.VISIBLE);
        // The last breadcrumb entry is the level now shown, and it becomes lastProjectFatherId.
        lastProjectFatherId = topBean.getData().get(topBean.getData().size() - 1).getId();
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Builds text from each entry's name plus a space. For entries A and B, "A B " is built,
        // and on the first entry "A " spans 0 to 2: the link covers 0 to 1 and the arrow covers 1
        // to 2.
        for (int i = 0; i < topBean.getData().size(); i++)
        {
            final int finalI = i;
            String s1 = topBean.getData().get(i).getName() + " ";
            builder.append(s1);
            // The last entry is the current level, so it gets neither a link nor an arrow.
            if (i != topBean.getData().size() - 1)
            {
                ImageSpan span = new ImageSpan(this, R.mipmap.atten_icon_arrow_right);
                builder.setSpan(new ClickableSpan()
                        {
                            @Override
                            public void onClick(@NonNull View view)
                            {
                                presenter.getProjectList(topBean.getData().get(finalI).getId(), projectTaskGroupId, isFromForm, applicationId, formKey);
                                // Entry 0 is the root crumb, so tapping it resets to the root,
                                // clears the breadcrumb and hides the group bar.
                                if (finalI == 0)
                                {
                                    lastProjectFatherId = "all";
                                    tvGroup.setText("");
                                    if (!isFromForm)
                                    {
                                        llNotLink.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        llNotLink.setVisibility(View.GONE);
                                    }
                                    llGroup.setVisibility(View.GONE);
                                }
                                else
                                {
                                    // A deeper crumb reloads the breadcrumb, and getTopInfoSuccess
                                    // rebuilds it to end at that level.
                                    presenter.getTopList(topBean.getData().get(finalI).getId(), isFromForm, applicationId, formKey);
                                }
                            }
                        }
                        , builder.length() - s1.length(), builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The arrow image takes the place of the trailing space after each linked name.
                builder.setSpan(span, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without LinkMovementMethod, the ClickableSpans in the breadcrumb would not receive taps.
        tvGroup.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击文本
        tvGroup.setText(builder);
    }

    @Override
    public void getTopInfoFailed(String msg)
    {
    }

    @Override
    public void getProjectSearchSuccess(TaskLinkProjectBean bean)
    {
        // With no results, the search panel stays open and only its message text changes.
        if (bean.getData().size() == 0)
        {
            tvSearch.setText("暂无搜索数据");
        }
        else
        {
            // Hiding rlTop shows the results without a breadcrumb and keeps the touch listener
            // from reopening the search panel.
            llSearch.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            rlAll.setVisibility(View.VISIBLE);
            for (TaskLinkProjectBean.DataBean dataBean : bean.getData())
            {
                // Marks the current choice among the results so it appears selected.
                if (projectId.equals(dataBean.getId()))
                {
                    dataBean.setChoose(true);
                }
            }
            adapter.notifiSetDataChange(bean);
        }
    }

    @Override
    public void getProjectSearchFailed(String msg)
    {
    }
}
