/*
 * Shows attendance remind lists with one page per category from the server, and a tab row when
 * there are several categories. initData reads date, typeDetail and position from the intent, then
 * asks the presenter for titles, using the special endpoint when typeDetail is non-empty.
 * onTitleGetSuccess stores titleBean and builds one HrPeopleListFragment per category, each
 * carrying a request bean with page 1, the date, typeDetail and the category id. It then calls
 * initTbl for the title or tabs and initVp to attach the pager.
 */
package com.zalnonex.oemp.hr.remind.attendance;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.content.HrPeopleListFragment;

import java.util.ArrayList;

public class HrAttendanceRemindActivity extends BaseActivity implements HrAttendanceRemindView {

    @BindView(R.id.tv_hr_attdance_remind_title)
    TextView tvTitle;
    @BindView(R.id.tbl_hr_attdance_remind)
    TabLayout tbl;
    @BindView(R.id.vp_hr_attdance_remind)
    ViewPager vp;
    @BindView(R.id.rl_hr_attdance_remind)
    RelativeLayout rl;
    private HrAttendanceRemindPresenter presenter;
    /**
     * Null until the title request succeeds, and initTbl, initVp and the adapter all read it.
     */
    private HrAttendanceTitleBean titleBean;
    private ArrayList<HrPeopleListFragment> fragments;
    private String date;
    private String typeDetail;
    /**
     * Index of the page to open first, taken from the intent and 0 when absent.
     */
    private int position;

    @Override
    protected void initPresenter() {
        presenter = new HrAttendanceRemindPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        date = getIntent().getStringExtra("date");
        // A null or empty typeDetail selects the normal title endpoint and is later sent as an
        // empty string.
        typeDetail = getIntent().getStringExtra("typeDetail");
        position = getIntent().getIntExtra("position", 0);
        //进入页面请求数据
        presenter.getTitle(!TextUtils.isEmpty(typeDetail));
    }

    /**
     * Chooses the header from the category count. With 1 category the tab row is hidden and its
     * name becomes the title. With 2 to 4 the tabs are fixed. With 5 or more, and also with 0, the
     * tabs scroll. initVp later calls setupWithViewPager when there is more than one category, and
     * that rebuilds the tabs from the adapter's page titles.
     */
    private void initTbl() {
        if (titleBean.getData().size() == 1) {
            rl.setVisibility(View.GONE);
            tvTitle.setText(titleBean.getData().get(0).getName());
        } else {
            if (titleBean.getData().size() > 1 && titleBean.getData().size() <= 4) {
                tbl.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tbl.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            for (int i = 0; i < titleBean.getData().size(); i++) {
                tbl.addTab(tbl.newTab().setText(titleBean.getData().get(i).getName()));
            }
        }
    }


    /**
     * getItem and getCount read fragments and titleBean, which stay null until onTitleGetSuccess,
     * so the adapter is attached only in initVp after both are set.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titleBean.getData().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleBean.getData().get(position).getName();
        }
    };

    private void initVp() {
        vp.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        // With a single category the tab row is already hidden, so the tabs are linked to the
        // pager only when there are several.
        if (titleBean.getData().size() > 1) {
            tbl.setupWithViewPager(vp);
        }
        // ViewPager clamps the index to the page range. For example, position 5 with 3 pages opens
        // page 2.
        vp.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_attendance_remind;
    }

    @OnClick(R.id.iv_back_hrm_attdance_remind)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onTitleGetSuccess(HrAttendanceTitleBean titleBean) {
        this.titleBean = titleBean;
        fragments = new ArrayList<>();
        // Builds the fragments in the same order as titleBean.getData(), so fragment i always
        // matches tab and title i.
        for (int i = 0; i < this.titleBean.getData().size(); i++) {
            HrPeopleListFragment hrPeopleListFragment = new HrPeopleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("hrType", "atten");
            bundle.putString("title", titleBean.getData().get(i).getName());
            HrAttendanceRemindGetBean getBean = new HrAttendanceRemindGetBean();
            getBean.setPage(1);
            getBean.setDate(date);
            // Sends an empty string instead of null when no typeDetail was passed.
            getBean.setTypeDetail(TextUtils.isEmpty(typeDetail) ? "" : typeDetail);
            // The category id becomes the request type, so each page loads only its own category.
            getBean.setType(titleBean.getData().get(i).getId());
            bundle.putSerializable("bean", getBean);
            hrPeopleListFragment.setArguments(bundle);
            fragments.add(hrPeopleListFragment);
        }
        initTbl();
        initVp();
    }

    @Override
    public void onTitleGetFailed(String errorMsg) {
        // On failure only a toast is shown, and the pager stays without an adapter.
        showToast(errorMsg);
    }

}
