package com.zalnonex.oemp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        SPUtils.getInstance("personal").put("protocol", true);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_pwdlogin_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_pwdlogin_password)).setText(password);
    }

    @Test
    public void signsInAndOpensTheMainScreen() {
        type("13900000001", "123456");
        activity.findViewById(R.id.btn_login_login).performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ignoreWelcome", false));
        assertEquals("1001", SPUtils.getInstance("personal").getString("userId"));
        assertFalse(SPUtils.getInstance("personal").getString("token").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        type("13900000001", "654321");
        activity.findViewById(R.id.btn_login_login).performClick();
        TextView hint = activity.findViewById(R.id.tv_login_hint);
        StandIn.waitFor(() -> hint.getText().length() > 0);

        assertEquals("账号或密码错误", hint.getText().toString());
        assertEquals("", SPUtils.getInstance("personal").getString("token"));
    }

    @Test
    public void theButtonWaitsForAnElevenDigitPhone() {
        Button login = activity.findViewById(R.id.btn_login_login);
        type("1390000000", "123456");
        assertFalse(login.isEnabled());
        type("13900000001", "123456");
        assertTrue(login.isEnabled());
    }
}
