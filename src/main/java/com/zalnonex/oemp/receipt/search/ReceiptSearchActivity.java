/*
 * Receipt search screen. A search is started by the keyboard's search or enter action or by the
 * toolbar search icon. doSearch sends the trimmed keyword to ReceiptSearchPresenter, which calls
 * back through ReceiptSearchView. A non-empty result fills the adapter and shows the list
 * container. An empty result shows the no-result panel instead. Clearing the field shows the
 * prompt panel. Tapping a row opens one of two detail screens, chosen by the row's create flag,
 * and passes the record id.
 */
package com.zalnonex.oemp.receipt.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.ReceiptSearchBean;
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;
import com.zalnonex.oemp.receipt.deatils.ReceiptShareDetailsActivity;

import java.util.List;

public class ReceiptSearchActivity extends BaseActivity implements ReceiptSearchView, View.OnClickListener {

    ReceiptSearchPresenter presenter;
    ReceiptSearchListAdapter adapter;
    int page = 1;

    ImageView ivToolbarBack;
    ImageView ivToolbarSearch;
    EditText etSearch;
    RelativeLayout layoutNoResult;
    /**
     * Container for the result list; showNoResultView hides it and showList shows it again.
     */
    NestedScrollView relativeSearch;
    XRecyclerView relativeSearchRefresh;
    TextView tvNoResultHint;

    @Override
    protected void initPresenter() {
        presenter = new ReceiptSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ivToolbarSearch = findViewById(R.id.iv_toolbar_search);
        etSearch = findViewById(R.id.et_search_search);
        layoutNoResult = findViewById(R.id.rl_search_no_result);
        tvNoResultHint = findViewById(R.id.tv_search_hint);
        relativeSearch = findViewById(R.id.nested_search);
        relativeSearchRefresh = findViewById(R.id.rv_search_member);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarSearch.setOnClickListener(this);

        // The adapter starts empty, and its list is swapped in by showList.
        adapter = new ReceiptSearchListAdapter(this);
        relativeSearchRefresh.setLayoutManager(new LinearLayoutManager(this));
        relativeSearchRefresh.setAdapter(adapter);

        // Records the user created open ReceiptDetailsActivity, and all others open
        // ReceiptShareDetailsActivity; both receive the id under the "id" key.
        adapter.setOnItemClickListener(new ReceiptSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReceiptSearchBean.DataBean data, Boolean create) {
                if (create) {
                    Intent intent = new Intent(getContext(), ReceiptDetailsActivity.class);
                    intent.putExtra("id",data.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(),
                            ReceiptShareDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH comes from the soft keyboard's search key, and IME_NULL covers
                // the enter key. Returning true consumes the event so the editor does nothing more
                // with it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Only an empty field changes the view here; non-empty edits wait for an explicit
                // search.
                if (TextUtils.isEmpty(keyword)) {
                    showPrepareView();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back :
                finish();
                break;
            case R.id.iv_toolbar_search :
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // Trimming means input such as "  abc " is sent as "abc", while whitespace-only input
        // sends no request at all.
        String keyword = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            presenter.postData(keyword);
        }
        // The keyboard is hidden whether or not a request was sent.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Hides the list container and shows the hint panel with the no-results text.
     */
    @Override
    public void showNoResultView() {
        tvNoResultHint.setText("暂无任何相关发票抬头信息！");
        relativeSearch.setVisibility(View.GONE);
        layoutNoResult.setVisibility(View.VISIBLE);
    }

    /**
     * setData swaps in the list reference, and notifyDataSetChanged then redraws every row.
     */
    @Override
    public void showList(List<ReceiptSearchBean.DataBean> data, String keyword) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        relativeSearch.setVisibility(View.VISIBLE);
        layoutNoResult.setVisibility(View.GONE);
    }

    /**
     * Only hides the hint panel; the list container's visibility is left as it is.
     */
    @Override
    public void showResultView() {
        layoutNoResult.setVisibility(View.GONE);
    }

    /**
     * Shows the hint panel with the prompt text; the list container's visibility is not touched.
     */
    @Override
    public void showPrepareView() {
        tvNoResultHint.setText("请输入搜索条件，点击搜索");
        layoutNoResult.setVisibility(View.VISIBLE);
    }
}
