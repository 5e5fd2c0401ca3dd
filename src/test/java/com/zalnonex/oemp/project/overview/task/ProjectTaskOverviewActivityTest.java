/*
 * Robolectric tests for the task overview of project p101 and the task group screen it opens, run
 * against a StubServer after sign-in. The overview test uses a w360dp-h740dp screen so the cards
 * are laid out. It checks the header, the third group card and its expandable chart of tasks by
 * timeliness, then the group's four tabs and opening a late task. The other tests copy tasks on
 * the server so one tab runs past its first page of 10. They check that paging goes on after the
 * tab is left and shown again, and that a failed load-more is asked for again on each of the four
 * tabs.
 */
package com.zalnonex.oemp.project.overview.task;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static com.zalnonex.oemp.project.ProjectListActivityTest.page;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shownRow;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static com.zalnonex.oemp.project.ProjectListActivityTest.tapOnScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.tasks.ProjectTaskGroupActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectTaskOverviewActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * The screen qualifiers on this test give the list a real size, so card widths can be compared
     * and taps land on laid-out views.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void showsEachGroupsProgressAndItsTasksByTimeliness() {
        ProjectTaskOverviewActivity overview = Robolectric.buildActivity(ProjectTaskOverviewActivity.class,
                new Intent().putExtra("projectId", "p101")).setup().get();
        RecyclerView groups = overview.findViewById(R.id.rv_project_task_overview);
        // The adapter is set only once the groups arrive, so it is null-checked before its count;
        // three groups are expected.
        StandIn.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        assertEquals("智慧园区一期", text(overview, R.id.tv_project_task_overview_title));
        assertEquals("进行中", text(overview, R.id.tv_project_task_overview_state));
        assertEquals("40%", text(overview, R.id.tv_project_task_overview_percent));
        View building = shownRow(groups, 2);
        // The card must be as wide as the list less its left and right padding.
        assertEquals("the card spans the list", groups.getWidth() - groups.getPaddingLeft() - groups.getPaddingRight(), building.getWidth());
        assertEquals("施工阶段", text(building, R.id.tv_project_task_card_title_title));
        assertEquals("2024-12-10 至 2025-03-31", text(building, R.id.tv_project_task_card_title_time));
        assertEquals("50%", text(building, R.id.tv_item_project_task_overview_prograss));

        // 查看更多 opens the card's chart of its tasks by timeliness
        tapOnScreen(building.findViewById(R.id.tv_item_project_task_overview_show));
        // The chart's adapter is set only after the card is expanded, so the test waits for it
        // before reading rows.
        RecyclerView chart = building.findViewById(R.id.rl_item_project_task_overview_mission);
        StandIn.waitFor(() -> chart.getAdapter() != null);
        assertEquals("收起", text(building, R.id.tv_item_project_task_overview_show));
        View late = shownRow(chart, 2);
        // Row 2 of the chart holds the late, unfinished count; its title and number are joined
        // without a space, giving one late task.
        assertEquals("已超时未完成/1(个)", text(late, R.id.tv_project_overview_detail_title) + text(late, R.id.tv_project_overview_detail_num));

        // Tapping the card title opens ProjectTaskGroupActivity for that group, which must show
        // the same name and 50% as the card.
        tapOnScreen(building.findViewById(R.id.tv_project_task_card_title_title));
        ProjectTaskGroupActivity group = Robolectric.buildActivity(ProjectTaskGroupActivity.class,
                started(overview, ProjectTaskGroupActivity.class)).setup().get();
        assertEquals("施工阶段", text(group, R.id.tv_name_project_task_group));
        assertEquals("50%", text(group, R.id.tv_progress_project_task_group));
        ViewPager tabs = group.findViewById(R.id.vp_project_task_group);
        // Tab indexes follow the tests below: 0 done in time, 1 open in time, 2 done late, 3 open
        // late.
        RecyclerView lateOpen = page(tabs, 3).findViewById(R.id.xrv_task_list);
        StandIn.waitFor(() -> lateOpen.getAdapter().getItemCount() == 1);
        assertEquals("• 进行中", text(row(lateOpen, 0), R.id.tv_state_project_task));
        RecyclerView inTime = page(tabs, 0).findViewById(R.id.xrv_task_list);
        // Tab 0 has no tasks here, and its list turning GONE is what the test waits for.
        StandIn.waitFor(() -> inTime.getVisibility() == View.GONE);
        RecyclerView lateDone = page(tabs, 2).findViewById(R.id.xrv_task_list);
        StandIn.waitFor(() -> lateDone.getAdapter().getItemCount() == 1);

        // A late task opens by its title.
        tabs.setCurrentItem(3, false);
        // After the tab switch without animation, the group is laid out so the row has a size
        // before it is tapped.
        StandIn.layout(group);
        StandIn.tap(lateOpen.getChildAt(0).findViewById(R.id.tv_title_project_task));
        started(group, TaskDetailActivity.class);
    }

    @Test
    public void theFirstTabsPagesGoOnAfterItsTabIsShownAgain() {
        // Ten copies of t101 are added, so the tab holds more than one page of 10.
        for (int i = 0; i < 10; i++) {
            server.list("tasks").add(server.find("tasks", "id", "t101").deepCopy());
        }
        ProjectTaskGroupActivity group = Robolectric.buildActivity(ProjectTaskGroupActivity.class,
                new Intent().putExtra("id", "pg102")).setup().get();
        ViewPager tabs = group.findViewById(R.id.vp_project_task_group);
        RecyclerView inTime = page(tabs, 0).findViewById(R.id.xrv_task_list);
        StandIn.waitFor(() -> inTime.getAdapter().getItemCount() == 10);
        loadMore(inTime);
        StandIn.waitFor(() -> inTime.getAdapter().getItemCount() == 11);
        // Showing tab 1 and then tab 0 again brings tab 0 back to its first page of 10, so the
        // next load-more must fetch page two again rather than a page past it.
        page(tabs, 1);
        page(tabs, 0);
        StandIn.waitFor(() -> inTime.getAdapter().getItemCount() == 10);
        loadMore(inTime);
        StandIn.waitFor(() -> inTime.getAdapter().getItemCount() == 11);
    }

    /**
     * The group's tab holds a second page of tasks like the given one; its first load-more fails,
     * as the server is out of reach, and the next one brings that page.
     */
    private void aFailedPageIsAskedForAgain(int tab, String taskId) throws Exception {
        // Eleven copies moved into group pg102 fill a first page of 10 and leave more for the page
        // that fails.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = server.find("tasks", "id", taskId).deepCopy();
            copy.addProperty("projectTaskGroupId", "pg102");
            server.list("tasks").add(copy);
        }
        ProjectTaskGroupActivity group = Robolectric.buildActivity(ProjectTaskGroupActivity.class,
                new Intent().putExtra("id", "pg102")).setup().get();
        RecyclerView list = page(group.findViewById(R.id.vp_project_task_group), tab).findViewById(R.id.xrv_task_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
        failOnceThenLoadAgain(server, () -> loadMore(list));
        // "More than 10" avoids depending on whether the original task also falls into this group
        // and tab.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aPageOfTasksDoneInTimeThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(0, "t101");
    }

    @Test
    public void aPageOfOpenTasksInTimeThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(1, "t102");
    }

    @Test
    public void aPageOfTasksDoneLateThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(2, "t104");
    }

    @Test
    public void aPageOfLateOpenTasksThatFailedIsAskedForAgain() throws Exception {
        aFailedPageIsAskedForAgain(3, "t103");
    }
}
