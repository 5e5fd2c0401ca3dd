/*
 * Shows a read-only grid of the people a meeting was copied to, taken from the launching intent's
 * "people" extra and bound to a WorkPeopleShowAdapter. The screen has no presenter, and initView
 * must run before initData because initData uses the grid found there.
 */
package com.zalnonex.oemp.meeting.detail;

import android.os.Build;
import android.view.View;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.form.work.WorkPeopleShowAdapter;

import java.util.List;

public class MeetingCopyPeopleActivity extends BaseActivity {

    GridView gvPeople;
    WorkPeopleShowAdapter adapter;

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

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so older devices keep the default
        // status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("抄送人员");
        gvPeople = (GridView) findViewById(R.id.gv_work_people);
    }

    @Override
    protected void initData() {
        adapter = new WorkPeopleShowAdapter(this);
        gvPeople.setAdapter(adapter);
        if (getIntent() != null) {
            // The extra is read as a raw List, so the element type is not checked here.
            List people = (List) getIntent().getSerializableExtra("people");
            adapter.setPeopleList(people);
            adapter.notifyDataSetChanged();
        }
    }
}
