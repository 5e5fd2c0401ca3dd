/*
 * Robolectric tests drive LoginActivity through its password form, the code-login tab and the
 * agreement dialog, and check what it stores in the "personal" SPUtils store and which screen it
 * starts. setUp starts StandIn and marks the agreement as accepted before building the activity,
 * so most tests get the form without the dialog. Each test fills the fields with type, clicks,
 * then waits for the asynchronous reply before it checks started intents, the hint text, toasts or
 * stored values. The agreement test clears the flag itself and builds its own activities.
 */
package com.zalnonex.oemp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.face.FaceRecordActivity;
import com.zalnonex.oemp.config.ConfigWebViewActivity;
import com.zalnonex.oemp.config.ProtocolDialog;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Built fresh by setUp for every test, after the agreement flag is set.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Must come before the build: with the flag false, creating the activity shows
        // ProtocolDialog, as theAgreementIsAskedUntilAccepted relies on.
        SPUtils.getInstance("personal").put("protocol", true);
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Uses setText on both fields, which is enough to update the login button's enabled state, as
     * theButtonWaitsForAnElevenDigitPhone shows.
     */
    private void type(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_pwdlogin_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwdlogin_password)).setText(password);
    }

    @Test
    public void signsInAndOpensTheMainScreen() {
        type("13900000001", "123456");
        activity.findViewById(R.id.btn_login_login).performClick();
        // The reply comes later, so the intent is only peeked while waiting and is taken with
        // getNextStartedActivity afterwards.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This extra makes MainActivity skip its welcome video, as MainActivityTest checks.
        assertTrue(next.getBooleanExtra("ignoreWelcome", false));
        assertEquals("1001", SPUtils.getInstance("personal").getString("userId"));
        assertFalse(SPUtils.getInstance("personal").getString("token").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // Same account as the sign-in test with another password, so the refusal is about the
        // password.
        type("13900000001", "654321");
        activity.findViewById(R.id.btn_login_login).performClick();
        TextView hint = activity.findViewById(R.id.tv_login_hint);
        StandIn.waitFor(() -> hint.getText().length() > 0);

        assertEquals("账号或密码错误", hint.getText().toString());
        // Nothing is written to the token on a refusal.
        assertEquals("", SPUtils.getInstance("personal").getString("token"));
    }

    @Test
    public void theButtonWaitsForAnElevenDigitPhone() {
        Button login = activity.findViewById(R.id.btn_login_login);
        assertFalse(login.isEnabled());
        // Ten digits, one short, so the button stays off although a password is present.
        type("1390000000", "123456");
        assertFalse(login.isEnabled());
        type("13900000001", "123456");
        assertTrue(login.isEnabled());

        // The code sign-in is not open yet; its form has no code, so the button waits again.
        activity.findViewById(R.id.tv_login_codelogin_title).performClick();
        assertEquals("验证码登录功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_codelogin).getVisibility());
        assertFalse(login.isEnabled());
    }

    @Test
    public void aUserWithNoFaceIsLedToRecordIt() {
        // This phone's account has no face template and has userId 1002.
        type("13900000002", "123456");
        activity.findViewById(R.id.btn_login_login).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先录入人脸范本", shadowOf(dialog).getMessage().toString());
        // The positive button leads to FaceRecordActivity, and the userId is already stored by
        // then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", SPUtils.getInstance("personal").getString("userId"));
    }

    @Test
    public void theAgreementIsAskedUntilAccepted() {
        SPUtils.getInstance("personal").put("protocol", false);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        TextView more = dialog.findViewById(R.id.tv_protocol_message_more);
        ((Spanned) more.getText()).getSpans(0, more.length(), ClickableSpan.class)[0].onClick(more);
        Intent terms = shadowOf(first).getNextStartedActivity();
        assertEquals(ConfigWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.company.example/terms/", terms.getStringExtra("url"));

        // Declining closes the app, and the next start asks again.
        dialog.findViewById(R.id.tv_protocol_refuse).performClick();
        // Refusing finishes the activity and leaves the flag false, so the second build below
        // shows the dialog again.
        assertTrue(first.isFinishing());
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        TextView agree = dialog.findViewById(R.id.tv_protocol_agree);
        // The agree button is not clickable until the read checkbox is checked.
        assertFalse(agree.isClickable());
        ((CheckBox) dialog.findViewById(R.id.cb_protocol_read)).setChecked(true);
        assertTrue(agree.isClickable());
        agree.performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag as true and keeps the activity open.
        assertTrue(SPUtils.getInstance("personal").getBoolean("protocol"));
        assertFalse(second.isFinishing());
    }
}
