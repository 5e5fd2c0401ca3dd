/*
 * Shows a read-only grid of the overtime people passed in the "people" intent extra, using
 * WorkPeopleShowAdapter; the screen has no presenter.
 */
package com.zalnonex.oemp.form.work;

import android.os.Build;
import android.view.View;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;

import java.util.List;

public class WorkPeopleActivity extends BaseActivity {

    /**
     * 加班人员列表框架
     */
    GridView gvPeople;
    /**
     * 人员适配器
     */
    WorkPeopleShowAdapter adapter;

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists only from Android M, so older versions skip it; the
        // flags also let the layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setToolbarTitle("加班人员");

        gvPeople = (GridView) findViewById(R.id.gv_work_people);
    }


    @Override
    protected void initData() {
        adapter = new WorkPeopleShowAdapter(WorkPeopleActivity.this);
        gvPeople.setAdapter(adapter);

        if (getIntent() != null) {
            List<User> list = (List<User>) getIntent().getSerializableExtra("people");
            adapter.setPeopleList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_people;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }
}
