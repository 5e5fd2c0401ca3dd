/*
 * Screen for picking one person by search. The keyboard's search key sends the trimmed text to the
 * search presenter, which calls back showResultView or showNoResultView to fill or clear the
 * adapter's list. The first person passed in under "people" is preselected by user id. When a row
 * is checked, the screen waits 400 ms on a background thread. It then returns the chosen user,
 * converted to User, under "agent" with RESULT_OK and finishes.
 */
package com.zalnonex.oemp.choose.single;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.choose.search.ChoosePeopleSearchPresenter;
import com.zalnonex.oemp.choose.search.ChoosePeopleSearchView;
import com.zalnonex.oemp.task.detail.CustomLinearLayoutManager;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleSingleSearchActivity extends BaseActivity implements ChoosePeopleSearchView {

    ChoosePeopleSearchPresenter searchPresenter;
    @BindView(R.id.rv_search_choose_people_single_member)
    RecyclerView rvMember;

    /**
     * The list currently shown by the adapter; null until the first search that finds users.
     */
    List<SearchBean.DataBean.UsersBean> users;
    @BindView(R.id.et_choose_people_single_search_search)
    EditText etSearch;
    @BindView(R.id.rl_choose_people_single_search_no_result)
    RelativeLayout rlNoResult;

    ChoosePeopleSingleAdapter adapter;
    @BindView(R.id.tv_choose_people_single_search_hint)
    TextView tvChoosePeopleSingleSearchHint;


    String chooseId;
    /**
     * Replaced in initData() by the intent extra, which may be null.
     */
    ArrayList<User> chooseList = new ArrayList<>();


    @Override
    protected void initPresenter() {
        searchPresenter = new ChoosePeopleSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return searchPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_people_single_search;
    }


    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initEt();
    }

    private void initEt() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key, for which actionId is not the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        String searchString = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchString)) {
            // Blank input is replaced by a fixed query string, so a request is still made rather
            // than skipped.
            searchString = ".xxx.";
        }
        searchPresenter.getData(searchString);
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    @Override
    protected void initData() {
        // Only the first passed user becomes the preselected choice; an absent extra gives an
        // empty chooseId.
        chooseList = (ArrayList<User>) getIntent().getSerializableExtra("people");
        if (chooseList == null) {
            chooseId = "";
        } else {
            chooseId = chooseList.get(0).getUserId();
        }
        initRv();
    }

    private void initRv() {
        // Starts with a null list, which the adapter shows as zero rows until a search returns.
        adapter = new ChoosePeopleSingleAdapter(this, null, chooseId);
        rvMember.setLayoutManager(new CustomLinearLayoutManager(this));
        rvMember.setAdapter(adapter);


        adapter.setOnUserCheckedListener(new ChoosePeopleSingleAdapter.OnUserCheckedListener() {
            @Override
            public void onChecked(final SearchBean.DataBean.UsersBean searchUser, int position) {
                // Waits 400 ms off the UI thread so the checked button stays visible briefly
                // before the screen closes; an interrupt only cuts the wait short.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doFinish(searchUser);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void doFinish(SearchBean.DataBean.UsersBean bean) {
        Intent intent = new Intent();
        // Converts the search user by writing it to JSON and parsing that as User, so only fields
        // whose JSON names match carry over.
        User user = GsonUtils.GsonToBean(GsonUtils.GsonToString(bean), User.class);
        intent.putExtra("agent", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onViewClicked() {
        finish();
    }


    //显示没有搜索结果的布局
    @Override
    public void showNoResultView() {
        // Clearing users in place empties the adapter too, because both hold the same list object.
        // Before any successful search users is null, so only the panel is shown.
        tvChoosePeopleSingleSearchHint.setText("暂无搜索数据");
        rlNoResult.setVisibility(View.VISIBLE);
        if (users != null) {
            users.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索到结果 的结果
     *
     * @param list 搜索结果的用户
     */
    @Override
    public void showResultView(List<SearchBean.DataBean.UsersBean> list) {
        // The old list is cleared and then replaced by a copy, and the adapter is given that same
        // copy, which showNoResultView() relies on.
        if (users != null) {
            users.clear();
        }
        users = new ArrayList<>(list);
        rlNoResult.setVisibility(View.GONE);
        rvMember.setVisibility(View.VISIBLE);
        adapter.notifiy(users);
    }

    @Override
    public void goneUserItem() {

    }
}
