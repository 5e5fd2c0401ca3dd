/*
 * Tests the leave form as the requester. Choosing a type loads its remaining balance, two calendar
 * popups set the begin and end days, and the form derives a day count. Commit is enabled only when
 * the input is valid. chooseType must run before pick, because a type with no balance disables the
 * begin field. saveAndReopen stores a draft through the toolbar button, adds a picture to it on
 * the server, and builds a fresh form from the draft id for the last two tests to submit or
 * delete. menu is package-visible so that HolidayApproveTest can use it as well.
 */
package com.zalnonex.oemp.form.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Leave: type, balance, dates, submit; its draft saved, reopened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HolidayFormTest {

    private StubServer server;
    private HolidayFormActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000002");
        form = Robolectric.buildActivity(HolidayFormActivity.class).setup().get();
    }

    private TextView view(int id) {
        return form.findViewById(id);
    }

    /** Picks a leave type from the dialog the type field opens. */
    private void chooseType(int index) {
        view(R.id.tv_form_holiday_type).performClick();
        // The wait also requires the dialog to be showing, so an older dialog still referenced as
        // latest cannot be picked from.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In these tests index 0 is annual leave, with a balance of 3 remaining, and index 2 is a
        // type with no balance left.
        shadowOf(dialog.getListView()).performItemClick(index);
    }

    /** Opens a date field's picker and commits the day. */
    private void pick(int field, int year, int month, int day) {
        view(field).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CalendarView) popup.findViewById(R.id.cv_popup_holiday_picker_calendar)).scrollToCalendar(year, month, day);
        popup.findViewById(R.id.btn_popup_holiday_picker_commit).performClick();
        // Waiting for the popup to close ensures the chosen day is applied before the next field
        // is tapped.
        StandIn.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Taps the item of a toolbar menu with this title. */
    static void menu(FormToolbarMorePopup popup, String title) {
        GridView grid = popup.findViewById(R.id.gv_toolbar_more_operation);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) item.findViewById(R.id.tv_item_form_toolbar_more_title)).getText().toString())) {
                item.findViewById(R.id.cv_item_form_toolbar_more).performClick();
            }
        }
    }

    private void fillAnnualLeave() {
        chooseType(0);
        StandIn.waitFor(() -> view(R.id.tv_form_holiday_rest).getText().length() > 0);
        assertEquals("剩余3", view(R.id.tv_form_holiday_rest).getText().toString());
        pick(R.id.tv_form_holiday_begin, 2024, 7, 1);
        pick(R.id.tv_form_holiday_end, 2024, 7, 3);
        ((EditText) view(R.id.et_form_holiday_reason)).setText("家中有事");
    }

    @Test
    public void annualLeaveIsSubmittedToItsApprover() {
        fillAnnualLeave();
        // 1 to 3 July counts as 3 days, because both ends are included.
        assertEquals("3", view(R.id.tv_form_holiday_duration).getText().toString());
        view(R.id.btn_form_holiday_commit).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(HolidayApproveActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject app = server.find("applications", "id", detail.getStringExtra("formId"));
        assertEquals("审批中", app.get("state").getAsString());
        assertEquals("2024-07-01", app.getAsJsonObject("form").get("startAtDate").getAsString());
        assertEquals("1001", app.getAsJsonArray("workflow").get(0).getAsJsonObject().get("approver").getAsString());
        // After a successful submit the form finishes itself.
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        chooseType(0);
        StandIn.waitFor(() -> view(R.id.tv_form_holiday_rest).getText().length() > 0);
        pick(R.id.tv_form_holiday_begin, 2024, 7, 3);
        pick(R.id.tv_form_holiday_end, 2024, 7, 1);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // An end day before the start day opens an alert, clears the end field and leaves commit
        // disabled.
        assertEquals("结束时间至少需要晚于开始时间1天", shadowOf(alert).getMessage().toString());
        assertEquals("", view(R.id.tv_form_holiday_end).getText().toString());
        assertFalse(view(R.id.btn_form_holiday_commit).isEnabled());
    }

    @Test
    public void aLeaveOverTheMonthEndCountsItsDays() {
        chooseType(0);
        StandIn.waitFor(() -> view(R.id.tv_form_holiday_rest).getText().length() > 0);
        pick(R.id.tv_form_holiday_begin, 2024, 1, 31);
        pick(R.id.tv_form_holiday_end, 2024, 2, 1);
        // 31 January to 1 February gives 2, so the count carries across the month boundary with
        // both ends included.
        assertEquals("2", view(R.id.tv_form_holiday_duration).getText().toString());
    }

    @Test
    public void aTypeWithNoBalanceLeft() {
        chooseType(2);
        StandIn.waitFor(() -> "无剩余假期".equals(view(R.id.tv_form_holiday_rest).getText().toString()));
        // A type with no balance shows a toast and disables the begin field, so no dates can be
        // chosen.
        assertEquals("无可用假期余额，不能申请", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.tv_form_holiday_begin).isEnabled());
    }

    /** Saves the filled form as a draft and opens it again as the drafts list would. */
    private HolidayFormActivity saveAndReopen() {
        fillAnnualLeave();
        view(R.id.tv_toolbar_operation).performClick();
        StandIn.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The draft is taken as the last application on the server, so nothing may add another one
        // between the save and this read.
        JsonObject draft = server.list("applications").get(server.list("applications").size() - 1).getAsJsonObject();
        assertEquals("askoff 待提交", draft.get("kind").getAsString() + " " + draft.get("state").getAsString());
        // A picture uploaded with the draft.
        draft.getAsJsonObject("form").add("attachments", new com.google.gson.JsonParser().parse("[\"oemp/form/1.png\"]"));

        // Only formId is passed, with no uniqueId, as when a draft is opened from a list.
        HolidayFormActivity reopened = Robolectric.buildActivity(HolidayFormActivity.class,
                new Intent().putExtra("formId", draft.get("id").getAsString())).setup().get();
        TextView reason = reopened.findViewById(R.id.et_form_holiday_reason);
        StandIn.waitFor(() -> "家中有事".equals(reason.getText().toString()));
        assertEquals("年假", ((TextView) reopened.findViewById(R.id.tv_form_holiday_type)).getText().toString());
        assertEquals("2024-07-03", ((TextView) reopened.findViewById(R.id.tv_form_holiday_end)).getText().toString());
        // The picture added on the server shows up as one gallery item after reopening.
        assertEquals(1, reopened.galleryAdapter.getData().size());
        return reopened;
    }

    @Test
    public void aReopenedDraftIsSentWithItsPicture() {
        HolidayFormActivity reopened = saveAndReopen();
        reopened.findViewById(R.id.btn_form_holiday_commit).performClick();
        // Both draft tests expect the saved draft to receive id 8 from the server.
        StandIn.waitFor(() -> "审批中".equals(server.find("applications", "id", "8").get("state").getAsString()));
        // The attachments list must be sent back unchanged when the reopened draft is submitted.
        assertEquals("[\"oemp/form/1.png\"]", server.find("applications", "id", "8").getAsJsonObject("form").get("attachments").toString());
    }

    @Test
    public void aDraftIsDeleted() {
        HolidayFormActivity reopened = saveAndReopen();
        // A draft is deleted through the same menu title that deletes a submitted application, and
        // the form then finishes.
        menu(reopened.toolbarMorePopup, "删除审批");
        StandIn.waitFor(() -> reopened.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("applications", "id", "8"));
    }
}
