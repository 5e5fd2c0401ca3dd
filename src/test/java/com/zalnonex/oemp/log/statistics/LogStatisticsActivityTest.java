/*
 * Covers the team log statistics screens: the calendar with per-day commit counts and a list of
 * who committed, one person's log list opened from a log, and the search across people. setUp only
 * starts the stub server, so each test signs in as the account it needs. row lays out an activity
 * before taking a RecyclerView child. search enters a keyword, answers the member picker with a
 * result intent and runs the query, then builds the result activity from the started intent.
 */
package com.zalnonex.oemp.log.statistics;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.log.add.AddLogActivityTest;
import com.zalnonex.oemp.log.detail.LogDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LogStatisticsActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Lays out first because RecyclerView has no children until layout runs.
     */
    private static View row(Activity activity, int list, int position) {
        StandIn.layout(activity);
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    @Test
    public void showsWhoCommittedOnADayAndOpensTheirLog() {
        StandIn.signIn("13900000001");
        LogStatisticsActivity calendar = Robolectric.buildActivity(LogStatisticsActivity.class).setup().get();
        View root = calendar.getWindow().getDecorView();
        // The initial load for the current day reports 3 people who have not committed. The empty
        // wait then lets a frame pass, so the click on the right-hand control is not swallowed.
        StandIn.waitFor(() -> "3".equals(text(root, R.id.tv_log_statistics_uncommit_num)));
        StandIn.waitFor(() -> true); // ButterKnife takes one click per frame
        calendar.findViewById(R.id.rl_log_statistics_right).performClick();
        StandIn.waitFor(() -> calendar.findViewById(R.id.rl_log_statistics_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无任何工作日志!", text(root, R.id.tv_log_statistics_nodata));

        ((CalendarView) calendar.findViewById(R.id.cv_log_statistics_calendar)).scrollToCalendar(2024, 11, 16);
        StandIn.waitFor(() -> "2".equals(text(root, R.id.tv_log_statistics_commit_num)));
        assertEquals("1", text(root, R.id.tv_log_statistics_uncommit_num));
        assertEquals("2024年11月", text(root, R.id.tv_toolbar_title));
        // Row 1 of the committed list belongs to the second person. Clicking it starts
        // LogDetailActivity with log id 13.
        View lina = row(calendar, R.id.rv_log_statistics_list, 1);
        assertEquals("接口联调", text(lina, R.id.tv_item_log_statistics_title_name));
        assertEquals("联调登录接口", text(lina, R.id.tv_item_log_statistics_title_content));
        lina.performClick();

        Intent open = shadowOf(calendar).getNextStartedActivity();
        assertEquals("13", open.getStringExtra("logId"));
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, open).setup().get();
        View card = detail.findViewById(R.id.ll_item_log_top);
        // Opened for someone else's log, the detail shows the author card and hides the more icon,
        // so revoking is not offered.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("李娜", text(card, R.id.tv_item_log_top_name));
        assertEquals(View.GONE, detail.findViewById(R.id.im_icon_more).getVisibility());
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_add_log_title).equals("2024年11月16日"));
    }

    @Test
    public void listsOnePersonsLogsUpToTheChosenDay() {
        StandIn.signIn("13900000001");
        // As the "see all" card of a log opened from the calendar sends it.
        Intent intent = new Intent().putExtra("userId", "1002").putExtra("userName", "李娜")
                .putExtra("endDate", "2024年11月16日").putExtra("avatarUrl", "");
        intent.setClassName("com.zalnonex.oemp", CheckSomeoneAllLogActivity.class.getName());
        CheckSomeoneAllLogActivity someone = Robolectric.buildActivity(CheckSomeoneAllLogActivity.class, intent).setup().get();
        RecyclerView list = someone.findViewById(R.id.xrv_log_list_someone);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Only one of that person's logs falls on or before the end date.
        assertEquals(1, list.getAdapter().getItemCount());
        View log = row(someone, R.id.xrv_log_list_someone, 0);
        assertEquals("2024-11-16", text(log, R.id.tv_date_log_statistics_list));
        assertEquals("研发部-工程师", text(log, R.id.tv_job_log_statistics_list));
        // Opening a row passes both the log id and the person's user id.
        log.performClick();
        Intent open = shadowOf(someone).getNextStartedActivity();
        assertEquals("13", open.getStringExtra("logId"));
        assertEquals("1002", open.getStringExtra("userId"));
    }

    private LogStatisticsFilterResultActivity search(String keyword, User person) {
        LogStatisticsFilterActivity filter = Robolectric.buildActivity(LogStatisticsFilterActivity.class).setup().get();
        ((EditText) filter.findViewById(R.id.et_log_statistics_screen)).setText(keyword);
        StandIn.layout(filter);
        ((RecyclerView) filter.findViewById(R.id.rv_members_log_statistics_screen)).getChildAt(0)
                .findViewById(R.id.root_meeting_join_members_add).performClick();
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("people", new ArrayList<>(Collections.singletonList(person))));
        filter.findViewById(R.id.tv_query_log_statistics_screen).performClick();
        return Robolectric.buildActivity(LogStatisticsFilterResultActivity.class, shadowOf(filter).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void searchesLogsAcrossPeople() {
        StandIn.signIn("13900000001");
        User lina = new User();
        lina.setUserId("1002");
        lina.setName("李娜");
        LogStatisticsFilterResultActivity result = search("考勤", lina);
        RecyclerView list = result.findViewById(R.id.xrv_log_statistics_result);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A keyword plus one member gives a single matching log. The header shows that member and
        // a count of one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("联调考勤接口", text(row(result, R.id.xrv_log_statistics_result, 0), R.id.tv_sketch1_log_statistics_list));
        assertEquals("李娜", text(result.getWindow().getDecorView(), R.id.tv_members_log_statistics_result));
        assertEquals("等1人", text(result.getWindow().getDecorView(), R.id.tv_number_log_statistics_result));
    }

    @Test
    public void onlyALogManagerSearchesOthers() {
        StandIn.signIn("13900000002");
        User zhang = new User();
        zhang.setUserId("1001");
        zhang.setName("张伟");
        LogStatisticsFilterResultActivity result = search("", zhang);
        // For the second account the server answers with an error text of 405, shown as a toast,
        // and the result list stays empty.
        StandIn.waitFor(() -> "405".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.xrv_log_statistics_result)).getAdapter().getItemCount());
    }
}
