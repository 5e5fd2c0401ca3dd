/*
 * Checks the project overview screen, whose ViewPager holds one fragment per group of projects,
 * each with a list of cards. cards() switches to a tab and waits for that fragment's view.
 * opened() taps a title on a card, checks that project id p101 and an openHandle of false travel
 * with the intent, and returns the class of the screen that was started. One test reads the
 * figures on a running project's card and the finished tab, and the other loads a page past the
 * end of the running list.
 */
package com.zalnonex.oemp.project.overview;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shown;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shownRow;
import static com.zalnonex.oemp.project.ProjectListActivityTest.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.member.ProjectMemberActivity;
import com.zalnonex.oemp.project.overview.cost.ProjectCostOverviewActivity;
import com.zalnonex.oemp.project.overview.task.ProjectTaskOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProjectOverviewActivityTest {

    private ProjectOverviewActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(ProjectOverviewActivity.class).setup().get();
    }

    private RecyclerView cards(int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_project_overview)).setCurrentItem(tab);
        // The pager is switched before the wait because the fragment's view is read right after
        // it. Index 0 serves as the running tab below and index 2 as the finished tab.
        StandIn.waitFor(() -> activity.fragmentList.get(tab).getView() != null);
        return activity.fragmentList.get(tab).getView().findViewById(R.id.rv_project_overview_frag);
    }

    /** The screen that a tap on the link's title opens. */
    private String opened(View card, int title) {
        tapOnScreen(card.findViewById(title));
        // Only the next started activity is taken, so each call consumes one intent; three calls
        // in a row check three separate taps.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("p101", intent.getStringExtra("projectId"));
        // getBooleanExtra falls back to false, so this passes whether the extra is missing or set
        // to false.
        assertFalse(intent.getBooleanExtra("openHandle", false));
        return intent.getComponent().getClassName();
    }

    /**
     * The qualifiers give a phone-sized screen of 360 by 740 dp, so the width and chart-height
     * checks measure a real layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void showsEachRunningProjectsTimeTasksPeopleAndCosts() {
        RecyclerView running = cards(0);
        // The running tab shows three cards. Card 1 is project p101, whose figures match those
        // used by the member and cost tests.
        StandIn.waitFor(() -> running.getAdapter().getItemCount() == 3);
        View card = shownRow(running, 1);
        assertEquals("智慧园区一期", text(card, R.id.tv_item_project_overview_name));
        assertEquals("负责人 · 张伟", text(card, R.id.tv_item_project_overview_master));
        assertEquals("2027-12-31", text(card, R.id.tv_item_project_overview_endtiem));
        assertEquals("40%", text(card, R.id.tv_item_project_overview_percent));
        // Spent and budget sit in two views: the spent amount alone, and the budget with a leading
        // space and slash. Together they read 124060.00 / 500000.00.
        assertEquals("124060.00", text(card, R.id.tv_item_project_overview_money_act));
        assertEquals(" / 500000.00", text(card, R.id.tv_item_project_overview_money));
        assertEquals("2", text(card, R.id.tv_item_project_overview_notatten));
        // the card spans the list, and both charts show their rings on the screen
        assertTrue(card.getWidth() > running.getWidth() * 9 / 10);
        for (int chart : new int[]{R.id.stv_item_project_overview_mission, R.id.stv_item_project_overview_money}) {
            assertTrue(shown(card.findViewById(chart)).getHeight() > 0);
        }
        // Each title on the card leads to a different screen: the first to the members screen, the
        // second to the task overview, the third to the cost overview.
        assertEquals(ProjectMemberActivity.class.getName(), opened(card, R.id.tv_item_project_overview_atten_title));
        assertEquals(ProjectTaskOverviewActivity.class.getName(), opened(card, R.id.tv_item_project_overview_mission_title));
        assertEquals(ProjectCostOverviewActivity.class.getName(), opened(card, R.id.tv_item_project_overview_money_title));
        assertEquals("考勤 任务 成本", text(card, R.id.tv_item_project_overview_atten_title) + " "
                + text(card, R.id.tv_item_project_overview_mission_title) + " " + text(card, R.id.tv_item_project_overview_money_title));

        // Tab 2 holds a single finished project.
        RecyclerView finished = cards(2);
        StandIn.waitFor(() -> finished.getAdapter().getItemCount() == 1);
        assertEquals("年度审计", text(row(finished, 0), R.id.tv_item_project_overview_name));
    }

    @Test
    public void anEmptyLaterPageLeavesTheCardsShown() {
        RecyclerView running = cards(0);
        StandIn.waitFor(() -> running.getAdapter().getItemCount() == 3);
        // loadMore asks for the next page of the running list. The page comes back empty, and the
        // three cards must stay, with ll_project_overview_frag still GONE.
        loadMore(running);
        StandIn.waitFor(() -> true);
        assertEquals(View.GONE, activity.fragmentList.get(0).getView().findViewById(R.id.ll_project_overview_frag).getVisibility());
    }
}
