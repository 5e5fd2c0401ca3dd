/*
 * Screen for picking one department while browsing an organization hierarchy, returning the choice
 * to the caller. It starts at the companyId from its intent. Each navigation sets organizationId
 * and asks ChooseDepartmentPresenter for that node, which answers through showRoute (the
 * breadcrumb path) and showDepartment (the child rows). Checking a row stores chooseItem and
 * enables commit. Tapping a drillable row, or any breadcrumb entry but the current one, navigates
 * there.
 */
package com.zalnonex.oemp.form.choose.department;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.util.List;

public class ChooseDepartmentActivity extends BaseActivity implements ChooseDepartmentView, View.OnClickListener {

    ChooseDepartmentPresenter presenter;
    TextView tvCount;
    Button btnCommit;
    ViewGroup layoutRoute;
    RecyclerView rvDepartment;

    ChooseDepartmentAdapter adapter;

    DepartmentItem chooseItem;

    String organizationId;

    @Override
    protected void initPresenter() {
        presenter=new ChooseDepartmentPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // These flags draw dark status-bar icons and lay content out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0及以上
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setToolbarTitle("选择费用承担部门");
        tvCount=findViewById(R.id.tv_choose_department_info_count);
        btnCommit=findViewById(R.id.btn_choose_department_commit);
        layoutRoute=findViewById(R.id.layout_choose_department_route);
        rvDepartment=findViewById(R.id.rv_choose_department_department);

    }

    @Override
    protected void initData() {
        btnCommit.setOnClickListener(this);
        rvDepartment.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable decorationDivider = ContextCompat.getDrawable(this, R.drawable.shape_decoration);
        dividerItemDecoration.setDrawable(decorationDivider);
        rvDepartment.addItemDecoration(dividerItemDecoration);

        adapter=new ChooseDepartmentAdapter(this);
        // Only one department can be chosen, so the count and button always read one of one. Each
        // new check replaces chooseItem.
        adapter.setOnItemCheckedListener(new ChooseDepartmentAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(DepartmentItem item, int position) {
                chooseItem=item;
                tvCount.setText("1个");
                btnCommit.setText("确定(1/1)");
                btnCommit.setEnabled(true);
            }
        });
        // organizationId changes before the request, so when the route arrives, showRoute treats
        // this row as the current node.
        adapter.setOnItemClickListener(new ChooseDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DepartmentItem item, int position) {
                organizationId=item.getId();
                presenter.getData(item.getId());
            }
        });
        rvDepartment.setAdapter(adapter);
        // showRoute calls equals on organizationId, so the companyId extra must be present.
        if (getIntent()!=null){
            organizationId=getIntent().getStringExtra("companyId");
            presenter.getData(organizationId);
        }
    }

    /**
     * Returns chooseItem under the department key with RESULT_OK. chooseItem is set only in the
     * check listener, which is also where this button is enabled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_department_commit:
                Intent intent=new Intent();
                intent.putExtra("department",chooseItem);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void showRoute(final List<DepartmentItem> list) {
        // A null list leaves the current breadcrumb in place.
        if (list==null){
            return;
        }
        // Rebuilt on each response with one text per node and an arrow between neighbours but none
        // after the last. For example, a three-level path gives three texts and two arrows.
        layoutRoute.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final DepartmentItem item = list.get(i);
            TextView textView = new TextView(this);
            textView.setText(item.getLabel());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine();
            textView.setBackgroundColor(getResources().getColor(R.color.colorTextWhite));
            // Every node except the current one is blue and tappable to jump back to it. The
            // current node keeps the default color and has no listener.
            if (!organizationId.equals(item.getId())) {
                textView.setTextColor(getResources().getColor(R.color.colorContactsBlue));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        organizationId=item.getId();
                        presenter.getData(organizationId);
                    }
                });
            }
            layoutRoute.addView(textView);

            if (i < list.size() - 1) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 16), DisplayUtils.dp2px(this, 16)
                );
                params.setMarginStart(DisplayUtils.dp2px(this, 4));
                params.setMarginEnd(DisplayUtils.dp2px(this, 4));
                iv.setImageResource(R.mipmap.icon_arrow_right);
                layoutRoute.addView(iv, params);
            }
        }
    }

    /**
     * The adapter keeps its remembered choice across data swaps, so a chosen department shows
     * checked again if it reappears.
     */
    @Override
    public void showDepartment(List<DepartmentItem> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_department;
    }
}
