/*
 * Tests the private-car registration screen, reached from the trip-preparation screen and also
 * opened directly. shoot and photo mimic choosing the camera in the upload popup and hand a photo
 * path back as CameraActivity's result under cameraPicList. plate text becomes a QR photo so that
 * it can be read as a plate. addTile finds a grid's last cell, and dialog reads text from the
 * newest dialog. filled builds a screen ready to submit. Each test ends by checking the toast, the
 * result and the server's cars list and oss store.
 */
package com.zalnonex.oemp.carmanage.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.Drive;
import com.zalnonex.oemp.carmanage.prepare.CarPrepareActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A driver with no private car registers one from the trip screen, with its photos and the
 * plate read from a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationShadow.class, Drive.Routes.class, Drive.Places.class},
        instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route", "com.amap.api.services.geocoder"})
public class AddCarInFoTest {

    // Returns "" when there is no dialog or it is no longer showing, so waitFor conditions stay
    // false instead of throwing. The id must exist in that dialog, or findViewById yields null.
    private static String dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : "";
    }

    /** Taps the view, takes a camera photo of the plate in the chooser and hands it back. */
    private static void shoot(Activity activity, View add, String plate) throws Exception {
        photo(activity, add, Drive.plate(plate));
    }

    /** A photo in which no plate can be read. */
    private static String blank() throws Exception {
        // A fresh BufferedImage is all zero, so the picture is solid black and has no QR code for
        // a plate to be read from.
        File photo = File.createTempFile("blank", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo.getPath();
    }

    private static void photo(Activity activity, View add, String path) {
        StandIn.waitFor(() -> true);
        add.performClick();
        // The tap opens the upload popup, and its camera item starts CameraActivity from the given
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The started intent itself is passed back as a result with one path, as the camera's
        // result carries it, so the screen sees a normal camera return.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("cameraPicList",
                new ArrayList<>(Collections.singletonList(path))));
    }

    /** The add tile of a photo grid. */
    private static View addTile(Activity activity, int grid) {
        GridView view = activity.findViewById(grid);
        // The view at the adapter's last position is inflated fresh, with null as convertView, and
        // its upload image is returned. The test relies on that last cell being the add tile.
        return view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).findViewById(R.id.iv_item_upload_image);
    }

    @Test
    public void registersAPrivateCarThatThenAwaitsReview() throws Exception {
        StubServer server = StandIn.start();
        // This account becomes the owner 1003 checked against the stored car below.
        StandIn.signIn("13900000003");
        Drive.ready(121.4737, 31.2304);
        Drive.oss();
        CarPrepareActivity prepare = Robolectric.buildActivity(CarPrepareActivity.class, new Intent()).setup().get();
        // Without a public car bound, the screen first shows this alert, and the type switch
        // becomes usable only after it is confirmed.
        StandIn.waitFor(() -> "未绑定公有车辆".equals(dialog(R.id.tv_dialog_alert_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_urge_alert_positive).performClick();
        StandIn.waitFor(() -> prepare.findViewById(R.id.sb_car_prepare_type).isClickable());
        ((ViewGroup) prepare.findViewById(R.id.sb_car_prepare_type)).getChildAt(1).performClick();
        StandIn.waitFor(() -> "未创建私车信息".equals(dialog(R.id.tv_dialog_confirm_title)));
        assertEquals("去创建", dialog(R.id.btn_dialog_confirm_positive));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // The confirm button starts the add screen, and its intent is kept so that the result can
        // be returned to the preparation screen later.
        Intent create = shadowOf(prepare).getNextStartedActivity();
        AddCarInFoActivity add = Robolectric.buildActivity(AddCarInFoActivity.class, create).setup().get();

        add.findViewById(R.id.btn_car_commit).performClick();
        // With no photos at all, the head-photo message is the first check to fail.
        assertEquals("车头照片不能为空！", dialog(R.id.tv_dialog_alert_content));
        shoot(add, addTile(add, R.id.gv_car_head_pic), "head");
        shoot(add, addTile(add, R.id.gv_car_sideways_pic), "side");
        shoot(add, addTile(add, R.id.gv_car_tail_pic), "tail");

        // A plate already registered is refused; another photo is read.
        shoot(add, add.findViewById(R.id.iv_item_add_image), "沪A 12345");
        // The duplicate plate is refused with a toast, and iv_item_delete then removes that plate
        // photo before another is taken.
        StandIn.waitFor(() -> "当前车牌号已经存在".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> true);
        add.findViewById(R.id.iv_item_delete).performClick();
        shoot(add, add.findViewById(R.id.iv_item_add_image), "沪d 13579");
        TextView plate = add.findViewById(R.id.car_num);
        // The read text "沪d 13579" comes back upper-cased and without the space, as "沪D13579".
        StandIn.waitFor(() -> "沪D13579".equals(plate.getText().toString()));

        StandIn.waitFor(() -> true);
        add.findViewById(R.id.fstv_license_plate_class).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The first category item is the one stored as the car's type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.fstv_license_plate_type)).setText("比亚迪秦");
        ((TextView) add.findViewById(R.id.fstv_specified_maintenance_kilometers)).setText("5000");
        StandIn.waitFor(() -> true);
        add.findViewById(R.id.btn_car_commit).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonObject car = server.find("cars", "licensePlateNumber", "沪D13579");
        assertEquals("1003", car.get("owner").getAsString());
        assertEquals("轿车", car.get("type").getAsString());
        assertEquals("比亚迪秦", car.get("name").getAsString());
        // The maintenance distance typed as text is stored as a number, compared here with no
        // tolerance.
        assertEquals(5000, car.get("setMaintainKilometres").getAsDouble(), 0);
        // A new car starts unapproved, which is the review state the comment below relies on.
        assertFalse(car.get("approved").getAsBoolean());
        // Each photo list's first key must name an object in the server's oss store, showing that
        // the upload actually happened.
        for (String photos : new String[]{"carHeadPhotos", "carBesidePhotos", "carBehindPhotos", "carBoardPhotos"}) {
            JsonElement key = car.getAsJsonArray(photos).get(0);
            assertNotNull(server.object("oss", key.getAsString()));
        }

        // Back on the trip screen the new car is under review.
        shadowOf(prepare).receiveResult(create, Activity.RESULT_OK, null);
        prepare.findViewById(R.id.tv_car_manager_trip_info_car).performClick();
        // Once the new car is under review, tapping the car line opens the camera instead of
        // another screen.
        assertEquals(CameraActivity.class.getName(), shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());
    }

    /** The add screen opened as is, with its photos taken, the plate read, a category and a model. */
    private static AddCarInFoActivity filled(String number) throws Exception {
        // The server is not started here, so every caller runs StandIn.start first.
        StandIn.signIn("13900000003");
        Drive.ready(121.4737, 31.2304);
        Drive.oss();
        AddCarInFoActivity add = Robolectric.buildActivity(AddCarInFoActivity.class, new Intent()).setup().get();
        shoot(add, addTile(add, R.id.gv_car_head_pic), "head");
        shoot(add, addTile(add, R.id.gv_car_sideways_pic), "side");
        shoot(add, addTile(add, R.id.gv_car_tail_pic), "tail");
        shoot(add, add.findViewById(R.id.iv_item_add_image), number);
        // The plate must be passed already in its read form, because the helper waits until the
        // screen shows exactly that text.
        StandIn.waitFor(() -> number.equals(StandIn.text(add, R.id.car_num)));
        StandIn.waitFor(() -> true);
        add.findViewById(R.id.fstv_license_plate_class).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.fstv_license_plate_type)).setText("比亚迪秦");
        return add;
    }

    @Test
    public void aPhotoWithNoPlateReadLeavesNoNumberToSend() throws Exception {
        StandIn.start();
        AddCarInFoActivity add = filled("沪D13579");
        // Deleting the plate photo clears the number, so the next photo alone decides it.
        add.findViewById(R.id.iv_item_delete).performClick();
        photo(add, add.findViewById(R.id.iv_item_add_image), blank());
        StandIn.waitFor(() -> "未识别出车牌号请重新拍照识别！".equals(ShadowToast.getTextOfLatestToast()));
        add.findViewById(R.id.btn_car_commit).performClick();
        // Since the blank photo set no plate, committing fails on the empty number rather than
        // reaching the server.
        assertEquals("车牌号码不能为空！", dialog(R.id.tv_dialog_alert_content));
    }

    @Test
    public void aCarRefusedForItsPlateIsSentAgainWithAnother() throws Exception {
        StubServer server = StandIn.start();
        AddCarInFoActivity add = filled("沪D13579");
        // Someone registers the plate meanwhile, so the car is refused.
        JsonObject other = new JsonObject();
        other.addProperty("licensePlateNumber", "沪D13579");
        // The record holds only the plate, added after filled has read it, so the clash appears
        // only at commit time.
        server.list("cars").add(other);
        add.findViewById(R.id.btn_car_commit).performClick();
        // A refusal at commit is shown in an alert dialog, whereas the refusal after reading a
        // photo was shown as a toast.
        StandIn.waitFor(() -> "当前车牌号已经存在".equals(dialog(R.id.tv_dialog_alert_content)));

        add.findViewById(R.id.iv_item_delete).performClick();
        shoot(add, add.findViewById(R.id.iv_item_add_image), "沪E24680");
        // The new plate is written without a space, so it is read back unchanged.
        StandIn.waitFor(() -> "沪E24680".equals(StandIn.text(add, R.id.car_num)));
        StandIn.waitFor(() -> true);
        add.findViewById(R.id.btn_car_commit).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.find("cars", "licensePlateNumber", "沪E24680"));
    }
}
