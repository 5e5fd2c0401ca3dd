package com.zalnonex.oemp.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private StubServer server;
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Taps the view of the widget and returns the screen it opens. */
    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theAttendanceWidgetShowsTodaysPunches() {
        JsonObject today = new JsonObject();
        today.addProperty("userId", "1001");
        today.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        today.addProperty("onDuty", "09:12");
        server.list("attendance").add(today);

        int id = widgets.createWidget(OempAppWidget.class, R.layout.oemp_app_widget);
        StandIn.waitFor(() -> text(widgets.getViewFor(id), R.id.tv_widget_info_on_duty_title).equals("09:12"));
        View widget = widgets.getViewFor(id);
        assertEquals("迟到", text(widget, R.id.tv_widget_info_on_duty_desc));
        assertEquals("暂无", text(widget, R.id.tv_widget_info_off_duty_title));
        assertEquals("本月迟到1次", text(widget, R.id.tv_widget_month_tip));

        assertEquals(CalendarStatisticsActivity.class.getName(), tap(widget, R.id.iv_widget_info_on_duty_bg).getComponent().getClassName());
        assertEquals(HolidayFormActivity.class.getName(), tap(widget, R.id.rl_widget_more_leave).getComponent().getClassName());
    }

    @Test
    public void theSearchWidgetOpensTheAppTheSearchAndTheScanner() {
        int id = widgets.createWidget(OempSearchWidget.class, R.layout.oemp_search_widget);
        View widget = widgets.getViewFor(id);

        assertEquals(MainActivity.class.getName(), tap(widget, R.id.iv_widget_search_icon).getComponent().getClassName());
        assertEquals(ContactsSearchActivity.class.getName(), tap(widget, R.id.tv_widget_search).getComponent().getClassName());
        Intent scan = tap(widget, R.id.iv_widget_search_scan);
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(100, scan.getIntExtra("code", 0));
    }
}
