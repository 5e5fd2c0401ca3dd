/*
 * Robolectric tests for the project filter screen opened with searchType "list". Each test starts
 * a StubServer, signs in, and waits for the four condition groups to be built before touching
 * anything. Options are ticked in a GridView that is measured and laid out by hand. The type is
 * picked in an alert dialog, and the department comes back as an activity result. commit() then
 * builds the result activity from the intent the filter started. The tests check the conditions
 * passed on, the rows found, the empty state and a retried page.
 */
package com.zalnonex.oemp.project.filter;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static com.zalnonex.oemp.project.ProjectListActivityTest.loadMore;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.project.filter.result.ProjectFilterResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectFilterActivityTest {

    private StubServer server;
    /**
     * Built in setUp and shared by tick and commit, so each test works on one fresh filter screen.
     */
    private ProjectFilterActivity filter;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        filter = Robolectric.buildActivity(ProjectFilterActivity.class, new Intent().putExtra("searchType", "list")).setup().get();
        ViewGroup conditions = filter.findViewById(R.id.ll_container_project_filter);
        // The conditions arrive after setup; ticking before all four groups exist would resolve
        // the group index against too few children.
        StandIn.waitFor(() -> conditions.getChildCount() == 4);
    }

    /** Ticks the option of the condition group (in the order the server gives them). */
    private void tick(int group, int option) {
        // Both indexes are zero-based: tick(1, 1) clicks the second checkbox of the second
        // condition group.
        GridView grid = ((ViewGroup) filter.findViewById(R.id.ll_container_project_filter)).getChildAt(group)
                .findViewById(R.id.gv_item_form_filter_layout);
        // A GridView has no item views until it is laid out, so it is measured exactly at 480 by
        // 800 and laid out before getChildAt(option) can return a row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(option).findViewById(R.id.cb_filter_item).performClick();
    }

    private ProjectFilterResultActivity commit() {
        StandIn.waitFor(() -> true);
        filter.findViewById(R.id.btn_commit_project_filter).performClick();
        // The next started activity is taken without checking its class, so commit() relies on the
        // commit click being the last thing that started one.
        return Robolectric.buildActivity(ProjectFilterResultActivity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
    }

    @Test
    public void filtersByRelationTypeAndState() {
        tick(0, 1);
        tick(1, 1);
        filter.findViewById(R.id.tv_type_project_filter).performClick();
        // The type list shows as an alert dialog; clickOnItem(1) picks its second entry.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        ProjectFilterResultActivity result = commit();
        // The conditions extra is compared through its toString, so both the four labels and their
        // order must match.
        assertEquals("[工程项目, 我负责的, 进行中, 按创建时间]", result.getIntent().getSerializableExtra("conditions").toString());
        RecyclerView rows = result.findViewById(R.id.xrv_project_search_result);
        // Exactly two projects must match every chosen condition; their titles are checked in list
        // order, row 0 first.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("安防子系统 智慧园区一期", text(row(rows, 0), R.id.tv_title_project_list) + " " + text(row(rows, 1), R.id.tv_title_project_list));
    }

    @Test
    public void aKeywordNoneOfTheDepartmentsProjectsHasFindsNothing() {
        ((EditText) filter.findViewById(R.id.et_search_project_filter)).setText("园区");
        // Tapping the department field starts ChooseProjectDepartmentActivity; the test answers
        // that request directly instead of running the picker.
        filter.findViewById(R.id.tv_department_project_filter).performClick();
        Intent pick = started(filter, ChooseProjectDepartmentActivity.class);
        DepartmentItem finance = new DepartmentItem();
        finance.setId("12");
        finance.setLabel("财务部");
        // The picked department goes back as a DepartmentItem under the "department" extra with
        // RESULT_OK, delivered to the filter as the result of the intent it started.
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("department", finance));
        ProjectFilterResultActivity result = commit();
        // Only the empty view turning visible is checked, because none of that department's
        // projects holds the keyword.
        StandIn.waitFor(() -> result.findViewById(R.id.ll_empty_project_search_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPageOfFoundProjectsThatFailedIsAskedForAgain() throws Exception {
        // Added server data makes the unfiltered results fill one page of 10 with more left over.
        StandIn.addPage("projects", "p101", "p2");
        ProjectFilterResultActivity result = commit();
        RecyclerView rows = result.findViewById(R.id.xrv_project_search_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        failOnceThenLoadAgain(server, () -> loadMore(rows));
        // The assertion is "more than 10" rather than an exact count, so it does not depend on how
        // many rows the next page brings.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 10);
    }
}
