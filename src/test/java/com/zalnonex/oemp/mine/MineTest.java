/*
 * Tests the 我的 tab of MainActivity and the screens it opens, signed in as the phone 13900000001
 * user against the StubServer. These cover the profile shown, a password change followed by a
 * fresh login, logout, the about screen, cache clearing, the server QR code and the update check.
 * mineTab builds the main screen and waits for the profile. open drains earlier started intents,
 * clicks a view and builds the screen that click started. Results are checked in the views, the
 * toasts, the server's JSON state and the personal and system SPUtils stores.
 */
package com.zalnonex.oemp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.net.URL;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StubServer server;

    /**
     * Start the server, then sign in, so the main screen and the screens it opens all load user
     * 1001, whose record the tests change and read back.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The main screen on its 我的 tab, once the tab has shown the user. */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        StandIn.waitFor(() -> text(main, R.id.tv_mine_name).length() > 0);
        return main;
    }

    /**
     * Returns "" for a missing view, so waitFor conditions can poll before the view exists without
     * throwing.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The screen the click on this view of the activity starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // The empty loop drains intents started earlier, such as those started while the main
        // screen was set up. Without it, the intent read after the click could belong to something
        // else.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the screen started before
        }
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class check fails the test early if the click started another screen. Building from
        // the intent keeps its extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Fills the old, new and confirm fields; the commit button's enabled state follows what is
     * typed here.
     */
    private static void type(Activity activity, String old, String fresh, String confirm) {
        ((EditText) activity.findViewById(R.id.et_modify_password_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_modify_password_new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.et_modify_password_confirm_new_password)).setText(confirm);
    }

    @Test
    public void theMineTabShowsTheSignedInUser() {
        // The title is set on the server before the tab loads. The job line must join department
        // and title with —— and the title must also be stored under personal/title.
        server.find("users", "userId", "1001").addProperty("title", "董事长");
        MainActivity main = mineTab();

        assertEquals("张伟", text(main, R.id.tv_mine_name));
        assertEquals("总经办——董事长", text(main, R.id.tv_mine_job));
        assertEquals("示例科技有限公司", text(main, R.id.tv_mine_company));
        assertEquals("示例集团", text(main, R.id.tv_mine_group));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_mine_schedule).getVisibility());
        assertEquals("董事长", SPUtils.getInstance("personal").getString("title"));
    }

    @Test
    public void aNewPasswordSignsOutAndThenSignsIn() {
        // 123456 is user 1001's seeded password. After a successful change the app toasts 修改成功,
        // clears the personal token and starts LoginActivity.
        ModifyPasswordActivity screen = open(mineTab(), R.id.tv_mine_modify_password, ModifyPasswordActivity.class);
        type(screen, "123456", "654321", "654321");
        screen.findViewById(R.id.btn_modify_password_commit).performClick();
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.find("users", "userId", "1001").get("password").getAsString());
        assertEquals("", SPUtils.getInstance("personal").getString("token"));

        // The login screen is built with personal/protocol already true before the new password is
        // tried.
        SPUtils.getInstance("personal").put("protocol", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_password)).setText("654321");
        login.findViewById(R.id.btn_login_login).performClick();
        // Reaching MainActivity proves the server now accepts 654321.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefused() {
        // The screen is built directly; the commit button stays disabled while the fields are
        // empty and while new and confirm differ (654321 against 654322).
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        View commit = screen.findViewById(R.id.btn_modify_password_commit);
        assertFalse(commit.isEnabled());
        type(screen, "123456", "654321", "654322");
        assertFalse(commit.isEnabled());

        // Matching new passwords enable commit even with a wrong old one, because the old password
        // is judged by the server. It replies 密码错误, keeps 123456, and the screen stays open.
        type(screen, "111111", "654321", "654321");
        assertTrue(commit.isEnabled());
        commit.performClick();
        StandIn.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", server.find("users", "userId", "1001").get("password").getAsString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() {
        MainActivity main = mineTab();
        // Logout starts LoginActivity, finishes the main screen and empties both the token and the
        // userId in personal preferences.
        main.findViewById(R.id.tv_mine_logout).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getInstance("personal").getString("token"));
        assertEquals("", SPUtils.getInstance("personal").getString("userId"));
    }

    @Test
    public void aboutShowsTheAppAndItsTerms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = mineTab();
        // the main screen stores the app's name and copyright of the remote config
        StandIn.waitFor(() -> !SPUtils.getInstance("system").getString("appName").isEmpty());
        AboutActivity about = open(main, R.id.tv_mine_about, AboutActivity.class);

        assertEquals("1.0", text(about, R.id.tv_about_version));
        assertEquals("OEMP", text(about, R.id.tv_about_company));
        assertEquals("示例科技有限公司 版权所有", text(about, R.id.tv_about_copyright_cn));
        // The first terms link opens WebViewActivity with the terms address in its url extra.
        about.findViewById(R.id.tv_about_protocol_one).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://oa.example/terms/", terms.getStringExtra("url"));
        about.findViewById(R.id.cv_about_clear_cache).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // the device has been up a while; five taps within two seconds start the fireworks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Four quick taps leave the fireworks view with no active particle system; the fifth,
        // still inside the two-second window, starts exactly one.
        for (int i = 0; i < 4; i++) {
            about.findViewById(R.id.iv_about_logo).performClick();
        }
        KonfettiView fireworks = about.findViewById(R.id.kv_about_fireworks);
        assertEquals(0, fireworks.getActiveSystems().size());
        about.findViewById(R.id.iv_about_logo).performClick();
        assertEquals(1, ((KonfettiView) about.findViewById(R.id.kv_about_fireworks)).getActiveSystems().size());
    }

    @Test
    public void clearingTheCacheRemovesTheWebPagesCache() throws Exception {
        // The activity is built alone, since clearing the cache needs no signed-in data.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        File page = new File(about.getCacheDir(), "webviewCache/page");
        // Both calls must return true, so a fresh directory and file exist before the click.
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        about.findViewById(R.id.cv_about_clear_cache).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing removes the whole webviewCache directory, not just the file inside it.
        assertFalse(page.getParentFile().exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServerQrCarriesTheServerSettings() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_about_server_qr).performClick();
        // The QR code is shown in a popup window, so its views come from the latest popup's
        // content view, not the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView qr = popup.findViewById(R.id.iv_server_qr);
        // The QR image is set some time after the click, so the test polls until the drawable is a
        // BitmapDrawable.
        StandIn.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row (stride = width) into the array that
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The QR text is a JSON object whose info field holds Base64 of UTF-8 JSON with the server
        // settings.
        String info = new String(Base64.decode(new JsonParser().parse(text).getAsJsonObject().get("info").getAsString(), Base64.DEFAULT), "UTF-8");
        JsonObject settings = new JsonParser().parse(info).getAsJsonObject();
        // Host and port are kept apart: server holds the scheme and host only, and serverPort
        // holds the stub's port as a string.
        assertEquals("http://127.0.0.1", settings.get("server").getAsString());
        assertEquals(String.valueOf(server.port()), settings.get("serverPort").getAsString());
        assertEquals("local", settings.get("envIdentifier").getAsString());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        // With the seeded version 1.0 there is nothing newer, so the latest version reads 1.0 and
        // the update button stays disabled.
        CheckUpdateActivity current = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        StandIn.waitFor(() -> text(current, R.id.tv_check_update_lasted_version).length() > 0);
        assertEquals("1.0", text(current, R.id.tv_check_update_lasted_version));
        assertFalse(current.findViewById(R.id.btn_check_update_update).isEnabled());

        // a newer version, its package in the server's storage
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/files/oemp-1.1.apk").openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("Authorization", "OSS stand-in-id:signature");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[4096]);
        assertEquals(200, put.getResponseCode());
        // The version record is edited directly in server.state, so the next check sees 1.1.
        JsonObject version = server.state.getAsJsonObject("appVersion");
        version.addProperty("version", "1.1");
        // kept as a path of the stand-in, which puts its own address before it in the reply
        version.addProperty("updateUrl", "/files/oemp-1.1.apk");

        // A second screen is built to run the check again against the changed record.
        CheckUpdateActivity newer = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        StandIn.waitFor(() -> text(newer, R.id.tv_check_update_lasted_version).length() > 0);
        assertEquals("1.1", text(newer, R.id.tv_check_update_lasted_version));
        // Each release note line ends with \n, including the last.
        assertEquals("修复若干问题\n提升稳定性\n", text(newer, R.id.tv_check_update_information));
        newer.findViewById(R.id.btn_check_update_update).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "ssy/update/oemp.apk");
        // Polls until the saved file has the full 4096 bytes; length() is 0 while the file does
        // not exist yet.
        StandIn.waitFor(() -> apk.length() == 4096);
    }
}
