/*
 * Robolectric tests for the schedule detail screen, which is opened with a "scheduleId" extra.
 * They check the fields shown for a single schedule and for a repeated one, and deletion through
 * the confirm dialog, both for one schedule and for a whole series. They also check that deletion
 * removes the matching device calendar event, and that a reply still pending when the screen is
 * destroyed leaves no toast. open() waits until the delete button is enabled, which the tests use
 * as the sign that the detail has arrived. delete() drives the confirm dialog and returns its
 * question.
 */
package com.zalnonex.oemp.schedule.detail;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.reach;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The detail as a day row or a list row opens it, once its reply is shown. */
    private ScheduleDetailActivity open(String id) {
        // setup() takes the activity through resume, which sends the detail request for the given
        // id.
        ScheduleDetailActivity activity = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
                        .putExtra("scheduleId", id)).setup().get();
        View delete = activity.findViewById(R.id.btn_delete_scheduledetail);
        // The delete button is enabled only once the detail is shown, so callers can read the
        // fields straight away.
        StandIn.waitFor(delete::isEnabled);
        return activity;
    }

    /** Opens the delete question and answers it with the button. */
    private static String delete(Activity activity, int answer) {
        activity.findViewById(R.id.btn_delete_scheduledetail).performClick();
        // The dialog is shown through the main looper; without idling it, getLatestDialog() could
        // return an earlier dialog or none.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.tv_dialog_confirm_content)).getText().toString();
        // answer is a button id in the dialog, either its negative or its positive button.
        dialog.findViewById(answer).performClick();
        return question;
    }

    @Test
    public void showsASchedule() {
        ScheduleDetailActivity activity = open("1");
        assertEquals("季度经营分析会", text(activity, R.id.tv_name_scheduledetail));
        assertEquals("三楼大会议室", text(activity, R.id.tv_note_scheduledetail));
        assertFalse(((Switch) activity.findViewById(R.id.sw_allday_scheduledetail)).isChecked());
        assertEquals("2025年07月01日 09:00", text(activity, R.id.tv_start_scheduledetail));
        assertEquals("2025年07月01日 11:00", text(activity, R.id.tv_end_scheduledetail));
        assertEquals("永不,永不重复", text(activity, R.id.tv_repeat_scheduledetail));
        assertEquals("提前30分钟提醒", text(activity, R.id.tv_remind_scheduledetail));

        // Schedule "5" belongs to a repeating series, which shows a frequency and a count instead
        // of "never"; its note row is hidden.
        ScheduleDetailActivity series = open("5");
        assertEquals("每周,重复2次", text(series, R.id.tv_repeat_scheduledetail));
        assertEquals(View.GONE, series.findViewById(R.id.rl_note_scheduledetail).getVisibility());
    }

    @Test
    public void deletesAnAllDayScheduleAndItsDeviceCalendarCopy() throws Exception {
        ScheduleDetailActivity activity = open("3");
        assertEquals("2025年07月03日", text(activity, R.id.tv_start_scheduledetail));
        // Answering with the negative button keeps the schedule on the server.
        assertEquals("确定删除此日程安排吗?", delete(activity, R.id.btn_dialog_confirm_negative));
        assertNotNull(server.find("schedules", "id", "3"));

        delete(activity, R.id.btn_dialog_confirm_positive);
        StandIn.waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("schedules", "id", "3"));
        // The first delete sent to the content resolver is the one for the device calendar event.
        ShadowContentResolver.DeleteStatement removed = shadowOf(RuntimeEnvironment.getApplication()
                .getContentResolver()).getDeleteStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, removed.getUri());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // For an all-day schedule the event is found by title and a time range in epoch
        // milliseconds, from midnight of its day to 23:59 of the following day, parsed in the
        // default time zone.
        assertArrayEquals(new String[]{"年中盘点", String.valueOf(format.parse("2025-07-03 00:00").getTime()),
                String.valueOf(format.parse("2025-07-04 23:59").getTime())}, removed.getSelectionArgs());
    }

    @Test
    public void deletingARepeatedScheduleDeletesTheSeries() {
        ScheduleDetailActivity activity = open("5");
        // The series gets its own question, and it is answered with the positive button straight
        // away.
        assertEquals("确定删除此重复日程的所有日程吗?", delete(activity, R.id.btn_dialog_confirm_positive));
        StandIn.waitFor(activity::isFinishing);
        // Schedules "4", "5" and "6" form the series and all go; schedule "1" outside it stays.
        for (String id : new String[]{"4", "5", "6"}) {
            assertNull(server.find("schedules", "id", id));
        }
        assertTrue(server.find("schedules", "id", "1") != null);
    }

    @Test
    public void aDetailThatFailsOnceTheScreenIsLeftIsLetGo() throws Exception {
        // Port 0 lets the system choose a free port; the socket is never read, so the request gets
        // no answer while the screen is being taken down.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The server takes the request and does not answer it before the screen is left.
            reach(silent.getLocalPort());
            Robolectric.buildActivity(ScheduleDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
                            .putExtra("scheduleId", "1")).setup().pause().stop().destroy();
        }
        // The try block has closed the socket by now, so the request fails only after the screen
        // is destroyed; no toast may come from it.
        StandIn.waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
