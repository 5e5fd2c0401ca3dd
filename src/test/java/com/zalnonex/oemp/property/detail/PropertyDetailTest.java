/*
 * Robolectric tests drive PropertyDetailActivity against the StubServer that setUp starts, and
 * check each action two ways: in the screen's widgets and in the JSON records the server holds.
 * The helpers open the screen with one intent extra (propertyId, proId or mangeId), take an entry
 * from the toolbar's "more" popup grid, and read and then answer the latest confirm dialog.
 * Loading is asynchronous, so each assertion on loaded data comes after a StandIn.waitFor on a
 * condition that holds only once the reply is on screen. The scrap tests go on into
 * ScrapPropretyActivity, built from the intent the detail screen starts. Two tests cut the network
 * by storing server port 1 and calling URLs.refresh.
 */
package com.zalnonex.oemp.property.detail;

import static com.zalnonex.oemp.StandIn.text;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.property.scrap.ScrapPropretyActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, which the first test needs: it decodes the
 * QR image with ZXing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertyDetailTest {

    /**
     * Kept so that tests can read what a screen action changed, through find, list and object,
     * after the action finishes.
     */
    private StubServer server;

    /**
     * Runs before every test. The server comes from StandIn.start, and signIn follows it, before
     * any activity is built, so every screen a test opens loads as that signed-in number.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * setup() takes the activity through create, start and resume, so its load requests are
     * already under way when the activity is returned. The data arrives later, which is why each
     * caller waits before asserting on it. Only the one extra given is set; the key chooses how
     * the screen looks the asset up.
     */
    private static PropertyDetailActivity open(String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailActivity.class).putExtra(extra, id);
        return Robolectric.buildActivity(PropertyDetailActivity.class, intent).setup().get();
    }

    /**
     * The toolbar icon must be clicked first, because the grid is read from the latest popup
     * window the application has shown. The adapter builds a fresh, unattached view for the
     * position; it is good for reading text and clicking its children, not for layout checks.
     * Position 0 is the scrap entry in these tests.
     */
    private static View moreItem(Activity activity, int position) {
        activity.findViewById(R.id.iv_tab_toolbar_property_more).performClick();
        GridView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        return items.getAdapter().getView(position, null, items);
    }

    /**
     * A dialog must already be showing, or getLatestDialog is null and this throws. The content
     * text is read before the button is clicked, and returned, so a caller can assert the prompt
     * and trigger its effect in one line. yes clicks the positive button, false the negative one.
     */
    private static String confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = text(dialog.getWindow().getDecorView(), R.id.tv_dialog_confirm_content);
        dialog.findViewById(yes ? R.id.btn_dialog_confirm_positive : R.id.btn_dialog_confirm_negative).performClick();
        return content;
    }

    @Test
    public void showsAnAssetWithItsQrCodeAndItsChangeLog() throws Exception {
        PropertyDetailActivity detail = open("propertyId", "2");
        // The name appears only after the detail reply has been applied, so the wait guards every
        // field assertion that follows.
        StandIn.waitFor(() -> "戴尔显示器".equals(text(detail, R.id.tv_property_name)));
        assertEquals("已出库", text(detail, R.id.tv_mypropertyalready_type));
        assertEquals("显示器", text(detail, R.id.tv_property_classification));
        assertEquals("总部仓库", text(detail, R.id.tv_property_warehouse));
        assertEquals("李娜", text(detail, R.id.tv_name));
        assertEquals("所在部门：研发部", text(detail, R.id.tv_department));
        // The pending return waits for the keeper.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cv_return_card).getVisibility());
        assertEquals("2024-06-05", text(detail, R.id.tv_return_date));

        // The QR bitmap is turned into an int array of width times height ARGB values. These are
        // binarised, and decoded with the PURE_BARCODE hint, which tells the reader that the image
        // holds only the code. The decoded text "2" equals the propertyId extra, so the code
        // carries the asset id.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_property_QRcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("2", new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        // The more icon shows up later than the detail fields, so the test waits again before
        // opening the popup.
        StandIn.waitFor(() -> detail.findViewById(R.id.iv_tab_toolbar_property_more).getVisibility() == View.VISIBLE);
        assertEquals("资产报废", text(moreItem(detail, 0), R.id.tv_item_project_detail_toolbar_more_title));

        // The change log lives in the activity's second fragment. Its adapter is set only once the
        // log reply arrives, hence the wait.
        RecyclerView log = detail.fragments.get(1).getView().findViewById(R.id.re_myproperty_log);
        StandIn.waitFor(() -> log.getAdapter() != null);
        // A RecyclerView creates child views only during layout, so the test measures and lays it
        // out by hand. The 4000-pixel height is tall enough for both entries, which makes
        // getChildAt(0) and getChildAt(1) non-null.
        log.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        log.layout(0, 0, 480, 4000);
        // Two entries are expected, with the use entry first and the stock-in entry second.
        assertEquals(2, log.getAdapter().getItemCount());
        assertEquals("资产领用", text(log.getChildAt(0), R.id.tv_property_type_change));
        assertEquals("李娜", text(log.getChildAt(0), R.id.tv_new_name));
        assertEquals("变更人：张伟", text(log.getChildAt(0), R.id.tv_change_name));
        assertEquals("资产入库", text(log.getChildAt(1), R.id.tv_property_type_change));
    }

    @Test
    public void aMissingAssetOrAStrangeCodeIsTold() {
        // An id the server does not know, opened by propertyId, ends in a toast.
        open("propertyId", "99");
        StandIn.waitFor(() -> "该资产不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));

        // An unknown code opened through proId ends in a confirm dialog instead. Confirming it
        // finishes the activity.
        PropertyDetailActivity scanned = open("proId", "PR-0099");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("未找到该资产，请确认二维码是否正确", confirm(true));
        assertTrue(scanned.isFinishing());
    }

    @Test
    public void theKeeperConfirmsAReceiptAndRefusesAReturn() {
        // Asset 4 has a pending receipt, which shows the appointment card with the applicant's
        // comment.
        PropertyDetailActivity receive = open("propertyId", "4");
        StandIn.waitFor(() -> receive.findViewById(R.id.cv_appointment_card).getVisibility() == View.VISIBLE);
        assertEquals("新项目演示用", text(receive, R.id.tv_appointment_comment));
        receive.findViewById(R.id.btn_confirm).performClick();
        assertEquals("是否确认该申请？", confirm(true));
        // The activity finishes after the approval reply. The server then shows three changes: the
        // asset is marked already, holdUser is 1002, and apply 1 is yes.
        StandIn.waitFor(receive::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        JsonObject asset = server.find("properties", "id", "4");
        assertEquals("already", asset.get("state").getAsString());
        assertEquals("1002", asset.get("holdUser").getAsString());
        assertEquals("yes", server.find("propertyApplies", "id", "1").get("state").getAsString());

        // Asset 2 has a pending return. Cancelling the refuse dialog sends nothing, so apply 2
        // stays pending. Only the second, confirmed refusal sets it to no, and the asset keeps
        // holder 1002.
        PropertyDetailActivity back = open("propertyId", "2");
        StandIn.waitFor(() -> back.findViewById(R.id.cv_return_card).getVisibility() == View.VISIBLE);
        back.findViewById(R.id.btn_refuse).performClick();
        assertEquals("是否拒绝该申请？", confirm(false));
        assertEquals("pending", server.find("propertyApplies", "id", "2").get("state").getAsString());
        back.findViewById(R.id.btn_refuse).performClick();
        confirm(true);
        StandIn.waitFor(back::isFinishing);
        assertEquals("no", server.find("propertyApplies", "id", "2").get("state").getAsString());
        assertEquals("1002", server.find("properties", "id", "2").get("holdUser").getAsString());
    }

    @Test
    public void theKeeperConfirmsAReceiptOnAnAssetOpenedFromACheck() {
        // The same receipt works when the asset is opened with the mangeId extra: apply 1 ends as
        // yes, as with propertyId.
        PropertyDetailActivity receive = open("mangeId", "4");
        StandIn.waitFor(() -> receive.findViewById(R.id.cv_appointment_card).getVisibility() == View.VISIBLE);
        receive.findViewById(R.id.btn_confirm).performClick();
        confirm(true);
        StandIn.waitFor(receive::isFinishing);
        assertEquals("yes", server.find("propertyApplies", "id", "1").get("state").getAsString());
    }

    @Test
    public void scrapsAScannedAssetWithAPhoto() throws Exception {
        // Storage and calendar permissions are granted up front, so no permission prompt stands in
        // the way during the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // MainActivity is set up, and the test waits until BaseApplication's oss is non-null. Only
        // then does the scrap commit run, whose photo is later looked up in the server's oss
        // store.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        PropertyDetailActivity detail = open("proId", "1");
        StandIn.waitFor(() -> detail.findViewById(R.id.iv_tab_toolbar_property_more).getVisibility() == View.VISIBLE);
        // Clicking the card inside grid item 0 starts ScrapPropretyActivity. It passes the asset's
        // id and name as the extras checked below.
        moreItem(detail, 0).findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("propertyId"));
        assertEquals("联想笔记本", intent.getStringExtra("name"));

        ScrapPropretyActivity scrap = Robolectric.buildActivity(ScrapPropretyActivity.class, intent).setup().get();
        StandIn.waitFor(() -> "张伟".equals(text(scrap, R.id.tv_scrap_name)));
        GridView copies = scrap.findViewById(R.id.mgv_tell_people);
        // The carbon-copy grid is filled asynchronously; the test waits for its two entries before
        // editing the form.
        StandIn.waitFor(() -> copies.getAdapter().getCount() == 2);
        View commit = scrap.findViewById(R.id.btn_commit_appointment);
        EditText comment = scrap.findViewById(R.id.et_srcap);
        // A comment made only of spaces leaves commit disabled. Real text enables it.
        comment.setText("   ");
        assertFalse(commit.isEnabled());
        comment.setText("屏幕碎裂，无法修复");
        assertTrue(commit.isEnabled());

        GridView photos = scrap.findViewById(R.id.gv_pro_scrap_pic);
        // Tapping the first photo slot opens a popup. Its gallery option starts an activity for
        // result. The test then writes a three-byte file in the cache and returns RESULT_OK with
        // that file's Uri, as a picker would.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item_upload_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_gallery).performClick();
        File photo = new File(scrap.getCacheDir(), "broken.png");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        shadowOf(scrap).receiveResult(shadowOf(scrap).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        commit.performClick();
        StandIn.waitFor(scrap::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // After the commit the server holds several changes. The asset's state is scrap, and a
        // scrap record holds the comment and the first carbon-copy id, 1003. Its first photo key
        // names an object stored under oss. The last entry in propertyLogs is the scrap change.
        JsonObject asset = server.find("properties", "id", "1");
        assertEquals("scrap", asset.get("state").getAsString());
        JsonObject record = asset.getAsJsonObject("scrap");
        assertEquals("屏幕碎裂，无法修复", record.get("scrapComment").getAsString());
        assertEquals("1003", record.getAsJsonArray("carbonCopy").get(0).getAsString());
        assertNotNull(server.object("oss", record.getAsJsonArray("scrapPhotos").get(0).getAsString()));
        assertEquals("资产报废", server.list("propertyLogs").get(server.list("propertyLogs").size() - 1)
                .getAsJsonObject().get("changeTypeStr").getAsString());
    }

    @Test
    public void aScrapThatCannotBeSentIsTold() {
        // The scrap screen is built directly with only propertyId, without going through the
        // detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrapPropretyActivity.class).putExtra("propertyId", "1");
        ScrapPropretyActivity scrap = Robolectric.buildActivity(ScrapPropretyActivity.class, intent).setup().get();
        GridView copies = scrap.findViewById(R.id.mgv_tell_people);
        // The copies load before the network is cut, so the failure comes from the commit, not
        // from loading.
        StandIn.waitFor(() -> copies.getAdapter().getCount() == 2);
        ((EditText) scrap.findViewById(R.id.et_srcap)).setText("屏幕碎裂");
        // The network drops: nothing answers on the server's address any more.
        SPUtils.getInstance("serviceConfig").put("serverPort", "1");
        // URLs.refresh is called after storing the new port, so that later requests use it.
        URLs.refresh();
        scrap.findViewById(R.id.btn_commit_appointment).performClick();
        // A failed commit shows the 网络错误 toast.
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
