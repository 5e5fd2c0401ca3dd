/*
 * Shows the contracts picked so far as a list and hands that selection back as the result when the
 * screen closes. initData reads the "chooseContract" extra and gives the same list to the sub-item
 * adapter, both as its rows and as its selection. The toolbar delete button asks for confirmation
 * and then replaces the selection with an empty list. Because finish is overridden, every way of
 * closing returns RESULT_OK with the adapter's current selection, under the same "chooseContract"
 * key the caller reads in onActivityResult.
 */
package com.zalnonex.oemp.form.choose.contract;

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
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;

public class AlreadyChooseContractActivity extends BaseActivity implements AlreadyChooseContractView, View.OnClickListener {

    /**
     * The presenter class declares no members of its own; the field exists so getPresenter can
     * hand it to the base class.
     */
    AlreadyChooseContractPresenter presenter;

    ImageView ivToolbarBack;
    TextView tvToolbarDelete;
    RecyclerView rvList;

    ChooseContractSubItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_choose_people;
    }

    @Override
    protected void initPresenter() {
        presenter = new AlreadyChooseContractPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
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
        adapter = new ChooseContractSubItemAdapter(this);
        rvList.setAdapter(adapter);
        // The same list object goes to both setData and setChooseForm, so the rows and the
        // selection start out identical.
        if (getIntent() != null) {
            ArrayList<Relevance> chooseContract = (ArrayList<Relevance>) getIntent().getSerializableExtra("chooseContract");
            adapter.setData(chooseContract);
            adapter.setChooseForm(chooseContract);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Copies the selection into a new ArrayList, the type the caller casts the extra back to;
        // this runs for the toolbar arrow and the system back key alike, since both end in finish.
        intent.putExtra("chooseContract", new ArrayList<Relevance>(adapter.getChooseForm()));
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
        dialog.setContent("确认全部移除已选合同？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the selection is replaced; the rows given to setData stay, and
                // notifyDataSetChanged redraws them against the empty selection.
                adapter.setChooseForm(new ArrayList<Relevance>());
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
