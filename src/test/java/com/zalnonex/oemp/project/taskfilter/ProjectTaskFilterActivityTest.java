/*
 * Robolectric tests for the task filter of project p101, run against a StubServer after sign-in.
 * setUp waits for the four condition groups to be built. As in the project filter, options are
 * ticked in a GridView that is measured and laid out by hand, and a task type is picked from an
 * alert dialog by its label. commit() builds ProjectTaskFilterResultActivity from the intent the
 * commit button started. The tests check a single found task and the intent that opens it, an
 * empty result, the toast for repeated load-more at the end of the data, and a retried failed
 * page.
 */
package com.zalnonex.oemp.project.taskfilter;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.taskfilter.result.ProjectTaskFilterResultActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectTaskFilterActivityTest {

    private StubServer server;
    /**
     * Built in setUp and shared by tick and commit, so each test works on one fresh filter screen.
     */
    private ProjectTaskFilterActivity filter;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        filter = Robolectric.buildActivity(ProjectTaskFilterActivity.class, new Intent().putExtra("projectId", "p101")).setup().get();
        ViewGroup conditions = filter.findViewById(R.id.ll_container_project_task_filter);
        // Ticking before all four groups exist would resolve the group index against too few
        // children.
        StandIn.waitFor(() -> conditions.getChildCount() == 4);
    }

    private void tick(int group, int option) {
        // Both indexes are zero-based: tick(1, 2) clicks the third checkbox of the second group.
        GridView grid = ((ViewGroup) filter.findViewById(R.id.ll_container_project_task_filter)).getChildAt(group)
                .findViewById(R.id.gv_item_form_filter_layout);
        // A GridView has no item views until it is laid out, so it is measured at 480 by 800 and
        // laid out before getChildAt(option) returns a row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(option).findViewById(R.id.cb_filter_item).performClick();
    }

    private ProjectTaskFilterResultActivity commit() {
        // An already-true condition is given to waitFor just before the commit click.
        StandIn.waitFor(() -> true);
        filter.findViewById(R.id.btn_commit_project_task_filter).performClick();
        // The next started activity is taken without checking its class, so the commit click must
        // be the last thing that started one.
        return Robolectric.buildActivity(ProjectTaskFilterResultActivity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
    }

    @Test
    public void findsTheOpenTasksOfAType() {
        tick(1, 2);
        filter.findViewById(R.id.tv_type_project_task_filter).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog types = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is found by its label, so the test does not depend on the order of the types in
        // the dialog.
        types.clickOnItem(java.util.Arrays.asList(types.getItems()).indexOf("施工任务"));
        // The picked label must appear on the type field, which is read through the window's decor
        // view.
        assertEquals("施工任务", text(filter.getWindow().getDecorView(), R.id.tv_type_project_task_filter));
        ProjectTaskFilterResultActivity result = commit();
        RecyclerView rows = result.findViewById(R.id.xrv_project_search_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View task = row(rows, 0);
        // Exactly one task matches; its title and state are joined with a space.
        assertEquals("机房施工 进行中", text(task, R.id.tv_title_task_list) + " " + text(task, R.id.tv_state_task_list));
        task.performClick();
        // Clicking the row must open TaskDetailActivity with t103 as the "taskId" extra.
        assertEquals("t103", started(result, TaskDetailActivity.class).getStringExtra("taskId"));
    }

    @Test
    public void aKeywordFindsNothingAmongTheMilestones() {
        // The second option of the third group is ticked together with a keyword that none of the
        // matching tasks holds.
        tick(2, 1);
        ((EditText) filter.findViewById(R.id.et_search_project_task_filter)).setText("布线");
        ProjectTaskFilterResultActivity result = commit();
        StandIn.waitFor(() -> result.findViewById(R.id.ll_empty_project_search_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theEndOfTheTasksIsAskedForAgain() {
        ProjectTaskFilterResultActivity result = commit();
        RecyclerView rows = result.findViewById(R.id.xrv_project_search_result);
        // The first results must be in before load-more is tried.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Load-more runs twice after the data has ended, and each try must add exactly one toast,
        // counted from just before that try, so asking again still answers.
        for (int asked = 0; asked < 2; asked++) {
            int toasts = ShadowToast.shownToastCount();
            loadMore(rows);
            StandIn.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        }
        // The latest toast must carry the no-more-data text.
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageOfFoundTasksThatFailedIsAskedForAgain() throws Exception {
        // Ten copies of t103 on the server make the results run past one page of 10.
        for (int i = 0; i < 10; i++) {
            server.list("tasks").add(server.find("tasks", "id", "t103").deepCopy());
        }
        ProjectTaskFilterResultActivity result = commit();
        RecyclerView rows = result.findViewById(R.id.xrv_project_search_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The load-more runs through failOnceThenLoadAgain, and the list must still pass 10 rows,
        // so the failed page has to be asked for again.
        failOnceThenLoadAgain(server, () -> loadMore(rows));
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 10);
    }
}
