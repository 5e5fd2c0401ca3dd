/*
 * Lets the user pick exactly one person, either by browsing the department tree or through a
 * search screen, and hands that person back to the caller as the activity result. initData needs
 * the views found in initView; it starts at the top level "all" and asks the presenter for data.
 * The ChoosePeopleView callbacks setOrganizationList, setMemberList and showRoute then redraw the
 * department list, the member list and the breadcrumb. The chosen person lives in the agent field,
 * set by a member tap or a search result, and the commit button packs it into the result extras.
 */
package com.zalnonex.oemp.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.choose.single.ChoosePeopleSingleSearchActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleActivity extends BaseActivity implements ChoosePeopleView, View.OnClickListener {

    ImageView ivToolbarBack, ivSearch;
    TextView tvToolbarTitle, tvChooseCount;
    RecyclerView rvOrganization, rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;

    ChoosePeoplePresenter presenter;
    DepartmentAdapter organizationAdapter;
    ChoosePeopleNameAdapter memberAdapter;
    /**
     * Department currently shown. "all" means the top level, and showRoute compares against this
     * value to decide which breadcrumb entries are links.
     */
    String organizationId;
    /**
     * The single chosen user, null until a member is tapped or the search screen returns one.
     */
    User agent;

    @Override
    protected void initPresenter() {
        presenter = new ChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_people;
    }

    @Override
    protected void initView() {
        initStatusBar();

        //手机状态栏文字颜色更改为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag only exists from API 23, hence the version check. The
            // fullscreen-layout flag lets content draw under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        ivSearch = (ImageView) findViewById(R.id.iv_toolbar_search_choose_people);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        rvOrganization = (RecyclerView) findViewById(R.id.rv_choose_people_organization);
        rvMember = (RecyclerView) findViewById(R.id.rv_choose_people_member);
        layoutRoute = (LinearLayout) findViewById(R.id.ll_choose_people_route);
        cvMemberTitle = (CardView) findViewById(R.id.cv_choose_people_member_title);
        btnCommit = (Button) findViewById(R.id.btn_choose_people_commit);
        tvChooseCount = (TextView) findViewById(R.id.tv_choose_people_info_count);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        organizationAdapter = new DepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Department department, int position) {
                organizationId = department.getId();
                // Passing null makes the member adapter report zero items, so the old department's
                // people are dropped before the new request answers.
                memberAdapter.setData(null);
                presenter.getData(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(itemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new ChoosePeopleNameAdapter(this);
        memberAdapter.setOnItemClickListener(new ChoosePeopleNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User agent, int position) {
                // The listener parameter shadows the field, so the qualified this is needed to
                // store it. The count and button text are fixed at one because only one person can
                // be chosen.
                ChoosePeopleActivity.this.agent = agent;
                tvChooseCount.setText("1人");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定" + "(1/1)");
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        // Begin at the top level; this value also keeps every breadcrumb entry non-clickable in
        // showRoute.
        organizationId = "all";
        presenter.getData(organizationId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setOrganizationList(DepartmentBean departmentBean) {
        organizationAdapter.setData(departmentBean.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean usersBean) {
        // Hides the member header when the department has no direct members; getData() must not be
        // null here.
        if (usersBean.getData().size() > 0) {
            cvMemberTitle.setVisibility(View.VISIBLE);
        } else {
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(usersBean);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean routeBean) {
        // Rebuilds the breadcrumb from scratch on every call. With three route entries it adds
        // three labels and two arrows, and the toolbar title ends up as the last label, or stays
        // empty if the route is empty.
        layoutRoute.removeAllViews();
        String label = "";
        for (int i = 0; i < routeBean.getData().size(); i++) {
            final DepartmentRouteBean.Data point = routeBean.getData().get(i);
            final TextView textView = new TextView(this);
            textView.setText(point.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));

            // Entries other than the current department become blue links that reload that
            // department, but while at the top level "all" none of them do.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        organizationId = point.getId();
                        presenter.getData(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);
            label = point.getLabel();

            if (i < routeBean.getData().size() - 1) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16)
                        , DisplayUtils.dp2px(this, 16));
                param.setMarginStart(DisplayUtils.dp2px(this, 4));
                param.setMarginEnd(DisplayUtils.dp2px(this, 4));
                imageView.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(imageView, param);
            }
        }
        tvToolbarTitle.setText(label);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:      //返回
                finish();
                break;

            case R.id.iv_toolbar_search_choose_people:      //搜索联系人
                Intent intent = new Intent();
                intent.setClass(this, ChoosePeopleSingleSearchActivity.class);
                if (agent != null){
                    List<User> agentList = new ArrayList<>();
                    agentList.add(agent);
                    // The current pick is sent along so the search screen can show it as already
                    // chosen. It is wrapped in an ArrayList so it can travel as a Serializable
                    // extra.
                    intent.putExtra("people", new ArrayList(agentList));
                }
                // Request code 1 is not checked in onActivityResult, which accepts any OK result.
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_choose_people_commit:     //点击确定按钮
                Intent i = new Intent();

                // agent must be non-null here; both places that set agent also enable this button.
                i.putExtra("agentId", agent.getUserId());
                i.putExtra("agentName", agent.getName());
                i.putExtra("agentDepartment", agent.getDepartment());
                i.putExtra("agentTitle", agent.getTitle());
                i.putExtra("agentAvatar", agent.getAvatar());
                i.putExtra("agentAvatarUrl", agent.getAvatarUrl());

                // The same person is also returned as a one-element list under "people", the same
                // key the search screen receives.
                List<User> agentList = new ArrayList<>();
                agentList.add(agent);
                i.putExtra("people", new ArrayList(agentList));

                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the "agent" extra from any successful result, then tells the adapter so the
        // matching radio button is checked when rows rebind. data must carry that extra.
        if (resultCode == RESULT_OK) {
            agent = (User) data.getSerializableExtra("agent");
            memberAdapter.changeChoosePeople(agent.getUserId());
            tvChooseCount.setText("1人");
            btnCommit.setEnabled(true);
            btnCommit.setText("确定" + "(1/1)");
        }
    }
}
