/*
 * Punches attendance with a face photo. The flow taps capture, uploads the photo through the
 * application's OSS client, and sends the punch, which is accepted only on the office WiFi. setUp
 * signs in, opens MainActivity and waits for the OSS client before any test runs, and tearDown
 * destroys it. onWifi sets the BSSID the app sees. capture drives the looper clock by hand while
 * the network replies and the animation plays. Its two loop rhythms match
 * FaceRecordActivityTest's.
 */
package com.zalnonex.oemp.attendance.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.AttendanceFragmentTest;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Punching with a face photo: capture, compress, upload to OSS, punch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
public class SignInActivityTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Kept open for the whole test so the attendance tab and the OSS client stay alive.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.CAMERA);
        AttendanceFragmentTest.at(31.2311, 121.4752);
        server.state.addProperty("clock", AttendanceFragmentTest.TODAY + " 08:40:00");
        // Signed in before MainActivity is built, so its first requests run as user 1003.
        StandIn.signIn("13900000003");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Every test needs the client ready, because capture uploads before it punches.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Makes WifiManager report a connection with this BSSID. A known BSSID lets the punch through,
     * and any other gets refused.
     */
    static void onWifi(String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Takes the picture and lets the clock creep while the picture goes up and the punch is sent,
     * as the scan animation turns on a device; then lets the animation show the outcome until the condition holds.
     */
    static void capture(SignInActivity activity, BooleanSupplier shown) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.iv_sign_in_capture).performClick();
        // Each round moves the looper 5 ms and sleeps 20 ms of real time so network threads can
        // answer, for up to about ten seconds.
        for (int i = 0; i < 500 && !activity.isNetRequestReturn; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(20);
        }
        // Once the reply is back, up to 100 steps of 100 ms let the animation reach the outcome.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Fails outright instead of letting later assertions report a misleading value.
        if (!shown.getAsBoolean()) {
            fail("the outcome was not shown");
        }
    }

    private static String hint(SignInActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_sign_in_hint)).getText().toString();
    }

    @Test
    public void punchesWithAFacePhoto() throws Exception {
        onWifi("a4:56:02:3b:7c:10");
        main.findViewById(R.id.tv_main_tab_attendance).performClick();
        // The sign-in button only exists and enables after the tab has loaded. Clicking earlier
        // would start nothing.
        StandIn.waitFor(() -> main.findViewById(R.id.iv_attendance_inside_sign_in) != null
                && main.findViewById(R.id.iv_attendance_inside_sign_in).isEnabled());
        main.findViewById(R.id.iv_attendance_inside_sign_in).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so an in-office punch must
        // carry field=false explicitly.
        assertFalse(intent.getBooleanExtra("field", true));

        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // A successful punch finishes the activity, which is the condition capture waits for.
        capture(activity, activity::isFinishing);

        assertEquals("打卡成功", hint(activity));

        // The punch is stored for 1003 with the uploaded photo's key as imageUrl.
        JsonObject record = server.find("punches", "userId", "1003");
        String key = record.get("imageUrl").getAsString();
        assertTrue(key.startsWith("oemp/face/1003/"));
        assertNotNull(server.object("oss", key));
        // The punch photo is also cached under "face" in the personal preferences, the same entry
        // enrolment uses.
        assertEquals(key, SPUtils.getInstance("personal").getString("face"));
    }

    @Test
    public void theCaptureButtonGoesOffAtTheTap() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        activity.findViewById(R.id.iv_sign_in_capture).performClick();
        // Checked with no looper idling, so the button must be disabled synchronously inside the
        // click.
        assertFalse(activity.findViewById(R.id.iv_sign_in_capture).isEnabled());
    }

    @Test
    public void aFacePunchOffTheOfficeWifiIsRefused() throws Exception {
        // A BSSID the office WiFi check does not accept.
        onWifi("00:11:22:33:44:55");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("field", false)).setup().get();
        // A refusal re-enables the capture button instead of finishing, so that is the outcome to
        // wait for.
        capture(activity, () -> activity.findViewById(R.id.iv_sign_in_capture).isEnabled());

        assertEquals("未连接考勤WiFi", hint(activity));
        // The refusal is decided before any punch is written.
        assertEquals(0, server.list("punches").size());
        // The activity stays open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
