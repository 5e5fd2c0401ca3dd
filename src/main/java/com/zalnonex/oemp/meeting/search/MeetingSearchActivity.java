/*
 * Shows the meeting search results for a MeetingSearchInfo that the calling screen passes in the
 * "info" extra. The state and type filters from that request appear as tags, and the results load
 * page by page into an XRecyclerView. The presenter posts the request and calls back
 * showSearchList or showNothing. Pull-to-refresh and load-more change pageNumber in the shared
 * info object before each request, and a page that comes back empty steps it back one. Tapping the
 * keyword field, a tag or the back arrow closes the screen. Only the keyword field first sets
 * RESULT_OK.
 */
package com.zalnonex.oemp.meeting.search;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.meeting.MeetingItem;
import com.zalnonex.oemp.meeting.MeetingListAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MeetingSearchActivity extends BaseActivity implements MeetingSearchView, View.OnClickListener {
    ImageView ivBack;
    TextView tvKey;
    ImageView ivSearch;
    TagFlowLayout flowLayout;
    LinearLayout llPrimary;
    XRecyclerView urv;
    MeetingSearchPresenter presenter;
    MeetingListAdapter adapter;
    List<String> state;
    List<String> type;
    /**
     * Hold the requested filters with any group containing "all" emptied; after initData,
     * stateCondi also holds the type codes and backs the tag adapter.
     */
    List<String> stateCondi = new ArrayList<>();
    List<String> typeCondi = new ArrayList<>();
    ViewGroup llCondition;
    LinearLayout llEmpty;
    /**
     * The request from the caller; its pageNumber is changed here on refresh, load-more and empty
     * pages, and the presenter reads it to choose between replacing and appending.
     */
    MeetingSearchInfo info;

    @Override
    protected void initPresenter() {
        presenter = new MeetingSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_search;
    }

    @Override
    protected void initView() {
        initStatusBar();
        //设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // initData uses every view found here, so it has to run after this method.
        ivBack = findViewById(R.id.iv_toolbar_back);
        tvKey = findViewById(R.id.et_meeting_search);
        ivSearch = findViewById(R.id.iv_search_meeting);
        llCondition = findViewById(R.id.layout_condition_meeting_search);
        flowLayout = findViewById(R.id.flow_condition_meeting_search);
        llPrimary = findViewById(R.id.ll_primary_meetingsearch);
        urv = findViewById(R.id.urv_meetingsearch);
        llEmpty = findViewById(R.id.ll_empty_meetingsearch);
    }

    @Override
    public void showSearchList(List<MeetingItem> list, boolean isLoadMore) {
        // An empty page beyond the first means the end was passed, so the page number is stepped
        // back; e.g. page 3 empty sets it to 2, and the next load-more asks for page 3 again.
        if (list.size() == 0 && info.getPageNumber() != 1) {
            info.setPageNumber(info.getPageNumber() - 1);
            Toast.makeText(MeetingSearchActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
        }
        // setData appends when isLoadMore is true and replaces otherwise; the presenter passes
        // false only for a non-empty first page.
        adapter.setData(list, isLoadMore);
        urv.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // Both indicators are closed because this one callback answers the first load, a
        // pull-to-refresh and a load-more alike.
        urv.loadMoreComplete();
        urv.refreshComplete();
    }

    @Override
    public void showNothing() {
        // The presenter calls this only when page 1 is empty or fails, so the whole list is
        // swapped for the empty view.
        urv.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, so the next line would
        // throw; the caller must supply "info".
        info = (MeetingSearchInfo) getIntent().getSerializableExtra("info");
        tvKey.setText(info.getName());
        tvKey.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        /*来自于会议的搜索数据 状态 */
        state = info.getState();
        /*来自于会议的搜索数据 类型 */
        type = info.getType();

        // Copying into separate lists lets the clears below empty the tag lists without touching
        // the lists held by info.
        stateCondi.addAll(state);
        typeCondi.addAll(type);

        // A group that contains "all" shows no tags, even if it also lists specific codes.
        if(type.contains("all")){
            typeCondi.clear();
        }
        if(state.contains("all")){
            stateCondi.clear();
        }
        // Example: state ["all"] and type ["sponsor"] leave stateCondi empty and typeCondi
        // ["sponsor"], so the bar shows one tag; both groups empty hide the bar.
        if(stateCondi.size()==0&&typeCondi.size()==0){
            llCondition.setVisibility(View.GONE);
        }else{
            // Type codes are appended after the state codes, so a single adapter list drives all
            // tags, with states first.
            stateCondi.addAll(typeCondi);
            flowLayout.setAdapter(new TagAdapter<String>(stateCondi) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(MeetingSearchActivity.this).inflate(R.layout.item_meeting_search_condition, flowLayout, false);
                    // A code not listed below falls to default and keeps whatever text the
                    // inflated layout has.
                    String sCompany = stateCondi.get(position);
                    switch (sCompany) {
                        case "noStart":/*未开始*/
                            textView.setText("未开始");
                            break;
                        case "already":/*进行中*/
                            textView.setText("进行中");
                            break;
                        case "noComplete":/*待完善*/
                            textView.setText("待完善");
                            break;
                        case "reject":/*已拒绝*/
                            textView.setText("已拒绝");
                            break;
                        case "finish":/*已结束*/
                            textView.setText("已结束");
                            break;
                        case "cancel":/*取消*/
                            textView.setText("已取消");
                            break;
                        case "sponsor":/*我发起的*/
                            textView.setText("我发起的");
                            break;
                        case "receive":/*我接收的*/
                            textView.setText("我接收的");
                            break;
                        case "copyMy":/*抄送我的*/
                            textView.setText("抄送我的");
                            break;
                        default:
                            break;
                    }
                    return textView;
                }
            });
            // Selecting any tag closes the screen, returning to the caller to change filters.
            flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    MeetingSearchActivity.this.finish();
                }
            });
        }
        urv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeetingListAdapter(this);
        urv.setAdapter(adapter);
        // The first request uses whatever page number the caller stored in info.
        presenter.getSearchList(info);
        urv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes the presenter replace the list.
                info.setPageNumber(1);
                presenter.getSearchList(info);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and showSearchList lowers it again if
                // that page is empty.
                info.setPageNumber(info.getPageNumber() + 1);
                presenter.getSearchList(info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_meeting_search:
                // Only the keyword field reports RESULT_OK; leaving by the back arrow sets no
                // result, so the caller gets the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_toolbar_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
