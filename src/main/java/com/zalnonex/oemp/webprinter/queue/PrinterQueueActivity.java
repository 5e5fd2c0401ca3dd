/*
 * Printer queue screen: it binds its views with ButterKnife, lays out the status bar, and fills an
 * XRecyclerView with a PrinterQueueAdapter in a vertical linear layout. Paging and pull-to-refresh
 * are switched off on the list, and the back icon finishes the activity. The Unbinder taken in
 * initView is released in onDestroy, so the bound fields are valid between those two points.
 */
package com.zalnonex.oemp.webprinter.queue;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.zalnonex.oemp.task.ResilienceScrollView;

public class PrinterQueueActivity extends BaseActivity implements PrinterQueueView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_num_printer_queue)
    TextView tvNumPrinterQueue;
    @BindView(R.id.xrv_printer_queue)
    XRecyclerView xrvPrinterQueue;
    @BindView(R.id.rsv_printer_queue_empty)
    ResilienceScrollView rsvPrinterQueueEmpty;
    @BindView(R.id.rl_main_printer_queue)
    RelativeLayout rlMainPrinterQueue;
    Unbinder bind;
    PrinterQueueAdapter listAdapter;

    @Override
    protected void initPresenter() {
        // Created here and handed out by getPresenter; the field itself is declared further down.
        queuePresenter=new PrinterQueuePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return queuePresenter;
    }

    @Override
    protected void initView() {
        // Must run before initData touches xrvPrinterQueue and rsvPrinterQueueEmpty, which stay
        // null until bound.
        bind = ButterKnife.bind(PrinterQueueActivity.this);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, lets the layout extend under the status bar and asks for dark
            // status bar icons over a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    PrinterQueuePresenter queuePresenter;

    @Override
    protected void initData() {
        // Vertical list; the adapter keeps this context to inflate its rows.
        xrvPrinterQueue.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PrinterQueueAdapter(getContext());
        xrvPrinterQueue.setAdapter(listAdapter);
        // Both XRecyclerView gestures are off, so the list shows only the rows the adapter
        // reports.
        xrvPrinterQueue.setLoadingMoreEnabled(false);
        xrvPrinterQueue.setPullRefreshEnabled(false);

        xrvPrinterQueue.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        rsvPrinterQueueEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
            }

            @Override
            public void onReboundBottomComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; a second call would throw, because the unbinder rejects
        // repeated unbinding.
        bind.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_queue;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the single case covers every click it
        // receives.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
