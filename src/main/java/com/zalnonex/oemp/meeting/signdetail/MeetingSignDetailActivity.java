/*
 * Lists a meeting's attendees in an expandable list under two tabs, one for acceptance and one for
 * sign-in. initData builds the adapter around an empty MeetingSignDetailBean and requests
 * acceptance details for the meeting id from the intent. Choosing a tab shows a loading state and
 * requests that tab's list. The presenter answers through the view callbacks, and the success
 * callbacks swap the new bean into the adapter.
 */
package com.zalnonex.oemp.meeting.signdetail;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;

public class MeetingSignDetailActivity extends BaseActivity implements MeetingSignDetailView {


    private MeetingSignDetailPresenter detailPresenter;
    private MeetingSignDetailBean detailBean;
    private MeetingSignDetailElvAdapter elvAdapter;

    @BindView(R.id.iv_back_meetingsigndetail)
    ImageView ivBack;
    @BindView(R.id.tv_title_meetingsigndetail)
    TextView tvTitle;
    @BindView(R.id.tl_meetingsigndetail)
    TabLayout tl;
    @BindView(R.id.elv_meetingsigndetail)
    ExpandableListView elv;
    /**
     * Read from the intent in initData and used for every request, including those from tab
     * changes.
     */
    private String meetingId;

    @Override
    protected void initPresenter() {
        detailPresenter = new MeetingSignDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailPresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        tvTitle.setText("参会人员");
        initTab();

    }

    private void initTab() {
        tl.addTab(tl.newTab().setText("接受详情"));
        tl.addTab(tl.newTab().setText("签到详情"));
        // Insets each tab by 50 dp on both sides.
        setUpIndicatorWidth(tl,50,50);
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // fires no request, and the first load comes from initData instead.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The success and failure callbacks dismiss this loading state.
                showLoading();
                int position = tab.getPosition();
                // Position 0 is the acceptance tab, added first; any other position loads sign-in
                // details.
                if (position == 0) {
                    detailPresenter.getMettingAcceptDetail(meetingId);
                } else {
                    detailPresenter.getMettingSignInDetail(meetingId);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so it cannot be used to reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        meetingId = getIntent().getStringExtra("meetingId");
        detailBean = new MeetingSignDetailBean();
        // The adapter starts on an empty bean so the list can be attached before any reply
        // arrives.
        elvAdapter = new MeetingSignDetailElvAdapter(detailBean,this);
        detailPresenter.getMettingAcceptDetail(meetingId);
        elv.setAdapter(elvAdapter);
    }

    /**
     * Reaches the TabLayout's private mTabStrip field by reflection and gives every tab view zero
     * padding, width 0 with weight 1, and the given start and end margins converted from dp. Each
     * tab then gets an equal share of the strip after margins: with a 1080 px strip and each
     * margin converting to 150 px, two tabs get (1080 − 4 × 150) / 2 = 240 px each. If the field
     * is missing or unreadable, the stack trace is printed and the tabs keep their layout.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int marginStartDp, int marginEndDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (layout == null) {
                return;
            }
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(MeetingSignDetailActivity.this,marginStartDp));
                params.setMarginEnd(DisplayUtils.dp2px(MeetingSignDetailActivity.this,marginEndDp));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAcceptGetSuccess(MeetingSignDetailBean meetingSignDetailBean) {
        dismissLoading();
        // The bean is replaced rather than merged, so the list shows only the latest reply.
        detailBean = meetingSignDetailBean;
        elvAdapter.notifyDataSetChanged(meetingSignDetailBean);
    }

    @Override
    public void onAcceptGetFailed() {
        dismissLoading();
    }

    @Override
    public void onStartGetInfo() {
        // Empties the list by giving the adapter a fresh empty bean.
        detailBean = new MeetingSignDetailBean();
        elvAdapter.notifyDataSetChanged(detailBean);
    }

    @Override
    public void onSignListGetSuccess(MeetingSignDetailBean meetingSignDetailBean) {
        dismissLoading();
        detailBean = meetingSignDetailBean;
        elvAdapter.notifyDataSetChanged(meetingSignDetailBean);
    }

    @Override
    public void onSignListGetFailed() {
        dismissLoading();
    }

    @OnClick(R.id.iv_back_meetingsigndetail)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_sign_detail;
    }
}
