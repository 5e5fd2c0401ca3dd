/*
 * Drives the camera screen under Robolectric and checks what the watermark shows, how captures are
 * kept or thrown away, and what result the screen returns. Before each test, setUp prepares the
 * server, a signed-in account, every permission the screen uses and a simulated GPS fix. Each test
 * then builds the activity itself and stores its controller in the shared field so that tearDown
 * can wind it down. The first test confirms one watermarked photo and checks the saved file's name
 * and pixels. The second hides the watermark and checks that one confirm ends the screen.
 */
package com.zalnonex.oemp.camera;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
public class CameraTest {

    /**
     * Each test assigns this when it builds the screen, and tearDown reads it. A test that never
     * assigns it fails in tearDown with a null pointer.
     */
    private ActivityController<CameraActivity> controller;

    @After
    public void tearDown() {
        // the watermark's location timer stops when the screen pauses
        controller.pause().stop().destroy();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The first test expects this account's name on the watermark.
        StandIn.signIn("13900000001");
        Context app = RuntimeEnvironment.getApplication();
        // Camera, location and storage permissions are all granted up front, so the screen neither
        // prompts for them nor skips the capture or the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The fix's coordinates come back in the saved file's name, so they must match the suffix
        // asserted in the first test.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // LocationShadow.address is what the watermark's place line displays, as the first test
        // asserts.
        LocationShadow.address = "北京市东城区东长安街";
    }

    /**
     * Returns null both when the file can't be read yet and when its bytes don't decode yet, so
     * callers can poll on it until the picture is fully written.
     */
    private static Bitmap decode(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    public void photosCarryTheNameTheServerTimeAndThePlace() {
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        // The date and place lines fill in asynchronously, so the test polls until both are
        // non-empty before reading any watermark text.
        StandIn.waitFor(() -> text(camera, R.id.tv_camera_watermark_date).length() > 0
                && text(camera, R.id.tv_camera_watermark_location).length() > 0);
        assertEquals("张伟", text(camera, R.id.tv_camera_watermark_name));
        // Only the first ten characters are compared. A four-digit year, a two-digit month and a
        // two-digit day with two slashes make exactly ten, so anything after the date is ignored.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date()),
                text(camera, R.id.tv_camera_watermark_date).substring(0, 10));
        assertEquals("北京市东城区东长安街", text(camera, R.id.tv_camera_watermark_location));

        camera.findViewById(R.id.btn_camera_capture).performClick();
        // The confirm bar becomes visible only once the capture is ready, so confirming earlier
        // would have nothing to save.
        StandIn.waitFor(() -> camera.findViewById(R.id.rl_camera_bottom_confirm).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.iv_camera_confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        camera.findViewById(R.id.btn_camera_capture).performClick();
        StandIn.waitFor(() -> camera.findViewById(R.id.rl_camera_bottom_confirm).getVisibility() == View.VISIBLE);
        // the second one is thrown away
        camera.findViewById(R.id.iv_camera_cancel).performClick();
        // Finishing is what makes the result intent readable below.
        camera.finish();

        ArrayList<String> pictures = shadowOf(camera).getResultIntent().getStringArrayListExtra("cameraPicList");
        // Only the confirmed picture is listed, so the cancelled second capture leaves exactly one
        // entry.
        assertEquals(1, pictures.size());
        File picture = new File(pictures.get(0));
        // The name ends with longitude then latitude, each with its decimal point written as D.
        // For example, 116.3975 becomes 116D3975 and 39.9087 becomes 39D9087.
        assertTrue(picture.getName().endsWith("_116D3975_39D9087.png"));
        // The file may still be being written when the list is returned, so it is polled until it
        // decodes.
        StandIn.waitFor(() -> decode(picture) != null);
        Bitmap saved = decode(picture);
        assertEquals(480, saved.getWidth());
        // the watermark band darkens the bottom of the grey picture
        assertTrue((saved.getPixel(240, 630) & 0xFF) < (saved.getPixel(240, 10) & 0xFF));
    }

    @Test
    public void aPhotoWithoutWatermarkEndsTheScreenAtOnce() {
        // The hideWatermark extra set to true is what hides the watermark band.
        controller = Robolectric.buildActivity(CameraActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CameraActivity.class).putExtra("hideWatermark", true)).setup();
        CameraActivity camera = controller.get();
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.rl_camera_watermark_bg).getVisibility());
        camera.findViewById(R.id.btn_camera_capture).performClick();
        StandIn.waitFor(() -> camera.findViewById(R.id.rl_camera_bottom_confirm).getVisibility() == View.VISIBLE);
        // The test waits until ssy/camera under external storage holds exactly one file, so the
        // capture is on disk before the confirm.
        File folder = new File(Environment.getExternalStorageDirectory(), "ssy/camera");
        StandIn.waitFor(() -> folder.list() != null && folder.list().length == 1);
        camera.findViewById(R.id.iv_camera_confirm).performClick();

        // With the watermark hidden, a single confirm finishes the screen by itself, without a
        // second capture or an explicit finish.
        assertTrue(camera.isFinishing());
        assertEquals(1, shadowOf(camera).getResultIntent().getStringArrayListExtra("cameraPicList").size());
    }
}
