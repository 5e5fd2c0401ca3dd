/*
 * Robolectric tests open ReceiptDetailsActivity and ReceiptShareDetailsActivity with an "id" extra
 * and check the fields, rows and QR code they render from the StubServer's invoiceMsgs records.
 * Several tests first edit a record on the server (verifyType, verifyId), or remove it, and then
 * open the screen. The scope list shows at most three entries before a 查看全部 item, which leads to
 * ReceiptRangeActivity. Deleting goes through the toolbar popup and a confirm dialog, and is
 * checked against the server list afterwards.
 */
package com.zalnonex.oemp.receipt;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;
import com.zalnonex.oemp.receipt.deatils.ReceiptShareDetailsActivity;
import com.zalnonex.oemp.receipt.deatils.chooserange.ReceiptRangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A header's detail with its QR, the read-only shared one, and deleting mine. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptDetailTest {

    /**
     * Used to change header records before a screen loads them, and to check deletions afterwards.
     */
    private StubServer server;

    /**
     * Runs before every test. The server comes from StandIn.start, and signIn follows it, before
     * any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Shared by both detail activities and the range screen, since all of them read the header
     * from the same "id" extra. The activity comes back before its load reply, so callers wait on
     * a loaded field.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What the QR the screen shows says. */
    private static String qr(ImageView view) throws Exception {
        // The ImageView must hold a BitmapDrawable. Every pixel is copied into a
        // width-times-height ARGB array. ZXing's decode throws when it finds no code, which fails
        // the test.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void myHeaderWithItsQrAndScope() throws Exception {
        // Header 1's scope is set to department ids 10, 11, 12 and 99.
        server.find("invoiceMsgs", "id", "1").add("verifyId", new com.google.gson.Gson().toJsonTree(
                new String[]{"10", "11", "12", "99"}));
        ReceiptDetailsActivity activity = open(ReceiptDetailsActivity.class, "1");
        StandIn.waitFor(() -> text(activity, R.id.receipt_company).length() > 0);
        assertEquals("示例科技有限公司", text(activity, R.id.receipt_company));
        // The screen shows the tax number in groups of five characters and the account number in
        // groups of four. The QR text checked below holds the same values without spaces.
        assertEquals("91310 115MA 1H7QX X3K", text(activity, R.id.receipt_dutyParagraph_details));
        assertEquals("上海市浦东新区示例路88号", text(activity, R.id.receipt_address_details));
        assertEquals("021-50001234", text(activity, R.id.receipt_phone_details));
        assertEquals("示例银行上海张江支行", text(activity, R.id.receipt_openbank_details));
        assertEquals("6222 0210 0112 3456 789", text(activity, R.id.receipt_bankuser_details));
        assertEquals("名称：示例科技有限公司\n税号：91310115MA1H7QXX3K\n地址：上海市浦东新区示例路88号\n电话：021-50001234"
                + "\n开户行：示例银行上海张江支行\n账号：6222021001123456789", qr(activity.findViewById(R.id.receipt_QRcode)));

        // Three departments (an unknown id is left out) fit; "查看全部" would come with a fourth.
        RecyclerView scope = activity.findViewById(R.id.receipt_shared);
        // Only three rows appear, because 99 matches no department and is dropped. With three
        // rows, no 查看全部 item is added.
        StandIn.waitFor(() -> scope.getChildCount() == 3);
        assertEquals("总经办", ((TextView) scope.getChildAt(0).findViewById(R.id.choose_company_text)).getText());
        assertEquals("财务部", ((TextView) scope.getChildAt(2).findViewById(R.id.choose_company_text)).getText());

        // One that is gone shows nothing.
        ReceiptDetailsActivity gone = open(ReceiptDetailsActivity.class, "99");
        StandIn.waitFor(() -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(gone, R.id.receipt_company));
    }

    @Test
    public void aLongScopeOpensInFullAndAnEmptyOneHides() {
        // verifyType title with five ids makes the scope list show three entries plus a 查看全部 item,
        // four children in all.
        server.find("invoiceMsgs", "id", "1").addProperty("verifyType", "title");
        server.find("invoiceMsgs", "id", "1").add("verifyId", new com.google.gson.Gson().toJsonTree(
                new String[]{"t1", "t2", "t3", "t4", "t5"}));
        ReceiptDetailsActivity activity = open(ReceiptDetailsActivity.class, "1");
        RecyclerView scope = activity.findViewById(R.id.receipt_shared);
        StandIn.waitFor(() -> scope.getChildCount() == 4);
        TextView all = (TextView) scope.getChildAt(3);
        assertEquals("查看全部", all.getText());
        // Clicking 查看全部 starts ReceiptRangeActivity. Built from that intent, it lists all five
        // entries, the fifth being 会计.
        all.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptRangeActivity.class.getName(), full.getComponent().getClassName());
        ReceiptRangeActivity range = Robolectric.buildActivity(ReceiptRangeActivity.class, full).setup().get();
        RecyclerView rows = range.findViewById(R.id.rv_choose_share);
        StandIn.waitFor(() -> rows.getChildCount() == 5);
        assertEquals("会计", ((TextView) rows.getChildAt(4).findViewById(R.id.choose_company_text)).getText());

        // Header 2 has no address, phone, bank or scope: those rows are hidden.
        ReceiptDetailsActivity bare = open(ReceiptDetailsActivity.class, "2");
        StandIn.waitFor(() -> text(bare, R.id.receipt_company).length() > 0);
        // Each of these rows is hidden when its value is absent. The tax-number row stays visible.
        for (int row : new int[]{R.id.re_address, R.id.re_phone, R.id.re_openbank, R.id.re_bankuser, R.id.re_shared_scope}) {
            assertEquals(View.GONE, bare.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, bare.findViewById(R.id.re_duty).getVisibility());
    }

    @Test
    public void aSharedHeaderIsReadOnlyAndOneNotSharedIsRefused() throws Exception {
        // A shared header opens read-only. The toolbar menu icon is gone, so there is no way to
        // delete.
        ReceiptShareDetailsActivity activity = open(ReceiptShareDetailsActivity.class, "3");
        StandIn.waitFor(() -> text(activity, R.id.receipt_company).length() > 0);
        assertEquals("示例咨询有限公司", text(activity, R.id.receipt_company));
        assertEquals("91110 108MA 01RXX X5D", text(activity, R.id.receipt_dutyParagraph_details));
        assertEquals("6217 0000 1001 2345 678", text(activity, R.id.receipt_bankuser_details));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_tab_toolbar_three).getVisibility());
        // The QR here begins with the same name and tax lines as on the owner's screen.
        assertTrue(qr(activity.findViewById(R.id.receipt_QRcode)).startsWith("名称：示例咨询有限公司\n税号：91110108MA01RXXX5D"));

        // 李娜 of 研发部 gets header 1 but not 2, which nobody shares.
        StandIn.signIn("13900000002");
        // Header 2 is shared with nobody, so the second user's request fails with the same toast
        // and an empty company field.
        ReceiptShareDetailsActivity refused = open(ReceiptShareDetailsActivity.class, "2");
        StandIn.waitFor(() -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(refused, R.id.receipt_company));
    }

    /**
     * Opens the toolbar popup, waits until the application reports a popup window, and returns the
     * view with the given id from it.
     */
    private static View menu(ReceiptDetailsActivity activity, int item) {
        activity.findViewById(R.id.iv_tab_toolbar_three).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
    }

    @Test
    public void deletesMyHeaderAfterConfirming() {
        ReceiptDetailsActivity activity = open(ReceiptDetailsActivity.class, "2");
        StandIn.waitFor(() -> text(activity, R.id.receipt_company).length() > 0);
        menu(activity, R.id.tv_popup_apple_delete).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除当前开票抬头信息?", ((TextView) dialog.findViewById(R.id.tv_dialog_confirm_content)).getText());

        // Cancelling keeps it.
        dialog.findViewById(R.id.btn_dialog_confirm_negative).performClick();
        StandIn.waitFor(() -> true);
        assertNotNull(server.find("invoiceMsgs", "id", "2"));

        menu(activity, R.id.tv_popup_apple_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // The activity is finishing right after the click, before the server replies. The success
        // toast and the removed record come after the wait.
        assertTrue(activity.isFinishing());
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("invoiceMsgs", "id", "2"));
    }

    @Test
    public void aHeaderGoneMeanwhileIsNotDeleted() {
        ReceiptDetailsActivity activity = open(ReceiptDetailsActivity.class, "2");
        StandIn.waitFor(() -> text(activity, R.id.receipt_company).length() > 0);
        // Deleted on another device while this screen was open.
        server.list("invoiceMsgs").remove(server.find("invoiceMsgs", "id", "2"));
        menu(activity, R.id.tv_popup_apple_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.list("invoiceMsgs").size());
    }
}
