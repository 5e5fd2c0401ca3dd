/*
 * Lets the user pick one department by walking down an organisation tree. initData wires the
 * adapter listeners and asks the presenter for the "all" level. The presenter answers through
 * showRoute, which draws the breadcrumb, and showDepartment, which fills the list. Tapping a row
 * opens that department's children, and tapping a breadcrumb entry goes back to that level.
 * Checking a row stores it and enables the commit button, which returns the item to the caller
 * under the extra "department" with RESULT_OK. organizationId is shared between these paths and
 * holds the id of the level currently requested.
 */
package com.zalnonex.oemp.project.add.department;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentAdapter;
import com.zalnonex.oemp.form.choose.department.ChooseDepartmentView;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;

public class ChooseProjectDepartmentActivity extends BaseActivity implements ChooseDepartmentView,View.OnClickListener{

    TextView tvCount;//显示选择的部门数量
    Button btnCommit;//提交
    ViewGroup layoutRoute;//显示路径
    RecyclerView rvDepartment;
    ChooseDepartmentAdapter adapter;
    ChooseProjectDepartmentPresenter presenter;
    /**
     * Holds only the most recently checked department, because a later check overwrites it.
     */
    DepartmentItem chooseItem;//已经选择的item
    /**
     * showRoute compares each breadcrumb entry against this id, so it must be updated whenever a
     * new level is requested.
     */
    String organizationId;

    @Override
    protected void initPresenter() {
        presenter = new ChooseProjectDepartmentPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, content is laid out under the status bar and dark status-bar
            // icons are requested; older versions skip this because the light-status-bar flag does
            // not exist there.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("选择所属部门");
        tvCount = (TextView) findViewById(R.id.tv_choose_department_info_count);
        btnCommit = (Button) findViewById(R.id.btn_choose_department_commit);
        layoutRoute = (ViewGroup) findViewById(R.id.layout_choose_department_route);
        rvDepartment = (RecyclerView) findViewById(R.id.rv_choose_department_department);
    }

    @Override
    protected void initData() {
        btnCommit.setOnClickListener(this);
        rvDepartment.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
        rvDepartment.addItemDecoration(decoration);

        adapter = new ChooseDepartmentAdapter(this);
        adapter.setOnItemCheckedListener(new ChooseDepartmentAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(DepartmentItem data, int position) {
                // Selection is single-choice, so the count and the button label are fixed at one
                // of one rather than derived from a list size.
                chooseItem = data;
                tvCount.setText("1个");
                btnCommit.setText("确定" + "(1/1)");
                btnCommit.setEnabled(true);
            }
        });
        adapter.setOnItemClickListener(new ChooseDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DepartmentItem data, int position) {
                // The id is stored before the request so that, when the route arrives, this
                // department shows as the current, non-clickable breadcrumb entry.
                organizationId = data.getId();
                presenter.getData(data.getId());
            }
        });
        rvDepartment.setAdapter(adapter);

        // The first load uses "all" for both the route and the department list, and organizationId
        // is set to the same value so the top breadcrumb entry matches it.
        presenter.getData("all");
        organizationId ="all";

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_choose_department_commit://确定
                Intent intent = new Intent();
                // This item is the value the caller receives; it is whatever was last checked in
                // onItemChecked.
                intent.putExtra("department",chooseItem);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void showRoute(List<DepartmentItem> route) {
        if(route == null)return;
        // Clearing first stops entries from piling up on repeated navigation.
        layoutRoute.removeAllViews();
        for(int i=0;i<route.size();i++){
            final DepartmentItem point = route.get(i);
            TextView text = new TextView(this);
            text.setText(point.getLabel());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            text.setSingleLine();
            text.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // Only entries other than the current level are coloured blue and clickable; tapping
            // one makes it the current level and reloads both route and list.
            if(!organizationId.equals(point.getId())) {
                text.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        organizationId = point.getId();
                        presenter.getData(organizationId);
                    }
                });
            }
            layoutRoute.addView(text);

            // An arrow goes only between entries, so a three-entry route gives three labels and
            // two arrows.
            if(i<route.size()-1){

                ImageView ivRouteRight = new ImageView(this);
                // The arrow is 16dp square with 4dp on each side, converted to pixels for this
                // screen.
                LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this,16), DisplayUtils.dp2px(this,16));
                par.setMarginStart(DisplayUtils.dp2px(this,4));
                par.setMarginEnd(DisplayUtils.dp2px(this,4));
                ivRouteRight.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(ivRouteRight, par);
            }

        }
    }

    @Override
    public void showDepartment(List<DepartmentItem> departmentList) {
        // Replaces the whole list and redraws every row, because the adapter gets no per-item
        // change information.
        adapter.setData(departmentList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_project_department;
    }
}
