/*
 * Drives expense claim 5 from its requester through approval, audit and finance. setUp opens the
 * claim form and waits for the company name, so each test starts from the loaded draft. The first
 * test turns on loan offsetting and picks a loan in BorrowListActivity, which is built from the
 * intent the form started. The picker's result is passed back, the claim is submitted, and then
 * two users agree before finance confirms receipt with a date and a type. decide always comments
 * 同意 and waits for the screen to finish.
 */
package com.zalnonex.oemp.form.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.form.choose.borrowoffset.BorrowListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/** An expense claim offsetting a loan (the loans picker), its audit and finance settling it. */
@RunWith(RobolectricTestRunner.class)
public class ReimburseFlowTest {

    private StubServer server;
    private ReimburseFormActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000002");
        form = Robolectric.buildActivity(ReimburseFormActivity.class,
                new Intent().putExtra("formId", "5").putExtra("uniqueId", "c5")).setup().get();
        TextView company = form.findViewById(R.id.fstv_reimburse_choose_company);
        // The company name filling in is the signal that the draft has loaded.
        StandIn.waitFor(() -> "示例科技有限公司".equals(company.getText().toString()));
    }

    private ReimburseApproveActivity open(String phone) {
        StandIn.signIn(phone);
        ReimburseApproveActivity activity = Robolectric.buildActivity(ReimburseApproveActivity.class,
                new Intent().putExtra("formId", "5").putExtra("uniqueId", "c5")).setup().get();
        TextView code = activity.findViewById(R.id.tv_reimburse_approve_code);
        StandIn.waitFor(() -> code.getText().length() > 0);
        return activity;
    }

    private static void decide(Activity activity) {
        activity.findViewById(R.id.tv_right_approve_reimburse).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_approve_comment)).setText("同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_approve_positive).performClick();
        StandIn.waitFor(activity::isFinishing);
    }

    private JsonObject claim() {
        return server.find("applications", "id", "5");
    }

    @Test
    public void aClaimOffsetsALoanAndFinanceTakesTheRestBack() {
        ((CompoundButton) form.findViewById(R.id.switch_reimburse_offset_forborrow)).setChecked(true);
        form.findViewById(R.id.tv_reimburse_offset_order).performClick();
        // Robolectric only records the started intent, so the picker is built from it here and its
        // result intent is handed back to the form by hand.
        Intent pick = shadowOf(form).getNextStartedActivity();
        BorrowListActivity loans = Robolectric.buildActivity(BorrowListActivity.class, pick).setup().get();
        RecyclerView list = loans.findViewById(R.id.rv_borrow_offset_list);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first row selects that loan, and the commit button then sets the picker's
        // result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        loans.findViewById(R.id.btn_borrow_offset_commit).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(loans).getResultIntent());
        StandIn.waitFor(() -> true); // a frame passes before the next tap (ButterKnife ignores taps within one)

        form.findViewById(R.id.btn_reimburse_commit).performClick();
        StandIn.waitFor(() -> "审批中".equals(claim().get("state").getAsString()));
        JsonObject offset = claim().getAsJsonObject("form").getAsJsonObject("borMoneyObj");
        // The claim must store the chosen loan's id, code and amount in borMoneyObj.
        assertEquals("6 JK20240510006 500.0", offset.get("borMoneyId").getAsString() + " "
                + offset.get("code").getAsString() + " " + offset.get("getSum").getAsString());

        // The approver agrees first and then the auditor, matching the order of the workflow
        // steps. Each decide waits for its screen to finish.
        decide(open("13900000001"));
        decide(open("13900000003"));
        // The first cost line keeps its 差旅费 category through both approvals.
        assertEquals("差旅费", claim().getAsJsonObject("form").getAsJsonArray("costDetail").get(0).getAsJsonObject().get("costCategory").getAsString());

        // Opened again by the auditor, the screen now shows the finance receipt step, whose button
        // reads 收款确认.
        ReimburseApproveActivity finance = open("13900000003");
        TextView settle = finance.findViewById(R.id.tv_right_approve_reimburse);
        assertEquals("收款确认", settle.getText().toString());
        // Receipt needs a date from a popup and a type from a list. The popup present before the
        // tap is recorded so the new one can be detected.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        finance.findViewById(R.id.tv_time_reimburse_approve_receive_money_choose).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popup_date_picker_commit).performClick();
        finance.findViewById(R.id.tv_type_reimburse_approve_receive_money_choose).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        decide(finance);
        // List item 1 is again stored as cash.
        assertEquals("已通过 现金", claim().get("state").getAsString() + " " + claim().get("remitType").getAsString());
    }

    @Test
    public void aCostLineWithoutAmountKeepsTheClaimBack() {
        form.findViewById(R.id.fctv_reimburse_expense_detail_newlyadd).performClick();
        // A newly added cost line has no amount, which is enough to disable commit.
        assertFalse(form.findViewById(R.id.btn_reimburse_commit).isEnabled());
    }
}
