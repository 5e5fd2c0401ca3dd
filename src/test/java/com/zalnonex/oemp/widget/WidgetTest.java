/*
 * Exercises the app's two home-screen widgets under Robolectric. setUp starts the stub server
 * through StandIn, signs in and keeps the shadow AppWidgetManager, which creates each widget from
 * its provider and layout and hands back its view. The attendance test first asks the server's
 * attendance endpoint for the day itself, then waits until the widget shows the same title, status
 * and on-duty text; the search tests only check which screen each view opens. tap() clicks a view
 * and takes the activity intent that click started from the shadow application.
 */
package com.zalnonex.oemp.widget;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Kept for its port, which the attendance test needs to reach the server directly.
     */
    private StubServer server;
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        app = RuntimeEnvironment.getApplication();
        // The shadow both creates widgets for a provider class and returns the view built for a
        // widget id.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Taps the view of the widget and returns the screen it opens. */
    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only what its
        // own click started, and gets null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theAttendanceWidgetShowsTheDaysState() throws Exception {
        // the day as the server sees it for the signed-in user
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/attendance/condition").openConnection();
        // The token stored in the personal preferences is sent as a bearer token, so the answer is
        // for the same user the widget is drawn for.
        get.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"));
        // The expected values come from the data object of the response rather than being written
        // into the test.
        JsonObject day = new JsonParser().parse(new InputStreamReader(get.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");

        // Creating the widget runs the provider for the new id; the test does not assume the views
        // are filled when this returns.
        int id = widgets.createWidget(OempAppWidget.class, R.layout.oemp_app_widget);
        // The view is read anew on every poll, and a matching title is the sign that the server's
        // answer has reached the widget.
        StandIn.waitFor(() -> text(widgets.getViewFor(id), R.id.tv_widget_month_tip).equals(day.get("title").getAsString()));
        View widget = widgets.getViewFor(id);
        assertEquals(day.get("workStatus").getAsString(), text(widget, R.id.tv_widget_info_work_status_title));
        assertEquals(day.get("onDutyMsg").getAsString(), text(widget, R.id.tv_widget_info_on_duty_desc));

        // The on-duty background opens the attendance statistics and the leave item opens the
        // holiday form.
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
        // The scanner is opened with 100 as its code extra; the default 0 would mean the extra is
        // missing.
        assertEquals(100, scan.getIntExtra("code", 0));
    }

    @Test
    public void theSearchWidgetIsRedrawnWhenResized() {
        // The widget is made once here; the broadcast below then goes to a separate provider
        // object.
        int id = widgets.createWidget(OempSearchWidget.class, R.layout.oemp_search_widget);
        // each broadcast reaches a new receiver, as on a phone
        new OempSearchWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, new Bundle()));
        // An options change with empty options redraws the widget, and the fresh view must still
        // open the contact search.
        assertEquals(ContactsSearchActivity.class.getName(), tap(widgets.getViewFor(id), R.id.tv_widget_search).getComponent().getClassName());
    }
}
