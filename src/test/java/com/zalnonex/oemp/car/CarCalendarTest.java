/*
 * Checks the car calendar screen as the car-use web page opens it. open() calls the page's
 * JavaScript bridge and captures the intent it starts. shown() turns the screen's eventList into
 * comparable strings. Tests edit the server's carUses list before opening the screen, then pick
 * days on the month view and poll until eventList holds the expected number of bookings. The last
 * test blanks one booking's end time and expects the error toast.
 */
package com.zalnonex.oemp.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.view.weekview.WeekViewEvent;
import com.zalnonex.oemp.webview.JsInterface;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The car-use page opens a car's calendar, which shows the car's bookings day by day.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCalendarTest {

    /**
     * This is the running server, whose lists each test edits before the screen loads them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The calendar of car 1, as the car-use page opens it through the app's bridge. */
    private static CarCalendarActivity open() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("title", "用车")
                .putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/carApplication/")).setup().get();
        // The page's web view wraps a platform WebView. The interface named oemp is registered on
        // that inner view, so the shadow is taken of the inner view.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb_common)).getView();
        ((JsInterface) shadowOf(web).getJavascriptInterface("oemp")).handleCalendar("1");
        // The call with car id 1 leads to the start of the calendar, so the main looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent calendar = shadowOf(page).getNextStartedActivity();
        assertEquals(CarCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        return Robolectric.buildActivity(CarCalendarActivity.class, calendar).setup().get();
    }

    private static List<String> shown(CarCalendarActivity calendar) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<String> events = new ArrayList<>();
        // Each event becomes its name, its start date and time, and only the end's HH:mm.
        // substring(11) skips the ten-character date and its space, so an event from 09:00 to
        // 12:00 prints as "name yyyy-MM-dd 09:00-12:00".
        for (WeekViewEvent event : calendar.eventList) {
            events.add(event.getName() + " " + time.format(event.getStartTime().getTime()) + "-"
                    + time.format(event.getEndTime().getTime()).substring(11));
        }
        return events;
    }

    @Test
    public void showsTheBookingsOfTheChosenDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The copy keeps the first booking unchanged. The copy is moved to today and appended,
        // which gives today exactly one booking.
        JsonObject use = server.list("carUses").get(0).getAsJsonObject().deepCopy();
        use.addProperty("date", today);
        server.list("carUses").add(use);
        // It opens on today.
        CarCalendarActivity calendar = open();
        StandIn.waitFor(() -> calendar.eventList.size() == 1);
        assertEquals("[张伟 客户拜访 " + today + " 09:00-12:00]", shown(calendar).toString());

        CalendarView month = calendar.findViewById(R.id.cv_car_calendar);
        month.scrollToCalendar(2024, 5, 20);
        StandIn.waitFor(() -> calendar.eventList.size() == 2);
        // The date line and the toolbar title follow the picked day, so both change when the month
        // view scrolls.
        assertEquals("2024年5月20日", ((TextView) calendar.findViewById(R.id.tv_car_calendar_date)).getText().toString());
        assertEquals("2024年5月", ((TextView) calendar.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("[张伟 客户拜访 2024-05-20 09:00-12:00, 李娜 送货 2024-05-20 14:00-17:30]", shown(calendar).toString());

        month.scrollToCalendar(2024, 5, 21);
        StandIn.waitFor(() -> calendar.eventList.size() == 1);
        assertEquals("[王强 银行办事 2024-05-21 08:30-10:00]", shown(calendar).toString());
        // Year, month and day are packed into one number as year*10000 + month*100 + day, so
        // 2024-05-21 becomes 20240521. java.util.Calendar counts MONTH from 0, hence the +1.
        assertEquals(2024 * 10000 + 5 * 100 + 21, calendar.wvDayView.getFirstVisibleDay().get(java.util.Calendar.YEAR) * 10000
                + (calendar.wvDayView.getFirstVisibleDay().get(java.util.Calendar.MONTH) + 1) * 100
                + calendar.wvDayView.getFirstVisibleDay().get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aBookingWithABadTimeIsReported() {
        // There is no deepCopy here, so emptying endAtTime changes the server's own third booking,
        // the one on the 21st that the test then picks.
        JsonObject use = server.list("carUses").get(2).getAsJsonObject();
        use.addProperty("endAtTime", "");
        CarCalendarActivity calendar = open();
        ((CalendarView) calendar.findViewById(R.id.cv_car_calendar)).scrollToCalendar(2024, 5, 21);
        StandIn.waitFor(() -> "时间参数不合法".equals(ShadowToast.getTextOfLatestToast()));
    }
}
