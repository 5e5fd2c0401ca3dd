/*
 * Lets the user drill through a tree of projects and pick one, which is returned to the caller as
 * the "project" extra with RESULT_OK. Each level is loaded by the presenter from the current
 * projectId, starting at "all". When the list arrives, showMemberList fills the adapter, redraws
 * the breadcrumb and toggles the empty view. Drilling down pushes the current id onto route and
 * the entered item's name onto navis, and back pops both, so the two stacks grow and shrink
 * together. The chosen item is kept in chooseItem and survives moves between levels.
 */
package com.zalnonex.oemp.form.choose.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;
import java.util.Stack;

/**
 * 关联项目
 * */
public class ChooseProjectActivity extends BaseActivity implements ChooseProjectView,View.OnClickListener {


    ChooseProjectPresenter presenter;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvMember;
    Button btnCommit;
    TextView tvChooseCount;
    ChooseProjectItemAdapter memberAdapter;
    ChooseProjectItemBean chooseItem;
    ImageView ivSearch;
    EditText etSearch;
    /**
     * Ids of the levels above the current one, with the nearest parent on top; empty means the top
     * level is shown.
     */
    Stack<String> route;
    /**
     * Names of the entered items, index-aligned with route so that navis.get(i) labels breadcrumb
     * entry i.
     */
    Stack<String> navis;
    View emptyView;
    LinearLayout routeContainer;//路径容器
    HorizontalScrollView nsv;
    /**
     * Id of the level whose children are shown; it is also sent as the first path segment of the
     * request.
     */
    String projectId;
    String projectTaskGroupId;

    @Override
    protected void initPresenter() {
        presenter = new ChooseProjectPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_project;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rvMember = findViewById(R.id.rv_choose_relevance_member);
        btnCommit = findViewById(R.id.btn_choose_relevance_commit);
        tvChooseCount = findViewById(R.id.tv_choose_relevance_info_count);
        ivSearch = findViewById(R.id.iv_choose_relevance_search);
        etSearch = findViewById(R.id.et_choose_relevance_search);
        emptyView = findViewById(R.id.layout_empty_view);
        routeContainer = findViewById(R.id.ll_choose_project_grade_route);
        nsv = findViewById(R.id.nsv_choose_project_grade_route);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        projectTaskGroupId = getIntent().getStringExtra("projectTaskGroupId");
        // Starts at the root level; this value is pushed onto route on the first drill-down, so
        // going back from depth one reloads "all".
        projectId = "all";
        tvToolbarTitle.setText("关联项目");
        route = new Stack<>();
        navis = new Stack<>();
        memberAdapter = new ChooseProjectItemAdapter(this, new ChooseProjectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChooseProjectItemBean chooseItem, int position) {
                // Only the latest picked item is kept, and the count and button labels are fixed
                // at one because the adapter allows a single choice.
                ChooseProjectActivity.this.chooseItem = chooseItem;
                tvChooseCount.setText("1个");
                btnCommit.setEnabled(true);
                btnCommit.setText("确定(1/1)");
            }
        });
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter.setOnAllClickListener(new ChooseProjectItemAdapter.OnAllClickListener() {
            @Override
            public void onItemClick(ChooseProjectItemBean bean, int position) {
                // Saves the current level and the entered name before switching, so onBackPressed
                // can restore the parent; the breadcrumb changes only when the new list arrives in
                // showMemberList.
                route.push(projectId);
                navis.push(bean.getName());
                projectId = bean.getId();
                presenter.getData(bean.getId(),projectTaskGroupId);
            }
        });

        if (getIntent() == null) {
            return;
        }
        presenter.getData(projectId,projectTaskGroupId);
    }

    @Override
    public void showMemberList(List<ChooseProjectItemBean> list) {
        memberAdapter.setData(list);
        memberAdapter.notifyDataSetChanged();
        // The breadcrumb is redrawn here rather than at navigation time, so it matches the list
        // that is actually shown.
        refreshRoute();
        verifyEmptyView();
    }

    /**
     * Rebuilds the breadcrumb from scratch, with one label per entered level, blue for ancestors
     * and an arrow between labels. Example: after entering A and then B, route holds two ids and
     * navis holds A and B, which gives A in blue, an arrow, then B in the default color with no
     * arrow after it.
     */
    private void refreshRoute() {
        if (!route.empty()) {
            nsv.setVisibility(View.VISIBLE);
            routeContainer.removeAllViews();
            for (int i = 0; i < route.size(); i++) {
                TextView routeItem = new TextView(this);
                routeItem.setText(navis.get(i));
                routeItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                routeItem.setSingleLine();
                routeItem.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
                if (i < route.size() - 1) {
                    routeItem.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                }
                routeContainer.addView(routeItem);
                if (i < route.size() - 1) {
                    ImageView arrow = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16));
                    layoutParams.setMarginStart(DisplayUtils.dp2px(this, 4));
                    layoutParams.setMarginEnd(DisplayUtils.dp2px(this, 4));
                    arrow.setImageResource(R.mipmap.icon_arrow_right);
                    routeContainer.addView(arrow, layoutParams);
                }
            }
        } else {
            nsv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.btn_choose_relevance_commit:
                commit();
                break;
        }

    }

    /**
     * Back walks up one level while any levels are stacked and reloads the parent's children; only
     * at the top level does it close the screen without a result.
     */
    @Override
    public void onBackPressed() {
        if (!route.empty()) {
            navis.pop();
            projectId = route.pop();
            presenter.getData(projectId,projectTaskGroupId);
        } else {
            finish();
        }
    }

    /**
     * Returns the item picked last, at whatever level it was picked, and closes the screen.
     */
    private void commit() {
        Intent intent = new Intent();
        intent.putExtra("project", chooseItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the placeholder when the loaded level has no children.
     */
    private void verifyEmptyView() {
        if (memberAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
