/*
 * Shows the files picked for a chosen printer, lets the user adjust per-file print settings or add
 * more files, and submits the print task. initData reads the file paths and printer from the
 * launching intent, seeds a PrinterConfirmInfo with device and user, and asks the presenter to
 * prepare the files. The presenter answers through showList, which fills the adapter and copies
 * its data into info. The adapter requests the paper, orientation or sides picker and reports
 * count changes through callbacks. The confirm button passes info to createTask, and showResult
 * opens the detail screen and closes this one.
 */
package com.zalnonex.oemp.webprinter.confirm;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.task.ResilienceScrollView;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.webprinter.PrinterBean;
import com.zalnonex.oemp.webprinter.detail.PrinterDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 云打印任务确认页
 */
public class PrinterConfirmActivity extends BaseActivity implements PrinterConfirmView {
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
    /**
     * Created in initPresenter and returned by getPresenter, so getPresenter yields null if it is
     * called before initPresenter.
     */
    PrinterConfirmPresenter confirmPresenter;
    PrinterBean printer;
    ArrayList<String> filePathList;
    PrinterConfirmAdapter listAdapter;
    PrinterConfirmInfo info;
    Unbinder bind;
    final int FOR_LOCAL = 1111;
    /**
     * Set true when showList delivers files and false after more files are requested;
     * onWindowFocusChanged hides the loading indicator only while this is true.
     */
    boolean DONE = false;

    @Override
    protected void initPresenter() {
        confirmPresenter = new PrinterConfirmPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return confirmPresenter;
    }

    @Override
    protected void initView() {
        // Views are bound before anything touches them, and the Unbinder is kept so onDestroy can
        // release the bindings.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // On API 23 and up, the content is laid out under the status bar and the status bar
        // switches to dark icons for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void initData() {
        // The launching intent must carry both filePathList and printer; a missing extra comes
        // back null and the lines below then throw.
        filePathList = getIntent().getStringArrayListExtra("filePathList");
        printer = (PrinterBean) getIntent().getSerializableExtra("printer");
        tvNumPrinterConfirm.setText("共 " + filePathList.size() + " 个文件");
        info = new PrinterConfirmInfo();
        info.setDevice(printer.getId());
        info.setDeviceName(printer.getDevice());
        info.setUser(SPUtils.getInstance("personal").getString("userId"));
        xrvPrinterConfirm.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PrinterConfirmAdapter(getContext());
        xrvPrinterConfirm.setAdapter(listAdapter);
        xrvPrinterConfirm.setLoadingMoreEnabled(false);
        xrvPrinterConfirm.setPullRefreshEnabled(false);
        listAdapter.setOnShowDialog(new PrinterConfirmAdapter.OnShowDialog() {
            @Override
            public void showDialog(int type) {
                // The adapter's type picks the popup: 0 for paper, 1 for orientation, 2 for sides,
                // and any other value opens nothing. The picked value goes back with this type,
                // not with the popup's own pickType.
                switch (type) {
                    case 0:
                        new PaperPopup(PrinterConfirmActivity.this, new PaperPopup.OnPickListener() {
                            @Override
                            public void onCommit(String value, int pickType) {
                                listAdapter.refreshData(type, value);
                            }
                        }).showPopupWindow();
                        break;
                    case 1:
                        new OrientationPopup(PrinterConfirmActivity.this, new OrientationPopup.OnPickListener() {
                            @Override
                            public void onCommit(String value, int pickType) {
                                listAdapter.refreshData(type, value);
                            }
                        }).showPopupWindow();
                        break;
                    case 2:
                        new SidesPopup(PrinterConfirmActivity.this, new SidesPopup.OnPickListener() {
                            @Override
                            public void onCommit(String value, int pickType) {
                                listAdapter.refreshData(type, value);
                            }
                        }).showPopupWindow();
                        break;
                }
            }
        });
        listAdapter.setOnShowDelete(new PrinterConfirmAdapter.OnShowDelete() {
            @Override
            public void showDialog(int num) {
                tvNumPrinterConfirm.setText("共 " + num + " 个文件");
            }
        });
        List<FormUploadFile> fileList = new ArrayList<>();
        for (int i = 0; i < filePathList.size(); i++) {
            FormUploadFile bean = new FormUploadFile();
            bean.setFilePath(filePathList.get(i));
            fileList.add(bean);
        }
        // false marks these as the initial files from the intent; files added later go through the
        // same call with true.
        confirmPresenter.getCreatePre(fileList, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The loading indicator is hidden on a focus change only once a list has arrived, so a
        // focus change while files are still being prepared leaves it showing.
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
                Intent intent = new Intent(this, NormalFilePickActivity.class);
                // The picker allows up to 99 files, accepts only the listed office and PDF
                // extensions, and shows a folder list.
                intent.putExtra("MaxNumber", 99);
                intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                intent.putExtra("isNeedFolderList", true);
                startActivityForResult(intent, FOR_LOCAL);
                break;
            case R.id.tv_ok_printer_confirm:
                // An empty list stops here with a toast; otherwise info is submitted, carrying the
                // task group that showList last set.
                if (listAdapter.getData().size() == 0) {
                    showToast("请选择文件");
                } else {
                    confirmPresenter.createTask(info);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful FOR_LOCAL result is handled, and cancelling the picker leaves the list
        // unchanged; super is called in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == FOR_LOCAL) {
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                // This local list shadows the field, so the activity's filePathList keeps only the
                // paths from the launching intent.
                List<String> filePathList = new ArrayList<>();
                for (NormalFile file : list) {
                    filePathList.add(file.getPath());
                }
                List<FormUploadFile> fileList = new ArrayList<>();
                for (int i = 0; i < filePathList.size(); i++) {
                    FormUploadFile bean = new FormUploadFile();
                    bean.setFilePath(filePathList.get(i));
                    fileList.add(bean);
                }
                confirmPresenter.getCreatePre(fileList, true);
                // DONE goes back to false, so focus changes stop hiding the loading indicator
                // until the next showList.
                DONE = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showResult(PrinterConfirmBean result) {
        // Only the first DataBean of the response is used, so the response must hold at least one.
        PrinterConfirmBean.DataBean bean = result.getData().get(0);
        Intent intent = new Intent(this, PrinterDetailActivity.class);
        ArrayList<TaskGroup> beanList = (ArrayList<TaskGroup>) bean.getTaskGroup();
        // File names are joined with "、", as the records show them.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < beanList.size(); i++) {
            // The separator goes before every name but the first, so the names a.pdf, b.doc, c.xls
            // become a.pdf、b.doc、c.xls.
            if (i != 0) buffer.append("、");
            buffer.append(beanList.get(i).getFileName());
        }
        String createTime = bean.getTime();
        if (!TextUtils.isEmpty(createTime)) {
            // A non-empty time is split on spaces, the first piece becoming date and the second
            // time, so it must contain a space; an empty or null time sends two empty strings
            // instead.
            String[] str = createTime.split(" ");
            intent.putExtra("date", str[0]);
            intent.putExtra("time", str[1]);
        } else {
            intent.putExtra("date", "");
            intent.putExtra("time", "");
        }
        intent.putExtra("id", bean.getId());
        intent.putExtra("name", bean.getDevice().getRemark());
        intent.putExtra("files", buffer.toString());
        intent.putExtra("bean", beanList);
        intent.putExtra("startService", true);
        startActivity(intent);
        // finish closes the confirm page, so going back from the detail screen does not return
        // here.
        finish();
    }

    @Override
    public void showList(List<TaskGroup> list, boolean isAdd) {
        DONE = true;
        listAdapter.setData(list, isAdd);
        listAdapter.notifyDataSetChanged();
        // info's task group is refreshed from the adapter on every delivery, so createTask uses
        // the list as the adapter holds it, and the header count comes from that same list.
        info.setTaskGroup(listAdapter.getData());
        tvNumPrinterConfirm.setText("共 " + listAdapter.getData().size() + " 个文件");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_confirm;
    }
}
