/*
 * Shows the departments already chosen, passed in under "chooseDepartment", and lets the user
 * clear them all at once. The adapter holds both the rows on screen and the chosen list. finish
 * copies the chosen list at that moment into a RESULT_OK reply under "alreadyDepartment", so each
 * way out of the screen reports the current selection.
 */
package com.zalnonex.oemp.receipt.choose.department;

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
import com.zalnonex.oemp.form.choose.people.AlreadyChoosePeoplePresenter;
import com.zalnonex.oemp.form.choose.people.AlreadyChoosePeopleView;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * @Description 费用报销-选择部门- 已选择
 */
public class AlreadyChooseDepartmentActivity extends BaseActivity implements AlreadyChoosePeopleView , View.OnClickListener{
    AlreadyChoosePeoplePresenter presenter;

    RecyclerView rvList;
    ImageView ivToolbarBack;
    TextView tvToolbarDelete;
    ReceiptChooseDepartmentAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new AlreadyChoosePeoplePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_choose_people;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // 解决状态栏字体变为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
        adapter = new ReceiptChooseDepartmentAdapter(this);
        rvList.setAdapter(adapter);

        if (getIntent() != null) {
            // The cast is unchecked; ChooseReceiptDepartmentActivity puts an ArrayList of
            // ReceiptDepartmentItem under this key, and a missing extra hands a null list to the
            // adapter.
            ArrayList<ReceiptDepartmentItem> chooseList = (ArrayList<ReceiptDepartmentItem>) getIntent().getSerializableExtra("chooseDepartment");
            // One list feeds both the rows shown and the adapter's chosen list.
            adapter.addData(chooseList);
            adapter.setChoosePeople(chooseList);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The chosen list is copied into a new ArrayList so it can travel as a Serializable extra;
        // system back also ends up here, since default back handling calls finish.
        intent.putExtra("alreadyDepartment", new ArrayList<>(adapter.getChoosePeople()));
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
                break;
        }
    }

    // 全部移除
    private void deleteAll() {
        // Only the positive button of the confirmation dialog clears the selection.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("全部移除");
        dialog.setContent("确认全部移除已选部门？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the chosen list is replaced; the rows stay visible and are redrawn, and a
                // later finish returns an empty list.
                adapter.setChoosePeople(new ArrayList<ReceiptDepartmentItem>());
                adapter.notifyDataSetChanged();
            }
        });

        dialog.show();
    }
}
