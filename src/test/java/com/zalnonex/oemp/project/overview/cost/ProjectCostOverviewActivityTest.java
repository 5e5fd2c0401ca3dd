/*
 * Follows project p101's costs from the cost overview to the record detail. The overview shows the
 * spent and budget totals and one tab per cost kind, each backed by a fragment with a total, a
 * chart and a list of cost types. Tapping a type or the total starts ProjectCostDetailActivity
 * with a costId, and that same intent is then used to build the detail screen, whose tabs split
 * the records by state.
 */
package com.zalnonex.oemp.project.overview.cost;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.page;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shownRow;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static com.zalnonex.oemp.project.ProjectListActivityTest.tapOnScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.overview.cost.detail.ProjectCostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProjectCostOverviewActivityTest {

    @Before
    public void setUp() throws Exception {
        // No activity is built in setUp, because the test passes the project id in its own intent.
        StandIn.start();
        StandIn.signIn("13900000001");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void showsTheCostsByTypeAndTheirRecords() {
        ProjectCostOverviewActivity overview = Robolectric.buildActivity(ProjectCostOverviewActivity.class,
                new Intent().putExtra("projectId", "p101")).setup().get();
        ViewPager pager = overview.findViewById(R.id.vp_project_cost_overview);
        // The condition checks the adapter for null before asking fragment 0 for its view, so it
        // can be polled before the pager has an adapter.
        StandIn.waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        assertEquals("智慧园区一期", text(overview, R.id.tv_project_cost_overview_title));
        assertEquals("124060.00元", text(overview, R.id.tv_project_cost_overview_cost));
        // Unlike the overview card, both amounts here carry the currency suffix, and the budget
        // starts with a slash.
        assertEquals("/ 500000.00元", text(overview, R.id.tv_project_cost_overview_percent));
        TabLayout tabs = overview.findViewById(R.id.tl__project_cost_overview);
        assertEquals("报销 付款", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());

        View expenses = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // This tab's total of 4060.00 reappears on the detail screen split into its two state
        // tabs, 3200.00 and 860.00, which add back up to 4060.00.
        assertEquals("报销(4060.00)", text(expenses, R.id.tv_frag_project_cost_overview_all));
        RecyclerView chart = expenses.findViewById(R.id.rl_frag_project_cost_overview_all);
        assertEquals("差旅费", text(shownRow(chart, 0), R.id.tv_project_overview_detail_title));
        // on a phone's screen, below the chart: a type's row opens its records
        RecyclerView types = expenses.findViewById(R.id.xrvfrag_project_cost_overview);
        View entertaining = shownRow(types, 1).findViewById(R.id.tv_item_project_cost_overview_name);
        assertEquals("招待费", ((TextView) entertaining).getText().toString());
        // A type row opens the detail with that type's id; the second row, at index 1, gives ct2.
        tapOnScreen(entertaining);
        assertEquals("ct2", started(overview, ProjectCostDetailActivity.class).getStringExtra("costId"));
        // Tapping the total instead passes costId "all", with the tab's own label as type.
        tapOnScreen(expenses.findViewById(R.id.tv_frag_project_cost_overview_all));
        Intent intent = started(overview, ProjectCostDetailActivity.class);
        assertEquals("all 报销", intent.getStringExtra("costId") + " " + intent.getStringExtra("type"));

        // The detail screen is built from the very intent the overview started, so it reads what
        // the overview really passes.
        ProjectCostDetailActivity detail = Robolectric.buildActivity(ProjectCostDetailActivity.class, intent).setup().get();
        TabLayout states = detail.findViewById(R.id.tl_project_cost);
        // Waits for both state tabs before reading their labels.
        StandIn.waitFor(() -> states.getTabCount() == 2);
        assertEquals("已确认(3200.00元) 待确认(860.00元)", states.getTabAt(0).getText() + " " + states.getTabAt(1).getText());
        // Page 0 lists one record of 3200.00, equal to the amount on the first state tab.
        RecyclerView records = page(detail.findViewById(R.id.vp_project_cost), 0).findViewById(R.id.xrv_project_cost_detail);
        StandIn.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        View record = row(records, 0);
        assertEquals("李娜 3200.00", text(record, R.id.tv_item_project_cost_detail_name) + " " + text(record, R.id.tv_item_project_cost_detail_money));
    }
}
