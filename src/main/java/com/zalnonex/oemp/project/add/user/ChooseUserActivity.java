/*
 * Lets the user pick exactly one person from a department tree and returns that person to the
 * caller. initData wires the listeners and asks the presenter for the "all" level. Results arrive
 * through setOrganizationList, setMemberList and showRoute, which fill the department list, the
 * member list and the breadcrumb route. Tapping a department or a route segment changes
 * organizationId and requests again, while tapping a member or getting a result back from the
 * search screen stores the pick in agent. The commit button then sends agent back as the result;
 * organizationId is the shared state that showRoute reads to decide which segments can be clicked.
 */
package com.zalnonex.oemp.project.add.user;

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
import com.zalnonex.oemp.contacts.ChoosePeopleNameAdapter;
import com.zalnonex.oemp.contacts.ChoosePeoplePresenter;
import com.zalnonex.oemp.contacts.ChoosePeopleView;
import com.zalnonex.oemp.contacts.DepartmentAdapter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserActivity extends BaseActivity implements ChoosePeopleView,View.OnClickListener{

    ImageView ivToolbarBack;
    ImageView ivSearch;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization;
    RecyclerView rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    Button btnCommit;
    TextView tvChooseCount;

    /**
     * The single chosen user; it stays null until a member is tapped or the search screen returns
     * someone, and it is read by both the search and commit handlers.
     */
    User agent;
    /**
     * Id of the department currently being shown, or "all" for the starting level; showRoute
     * compares it with every route point's id.
     */
    String organizationId;

    ChoosePeoplePresenter presenter;
    DepartmentAdapter organizationAdapter;
    ChoosePeopleNameAdapter memberAdapter;

    @Override
    protected void initPresenter() {
        presenter = new ChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // On API 23 and up, content is laid out under the status bar and the status bar icons are
        // drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        this.ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        this.ivSearch = findViewById(R.id.iv_toolbar_search_choose_people);
        this.tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        this.rvOrganization = findViewById(R.id.rv_choose_people_organization);
        this.rvMember = findViewById(R.id.rv_choose_people_member);
        this.layoutRoute = findViewById(R.id.ll_choose_people_route);
        this.cvMemberTitle = findViewById(R.id.cv_choose_people_member_title);
        this.btnCommit = findViewById(R.id.btn_choose_people_commit);
        this.tvChooseCount = findViewById(R.id.tv_choose_people_info_count);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        //初始化部门列表
        organizationAdapter = new DepartmentAdapter(this);
        // Member data is reset to null before the chosen department's request is sent, so the
        // previous department's people are not left in the list.
        organizationAdapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,Department department, int position) {
                organizationId = department.getId();
                memberAdapter.setData(null);
                presenter.getData(organizationId);
            }
        });

        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration organizationItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        organizationItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(organizationItemDecoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        //初始化通讯录人员
        memberAdapter = new ChoosePeopleNameAdapter(this);
        // A new tap replaces any earlier pick, so the count and button text are always fixed at
        // one of one.
        memberAdapter.setOnItemClickListener(new ChoosePeopleNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User people,int position) {
                agent = people;
                tvChooseCount.setText("1人");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定(1/1)");
            }
        });

        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        // The starting level is "all", and while it is current showRoute makes no segment
        // clickable.
        this.organizationId = "all";
        presenter.getData(organizationId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_people;
    }

    @Override
    public void setOrganizationList(DepartmentBean bean) {
        organizationAdapter.setData(bean.getData());
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMemberList(UsersBean bean) {
        // The member title card shows only for a non-empty list, and bean.getData() must not be
        // null here.
        if(bean.getData().size() > 0){
            cvMemberTitle.setVisibility(View.VISIBLE);
        }else{
            cvMemberTitle.setVisibility(View.GONE);
        }
        memberAdapter.setData(bean);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoute(final DepartmentRouteBean bean) {

        // The route is rebuilt from nothing on every call, so segments and arrows never pile up
        // across calls.
        layoutRoute.removeAllViews();
        String toolbarName = "";
        for(int i = 0;i < bean.getData().size();i++){
            final DepartmentRouteBean.Data point = bean.getData().get(i);
            TextView routeName = new TextView(this);
            routeName.setText(point.getLabel());
            routeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            routeName.setSingleLine();
            routeName.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // A segment is clickable only if it is not the current department and the current
            // level is not "all". For example, with route A, B, C and organizationId equal to C's
            // id, A and B turn blue and reload their own department when tapped, while C stays
            // plain.
            if(!organizationId.equals(point.getId()) && !organizationId.equals("all")){
                routeName.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                routeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //点击路由进行跳转
                        ChooseUserActivity.this.organizationId = point.getId();
                        presenter.getData(organizationId);
                    }
                });
            }
            layoutRoute.addView(routeName);
            // After the loop this holds the last point's label, which becomes the toolbar title;
            // an empty route leaves the title empty.
            toolbarName = point.getLabel();
            // Arrows go between segments and not after the last one, so three points get two
            // arrows.
            if(i < (bean.getData().size() - 1)){
                ImageView arrow = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this,16),
                        DisplayUtils.dp2px(this,16)
                );
                layoutParams.setMarginStart(DisplayUtils.dp2px(this,4));
                layoutParams.setMarginEnd(DisplayUtils.dp2px(this,4));
                arrow.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(arrow, layoutParams);
            }
        }
        tvToolbarTitle.setText(toolbarName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_toolbar_back:{
                finish();
                break;
            }
            case R.id.iv_toolbar_search_choose_people:{

                Intent intent = new Intent();
                intent.setClass(this, ChoosePeopleSingleSearchActivity.class);
                // The current pick is passed to the search screen as a one-element list under
                // "people".
                if(agent != null){
                    //存在选择人员，则传递过去
                    List<User> users = new ArrayList<>();
                    users.add(agent);
                    intent.putExtra("people",new ArrayList<>(users));
                }
                // onActivityResult does not check this request code; it only checks resultCode.
                startActivityForResult(intent,1);
                break;
            }
            case R.id.btn_choose_people_commit:{
                //点击确认回传值
                Intent intent = new Intent();
                // Each field of agent is sent as its own extra, and the same user also goes back
                // in a one-element list under "people".
                intent.putExtra("agentId",agent.getUserId());
                intent.putExtra("agentName",agent.getName());
                intent.putExtra("agentDepartment",agent.getDepartment());
                intent.putExtra("agentTitle",agent.getTitle());
                intent.putExtra("agentAvatar",agent.getAvatar());
                intent.putExtra("agentAvatarUrl", agent.getAvatarUrl());

                List<User> users = new ArrayList<>();
                users.add(agent);
                intent.putExtra("people",new ArrayList<>(users));
                this.setResult(RESULT_OK,intent);
                this.finish();
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen returns its pick under "agent"; the member list marks it by user id,
        // and the footer is updated just as it is for a tap.
        if(resultCode == RESULT_OK){
            agent = (User) data.getSerializableExtra("agent");
            memberAdapter.changeChoosePeople(agent.getUserId());
            tvChooseCount.setText("1人");
            btnCommit.setEnabled(true);
            btnCommit.setText("确定(1/1)");
        }
    }
}
