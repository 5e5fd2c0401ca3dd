/*
 * Lets the user search one project's members by keyword. The project id comes from the launching
 * intent and is stored in a single SearchInfo that is reused for every search. Each keyboard
 * search action overwrites the keyword and sends that SearchInfo to the presenter. The presenter
 * answers through showMember or showNobody, which switch between the empty layout and the result
 * list; both of them hide the primary layout.
 */
package com.zalnonex.oemp.project.member.search;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.project.member.MemberBean;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.List;

public class ProjectMemberSearchActivity extends BaseActivity implements ProjectMemberSearchView
{
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.et_project_member_search)
    EditText etProjectMemberSearch;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_primary_project_member_search)
    LinearLayout llPrimaryProjectMemberSearch;
    @BindView(R.id.xrv_project_member_search)
    XRecyclerView xrvProjectMemberSearch;
    @BindView(R.id.ll_empty_project_member_search)
    LinearLayout llEmptyProjectMemberSearch;

    /**
     * Holds the result of ButterKnife.bind, which is released in onDestroy.
     */
    private Unbinder bind;
    private String projectId;
    /**
     * Created once in initData with projectId set, after which each search changes only the
     * keyword.
     */
    private SearchInfo info;
    private ProjectMemberSearchAdapter adapter;
    private ProjectMemberSearchPresenter searchPresenter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_project_member_search;
    }

    @Override
    protected void initPresenter()
    {
        searchPresenter = new ProjectMemberSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter()
    {
        return searchPresenter;
    }

    @Override
    protected void initView()
    {
        // Fills the @BindView fields, which stay null until this runs.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Layout-fullscreen lets content
        // draw behind the status bar, and the light flag gives the bar dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the view fields and the back-button listener; the unbinder throws if it is called
        // a second time.
        bind.unbind();
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        // If the extra is absent, projectId is null and is stored as it is.
        projectId = intent.getStringExtra("projectId");
        info = new SearchInfo();
        info.setProjectId(projectId);
        xrvProjectMemberSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectMemberSearchAdapter(this);
        xrvProjectMemberSearch.setAdapter(adapter);
        etProjectMemberSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action runs a query, and returning true consumes it.
                // Other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    SoftKeyboardUtil.hideSoftKeyboard(ProjectMemberSearchActivity.this);
                    // The keyword is trimmed, so "  Li " becomes "Li", and an empty keyword is
                    // still sent.
                    info.setKeyword(v.getText().toString().trim());
                    searchPresenter.getMemberList(info);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showNobody()
    {
        // Only the empty layout stays visible, and the primary layout and the list are both
        // hidden.
        llEmptyProjectMemberSearch.setVisibility(View.VISIBLE);
        llPrimaryProjectMemberSearch.setVisibility(View.GONE);
        xrvProjectMemberSearch.setVisibility(View.GONE);
    }

    @Override
    public void showMember(List<MemberBean> leader, List<MemberBean> members)
    {
        llEmptyProjectMemberSearch.setVisibility(View.GONE);
        llPrimaryProjectMemberSearch.setVisibility(View.GONE);
        xrvProjectMemberSearch.setVisibility(View.VISIBLE);
        // Leader and members are given to the adapter separately, and notifyDataSetChanged then
        // redraws the whole list.
        adapter.setLeader(leader);
        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onViewClicked(View view)
    {
        // Only the back button is handled, and finish closes the screen.
        switch (view.getId())
        {
            case R.id.iv_toolbar_back:
                finish();
                break;
        }
    }
}
