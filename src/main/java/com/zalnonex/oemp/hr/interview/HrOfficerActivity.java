/*
 * Shows the list of interview officers passed in by the caller, with their count above it, and
 * closes on the back button. No presenter is used. The data comes only from the "officer" intent
 * extra, a serializable list of InterviewerBean handed straight to HrOfficerRvAdapter.
 */
package com.zalnonex.oemp.hr.interview;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.List;

public class HrOfficerActivity extends BaseActivity {

    @BindView(R.id.tv_num_hr_officer)
    TextView tvNumHrOfficer;
    @BindView(R.id.rv_hr_officer)
    RecyclerView rv;

    //数据
    private List<HrInterviewInfoBean.DataBean.InterviewerBean> officerList;
    private HrOfficerRvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_officer_member;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and above, requests dark status-bar icons and content drawn under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The annotated fields stay null until this bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extra must be present, because a missing list makes the size call below throw. The
        // count text is the list size, e.g. "3" for three officers.
        officerList = (List<HrInterviewInfoBean.DataBean.InterviewerBean>) getIntent().getSerializableExtra("officer");
        adapter = new HrOfficerRvAdapter(this, officerList);
        tvNumHrOfficer.setText(officerList.size() + "");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_appoint_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
