/*
 * Walks through holiday balances, one holiday's rule page and the leave history, first as the
 * employee and then as an HR account viewing that employee. setUp signs in and adds a refused
 * leave beside the seeded pending one. Each screen loads asynchronously, so every check waits on a
 * rendered child count or text before asserting. Navigation goes through the Intents the screens
 * start. Those Intents carry holidayId, userId, formId and uniqueId forward to the next screen.
 */
package com.zalnonex.oemp.attendance.holiday;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.form.holiday.HolidayApproveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Holiday balances (from the mine tab), a holiday's rule and the leave history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HolidayTest {

    /**
     * Server whose application list setUp extends before any screen is opened.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so applications added in setUp never pile up across
        // tests.
        server = StandIn.start();
        StandIn.signIn("13900000002");
        // Besides the seed's pending leave of two days (QJ20240601001), a refused one.
        leave("102", "已驳回", "1", "2024-05-20 09:00", "看病");
    }

    /** A leave application of 李娜 as the forms keep it. */
    private void leave(String id, String state, String days, String createAt, String reason) {
        // The form holds holiday type "1", the days counted against its balance and the reason
        // text.
        JsonObject form = new JsonObject();
        form.addProperty("holiday", "1");
        form.addProperty("durationTimes", days);
        form.addProperty("requestContent", reason);
        // Derived ids keep entries distinct: id 102 gives commonId c102 and code QJ102.
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("commonId", "c" + id);
        app.addProperty("kind", "askoff");
        app.addProperty("applicationName", "请假申请单");
        app.addProperty("state", state);
        app.addProperty("code", "QJ" + id);
        // Tied to user 1002, so it appears in that user's balance and history.
        app.addProperty("requesterUserId", "1002");
        app.addProperty("createAt", createAt);
        app.addProperty("requestDate", createAt);
        app.add("form", form);
        // Appended straight to the server's live list, so the next request from the app already
        // sees it.
        server.list("applications").add(app);
    }

    @Test
    public void balancesRuleAndHistory() {
        // No userId extra, so the screen shows the signed-in user's own balances.
        HolidayStatisticsActivity statistics = Robolectric.buildActivity(HolidayStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HolidayStatisticsActivity.class)).setup().get();
        GridView grid = statistics.findViewById(R.id.gv_holiday_statistics_list);
        // Three grid cells, one per holiday type, mean the reply has been rendered.
        StandIn.waitFor(() -> grid.getChildCount() == 3);
        // 5 days of annual leave, 2 asked for; the refused day doesn't count.
        assertEquals("年假", text(grid.getChildAt(0), R.id.tv_item_holiday_statistics_title));
        assertEquals("剩余3天", text(grid.getChildAt(0), R.id.tv_item_holiday_statistics_remain));
        // The second holiday is counted by the hour and shows no remaining amount.
        assertEquals("按小时请假", text(grid.getChildAt(1), R.id.tv_item_holiday_statistics_unit));
        assertEquals("", text(grid.getChildAt(1), R.id.tv_item_holiday_statistics_remain));
        // The third holiday has nothing left, which is shown as text instead of a number.
        assertEquals("无剩余假期", text(grid.getChildAt(2), R.id.tv_item_holiday_statistics_remain));

        // Tapping a card opens its rule page, passing that holiday's id.
        grid.getChildAt(0).findViewById(R.id.cv_item_holiday_statistics_card).performClick();
        Intent ruleIntent = shadowOf(statistics).getNextStartedActivity();
        assertEquals("1", ruleIntent.getStringExtra("holidayId"));
        HolidayRuleActivity rule = Robolectric.buildActivity(HolidayRuleActivity.class, ruleIntent).setup().get();
        // The rule page fills in after its own request, so the test waits on its title.
        StandIn.waitFor(() -> "年假".equals(text(rule.getWindow().getDecorView(), R.id.tv_holiday_rule_title)));
        View page = rule.getWindow().getDecorView();
        // The rule page shows the same remainder of 3 as the grid, behind a dash prefix.
        assertEquals("——剩余3天", text(page, R.id.tv_holiday_rule_remain));
        assertEquals("按天请假", text(page, R.id.tv_holiday_rule_unit));
        assertEquals("每年1月1日按工龄发放", text(page, R.id.tv_holiday_rule_release));
        assertEquals("自发放日起1年内有效", text(page, R.id.tv_holiday_rule_valid));

        statistics.findViewById(R.id.cv_holiday_statistics_check_history).performClick();
        HolidayHistoryActivity history = Robolectric.buildActivity(HolidayHistoryActivity.class,
                shadowOf(statistics).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_holiday_history_list);
        // Two rows: the seeded pending leave and the refused one from setUp.
        StandIn.waitFor(() -> list.getChildCount() == 2);
        // The pending seed row is listed first and the refused row second.
        assertEquals("审批中", text(list.getChildAt(0), R.id.tv_item_apply_status));
        assertEquals("申请人：李娜", text(list.getChildAt(0), R.id.tv_item_apply_proposer));
        assertEquals("已驳回", text(list.getChildAt(1), R.id.tv_item_apply_status));
        list.getChildAt(0).findViewById(R.id.cv_item_apply).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(HolidayApproveActivity.class.getName(), open.getComponent().getClassName());
        // formId and uniqueId come from the seeded application's id "1" and commonId "c1".
        assertEquals("1", open.getStringExtra("formId"));
        assertEquals("c1", open.getStringExtra("uniqueId"));
    }

    @Test
    public void hrSeesTheHolidaysOfAnEmployee() {
        // Signs in again as the HR account, replacing the employee sign-in made in setUp.
        StandIn.signIn("13900000003");
        HolidayStatisticsActivity statistics = Robolectric.buildActivity(HolidayStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HolidayStatisticsActivity.class).putExtra("userId", "1002")).setup().get();
        GridView grid = statistics.findViewById(R.id.gv_holiday_statistics_list);
        StandIn.waitFor(() -> grid.getChildCount() == 3);
        assertEquals("剩余3天", text(grid.getChildAt(0), R.id.tv_item_holiday_statistics_remain));

        // A holiday without a balance has no release rule.
        grid.getChildAt(1).findViewById(R.id.cv_item_holiday_statistics_card).performClick();
        Intent ruleIntent = shadowOf(statistics).getNextStartedActivity();
        // The employee's id is carried on to the rule page, so it loads that person's rule and not
        // HR's own.
        assertEquals("1002", ruleIntent.getStringExtra("userId"));
        HolidayRuleActivity rule = Robolectric.buildActivity(HolidayRuleActivity.class, ruleIntent).setup().get();
        View page = rule.getWindow().getDecorView();
        StandIn.waitFor(() -> "事假".equals(text(page, R.id.tv_holiday_rule_title)));
        // Without a balance the release-rule line is hidden, not left blank.
        assertEquals(View.GONE, page.findViewById(R.id.tv_holiday_rule_release).getVisibility());

        statistics.findViewById(R.id.cv_holiday_statistics_check_history).performClick();
        HolidayHistoryActivity history = Robolectric.buildActivity(HolidayHistoryActivity.class,
                shadowOf(statistics).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_holiday_history_list);
        StandIn.waitFor(() -> list.getChildCount() == 2);
        // HR sees the employee's pending leave, identified by its application code.
        assertEquals("申请编号：QJ20240601001", text(list.getChildAt(0), R.id.tv_item_apply_code));
    }
}
