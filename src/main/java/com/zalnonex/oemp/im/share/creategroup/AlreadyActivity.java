/*
 * Shows the people already picked for a new group, which are the default people and the chosen
 * people passed in the intent, listed by CreateGroupNameAdapter. The toolbar back icon closes the
 * screen, and the delete text asks for confirmation before emptying the chosen list. Closing
 * through finish always returns the adapter's current chosen list as the result, so clearing done
 * here reaches the caller.
 */
package com.zalnonex.oemp.im.share.creategroup;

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
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * 已选人员
 */
public class AlreadyActivity extends BaseActivity implements AlreadyView, View.OnClickListener {

    ImageView ivToolbarBack;
    TextView tvToolbarDelete;

    RecyclerView rvList;

    AlreadyPresenter presenter;
    CreateGroupNameAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_already;
    }

    @Override
    protected void initPresenter() {
        presenter = new AlreadyPresenter();
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From API 23 the layout extends under the status bar, and the status bar uses dark icons
        // for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        adapter = new CreateGroupNameAdapter(this);
        rvList.setAdapter(adapter);

        // Defaults are added before chosen people, so they head the list; a missing extra comes
        // back as null and is passed to the adapter as null.
        if (getIntent() != null){
            ArrayList defaultData = (ArrayList) getIntent().getSerializableExtra("defaultPeople");
            ArrayList choosePeople =(ArrayList) getIntent().getSerializableExtra("choosePeople");

            adapter.setData(defaultData);
            adapter.setDefaultPeople(defaultData);
            adapter.addData(choosePeople);
            adapter.setChoosePeople(choosePeople);
        }
    }


    //重写父类finish方法，返回上个页面时把已选人员返回
    @Override
    public void finish() {
        Intent intent = new Intent();
        // The chosen people are copied into a new ArrayList, which is Serializable, under the same
        // key the intent used to pass them in.
        intent.putExtra("choosePeople",new ArrayList(adapter.getChoosePeople()));
        setResult(RESULT_OK,intent);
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
        }
    }

    private void deleteAll() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("全部移除");
        dialog.setContent("确认全部移除已选人员？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the chosen list is replaced with an empty one and the default people are
                // left alone, so finish then returns an empty list.
                adapter.setChoosePeople(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();

    }


}
