/*
 * Shows the people already picked, taking the default and chosen users from the launching intent
 * under "defaultPeople" and "choosePeople" and passing both to AlreadyPeopleAdapter. Whenever the
 * screen finishes, the adapter's current chosen list is sent back as the "choosePeople" result
 * with RESULT_OK. The delete action can clear the chosen list after a confirmation dialog.
 */
package com.zalnonex.oemp.im.add;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;

public class AlreadyPeopleActivity extends BaseActivity implements AlreadyPeopleView, View.OnClickListener {

    AlreadyPeoplePresenter presenter;

    ImageView ivToolbarBack;
    TextView tvToolbarDelete;
    RecyclerView rvList;

    AlreadyPeopleAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new AlreadyPeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_already_people;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarDelete = findViewById(R.id.tv_toolbar_delete);
        rvList = findViewById(R.id.rv_already_choose_people);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        tvToolbarDelete.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlreadyPeopleAdapter(this);
        rvList.setAdapter(adapter);
        if (getIntent() != null) {
            // A missing extra yields null, which the casts pass through unchanged.
            ArrayList<User> defaultUsers = (ArrayList<User>) getIntent().getSerializableExtra("defaultPeople");
            ArrayList<User> chooseUsers = (ArrayList<User>) getIntent().getSerializableExtra("choosePeople");
            adapter.setData(defaultUsers);
            adapter.setDefaultPeople(defaultUsers);
            adapter.addData(chooseUsers);
            adapter.setChoosePeople(chooseUsers);
        }
    }

    /**
     * Because finish itself is overridden, both the toolbar back icon and any other path that
     * finishes the activity report the result. The list is copied into a new ArrayList so it can
     * go into the intent as a Serializable.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("choosePeople", new ArrayList<User>(adapter.getChoosePeople()));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_toolbar_back:
                finish();
                break;

            case R.id.tv_toolbar_delete:
                deleteAll();
                break;
        }
    }

    private void deleteAll() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("全部移除");
        dialog.setContent("确认全部移除已选人员？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the chosen list is replaced here, not the default users, and
                // notifyDataSetChanged then redraws every row.
                adapter.setChoosePeople(new ArrayList<User>());
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
