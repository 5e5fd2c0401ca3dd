/*
 * Robolectric tests drive the sub-project screen of project p101 against a StubServer that is
 * started and signed into before each test. Each test builds the next screen from the intent the
 * previous one started. The first test checks the parent card, the single child row, and the
 * intents for opening and adding a sub-project. It then goes through the filter screen to the
 * sub-project result list. The second test adds server data so the results pass one page, and
 * checks that a failed load-more is asked for again.
 */
package com.zalnonex.oemp.project.detail.sub;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.detail.ProjectDetailActivity;
import com.zalnonex.oemp.project.detail.sub.result.SubProjectResultActivity;
import com.zalnonex.oemp.project.filter.ProjectFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubProjectActivityTest {

    /**
     * Kept so the paging test can hand it to failOnceThenLoadAgain, which works on the server
     * rather than on the screen.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Builds the screen with the project id as the "projectId" extra, then waits for the title to
     * have text, so the card assertions run only after the project has loaded.
     */
    private SubProjectActivity open(String projectId) {
        SubProjectActivity sub = Robolectric.buildActivity(SubProjectActivity.class, new Intent().putExtra("projectId", projectId)).setup().get();
        StandIn.waitFor(() -> text(sub, R.id.tv_project_detail_title).length() > 0);
        return sub;
    }

    @Test
    public void listsTheSubProjectsAddsAndSearchesThem() {
        SubProjectActivity sub = open("p101");
        // Status and progress are joined with one space, so a single assertion covers both card
        // fields.
        assertEquals("进行中 40%", text(sub, R.id.tv_project_sub_project_card_status) + " " + text(sub, R.id.tv_project_sub_project_card_progress));
        RecyclerView list = sub.findViewById(R.id.rv_project_sub_project);
        // p101 must have exactly one child in the server data; a second row would fail here before
        // row 0 is read.
        assertEquals(1, list.getAdapter().getItemCount());
        View child = row(list, 0);
        assertEquals("安防子系统 进行中 张伟", text(child, R.id.tv_item_sub_project_title) + " "
                + text(child, R.id.tv_item_sub_project_progress_state) + " " + text(child, R.id.tv_item_sub_project_people_title));
        // Clicking the card of row 0 must open ProjectDetailActivity for the child p102, not for
        // the parent.
        child.findViewById(R.id.cv_item_sub_project).performClick();
        assertEquals("p102", started(sub, ProjectDetailActivity.class).getStringExtra("projectId"));
        // The add button hands the parent's own id, p101, to AddProjectActivity.
        sub.findViewById(R.id.layout_project_sub_project_add_sub).performClick();
        assertEquals("p101", started(sub, AddProjectActivity.class).getStringExtra("projectId"));

        sub.findViewById(R.id.iv_toolbar_search).performClick();
        // The filter is built from the very intent the search icon started, so whatever extras the
        // sub-project screen put there reach it unchanged.
        ProjectFilterActivity filter = Robolectric.buildActivity(ProjectFilterActivity.class, started(sub, ProjectFilterActivity.class)).setup().get();
        ((EditText) filter.findViewById(R.id.et_search_project_filter)).setText("安防");
        filter.findViewById(R.id.btn_commit_project_filter).performClick();
        // A filter opened from this screen leads to SubProjectResultActivity; started() reads that
        // intent from the filter.
        SubProjectResultActivity result = Robolectric.buildActivity(SubProjectResultActivity.class, started(filter, SubProjectResultActivity.class)).setup().get();
        RecyclerView rows = result.findViewById(R.id.rv_project_sub_project_result);
        // The results arrive after the screen is set up, so the row count is awaited before row 0
        // is read.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("安防子系统", text(row(rows, 0), R.id.tv_item_sub_project_title));
    }

    @Test
    public void aPageOfFoundSubProjectsThatFailedIsAskedForAgain() throws Exception {
        // This server data is added before the screen opens, so the unfiltered results fill a
        // first page of 10 with more left for an 11th row.
        StandIn.addPage("projects", "p102", "p2");
        SubProjectActivity sub = open("p101");
        sub.findViewById(R.id.iv_toolbar_search).performClick();
        ProjectFilterActivity filter = Robolectric.buildActivity(ProjectFilterActivity.class, started(sub, ProjectFilterActivity.class)).setup().get();
        // No keyword is typed, so the commit searches without one.
        filter.findViewById(R.id.btn_commit_project_filter).performClick();
        SubProjectResultActivity result = Robolectric.buildActivity(SubProjectResultActivity.class, started(filter, SubProjectResultActivity.class)).setup().get();
        RecyclerView rows = result.findViewById(R.id.rv_project_sub_project_result);
        // Waiting for the full first page keeps the load-more from overlapping the initial load.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The load-more runs through failOnceThenLoadAgain with the server, and the list must
        // still reach 11 rows afterwards, so the page that failed has to be asked for again.
        failOnceThenLoadAgain(server, () -> loadMore(rows));
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }
}
