package com.zalnonex.oemp.attendance.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.AttendanceFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/** The month calendar of one's punches and the punches of one day, month by month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CalendarStatisticsActivityTest {

    private StubServer server;
    private CalendarStatisticsActivity activity;
    /**
     * Starts as the current time; setUp moves it to the first of last month, and the tests build
     * the expected month title and date from it.
     */
    private final Calendar previous = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // 18:30 falls after today's 18:10 punch-out, so both of today's punches lie before the
        // server's clock.
        server.state.addProperty("clock", AttendanceFragmentTest.TODAY + " 18:30:00");
        JsonArray week = new JsonArray();
        // Seven entries, one per weekday, so the first of last month is a workday whatever weekday
        // it falls on.
        for (int i = 0; i < 7; i++) {
            week.add("one");
        }
        server.find("attendanceGroups", "id", "1").add("week", week);
        // Subtract a month, then go to day 1: from 31 March the first step gives 28 or 29
        // February, because Calendar clamps the day, and the second gives 1 February.
        previous.add(Calendar.MONTH, -1);
        previous.set(Calendar.DAY_OF_MONTH, 1);
        // %tF formats the date as yyyy-MM-dd, the date format the punches use.
        String first = String.format(Locale.CHINA, "%tF", previous);
        punch(AttendanceFragmentTest.TODAY, "上班", "08:55", false);
        punch(AttendanceFragmentTest.TODAY, "下班", "18:10", false);
        // Only a punch-in on that day, so its punch-out is missing; field true also gives it the
        // customer-site address.
        punch(first, "上班", "08:30", true);
    }

    /**
     * Every punch belongs to user 1001 with label 正常 and mode scope; field switches both the field
     * flag and which of the two fixed addresses is used.
     */
    private void punch(String date, String kind, String time, boolean field) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", "1001");
        p.addProperty("date", date);
        p.addProperty("time", time);
        p.addProperty("kind", kind);
        p.addProperty("label", "正常");
        p.addProperty("field", field);
        p.addProperty("mode", "scope");
        p.addProperty("address", field ? "客户现场" : "示例科技园A座");
        p.addProperty("comment", "");
        server.list("punches").add(p);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * index counts the list's current children in layout order; in these tests 0 is the punch-in
     * card and 1 the punch-out card.
     */
    private String card(int index, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_statistics_one_day_attendance);
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    /**
     * Collects every label text in the card's label line in order, so toString gives a form such
     * as "[外勤, 缺外勤单]".
     */
    private List<String> labels(int index) {
        RecyclerView list = activity.findViewById(R.id.rv_statistics_one_day_attendance);
        ViewGroup line = list.getChildAt(index).findViewById(R.id.layout_item_statistics_one_day_label_line);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < line.getChildCount(); i++) {
            out.add(((TextView) line.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Resolved from the app's resources, so it compares as an int with the calendar's scheme
     * colours.
     */
    private int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void aMissedPunchShowsTheReplenishOnACardThatHidItBefore() {
        activity = Robolectric.buildActivity(CalendarStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarStatisticsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_statistics_one_day_attendance);
        // The screen opens on today, whose two punches give two cards.
        StandIn.waitFor(() -> list.getChildCount() == 2);
        // Both of today's punches are in: no card offers a replenish.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_item_statistics_one_day_click_replenish).getVisibility());

        // performClick needs no laid-out window, unlike StandIn.tap.
        activity.findViewById(R.id.iv_statistics_previous_month).performClick();
        // The month's data comes by request, so the test waits for the day's extra line to report
        // the missing punch before reading labels.
        StandIn.waitFor(() -> "当日有缺卡".equals(text(R.id.tv_statistics_one_day_additional)));
        assertEquals("[缺卡]", labels(1).toString());
        TextView replenish = list.getChildAt(1).findViewById(R.id.tv_item_statistics_one_day_click_replenish);
        assertEquals(View.VISIBLE, replenish.getVisibility());
        assertEquals("补卡", replenish.getText().toString());
    }

    @Test
    public void showsTheMonthAndTheDaysPunchesMonthByMonth() {
        activity = Robolectric.buildActivity(CalendarStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarStatisticsActivity.class)).setup().get();
        CalendarView calendar = activity.findViewById(R.id.cv_statistics_calendar);
        RecyclerView list = activity.findViewById(R.id.rv_statistics_one_day_attendance);
        // Waits for both the two cards and a scheme colour, so no assertion below reads a view
        // that is not yet filled.
        StandIn.waitFor(() -> list.getChildCount() == 2 && calendar.getSelectedCalendar().getSchemeColor() != 0);
        assertEquals("标准班 09:00-18:00", text(R.id.tv_statistics_one_day_header));
        // From the 08:55 punch-in to the 18:10 punch-out is 9 hours 15 minutes.
        assertEquals("工作时长 9小时15分钟", text(R.id.tv_statistics_one_day_additional));
        assertEquals("上班 09:00", card(0, R.id.tv_item_statistics_one_day_plan_time));
        assertEquals("打卡时间 08:55", card(0, R.id.tv_item_statistics_one_day_real_time));
        assertEquals("[内勤]", labels(0).toString());
        assertEquals("打卡时间 18:10", card(1, R.id.tv_item_statistics_one_day_real_time));
        assertEquals(color(R.color.colorCalendarBlue), calendar.getSelectedCalendar().getSchemeColor());

        activity.findViewById(R.id.iv_statistics_previous_month).performClick();
        // Calendar.MONTH is 0-based, hence + 1 for the shown month number.
        assertEquals(previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月", text(R.id.tv_statistics_now_month));
        // After the switch the selected day is the 1st, and %tm zero-pads the month.
        assertEquals(String.format(Locale.CHINA, "%1$tY年%1$tm月01日", previous), text(R.id.tv_statistics_one_day_date));
        StandIn.waitFor(() -> "当日有缺卡".equals(text(R.id.tv_statistics_one_day_additional))
                && calendar.getSelectedCalendar().getSchemes() != null);
        assertEquals("[外勤, 缺外勤单]", labels(0).toString());
        assertEquals("客户现场", card(0, R.id.tv_item_statistics_one_day_mode_info));
        assertEquals("未打卡", card(1, R.id.tv_item_statistics_one_day_real_time));
        assertEquals("[缺卡]", labels(1).toString());
        // The first scheme of the selected day carries an int array of three colours, compared in
        // order.
        assertArrayEquals(new int[]{color(R.color.colorCalendarBlue), color(R.color.colorCalendarRed),
                color(R.color.colorCalendarOutsideUnusual)}, (int[]) calendar.getSelectedCalendar().getSchemes().get(0).getObj());

        activity.findViewById(R.id.iv_statistics_next_month).performClick();
        // Moving forward returns to this month, which the test knows from today's 08:55 punch-in
        // reappearing.
        StandIn.waitFor(() -> "打卡时间 08:55".equals(card(0, R.id.tv_item_statistics_one_day_real_time)));
        // Kept to check that the next click changes nothing.
        String month = text(R.id.tv_statistics_now_month);
        // No month after this one: the calendar stays.
        activity.findViewById(R.id.iv_statistics_next_month).performClick();
        assertEquals(month, text(R.id.tv_statistics_now_month));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_statistics_one_day_attendance).getVisibility());
    }
}
