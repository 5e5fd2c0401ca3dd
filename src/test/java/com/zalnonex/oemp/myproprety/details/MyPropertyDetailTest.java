/*
 * Robolectric tests for the asset detail screen, reached from the personal asset list or from a
 * scanned code, and for the receive, borrow and return forms it opens. Each test starts the stub
 * server and signs a user in by phone. It then drives the activities with real clicks and checks
 * both the screen texts and the JSON records the server keeps in its properties and
 * propertyApplies lists. The helpers chain together: open builds the detail from one extra, and
 * ask waits for the detail, picks an entry from its more menu and builds the form that the detail
 * started. confirm answers the latest confirmation dialog, so it must follow the action that
 * raised it. Later steps of a test read the server state left by earlier steps, so the order of
 * steps within a test matters.
 */
package com.zalnonex.oemp.myproprety.details;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.myproprety.AppointmentListFragment;
import com.zalnonex.oemp.myproprety.Borrow.BorrowPropretyActivity;
import com.zalnonex.oemp.myproprety.MyPropertyListActivity;
import com.zalnonex.oemp.myproprety.MyPropertyListTest;
import com.zalnonex.oemp.myproprety.appointment.AppointmentPropretyActivity;
import com.zalnonex.oemp.myproprety.propertyreturn.ReturnPropretyActivity;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyPropertyDetailTest {

    /**
     * Set in setUp; tests add records and read them back through its list and find methods.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test; sign-in is left to each test because the tests act as
        // different users.
        server = StandIn.start();
    }

    /**
     * Builds the detail with a single string extra: tests pass proId for a scanned code and
     * propertyId for an asset opened by id.
     */
    private static PropretyInfoActivity open(String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropretyInfoActivity.class).putExtra(extra, id);
        // setup() runs create, start and resume, so the screen's first request may still be
        // unanswered; callers wait before reading fields.
        return Robolectric.buildActivity(PropretyInfoActivity.class, intent).setup().get();
    }

    private static String today() {
        // Uses the same yyyy-MM-dd text the apply records hold, from the device clock; for
        // example, 10 June 2024 gives 2024-06-10.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JsonObject lastApply(StubServer server) {
        // The newest apply is the last element of propertyApplies, so a test reads the record its
        // own submit added; on an empty list the index -1 throws.
        return server.list("propertyApplies").get(server.list("propertyApplies").size() - 1).getAsJsonObject();
    }

    /** Opens the detail's "more" menu, checks its items and picks the one with this title. */
    private static <T extends Activity> T ask(PropretyInfoActivity detail, String menu, String title, Class<T> form) {
        // Waits for the asset name and the more icon together, so the click acts on a loaded
        // screen rather than on its empty first layout.
        StandIn.waitFor(() -> !text(detail, R.id.tv_property_name).isEmpty()
                && detail.findViewById(R.id.iv_tab_toolbar_property_more).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.iv_tab_toolbar_property_more).performClick();
        // The menu is a popup window, so its grid is reached through the application shadow's
        // latest popup, not through the activity's views.
        GridView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        StringBuilder titles = new StringBuilder();
        View picked = null;
        // Each row is inflated through the adapter's getView instead of being read from the grid's
        // children, so items are seen even if the popup was never laid out.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            String name = text(item, R.id.tv_item_project_detail_toolbar_more_title);
            // Titles are joined by a comma with no space, so two items become A,B, which is the
            // form of the menu strings the tests pass.
            titles.append(titles.length() == 0 ? "" : ",").append(name);
            // The last row whose title matches is kept; if none matches, picked stays null.
            picked = title.equals(name) ? item : picked;
        }
        // The whole menu is checked, so a user who may only borrow must see exactly one entry.
        assertEquals(menu, titles.toString());
        picked.findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
        // Handing over to a form closes the detail.
        assertTrue(detail.isFinishing());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Only the class name is compared; the same intent, extras included, then builds the form,
        // so the form gets exactly what the detail sent.
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    private static String confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content is read before the click, because the button may dismiss the dialog.
        String content = text(dialog.getWindow().getDecorView(), R.id.tv_dialog_confirm_content);
        dialog.findViewById(yes ? R.id.btn_dialog_confirm_positive : R.id.btn_dialog_confirm_negative).performClick();
        return content;
    }

    @Test
    public void theHolderSeesAColleaguesRequestWithTheLogAndLendsTheAsset() {
        // A pending borrow request by user 1002 for asset 6 goes straight into the server's list,
        // with a planned return far ahead so that it stays later than today.
        JsonObject request = new JsonObject();
        request.addProperty("id", "3");
        request.addProperty("property", "6");
        request.addProperty("type", "borrow");
        request.addProperty("userId", "1002");
        request.addProperty("applyTime", "2024-06-10");
        request.addProperty("planReturnTime", "2030-06-20");
        request.addProperty("comment", "打印投标文件");
        request.addProperty("state", "pending");
        // The same object stays in request, so the state check at the end reads whatever the
        // server wrote into it.
        server.list("propertyApplies").add(request);
        // Signs in as the holder of asset 6, the user who answers requests for it.
        StandIn.signIn("13900000003");
        MyPropertyListActivity list = Robolectric.buildActivity(MyPropertyListActivity.class).setup().get();
        // Finds the appointment list fragment among the list's fragments; get() throws if none
        // exists.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppointmentListFragment).findFirst().get().getView()
                .findViewById(R.id.xrv_property_list);
        StandIn.waitFor(() -> rows.getVisibility() == View.VISIBLE);
        // Measures and lays the list out by hand at 480 by 3000 pixels, which is tall enough for
        // the rows checked, so that getChildAt returns bound children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 3000);
        // Row 1, not row 0, holds the request; its label is the requester's name followed by the
        // borrow tag in parentheses.
        assertEquals("李娜(借用)", text(rows.getChildAt(1), R.id.tv_name_property_stock_top));
        assertEquals("激光打印机待确认", text(rows.getChildAt(1), R.id.tv_state_property_stock_top));
        rows.getChildAt(1).performClick();
        // The intent that the row started builds the detail, keeping whatever extras the list put
        // on it.
        Intent intent = shadowOf(list).getNextStartedActivity();

        PropretyInfoActivity detail = Robolectric.buildActivity(PropretyInfoActivity.class, intent).setup().get();
        // The borrow card shows once the pending request has loaded, so its visibility is the
        // signal to start checking.
        StandIn.waitFor(() -> detail.findViewById(R.id.cv_borrow_card).getVisibility() == View.VISIBLE);
        assertEquals("激光打印机", text(detail, R.id.tv_property_name));
        assertEquals("已出库", text(detail, R.id.tv_mypropertyalready_type));
        assertEquals("王强", text(detail, R.id.tv_name));
        assertEquals("李娜", text(detail, R.id.tv_cvborrow_name));
        assertEquals("2030-06-20", text(detail, R.id.tv_cvreturn_date));
        assertEquals("打印投标文件", text(detail, R.id.tv_cvcomment));
        RecyclerView log = detail.findViewById(R.id.re_myproperty_log);
        // The log has its own adapter, set later than the card, so it is awaited separately.
        StandIn.waitFor(() -> log.getAdapter() != null);
        // Two log entries: the receipt first, then the warehouse entry.
        assertEquals(2, log.getAdapter().getItemCount());
        // Each log row shows its own change's parts only: the receipt its holder, the entry its
        // warehouse; neither has a previous holder, pictures, or a check's result.
        StandIn.layout(detail);
        View received = log.getChildAt(0);
        View entered = log.getChildAt(1);
        assertTrue(received.findViewById(R.id.tv_new_name).isShown());
        assertFalse(received.findViewById(R.id.tv_property_wa_blue).isShown());
        assertEquals("总部仓库", text(entered, R.id.tv_property_wa_blue));
        assertTrue(entered.findViewById(R.id.tv_property_wa_blue).isShown());
        for (View row : new View[]{received, entered}) {
            // Each part that belongs to other kinds of change must stay hidden in both rows.
            for (int part : new int[]{R.id.tv_old_name, R.id.tv_pro_log_pic, R.id.tv_pro_time_text, R.id.tv_pro_done_text}) {
                assertFalse(row.findViewById(part).isShown());
            }
        }
        // A borrow request shows neither the return card nor the scrap fields.
        assertFalse(detail.findViewById(R.id.cv_return_card).isShown() || detail.findViewById(R.id.tv_scrap_name).isShown());

        StandIn.tap(detail.findViewById(R.id.btn_confirm));
        assertEquals("是否确认该申请？", confirm(true));
        // The detail closes only after the approval has come back.
        StandIn.waitFor(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // Approval marks the request yes and moves the asset to the requester with the request's
        // return date: holdUser becomes 1002 and planReturnTime becomes 2030-06-20, as set above.
        assertEquals("yes", request.get("state").getAsString());
        JsonObject asset = server.find("properties", "id", "6");
        assertEquals("1002", asset.get("holdUser").getAsString());
        assertEquals("2030-06-20", asset.get("planReturnTime").getAsString());
    }

    @Test
    public void aStrangeCodeIsTold() {
        StandIn.signIn("13900000002");
        // A code that matches no asset raises a dialog instead of showing a detail.
        PropretyInfoActivity scanned = open("proId", "PR-0099");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("未找到该资产，请确认二维码是否正确", confirm(true));
        // Answering that dialog with yes closes the screen.
        assertTrue(scanned.isFinishing());
    }

    @Test
    public void asksToReceiveAScannedAssetWithAReason() {
        StandIn.signIn("13900000002");
        // Asset 1 is not held by anyone, so the menu offers receive and borrow, and receive is
        // chosen.
        AppointmentPropretyActivity form = ask(open("proId", "1"), "领用资产,借用资产", "领用资产",
                AppointmentPropretyActivity.class);
        assertEquals("联想笔记本", text(form, R.id.tv_property_name));
        assertEquals("总部仓库", text(form, R.id.tv_property_warehouse));
        assertEquals("李娜", text(form, R.id.tv_name));
        View commit = form.findViewById(R.id.btn_commit_appointment);
        EditText reason = form.findViewById(R.id.et_appointment);
        // Submit stays disabled until the reason has non-blank text; three spaces still count as
        // empty.
        assertFalse(commit.isEnabled());
        reason.setText("   ");
        assertFalse(commit.isEnabled());
        reason.setText("新员工入职办公");
        commit.performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The new apply carries asset 1, type receive, the signed-in user's id, today's date, the
        // reason and a pending state.
        JsonObject apply = lastApply(server);
        assertEquals("1", apply.get("property").getAsString());
        assertEquals("receive", apply.get("type").getAsString());
        assertEquals("1002", apply.get("userId").getAsString());
        assertEquals(today(), apply.get("applyTime").getAsString());
        assertEquals("新员工入职办公", apply.get("comment").getAsString());
        assertEquals("pending", apply.get("state").getAsString());
    }

    /**
     * Sets the day on the date wheel, which takes 1-based months: Calendar.MONTH is 0-based, so
     * June is 5 in Calendar and 6 on the wheel.
     */
    private static void pick(Activity form, Calendar day) {
        StandIn.waitFor(() -> true);
        form.findViewById(R.id.tv_form_borrow_date).performClick();
        // The latest popup is the date picker that the click has just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(day.get(Calendar.YEAR));
        picker.setSelectedMonth(day.get(Calendar.MONTH) + 1);
        picker.setSelectedDay(day.get(Calendar.DAY_OF_MONTH));
        // Commit hands the day to the form, which checks it against the apply date.
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    @Test
    public void asksToBorrowAColleaguesAssetUntilALaterDay() {
        StandIn.signIn("13900000002");
        // Asset 6 is held by another user, so borrowing is the only entry in the menu.
        BorrowPropretyActivity form = ask(open("proId", "6"), "借用资产", "借用资产", BorrowPropretyActivity.class);
        View commit = form.findViewById(R.id.btn_commit_appointment);
        ((EditText) form.findViewById(R.id.et_appointment)).setText("打印投标文件");
        // A reason alone doesn't enable submit; a return date is needed as well.
        assertFalse(commit.isEnabled());
        Calendar day = Calendar.getInstance();
        // Yesterday is earlier than the apply date, so the form raises an alert and keeps submit
        // disabled.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pick(form, day);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("预计归还日期不能早于当前申请日期", text(alert.getWindow().getDecorView(), R.id.tv_dialog_alert_content));
        assertFalse(commit.isEnabled());

        // Adding 8 to yesterday lands one week after today; with today the 10th, that is the 9th
        // plus 8, the 17th.
        day.add(Calendar.DAY_OF_MONTH, 8);
        pick(form, day);
        // The field shows the day as yyyy-MM-dd, and the apply stores that same text as
        // planReturnTime.
        String back = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals(back, text(form, R.id.tv_form_borrow_date));
        commit.performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject apply = lastApply(server);
        assertEquals("6", apply.get("property").getAsString());
        assertEquals("borrow", apply.get("type").getAsString());
        assertEquals(back, apply.get("planReturnTime").getAsString());
        assertEquals("pending", apply.get("state").getAsString());
    }

    @Test
    public void returnsMyAssetAndTheKeeperSeesTheRequest() throws Exception {
        StandIn.signIn("13900000003");
        // The signed-in user holds asset 6, so the only entry is return; the detail is opened by
        // propertyId.
        ReturnPropretyActivity form = ask(open("propertyId", "6"), "归还资产", "归还资产", ReturnPropretyActivity.class);
        assertEquals("激光打印机", text(form, R.id.tv_property_name));
        // A return needs no input before submit.
        form.findViewById(R.id.btn_commit_appointment).performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject apply = lastApply(server);
        assertEquals("6", apply.get("property").getAsString());
        assertEquals("return", apply.get("type").getAsString());
        // applyTime is expected to be a fixed earlier value rather than today, while returnTime is
        // today.
        assertEquals("2024-01-10", apply.get("applyTime").getAsString());
        assertEquals(today(), apply.get("returnTime").getAsString());

        // A second request while one waits is refused.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ReturnPropretyActivity.class).putExtra("propertyId", "6");
        // A second return form for the same asset, built while the first request is still pending.
        ReturnPropretyActivity twice = Robolectric.buildActivity(ReturnPropretyActivity.class, again).setup().get();
        twice.findViewById(R.id.btn_commit_appointment).performClick();
        // The refusal comes back as a toast, and the form stays open.
        StandIn.waitFor(() -> "该资产已有待处理的申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());

        // He sees no request to answer on his asset, and may not answer it himself.
        PropretyInfoActivity mine = open("propertyId", "6");
        StandIn.waitFor(() -> !text(mine, R.id.tv_property_name).isEmpty());
        // The requester's own detail shows no return card and no answer buttons.
        assertEquals(View.GONE, mine.findViewById(R.id.cv_return_card).getVisibility());
        assertFalse(mine.findViewById(R.id.btn_confirm).isShown() || mine.findViewById(R.id.btn_refuse).isShown());
        // Posts an approval directly to the server with the signed-in user's token, outside the
        // UI, to check that the server itself refuses him.
        HttpURLConnection answer = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/api/v1/property/post/approve").openConnection();
        answer.setRequestMethod("POST");
        answer.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"));
        answer.setDoOutput(true);
        answer.getOutputStream().write("{\"id\":\"6\",\"option\":\"yes\"}".getBytes(StandardCharsets.UTF_8));
        // 406 is the refusal, and the request keeps its pending state.
        assertEquals(406, answer.getResponseCode());
        assertEquals("pending", apply.get("state").getAsString());

        // Signs in as the keeper, who sees the return request on the asset screen.
        StandIn.signIn("13900000001");
        Intent keeper = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailActivity.class).putExtra("propertyId", "6");
        PropertyDetailActivity asset = Robolectric.buildActivity(PropertyDetailActivity.class, keeper).setup().get();
        StandIn.waitFor(() -> asset.findViewById(R.id.cv_return_card).getVisibility() == View.VISIBLE);
        // The return card names the requester and gives today as the return date.
        assertEquals("王强", text(asset, R.id.tv_return_name));
        assertEquals(today(), text(asset, R.id.tv_return_date));
    }
}
