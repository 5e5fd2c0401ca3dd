/*
 * Lists the forms already chosen, received as the "chooseForm" extra, and lets the user clear them
 * all after a confirm dialog. It returns the remaining choice under the same key. finish is
 * overridden, so every exit, whether by the back arrow or by system back, sets RESULT_OK with the
 * current choice, which the caller reads in onActivityResult.
 */
package com.zalnonex.oemp.form.choose.approve;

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

public class AlreadyChooseApproveActivity extends BaseActivity implements AlreadyChooseApproveView, View.OnClickListener {
	ImageView ivToolbarBack;
	TextView tvToolbarDelete;
	RecyclerView rvList;
	ChooseApproveFormAdapter adapter;
	AlreadyChooseApprovePresenter presenter;

	@Override
	protected void initPresenter() {
		presenter = new AlreadyChooseApprovePresenter();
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
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
		adapter = new ChooseApproveFormAdapter(this);
		rvList.setAdapter(adapter);
		if (getIntent() != null) {
			ArrayList<Relevance> chooseForm = (ArrayList<Relevance>) getIntent().getSerializableExtra("chooseForm");
			// The same list object serves both as the rows and as the chosen set.
			adapter.setData(chooseForm);
			adapter.setChooseForm(chooseForm);
		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// The chosen set is copied into a new ArrayList so it can go into the intent as a
		// Serializable.
		intent.putExtra("chooseForm", new ArrayList(adapter.getChooseForm()));
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_toolbar_delete:
				deleteAll();
				break;
			case R.id.iv_toolbar_back:
				finish();
				break;
			default:
				break;
		}
	}

	private void deleteAll() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("全部移除");
		dialog.setContent("确认全部移除已选表单？");
		dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
			@Override
			public void onPositiveClick() {
				// Only the chosen set is replaced with an empty list; the rows given to setData
				// stay in the adapter, and finish returns the empty set.
				adapter.setChooseForm(new ArrayList<Relevance>());
				adapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}
}
