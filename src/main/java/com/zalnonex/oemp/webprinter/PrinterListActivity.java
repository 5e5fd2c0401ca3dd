/*
 * A printer-picking screen that starts a print job. It lists printers from the presenter,
 * remembers the row the user taps, and on choose-file asks the presenter whether that printer is
 * online. If it is, a popup's single option opens a local file picker, and the picked paths go to
 * the confirm screen together with the printer. Pull-to-refresh and the empty view's rebound both
 * reload the list, and the presenter ends each load by calling hiding.
 */
package com.zalnonex.oemp.webprinter;

import android.app.Activity;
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmActivity;
import com.zalnonex.oemp.webprinter.record.PrinterRecordActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrinterListActivity extends BaseActivity implements PrinterListView {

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
    Unbinder bind;

    /**
     * Request code that routes the file picker's result to the FOR_LOCAL branch of
     * onActivityResult.
     */
    private final int FOR_LOCAL = 1001;
    PrinterListPresenter listPresenter;
    PrinterListAdapter listAdapter;
    /**
     * The printer from the last row tap, or null until the user taps a row; the choose-file click
     * checks it.
     */
    PrinterBean currentItem;

    @Override
    protected void initPresenter() {
        listPresenter = new PrinterListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return listPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_list;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23, hence the version check; the
        // full-screen layout flag lets content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void initData() {
        xrvPrinterList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PrinterListAdapter(getContext());
        xrvPrinterList.setAdapter(listAdapter);
        // Only pull-to-refresh is used; loading more is off, so onLoadMore stays empty.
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
        // When the empty view is pulled down and springs back to the top, the list is reloaded, so
        // the user can retry from the empty state.
        rsvPrinterListEmpty.setOnReboundEndListener(new ResilienceScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                listPresenter.getPrinterList();
            }

            @Override
            public void onReboundBottomComplete() {

            }
        });

        listAdapter.setOnCheckListener(new PrinterListAdapter.OnCheckListener() {
            @Override
            public void getId(PrinterBean printerBean) {
                currentItem = printerBean;
            }
        });
        listPresenter.getPrinterList();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why hiding checks for null.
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
                // The online check needs a non-empty id. With no row tapped, or with a blank id,
                // the user is asked to pick a printer (请选择打印机) instead.
                if (currentItem == null || TextUtils.isEmpty(currentItem.getId())) {
                    showToast("请选择打印机");
                } else {
                    listPresenter.checkOnline(currentItem.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List<PrinterBean> data) {
        // Null and empty results both show the empty view. For an empty list the adapter keeps its
        // previous items, which stay hidden until a non-empty load.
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
            // setData only swaps the list reference, so the refresh right after it is what makes
            // the rows appear.
            listAdapter.setData(data);
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showOnline(PrinterOnLineBean bean) {
        String data = bean.getData();
        // Only the exact string "online" goes on to the popup; any other value, including null or
        // another letter case, shows the offline toast.
        if (!TextUtils.isEmpty(data) && data.equals("online")) {
            SoftKeyboardUtil.hideSoftKeyboard(PrinterListActivity.this);

            // The popup gets one option, 手机本地, so commit reports that string at position 0 and
            // leads to the local file picker.
            List<String> data1 = new ArrayList<>();
            data1.add("手机本地");
            new PrinterChooseTypePopup(this, data1, new PrinterChooseTypePopup.OnPickListener() {
                @Override
                public void onCommit(String wheelItem, int position) {
                    switch (wheelItem) {
                        case "表单":
                            showToast("表单");
                            break;
                        case "网盘":
                            showToast("网盘");
                            break;
                        case "聊天":
                            showToast("聊天");
                            break;
                        case "手机本地":
                            Intent intent = new Intent(PrinterListActivity.this, NormalFilePickActivity.class);
                            // The picker allows up to 99 files, shows a folder list and filters by
                            // these office and PDF extensions; its result comes back under
                            // FOR_LOCAL.
                            intent.putExtra("MaxNumber", 99);
                            intent.putExtra("isNeedFolderList", true);
                            intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                            startActivityForResult(intent, FOR_LOCAL);
                            break;
                        default:
                            break;
                    }
                }
            }).

                    showPopupWindow();
        } else {
            showToast("当前打印机处于离线状态！请切换打印机");
        }

    }

    public void hiding() {
        // A refresh callback can arrive after onDestroy has unbound the views, when this field is
        // null.
        if (xrvPrinterList != null)
            xrvPrinterList.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super is still called for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FOR_LOCAL:
                    // Only the paths of the returned files are forwarded, in the order the picker
                    // returned them.
                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    List<String> fileList = new ArrayList<>();
                    for (NormalFile normalFile : list) {
                        fileList.add(normalFile.getPath());
                    }
                    // The confirm screen opens only when at least one file was picked. It receives
                    // the path list, which is an ArrayList and so Serializable, and the printer
                    // selected before the online check.
                    if (list.size() > 0) {
                        Intent intent1 = new Intent(PrinterListActivity.this, PrinterConfirmActivity.class);
                        intent1.putExtra("filePathList", (Serializable) fileList);
                        intent1.putExtra("printer", currentItem);
                        PrinterListActivity.this.startActivity(intent1);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
