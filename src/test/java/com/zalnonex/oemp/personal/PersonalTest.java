/*
 * Robolectric tests for the personal card screen, which loads a user by userId or by phone from
 * the stub server and offers dial, copy, chat, department, avatar and profile-completion actions.
 * setUp starts a fresh server and signs one user in. card builds the screen with one extra and
 * waits for a name, and started pops the next intent the screen launched. Activity results are
 * played back by hand through the activity shadow, so each test walks the camera, gallery, crop or
 * web form round trip step by step. Each test then checks the screen, the clipboard, toasts or the
 * user's record on the server.
 */
package com.zalnonex.oemp.personal;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.contacts.OrganizationGradeActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.personal.perfectweb.PerfectWebActivity;
import com.zalnonex.oemp.personal.perfectweb.PerfectWebInteractive;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // All tests act as this user; card 1001 is the one that shows the completion entry below.
        StandIn.signIn("13900000001");
    }

    private static PersonalActivity card(String extra, String value) {
        PersonalActivity card = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra(extra, value)).setup().get();
        // Waits for a non-empty name, so the test for a user without a name builds its screen
        // directly and waits on the job field instead.
        StandIn.waitFor(() -> text(card, R.id.tv_personal_name).length() > 0);
        return card;
    }

    private static Intent started(Activity activity) {
        // Each call takes the next launched intent off the shadow's queue, so calls must follow
        // the clicks in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCardByIdOffersCallCopyChatAndDepartment() {
        PersonalActivity card = card("userId", "1002");
        assertEquals("李娜", text(card, R.id.tv_personal_name));
        assertEquals("研发部——工程师", text(card, R.id.tv_personal_job));
        assertEquals("lina@company.example", text(card, R.id.tv_personal_mail));
        // Another user's card doesn't show the profile-completion entry.
        assertTrue(card.findViewById(R.id.cv_personal_perfect).getVisibility() != View.VISIBLE);

        card.findViewById(R.id.layout_personal_call_phone).performClick();
        Intent call = started(card);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
        // A long press copies the number to the clipboard and shows a toast.
        card.findViewById(R.id.tv_personal_phone).performLongClick();
        assertEquals("13900000002", ((ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.layout_personal_send_message).performClick();
        Uri chat = started(card).getData();
        // The chat link is checked only by its URI path and its targetId query parameter.
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("13900000002@oemp", chat.getQueryParameter("targetId"));
        card.findViewById(R.id.tv_personal_department).performClick();
        Intent department = started(card);
        assertEquals(OrganizationGradeActivity.class.getName(), department.getComponent().getClassName());
        // The department link passes the user's organization id as a string extra.
        assertEquals("11", department.getStringExtra("organizationId"));
    }

    @Test
    public void aCardByPhoneWithoutImCannotChat() {
        // With the im field removed, chat shows a toast instead of starting an intent.
        server.find("users", "userId", "1003").remove("im");
        // Looking the user up by phone fills the same fields as looking up by id.
        PersonalActivity card = card("phone", "13900000003");
        assertEquals("王强", text(card, R.id.tv_personal_name));
        assertEquals("财务部——会计", text(card, R.id.tv_personal_job));

        card.findViewById(R.id.layout_personal_send_message).performClick();
        assertEquals("IM字段为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledCameraAndAnUnknownPhoneLeaveTheCardOpen() {
        PersonalActivity card = card("userId", "1001");
        card.findViewById(R.id.iv_personal_photo).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing the camera starts a capture that waits for a result.
        popup.findViewById(R.id.tv_popup_apple_camera).performClick();
        // back from the camera without a picture: nothing is cropped
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture starts nothing further, so no crop request is queued.
        assertNull(shadowOf(card).getNextStartedActivityForResult());

        // no user has this phone: the card stays empty and cannot chat
        PersonalActivity unknown = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("phone", "13900000099")).setup().get();
        StandIn.waitFor(() -> true);
        // No user was found, so there is no im value and chat shows the same toast.
        unknown.findViewById(R.id.layout_personal_send_message).performClick();
        assertEquals("IM字段为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardOfAUserWithoutANameStillShows() {
        // The user's name on the server is set to the empty string.
        server.find("users", "userId", "1003").addProperty("name", "");
        PersonalActivity card = Robolectric.buildActivity(PersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("userId", "1003")).setup().get();
        // Waits on the job text, because the name stays empty.
        StandIn.waitFor(() -> text(card, R.id.tv_personal_job).length() > 0);
        assertEquals("财务部——会计", text(card, R.id.tv_personal_job));
        assertEquals("", text(card, R.id.tv_personal_name));
    }

    @Test
    public void aGalleryPictureCroppedBecomesTheAvatar() throws Exception {
        // Granted up front, so no permission prompt comes between the clicks and the intents
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the main screen builds the OSS client from the remote config
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the application's oss field is set before any upload is tried.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        PersonalActivity card = card("userId", "1001");

        card.findViewById(R.id.iv_personal_photo).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_popup_apple_gallery).performClick();
        // The gallery request is kept, and its request code is checked at the end.
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A four-byte file in the cache is handed back as the picked picture.
        File photo = new File(card.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the crop screen answers with its output, a square of the picture
        ShadowActivity.IntentForResult crop = shadowOf(card).getNextStartedActivityForResult();
        // The picked picture leads on to a crop request.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Three bytes go to the crop's output path, so a stored object of length 3 shows that the
        // cropped file was uploaded and not the four-byte original.
        Files.write(new File(output.getPath()).toPath(), new byte[]{5, 6, 7});
        shadowOf(card).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        JsonObject user = server.find("users", "userId", "1001");
        // The avatar is stored under a key prefixed with the user's id, so the wait ends once the
        // upload has renamed it.
        StandIn.waitFor(() -> user.get("avatar").getAsString().startsWith("oemp/avatar/1001/"));
        assertEquals(3, server.object("oss", user.get("avatar").getAsString()).length);
        // the card loads the user again, and keeps the new avatar's address
        StandIn.waitFor(() -> user.get("avatarUrl").getAsString().equals(SPUtils.getInstance("personal").getString("avatarUrl")));
        assertEquals(ImagePicker.RC_IMAGE_PICKER, pick.requestCode);
    }

    @Test
    public void theWebFormDoneRefreshesTheCard() {
        PersonalActivity card = card("userId", "1001");
        // The completion entry appears only after the user has loaded.
        StandIn.waitFor(() -> card.findViewById(R.id.cv_personal_perfect).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.cv_personal_perfect).performClick();
        URLs.CHANGE_HTML = null; // no debug host chosen, and the remote config not fetched in this run
        PerfectWebActivity web = Robolectric.buildActivity(PerfectWebActivity.class, started(card)).setup().get();
        // The inner platform WebView is taken so that its shadow can report the loaded URL and the
        // JavaScript interfaces.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wb_common)).getView();
        // With CHANGE_HTML null, the page comes from the local server with entry=true and the
        // user's id.
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/dist/view/replenishEntryInfo/?entry=true&id=1001",
                shadowOf(page).getLastLoadedUrl());

        // the page's back button: confirm, and the card learns the form is done
        server.find("users", "userId", "1001").addProperty("title", "董事长");
        ((PerfectWebInteractive) shadowOf(page).getJavascriptInterface("oemp")).handleNaviCallBack();
        // The page's back callback raises a confirmation dialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertTrue(web.isFinishing());
        // After the confirm, the card reloads: the completion entry hides, and the job line shows
        // the title changed on the server before the callback.
        StandIn.waitFor(() -> card.findViewById(R.id.cv_personal_perfect).getVisibility() == View.GONE);
        assertEquals("总经办——董事长", text(card, R.id.tv_personal_job));
        // The server has marked the user complete.
        assertTrue(server.find("users", "userId", "1001").get("complete").getAsBoolean());
    }
}
