/*
 * Printer record screen that loads a paged list of print records into an XRecyclerView. When the
 * first page is empty it shows an empty-state ResilienceScrollView instead. The activity owns the
 * page counter; the presenter fetches that page and calls back showRecordList, whose hasPage flag
 * says whether to append or replace. initData requests page 1 at once, and the empty view's top
 * rebound reloads page 1.
 */
package com.zalnonex.oemp.webprinter.record;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.zalnonex.oemp.task.ResilienceScrollView;

import java.util.List;

public class PrinterRecordActivity extends BaseActivity implements PrinterRecordView {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_printer_record)
    XRecyclerView xrvPrinterRecord;
    @BindView(R.id.rsv_printer_record_empty)
    ResilienceScrollView rsvPrinterRecordEmpty;
    Unbinder bind;
    PrinterRecordAdapter listAdapter;
    PrinterRecordPresenter recordPresenter;
    /**
     * Last requested page, starting at 1; moved forward before a load-more request and moved back
     * in showRecordList when that page comes back empty.
     */
    int page = 1;

    @Override
    protected void initPresenter() {
        recordPresenter = new PrinterRecordPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return recordPresenter;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(PrinterRecordActivity.this);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        xrvPrinterRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PrinterRecordAdapter(getContext());
        xrvPrinterRecord.setAdapter(listAdapter);
        // With both gestures switched off here, the first load and the empty view's rebound are
        // the request paths this method sets up.
        xrvPrinterRecord.setLoadingMoreEnabled(false);
        xrvPrinterRecord.setPullRefreshEnabled(false);

        xrvPrinterRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and replaces the list (hasPage false).
                page = 1;
                recordPresenter.getPropertyType(page, false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. page 2 becomes 3, and page 3 is appended
                // when it arrives.
                page++;
                recordPresenter.getPropertyType(page, true);
            }
        });
        rsvPrinterRecordEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // When the empty view finishes its top rebound, the first page is requested again.
                page = 1;
                recordPresenter.getPropertyType(page, false);
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
        // First load, which replaces whatever the adapter holds.
        recordPresenter.getPropertyType(page, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_record;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showRecordList(List<PrinterRecordBean.DataBean.ListBean> data, boolean hasPage) {
        // hasPage true means an appended page: an empty result undoes the increment (page 3 empty
        // sets page back to 2, so the next load-more asks for 3 again) and a short toast says
        // there is no more data. hasPage false means a first page: an empty result hides the list
        // and shows the empty view, otherwise the data replaces the adapter's list. data must be
        // non-null, since its size is read directly.
        if (hasPage) {
            xrvPrinterRecord.setVisibility(View.VISIBLE);
            rsvPrinterRecordEmpty.setVisibility(View.GONE);
            if (data.size() == 0) {
                page--;
                Toast.makeText(PrinterRecordActivity.this, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                listAdapter.setData(data, true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (data.size() == 0) {
                xrvPrinterRecord.setVisibility(View.GONE);
                rsvPrinterRecordEmpty.setVisibility(View.VISIBLE);
            } else {
                xrvPrinterRecord.setVisibility(View.VISIBLE);
                rsvPrinterRecordEmpty.setVisibility(View.GONE);
                listAdapter.setData(data, false);
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
