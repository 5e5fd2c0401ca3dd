/*
 * Shows the user's work logs in a pull-to-refresh, load-more list and acts on them through
 * LogListPresenter, which reports back through the LogListView methods here. initView binds the
 * views and registers with EventBus. initData builds the LogListInfo query, wires the adapter and
 * list callbacks, and then requests page 1 and whether the statistics icon is shown. The page
 * field and info are shared by refresh, load-more and the log-added handler, and showLogList steps
 * page back when a load-more returns nothing. Tapping add asks the presenter whether a log may be
 * added, and getIsAdd chooses the outcome; long-pressing a revoked entry offers deletion.
 */
package com.zalnonex.oemp.log;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalnonex.oemp.log.add.IsAddLogBean;
import com.zalnonex.oemp.log.add.LinkTaskActivity;
import com.zalnonex.oemp.log.add.update.UpdateLogActivity;
import com.zalnonex.oemp.log.detail.BackLogBean;
import com.zalnonex.oemp.log.detail.LogRevokeEvent;
import com.zalnonex.oemp.log.filter.LogListFilterActivity;
import com.zalnonex.oemp.log.statistics.LogStatisticsActivity;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//工作日志界面
public class LogListActivity extends BaseActivity implements LogListView {


    /**
     * These fields must stay non-private and keep these ids, because the binder writes them
     * directly and type-checks each one.
     */
    @BindView(R.id.fab_log_list)
    FloatingActionButton fabLogList;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back_log_list)
    ImageView ivBackLogList;
    @BindView(R.id.tv_title_log_list)
    TextView tvTitleLogList;
    @BindView(R.id.tv_calender_log_list)
    ImageView tvCalenderLogList;
    @BindView(R.id.tv_search_log_list)
    ImageView tvSearchLogList;
    @BindView(R.id.ll_search_log_list)
    LinearLayout llSearchLogList;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_appoint_log_list_empty)
    TextView tvAppointLogListEmpty;
    @BindView(R.id.rl_log_list_empty)
    RelativeLayout rlLogListEmpty;
    @BindView(R.id.ll_empty_log_list)
    LinearLayout llEmptyLogList;
    @BindView(R.id.xrv_log_list)
    XRecyclerView xrvLogList;
    @BindView(R.id.ll_log_list)
    LinearLayout llLogList;
    /**
     * The 1-based number of the last page requested. Refresh resets it to 1, and load-more
     * increments it before asking.
     */
    private int page = 1;
    /**
     * A single query object is reused for every request; only its page changes, and its filter
     * fields stay empty here.
     */
    private LogListInfo info;
    /**
     * Holds the view bindings until onDestroy releases them.
     */
    private Unbinder bind;
    private LogListAdapter adapter;
    private LogListPresenter listPresenter;


    @Override
    protected void initPresenter() {
        listPresenter = new LogListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_list;
    }

    @Override
    protected void initView() {
        // Binding must come before any use of the view fields, including tvTitleLogList below.
        bind = ButterKnife.bind(this);
        // Registering lets the two getState handlers receive log-added and revoke events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);//订阅者注册
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so dark icons are requested
        // only there. LAYOUT_FULLSCREEN lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitleLogList.setText("工作日志");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, which is why hideLoading checks for null.
        bind.unbind();
        EventBus.getDefault().unregister(this);//解除订阅
    }

    @Override
    protected void initData() {
        // Comment, start time and end time are set to empty strings, so the first request carries
        // no filter.
        info = new LogListInfo();
        info.setPage(page);
        info.setComment("");
        info.setStartTime("");
        info.setEndTime("");
        xrvLogList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogListAdapter(this);
        xrvLogList.setAdapter(adapter);
        // The adapter fires this only for entries in state "pre". Confirming asks the presenter to
        // delete that id; removing the row from the screen is done in showDeleteOne.
        adapter.setLongItemListener(new LogListAdapter.OnLongItemListener() {
            @Override
            public void setOnLongItemListener(final String id) {
                final ConfirmDialog dialog = new ConfirmDialog(LogListActivity.this);
                dialog.setTitle("删除日志");
                dialog.setContent("是否要删除此条工作日志？");
                dialog.setCustomText("关闭", "确认删除").setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //删除一条数据
                        listPresenter.deleteOne(id);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Fires when a "pre" entry is tapped and asks the presenter for that log's data.
        // getBackLog is the view method that opens UpdateLogActivity with such data.
        adapter.setItemListener(new LogListAdapter.OnItemListener() {
            @Override
            public void setOnItemListener(String logId) {
                listPresenter.getBackLogData(logId);
            }
        });
        xrvLogList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 and passes false, so the adapter's list is
                // replaced rather than appended to.
                page = 1;
                info.setPage(page);
                listPresenter.getLogList(info, false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and if that page comes back empty,
                // showLogList steps it back.
                page++;
                info.setPage(page);
                listPresenter.getLogList(info, true);
            }
        });

        // Loads page 1 and asks whether to show the statistics calendar icon, which showStatistics
        // then applies.
        listPresenter.getLogList(info, false);
        listPresenter.getShowStatistics();
    }

    @OnClick({R.id.fab_log_list, R.id.iv_back_log_list, R.id.tv_calender_log_list, R.id.tv_search_log_list, R.id.rl_log_list_empty})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Falls through, so the empty-state panel and the add button both ask the presenter
            // whether a new log may be added; the answer arrives in getIsAdd.
            case R.id.rl_log_list_empty:
            case R.id.fab_log_list://添加基础工作日志
                listPresenter.getData();
                break;
            case R.id.iv_back_log_list:
                finish();
                break;
            case R.id.tv_calender_log_list://日志统计日历
                intent = new Intent(this, LogStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_log_list://跳转日志列表筛选页
                intent = new Intent(this, LogListFilterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A load-more appends and a refresh replaces. An empty first page switches to the empty-state
     * panel and hides the add button. An empty later page keeps the list and undoes the page
     * increment.
     */
    @Override
    public void showLogList(List<LogListInnerBean> list, boolean isLoadMore) {
        if (isLoadMore) {
            xrvLogList.setVisibility(View.VISIBLE);
            llEmptyLogList.setVisibility(View.GONE);
            fabLogList.setVisibility(View.VISIBLE);
            if (list == null || list.size() == 0) {
                // For example, page was 2, load-more raised it to 3 and page 3 came back empty, so
                // page returns to 2 and the next load-more asks for page 3 again.
                page--;
                Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                adapter.setData(list, true);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result when loading page 1 or refreshing.
            if (list == null || list.size() == 0) {
                xrvLogList.setVisibility(View.GONE);
                llEmptyLogList.setVisibility(View.VISIBLE);
                fabLogList.setVisibility(View.GONE);
            } else {
                xrvLogList.setVisibility(View.VISIBLE);
                llEmptyLogList.setVisibility(View.GONE);
                adapter.setData(list, false);
                adapter.notifyDataSetChanged();
                fabLogList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showStatistics(boolean isVisible) {
        tvCalenderLogList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * If removing the entry empties the list, the screen switches to the same empty-state layout
     * as an empty first page.
     */
    @Override
    public void showDeleteOne(String logId) {
        adapter.deleteOne(logId);
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() == 0) {
            xrvLogList.setVisibility(View.GONE);
            fabLogList.setVisibility(View.GONE);
            llEmptyLogList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the editor with the log id, state "pre" and the fetched data as extras. BackLogBean
     * must therefore be Serializable or Parcelable for putExtra to accept it.
     */
    @Override
    public void getBackLog(BackLogBean detailsBean, String logId) {
        Intent intent = new Intent(this, UpdateLogActivity.class);
        intent.putExtra("updateLogId", logId);
        intent.putExtra("state", "pre");
        intent.putExtra("detailsBean", detailsBean);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because it touches the list. It reloads only while page is 1,
     * so once more pages are loaded, a new log is not shown until the user refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getState(LogAddEvent event) {
        if (page == 1) {
            info.setPage(page);
            listPresenter.getLogList(info, false);
        }
    }

    //EventBus：日志撤销事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getState(LogRevokeEvent event) {
        // The matching entry's state becomes "pre" in place, and revokeOne refreshes the list
        // itself.
        adapter.revokeOne(event.getLogId());
    }

    /**
     * Stops both the load-more and the pull-to-refresh spinners. The null check covers calls that
     * arrive after unbind has nulled the field.
     */
    public void hideLoading() {
        if (xrvLogList != null) {
            xrvLogList.loadMoreComplete();
            xrvLogList.refreshComplete();
        }
    }

    //日志添加状态回调
    @Override
    public void getIsAdd(IsAddLogBean isAdd) {
        // There are three outcomes, based on the data string. "false" means a log was already
        // created today, "true" opens LinkTaskActivity to start a new log, and any other value is
        // treated as past the submission deadline.
        if (isAdd.getData().equals("false")) {
            showAlertDialog("你今天已经创建了工作日志，无法重复创建!");
        } else if (isAdd.getData().equals("true")) {
            Intent intent = new Intent(this, LinkTaskActivity.class);
            startActivity(intent);
        } else {
            showAlertDialog("已超出日志提交时间，日志将无法进行提交");
        }
    }

    /**
     * Shows an alert with the fixed heading "提示" and the given text as its body; despite its name,
     * the parameter title is the body text.
     */
    private void showAlertDialog(String title) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(title);
        dialog.show();
    }
}
