/*
 * Lets the user type a name and pick one reminder category from a grid, then opens the result
 * screen with those choices. The categories come from the serializable Intent extra "con". They
 * are copied into btns, which the grid's adapter receives and which commit and reset then read and
 * change. The first category is checked by default and again after a reset. Commit sends the typed
 * text, the checked category's id and name, and a fixed header label to
 * HrPersonRemindResultActivity.
 */
package com.zalnonex.oemp.hr.remind.person.search;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.detail.HrManageDetailTitleBean;
import com.zalnonex.oemp.hr.remind.person.result.HrPersonRemindResultActivity;
import com.zalnonex.oemp.hr.screen.ConditionSingleAdapter;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;

/**
 * 人员提醒搜索
 */
public class HrPersonRemindSearchActivity extends BaseActivity {


    @BindView(R.id.et_hrm_person_search)
    EditText etSearch;
    @BindView(R.id.mgv_hrm_person_search_status)
    GridView mgv;
    @BindView(R.id.btn_hr_person_search_reset)
    Button btnReset;
    @BindView(R.id.btn_hr_person_search_commit)
    Button btnCommit;
    private HrManageDetailTitleBean titleBean;
    private ConditionSingleAdapter adapter;
    /**
     * Holds one entry per category, each with a check flag.
     */
    ArrayList<HrPersonBtnBean> btns;
    /**
     * Names and ids of the categories, in the same order as btns.
     */
    private ArrayList<String> title, ids;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initBackground();
    }

    private void initBackground() {
        etSearch.setBackground(new PackageDrawable().setConer(17).setColor(0xfff5f5f5).lock(this).Package());
        btnReset.setBackground(new PackageDrawable().setConer(4, 4, 0, 0).setColor(0xffffffff).lock(this).Package());
        btnCommit.setBackground(new PackageDrawable().setConer(0, 0, 4, 4).setColor(new int[]{0xff5c99ff, 0xff4c88ff}, GradientDrawable.Orientation.TOP_BOTTOM).lock(this).Package());
    }

    @Override
    protected void initData() {
        // The extra must hold an HrManageDetailTitleBean whose data list has at least one entry,
        // because btns.get(0) is used below.
        titleBean = (HrManageDetailTitleBean) getIntent().getSerializableExtra("con");
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        btns = new ArrayList<>();
        for (HrManageDetailTitleBean.DataBean dataBean : titleBean.getData()) {
            HrPersonBtnBean bean = new HrPersonBtnBean();
            bean.setId(dataBean.getId());
            bean.setName(dataBean.getName());
            bean.setCheck(false);
            btns.add(bean);
            titles.add(dataBean.getName());
            ids.add(dataBean.getId());
        }
        title = titles;
        this.ids = ids;
        adapter = new ConditionSingleAdapter(this);
        adapter.setData(btns);
        mgv.setAdapter(adapter);
        // The first category is checked after the list has been handed to the adapter; the flag is
        // set on the same objects the adapter was given.
        btns.get(0).setCheck(true);
    }

    @OnClick(R.id.iv_back_hrm_person_search)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.btn_hr_person_search_commit, R.id.btn_hr_person_search_reset})
    public void onViewClicked(View view) {
        // Commit and reset share this one handler, which picks its action by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.btn_hr_person_search_commit:
                doCommit();
                break;
            case R.id.btn_hr_person_search_reset:
                doReset();
                break;
        }
    }

    private void doCommit() {
        String id = "", name = "";
        // If several entries are checked, the last one wins. If none is checked, id and name stay
        // empty strings.
        for (HrPersonBtnBean b : btns) {
            if (b.isCheck) {
                id = b.getId();
                name = b.getName();
            }
        }
        // The search text is sent exactly as typed and may be empty.
        String str = etSearch.getText().toString();
        Intent intent = new Intent(HrPersonRemindSearchActivity.this, HrPersonRemindResultActivity.class);
        intent.putExtra("name", str);
        intent.putExtra("id", id);
        // The result screen shows these two values as its header: this label with ":" appended,
        // followed by the category name.
        intent.putExtra("title", "提醒名称");
        intent.putExtra("content", name);
        startActivity(intent);
    }

    private void doReset() {
        // Clears every check before checking the first category again, so exactly one entry stays
        // selected.
        for (HrPersonBtnBean b : btns) {
            b.setCheck(false);
        }
        btns.get(0).setCheck(true);
        // The list is passed to the adapter again so the grid shows the restored selection.
        adapter.setData(btns);
        etSearch.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_person_search;
    }
}
