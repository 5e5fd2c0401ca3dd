/*
 * Shows the files chosen for web printing as an editable list, lets the user add a local file or
 * submit, and opens the print detail screen once a task is created. initData reads a JSON file
 * list and a printer from the intent, fills a PrinterConfirmInfo with the device and user, and
 * turns each item into a TaskGroup with default settings that it hands to the adapter through
 * showList. When the user taps paper, orientation or sides, the adapter reports it here. A popup
 * is then shown, and its choice is written back through refreshData. Submitting passes info to the
 * presenter, which answers through showResult; a picked local file goes to the presenter through
 * getCreatePre.
 */
package com.zalnonex.oemp.webprinter.web;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webprinter.PrinterBean;
import com.zalnonex.oemp.webprinter.confirm.FileParameter;
import com.zalnonex.oemp.webprinter.confirm.OrientationPopup;
import com.zalnonex.oemp.webprinter.confirm.PaperPopup;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmBean;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmInfo;
import com.zalnonex.oemp.webprinter.confirm.SidesPopup;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;
import com.zalnonex.oemp.webprinter.detail.PrinterDetailActivity;

import droidninja.filepicker.FilePickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class WebPrinterConfirmActivity extends BaseActivity implements WebPrinterConfirmView {

    /**
     * Request code for the file picker. onActivityResult only handles results carrying it.
     */
    final int FOR_LOCAL = 1111;
    WebPrinterConfirmAdapter listAdapter;
    WebPrinterConfirmPresenter confirmPresenter;
    Unbinder bind;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_num_printer_confirm)
    TextView tvNumPrinterConfirm;
    @BindView(R.id.xrv_printer_confirm)
    XRecyclerView xrvPrinterConfirm;
    @BindView(R.id.rsv_printer_confirm_empty)
    ResilienceScrollView rsvPrinterConfirmEmpty;
    @BindView(R.id.rl_main_printer_confirm)
    RelativeLayout rlMainPrinterConfirm;
    @BindView(R.id.tv_continue_printer_confirm)
    TextView tvContinuePrinterConfirm;
    @BindView(R.id.tv_ok_printer_confirm)
    TextView tvOkPrinterConfirm;
    @BindView(R.id.ll_bottom_printer_confirm)
    LinearLayout llBottomPrinterConfirm;

    PrinterConfirmInfo info;
    PrinterBean printer;
    /**
     * Set by showList and cleared after a file is picked. onWindowFocusChanged therefore dismisses
     * loading only once a list has been shown since the last pick.
     */
    boolean DONE = false;
    List<PrintItem> filePathList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_printer_confirm;
    }

    @Override
    protected void initPresenter() {
        confirmPresenter = new WebPrinterConfirmPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return confirmPresenter;
    }

    @Override
    protected void initView() {
        // Binding must happen before any view field is used, and the returned unbinder is kept for
        // onDestroy.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // From API 23 the status bar draws dark icons, and the layout extends behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initData() {
        // Requires the printData extra, a JSON list of PrintItem, and a serializable printer
        // extra. Both are used directly below.
        filePathList = GsonUtils.GsonToBean(getIntent().getStringExtra("printData"), new TypeToken<List<PrintItem>>() {
        });
        printer = (PrinterBean) getIntent().getSerializableExtra("printer");
        tvNumPrinterConfirm.setText("共 " + filePathList.size() + " 个文件");
        info = new PrinterConfirmInfo();
        info.setDevice(printer.getId());
        info.setDeviceName(printer.getDevice());
        // The user ID comes from the "personal" SPUtils store.
        info.setUser(SPUtils.getInstance("personal").getString("userId"));

        xrvPrinterConfirm.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new WebPrinterConfirmAdapter(getContext());
        xrvPrinterConfirm.setAdapter(listAdapter);
        xrvPrinterConfirm.setLoadingMoreEnabled(false);
        xrvPrinterConfirm.setPullRefreshEnabled(false);
        // type is the dialog code from the adapter: 0 paper, 1 orientation, 2 sides. Each popup's
        // choice is passed back with the same type, so refreshData edits the matching setting of
        // the row the adapter last recorded.
        listAdapter.setOnShowDialog(new WebPrinterConfirmAdapter.OnShowDialog() {
            @Override
            public void showDialog(int type) {
                PaperPopup paperPopup;
                OrientationPopup orientationPopup;
                SidesPopup sidesPopup;
                switch (type) {
                    case 0:
                        paperPopup = new PaperPopup(WebPrinterConfirmActivity.this, new PaperPopup.OnPickListener() {
                            @Override
                            public void onCommit(String str, int check) {
                                listAdapter.refreshData(type, str);
                            }
                        });
                        paperPopup.showPopupWindow();
                        break;
                    case 1:
                        orientationPopup = new OrientationPopup(WebPrinterConfirmActivity.this, new OrientationPopup.OnPickListener() {
                            @Override
                            public void onCommit(String str, int check) {
                                listAdapter.refreshData(type, str);
                            }
                        });
                        orientationPopup.showPopupWindow();
                        break;
                    case 2:
                        sidesPopup = new SidesPopup(WebPrinterConfirmActivity.this, new SidesPopup.OnPickListener() {
                            @Override
                            public void onCommit(String str, int check) {
                                listAdapter.refreshData(type, str);
                            }
                        });
                        sidesPopup.showPopupWindow();
                        break;
                    default:
                        break;
                }
            }
        });

        // Called after a row is deleted, with the remaining row count, so the header count stays
        // in step with the list.
        listAdapter.setOnShowDelete(new WebPrinterConfirmAdapter.OnShowDelete() {
            @Override
            public void showDialog(int index) {
                tvNumPrinterConfirm.setText("共 " + index + " 个文件");
            }
        });


        // Each PrintItem becomes a TaskGroup with default settings: "sided", direction "3" (which
        // the adapter shows as portrait), one copy and A4. The icon path goes into the
        // file-extension field because the adapter loads that field as the row image.
        List<TaskGroup> list = new ArrayList<TaskGroup>();
        for (int i = 0; i < filePathList.size(); i++) {
            TaskGroup taskGroup = new TaskGroup();
            taskGroup.setFilePath(filePathList.get(i).getPrintPath());
            taskGroup.setFileExt(filePathList.get(i).getIconPath());
            taskGroup.setFileName(filePathList.get(i).getApplicationName());
            taskGroup.setPageNum(filePathList.get(i).getPage());
            taskGroup.setFileType("");
            taskGroup.setState("");
            taskGroup.setFileIcon("");
            FileParameter fileParameter = new FileParameter();
            fileParameter.setSides("sided");
            fileParameter.setDirection("3");
            fileParameter.setNumber("1");
            fileParameter.setSize("A4");
            taskGroup.setFileParameter(fileParameter);

            list.add(taskGroup);

        }
        // Passing false replaces the adapter's list instead of appending to it.
        showList(list, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and their click listeners. A second unbind would throw.
        bind.unbind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns, for example after the picker closes. Loading is dismissed only if
        // showList has run since DONE was last cleared.
        if (DONE) {
            dismissLoading();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_continue_printer_confirm, R.id.tv_ok_printer_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_continue_printer_confirm:
                // Opens a single-file picker. The chosen path comes back in onActivityResult under
                // FOR_LOCAL.
                FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .pickFile(this, FOR_LOCAL);
                break;
            case R.id.tv_ok_printer_confirm:
                // With an empty list only a toast asking for a file appears. Otherwise info, whose
                // task group was set in showList, goes to the presenter.
                if (listAdapter.getData().size() == 0) {
                    showToast("请选择文件");
                } else {
                    confirmPresenter.createTask(info);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a different request code goes straight to super.
        if (resultCode == RESULT_OK && requestCode == FOR_LOCAL) {
            // SELECTED_DOCS holds the picked paths, and each path is wrapped in its own
            // FormUploadFile. With a max count of 1 this is a single entry.
            ArrayList<String> docPaths = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> formUploadFileList = new ArrayList<>();
            for (int i = 0; i < docPaths.size(); i++) {
                FormUploadFile formUploadFile = new FormUploadFile();
                formUploadFile.setFilePath(docPaths.get(i));
                formUploadFileList.add(formUploadFile);
            }
            confirmPresenter.getCreatePre(formUploadFileList, true);
            // Cleared so that onWindowFocusChanged leaves loading alone until showList runs again.
            DONE = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showResult(PrinterConfirmBean result) {
        // Only the first data entry is used, so the result must contain at least one.
        PrinterConfirmBean.DataBean dataBean = result.getData().get(0);
        Intent intent = new Intent(this, PrinterDetailActivity.class);
        ArrayList<TaskGroup> taskGroup = (ArrayList<TaskGroup>) dataBean.getTaskGroup();
        // File names are joined with the enumeration comma, so names a and b give "a、b".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < taskGroup.size(); i++) {
            if (i != 0) buffer.append("、");
            buffer.append(taskGroup.get(i).getFileName());
        }
        // A non-empty time is split on spaces, so "D T" gives date "D" and time "T"; it needs at
        // least one space. An empty time sends empty date and time extras.
        String time = dataBean.getTime();
        if (!TextUtils.isEmpty(time)) {
            String[] strings = time.split(" ");
            intent.putExtra("date", strings[0]);
            intent.putExtra("time", strings[1]);
        } else {
            intent.putExtra("date", "");
            intent.putExtra("time", "");
        }

        intent.putExtra("id", dataBean.getId());
        intent.putExtra("name", dataBean.getDevice().getRemark());
        intent.putExtra("files", buffer.toString());
        intent.putExtra("bean", taskGroup);
        intent.putExtra("startService", true);
        // Two entries are removed from the application's activity tracking before the detail
        // screen opens.
        BaseApplication.getInstance().removeLastActivity();
        BaseApplication.getInstance().removeLastActivity();
        startActivity(intent);
    }

    @Override
    public void showList(List<TaskGroup> list, boolean isLoadMore) {
        // Marks a list as shown for onWindowFocusChanged. With isLoadMore true the groups are
        // appended; otherwise they replace the list. info then takes the adapter's list, and the
        // header shows its size, for example "共 3 个文件" for three rows.
        DONE = true;
        listAdapter.setData(list, isLoadMore);
        listAdapter.notifyDataSetChanged();
        info.setTaskGroup(listAdapter.getData());
        tvNumPrinterConfirm.setText("共 " + listAdapter.getData().size() + " 个文件");
    }

}
