/*
 * Shows the users a task is shared with: a list in the launching Intent becomes rows in a
 * RecyclerView, with a count shown above it. The view fields are bound in initView, and initData
 * then reads them. So initView must run before initData, or rvTaskShare and ivAppointBack are
 * still null. Tapping the back icon closes the screen.
 */
package com.zalnonex.oemp.task.share;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TaskShareMemberActivity extends BaseActivity {


    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_appoint_back)
    ImageView ivAppointBack;
    @BindView(R.id.tv_appoint_title)
    TextView tvAppointTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_task_share)
    RecyclerView rvTaskShare;

    List<TaskDetailGetBean.DataBean.ShareUserListBean> allList;

    TaskShareRvAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter; initPresenter below is empty to match.
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_share_member;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag only exists from API 23 (M), so older devices keep the default
        // status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // The launcher must put the list under the key "list", because allList.size() below needs
        // it to be non-null.
        allList=intent.getParcelableArrayListExtra("list");
        Logger.d(allList);
        adapter=new TaskShareRvAdapter(this,allList);
        rvTaskShare.setLayoutManager(new LinearLayoutManager(this));
        rvTaskShare.setAdapter(adapter);
        // The count view is not one of the bound fields, so it is looked up here directly.
        TextView tv=findViewById(R.id.tv_num_task_share);
        // Concatenating with "" turns the int into a String. This makes setText take the
        // CharSequence overload, not the int overload, which would treat a count such as 3 as a
        // resource id.
        tv.setText(""+allList.size());
        ivAppointBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskShareMemberActivity.this.finish();
            }
        });
    }
}
