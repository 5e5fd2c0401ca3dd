/*
 * Tests the server setup screen shown before sign-in, using the stub server as the target. pickQr
 * drives the scan button and the popup's gallery entry. It writes either a generated QR code or a
 * blank bitmap to the cache and returns the file's URI as the gallery result. A scanned or
 * hand-entered configuration must be saved under serviceConfig and followed by a fetch of the
 * system config from that server before the screen finishes and opens login. NATIVE graphics mode
 * gives Bitmap drawing and PNG encoding real pixels, so the QR picture written can be read back.
 */
package com.zalnonex.oemp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.CreateQRCodeUtils;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/**
 * Server setup before sign-in: by a QR picture from the gallery, by hand, and the official site.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceConfigActivityTest {

    private StubServer server;
    private ServiceConfigActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Clears any saved configuration so each test starts unconfigured.
        SPUtils.getInstance("serviceConfig").clear();
        SPUtils.getInstance("personal").put("protocol", true);
        // Camera and storage are granted up front so the scan and gallery paths run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ServiceConfigActivity.class).setup().get();
    }

    /** Picks the picture of this content from the gallery, as the user does after 扫码 → 相册. */
    private void pickQr(String content) throws IOException {
        activity.findViewById(R.id.ll_scan_service_config).performClick();
        // The scan button opens a popup window, not a dialog; its gallery entry starts an
        // ACTION_GET_CONTENT pick.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A null content gives a blank 300 by 300 bitmap with no code in it, for the case where
        // nothing can be read.
        Bitmap picture = content == null ? Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
                : CreateQRCodeUtils.createQRImage(content, 300, 300);
        File file = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file back as the pick's result, as the gallery would after an image is chosen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aServerQrPictureConfiguresTheServer() throws Exception {
        // The configuration is JSON naming the server, web view and MQTT hosts and ports. The stub
        // server's port is used for both HTTP entries so every request reaches it.
        String info = "{\"env\":\"测试环境\",\"server\":\"http://127.0.0.1\",\"serverPort\":\"" + server.port()
                + "\",\"webview\":\"http://127.0.0.1\",\"webviewPort\":\"" + server.port()
                + "\",\"mqttServer\":\"tcp://127.0.0.1\",\"mqttMobilePort\":\"1883\"}";
        // The QR content wraps that JSON under the info key, Base64-encoded without line breaks.
        pickQr("{\"info\":\"" + Base64.encodeToString(info.getBytes("UTF-8"), Base64.NO_WRAP) + "\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The success dialog names the env value taken from the decoded configuration.
        assertEquals("即将进入测试环境", ((TextView) dialog.findViewById(R.id.tv_content_service_config_success)).getText().toString());

        dialog.findViewById(R.id.tv_ok_service_config_success).performClick();
        // Confirming saves the configuration and fetches the system config; only then does the
        // screen finish.
        StandIn.waitFor(() -> activity.isFinishing());

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SPUtils config = SPUtils.getInstance("serviceConfig");
        assertEquals(String.valueOf(server.port()), config.getString("serverPort"));
        assertEquals("127.0.0.1", config.getString("mqtt")); // the broker the config fetched next names
        assertTrue(config.getBoolean("serviceConfig"));
        // The system config fetched from the configured server is stored.
        assertEquals("local", config.getString("envIdentifier"));
        // The app name saved under system must equal the one in the stub server's state, which
        // ties the stored value to that fetch.
        assertEquals(server.state.getAsJsonObject("app").get("name").getAsString(),
                SPUtils.getInstance("system").getString("appName"));
    }

    @Test
    public void aForeignQrOrNoQrIsRefused() throws Exception {
        // Text that is not the expected JSON fails with a toast. A picture with no code gets the
        // failure dialog instead. Neither marks the server as configured.
        pickQr("https://www.company.example/");
        assertEquals("二维码解析失败！", ShadowToast.getTextOfLatestToast());

        pickQr(null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_got_service_config_failed) != null);
        assertFalse(SPUtils.getInstance("serviceConfig").getBoolean("serviceConfig"));
    }

    @Test
    public void aQrOfOtherDataIsRefused() throws Exception {
        // Valid JSON without info, and an info value that does not decode to a configuration, both
        // end in the same toast.
        pickQr("{\"id\":5}");
        assertEquals("二维码解析失败！", ShadowToast.getTextOfLatestToast());
        pickQr("{\"info\":\"=\"}");
        assertEquals("二维码解析失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance("serviceConfig").getBoolean("serviceConfig"));
    }

    @Test
    public void theServerIsSetByHandAndUsedForSignIn() {
        activity.findViewById(R.id.tv_manual_service_config).performClick();
        Intent manual = shadowOf(activity).getNextStartedActivity();
        ManualConfigActivity form = Robolectric.buildActivity(ManualConfigActivity.class, manual).setup().get();
        form.findViewById(R.id.tv_ok_manual_config).performClick();
        // With every field empty, OK is refused with a toast and the form stays open.
        assertEquals("请完善服务器地址！", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run

        // The six fields and their values line up by index.
        int[] fields = {R.id.et_server_address_manual_config, R.id.et_server_port_manual_config,
                R.id.et_web_address_manual_config, R.id.et_web_port_manual_config,
                R.id.et_mqtt_address_manual_config, R.id.et_mqtt_port_manual_config};
        String[] values = {"http://127.0.0.1", String.valueOf(server.port()), "http://127.0.0.1",
                String.valueOf(server.port()), "tcp://127.0.0.1", "1883"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.tv_ok_manual_config).performClick();
        // A complete form finishes itself; the config screen finishes once the follow-up fetch is
        // done.
        assertTrue(form.isFinishing());
        StandIn.waitFor(() -> activity.isFinishing());

        // As after a scan, the servers' configuration is fetched first: the OSS client exists.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(server.port()), SPUtils.getInstance("serviceConfig").getString("serverPort"));
        assertEquals("local", SPUtils.getInstance("serviceConfig").getString("envIdentifier"));
        assertNotNull(BaseApplication.getInstance().oss);

        // The next request goes to the server just entered.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_login_pwdlogin_password)).setText("123456");
        // Sign-in can only succeed if requests reach the stub server at the port saved above, so
        // the main screen starting confirms the entered configuration is in use.
        login.findViewById(R.id.btn_login_login).performClick();
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOfficialSiteOpens() {
        activity.findViewById(R.id.iv_official_service_config).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigWebViewActivity.class.getName(), site.getComponent().getClassName());
        ConfigWebViewActivity web = Robolectric.buildActivity(ConfigWebViewActivity.class, site).setup().get();
        assertEquals("官网", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The activity's webView field is read directly to get the URL it loaded.
        assertEquals("https://official.example/", web.webView.getUrl());
    }
}
