package com.zalnonex.oemp.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.detail.ProjectDetailActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;
import com.zalnonex.oemp.project.overview.ProjectOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectListActivityTest {

    private ProjectListActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view of the pager's page, once made. */
    public static View page(ViewPager pager, int index) {
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        StandIn.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    /** The list of the tab's page. */
    private RecyclerView page(int index) {
        ((ViewPager) activity.findViewById(R.id.vp_project_list)).setCurrentItem(index);
        StandIn.waitFor(() -> activity.fragments.get(index).getView() != null);
        return activity.fragments.get(index).getView().findViewById(R.id.xrv_project_list);
    }

    @Test
    public void browsesTheThreeTabsAndOpensAProject() {
        RecyclerView going = page(0);
        StandIn.waitFor(() -> going.getAdapter().getItemCount() == 3);
        View first = row(going, 0);
        assertEquals("安防子系统", text(first, R.id.tv_title_project_list));
        assertEquals("智慧园区一期", text(first, R.id.tv_specific_project_list));
        assertEquals("进行中", text(first, R.id.tv_state_project_list));
        assertEquals("张伟", text(first, R.id.tv_people_project_list));
        View second = row(going, 1);
        assertEquals("智慧园区一期", text(second, R.id.tv_title_project_list));
        assertEquals("2024-11-01 至 2027-12-31", text(second, R.id.tv_time_project_list));
        assertEquals("40%", text(second, R.id.tv_progress_project_list));
        // a pull past the end finds no further page
        row(going, 2);
        going.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, going.getAdapter().getItemCount());

        RecyclerView paused = page(1);
        StandIn.waitFor(() -> paused.getAdapter().getItemCount() == 1);
        assertEquals("办公楼改造", text(row(paused, 0), R.id.tv_title_project_list));
        assertEquals("已暂停", text(row(paused, 0), R.id.tv_state_project_list));
        RecyclerView done = page(2);
        StandIn.waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("年度审计", text(row(done, 0), R.id.tv_title_project_list));

        row(going, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p101", detail.getStringExtra("projectId"));

        activity.findViewById(R.id.iv_add_project_list).performClick();
        assertEquals(AddProjectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.waitFor(() -> true);
        activity.findViewById(R.id.iv_search_project_list).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("list", filter.getStringExtra("searchType"));
        StandIn.waitFor(() -> true);
        activity.findViewById(R.id.iv_overview_project_list).performClick();
        assertEquals(ProjectOverviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
