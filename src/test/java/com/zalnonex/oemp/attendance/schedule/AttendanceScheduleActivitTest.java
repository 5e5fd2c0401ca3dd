/*
 * Checks the shift roster screen against the attendance group the server holds. setUp sets all
 * seven weekdays of group 1 to shift "two" before any screen opens. open() then builds the
 * activity, so each test can change the group first. The tests wait on the day card and on the
 * selected date's calendar mark, including after stepping to the previous month and when the
 * roster only starts tomorrow.
 */
package com.zalnonex.oemp.attendance.schedule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stubserver.StubServer;

/** My shift roster (排班表), opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceScheduleActivitTest {

    /**
     * Live server object; edits made before open() change what the screen loads.
     */
    private JsonObject group;
    /**
     * Assigned by open(), which each test calls after any change to the group.
     */
    private AttendanceScheduleActivit activity;

    @Before
    public void setUp() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        // Attendance group 1 is the one this user's roster is read from.
        group = server.find("attendanceGroups", "id", "1");
        JsonArray week = new JsonArray();
        // One entry per weekday, so every day of the week, weekends included, is on shift "two".
        for (int i = 0; i < 7; i++) {
            week.add("two");
        }
        group.add("week", week);
    }

    private void open() {
        activity = Robolectric.buildActivity(AttendanceScheduleActivit.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceScheduleActivit.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShiftOfTheDayAndTheMonthsMarks() {
        open();
        CalendarView calendar = activity.findViewById(R.id.cv_attendance_schedule_calendar);
        // Waits for both the day card text and a non-zero mark colour, since they arrive
        // separately.
        StandIn.waitFor(() -> "早班".equals(text(R.id.tv_include_attendance_day)) && calendar.getSelectedCalendar().getSchemeColor() != 0);
        assertEquals("上班 07:30  下班 16:30", text(R.id.tv_include_attendance_times));
        // 07:30 to 16:30 gives the nine hours in the summary.
        assertEquals("总部考勤组 共9小时", text(R.id.tv_include_attendance_atten));
        // The roster day's scheme colour, written as an ARGB integer.
        assertEquals(0xffff5a66, calendar.getSelectedCalendar().getSchemeColor());

        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        activity.findViewById(R.id.iv_attendance_schedule_previous_month).performClick();
        // Calendar.MONTH is zero-based, hence the +1 in the expected label.
        assertEquals(previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月", text(R.id.tv_attendance_schedule_now_month));
        // The previous month reloads its marks, and its selected day must be coloured again.
        StandIn.waitFor(() -> calendar.getSelectedCalendar().getSchemeColor() == 0xffff5a66);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_attendance_schedule_card).getVisibility());
    }

    @Test
    public void beforeTheRosterBeginsThereIsNoShift() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // %tF renders yyyy-MM-dd, so the roster starts tomorrow and today falls before it.
        group.addProperty("since", String.format("%tF", tomorrow));
        open();
        StandIn.waitFor(() -> "当天没有排班".equals(text(R.id.tv_attendance_schedule_tip)));

        assertEquals(View.GONE, activity.findViewById(R.id.ll_attendance_schedule_card).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_attendance_schedule_none).getVisibility());
        // A scheme colour of 0 means today's calendar cell carries no mark.
        assertEquals(0, ((CalendarView) activity.findViewById(R.id.cv_attendance_schedule_calendar)).getSelectedCalendar().getSchemeColor());
    }
}
