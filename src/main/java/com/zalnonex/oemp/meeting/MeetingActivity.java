/*
 * Runs the meeting screen: a TabLayout over a ViewPager of three title fragments, a back button, a
 * search entry that opens a filter popup, and a floating button that opens the appointment screen.
 * initView binds the views, and initData builds the popup, the pager adapter and the tabs, then
 * asks the presenter for filter options; showScreen puts those options into the popup. Committing
 * the popup packs the chosen states, types and name into the shared MeetingSearchInfo and starts
 * the search screen for a result. A RESULT_OK return opens the popup again. A mask view fades in
 * when the popup opens and fades out just before it closes, and the fragments call showFloatButton
 * to show or hide the button.
 */
package com.zalnonex.oemp.meeting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.meeting.appoint.MeetingAppointActivity;
import com.zalnonex.oemp.meeting.search.MeetingSearchActivity;
import com.zalnonex.oemp.meeting.search.MeetingSearchInfo;
import com.zalnonex.oemp.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class MeetingActivity extends BaseActivity implements MeetingView, View.OnClickListener {

    TextView tvTitle;
    TabLayout tabMeet;
    ViewPager vpMeet;
    FloatingActionButton fab;
    ImageView ivBack;
    TextView tvSearch;

    TitleViewPagerAdapter adapter;
    MeetingPresenter meetingPresenter;

    MeetingSearchPopup meetingSearchPopup;

    View view;
    View mark;

    List<BaseTitleFragment> fragments = new ArrayList<>();
    MeetingSearchInfo info = new MeetingSearchInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the layout extends under the status bar and the status bar
            // icons are drawn dark for a light background.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title_meeting);
        tvTitle.setText("会议管理");
        tabMeet = (TabLayout) findViewById(R.id.tl_meeting_tab);
        vpMeet = (ViewPager) findViewById(R.id.vp_meeting_pager);
        fab = (FloatingActionButton) findViewById(R.id.fab_meeting);
        ivBack = (ImageView) findViewById(R.id.iv_back_meeting);
        ivBack.setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tv_search_meeting);
        tvSearch.setOnClickListener(this);
        // The search entry's text is drawn with the typeface from the asset font file, not the
        // system font.
        Typeface lFontFace = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        tvSearch.setTypeface(lFontFace);

        // view is the anchor passed to showPopupWindow, and mark is the overlay that showMask
        // fades in and out.
        view = findViewById(R.id.include_meeting);
        mark = findViewById(R.id.view_mask);
    }


    @Override
    protected void initData() {
        meetingSearchPopup = new MeetingSearchPopup(this, new MeetingSearchPopup.OnPickListener() {
            @Override
            public void onCommit(Set<String> stateOptions, Set<String> typeOptions, String name) {
                Intent intent = new Intent(MeetingActivity.this, MeetingSearchActivity.class);
                Iterator iterator = stateOptions.iterator();
                List<String> temp = new ArrayList<>();
                while (iterator.hasNext()) {
                    temp.add((String) iterator.next());
                }
                // An empty selection becomes the single value "all", so the search always gets at
                // least one state. For example, no ticked states gives ["all"].
                if (temp.size() == 0) {
                    temp.add("all");
                }
                info.setState(temp);
                iterator = typeOptions.iterator();
                temp = new ArrayList<>();
                while (iterator.hasNext()) {
                    temp.add((String) iterator.next());
                }
                if (temp.size() == 0) {
                    temp.add("all");
                }
                info.setType(temp);
                // A null name is sent as an empty string.
                info.setName(name == null ? "" : name);

                intent.putExtra("info", info);
                // info is one field reused by every commit, so state, type and name are
                // overwritten each time and the page number is set back to 1.
                info.setPageNumber(1);
                startActivityForResult(intent, ISSEARCH);
            }
        });

        // The list order is the tab order: ongoing, finished, then copy.
        fragments.add(new MeetingOngoingFragment());
        fragments.add(new MeetingGoOverFragment());
        fragments.add(new MeetingCopyFragment());

        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpMeet.setAdapter(adapter);
        // The tabs are created from the adapter's pages, so they must exist before
        // setUpIndicatorWidth resizes them.
        tabMeet.setupWithViewPager(vpMeet);
        setUpIndicatorWidth(tabMeet, 20, 20);

        fab.setOnClickListener(this);

        // meetingPresenter must already be set by initPresenter when this runs, or this call
        // throws a NullPointerException.
        meetingPresenter.showScreenList();
    }

    // Reaches the TabLayout's internal tab strip by reflection to set per-tab margins
    private void setUpIndicatorWidth(TabLayout tabs, int mstart, int mend) {
        // If the field is not found, tabStrip stays null and the method returns below without
        // changing anything.
        Class tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout ll_tab = null;
        try {
            if (tabStrip != null) {
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            }
            if (ll_tab == null) {
                return;
            }

            // Each tab view loses its padding and gets zero width with weight 1, so all tabs share
            // the strip equally. The start and end margins, given in dp and converted to pixels,
            // then narrow each tab's view inside its share.
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtils.dp2px(this, mstart));
                params.setMarginEnd(DisplayUtils.dp2px(this, mend));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenter() {
        meetingPresenter = new MeetingPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return meetingPresenter;
    }

    @Override
    public void showFloatButton(boolean isShow) {
        if (isShow) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScreen(FormFilter formFilter) {
        // The dismiss listener is replaced on each call. onBeforeDismiss starts the mask fade-out
        // before the popup closes and returns the default decision, so dismissal goes ahead as
        // usual.
        meetingSearchPopup.setFilter(formFilter);
        meetingSearchPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public boolean onBeforeDismiss() {
                showMask(false);
                return super.onBeforeDismiss();
            }
        });
    }

    private void showMask(boolean isShow) {
        // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding, over 250 ms.
        // setFillAfter keeps the final alpha after the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(isShow ? 0 : 1, isShow ? 1 : 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(250);
        mark.startAnimation(alphaAnimation);
        mark.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Request code for the search screen; onActivityResult matches on it.
     */
    final int ISSEARCH = 7000;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_meeting:
                finish();
                break;
            case R.id.tv_search_meeting:
                // The popup is anchored to the included view, and the mask is faded in at the same
                // time.
                meetingSearchPopup.showPopupWindow(view);
                showMask(true);
                break;
            case R.id.fab_meeting:
                Intent intent = new Intent(this, MeetingAppointActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the search screen reopens the popup; any other request code
        // or result leaves it closed.
        if (requestCode == ISSEARCH) {
            if (resultCode == RESULT_OK) {
                meetingSearchPopup.showPopupWindow(view);
            }
        }

        // super is still called for every result, so results for other request codes reach the
        // base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
