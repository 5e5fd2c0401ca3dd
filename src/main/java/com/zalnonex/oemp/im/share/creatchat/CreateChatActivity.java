/*
 * Lets the user pick exactly one person by browsing an organization tree. It starts from the
 * organization id "all" and asks the presenter for data. Results come back through the
 * CreateChatView callbacks, which fill the department list, the member list and a breadcrumb
 * route. Tapping a department or an earlier breadcrumb reloads for that department. Tapping a
 * member, or a result from the search screen, stores the user in agent and enables commit. Commit
 * returns the agent's fields and a one-element "people" list with RESULT_OK.
 */
package com.zalnonex.oemp.im.share.creatchat;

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
import com.zalnonex.oemp.util.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建聊天
 */

public class CreateChatActivity extends BaseActivity implements CreateChatView, View.OnClickListener {
    /**
     * Created in initPresenter; getData on it drives every list refresh in this screen.
     */
    CreateChatPresenter presenter;
    ImageView ivToolbarBack;//标题栏返回按钮
    ImageView ivSearch;//标题栏搜索按钮
    TextView tvToolbarTitle;//标题栏标题

    RecyclerView rvOrganization;//组织架构
    RecyclerView rvMember;//成员

    CreateChatDepartmentAdapter organizationAdapter;
    CreateChatNameAdapter memberAdapter;

    LinearLayout layoutRoute;//组织架构路由
    CardView cvMemberTitle;
    Button btnCommit;//提交按钮
    TextView tvChooseCount;//已选人数

    /**
     * Null until a member is tapped or the search screen returns one; the commit and search
     * handlers read it. Selection is single, so each new choice replaces it.
     */
    User agent;//选择的用户
    /**
     * Starts as "all". Department and breadcrumb taps change it before reloading, and showRoute
     * compares against it to decide which crumbs are clickable.
     */
    String organizationId;//当前选择的组织架构id

    @Override
    protected void initPresenter() {
        presenter = new CreateChatPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_chat;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // From Android M on, this requests dark status-bar icons and lets the layout extend under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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

        organizationAdapter = new CreateChatDepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new CreateChatDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Department department, int position) {
                // The old members are cleared before reloading so the previous department's people
                // do not stay on screen while the new data loads.
                organizationId = department.getId();
                memberAdapter.setData(null);
                presenter.getData(organizationId);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(decoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new CreateChatNameAdapter(this);
        memberAdapter.setOnItemClickListener(new CreateChatNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user, int position) {
                // Any tap replaces the previous choice, so the count and button text are fixed at
                // one person out of one.
                agent = user;
                tvChooseCount.setText("1人");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定(" + 1 + "/1)");
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        // Initial load for the whole organization; showRoute treats "all" as the state where no
        // crumb is clickable.
        organizationId = "all";
        presenter.getData(organizationId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setOrganizationList(DepartmentBean departments) {
        // The adapter's setData only swaps the list reference, so the notify call is what actually
        // redraws the rows.
        organizationAdapter.setData(departments.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean users) {
        // The member header card is shown only when the department has at least one member.
        if (users.getData().size() > 0)
            cvMemberTitle.setVisibility(View.VISIBLE);
        else
            cvMemberTitle.setVisibility(View.GONE);
        memberAdapter.setData(users);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(DepartmentRouteBean route) {
        // The route is rebuilt from scratch on each call, so the old crumbs and arrows are removed
        // first.
        layoutRoute.removeAllViews();
        String toolbarTitle = "";

        for (int i = 0; i < route.getData().size(); i++) {
            final DepartmentRouteBean.Data point = route.getData().get(i);
            TextView tvRoutePoint = new TextView(this);
            tvRoutePoint.setText(point.getLabel());
            tvRoutePoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvRoutePoint.setSingleLine(true);
            tvRoutePoint.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // A crumb is clickable (and drawn blue) only if it is not the current department and
            // the current id is not "all". For example, with route A > B > C and C current, A and
            // B can be tapped and C cannot. With "all", no crumb can be tapped.
            if (!organizationId.equals(point.getId()) && !organizationId.equals("all")) {
                tvRoutePoint.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                tvRoutePoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps back to that ancestor department and reloads its departments,
                        // members and route.
                        organizationId = point.getId();
                        presenter.getData(organizationId);
                    }
                });
            }
            layoutRoute.addView(tvRoutePoint);
            // The toolbar title ends up as the last crumb's label. An empty route leaves it empty.
            toolbarTitle = point.getLabel();
            // Arrows go only between crumbs, so a three-point route gets two arrows.
            if (i < route.getData().size() - 1) {
                ImageView ivPoint = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                ivPoint.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(ivPoint, params);
            }
        }

        tvToolbarTitle.setText(toolbarTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_search_choose_people:
                // The current choice, if any, is passed to the search screen as a "people" list.
                // onActivityResult does not check the request code and treats any RESULT_OK result
                // the same way.
                Intent intent = new Intent();
                intent.setClass(this, CreateChatSearchActivity.class);
                if(agent != null){
                    List<User> userList = new ArrayList<>();
                    userList.add(agent);
                    List<User> newList = new ArrayList<>(userList);
                    intent.putExtra("people", (Serializable) newList);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_choose_people_commit:
                // Returns the chosen user both as separate "agent…" extras and as a one-element
                // serialized "people" list, then closes.
                Intent data = new Intent();
                data.putExtra("agentId", agent.getUserId());
                data.putExtra("agentName", agent.getName());
                data.putExtra("agentDepartment", agent.getDepartment());
                data.putExtra("agentTitle", agent.getTitle());
                data.putExtra("agentAvatar", agent.getAvatar());
                data.putExtra("agentAvatarUrl", agent.getAvatarUrl());

                List<User> userList = new ArrayList<>();
                userList.add(agent);
                data.putExtra("people", (Serializable) new ArrayList<>(userList));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == RESULT_OK){
            // The search screen's pick replaces agent, is marked in the member list by user id,
            // and updates the count and button exactly as a tap does.
            agent = (User) data.getSerializableExtra("agent");
            memberAdapter.changeChoosePeople(agent.getUserId());

            tvChooseCount.setText("1人");
            btnCommit.setEnabled(true);
            btnCommit.setText("确定(" + 1 + "/1)");
        }
    }
}
