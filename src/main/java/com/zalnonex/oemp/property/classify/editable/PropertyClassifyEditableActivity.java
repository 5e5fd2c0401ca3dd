/*
 * Activity that shows the editable list of asset classifications and lets the user search, add or
 * edit them. initView binds the views and styles the status bar. initData wires the adapter and
 * the search box and reads the parent bean and id from the Intent, and every onResume asks the
 * presenter to reload the list for that id. The presenter answers through showList and showSearch,
 * which hand data to the adapter and refresh it. Back first leaves search mode before closing the
 * screen, and the Unbinder from ButterKnife.bind is released in onDestroy.
 */
package com.zalnonex.oemp.property.classify.editable;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.classify.PropertySearchInfo;
import com.zalnonex.oemp.property.classify.edit.PropertyClassifyEditActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.List;

/**
 * 资产分类列表（可编辑）
 */
public class PropertyClassifyEditableActivity extends BaseActivity implements PropertyClassifyEditableView {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.xrv_property_classify_editable)
    XRecyclerView xrvPropertyClassifyEditable;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_if_empty)
    LinearLayout llIfEmpty;
    @BindView(R.id.sv_choose_relevance_contacts)
    NestedScrollView svChooseRelevanceContacts;
    @BindView(R.id.tv_add_property_classify_editable)
    TextView tvAddPropertyClassifyEditable;
    @BindView(R.id.iv_search_property_classify_editable)
    ImageView ivSearchPropertyClassifyEditable;
    @BindView(R.id.et_search_property_classify_editable)
    EditText etSearchPropertyClassifyEditable;
    @BindView(R.id.ll_search_property_classify_editable)
    LinearLayout llSearchPropertyClassifyEditable;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder bind;
    private PropertyClassifyEditableAdapter adapter;
    private PropertyClassifyEditablePresenter editablePresenter;
    /**
     * Read from the Intent extra "parent" and forwarded both to the adapter and to the create
     * screen, and it is null if that extra is absent.
     */
    private PropertyClassifyBean parent;
    /**
     * Classification id from the Intent, passed to every list reload in onResume.
     */
    private String id;

    @Override
    protected void initPresenter() {
        editablePresenter = new PropertyClassifyEditablePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return editablePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_editable_classify;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used, since it fills them through the generated
        // ViewBinder.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23, so older devices keep the default
        // system UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvToolbarTitle.setText("选择资产分类");
    }

    @Override
    protected void initData() {
        adapter = new PropertyClassifyEditableAdapter(this);
        xrvPropertyClassifyEditable.setLayoutManager(new LinearLayoutManager(this));
        xrvPropertyClassifyEditable.setAdapter(adapter);
        // Paging and pull-to-refresh are off, so the list changes only through the onResume reload
        // and search results.
        xrvPropertyClassifyEditable.setLoadingMoreEnabled(false);
        xrvPropertyClassifyEditable.setPullRefreshEnabled(false);
        etSearchPropertyClassifyEditable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and returning false for other
                // actions lets the EditText handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(PropertyClassifyEditableActivity.this);
                    PropertySearchInfo info = new PropertySearchInfo();
                    // The text is sent as typed, so an empty box still issues a search.
                    info.setStr(etSearchPropertyClassifyEditable.getText().toString());
                    editablePresenter.searchClassify(info);
                    return true;
                }
                return false;
            }
        });
        parent = (PropertyClassifyBean) getIntent().getSerializableExtra("parent");
        adapter.setParent(parent);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Reloading on each resume refreshes the list after returning from the add or edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        editablePresenter.getCommitProperty(id);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_add_property_classify_editable, R.id.tv_toolbar_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
            // The toolbar operation text behaves exactly like the back arrow.
            case R.id.tv_toolbar_operation:
                finish();
                break;
            case R.id.tv_add_property_classify_editable:
                Intent intent = new Intent(this, PropertyClassifyEditActivity.class);
                // Sends isCreate true and the parent but no bean, unlike the adapter's edit icon,
                // which sends both bean and parent.
                intent.putExtra("isCreate", true);
                intent.putExtra("parent", parent);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While search results are shown, back restores the full list instead of closing the
        // screen.
        if (adapter.isSearch()) {
            adapter.showPrimary();
        } else {
            finish();
        }
    }

    @Override
    public void showList(List<PropertyClassifyBean> data) {
        // A null list is ignored and the current display is kept.
        if (data == null) {
            return;
        }
        // An empty result shows the placeholder and hides the scroll view, and a non-empty one
        // reverses this.
        if (data.size() == 0) {
            llIfEmpty.setVisibility(View.VISIBLE);
            svChooseRelevanceContacts.setVisibility(View.GONE);
        } else {
            llIfEmpty.setVisibility(View.GONE);
            svChooseRelevanceContacts.setVisibility(View.VISIBLE);
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearch(List<PropertyClassifyBean> searchData) {
        // Search results are not checked for emptiness here, so the placeholder keeps whatever
        // state the last showList set.
        adapter.setSearch(searchData);
        adapter.notifyDataSetChanged();
    }
}
