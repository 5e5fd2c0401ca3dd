/*
 * Drives face enrolment against the server returned by StandIn.start(). The attendance tab and the
 * login screen each prompt a user who has no face on file, and FaceRecordActivity captures the
 * face and uploads it. Each test hops between activities by reading the Intent the current one
 * started and building the next activity from it. setUp grants every permission and fixes the
 * location and the server clock. The camera test then takes the camera permission back. The
 * capture test pauses the Choreographer before tapping, so looper time advances only in the steps
 * its loops give it.
 */
package com.zalnonex.oemp.attendance.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.github.dfqin.grantor.PermissionActivity;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.AttendanceFragmentTest;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** Enrolling one's face: asked by the attendance tab or at sign-in, refused without the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
public class FaceRecordActivityTest {

    /**
     * Backend for the whole test; assertions read its users, its oss objects and its state through
     * it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started first, so the clock property added below lands on this run's server state.
        server = StandIn.start();
        // The camera is granted here so capture proceeds; refusingTheCameraClosesEnrolment denies
        // it again after setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.CAMERA);
        // Position set through the attendance tests' helper; the class-level LocationShadow config
        // instruments the location package that reports it.
        AttendanceFragmentTest.at(31.2311, 121.4752);
        // Pins the server clock to 08:40 on the shared test day.
        server.state.addProperty("clock", AttendanceFragmentTest.TODAY + " 08:40:00");
    }

    @Test
    public void theTabAsksAUserWithNoFaceToEnrolIt() throws Exception {
        StandIn.signIn("13900000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab is only clicked once the OSS client exists, because enrolment uploads through
        // it.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        main.findViewById(R.id.tv_main_tab_attendance).performClick();
        // Waits for both a dialog and its showing state, since an earlier dialog could otherwise
        // satisfy the check.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先录入人脸", shadowOf(dialog).getMessage().toString());
        // Accepting the prompt is what starts enrolment; the next lines check which activity it
        // started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceRecordActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the exact Intent the prompt started, so any extras it carried reach the
        // activity.
        FaceRecordActivity activity = Robolectric.buildActivity(FaceRecordActivity.class, intent).setup().get();
        // The scan animation moves only with the clock, as on a device while the network answers.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.iv_face_record_capture).performClick();
        // At most 500 rounds of 5 ms looper time plus a 20 ms real sleep, about ten seconds of
        // wall time, so background network threads can reply. The loop ends as soon as
        // isNetRequestReturn turns true.
        for (int i = 0; i < 500 && !activity.isNetRequestReturn; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(20);
        }
        // The stored key is namespaced by folder and user id, so 1002's upload must sit under
        // oemp/face/1002/.
        String key = server.find("users", "userId", "1002").get("face").getAsString();
        assertTrue(key.startsWith("oemp/face/1002/"));
        assertNotNull(server.object("oss", key));
        // The same key is also cached locally in the personal preferences under "face".
        assertEquals(key, SPUtils.getInstance("personal").getString("face"));

        // After the reply the animation still plays out. Up to 100 steps of 100 ms of looper time
        // give it room before the next activity starts.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ignoreWelcome", false));
        // Tears down the MainActivity built at the start of this test, since no @After does it.
        controller.pause().stop().destroy();
    }

    @Test
    public void signingInWithNoFaceLeadsToEnrolment() {
        // Written into the personal preferences before LoginActivity is built, so the screen reads
        // it at creation.
        SPUtils.getInstance("personal").put("protocol", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_username)).setText("13900000002");
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_password)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The login path shows its own wording, which differs from the attendance tab's prompt.
        assertEquals("请先录入人脸范本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FaceRecordActivity.class.getName(), next.getComponent().getClassName());
        // Both flags together start enrolment in a fresh task and clear the old one, so Back
        // cannot return to the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    @Test
    public void refusingTheCameraClosesEnrolment() {
        StandIn.signIn("13900000002");
        // Denied after setUp's grant and before the activity is built, so the permission check
        // made on start-up already sees the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FaceRecordActivity activity = Robolectric.buildActivity(FaceRecordActivity.class).setup().get();
        // With the camera refused, the activity's first started Intent targets the grantor
        // library's PermissionActivity. That Intent lists the wanted permissions under
        // "permission".
        Intent ask = shadowOf(activity).getNextStartedActivity();
        PermissionActivity grantor = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String[] wanted = ask.getStringArrayExtra("permission");
        int[] results = new int[wanted.length];
        // Only the first permission is marked denied. The rest stay 0, which equals
        // PERMISSION_GRANTED.
        results[0] = PackageManager.PERMISSION_DENIED;
        // Hands the grantor the result the system would deliver after its dialog; the request code
        // is passed through as given.
        grantor.onRequestPermissionsResult(64, wanted, results);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the follow-up dialog must finish enrolment, not leave it waiting for the
        // camera.
        StandIn.waitFor(activity::isFinishing);

        // The user's face field is still empty, so nothing was uploaded or recorded.
        assertEquals("", server.find("users", "userId", "1002").get("face").getAsString());
    }
}
