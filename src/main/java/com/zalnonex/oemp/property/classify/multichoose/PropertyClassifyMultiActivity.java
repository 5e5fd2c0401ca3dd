/*
 * Screen for browsing a tree of property classifications level by level, ticking several of them
 * and returning the ticked list to the caller. initData wires the row adapter, a horizontal
 * breadcrumb adapter and the search box, seeds the ticks from the "chooseList" extra and asks the
 * presenter for the "root" level. The presenter answers through showList, showRoute and
 * showSearch. Back, from the toolbar arrow or the system key, first leaves search results, then
 * climbs one breadcrumb level, and finishes only when it cannot climb. The commit button returns
 * the selection under "classifyList" with RESULT_OK.
 */
package com.zalnonex.oemp.property.classify.multichoose;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalnonex.oemp.property.classify.ParentTreeBean;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.classify.PropertySearchInfo;
import com.zalnonex.oemp.property.classify.RouteNaviAdapter;
import com.zalnonex.oemp.util.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class PropertyClassifyMultiActivity extends BaseActivity implements PropertyClassifyMultiView {


    @BindView(R.id.ll_if_empty)
    LinearLayout llIfEmpty;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_property_classify)
    XRecyclerView xrvPropertyClassify;
    @BindView(R.id.sv_choose_relevance_contacts)
    NestedScrollView svChooseRelevanceContacts;
    @BindView(R.id.tv_title_property_classify)
    TextView tvTitlePropertyClassify;
    @BindView(R.id.tv_count_property_classify)
    TextView tvCountPropertyClassify;
    @BindView(R.id.btn_commit_property_classify)
    Button btnCommitPropertyClassify;
    @BindView(R.id.rl_choose_relevance_info_bar)
    RelativeLayout rlChooseRelevanceInfoBar;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_search_property_classify)
    ImageView ivSearchPropertyClassify;
    @BindView(R.id.et_search_property_classify)
    EditText etSearchPropertyClassify;
    @BindView(R.id.rv_route_property_classify)
    RecyclerView rvRoutePropertyClassify;

    private Unbinder bind;
    private PropertyClassifyMultiPresenter presenter;

    PropertyClassifyMultiAdapter memberAdapter;
    RouteNaviAdapter naviAdapter;
    /**
     * Holds the adapter's checked list object itself, because onItemChecked assigns it by
     * reference rather than copying it; commit returns this list.
     */
    ArrayList<PropertyClassifyBean> chooseList;

    /**
     * Id of the level last opened from a row; it starts at "root", which initData requests first,
     * and breadcrumb or back navigation does not change it.
     */
    String currentId = "root";

    @Override
    protected void initPresenter() {
        presenter = new PropertyClassifyMultiPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_classify;
    }

    @Override
    protected void initView() {
        // Must run before any view field is touched; the unbinder is kept so onDestroy can release
        // the bindings.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23, so older versions keep the default
        // status bar text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//调整字体颜色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvToolbarTitle.setText("选择资产分类");
        tvToolbarOperation.setVisibility(View.GONE);
        // Enabled from the start, so the user can confirm even without changing the ticks they
        // were given.
        btnCommitPropertyClassify.setEnabled(true);
        btnCommitPropertyClassify.setText("确定");
    }

    @Override
    protected void initData() {
        memberAdapter = new PropertyClassifyMultiAdapter(this);
        xrvPropertyClassify.setAdapter(memberAdapter);
        xrvPropertyClassify.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter.setOnItemClickListener(new PropertyClassifyMultiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PropertyClassifyBean classify, int position) {
                // The adapter calls this only for rows with children, so it opens that level
                // instead of ticking it.
                currentId = classify.getId();
                presenter.getCommitProperty(classify.getId());
            }

            @Override
            public void onItemChecked(List<PropertyClassifyBean> classifies, int position) {
                // The counter shows the size of the whole selection, including ticked items from
                // other levels or from search results.
                chooseList = (ArrayList) classifies;
                tvCountPropertyClassify.setText(String.valueOf(classifies.size()));
            }
        });
        etSearchPropertyClassify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {    //判断是否是搜索键
                    //隐藏软键盘
                    SoftKeyboardUtil.hideSoftKeyboard(PropertyClassifyMultiActivity.this);
                    PropertySearchInfo info = new PropertySearchInfo();
                    // The text is sent as typed, empty included; the results come back through
                    // showSearch.
                    info.setStr(etSearchPropertyClassify.getText().toString());
                    presenter.searchClassify(info);
                    return true;
                }
                return false;
            }
        });
        naviAdapter = new RouteNaviAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the breadcrumb path reads as one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRoutePropertyClassify.setLayoutManager(layoutManager);
        rvRoutePropertyClassify.setAdapter(naviAdapter);
        naviAdapter.setOnItemClickListener(new RouteNaviAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ParentTreeBean parentTreeBean) {
                // A tapped crumb loads the level for that crumb's parentId.
                presenter.getCommitProperty(parentTreeBean.getParentId());
            }
        });
        // Null when the caller sent no extra; the adapter then keeps its own empty list. Otherwise
        // the adapter edits this same list in place.
        chooseList = (ArrayList<PropertyClassifyBean>) getIntent().getSerializableExtra("chooseList");
        if (chooseList != null) {
            memberAdapter.setCheckedList(chooseList);
        }
        // The first load uses currentId, which at this point is still "root".
        presenter.getCommitProperty(currentId);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_commit_property_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // Leaving search mode only switches back to the rows already loaded, with no new
                // request.
                if (memberAdapter.isSearch()) {
                    memberAdapter.showPrimary();
                } else {
                    if (naviAdapter.canBack()) {
                        List<ParentTreeBean> list = naviAdapter.getData();
                        // Takes the second-to-last crumb; with a path of three crumbs, size 3
                        // gives index 1, and the level for that crumb's parentId is loaded.
                        ParentTreeBean parentTreeBean = list.get(list.size() - 2);
                        presenter.getCommitProperty(parentTreeBean.getParentId());
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.btn_commit_property_classify:
                Intent intent = new Intent();
                // Sends whatever chooseList points at, which is either the caller's list or the
                // adapter's checked list.
                intent.putExtra("classifyList", chooseList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; all bound view fields are null from here on.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        // Same order as the toolbar back arrow: leave search first, then climb one crumb, then
        // finish.
        if (memberAdapter.isSearch()) {
            memberAdapter.showPrimary();
        } else {
            if (naviAdapter.canBack()) {
                List<ParentTreeBean> list = naviAdapter.getData();
                ParentTreeBean parentTreeBean = list.get(list.size() - 2);
                presenter.getCommitProperty(parentTreeBean.getParentId());
            } else {
                finish();
            }
        }
    }

    @Override
    public void showList(List<PropertyClassifyBean> list) {
        // On an empty result only the placeholder shows, and the adapter keeps its previous rows.
        if (list == null || list.size() == 0) {
            llIfEmpty.setVisibility(View.VISIBLE);
            xrvPropertyClassify.setVisibility(View.GONE);
        } else {
            llIfEmpty.setVisibility(View.GONE);
            xrvPropertyClassify.setVisibility(View.VISIBLE);
            memberAdapter.setData(list);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRoute(List<ParentTreeBean> list) {
        // Replaced on every level load, so the breadcrumb always matches the level just shown.
        naviAdapter.setData(list);
        naviAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearch(List<PropertyClassifyBean> list) {
        if (list == null || list.size() == 0) {
            llIfEmpty.setVisibility(View.VISIBLE);
            xrvPropertyClassify.setVisibility(View.GONE);
        } else {
            llIfEmpty.setVisibility(View.GONE);
            xrvPropertyClassify.setVisibility(View.VISIBLE);
            // setSearch puts the adapter into search mode, which makes the next back press return
            // to the normal level.
            memberAdapter.setSearch(list);
            memberAdapter.notifyDataSetChanged();
        }
    }
}
