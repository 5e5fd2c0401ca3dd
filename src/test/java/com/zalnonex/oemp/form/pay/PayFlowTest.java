/*
 * Follows payment applications through their approval chain against the StubServer. The requester
 * submits a draft, the approver agrees, and a third user audits and may change the fund type. That
 * same user confirms payment as cashier and, in the last test, accepts missing invoices sent later
 * by the requester. open signs in and waits for the payment number to appear before returning.
 * decide taps a button, types into the dialog it opens and waits for the screen to finish, so each
 * decision ends that screen. app and step read the server record so each workflow step can be
 * checked.
 */
package com.zalnonex.oemp.form.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** A payment from its draft; the audit step; the cashier's payment; the missing invoices. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /** The approval screen of a payment as the user sees it once its detail is in. */
    private PayApproveActivity open(String phone, String id) {
        StandIn.signIn(phone);
        PayApproveActivity activity = Robolectric.buildActivity(PayApproveActivity.class,
                new Intent().putExtra("formId", id).putExtra("uniqueId", "c" + id)).setup().get();
        TextView code = activity.findViewById(R.id.tv_number_approve_payform);
        StandIn.waitFor(() -> code.getText().length() > 0);
        return activity;
    }

    /** Taps the button, fills the dialog it opens and confirms. */
    private static void decide(Activity activity, int button, String comment) {
        activity.findViewById(button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_approve_comment)).setText(comment);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_approve_positive).performClick();
        StandIn.waitFor(activity::isFinishing);
    }

    private JsonObject app(String id) {
        return server.find("applications", "id", id);
    }

    private String step(String id, int index) {
        return app(id).getAsJsonArray("workflow").get(index).getAsJsonObject().get("state").getAsString();
    }

    @Test
    public void aDraftIsSentApprovedAndAuditedWithAnotherFundType() {
        StandIn.signIn("13900000002");
        PayFormActivity form = Robolectric.buildActivity(PayFormActivity.class,
                new Intent().putExtra("formId", "3").putExtra("uniqueId", "c3")).setup().get();
        // Draft 3 loads with an amount of 800, and commit is enabled only after its data has
        // arrived.
        StandIn.waitFor(() -> form.findViewById(R.id.btn_commit_payform).isEnabled());
        assertEquals("800", ((TextView) form.findViewById(R.id.et_money_payform)).getText().toString());
        form.findViewById(R.id.btn_commit_payform).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PayApproveActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("审批中", app("3").get("state").getAsString());
        // Submitting sends a carbon-copy message addressed only to user 1003.
        assertEquals("[\"1003\"]", server.find("messages", "messageId", "copy-c3-1003").get("to").toString());

        // The approver opens the attached contract by its name.
        app("3").getAsJsonObject("form").add("attachments", new JsonParser().parse(
                "[{\"file\": \"oemp/form/contract.pdf\", \"name\": \"合同.pdf\", \"size\": \"12.00KB\"}]"));
        PayApproveActivity approver = open("13900000001", "3");
        assertEquals("示例科技有限公司 研发部", StandIn.text(approver, R.id.tv_company_approve_payform) + " "
                + StandIn.text(approver, R.id.tv_depart_approve_payform));
        RecyclerView files = approver.findViewById(R.id.rv_annex_approve_payform);
        StandIn.waitFor(() -> files.getAdapter().getItemCount() == 1);
        // RecyclerView children exist only after layout, so getChildAt(0) below depends on this
        // call.
        StandIn.layout(approver);
        assertEquals("合同.pdf", StandIn.text(files.getChildAt(0), R.id.tv_item_approve_detail_attachment_title));
        StandIn.tap(files.getChildAt(0).findViewById(R.id.tv_item_approve_detail_attachment_title));
        Intent contract = shadowOf(approver).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), contract.getComponent().getClassName());
        // The preview gets a full URL made from the server's local address and port plus the
        // stored file path.
        assertEquals("http://127.0.0.1:" + server.port() + "/oemp/form/contract.pdf", contract.getStringExtra("originalUrl"));
        decide(approver, R.id.tv_right_approve_payform, "同意");
        assertEquals("已通过", step("3", 0));

        PayApproveActivity audit = open("13900000003", "3");
        // Choosing a fund type starts a picker activity. The test answers it through receiveResult
        // instead of running the picker.
        audit.findViewById(R.id.tv_choose_type_expense_approve_pay).performClick();
        Intent choose = shadowOf(audit).getNextStartedActivity();
        Relevance material = new Relevance();
        material.setId("f21");
        material.setName("材料费");
        // The audit must store the returned Relevance's id and name as fundTypeId and fundType.
        shadowOf(audit).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("fundType", material));
        decide(audit, R.id.tv_right_approve_payform, "核对无误");
        assertEquals("已通过 f21 材料费", step("3", 1) + " " + app("3").getAsJsonObject("form").get("fundTypeId").getAsString()
                + " " + app("3").getAsJsonObject("form").get("fundType").getAsString());
    }

    @Test
    public void theCashierConfirmsThePaymentOnceDateAndTypeArePicked() {
        PayApproveActivity cashier = open("13900000003", "7");
        TextView pay = cashier.findViewById(R.id.tv_right_approve_payform);
        // For payment 7 the cashier's button reads 打款确认 and stays disabled until both a pay date
        // and a remittance type are chosen.
        assertEquals("打款确认", pay.getText().toString());
        assertFalse(pay.isEnabled());
        // The popup present before the tap is recorded so that the wait detects the new date
        // popup. Its date is committed as preselected.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cashier.findViewById(R.id.fstv_payfor_time_approve_payform).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popup_date_picker_commit).performClick();
        cashier.findViewById(R.id.fstv_payfor_type_approve_payform).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The stored remitType of 现金 checked below shows that list item 1 is the cash option.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);

        decide(cashier, R.id.tv_right_approve_payform, "已打款");
        assertEquals("已通过 现金", app("7").get("state").getAsString() + " " + app("7").get("remitType").getAsString());
        // After payment the ticket field is need. The next test sets that state directly, so it
        // does not depend on this one.
        assertEquals("need", app("7").get("ticket").getAsString());
    }

    @Test
    public void theRequesterSendsTheMissingInvoicesAndFinanceAcceptsThem() throws Exception {
        // State and ticket are written to the server here so this test runs on its own.
        app("7").addProperty("state", "已通过");
        app("7").addProperty("ticket", "need");
        StandIn.signIn("13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // MainActivity is started with the permissions granted above. The test then waits until
        // BaseApplication's oss field is set, because the invoice upload below uses it.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);

        PayApproveActivity requester = open("13900000002", "7");
        View send = requester.findViewById(R.id.tv_commit_ticket_approve_payform);
        assertEquals(View.VISIBLE, send.getVisibility());
        // Adding a file starts a picker activity. Its result is delivered below with the file's
        // path under the SELECTED_DOCS key.
        requester.findViewById(R.id.tv_add_file_ticket_approve_payform).performClick();
        // A small file with a .pdf name is written to the cache directory so the upload has real
        // content to send.
        File invoice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "发票.pdf");
        try (FileWriter out = new FileWriter(invoice)) {
            out.write("%PDF-1.4 invoice");
        }
        shadowOf(requester).receiveResult(shadowOf(requester).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(invoice.getPath()))));
        send.performClick();
        StandIn.waitFor(requester::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject file = app("7").getAsJsonObject("form").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("发票.pdf", file.get("name").getAsString());
        // The uploaded content must exist on the server under the path recorded in the attachment.
        assertNotNull(server.object("oss", file.get("file").getAsString()));

        PayApproveActivity finance = open("13900000003", "7");
        // Once invoices have been sent, finance's button reads 同意补票, and agreeing sets ticket to
        // done.
        assertEquals("同意补票", ((TextView) finance.findViewById(R.id.tv_right_approve_payform)).getText().toString());
        decide(finance, R.id.tv_right_approve_payform, "发票齐全");
        assertEquals("done", app("7").get("ticket").getAsString());
    }
}
