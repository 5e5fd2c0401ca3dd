/*
 * Sends the broadcast that a notification tap produces and checks that the app's receiver starts
 * the main screen with an intent extra chosen from the payload's intent field. It also checks that
 * a work-log payload makes the main screen show a reminder for the day given in the payload's type
 * field. open() sends the broadcast and makes the checks common to every payload, while reminder()
 * and hint() find that reminder among the dialogs shown.
 */
package com.zalnonex.oemp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LogAlertDialog;
import com.zalnonex.oemp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test starts the server and signs in before any broadcast is sent.
        StandIn.start();
        StandIn.signIn("13900000001");
        app = RuntimeEnvironment.getApplication();
    }

    /** The user opens a JPush notification with this payload; the screen the app starts. */
    private Intent open(String payload) {
        // The intent is limited to the app's package and carries that package as its category,
        // with the payload as a JSON string in the extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", payload));
        // Idling the main looper lets the receiver run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A start from a receiver comes from outside any activity, which is why Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(main.getBooleanExtra("ignoreWelcome", false));
        return main;
    }

    /** The work-log reminder among the dialogs the main screen showed. */
    private static Dialog reminder() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matching on both type and hint text skips the main screen's other dialogs, and
            // returning null lets waitFor keep polling.
            if (dialog instanceof LogAlertDialog && hint(dialog).contains("工作日志")) {
                return dialog;
            }
        }
        return null;
    }

    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_log_alert_dialog_hint)).getText().toString();
    }

    @Test
    public void aPushOpensTheMainScreenWhereItPoints() {
        // The value is mapped rather than copied: IM becomes im, and an unknown kind leaves the
        // extra unset.
        assertEquals("attendance", open("{\"intent\":\"attendance\"}").getStringExtra("intent"));
        assertEquals("im", open("{\"intent\":\"IM\"}").getStringExtra("intent"));
        Intent other = open("{\"intent\":\"notice\",\"type\":\"x\"}");
        assertEquals(null, other.getStringExtra("intent"));

        // a work-log reminder: the main screen asks the server about that day's log
        Intent log = open("{\"intent\":\"workLog\",\"type\":\"2024-05-06\"}");
        assertEquals("log", log.getStringExtra("intent"));
        // Building the main screen with that intent makes it ask the server about the day, and the
        // hint joins the payload's type value with the log text.
        Robolectric.buildActivity(MainActivity.class, log).setup();
        StandIn.waitFor(() -> reminder() != null);
        Dialog reminder = reminder();
        assertEquals("2024-05-06的工作日志还未提交", hint(reminder));
    }

    @Test
    public void aPushWithAnEmptyPayloadStillOpensTheMainScreen() {
        // An empty payload names no target, but the main screen still starts.
        assertEquals(null, open("").getStringExtra("intent"));
    }
}
