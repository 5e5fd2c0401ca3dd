/*
 * Lets the user pick approval forms to link. The screen opens at the "all" folder and shows the
 * subfolders and forms that the presenter returns. A tap steps into a folder, a stack of visited
 * folders leads back out, and a text search is also available. Chosen forms live in the form
 * adapter, seeded from the "chooseApprove" extra; they can be reviewed and cleared in
 * AlreadyChooseApproveActivity, and the commit button returns them under "form". The bottom bar
 * count and the empty view are refreshed after list and choice changes.
 */
package com.zalnonex.oemp.form.choose.approve;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Relevance;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ChooseApproveActivity extends BaseActivity implements ChooseApproveView, View.OnClickListener {
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    RecyclerView rvFolder;
    RecyclerView rvForm;
    CardView cvFormTitle;
    Button btnCommit;
    TextView tvChooseCount;
    ViewGroup layoutAlreadyChoose;
    ChooseApproveFormAdapter formAdapter;
    ChooseApproveFolderAdapter folderAdapter;

    /**
     * Request code for the already-chosen screen, matched in onActivityResult.
     */
    int AlREADY_CHOOSE = 100;
    ChooseApprovePresenter presenter;
    ImageView ivSearch;
    EditText etSearch;
    TextView tvFormTitle;
	/**
	 * Id of the folder now shown; "all" is the starting folder.
	 */
	String folderId;
	String folderName;
	/**
	 * Folders visited before the current one, with the previous folder on top. Example: from
	 * "all", tapping A and then B gives route [all, A] with folderId B; back pops A.
	 */
	Stack<String> route = new Stack<>();
	/** The names of the folders in route, pushed and popped with them. */
	Stack<String> routeName = new Stack<>();
	View emptyView;

	@Override
	protected void initPresenter() {
		presenter = new ChooseApprovePresenter();
	}

	@Override
	protected BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_approve;
	}

	@Override
	protected void initView() {
		initStatusBar();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		ivToolbarBack = findViewById(R.id.iv_toolbar_back);
		tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
		rvFolder = findViewById(R.id.rv_choose_approve_folder);
		rvForm = findViewById(R.id.rv_choose_approve_form);
		cvFormTitle = findViewById(R.id.cv_choose_approve_form_title);
		btnCommit = findViewById(R.id.btn_choose_approve_commit);
		tvChooseCount = findViewById(R.id.tv_choose_approve_info_count);
		layoutAlreadyChoose = findViewById(R.id.layout_choose_approve_already_choose);
		ivSearch = findViewById(R.id.iv_choose_approve_search);
		etSearch = findViewById(R.id.et_choose_approve_search);
		tvFormTitle = findViewById(R.id.tv_choose_approve_form_title);
		emptyView = findViewById(R.id.layout_empty_view);
	}

	@Override
	protected void initData() {
		ivToolbarBack.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
		layoutAlreadyChoose.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		folderAdapter = new ChooseApproveFolderAdapter(this);
		folderAdapter.setOnItemClickListener(new ChooseApproveFolderAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Relevance relevance, int position) {
				// The current folder is pushed before switching, so back returns to it.
				route.push(folderId);
				routeName.push(folderName);
				folderName = relevance.getName();
				folderId = relevance.getId();
				// Old forms are cleared before the new folder loads, so they don't show under it
				// in the meantime.
				formAdapter.setData(null);
				presenter.getData(folderId);
			}
		});
		rvFolder.setAdapter(folderAdapter);
		DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		decor.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_decoration));
		rvFolder.addItemDecoration(decor);
		rvFolder.setLayoutManager(new LinearLayoutManager(this));
		formAdapter = new ChooseApproveFormAdapter(this);
		formAdapter.setOnItemClickListener(new ChooseApproveFormAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Relevance relevance, int position, boolean isChoose) {
				verifyBottomInfo();
			}
		});
		rvForm.setAdapter(formAdapter);
		rvForm.setLayoutManager(new LinearLayoutManager(this));
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				} else {
					return false;
				}
			}
		});
		if (getIntent() != null) {
			ArrayList<Relevance> chooseApprove = (ArrayList<Relevance>) getIntent().getSerializableExtra("chooseApprove");
			// Forms chosen earlier start as chosen, and the count is shown before any list
			// arrives.
			formAdapter.setChooseForm(chooseApprove);
			verifyBottomInfo();
		}
		folderId = "all";
		tvToolbarTitle.setText("关联审批");
		presenter.getData(folderId);
	}

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFolderList(List<Relevance> data) {
        folderAdapter.setData(data);
        folderAdapter.notifyDataSetChanged();
        verifyEmptyView();
    }

    @Override
    public void showFormList(List<Relevance> data) {
        if (data.size() > 0) {
            cvFormTitle.setVisibility(View.VISIBLE);
			// folderName is set when a folder is tapped and restored on back.
			tvFormTitle.setText(folderName);
        } else {
            cvFormTitle.setVisibility(View.GONE);
        }
        formAdapter.setData(data);
        formAdapter.notifyDataSetChanged();
        verifyEmptyView();
    }

	@Override
	public void showSearchResult(List<Relevance> data) {
		// Search results hold forms only, so the folder list and the form header are hidden.
		folderAdapter.setData(null);
		folderAdapter.notifyDataSetChanged();
		cvFormTitle.setVisibility(View.GONE);
		formAdapter.setData(data);
		formAdapter.notifyDataSetChanged();
		verifyEmptyView();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.btn_choose_approve_commit:
                intent = new Intent();
                // The chosen set is copied into a serializable ArrayList and returned to the
                // caller.
                intent.putExtra("form", new ArrayList(formAdapter.getChooseForm()));
                setResult(RESULT_OK, intent);
                finish();
				break;
			case R.id.iv_choose_approve_search:
				search();
				break;
			case R.id.layout_choose_approve_already_choose:
				intent = new Intent(this, AlreadyChooseApproveActivity.class);
				intent.putExtra("chooseForm", new ArrayList<>(formAdapter.getChooseForm()));
				startActivityForResult(intent, AlREADY_CHOOSE);
				break;
			case R.id.iv_toolbar_back:
				backRoute();
				break;
			default:
				break;
		}
	}

	private void search() {
		InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The current folder is pushed so that back after a search reloads it. This happens only
		// when the route is non-empty and its top isn't already this folder, so repeated searches
		// don't stack it. At the root the route is empty, so back after a search closes the
		// screen.
		if (route.size() != 0 && !folderId.equals(route.peek())) {
			route.push(folderId);
			routeName.push(folderName);
		}
		String condition = etSearch.getText().toString();
		presenter.search(condition);
	}

	/**
	 * Goes up one folder by restoring its id and name from the two stacks, or closes the screen
	 * when no folder is left to go back to.
	 */
	private void backRoute() {
		if (route.empty()) {
			finish();
		} else {
			folderId = route.pop();
			folderName = routeName.pop();
			formAdapter.setData(null);
			presenter.getData(folderId);
		}
	}

	@Override
	public void onBackPressed() {
		backRoute();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result leaves the current choice untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == AlREADY_CHOOSE) {
			ArrayList<Relevance> chooseForm = (ArrayList<Relevance>) data.getSerializableExtra("chooseForm");
			Logger.d(chooseForm.size());
			// The chosen set from the other screen replaces this one, and both lists redraw to
			// reflect it.
			formAdapter.setChooseForm(chooseForm);
			formAdapter.notifyDataSetChanged();
            folderAdapter.notifyDataSetChanged();
			verifyBottomInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void verifyBottomInfo() {
		// The count label always updates; the commit button is enabled and relabeled only when the
		// count is above zero.
		tvChooseCount.setText(formAdapter.getChooseCount() + "个");
		if (formAdapter.getChooseCount() > 0) {
			btnCommit.setEnabled(true);
			btnCommit.setText("确定");
		}
	}

	private void verifyEmptyView() {
		// The empty view shows only when neither folders nor forms are listed.
		if (folderAdapter.getItemCount() == 0 && formAdapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}

	}
}
