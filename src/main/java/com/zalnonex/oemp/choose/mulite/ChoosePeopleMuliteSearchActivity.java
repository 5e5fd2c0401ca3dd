/*
 * Lets the user search for people by keyword and add or remove them from a multi-person selection,
 * then hands the selection back to the caller. The people already chosen and the fixed default
 * people arrive as intent extras. Both lists are passed to the adapter, which edits the chosen
 * list in place as rows are tapped. A keyboard search action sends the trimmed key to the
 * presenter. The presenter answers through `showResultView` or `showNoResultView`. Commit returns
 * both lists under the same extra keys they arrived with.
 */
package com.zalnonex.oemp.choose.mulite;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ChoosePeopleMuliteSearchActivity extends BaseActivity implements ChoosePeopleSearchView {


    @BindView(R.id.et_choose_people_mulite_search_search)
    EditText etSearch;
    @BindView(R.id.iv_toolbar_choose_people_mulite_search)
    ImageView ivToolbar;
    @BindView(R.id.rv_search_choose_people_mulite_member)
    RecyclerView rvMember;
    @BindView(R.id.rl_choose_people_mulite_search_no_result)
    RelativeLayout rlNoResult;
    private ChoosePeopleSearchPresenter presenter;
    /**
     * The most recent result list; it is also the list object the adapter currently displays.
     */
    private List<SearchBean.DataBean.UsersBean> users;
    @BindView(R.id.rl_choose_people_mulite_search_info_bar)
    RelativeLayout rlCommit;
    private ChoosePeopleMuliteSearhAdapter adapter;
    /**
     * Read from the starting intent in `initData`; rows for these people are shown grey and cannot
     * be toggled.
     */
    private ArrayList<User> defaultList;
    /**
     * Shared with the adapter, which adds and removes entries in it as rows are tapped.
     */
    private ArrayList<User> chooseList;
    @BindView(R.id.tv_choose_people_mulite_search_hint)
    TextView tvChoosePeopleMuliteSearchHint;
    @BindView(R.id.btn_choose_people_mulite_search_commit)
    Button commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_people_mulite_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new ChoosePeopleSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // The layout is drawn under the status bar; on API 23 and up the status bar icons are
        // switched to their dark style.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before `initEt`, which reads `rlCommit` and `etSearch`.
        ButterKnife.bind(this);
        initEt();
    }

    private void initEt() {
        // The commit bar stays hidden until the first results arrive.
        rlCommit.setVisibility(View.GONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // `IME_NULL` covers an Enter key press on a hardware keyboard, so both it and the
                // soft keyboard's search key start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        String key = etSearch.getText().toString().trim();
        // An empty or all-whitespace key is replaced by a fixed literal, so the presenter never
        // receives an empty key.
        if (TextUtils.isEmpty(key)){
            key = ".xxx.";
        }
        presenter.getData(key);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard after the search request is sent; this needs a focused view for its
        // window token.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
        // The extra keys match those written in `onCommit`, so the caller reads back the lists it
        // passed in.
        defaultList = (ArrayList<User>) (getIntent().getSerializableExtra("defaultPeople"));
        chooseList = (ArrayList<User>) (getIntent().getSerializableExtra("choosePeople"));
        initRv();
    }

    private void initRv() {
        // The adapter starts with no users and shows zero rows until `showResultView` supplies a
        // list.
        adapter = new ChoosePeopleMuliteSearhAdapter(this,chooseList,defaultList,null);
        rvMember.setLayoutManager(new CustomLinearLayoutManager(this));
        rvMember.setAdapter(adapter);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        // The back icon closes the screen without `setResult`, so the caller receives no
        // selection.
        doFinish();
    }

    private void doFinish() {
        finish();
    }

    @Override
    public void showNoResultView() {
        rlCommit.setVisibility(View.GONE);
        tvChoosePeopleMuliteSearchHint.setText("暂无搜索数据");
        rvMember.setVisibility(View.GONE);
        rlNoResult.setVisibility(View.VISIBLE);
        // Clearing users also empties the adapter's list, because the adapter holds the same
        // reference; so the adapter is told.
        if (users != null){
            users.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_choose_people_mulite_search_commit)
    public void onCommit() {
        Intent intent = new Intent();
        // Returns the adapter's lists, which are the same objects this activity passed in, so they
        // include every toggle made on this screen.
        intent.putExtra("choosePeople",adapter.getChoosePeople());
        intent.putExtra("defaultPeople",adapter.getDefaultPeople());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showResultView(List<SearchBean.DataBean.UsersBean> list) {
        // Clearing the old list also empties the adapter's current list, since the adapter holds
        // that same reference.
        if (users != null){
            users.clear();
        }

        // A copy is kept, so later clears here never touch the presenter's list.
        users = new ArrayList<>(list);

        rlNoResult.setVisibility(View.GONE);
        rvMember.setVisibility(View.VISIBLE);
        rlCommit.setVisibility(View.VISIBLE);
        // The adapter now holds `users` itself, which lets `showNoResultView` empty it by clearing
        // this field's list.
        adapter.notifyData(users);
    }

    @Override
    public void goneUserItem() {

    }
}
