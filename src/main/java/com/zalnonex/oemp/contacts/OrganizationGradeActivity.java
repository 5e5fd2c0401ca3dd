/*
 * Shows one level of an organization tree: its child departments, its members and a tappable
 * breadcrumb of the path to it, starting from the id and name in the launching intent. Every
 * navigation step (tapping a department, tapping a breadcrumb label, or going back) stamps
 * requestTimestamp and calls presenter.getData. The presenter answers through setOrganizationList,
 * setMemberList and showRoute in any order. The department and member callbacks drop results whose
 * tag differs from requestTimestamp, and members appear only once both lists of the same request
 * have arrived. Back moves to the second-to-last breadcrumb point, or closes the screen when the
 * path has fewer than two points.
 */
package com.zalnonex.oemp.contacts;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.RoutePoint;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.Stack;

public class OrganizationGradeActivity extends BaseActivity implements OrganizationGradeView, View.OnClickListener {
    ImageView ivToolbarBack;
    ImageView ivToolbarSearch;
    TextView tvToolbarTitle;
    RecyclerView rvOrganization;
    RecyclerView rvMember;
    LinearLayout layoutRoute;
    CardView cvMemberTitle;
    OrganizationGradePresenter presenter;
    DepartmentAdapter organizationAdapter;
    NameAdapter memberAdapter;
    /**
     * Breadcrumb points of the shown department, refilled by showRoute from each route response;
     * backRoute reads its second-to-last entry.
     */
    Stack<RoutePoint> routeList = new Stack<>();
    /**
     * Department currently requested; its id decides which breadcrumb labels are clickable, and
     * each navigation step replaces or updates it.
     */
    RoutePoint currentPoint = new RoutePoint();
    /**
     * Members kept from setMemberList until the department list of the same request arrives, so
     * setOrganizationList can show both together.
     */
    UsersBean memberList;

    /**
     * Tags of the last accepted department and member results; when they are equal, both lists
     * belong to the current request.
     */
    long organizationTimestamp;
    long memberTimestamp;
    /**
     * Tag sent with each getData call. It comes back with the department and member results;
     * results of an earlier call are dropped.
     */
    long requestTimestamp;

    @Override
    protected void initPresenter() {
        presenter = new OrganizationGradePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_grade;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists only from API 23, so older devices keep the default
        // status bar; layout-fullscreen lets content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        ivToolbarSearch = (ImageView) findViewById(R.id.iv_toolbar_search);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        rvOrganization = (RecyclerView) findViewById(R.id.rv_organization_grade_organization);
        rvMember = (RecyclerView) findViewById(R.id.rv_organization_grade_member);
        layoutRoute = (LinearLayout) findViewById(R.id.ll_organization_grade_route);
        cvMemberTitle = (CardView) findViewById(R.id.cv_organization_grade_member_title);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(this);

        organizationAdapter = new DepartmentAdapter(this);
        organizationAdapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Department organization, int position) {
                // A new tag makes any answer still pending for the previous department be ignored.
                // The breadcrumb is emptied until showRoute refills it, so a back press in between
                // finds fewer than two points and closes the screen.
                requestTimestamp = System.currentTimeMillis();
                routeList.clear();
                // currentPoint is updated before the request so the next showRoute can tell which
                // breadcrumb label is the current one.
                currentPoint.setId(organization.getId());
                currentPoint.setName(organization.getLabel());
                presenter.getData(organization.getId(), requestTimestamp);
            }
        });
        rvOrganization.setAdapter(organizationAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration));
        rvOrganization.addItemDecoration(decoration);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new NameAdapter(this);
        memberAdapter.setOnItemClickListener(new NameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, User name, int position) {
                // Opens the person's profile, passing the user id under the key "userId".
                Intent personal = new Intent(OrganizationGradeActivity.this.getContext(), PersonalActivity.class);
                personal.putExtra("userId", name.getUserId());
                startActivity(personal);
            }

            @Override
            public void onCallClick(String phone) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        // The first level comes from the extras "organizationId" and "organizationName"; the title
        // shows that name until showRoute replaces it with the last breadcrumb label.
        Intent intent = getIntent();
        currentPoint.setId(intent.getStringExtra("organizationId"));
        currentPoint.setName(intent.getStringExtra("organizationName"));
        tvToolbarTitle.setText(currentPoint.getName());
        // Adapters and listeners are set up above, before this first request, so the callbacks
        // find them ready.
        requestTimestamp = System.currentTimeMillis();
        presenter.getData(currentPoint.getId(), requestTimestamp);
    }

    @Override
    public void setOrganizationList(DepartmentBean organizationList, long timestamp) {
        // Results tagged with anything but the latest request are dropped. Example: request A is
        // tagged 1000, then request B is tagged 2000; if A's list arrives afterwards, 1000 != 2000
        // and it is ignored.
        if (timestamp != requestTimestamp) {
            return;
        }
        organizationTimestamp = timestamp;
        organizationAdapter.setData(organizationList.getData());
        organizationAdapter.notifyDataSetChanged();
        // Members of the same request already arrived: show them together with the organizations
        if (organizationTimestamp == memberTimestamp) {
            organizationAdapter.setData(organizationList.getData());
            organizationAdapter.notifyDataSetChanged();

            // The member title card shows only when the department has at least one member.
            if (memberList.getData().size() > 0) {
                cvMemberTitle.setVisibility(View.VISIBLE);
            } else {
                cvMemberTitle.setVisibility(View.GONE);
            }
            memberAdapter.setData(memberList);
            memberAdapter.notifyDataSetChanged();
        } else {
            organizationAdapter.setData(organizationList.getData());
            organizationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMemberList(UsersBean memberList, long timestamp) {
        if (timestamp != requestTimestamp) {
            return;
        }
        // Recording the tag and keeping the list lets setOrganizationList show these members if
        // the department list arrives later.
        memberTimestamp = timestamp;
        this.memberList = memberList;
        // Example: the request is tagged 2000 and departments arrive first, so
        // organizationTimestamp is 2000; members tagged 2000 then match and are shown here at
        // once.
        if (memberTimestamp == organizationTimestamp) {
            if (memberList.getData().size() > 0) {
                cvMemberTitle.setVisibility(View.VISIBLE);
            } else {
                cvMemberTitle.setVisibility(View.GONE);
            }
            memberAdapter.setData(this.memberList);
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the breadcrumb from a route response: one TextView per point with a 16dp arrow
     * between neighbours, then sets the toolbar title to the last label. It takes no tag, so every
     * route response received is drawn. Example: three points give labels A, B, C with two arrows
     * and the title C; an empty route leaves the bar empty and the title blank.
     */
    @Override
    public void showRoute(DepartmentRouteBean routeList) {
        this.routeList.clear();
        layoutRoute.removeAllViews();
        String currentName = "";
        for (int i = 0; i < routeList.getData().size(); i++) {
            final RoutePoint routePoint = new RoutePoint(routeList.getData().get(i).getId(),
                    routeList.getData().get(i).getLabel());
            this.routeList.add(routePoint);

            TextView textView = new TextView(this);
            textView.setText(routeList.getData().get(i).getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // Only points other than the current department get the link colour and a click
            // handler, and none do when the current id is "all".
            if (!currentPoint.getId().equals(routeList.getData().get(i).getId())
                    && !currentPoint.getId().equals("all")) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestTimestamp = System.currentTimeMillis();
                        // The tapped point becomes current before the request, so the next
                        // showRoute draws it as the non-clickable label.
                        currentPoint = routePoint;
                        presenter.getData(routePoint.getId(), requestTimestamp);
                    }
                });
            }
            layoutRoute.addView(textView);
            currentName = routeList.getData().get(i).getLabel();

            // Arrows go only between labels, so n points give n-1 arrows.
            if (i < routeList.getData().size() - 1) {
                ImageView ivArrow = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 16),
                        DisplayUtils.dp2px(this, 16));
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                ivArrow.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(ivArrow, params);
            }
        }
        tvToolbarTitle.setText(currentName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back: {
                backRoute();
                break;
            }
            case R.id.iv_toolbar_search: {
                Intent search = new Intent(this, ContactsSearchActivity.class);
                startActivity(search);
                break;
            }
        }
    }

    /**
     * System back follows the breadcrumb instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        backRoute();
    }

    /**
     * Logs the breadcrumb as JSON. With fewer than two points it closes the screen; otherwise it
     * requests the point before the last. Example: breadcrumb [Root, Sales, East] has size 3, so
     * Sales is reloaded. The stack is not popped here; the route response for Sales rebuilds it.
     */
    private void backRoute() {
        Logger.json(GsonUtils.GsonToString(routeList));

        if (routeList.size() < 2) {
            finish();
        } else {
            RoutePoint lastPoint = routeList.get(routeList.size() - 2);
            // Clears the member list while the parent level loads.
            memberAdapter.setData(null);
            currentPoint = lastPoint;
            requestTimestamp = System.currentTimeMillis();
            presenter.getData(lastPoint.getId(), requestTimestamp);
        }
    }
}
