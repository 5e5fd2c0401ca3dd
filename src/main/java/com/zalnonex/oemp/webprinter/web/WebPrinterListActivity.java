/*
 * Lists printers loaded by WebPrinterListPresenter and lets the user pick one. It checks whether
 * that printer is online and then opens WebPrinterConfirmActivity with the print data from this
 * screen's intent and the chosen printer. Pull-to-refresh on the list and a rebound at the top of
 * the empty view both reload the list, and the presenter's onFinish calls hiding to end the
 * refresh. The selection flows from the adapter's OnCheckListener into currentItem, which the
 * choose-file click and showOnline both read.
 */
package com.zalnonex.oemp.webprinter.web;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.webprinter.PrinterBean;
import com.zalnonex.oemp.webprinter.PrinterOnLineBean;
import com.zalnonex.oemp.webprinter.record.PrinterRecordActivity;

import java.util.List;

public class WebPrinterListActivity extends BaseActivity implements WebPrinterListView {
    private final int FOR_LOCAL = 1001;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.xrv_printer_list)
    XRecyclerView xrvPrinterList;
    @BindView(R.id.tv_choose_file_printer_list)
    TextView tvChooseFilePrinterList;
    @BindView(R.id.rl_data_printer_list)
    RelativeLayout rlDataPrinterList;
    @BindView(R.id.rsv_printer_list_empty)
    ResilienceScrollView rsvPrinterListEmpty;

    WebPrinterListPresenter listPresenter;

    WebPrinterListAdapter listAdapter;

    Unbinder bind;

    /**
     * Items parsed from the "printData" extra, serialized again unchanged for the confirm screen.
     */
    List<PrintItem> printList;

    /**
     * The printer last tapped in the list; it stays null until a row is tapped.
     */
    PrinterBean currentItem;

    @Override
    protected void initPresenter() {
        listPresenter = new WebPrinterListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected void initView() {
        // The Unbinder is kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // Draws behind the status bar with dark status icons. This applies only on API 23 and up,
        // where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        xrvPrinterList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new WebPrinterListAdapter(getContext());
        xrvPrinterList.setAdapter(listAdapter);
        // Only pull-to-refresh is used; load-more is off, so onLoadMore stays empty.
        xrvPrinterList.setLoadingMoreEnabled(false);
        xrvPrinterList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                listPresenter.getPrinterList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // When the list is empty the RecyclerView is hidden, so a rebound at the top of the empty
        // scroll view serves as the refresh gesture.
        rsvPrinterListEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                listPresenter.getPrinterList();
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });

        listAdapter.setOnCheckListener(new WebPrinterListAdapter.OnCheckListener() {
            @Override
            public void getId(PrinterBean printer) {
                currentItem = printer;
            }
        });

        // Initial load; the result arrives in showList.
        listPresenter.getPrinterList();

        // Without an intent, printList stays null.
        if (getIntent() == null) return;
        String printData = getIntent().getStringExtra("printData");
        // The extra holds a JSON array of PrintItem. The TypeToken keeps the generic element type
        // so Gson builds PrintItem objects.
        printList = GsonUtils.GsonToBean(printData, new TypeToken<List<PrintItem>>() {
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_printer_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, every bound view field is null.
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.tv_choose_file_printer_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operate:
                startActivity(new Intent(this, PrinterRecordActivity.class));
                break;
            case R.id.tv_choose_file_printer_list:
                // Needs a tapped printer with a non-empty id; otherwise a toast asks the user to
                // choose a printer. The online check's reply comes back in showOnline.
                if (currentItem == null || TextUtils.isEmpty(currentItem.getId())) {
                    showToast("请选择打印机");
                } else {
                    listPresenter.checkOnline(currentItem.getId());
                }
                break;
        }
    }

    @Override
    public void showList(List<PrinterBean> data) {
        // A null list shows the empty view and returns at once. An empty list also shows the empty
        // view but leaves the adapter's previous data in place.
        if (data==null){
            xrvPrinterList.setVisibility(View.GONE);
            rsvPrinterListEmpty.setVisibility(View.VISIBLE);
            return;
        }

        if (data.size() == 0) {
            xrvPrinterList.setVisibility(View.GONE);
            rsvPrinterListEmpty.setVisibility(View.VISIBLE);
        } else {
            xrvPrinterList.setVisibility(View.VISIBLE);
            rsvPrinterListEmpty.setVisibility(View.GONE);
            // Replaces the adapter's list by reference and redraws every row.
            listAdapter.setData(data);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOnline(PrinterOnLineBean data) {
        String obj = data.getData();
        // Only the exact string "online" passes; null, empty or any other value shows the offline
        // toast.
        if (TextUtils.isEmpty(obj) || !obj.equals("online")) {
            showToast("当前打印机处于离线状态！请切换打印机");
        } else {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            Intent intent = new Intent(this, WebPrinterConfirmActivity.class);
            // The printer goes into the intent as an object extra, which requires PrinterBean to
            // be Serializable or Parcelable.
            intent.putExtra("printData", GsonUtils.GsonToString(printList));
            intent.putExtra("printer", currentItem);
            startActivity(intent);
        }
    }

    /**
     * Called from the presenter's onFinish. The null check covers a call that arrives after
     * onDestroy has unbound the views.
     */
    public void hiding() {
        if (xrvPrinterList != null) {
            xrvPrinterList.refreshComplete();
        }
    }
}
