/*
 * Robolectric tests for the schedule list and the schedule search flow. They cover the list opened
 * from the schedule home, its empty note, and paging in pages of 10, including a page that fails
 * and is asked for again. They also cover the reload after returning to the list, date checks on
 * the search screen, and the result screen. Calendar permissions are granted before every test.
 * rows() waits for an adapter count and then lets layout run, click() idles the looper after each
 * click, and pick() sets a day in whichever date popup is showing.
 */
package com.zalnonex.oemp.schedule.list;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.schedule.ScheduleActivity;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenActivity;
import com.zalnonex.oemp.schedule.screenresult.ScheduleScreenResultActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListActivityTest {

    /**
     * Used to build intents, grant permissions and find the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Both calendar permissions are granted before any screen of a test is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** A click; ButterKnife takes the next one only after the looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the day in the date popup that is showing. */
    private void pick(int year, int month, int day) {
        // Takes the most recent popup, so pick() must follow the click that opened the date popup.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        // The month is given as shown, 1 to 12: picking 7 and 10 yields the begin label
        // "2025年07月10日" on the result screen.
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    private static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // The adapter can still be null before the first reply, and the wait is on the item count,
        // not on laid-out children.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // The extra 100 ms of looper time lets the rows be laid out, so getChildAt() finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** Five more schedules of the user, so that the list takes two pages: ten rows, then one. */
    private void eleven() {
        // The six seeded schedules of this user plus five copies make eleven. Each copy gets its
        // own id and its own groupId, "100" to "104".
        for (int i = 0; i < 5; i++) {
            JsonObject copy = server.find("schedules", "id", "1").deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            copy.addProperty("groupId", String.valueOf(100 + i));
            server.list("schedules").add(copy);
        }
    }

    /** Brings the last row into view and lets the list come to rest there, which asks for more. */
    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void listsAllSchedulesOfTheUser() {
        ScheduleActivity home = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(app, ScheduleActivity.class)).setup().get();
        // The list is built from the intent the home screen actually started, so the test follows
        // the real navigation.
        home.findViewById(R.id.tv_toolbar_all_schedule).performClick();
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The seed holds six schedules for this user.
        RecyclerView list = rows(activity, R.id.xrv_schedule_list, 6);

        assertEquals("所有日程", text(activity.getWindow().getDecorView(), R.id.tv_schedule_list_title));
        assertEquals("季度经营分析会", text(list.getChildAt(0), R.id.tv_title_item_schedule_list));
        assertEquals("2025-07-01 09:00 - 2025-07-01 11:00", text(list.getChildAt(0), R.id.tv_time_item_schedule_list));
        assertEquals("年中盘点", text(list.getChildAt(2), R.id.tv_title_item_schedule_list));
        // A row click starts the detail with that row's id in the "scheduleId" extra: the second
        // row is schedule "2".
        list.getChildAt(1).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("scheduleId"));
    }

    @Test
    public void theEmptyNoteGoesOnceSchedulesCome() {
        // The server's own array is emptied in place, so the first request finds no schedules; the
        // deep copy keeps the records to put back.
        JsonArray all = server.list("schedules");
        JsonArray kept = all.deepCopy();
        while (all.size() > 0) {
            all.remove(0);
        }
        ActivityController<ScheduleListActivity> screen = Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(app, ScheduleListActivity.class)).setup();
        View note = screen.get().findViewById(R.id.tv_empty_schedule_list);
        StandIn.waitFor(() -> note.getVisibility() == View.VISIBLE);
        all.addAll(kept);
        // Pause and resume make the list ask again, now with the records restored.
        screen.pause().resume();
        rows(screen.get(), R.id.xrv_schedule_list, 6);
        // The note hides once rows arrive.
        assertEquals(View.GONE, note.getVisibility());
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        eleven();
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(app, ScheduleListActivity.class)).setup().get();
        RecyclerView list = rows(activity, R.id.xrv_schedule_list, 10);
        failOnceThenLoadAgain(server, () -> loadMore(list));
        rows(activity, R.id.xrv_schedule_list, 11);
    }

    @Test
    public void comingBackToTheListShowsEachScheduleOnce() {
        eleven();
        ActivityController<ScheduleListActivity> screen = Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(app, ScheduleListActivity.class)).setup();
        // The first page holds 10 rows; the load-more brings the eleventh.
        loadMore(rows(screen.get(), R.id.xrv_schedule_list, 10));
        rows(screen.get(), R.id.xrv_schedule_list, 11);
        // as after a detail was opened and closed
        screen.pause().resume();
        // After returning, the list shows the first page of 10 again, not 10 added to the 11 it
        // had, so each schedule appears once.
        rows(screen.get(), R.id.xrv_schedule_list, 10);
    }

    @Test
    public void aPageOfFoundSchedulesThatFailedIsAskedForAgain() throws Exception {
        eleven();
        // A search with no key and no dates finds every schedule of the user.
        ScheduleScreenResultActivity result = Robolectric.buildActivity(ScheduleScreenResultActivity.class,
                new Intent(app, ScheduleScreenResultActivity.class).putExtra("key", "")).setup().get();
        RecyclerView found = rows(result, R.id.xrv_schedule_screen_result, 10);
        failOnceThenLoadAgain(server, () -> loadMore(found));
        rows(result, R.id.xrv_schedule_screen_result, 11);
    }

    @Test
    public void searchesByKeywordAndDates() {
        ScheduleListActivity list = Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(app, ScheduleListActivity.class)).setup().get();
        list.findViewById(R.id.iv_schedule_list_search).performClick();
        ScheduleScreenActivity activity = Robolectric.buildActivity(ScheduleScreenActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // An end date before any begin date is refused with a toast.
        click(activity, R.id.tv_end_schedule_screen);
        pick(2025, 7, 20);
        assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_begin_schedule_screen);
        pick(2025, 7, 10);
        click(activity, R.id.tv_end_schedule_screen);
        // An end date earlier than the begin date is refused as well.
        pick(2025, 7, 5);
        assertEquals("截止日期应晚于开始日期", ShadowToast.getTextOfLatestToast());
        // the refused end date is not kept for the query
        click(activity, R.id.tv_query_schedule_screen);
        // The query is refused because no end date was kept, and no result screen starts.
        assertEquals("请将筛选时间全部选择", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.tv_end_schedule_screen);
        pick(2025, 7, 20);
        ((EditText) activity.findViewById(R.id.et_schedule_screen_search)).setText("例会");
        // With both dates and a keyword the query starts the result screen, carrying them in its
        // intent.
        click(activity, R.id.tv_query_schedule_screen);
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleScreenResultActivity.class.getName(), query.getComponent().getClassName());
        ScheduleScreenResultActivity result = Robolectric.buildActivity(ScheduleScreenResultActivity.class, query)
                .setup().get();
        // Only one seeded schedule matches the keyword between the 10th and the 20th of July.
        RecyclerView found = rows(result, R.id.xrv_schedule_screen_result, 1);
        assertEquals("部门周例会", text(found.getChildAt(0), R.id.tv_title_item_schedule_list));
        assertEquals("2025-07-14 10:00 - 2025-07-14 11:00", text(found.getChildAt(0), R.id.tv_time_item_schedule_list));
        // The result screen shows the begin date it received from the search screen.
        assertEquals("2025年07月10日", text(result.getWindow().getDecorView(), R.id.tv_begin_schedule_screen_result));
    }
}
