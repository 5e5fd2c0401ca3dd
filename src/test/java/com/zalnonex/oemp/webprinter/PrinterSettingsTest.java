/*
 * Tests the cloud-printing screens against the stub server: the record list and a record's detail,
 * a printer's edit screen, and its scope screen. open() points any intent at the screen asked for
 * and sets it up. row() measures and lays out a RecyclerView at 480×1600 and returns the view at a
 * position. printer() opens the edit screen and waits until the administrator field is filled.
 * Which user signs in decides the rights: the first user administers printer 1, and the second may
 * only look, which the last three tests depend on.
 */
package com.zalnonex.oemp.webprinter;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.receipt.choose.user.ChooseReceiptUserActivity;
import com.zalnonex.oemp.webprinter.detail.PrinterDetailActivity;
import com.zalnonex.oemp.webprinter.edit.PrinterEditActivity;
import com.zalnonex.oemp.webprinter.record.PrinterRecordActivity;
import com.zalnonex.oemp.webprinter.scope.PrinterScopeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** Cloud printing: the print records, and a printer's settings and scope. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsTest {

    /**
     * Kept so tests can read the printer records the screens saved.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Sign-in is left to each test, because the user chosen decides whether edit controls
        // appear.
        server = StandIn.start();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass lets intents taken from getNextStartedActivity, as well as bare ones, open the
        // given screen.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per pass). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rows, int position) {
        // Exact specs force a full layout, so findViewByPosition returns the row for any position
        // that fits in 1600 pixels; positions outside that return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static PrinterEditActivity printer(String id) {
        PrinterEditActivity edit = open(PrinterEditActivity.class, new Intent().putExtra("printerId", id));
        // The administrator text is empty until the printer is loaded, so waiting on it means
        // every field is filled.
        StandIn.waitFor(() -> !text(edit, R.id.tv_admin_printer_edit).isEmpty());
        return edit;
    }

    // ---- print records ----

    @Test
    public void browsesOwnRecordsAndOpensOne() {
        StandIn.signIn("13900000001");
        PrinterRecordActivity records = open(PrinterRecordActivity.class, new Intent());
        RecyclerView rows = records.findViewById(R.id.xrv_printer_record);
        // Newest first; 1002's record is not among 1001's.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("财务室打印机", text(row(rows, 0), R.id.tv_name_xrv_printer_record));
        assertEquals("2024-05-22", text(row(rows, 0), R.id.tv_date_xrv_printer_record));
        assertEquals("16:40:00", text(row(rows, 0), R.id.tv_time_xrv_printer_record));
        // The second record has two files: their names are joined with 、, and the count reads
        // 2个文件.
        assertEquals("季度报告.pdf、会议纪要.docx", text(row(rows, 1), R.id.tv_file_xrv_printer_record));
        assertEquals("2个文件", text(row(rows, 1), R.id.tv_file_num_xrv_printer_record));

        click(row(rows, 1));
        Intent open = shadowOf(records).getNextStartedActivity();
        // Opening a record passes startService as false.
        assertFalse(open.getBooleanExtra("startService", false));
        PrinterDetailActivity detail = open(PrinterDetailActivity.class, open);
        assertEquals("2024-05-20 09:30:00", text(detail, R.id.tv_time_printer_detail));
        RecyclerView files = detail.findViewById(R.id.xrv_printer_detail);
        View report = row(files, 0);
        assertEquals("单面", text(report, R.id.tv_side_printer_detail));
        assertEquals("纵向", text(report, R.id.tv_color_printer_detail));
        assertEquals("共12页", text(report, R.id.tv_pager_num_printer_detail));
        assertEquals("投递成功", text(report, R.id.tv_state_xrv_printer_detail));
        View minutes = row(files, 1);
        assertEquals("双面", text(minutes, R.id.tv_side_printer_detail));
        assertEquals("横向", text(minutes, R.id.tv_color_printer_detail));
        // The second file's copy count, 2, shows on its own.
        assertEquals("2", text(minutes, R.id.tv_num_printer_detail));
    }

    // ---- view or edit a printer ----

    @Test
    public void theAdministratorRenamesHisPrinter() {
        StandIn.signIn("13900000001");
        PrinterEditActivity edit = printer("1");
        assertEquals("我", text(edit, R.id.tv_admin_printer_edit));
        assertEquals("HP LaserJet Pro M404dn", text(edit, R.id.tv_machine_printer_edit));
        assertEquals("设备型号：OEMP-PB-0001", text(edit, R.id.tv_device_printer_edit));
        assertEquals("总经办研发部", text(edit, R.id.tv_range_printer_edit));
        assertEquals("2个部门", text(edit, R.id.tv_range_num_printer_edit));

        // Tapping the remark opens an edit dialog filled with the current remark.
        click(edit.findViewById(R.id.tv_comment_printer_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.tv_dialog_confirm_content);
        assertEquals("前台打印机", name.getText().toString());
        // The text set here is sixteen characters long, over the limit of fifteen. A toast
        // appears, and the field keeps the first fifteen characters.
        name.setText("一楼大厅前台的彩色激光打印机甲乙");
        assertEquals("字符的长度限制在15以内", ShadowToast.getTextOfLatestToast());
        assertEquals("一楼大厅前台的彩色激光打印机甲", name.getText().toString());
        name.setText("一楼前台打印机");
        // Confirming saves the remark: the edit screen shows the new text, and the server stores
        // it under remark.
        click(dialog.findViewById(R.id.btn_dialog_confirm_positive));
        StandIn.waitFor(() -> "一楼前台打印机".equals(text(edit, R.id.tv_comment_printer_edit)));
        assertEquals("更新信息成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("一楼前台打印机", server.find("printers", "id", "1").get("remark").getAsString());
    }

    // ---- edit a printer's scope ----

    @Test
    public void theAdministratorNarrowsTheScopeToOnePerson() {
        StandIn.signIn("13900000001");
        PrinterEditActivity edit = printer("1");
        click(edit.findViewById(R.id.tv_range_printer_edit));
        Intent toScope = shadowOf(edit).getNextStartedActivity();
        // Opened by the administrator, the scope screen is started with admin set to true.
        assertTrue(toScope.getBooleanExtra("admin", false));
        PrinterScopeActivity scope = open(PrinterScopeActivity.class, toScope);
        RecyclerView members = scope.findViewById(R.id.rv_printer_scope);
        assertEquals(2, members.getAdapter().getItemCount());

        // The delete control removes both of the scope's entries at once.
        click(scope.findViewById(R.id.iv_delete_printer_scope));
        assertEquals(0, members.getAdapter().getItemCount());
        click(scope.findViewById(R.id.tv_add_printer_scope));
        // The add dialog's item 4 starts ChooseReceiptUserActivity, the single-user chooser.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        Intent pick = shadowOf(scope).getNextStartedActivity();
        assertEquals(ChooseReceiptUserActivity.class.getName(), pick.getComponent().getClassName());
        User lina = new User();
        lina.setUserId("1002");
        lina.setName("李娜");
        shadowOf(scope).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("people", new ArrayList<>(Collections.singletonList(lina))));
        // tv_operate confirms the scope. The edit screen then shows one person, and the server
        // stores verifyType users with verifyId ["1002"].
        click(scope.findViewById(R.id.tv_operate));

        StandIn.waitFor(() -> "1个人员".equals(text(edit, R.id.tv_range_num_printer_edit)));
        assertEquals("李娜", text(edit, R.id.tv_range_printer_edit));
        JsonObject printer = server.find("printers", "id", "1");
        assertEquals("users", printer.get("verifyType").getAsString());
        assertEquals("[\"1002\"]", printer.get("verifyId").toString());
    }

    @Test
    public void editingTheScopeStartsFromItsEntries() {
        StandIn.signIn("13900000001");
        PrinterEditActivity edit = printer("1");
        click(edit.findViewById(R.id.tv_range_printer_edit));
        PrinterScopeActivity scope = open(PrinterScopeActivity.class, shadowOf(edit).getNextStartedActivity());
        // The edit icon opens the chooser with the two current departments passed under
        // chooseDepartment.
        click(scope.findViewById(R.id.iv_edit_printer_scope));
        assertEquals(2, ((ArrayList<?>) shadowOf(scope).getNextStartedActivity().getSerializableExtra("chooseDepartment")).size());
        // a printer without a scope yet: confirming before a type is chosen keeps the screen
        PrinterScopeActivity none = open(PrinterScopeActivity.class, new Intent());
        click(none.findViewById(R.id.tv_operate));
        assertFalse(none.isFinishing());
    }

    @Test
    public void handingThePrinterOnEndsTheRights() {
        StandIn.signIn("13900000001");
        PrinterEditActivity edit = printer("1");
        // Tapping the administrator field starts an agent picker for a result. Answering with
        // agentId 1002 makes that user the server's administrator and hides the edit icon, and
        // after that the remark opens no dialog.
        click(edit.findViewById(R.id.tv_admin_printer_edit));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("agentId", "1002").putExtra("agentName", "李娜"));
        StandIn.waitFor(() -> edit.findViewById(R.id.iv_admin_printer_edit).getVisibility() == View.GONE);
        assertEquals("1002", server.find("printers", "id", "1").get("administrators").getAsString());
        click(edit.findViewById(R.id.tv_comment_printer_edit));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void othersMayOnlyLook() {
        // The second user sees the administrator's name. For this user the edit icon is hidden,
        // the remark opens no dialog, the scope is started with admin false, and the scope screen
        // hides both confirm and delete.
        StandIn.signIn("13900000002");
        PrinterEditActivity edit = printer("1");
        assertEquals("张伟", text(edit, R.id.tv_admin_printer_edit));
        assertEquals(View.GONE, edit.findViewById(R.id.iv_comment_printer_edit).getVisibility());
        click(edit.findViewById(R.id.tv_comment_printer_edit));
        assertNull(ShadowDialog.getLatestDialog());

        click(edit.findViewById(R.id.tv_range_printer_edit));
        Intent toScope = shadowOf(edit).getNextStartedActivity();
        assertFalse(toScope.getBooleanExtra("admin", true));
        PrinterScopeActivity scope = open(PrinterScopeActivity.class, toScope);
        assertEquals(View.GONE, scope.findViewById(R.id.tv_operate).getVisibility());
        assertEquals(View.GONE, scope.findViewById(R.id.iv_delete_printer_scope).getVisibility());
    }
}
