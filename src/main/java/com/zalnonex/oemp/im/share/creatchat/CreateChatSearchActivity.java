/*
 * Single-choice search screen for picking one person to chat with. The IME search key sends the
 * trimmed keyword to ChoosePeopleSearchPresenter, which answers through showResultView or
 * showNoResultView. Results are shown by CreateChatSearchAdapter, which is given the id from the
 * "people" extra as the chosen one. Checking a result closes the screen 400 ms later with
 * RESULT_OK and a User built from that result, placed under the "agent" extra.
 */
package com.zalnonex.oemp.im.share.creatchat;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class CreateChatSearchActivity extends BaseActivity implements ChoosePeopleSearchView {

    @BindView(R.id.et_choose_people_single_search_search)
    EditText etSearch;
    @BindView(R.id.rl_choose_people_single_search_no_result)
    RelativeLayout rlNoResult;
    @BindView(R.id.tv_choose_people_single_search_hint)
    TextView tvChoosePeopleSingleSearchHint;
    @BindView(R.id.rv_search_choose_people_single_member)
    RecyclerView rvMember;
    CreateChatSearchAdapter adapter;
    ChoosePeopleSearchPresenter searchPresenter;
    /**
     * Users passed in through the "people" extra; only the first one's id is used, as the
     * preselected choice.
     */
    ArrayList<User> chooseList = new ArrayList<>();
    String chooseId;
    /**
     * Current result list; it is replaced by a fresh copy on each result and cleared when a search
     * finds nothing.
     */
    List<SearchBean.DataBean.UsersBean> users;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_chat_search;
    }

    @Override
    protected void initPresenter() {
        searchPresenter = new ChoosePeopleSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return searchPresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists from API 23, hence the version check; it gives dark
        // status bar icons over a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initEt, which uses etSearch.
        ButterKnife.bind(this);

        initEt();
    }

    private void initEt() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is also accepted, so the key still searches when the
                // keyboard reports no specific action; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        String keyWord = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = ".xxx.";//关键字为空时用占位词搜索
        }
        searchPresenter.getData(keyWord);

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Once the search is sent, the keyboard is hidden using the window token of the currently
        // focused view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives an empty chooseId, so no row starts chosen; otherwise the first
        // passed user's id is used.
        chooseList = (ArrayList<User>) getIntent().getSerializableExtra("people");
        if (chooseList == null) {
            chooseId = "";
        }else{
            chooseId = chooseList.get(0).getUserId();
        }
        initRv();
    }

    private void initRv() {
        // The adapter starts with no data and takes chooseId, so initRv has to run after chooseId
        // is assigned.
        adapter = new CreateChatSearchAdapter(this, null, chooseId);
        rvMember.setLayoutManager(new CustomLinearLayoutManager(this));
        rvMember.setAdapter(adapter);
        adapter.setOnUserCheckedListener(new CreateChatSearchAdapter.OnUserCheckedListener() {
            @Override
            public void onChecked(final SearchBean.DataBean.UsersBean searchUser, int i) {
                // A background thread waits 400 ms, then returns to the UI thread, because
                // doFinish sets the result and finishes the activity; the position argument is not
                // used.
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

    /**
     * Converts the search result into a User by copying the profile fields, and only the IM id
     * into a new User.Im. It returns that User under the "agent" extra with RESULT_OK, then closes
     * the screen.
     */
    private void doFinish(SearchBean.DataBean.UsersBean searchUser) {
        Intent intent = new Intent();
        User user = new User();
        user.setUserId(searchUser.getUserId());
        user.setName(searchUser.getName());
        user.setAvatar(searchUser.getAvatar());
        user.setAvatarUrl(searchUser.getAvatarUrl());
        user.setTitle(searchUser.getTitle());
        user.setDepartment(searchUser.getDepartment());
        user.setCompany(searchUser.getCompany());
        user.setOrganization(searchUser.getOrganization());
        User.Im im = new User.Im();
        im.setId(searchUser.getIm().getId());
        user.setIm(im);
        intent.putExtra("agent", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void goneUserItem() {

    }

    @Override
    public void showNoResultView() {
        // Shows a fixed no-data hint over the list and empties any previous results.
        tvChoosePeopleSingleSearchHint.setText("暂无搜索数据");
        rlNoResult.setVisibility(View.VISIBLE);
        if (users != null)
            users.clear();
    }

    @Override
    public void showResultView(List<SearchBean.DataBean.UsersBean> usersBeans) {
        // The old list is emptied before it is replaced, and the adapter receives a new ArrayList
        // copied from usersBeans rather than the presenter's own list.
        if (users != null)
            users.clear();
        users = new ArrayList<>(usersBeans);
        rlNoResult.setVisibility(View.GONE);
        rvMember.setVisibility(View.VISIBLE);
        adapter.notifiy(users);
    }


    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
