/*
 * Shows the scanner a generated QR picture and checks what it does with the decoded text. For one
 * request code it opens the PC login confirmation; for the others it returns the text to its
 * caller, together with the tab that was active. scan() builds the scanner, optionally switches
 * tabs, draws the code with ZXing's writer and passes the bitmap to the capture fragment's decode.
 * The PC login tests follow the server's qrLogins record through its states as the confirmation
 * screen reports, confirms or cancels.
 */
package com.zalnonex.oemp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.scan.pc.PcLoginConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Native graphics gives bitmaps real pixel storage, which drawing and decoding the QR picture
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /**
     * Used to read the qrLogins record for the scanned token.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The scanner as a caller starts it, shown a picture of this text (or of nothing). */
    private static ScanQRCodeActivity scan(int code, String text, boolean pickPropertyTab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class)
                .putExtra("code", code).putExtra("title", "扫一扫");
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
        // The looper is idled before the tab click and the decode so that the screen has finished
        // starting.
        shadowOf(Looper.getMainLooper()).idle();
        if (pickPropertyTab) {
            scanner.findViewById(R.id.rl_property).performClick();
        }
        // A white 240 by 240 picture; with null text it stays blank, which decodes to nothing.
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        if (text != null) {
            // The matrix is encoded at the picture's size, so each cell maps to one pixel, with
            // set cells drawn black.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_scan_scansign)).decode(picture);
        return scanner;
    }

    /** A click with the main looper run before and after: ButterKnife's listeners take one click a looper turn. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedPcCodeConfirmsThePcLogin() throws Exception {
        // Request code 100 with a token payload sends the scanner to the confirmation screen and
        // finishes the scanner.
        ScanQRCodeActivity scanner = scan(100, "{\"token\":\"pc-3f9a1c\"}", false);
        Intent confirm = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PcLoginConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(scanner.isFinishing());

        PcLoginConfirmActivity screen = Robolectric.buildActivity(PcLoginConfirmActivity.class, confirm).setup().get();
        View login = screen.findViewById(R.id.btn_pc_login_login);
        // Login is enabled only once the screen has reported the scan, which moves the record's
        // state to already.
        StandIn.waitFor(login::isEnabled);
        assertEquals("already", server.find("qrLogins", "token", "pc-3f9a1c").get("state").getAsString());
        // Confirming finishes the screen, shows the success toast and stores confirm together with
        // the signed-in account's id.
        click(screen, R.id.btn_pc_login_login);
        StandIn.waitFor(screen::isFinishing);
        StandIn.waitFor(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("confirm", server.find("qrLogins", "token", "pc-3f9a1c").get("state").getAsString());
        assertEquals("1001", server.find("qrLogins", "token", "pc-3f9a1c").get("userId").getAsString());
    }

    @Test
    public void aPcLoginCanBeCancelledAndAnUsedCodeIsRefused() {
        // The confirmation screen is started directly, with the token JSON in info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcLoginConfirmActivity.class)
                .putExtra("info", "{\"token\":\"pc-3f9a1c\"}");
        PcLoginConfirmActivity screen = Robolectric.buildActivity(PcLoginConfirmActivity.class, intent).setup().get();
        StandIn.waitFor(screen.findViewById(R.id.btn_pc_login_login)::isEnabled);
        click(screen, R.id.btn_pc_login_cancel);
        StandIn.waitFor(() -> "cancel".equals(server.find("qrLogins", "token", "pc-3f9a1c").get("state").getAsString()));
        StandIn.waitFor(screen::isFinishing);

        // Reopening with the token that was cancelled is refused: a toast asks for a new scan,
        // login stays disabled and the screen stays open.
        PcLoginConfirmActivity again = Robolectric.buildActivity(PcLoginConfirmActivity.class, intent).setup().get();
        StandIn.waitFor(() -> "二维码失效了,请重新扫码!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.findViewById(R.id.btn_pc_login_login).isEnabled());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theScannerAnswersItsCallerWithTheCodeAndTheTab() throws Exception {
        ScanQRCodeActivity mine = scan(202, "PR-2024-0007", false);
        // For code 202 the property tab is hidden and the reported tab is my_property; result_type
        // is 1 when text was decoded.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_property).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        Intent result = shadowOf(mine).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("PR-2024-0007", result.getStringExtra("result_string"));
        assertEquals("my_property", result.getStringExtra("scanQRcode"));

        // For code 201 the tab can be clicked before decoding, and the reported tab becomes
        // property.
        ScanQRCodeActivity managed = scan(201, "PR-2024-0008", true);
        assertEquals("property", shadowOf(managed).getResultIntent().getStringExtra("scanQRcode"));

        // A blank picture still ends with RESULT_OK and finishes the scanner, with result_type 2.
        ScanQRCodeActivity nothing = scan(1213, null, false);
        assertEquals(Activity.RESULT_OK, shadowOf(nothing).getResultCode());
        assertEquals(2, shadowOf(nothing).getResultIntent().getIntExtra("result_type", 0));
        assertTrue(nothing.isFinishing());
    }
}
