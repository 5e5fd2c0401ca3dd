/*
 * Shows the property search results for the filters passed in the launching Intent. initData turns
 * those extras into a PropertyScreenInfo request and a list of tag labels, then asks the presenter
 * for page 1. It uses views that initView binds, so initView must have run first. The presenter
 * answers through showResultList: flag true means an extra page to append, and false means a fresh
 * first page that replaces the list. The presenter then calls hideLoading to stop the list's
 * indicators. Refresh, load more and the top rebound all reuse the shared info object and the page
 * field, changing only the page before each request.
 */
package com.zalnonex.oemp.property.screen.result;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.property.PropertyListCommonBean;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.screen.CommonBean;
import com.zalnonex.oemp.property.screen.TypeBean;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PropertyScreenResultActivity extends BaseActivity implements PropertyScreenResultView {


    @BindView(R.id.et_task_search)
    TextView etTaskSearch;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.iv_task_search)
    ImageView ivTaskSearch;
    @BindView(R.id.gv_property_screen_result)
    TagFlowLayout gvPropertyScreenResult;
    @BindView(R.id.layout_condition_property_screen_result)
    LinearLayout layoutConditionPropertyScreenResult;
    @BindView(R.id.ll_primary_property_screen_result)
    LinearLayout llPrimaryPropertyScreenResult;
    @BindView(R.id.xrv_property_screen_result)
    XRecyclerView xrvPropertyScreenResult;
    @BindView(R.id.rsv_property_screen_result)
    ResilienceScrollView rsvPropertyScreenResult;
    @BindView(R.id.tv_names_property_screen_result)
    TextView tvNamesPropertyScreenResult;
    @BindView(R.id.tv_number_property_screen_result)
    TextView tvNumberPropertyScreenResult;
    @BindView(R.id.rl_member_property_screen_result)
    LinearLayout rlMemberPropertyScreenResult;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    PropertyScreenResultPresenter resultPresenter;

    @Override
    protected void initPresenter() {
        // Made in initPresenter and handed back to the base class through getPresenter. Every
        // request on this screen goes through this one instance.
        resultPresenter = new PropertyScreenResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected void initView() {
        // The Unbinder is kept so that onDestroy can clear the bound view fields.
        bind=ButterKnife.bind(this);
        initStatusBar();
        //设置状态栏字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, content is laid out under the status bar, and the status bar is
            // asked for dark icons, so they stay readable on a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A single adapter lives for the whole screen. Fresh pages replace its rows and extra
        // pages add to them.
        listAdapter = new PropertyScreenResultAdapter(this);
        xrvPropertyScreenResult.setLayoutManager(new LinearLayoutManager(this));
        xrvPropertyScreenResult.setAdapter(listAdapter);
    }

    Unbinder bind;
    /**
     * Tag labels shown above the list, in this order: chosen states, the sort label, natures, then
     * classifications.
     */
    List<String> condition = new ArrayList<>();
    PropertyScreenResultAdapter listAdapter;
    /**
     * The last page shown. onLoadMore asks for the one after it, and showResultList raises it once
     * that page comes back with rows.
     */
    int page = 1;
    /**
     * The request body sent on every load. After initData fills in the filters, only its page is
     * changed.
     */
    PropertyScreenInfo info;

    @Override
    protected void initData() {
        info = new PropertyScreenInfo();
        info.setPage(1);
        //获取所有搜索信息
        Intent intent = getIntent();
        String str = intent.getStringExtra("str");
        info.setStr(str);
        etTaskSearch.setText(str);

        //资产状态
        ArrayList<CommonBean> state = (ArrayList<CommonBean>) intent.getSerializableExtra("state");
        List<String> cate = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Entries labelled 全部 are skipped, so choosing that option sends no state filter. For
        // example, [全部, X with key k1] gives the label [X] and states [k1].
        if (state!=null&&state.size()>0){
            for (int i = 0; i < state.size(); i++) {
                if (!"全部".equals(state.get(i).getVal())) {
                    cate.add(state.get(i).getVal());
                    states.add(state.get(i).getK());
                }
            }
        }
        condition.addAll(cate);
        info.setState(states);

        //最新更新
        String sort = intent.getStringExtra("sort");
        // Only these two sort keys get a tag label. Any other value adds no tag, but it is still
        // sent in info.
        switch (sort) {
            case "propertyDate":
                condition.add("入库时间");
                break;
            case "updatedAt":
                condition.add("变更时间");
                break;
        }
        info.setSort(sort);

        //类别
        ArrayList<TypeBean> nature = (ArrayList<TypeBean>) intent.getSerializableExtra("nature");
        List<String> natures = new ArrayList<>();
        List<String> natureIds = new ArrayList<>();
        if (nature!=null&&nature.size()>0){
            for (int i = 0; i < nature.size(); i++) {
                if (!"全部".equals(nature.get(i).getName())) {
                    natures.add(nature.get(i).getName());
                    natureIds.add(nature.get(i).getId());
                }
            }
        }
        info.setNature(natureIds);
        condition.addAll(natures);


        //负责人
        List<String> holdUser = new ArrayList<>();
        ArrayList<User> users = (ArrayList<User>) intent.getSerializableExtra("users");
        // Holder names are joined with 、. For two users A and B, the names read A、B and the count
        // reads 等2人.
        StringBuffer userNames = new StringBuffer();
        if (users!=null&&users.size()>0){
            tvNamesPropertyScreenResult.setVisibility(View.VISIBLE);
            for (int i = 0; i < users.size(); i++) {
                if (i!=0){
                    userNames.append("、");
                }
                userNames.append(users.get(i).getName());
                holdUser.add(users.get(i).getUserId());
            }
            rlMemberPropertyScreenResult.setVisibility(View.VISIBLE);
            tvNamesPropertyScreenResult.setText(userNames);
            tvNumberPropertyScreenResult.setText("等" + users.size() + "人");
        }else {
            // With no users, the member row is hidden and an empty holdUser list is sent.
            rlMemberPropertyScreenResult.setVisibility(View.GONE);
        }
        // This runs in both branches, so the request always carries a holdUser list, possibly an
        // empty one.
        info.setHoldUser(holdUser);

        //资产分类
        ArrayList<PropertyClassifyBean> classify = (ArrayList<PropertyClassifyBean>) intent.getSerializableExtra("classify");
        List<String> classifys = new ArrayList<>();
        List<String> classifysIds = new ArrayList<>();
        if (classify!=null&&classify.size()>0){
            for (int i = 0; i < classify.size(); i++) {
                if (!"全部".equals(classify.get(i).getName())) {
                    classifys.add(classify.get(i).getName());
                    classifysIds.add(classify.get(i).getId());
                }
            }
        }
        condition.addAll(classifys);
        info.setType(classifysIds);


        // With no labels at all, the whole condition area is hidden and no tag adapter is set.
        if (condition.size() > 0) {
            gvPropertyScreenResult.setAdapter(new TagAdapter<String>(condition) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated from the item layout without being attached, and then
                    // takes the label at its position in condition.
                    TextView tv = (TextView) LayoutInflater.from(PropertyScreenResultActivity.this).inflate(R.layout.item_meeting_search_condition, gvPropertyScreenResult, false);
                    tv.setText(condition.get(position));
                    return tv;
                }
            });
        } else {
            layoutConditionPropertyScreenResult.setVisibility(View.GONE);
        }

        // Tapping any tag closes this screen, whichever tag was tapped.
        gvPropertyScreenResult.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                PropertyScreenResultActivity.this.finish();
                return true;
            }
        });


        xrvPropertyScreenResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes back to page 1 and asks with more false, so the reply
                // replaces the list.
                page = 1;
                info.setPage(page);
                resultPresenter.getResultList(info, false);
            }

            @Override
            public void onLoadMore() {
                // showResultList raises page once the next page comes back with rows, so a page
                // that is empty or fails is asked for again.
                info.setPage(page + 1);
                resultPresenter.getResultList(info, true);
            }
        });
        // The scroll view is shown only when a fresh page comes back empty. Pulling it past the
        // top reloads page 1 the same way a refresh does. The bottom rebound does nothing.
        rsvPropertyScreenResult.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                page = 1;
                info.setPage(page);
                resultPresenter.getResultList(info, false);
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });
        // First load: page 1, with more false.
        resultPresenter.getResultList(info, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_screen_result;
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base class has torn down. hideLoading checks its list
        // field for null so that a late call does no harm.
        bind.unbind();
    }

    @Override
    public void showResultList(List<PropertyListCommonBean> propertyListCommonBeans, boolean flag) {
        // true: this reply is an extra page for load more.
        if (flag) {
            // Any reply to load more shows the list. It never switches to the empty scroll view,
            // even when the reply is empty.
            xrvPropertyScreenResult.setVisibility(View.VISIBLE);
            rsvPropertyScreenResult.setVisibility(View.GONE);
            // Only an extra page with rows raises page, so the next load more asks for an empty
            // page again.
            if (propertyListCommonBeans.size() == 0) {
                Toast.makeText(PropertyScreenResultActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page = page + 1;
                listAdapter.setCommonData(propertyListCommonBeans, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty fresh page hides the list and shows the scroll view in its place, which can
            // be pulled to reload.
            if (propertyListCommonBeans.size() == 0) {
                xrvPropertyScreenResult.setVisibility(View.GONE);
                rsvPropertyScreenResult.setVisibility(View.VISIBLE);
            } else {
                xrvPropertyScreenResult.setVisibility(View.VISIBLE);
                rsvPropertyScreenResult.setVisibility(View.GONE);
                // false replaces the adapter's rows with this page.
                listAdapter.setCommonData(propertyListCommonBeans, false);
                listAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void hideLoading() {
        if (xrvPropertyScreenResult != null) {
            // Both calls are made because the same callback ends either a refresh or a load more,
            // and this method does not know which one is running.
            xrvPropertyScreenResult.refreshComplete();
            xrvPropertyScreenResult.loadMoreComplete();
        }
    }
}
