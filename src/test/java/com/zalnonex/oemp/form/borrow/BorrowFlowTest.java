/*
 * Drives the loan form and its approval screens under Robolectric against a StubServer, and checks
 * results through the records the server stores and the dialogs and fields the screens show. The
 * helpers hold the shared steps. open signs in an account and waits until the detail of
 * application 4 has loaded. decide enters a comment, confirms, and waits for the screen to close.
 * pickDate commits a value from the date popup. Each account signs in before its screen is built,
 * so the full flow switches accounts between the applicant, approver and cashier steps in that
 * order.
 */
package com.zalnonex.oemp.form.borrow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.Relevance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/** A loan: the draft sent, approved, and paid out by the cashier; a return before the loan date is refused. */
@RunWith(RobolectricTestRunner.class)
public class BorrowFlowTest {

    /**
     * Set anew in setUp; only loan() reads it, to check what the screens sent.
     */
    private StubServer server;

    /**
     * Runs before every test, so each test gets its own StubServer from StandIn.start before any
     * account signs in.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /**
     * Opens the approval detail of application 4 as the account with the given phone number. It
     * returns only once the borrow code field has text, which shows the detail reply has been
     * bound. Reading buttons or visibility before that would see an empty screen.
     */
    private BorrowApproveActivity open(String phone) {
        StandIn.signIn(phone);
        BorrowApproveActivity activity = Robolectric.buildActivity(BorrowApproveActivity.class,
                new Intent().putExtra("formId", "4").putExtra("uniqueId", "c4")).setup().get();
        TextView code = activity.findViewById(R.id.tv_approval_detail_borrow_id);
        StandIn.waitFor(() -> code.getText().length() > 0);
        return activity;
    }

    /**
     * Taps the given decision button, types a comment into the dialog it raises and confirms it.
     * It then waits for the activity to finish, so the server has taken the decision before the
     * caller signs in as someone else or reads the record.
     */
    private static void decide(Activity activity, int button) {
        activity.findViewById(button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_approve_comment)).setText("同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_approve_positive).performClick();
        StandIn.waitFor(activity::isFinishing);
    }

    /** Taps a date field and commits the day its picker shows, or the one given. */
    private static void pickDate(View field, int day) {
        // The popup seen before the tap is kept so the wait below can tell a newly opened popup
        // from one left by an earlier pick. A null check would pass at once on the second call.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        field.performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A day of 0 keeps whatever day the picker opened on.
        if (day > 0) {
            ((WheelDatePicker) popup.findViewById(R.id.wp_popup_date_picker)).setSelectedDay(day);
        }
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    /**
     * Reads application 4 from the server's applications collection on each call, so it reflects
     * the latest reply.
     */
    private JsonObject loan() {
        return server.find("applications", "id", "4");
    }

    @Test
    public void aLoanIsSentApprovedAndPaidOut() {
        // The applicant opens draft 4 with the same formId and uniqueId extras the approval
        // screens use.
        StandIn.signIn("13900000002");
        BorrowFormActivity form = Robolectric.buildActivity(BorrowFormActivity.class,
                new Intent().putExtra("formId", "4").putExtra("uniqueId", "c4")).setup().get();
        // The commit button is waited on rather than tapped at once, because it is enabled only
        // after the draft has loaded.
        StandIn.waitFor(() -> form.findViewById(R.id.btn_form_borrow_commit).isEnabled());
        form.findViewById(R.id.btn_form_borrow_commit).performClick();
        // peekNextStartedActivity leaves the Intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(BorrowApproveActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("审批中", loan().get("state").getAsString());

        // The approver agrees first; the cashier's pay-out fields are looked up only after this
        // decision is stored.
        decide(open("13900000001"), R.id.tv_approve_detail_agree);
        BorrowApproveActivity cashier = open("13900000003");
        pickDate(cashier.findViewById(R.id.tv_approval_detail_pay_confirm_date_before), 0);
        // The pay types come with their own reply; until then a tap only says the list is empty.
        StandIn.waitFor(() -> cashier.findViewById(R.id.tv_approval_detail_pay_confirm_type_before).performClick()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 0 is the pay type later stored as remitType and checked at the end of the test.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.tv_approve_detail_pay_confirm).getVisibility());
        decide(cashier, R.id.tv_approve_detail_pay_confirm);
        // Joining state and remitType with a space checks both fields in one assertion: the
        // approved state, then the bank transfer type.
        assertEquals("已通过 银行转账", loan().get("state").getAsString() + " " + loan().get("remitType").getAsString());
    }

    @Test
    public void aLinkedApprovalIsDeletedByATapRepeatedAtOnce() {
        StandIn.signIn("13900000002");
        // Built without extras, so the form starts empty rather than from draft 4.
        BorrowFormActivity form = Robolectric.buildActivity(BorrowFormActivity.class).setup().get();
        StandIn.layout(form);
        RecyclerView rows = form.findViewById(R.id.rv_form_borrow_approve);
        StandIn.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Tapping the add cell in row 0 starts the relevance picker. Its Intent is taken next so
        // the result can be answered as that request.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item_form_add_item_add).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        ArrayList<Relevance> chosen = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            Relevance link = new Relevance();
            link.setId(id);
            link.setName("申请" + id);
            chosen.add(link);
        }
        // Two links, ids 1 and 2, come back under the form extra as an ArrayList, which the Intent
        // carries as a Serializable.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("form", chosen));
        // Position 2 appearing shows the list grew to three rows once both links were bound.
        StandIn.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_form_add_item_delete);
        // The same delete icon is tapped twice in a row. The expected size of 1 (two links minus
        // one) means the second tap removed nothing more.
        delete.performClick();
        delete.performClick();
        StandIn.waitFor(() -> true);
        assertEquals(1, form.approveAdapter.getData().size());
    }

    @Test
    public void aReturnBeforeTheLoanDateIsRefused() {
        StandIn.signIn("13900000002");
        BorrowFormActivity form = Robolectric.buildActivity(BorrowFormActivity.class).setup().get();
        pickDate(form.findViewById(R.id.tv_form_borrow_borrow_date), 20);
        pickDate(form.findViewById(R.id.tv_form_borrow_return_date), 10);
        assertEquals("归还日期不能早于借款日期", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content)).getText().toString());
        // The refused return date is not kept: the field stays empty.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_form_borrow_return_date)).getText().toString());
    }

    @Test
    public void aDraftsReturnDateStillBoundsTheLoanDate() {
        StandIn.signIn("13900000002");
        BorrowFormActivity form = Robolectric.buildActivity(BorrowFormActivity.class,
                new Intent().putExtra("formId", "4").putExtra("uniqueId", "c4")).setup().get();
        TextView borrowDate = form.findViewById(R.id.tv_form_borrow_borrow_date);
        StandIn.waitFor(() -> "2024-06-05".equals(borrowDate.getText().toString()));
        // Today is after the draft's return date, 2024-06-30.
        pickDate(borrowDate, 0);
        assertEquals("归还日期不能早于借款日期", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content)).getText().toString());
        // The refusal leaves the borrow date as loaded from the draft, so the bound holds
        // whichever field is picked last.
        assertEquals("2024-06-05", borrowDate.getText().toString());
    }

    @Test
    public void anAmountTakesOnePoint() {
        StandIn.signIn("13900000002");
        EditText amount = Robolectric.buildActivity(BorrowFormActivity.class).setup().get().findViewById(R.id.et_form_borrow_amount);
        // append goes through the field's input handling as typing does, so the second point is
        // dropped and 1.5 stays.
        amount.append("1.5");
        amount.append(".");
        assertEquals("1.5", amount.getText().toString());
    }
}
