/*
 * Shows the results of a task search passed in from an earlier screen as a TaskSearchInfo extra
 * plus a list of member names. initData turns the search's type, state, grade and sort values into
 * a row of tags, sets up the paged list and asks the presenter for the first page. Refresh and
 * load more reuse the same info object after changing its page number. The presenter answers
 * through showSearchList, showSearchFailed and finishLoad, and these keep that page number in step
 * with what was actually loaded. Tapping a tag closes the screen with RESULT_OK, while back or the
 * search text closes it without setting a result.
 */
package com.zalnonex.oemp.task.result;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.zalnonex.oemp.task.TaskItemBean;
import com.zalnonex.oemp.task.TaskListAdapter;
import com.zalnonex.oemp.task.TaskSearchInfo;
import com.zalnonex.oemp.task.TaskWaitListAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskSearchResultActivity extends BaseActivity implements TaskSearchResultView, View.OnClickListener {
    /**
     * Search request shared with the presenter; its page number is changed here in place, and the
     * whole object is what each request serializes and sends.
     */
    TaskSearchInfo info;
    TagFlowLayout flowLayout;
    ImageView ivBack, ivSearch;
    TextView tvKey;
    TaskSearchResultPresenter presenter;
    XRecyclerView urv;
    TaskListAdapter adapter;
    LinearLayout llEmpty;
    List<String> state;
    List<String> type;
    List<String> grades;
    LinearLayout llMembers;
    TextView tvMembers, tvNumbers;
    ViewGroup llCondition;
    /**
     * Last position reported by the adapter's position listener, or -1 until one is reported.
     */
    int currentPos = -1;
    /**
     * Copies of the state, type and grade filters used for the tag row; each is emptied when its
     * source list holds "all", so that filter shows no tag.
     */
    List<String> stateCondi = new ArrayList<>();
    List<String> typeCondi = new ArrayList<>();
    List<String> gradesCondi = new ArrayList<>();
    LinearLayout llPrimary;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_screen_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new TaskSearchResultPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Lays the content out under the status bar and asks for dark status bar icons, a flag
        // that exists only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_toolbar_back);
        tvKey = findViewById(R.id.et_task_search);
        ivSearch = findViewById(R.id.iv_task_search);
        llCondition = findViewById(R.id.layout_condition_task_search);
        flowLayout = findViewById(R.id.gv_condition_task_search);
        llPrimary = findViewById(R.id.ll_primary_task_search);
        urv = findViewById(R.id.xrv_task_search);
        llEmpty = findViewById(R.id.ll_empty_task_search);
        llMembers = findViewById(R.id.ll_members_task_search_result);
        tvMembers = findViewById(R.id.tv_members_task_search_result);
        tvNumbers = findViewById(R.id.tv_number_task_search_result);
    }

    @Override
    protected void initData() {
        // The caller must supply both the info and names extras, since both are used below without
        // a null check.
        info = (TaskSearchInfo) getIntent().getSerializableExtra("info");
        ArrayList<String> strings = getIntent().getStringArrayListExtra("names");
        // Joins the names with the "、" separator, e.g. [A, B, C] becomes "A、B、C" and the counter
        // shows 3; with no names the member row is hidden instead.
        StringBuffer stringBuffer = new StringBuffer();
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (i != 0) {
                    stringBuffer.append("、");
                }

                stringBuffer.append(strings.get(i));
            }
            tvMembers.setText(stringBuffer.toString());
            tvNumbers.setText("等" + strings.size() + "人");
        } else {
            llMembers.setVisibility(View.GONE);
        }
        tvMembers.setText(stringBuffer.toString());
        tvNumbers.setText("等" + strings.size() + "人");
        tvKey.setText(info.getStr());
        tvKey.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        List<String> condition = new ArrayList<>();
        state = info.getState();
        type = info.getType();
        grades = info.getLeavl();
        stateCondi.addAll(state);
        typeCondi.addAll(type);
        gradesCondi.addAll(grades);
        // A list holding "all" means no restriction, so it adds no tag even if it also holds other
        // values.
        if (type.contains("all")) {
            typeCondi.clear();
        }
        if (state.contains("all")) {
            stateCondi.clear();
        }
        if (grades.contains("all")) {
            gradesCondi.clear();
        }
        // The sort key becomes a tag only when it is non-empty and not "all", and it goes after
        // the type, state and grade values.
        String sort = info.getSort();
        condition.addAll(typeCondi);
        condition.addAll(stateCondi);
        condition.addAll(gradesCondi);
        if (!TextUtils.isEmpty(sort)) {
            if (!sort.equals("all")) {
                condition.add(sort);
            }
        }
        // The tag area is hidden only when the state and type tags are empty and the raw grade
        // list is empty as well.
        if (stateCondi.size() == 0 && typeCondi.size() == 0 && grades.size() == 0) {
            llCondition.setVisibility(View.GONE);
        } else {
            // Tags come from the combined condition list, in the order type, state, grade, sort.
            flowLayout.setAdapter(new TagAdapter<String>(condition) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(TaskSearchResultActivity.this).inflate(R.layout.item_meeting_search_condition, flowLayout, false);
                    String s1 = condition.get(position);
                    // Known sort and filter keys get fixed captions, three words are shown
                    // unchanged, and any value not listed keeps the text the inflated item layout
                    // already has.
                    switch (s1) {
                        case "endTime":
                            tv.setText("按截止时间");
                            break;
                        case "createdAt":
                            tv.setText("按创建时间");
                            break;
                        case "正常":
                            tv.setText("正常");
                            break;
                        case "紧急":
                            tv.setText("紧急");
                            break;
                        case "非常紧急":
                            tv.setText("非常紧急");
                            break;
                        case "requestUser":
                            tv.setText("我发起的");
                            break;
                        case "shareUser":
                            tv.setText("共享我的");
                            break;
                        case "principals":
                            tv.setText("我负责的");
                            break;
                        case "executeUser":
                            tv.setText("我处理的");
                            break;
                        case "normal":
                            tv.setText("未表态");
                            break;
                        case "already":
                            tv.setText("进行中");
                            break;
                        case "prolong":
                            tv.setText("已延期");
                            break;
                        case "pause":
                            tv.setText("已暂停");
                            break;
                        case "finish":
                            tv.setText("已完成");
                            break;
                        case "overtimeFinish":
                            tv.setText("超时完成");
                            break;
                        case "stop":
                            tv.setText("已终止");
                            break;
                        case "reject":
                            tv.setText("已拒绝");
                            break;
                    }
                    return tv;
                }
            });
            // Any tag tap, whatever its position, returns RESULT_OK and closes the screen.
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            });
        }
        urv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskListAdapter(this);
        urv.setAdapter(adapter);
        // The position the adapter reports is only stored in currentPos.
        adapter.setOnPositionListener(new TaskWaitListAdapter.OnPositionListener() {
            @Override
            public void setOnPositionListener(int position) {
                currentPos = position;
            }
        });
        // The first request uses whatever page number info arrived with.
        presenter.getSearchList(info);
        urv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showSearchList replace the list instead of appending
                // to it.
                info.setPage(1);
                presenter.getSearchList(info);
            }

            @Override
            public void onLoadMore() {
                // showSearchFailed also rolls the counter back when that page fails.
                info.setPage(info.getPage() + 1);
                presenter.getSearchList(info);

            }
        });
    }

    /**
     * Reads info's page number to choose between replacing the list (page 1) and appending to it
     * (any later page), so that number must still match the page that was requested.
     */
    @Override
    public void showSearchList(List<TaskItemBean> beans) {
        // Page 1 with no rows shows the empty view, stops both indicators and returns early, so
        // the list is not made visible again below.
        if (info.getPage() == 1) {
            if (beans != null && beans.size() > 0) {
                adapter.setData(beans, false);
            } else {
                showNothing();
                urv.refreshComplete();
                urv.loadMoreComplete();
                return;
            }
        } else {
            if (beans != null && beans.size() > 0) {
                adapter.setData(beans, true);
            } else {
                // An empty later page still goes to the adapter in append mode, then the page is
                // stepped back, e.g. an empty page 3 leaves page 2, so the next load more asks for
                // page 3 again.
                adapter.setData(beans, true);
                Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
                info.setPage(info.getPage() - 1);
            }

        }
        // Any filled page shows the list, hides the empty view and redraws before stopping both
        // indicators.
        urv.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        urv.refreshComplete();
        urv.loadMoreComplete();
    }

    @Override
    public void showNothing() {
        urv.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message only; the list and the empty view stay as they are.
     */
    @Override
    public void showSearchFailed(String msg) {
        showToast(msg);
        // Undoes the increment from onLoadMore, as for an empty page.
        if (info.getPage() > 1) {
            info.setPage(info.getPage() - 1);
        }
    }

    /**
     * Stops both indicators; the presenter calls this from onFinish, which also covers replies
     * that show nothing, such as a code other than 200.
     */
    @Override
    public void finishLoad() {
        urv.refreshComplete();
        urv.loadMoreComplete();
    }


    /**
     * Back and the search text both close the screen without setting a result; the third case sets
     * RESULT_OK first, like a tag tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.et_task_search:
                finish();
                break;
            case R.id.et_meeting_search:
                setResult(RESULT_OK);
                finish();
                break;

        }
    }
}
