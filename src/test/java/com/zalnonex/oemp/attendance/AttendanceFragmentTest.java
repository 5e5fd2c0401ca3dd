/*
 * Tests the attendance tab of the main screen with a stub server that sets the clock and stores
 * punches. LocationShadow turns the simulated GPS fix into the location the app reads. Each test
 * places the device with at(), optionally edits server records, then opens the tab with open(). It
 * then taps buttons and reads texts, toasts and stored punches. refresh() moves the server clock
 * and waits for the tab to change. punch() taps a button and waits for a toast. The controller
 * kept by open() is torn down after each test.
 */
package com.zalnonex.oemp.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** The attendance tab of the main screen: today's state, punches, remarks and the "more" panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
public class AttendanceFragmentTest {

    /**
     * Computed once with the default time zone and pattern yyyy-MM-dd. A time is appended to it as
     * "HH:mm:00" to form the server clock value.
     */
    public static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private StubServer server;
    /**
     * Set by open(); tearDown uses it to pause, stop and destroy the activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Assigned inside open()'s wait condition once the tab fragment has a view.
     */
    private View tab;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Location, storage and calendar permissions are granted on the application before any
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Default fix for every test; a test that needs another place calls at() again before
        // open().
        at(31.2305, 121.4738);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The device's GPS fix. */
    public static void at(double latitude, double longitude) {
        // simulateLocation sets the last known GPS location, which LocationShadow.startLocation
        // reads on each location request.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Opens the attendance tab of the main screen for the user at the server's time of today. */
    private void open(String phone, String time) {
        StandIn.signIn(phone);
        // The clock is set before the activity is built, so the first state the tab loads uses
        // this time.
        server.state.addProperty("clock", TODAY + " " + time + ":00");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_main_tab_attendance).performClick();
        // Polls until the tab1 fragment has a view and the sign button's text differs from 打卡.
        // Only then do the caller's assertions run.
        StandIn.waitFor(() -> (tab = controller.get().getSupportFragmentManager().findFragmentByTag("tab1").getView()) != null
                && !"打卡".equals(text(R.id.tv_attendance_inside_sign_text)));
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void refresh(String time) {
        server.state.addProperty("clock", TODAY + " " + time + ":00");
        // Snapshots title plus text before tapping refresh. The caller must choose a time whose
        // state differs, or the wait never ends. For example, 08:50 → 18:05 turns 上班打卡 into 下班打卡.
        String before = text(R.id.tv_attendance_inside_sign_title) + text(R.id.tv_attendance_inside_sign_text);
        tab.findViewById(R.id.iv_attendance_inside_refresh_location).performClick();
        StandIn.waitFor(() -> !before.equals(text(R.id.tv_attendance_inside_sign_title) + text(R.id.tv_attendance_inside_sign_text)));
    }

    private void punch(int button) {
        // Clearing the toast first means any toast seen afterwards came from this tap.
        ShadowToast.reset();
        tab.findViewById(button).performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void showsTodaysStateOnTheServersClock() {
        // At 08:50, before the 09:00 start, the button offers 上班打卡 and is enabled.
        open("13900000001", "08:50");

        assertEquals("上班时间 09:00", text(R.id.tv_attendance_inside_sign_title));
        assertEquals("上班打卡", text(R.id.tv_attendance_inside_sign_text));
        assertEquals("示例科技园A座", text(R.id.tv_attendance_inside_location));
        assertTrue(tab.findViewById(R.id.iv_attendance_inside_sign_in).isEnabled());
        StandIn.waitFor(() -> text(R.id.tv_attendance_inside_time).startsWith("08:5"));
        StandIn.waitFor(() -> "未上班".equals(text(R.id.tv_attendance_info_work_status_title)));
        assertEquals("暂无", text(R.id.tv_attendance_info_on_duty_title));
        assertEquals(TODAY + " 出勤情况", text(R.id.tv_attendance_month_tip));
        // The group allows field punches: the field card is there.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cv_attendance_outside).getVisibility());
    }

    @Test
    public void outsideTheRangeOnlyTheFieldCardPunches() {
        // Moving the fix away from the default position puts the device out of range before the
        // tab loads.
        at(31.2400, 121.4900);
        open("13900000001", "08:50");

        assertEquals("超出范围", text(R.id.tv_attendance_inside_sign_text));
        assertFalse(tab.findViewById(R.id.iv_attendance_inside_sign_in).isEnabled());
        assertTrue(tab.findViewById(R.id.iv_attendance_outside_sign_in).isEnabled());
        punch(R.id.iv_attendance_outside_sign_in);

        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = server.find("punches", "userId", "1001");
        // The out-of-range punch is stored as a field punch, with latitude saved as the string
        // "31.24".
        assertTrue(record.get("field").getAsBoolean());
        assertEquals("31.24", record.get("latitude").getAsString());
        StandIn.waitFor(() -> "08:50".equals(text(R.id.tv_attendance_info_on_duty_title)));
    }

    @Test
    public void withoutAGroupNothingPunches() {
        // Emptying the users of group 1 leaves the signed-in user in no group.
        server.find("attendanceGroups", "id", "1").add("users", new JsonArray());
        open("13900000001", "08:50");

        assertEquals("未在考勤组", text(R.id.tv_attendance_inside_sign_text));

        assertFalse(tab.findViewById(R.id.iv_attendance_inside_sign_in).isEnabled());
        assertFalse(tab.findViewById(R.id.iv_attendance_outside_sign_in).isEnabled());
    }

    @Test
    public void punchesInAndOutByLocation() {
        open("13900000001", "08:50");
        punch(R.id.iv_attendance_inside_sign_in);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> "08:50".equals(text(R.id.tv_attendance_info_on_duty_title)));
        assertEquals("工作中", text(R.id.tv_attendance_info_work_status_title));

        // After the morning punch, 18:05 switches the button to the off-duty punch.
        refresh("18:05");
        assertEquals("下班打卡", text(R.id.tv_attendance_inside_sign_text));
        punch(R.id.iv_attendance_inside_sign_in);
        StandIn.waitFor(() -> "18:05".equals(text(R.id.tv_attendance_info_off_duty_title)));

        JsonArray punches = server.list("punches");
        // Both punches are stored in order: 上班 first, then 下班.
        assertEquals(2, punches.size());
        assertEquals("上班", punches.get(0).getAsJsonObject().get("kind").getAsString());
        assertEquals("下班", punches.get(1).getAsJsonObject().get("kind").getAsString());
        // The second punch comes from the default fix inside the range, so its longitude is
        // 121.4738 and field is false.
        assertEquals("121.4738", punches.get(1).getAsJsonObject().get("longitude").getAsString());
        assertFalse(punches.get(1).getAsJsonObject().get("field").getAsBoolean());
        assertEquals("已下班", text(R.id.tv_attendance_info_work_status_title));
    }

    @Test
    public void punchesOnTheOfficeWifi() {
        JsonObject group = server.find("attendanceGroups", "id", "2");
        // Group 2 gets face set to false before the tab loads.
        group.addProperty("face", false);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // The BSSID is placed on the connection info before open(), and the stored punch must
        // carry it as MAC, with mode "wifi".
        shadowOf(info).setBSSID("a4:56:02:3b:7c:10");
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        open("13900000003", "08:40");
        // Field punches are off in this group: the field card is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.cv_attendance_outside).getVisibility());

        punch(R.id.iv_attendance_inside_sign_in);

        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = server.find("punches", "userId", "1003");
        assertEquals("a4:56:02:3b:7c:10", record.get("MAC").getAsString());
        assertEquals("wifi", record.get("mode").getAsString());
    }

    @Test
    public void lateAndEarlyPunchesAskForARemark() {
        // At 09:20, past the 09:00 start, the button reads 迟到打卡. Tapping it opens a remark popup
        // rather than punching at once.
        open("13900000001", "09:20");
        assertEquals("迟到打卡", text(R.id.tv_attendance_inside_sign_text));
        tab.findViewById(R.id.iv_attendance_inside_sign_in).performClick();
        StandIn.waitFor(() -> popup() != null);
        View popup = popup();
        assertEquals("迟到打卡", ((TextView) popup.findViewById(R.id.tv_attendance_popup_title)).getText().toString());
        ((TextView) popup.findViewById(R.id.et_attendance_popup_remarks)).setText("地铁故障");
        ShadowToast.reset();
        popup.findViewById(R.id.btn_attendance_popup_commit).performClick();
        // The remark is sent on commit; the stored punch carries label 迟到 and the typed comment.
        StandIn.waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject record = server.find("punches", "userId", "1001");
        assertEquals("迟到", record.get("label").getAsString());
        assertEquals("地铁故障", record.get("comment").getAsString());
        StandIn.waitFor(() -> "迟到".equals(text(R.id.tv_attendance_info_on_duty_desc)));

        // Leaving early asks again; closing the popup sends nothing.
        refresh("17:00");
        tab.findViewById(R.id.iv_attendance_inside_sign_in).performClick();
        // The reference check waits for a new popup, not the one already committed.
        StandIn.waitFor(() -> popup() != null && popup() != popup);
        assertEquals("早退打卡", ((TextView) popup().findViewById(R.id.tv_attendance_popup_title)).getText().toString());
        popup().findViewById(R.id.iv_attendance_popup_close).performClick();
        // The count is read after a wait whose condition is always true. It must still be 1, so
        // closing the early-leave popup stored nothing.
        StandIn.waitFor(() -> true);
        assertEquals(1, server.list("punches").size());
    }

    private View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a showing popup whose content holds the attendance popup title counts; any other
        // latest popup gives null.
        return window == null || !window.isShowing() ? null : window.getContentView().findViewById(R.id.tv_attendance_popup_title) == null
                ? null : window.getContentView();
    }

    @Test
    public void theMorePanelOpensTheFourForms() {
        open("13900000001", "08:50");
        Activity activity = controller.get();
        // rows and forms are parallel arrays; each form name is relative to com.zalnonex.oemp.
        int[] rows = {R.id.rl_attendance_more_card, R.id.rl_attendance_more_leave, R.id.rl_attendance_more_out,
                R.id.rl_attendance_more_business};
        String[] forms = {"form.card.CorrectTimeCardFormActivity", "form.holiday.HolidayFormActivity",
                "form.field.FieldFormActivity", "form.business.BusinessFormActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The panel is reopened on every pass because tapping a row also hides it, as asserted
            // below.
            tab.findViewById(R.id.rl_attendance_more_touch).performClick();
            assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_attendance_more_function).getVisibility());
            tab.findViewById(rows[i]).performClick();
            assertEquals("com.zalnonex.oemp." + forms[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.GONE, tab.findViewById(R.id.ll_attendance_more_function).getVisibility());
        }
        // Tapping the dimmed mask folds the panel away and opens nothing.
        tab.findViewById(R.id.rl_attendance_more_touch).performClick();
        tab.findViewById(R.id.view_attendance_mask).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_attendance_more_function).getVisibility());
        // All earlier intents were consumed in the loop, so null shows the mask tap started
        // nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
