/*
 * Shows one employee's detail section from a server reply. initView binds the views. initData
 * reads the user, group, code and title extras, sets the heading and asks the presenter for the
 * detail, and the presenter answers through onDetailGetSuccess or onDetailGetFailed. Each group of
 * entries in the reply becomes one card appended to ll. File-list adapters made along the way are
 * collected so that onDestroy can unregister them from the download library.
 */
package com.zalnonex.oemp.hr.employee.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.employee.HrEmployeeValues;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.webview.change.NestedListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one employee's detail section. It draws file cards when the "file" extra is "file" and
 * text cards otherwise.
 */
public class HrEmployeeDetailActivity extends BaseActivity implements HrEmployeeDetailView {

    @BindView(R.id.tv_hr_employee_detail_title)
    TextView tvTitle;
    @BindView(R.id.ll_hr_employee_detail)
    LinearLayout ll;
    private HrEmployeeDetailPresenter presenter;
    private String userId;
    private String groupId;
    /**
     * Section code from the intent. addViews checks it against codes and fileCodes to decide
     * whether cards get a numbered heading and whether a file entry is pulled out.
     */
    private String code;
    private ArrayList<String> codes;
    private ArrayList<String> fileCodes;
    private String metaril;
    private String title;
    /**
     * Every file adapter that addViews creates, kept so that onDestroy can call unRegister on each
     * one.
     */
    private List<HrEmployeeDetailFileAdapter> fileAdapters;

    @Override
    protected void initPresenter() {
        presenter = new HrEmployeeDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists from API 23. Together the two flags draw the layout
        // behind the status bar and switch the status bar icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Fills tvTitle and ll and hooks up the back icon. initData writes to tvTitle, so this
        // binding must already be in place when initData runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Created before the request is sent, so onDestroy finds a list even when no reply ever
        // arrives.
        fileAdapters = new java.util.ArrayList<>();
        userId = getIntent().getStringExtra("userId");
        groupId = getIntent().getStringExtra("groupId");
        code = getIntent().getStringExtra("code");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        presenter.getDetail(groupId, userId);
        codes = new java.util.ArrayList<>();
        fileCodes = new ArrayList<>();
        // Copies the code arrays into lists so that addViews can test membership with contains.
        for (String s : HrEmployeeValues.TYPE_CODES) {
            codes.add(s);
        }
        for (String question : HrEmployeeValues.FILE_CODES) {
            fileCodes.add(question);
        }
    }

    @Override
    public void onDetailGetSuccess(HrEmployeeDetailBean bean) {
        Logger.d(GsonUtils.GsonToString(bean));
        // Only an exact "file" extra gives attachment cards. Because equals is called on the
        // literal, a missing extra safely falls into the text branch.
        if ("file".equals(getIntent().getStringExtra("file"))) {
            bean.setData(dealData(bean.getData()));
            for (int i = 0; i < bean.getData().size(); i++) {
                addFileView(bean.getData().get(i), i);
            }
        } else {
            for (int i = 0; i < bean.getData().size(); i++) {
                addViews(bean.getData().get(i), i);
            }
        }
    }

    /**
     * Drops null or empty groups and splits every group of more than one entry into single-entry
     * groups. This matters because addFileView reads only element 0, so without the split the
     * other entries would never be shown. Example: [[a,b],[c],[],null] becomes [[a],[b],[c]].
     */
    private ArrayList<List<HrEmployeeDetailBean.DataBean>> dealData(List<List<HrEmployeeDetailBean.DataBean>> data) {
        ArrayList<List<HrEmployeeDetailBean.DataBean>> newData = new ArrayList<>();
        for (List<HrEmployeeDetailBean.DataBean> datum : data) {
            if (datum == null || datum.size() == 0) {
                continue;
            }
            if (datum.size() > 1) {
                for (HrEmployeeDetailBean.DataBean dataBean : datum) {
                    ArrayList<HrEmployeeDetailBean.DataBean> newDatum = new ArrayList<>();
                    newDatum.add(dataBean);
                    newData.add(newDatum);
                }
            } else {
                newData.add(datum);
            }
        }
        return newData;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds one attachment card from the group's first entry. Its val is a JSON array parsed into
     * HrFileBean objects for the grid, its remark becomes the card heading and its describe the
     * text below. A null or empty group adds nothing, and the index i is not used.
     */
    private void addFileView(List<HrEmployeeDetailBean.DataBean> dataBeans, int i) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        ArrayList<HrFileBean> hrFileBeans = GsonUtils.GsonToBean(dataBeans.get(0).getVal(), new TypeToken<
                ArrayList<HrFileBean>>() {

        });
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.include_hr_employee_detail_image, null);
        TextView title = inflate.findViewById(R.id.tv_hr_employee_detail_image_title);
        TextView content = inflate.findViewById(R.id.tv_hr_employee_detail_image_content);
        MatchGridView gv = inflate.findViewById(R.id.mgv_hr_employee_detail_image);
        LinearLayout include = inflate.findViewById(R.id.ll_hr_employee_detail_image_include);
        include.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(4).lock
                (this).Package());
        title.setText(dataBeans.get(0).getRemark());
        content.setText(dataBeans.get(0).getDescribe());
        gv.setAdapter(new HrEmployeeDetailImageAdapter(hrFileBeans, this));
        ll.addView(inflate);
    }


    @SuppressLint("SetTextI18n")
    private void addViews(List<HrEmployeeDetailBean.DataBean> dataBeans, int i) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout
                .include_hr_employee_detail_text, null);
        NestedListView lvContent = inflate.findViewById(R.id.lv_hr_employee_detail_content);
        NestedListView lvFile = inflate.findViewById(R.id.lv_hr_emplovee_detail_edu);
        LinearLayout llTitle = inflate.findViewById(R.id.ll_hr_employee_detail_title);
        LinearLayout llEdu = inflate.findViewById(R.id.ll_hr_emplovee_detail_edu);
        TextView tvFile = inflate.findViewById(R.id.tv_hr_emplovee_detail_file);
        TextView tvTitle = inflate.findViewById(R.id.tv_hr_employee_detail_title);
        LinearLayout include = inflate.findViewById(R.id.ll_hr_employee_detail_include);
        include.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(4).lock
                (this).Package());
        if (codes.contains(code)) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title + " " + (i + 1));
        } else {
            llTitle.setVisibility(View.GONE);
        }

        if (fileCodes.contains(code)) {
            llEdu.setVisibility(View.VISIBLE);
            // takeFileList removes the file entry from dataBeans. It must run before the text
            // adapter below is built, or that entry would also reach the text list.
            ArrayList<HrFileBean> hrFileBeans = takeFileList(dataBeans, tvFile);
            if (hrFileBeans != null) {
                HrEmployeeDetailFileAdapter hrEmployeeDetailFileAdapter = new
                        HrEmployeeDetailFileAdapter(this, hrFileBeans, userId);
                fileAdapters.add(hrEmployeeDetailFileAdapter);
                lvFile.setAdapter(hrEmployeeDetailFileAdapter);
            } else {
                // Hidden when the group has no file entry or that entry's val is empty.
                llEdu.setVisibility(View.GONE);
            }
        } else {
            llEdu.setVisibility(View.GONE);
        }
        lvContent.setAdapter(new HrEmployeeDetailTextAdapter(this, dataBeans));
        ll.addView(inflate);
    }

    /**
     * Finds the first entry whose valType is "file", removes it from dataBeans and writes its
     * remark to tvFile. It returns that entry's val parsed as HrFileBean objects, or null when the
     * val is empty or no such entry exists. Returning right after remove ends the for-each, so the
     * loop never steps on past the changed list. Only the first file entry is taken.
     */
    public ArrayList<HrFileBean> takeFileList(List<HrEmployeeDetailBean.DataBean> dataBeans, TextView tvFile) {
        for (HrEmployeeDetailBean.DataBean dataBean : dataBeans) {
            if (dataBean.getValType().equals("file")) {
                if (!TextUtils.isEmpty(dataBean.getVal())) {
                    tvFile.setText("" + dataBean.getRemark());
                    ArrayList<HrFileBean> hrFileBeanList = GsonUtils.GsonToBean(dataBean.getVal(), new TypeToken<ArrayList<HrFileBean>>() {
                    });
                    dataBeans.remove(dataBean);
                    return hrFileBeanList;
                } else {
                    dataBeans.remove(dataBean);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onDetailGetFailed(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each adapter registered itself with Aria in its constructor. Unregistering here stops
        // Aria from calling back into adapters whose rows are gone.
        if (fileAdapters.size() != 0) {
            for (HrEmployeeDetailFileAdapter fileAdapter : fileAdapters) {
                fileAdapter.unRegister();
            }
        }
    }

    @OnClick(R.id.iv_back_hr_leave)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_employee_detail;
    }
}
