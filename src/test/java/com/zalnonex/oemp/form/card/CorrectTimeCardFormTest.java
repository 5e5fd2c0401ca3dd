/*
 * Fills the missed-punch form under Robolectric and checks the application the StubServer stores,
 * including that the photo reached the server's oss objects. Sending needs the oss field on
 * BaseApplication. The test gets it by granting storage and calendar permissions, building
 * MainActivity first, and then waiting for oss to become non-null. The second test never sends, so
 * it skips that step. popupOf returns the content of the popup a tap opens.
 */
package com.zalnonex.oemp.form.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** A missed-punch fix: a shift without a punch, a photo from the camera (compressed, uploaded) and the reason. */
@RunWith(RobolectricTestRunner.class)
public class CorrectTimeCardFormTest {

    /**
     * This waits only for a change from the popup seen before the tap; the popup is taken as soon
     * as it exists.
     */
    private static View popupOf(View tapped) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapped.performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aFixIsSentWithItsPhoto() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        CorrectTimeCardFormActivity form = Robolectric.buildActivity(CorrectTimeCardFormActivity.class).setup().get();

        // Committing the shift popup as it opens takes the shift it shows first, checked below as
        // text.
        View shifts = popupOf(form.findViewById(R.id.tv_form_correct_time_card_time));
        shifts.findViewById(R.id.btn_correct_time_card_pick_times_commit).performClick();
        assertEquals("2024-05-06 上班 09:00", ((TextView) form.findViewById(R.id.tv_form_correct_time_card_time)).getText().toString());

        GridView gallery = form.findViewById(R.id.gv_form_correct_time_card_gallery);
        // The last gallery cell is the add cell. Its view is built straight from the adapter, with
        // no recycled view, to reach its image button.
        View add = gallery.getAdapter().getView(gallery.getAdapter().getCount() - 1, null, gallery);
        popupOf(add.findViewById(R.id.iv_item_upload_image)).findViewById(R.id.tv_popup_apple_camera).performClick();
        // Choosing camera in that popup starts CameraActivity. Its Intent is reused as the request
        // whose result is faked below.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A real 400×300 PNG is written to the cache dir, so the form has a readable file to
        // compress and upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "punch.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo path comes back under cameraPicList as a one-item ArrayList of strings.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("cameraPicList", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        ((EditText) form.findViewById(R.id.et_form_correct_time_card_explain)).setText("忘记打卡");
        form.findViewById(R.id.btn_form_correct_time_card_commit).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(CorrectTimeCardApproveActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject sent = server.find("applications", "id", detail.getStringExtra("formId")).getAsJsonObject("form");
        assertEquals("2024-05-06 上班 09:00", sent.getAsJsonObject("arrange").get("text").getAsString());
        // attachments[0] is a key into the server's oss objects. A non-null object there shows the
        // upload happened before the form was sent.
        assertNotNull(server.object("oss", sent.getAsJsonArray("attachments").get(0).getAsString()));
    }

    @Test
    public void aShiftAloneCannotBeSent() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000002");
        CorrectTimeCardFormActivity form = Robolectric.buildActivity(CorrectTimeCardFormActivity.class).setup().get();
        popupOf(form.findViewById(R.id.tv_form_correct_time_card_time)).findViewById(R.id.btn_correct_time_card_pick_times_commit).performClick();
        // With only the shift picked, the button stays disabled; it turns enabled once the reason
        // is typed, so both are required.
        assertFalse(form.findViewById(R.id.btn_form_correct_time_card_commit).isEnabled());
        ((EditText) form.findViewById(R.id.et_form_correct_time_card_explain)).setText("忘记打卡");
        assertTrue(form.findViewById(R.id.btn_form_correct_time_card_commit).isEnabled());
    }
}
