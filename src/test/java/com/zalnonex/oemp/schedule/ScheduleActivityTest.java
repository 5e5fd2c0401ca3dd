/*
 * Drives the schedule home screen under Robolectric against a StubServer that setUp starts and
 * signs in to before each test. Tests add schedules to the server's "schedules" list before
 * open(), so the first load already sees them. Replies arrive asynchronously, so each test waits
 * until the day list and the selected day's scheme have caught up, then lets a frame pass before
 * reading rows. One test walks the month picker and hands its result back, and another refuses the
 * permissions and expects the screen to close.
 */
package com.zalnonex.oemp.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.schedule.calendar.ScheduleCalendarActivity;
import com.zalnonex.oemp.schedule.detail.ScheduleDetailActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** On a phone-sized screen, so that the day's list has room below the month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScheduleActivityTest {

    /**
     * Set anew in every setUp; tests read and seed its "schedules" list.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private ScheduleActivity open() {
        // Granting both calendar permissions before the build matters: without them the screen
        // first starts PermissionActivity, as the last test relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        // setup() runs the activity through create, start and resume, so its first server request
        // is already sent when this returns.
        return Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)).setup().get();
    }

    /** Lets the next frame lay the screen out. */
    private static void frame() {
        // Advancing the main looper clock by 100 ms runs posted layout passes and short delays, so
        // RecyclerView children exist before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt indexes laid-out children, so row is an on-screen position and is only valid
        // after frame() has run.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The view under the root whose text is exactly this. */
    private static View find(View view, String text) {
        // The match is on the whole text, so "7月" does not hit a label such as "2025年7月".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view runs zero iterations;
        // the search is depth first and returns the first hit in pre-order, or null when nothing
        // matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTodaysAgendaWithTheMonthMarks() {
        // LocalDate.toString gives yyyy-MM-dd, so times such as "2025-07-08 09:00" take the same
        // form as the server's other rows.
        String today = LocalDate.now().toString();
        // Gson's JsonParser.parse is lenient, which lets the rows use unquoted keys and
        // single-quoted strings.
        server.list("schedules").add(new JsonParser().parse("{id:'21',groupId:'21',userId:'1001',title:'晨会',"
                + "remark:'',isAllDay:false,startTime:'" + today + " 09:00',endTime:'" + today + " 09:30'}"));
        server.list("schedules").add(new JsonParser().parse("{id:'22',groupId:'22',userId:'1001',title:'全员培训',"
                + "remark:'',isAllDay:true,startTime:'" + today + "',endTime:'" + today + "'}"));
        ScheduleActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_schedule_list);
        CalendarView calendar = activity.findViewById(R.id.cv_schedule_calendar);
        // Both conditions are awaited together because the list rows and the day's scheme come
        // back separately and either can lag the other.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && "1".equals(calendar.getSelectedCalendar().getScheme()));
        frame();

        // The all-day row is listed first even though it was added second; the timed row follows
        // at position 1.
        assertEquals("全员培训", text(list, 0, R.id.tv_item_schedule_day_list_title));
        assertEquals("晨会", text(list, 1, R.id.tv_item_schedule_day_list_title));
        assertEquals("09:00—09:30", text(list, 1, R.id.tv_item_schedule_day_list_duration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_schedule_all_day_view).getVisibility());

        // Row 1 is the 09:00 entry with id '21', so the started detail must carry that id.
        list.getChildAt(1).findViewById(R.id.cv_item_schedule_card).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("21", detail.getStringExtra("scheduleId"));
    }

    @Test
    public void jumpsToAMonthAndShowsItsSchedules() {
        ScheduleActivity activity = open();
        // The current month's marks come in first; a later reply would take the jumped-to month's.
        long settled = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        // The title starts the picker for a result; Robolectric does not launch it, so the test
        // builds the picker from the recorded intent itself.
        activity.findViewById(R.id.tv_toolbar_title).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScheduleCalendarActivity picker = Robolectric.buildActivity(ScheduleCalendarActivity.class, pick).setup().get();
        View root = picker.getWindow().getDecorView();
        // One "<" click per year back to 2025: in 2027 the loop clicks twice, and in 2025 not at
        // all.
        for (int year = LocalDate.now().getYear(); year > 2025; year--) {
            find(root, "<").performClick();
        }
        assertEquals("2025年", ((TextView) picker.findViewById(R.id.tv_schedule_calendar_year)).getText().toString());
        find(root, "7月").performClick();
        // Choosing a month finishes the picker, and receiveResult passes its result intent back
        // with the original request intent.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        TextView title = activity.findViewById(R.id.tv_toolbar_title);
        assertEquals("2025年7月", title.getText().toString());
        assertEquals("2025年7月1日", ((TextView) activity.findViewById(R.id.tv_schedule_calendar_date)).getText().toString());
        // the first is marked and shows two schedules of this user; another user's meeting stays out
        CalendarView calendar = activity.findViewById(R.id.cv_schedule_calendar);
        RecyclerView list = activity.findViewById(R.id.rv_schedule_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && "1".equals(calendar.getSelectedCalendar().getScheme()));
        frame();
        assertEquals("季度经营分析会", text(list, 0, R.id.tv_item_schedule_day_list_title));
        assertEquals("拜访华东区客户", text(list, 1, R.id.tv_item_schedule_day_list_title));
    }

    @Test
    public void closesWhenTheCalendarPermissionIsRefused() {
        // No permissions are granted here, so the first started activity is the permission
        // request.
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // One DENIED result per permission that the request intent carries in its "permission"
        // array; the refusal brings up a dialog, and its negative button closes the screen.
        permission.onRequestPermissionsResult(64, ask.getStringArrayExtra("permission"),
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the posted work run before the finishing check.
        frame();

        assertTrue(activity.isFinishing());
    }
}
