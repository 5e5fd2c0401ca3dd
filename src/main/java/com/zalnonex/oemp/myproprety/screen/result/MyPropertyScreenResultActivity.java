/*
 * Shows the result list of a property screening. initData reads the chosen filters from the
 * launching Intent into one MyPropertyScreenInfo request and a row of condition tags, then asks
 * the presenter for page 1. The presenter posts that request and calls back showResultList, which
 * fills the adapter (replacing rows on refresh, appending on load-more) or, when a first page is
 * empty, swaps the list for a ResilienceScrollView. Pulling down on either view resets to page 1,
 * and hideLoading ends the list's spinners. initData relies on the view fields bound in initView,
 * and onDestroy unbinds them.
 */
package com.zalnonex.oemp.myproprety.screen.result;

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
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.screen.CommonBean;
import com.zalnonex.oemp.property.screen.TypeBean;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyScreenResultActivity extends BaseActivity implements MyPropertyScreenResultView, View.OnClickListener {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_search_property_screen)
    TextView tvSearchPropertyScreen;
    @BindView(R.id.gv_property_screen_result)
    TagFlowLayout gvPropertyScreenResult;
    @BindView(R.id.layout_condition_property_screen_result)
    LinearLayout layoutConditionPropertyScreenResult;
    @BindView(R.id.tv_names_property_screen_result)
    TextView tvNamesPropertyScreenResult;
    @BindView(R.id.ll_primary_property_screen_result)
    LinearLayout llPrimaryPropertyScreenResult;
    @BindView(R.id.xrv_property_screen_result)
    XRecyclerView xrvPropertyScreenResult;
    @BindView(R.id.rsv_property_screen_result)
    ResilienceScrollView rsvPropertyScreenResult;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.iv_back_property_screen)
    ImageView ivBackPropertyScreen;

    /**
     * Kept so onDestroy can release the fields bound in initView.
     */
    Unbinder bind;

    MyPropertyScreenResultAdapter listAdapter;
    /**
     * Request object reused for every fetch. initData sets its filters once; afterwards only its
     * page number changes.
     */
    MyPropertyScreenInfo info;
    MyPropertyScreenResultPresenter resultPresenter;
    /**
     * Tag labels in the order states, sort, natures, classes. Selected users are not added here;
     * they are shown in tvNamesPropertyScreenResult instead.
     */
    List<String> condition = new ArrayList<>();

    /**
     * Last page shown. It starts at 1, goes back to 1 on every refresh and advances when a
     * load-more brings rows.
     */
    int page = 1;

    @Override
    protected void initPresenter() {
        resultPresenter = new MyPropertyScreenResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return resultPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myproperty_screen_result;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();

        //设置状态栏文字颜色及图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, which viewStatusBar
            // sits in.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Created once; showResultList feeds every later page into this same adapter.
        listAdapter = new MyPropertyScreenResultAdapter(this);
        xrvPropertyScreenResult.setLayoutManager(new LinearLayoutManager(this));
        xrvPropertyScreenResult.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        info = new MyPropertyScreenInfo();
        // Matches the page field's starting value of 1.
        info.setPage(1);

        ivBackPropertyScreen.setOnClickListener(this);

        Intent intent = getIntent();

        String str = intent.getStringExtra("str");//搜索栏内容
        // The search text is sent as received and also echoed in the search bar.
        info.setStr(str);
        tvSearchPropertyScreen.setText(str);

        //已选择的状态
        ArrayList<CommonBean> beans = (ArrayList<CommonBean>) intent.getSerializableExtra("state");
        List<String> states = new ArrayList<>();
        List<String> stateK = new ArrayList<>();
        // Entries whose value is "全部" are dropped. Each kept entry gives its value to the tags and
        // its key to the request. For example, [全部, A/k1, B/k2] yields the tags A, B and the state
        // keys k1, k2.
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (!"全部".equals(beans.get(i).getVal())) {
                    states.add(beans.get(i).getVal());
                    stateK.add(beans.get(i).getK());
                }
            }
        }
        condition.addAll(states);
        info.setState(stateK);

        //排序方式
        String sort = intent.getStringExtra("sort");
        // Only holdDate and updatedAt add a tag. Any other sort key is still sent in the request
        // but shows no label.
        switch (sort) {
            case "holdDate":
                condition.add("领用时间");
                break;
            case "updatedAt":
                condition.add("变更时间");
                break;
        }
        info.setSort(sort);

        //已选性质
        ArrayList<TypeBean> natures = (ArrayList<TypeBean>) intent.getSerializableExtra("nature");
        List<String> allNature = new ArrayList<>();
        List<String> natureId = new ArrayList<>();
        // Same "全部" filter as the states, except that the name becomes the tag and the id is sent
        // as the nature.
        if (natures != null && natures.size() > 0) {
            for (int i = 0; i < natures.size(); i++) {
                if (!"全部".equals(natures.get(i).getName())) {
                    allNature.add(natures.get(i).getName());
                    natureId.add(natures.get(i).getId());
                }
            }
        }
        info.setNature(natureId);
        condition.addAll(allNature);

        //已选User
        List<String> id = new ArrayList<>();
        ArrayList<User> content = (ArrayList<User>) intent.getSerializableExtra("users");
        StringBuffer names = new StringBuffer();
        // Names are joined with "、", so three users A, B and C show as "A、B、C". With no users the
        // names line is hidden.
        if (content != null && content.size() > 0) {
            tvNamesPropertyScreenResult.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.size(); i++) {
                if (i != 0) {
                    names.append("、");
                }
                names.append(content.get(i).getName());

                id.add(content.get(i).getUserId());
            }
            tvNamesPropertyScreenResult.setText(names);
        } else {
            tvNamesPropertyScreenResult.setVisibility(View.GONE);
        }

        //已选分类
        ArrayList<PropertyClassifyBean> classify = (ArrayList<PropertyClassifyBean>) intent.getSerializableExtra("classify");
        List<String> allClassify = new ArrayList<>();
        List<String> classifyId = new ArrayList<>();
        // Classes follow the same rule: "全部" is skipped, the name becomes a tag and the id is sent
        // as the type.
        if (classify != null && classify.size() > 0) {
            for (int i = 0; i < classify.size(); i++) {
                if (!"全部".equals(classify.get(i).getName())) {
                    allClassify.add(classify.get(i).getName());
                    classifyId.add(classify.get(i).getId());
                }
            }
        }

        condition.addAll(allClassify);
        info.setType(classifyId);

        // With no conditions at all, the whole condition row is hidden rather than left empty.
        if (condition.size() > 0) {
            gvPropertyScreenResult.setAdapter(new TagAdapter<String>(condition) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated without being attached; the flow layout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(MyPropertyScreenResultActivity.this).inflate(R.layout.item_meeting_search_condition,
                            gvPropertyScreenResult, false);
                    tv.setText(condition.get(position));
                    return tv;
                }
            });
        } else {
            layoutConditionPropertyScreenResult.setVisibility(View.GONE);
        }

        // Tapping any tag closes the screen, returning to the filter page. Returning true marks
        // the tap as handled.
        gvPropertyScreenResult.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                finish();
                return true;
            }
        });


        //获取数据
        xrvPropertyScreenResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; the false flag makes showResultList replace the
                // rows.
                page = 1;
                info.setPage(page);
                resultPresenter.getResultList(info, false);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested; showResultList advances page only when rows arrive.
                info.setPage(page + 1);
                resultPresenter.getResultList(info, true);
            }
        });

        // The scroll view is only visible when the first page came back empty. Rebounding at its
        // top re-runs page 1, so the user can retry from the empty state; rebounding at the bottom
        // does nothing.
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

        // Logs the full request as JSON before the first fetch.
        Logger.e(GsonUtils.GsonToString(info));
        // The initial fetch uses isMore false, so its rows replace the adapter's empty list.
        resultPresenter.getResultList(info, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, which is why hideLoading checks its list view for null.
        bind.unbind();
    }

    @Override
    public void showResultList(List<PropertyListBean> data, boolean isMore) {
        // Appended page. An empty page leaves page as it is, so the next load-more asks for the
        // same page number again.
        if (isMore) {
            // A load-more always keeps the list visible, even when no new rows arrive.
            xrvPropertyScreenResult.setVisibility(View.VISIBLE);
            rsvPropertyScreenResult.setVisibility(View.GONE);
            if (data.size() == 0) {
                Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                page++;
                listAdapter.setCommonData(data, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page or refresh shows the scroll view, whose top rebound triggers the
            // next retry.
            if (data.size() == 0) {
                xrvPropertyScreenResult.setVisibility(View.GONE);
                rsvPropertyScreenResult.setVisibility(View.VISIBLE);
            } else {
                xrvPropertyScreenResult.setVisibility(View.VISIBLE);
                rsvPropertyScreenResult.setVisibility(View.GONE);
                listAdapter.setCommonData(data, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener.
        if (view.getId() == R.id.iv_back_property_screen) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        // Called from the presenter's onFinish after both successes and failures. Both spinner
        // types are stopped, because the call does not say which kind of load it ends.
        if (xrvPropertyScreenResult != null) {
            xrvPropertyScreenResult.refreshComplete();
            xrvPropertyScreenResult.loadMoreComplete();
        }
    }
}
