/*
 * Shows a list of people handed over in the "defaultPeople" and "choosePeople" intent extras, and
 * lets the user clear the chosen people after confirming in a dialog. Every finish, whether from
 * the back key or the toolbar arrow, returns the chosen list that remains under "choosePeople"
 * with RESULT_OK.
 */
package com.zalnonex.oemp.form.choose.people;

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

/**
 * 已选人员
 */
public class AlreadyChoosePeopleActivity extends BaseActivity implements AlreadyChoosePeopleView, View.OnClickListener {

    ImageView ivToolbarBack;
    TextView tvToolbarDelete;
    RecyclerView rvList;

    AlreadyChoosePeoplePresenter presenter;
    /**
     * Holds the displayed rows as well as the default and chosen lists, and finish reads the
     * chosen list from it.
     */
    MultipleChoosePeopleNameAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new AlreadyChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // 沉浸式状态栏和黑色系
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarDelete = (TextView) findViewById(R.id.tv_toolbar_delete);
        rvList = (RecyclerView) findViewById(R.id.rv_already_choose_people);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        tvToolbarDelete.setOnClickListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultipleChoosePeopleNameAdapter(this);
        rvList.setAdapter(adapter);

        // The rows are the default people followed by the chosen people. The two lists are also
        // handed to the adapter separately, and only the chosen one is edited here and returned.
        if (getIntent() != null) {
            ArrayList<User> defaultPeople = (ArrayList<User>) getIntent().getSerializableExtra("defaultPeople");
            ArrayList<User> choosePeople = (ArrayList<User>) getIntent().getSerializableExtra("choosePeople");
            adapter.setData(defaultPeople);
            adapter.setDefaultPeople(defaultPeople);
            adapter.addData(choosePeople);
            adapter.setChoosePeople(choosePeople);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_choose_people;
    }

    @Override
    public void finish() {
        // 向上级返回新的 已选人员 列表
        Intent intent = new Intent();
        // The list is copied into a new ArrayList so that it can be put into the intent as a
        // Serializable extra, whatever list type the adapter holds.
        intent.putExtra("choosePeople", new ArrayList<>(adapter.getChoosePeople()));
        // RESULT_OK is set on every exit, so the caller always receives the current chosen list,
        // even when the user only pressed back.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // 返回新的 人员 列表，并结束Activity (与返回键的效果相同)
                finish();
                break;
            case R.id.tv_toolbar_delete:
                deleteAll();
                break;
        }
    }

    private void deleteAll() {
        // 弹出提示框 确认是否全部移除已选人员
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("全部移除");
        dialog.setContent("确认全部移除已选人员？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the chosen list is replaced. The default people rows stay in the data, and
                // notifyDataSetChanged redraws them against the empty chosen list.
                adapter.setChoosePeople(new ArrayList<User>());
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
