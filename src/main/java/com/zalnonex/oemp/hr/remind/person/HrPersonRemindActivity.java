package com.zalnonex.oemp.hr.remind.person;

import android.content.Intent;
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
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.hr.content.HrPeopleListFragment;
import com.zalnonex.oemp.hr.detail.HrManageDetailGetBean;
import com.zalnonex.oemp.hr.detail.HrManageDetailTitleBean;
import com.zalnonex.oemp.hr.remind.person.search.HrPersonRemindSearchActivity;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HrPersonRemindActivity extends BaseActivity implements HrPersonRemindView {

    @BindView(R.id.tv_hr_person_remind_title)
    TextView tvTitle;
    @BindView(R.id.et_hr_person_remind_search)
    TextView etSearch;
    @BindView(R.id.tbl_hr_person_remind)
    TabLayout tbl;
    @BindView(R.id.rl_hr_person_remind)
    RelativeLayout rl;
    @BindView(R.id.vp_hr_person_remind)
    ViewPager vp;

    /**
     * Category list from the server; getData() supplies tab names and ids, and its size is the
     * page count.
     */
    private HrManageDetailTitleBean titleBean;
    private HrPersonRemindPresenter presenter;
    private ArrayList<HrPeopleListFragment> fragments;
    /**
     * Page to open first, read from the position extra, with 0 as the default.
     */
    private int position;
    private String messageId;

    @Override
    protected void initPresenter() {
        presenter = new HrPersonRemindPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From Android M on, this asks for dark status bar icons and lets the layout draw under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Binding must happen before etSearch is used on the next line.
        ButterKnife.bind(this);
        etSearch.setBackground(new PackageDrawable().setConer(17).setColor(0xfff5f5f5).lock(this).Package());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_person_remind;
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        presenter.getTop();
        messageId = getIntent().getStringExtra("messageId");
        doPostMessage();
    }

    private void doPostMessage() {
        if (TextUtils.isEmpty(messageId)) return;
        TodoDoneEvent todoDoneEvent = new TodoDoneEvent();
        todoDoneEvent.setMessageId(messageId);
        // A sticky post keeps the event for subscribers that register after this call.
        EventBus.getDefault().postSticky(todoDoneEvent);
    }

    @OnClick(R.id.iv_back_hrm_person_remind)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTopSuccess(HrManageDetailTitleBean bean) {
        titleBean = bean;
        fragments = new ArrayList<>();
        // Each fragment gets the category name as its title and a request bean for page 1,
        // filtered by the category id.
        for (int i = 0; i < titleBean.getData().size(); i++) {
            HrPeopleListFragment fragment = new HrPeopleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("hrType", "person");
            bundle.putString("title", titleBean.getData().get(i).getName());
            // Interview and onboarding lists open the CV screen instead of the employee screen
            if (titleBean.getData().get(i).getId().equals("awaitInterView")
                    || titleBean.getData().get(i).getId().equals("awaitWorkIn")) {
                bundle.putString("toCv", "yes");
            } else {
                bundle.putString("toCv", "");
            }
            HrManageDetailGetBean getBean = new HrManageDetailGetBean();
            getBean.setPage(1);
            getBean.setJobCategoryId(titleBean.getData().get(i).getId());
            bundle.putSerializable("bean", getBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        initTbl();
        initVp();
        initEt();
    }

    private void initEt() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HrPersonRemindActivity.this, HrPersonRemindSearchActivity.class);
                // Hands the whole category list to the search screen.
                intent.putExtra("con", titleBean);
                startActivity(intent);
            }
        });
    }

    private void initTbl() {
        // With a single category, the tab row is hidden and the category name becomes the screen
        // title.
        if (titleBean.getData().size() == 1) {
            rl.setVisibility(View.GONE);
            tvTitle.setText(titleBean.getData().get(0).getName());
        } else {
            // Two to four tabs share the width. Five or more, and also zero, use a scrolling bar;
            // for example, 6 categories give a scrollable bar.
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

    private void initVp() {
        vp.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab and
        // page selection in step. It is skipped for a single category because the tab row is
        // hidden.
        if (titleBean.getData().size() > 1) {
            tbl.setupWithViewPager(vp);
        }
        // ViewPager clamps a position at or past the page count to the last page.
        vp.setCurrentItem(position);
    }

    /**
     * The adapter is created with the activity, but its methods read fragments and titleBean, so
     * it is attached to the pager only in initVp, after both are set.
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

    @Override
    public void getTopFailed(String msg) {
        showToast(msg);
    }
}
