/*
 * Drives the three staff action screens against a fresh StubServer, signed in as the first user.
 * The tests check both the alerts for missing fields and the records the server holds afterwards.
 * A screen is opened with the staff id in its intent and used only once its name view fills, which
 * shows the profile has loaded. Pickers that run as separate activities are answered by handing a
 * result back through the shadow; list popups and date pickers are committed through their own
 * buttons. The click, pick and alert helpers are shared from HrManageActivityTest.
 */
package com.zalnonex.oemp.hr;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.alert;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.hr.exception.HrExceptionActivity;
import com.zalnonex.oemp.hr.leave.HrLeaveActivity;
import com.zalnonex.oemp.hr.regular.HrRegularActivity;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.choose.post.Post;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Regularisation, personnel change and resignation from the profile's actions. */
@RunWith(RobolectricTestRunner.class)
public class HrStaffActionsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private static <T extends Activity> T open(Class<T> screen, String id) {
        // setup() runs create, start and resume, so the profile request is already out when the
        // wait begins.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        StandIn.waitFor(() -> !text(activity, nameView(activity)).isEmpty());
        return activity;
    }

    private static int nameView(Activity activity) {
        // Any screen that is neither the regularisation nor the change screen is taken as the
        // resignation one.
        return activity instanceof HrRegularActivity ? R.id.tv_hr_regular_name
                : activity instanceof HrExceptionActivity ? R.id.tv_hr_exception_name : R.id.tv_hr_leave_name;
    }

    /** Answers the picker the view starts as it would answer with its first choice. */
    private static void choose(Activity activity, int view, String key, java.io.Serializable item) {
        // The click starts the picker activity, whose intent is popped right after. receiveResult
        // matches that intent to its request code, so an unread earlier intent would be answered
        // instead.
        click(activity, view);
        ArrayList<java.io.Serializable> picked = new ArrayList<>();
        // The choice travels as a one-element list under the screen's own extra key, post or
        // department.
        picked.add(item);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(key, picked));
    }

    /** Commits the first choice of the list popup that is showing. */
    private static void commitPicker() {
        // Only the most recent popup is read, so the caller must have opened the right one just
        // before.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_popup_common_pick_data_commit).performClick();
    }

    private static void waitForSuccess(Activity activity) {
        // Success needs all three, in this order: the toast, the screen finishing, and RESULT_OK
        // left for the caller.
        StandIn.waitFor(() -> "办理成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void regularisesSomeoneOnProbation() {
        // Someone with no department yet can't be regularised before one is given.
        HrRegularActivity newcomer = open(HrRegularActivity.class, "2003");
        // Staff 2003 has no department in the fixture, so confirming is refused by an alert before
        // anything is sent.
        click(newcomer, R.id.btn_hr_regular_confirm);
        assertEquals("部门未填写", alert());

        HrRegularActivity activity = open(HrRegularActivity.class, "1002");
        // Department and manager are filled from the loaded profile, not picked by the test.
        assertEquals("研发部", text(activity, R.id.tv_hr_regular_depart));
        assertEquals("张伟", text(activity, R.id.tv_hr_regular_manager));
        Post senior = new Post();
        senior.setId("t4");
        senior.setName("高级工程师");
        // The picked post must show at once and be sent as titleId t4.
        choose(activity, R.id.tv_hr_regular_position, "post", senior);
        assertEquals("高级工程师", text(activity, R.id.tv_hr_regular_position));
        ((EditText) activity.findViewById(R.id.et_hr_regular_note)).setText("考核优秀");
        click(activity, R.id.btn_hr_regular_confirm);
        waitForSuccess(activity);

        JsonObject staff = server.find("hrStaff", "userId", "1002");
        assertEquals("formal", staff.get("staffState").getAsString());
        assertEquals("t4", staff.get("titleId").getAsString());
        // No regular date is picked in this test, so 2024-12-02 is what the screen held when it
        // confirmed.
        assertEquals("2024-12-02", staff.get("regularTime").getAsString());
    }

    @Test
    public void recordsAChangeOfDepartmentAndWithdrawsIt() {
        HrExceptionActivity activity = open(HrExceptionActivity.class, "1003");
        // With nothing filled, the first missing field reported is the change type.
        click(activity, R.id.btn_hr_exception_confirm);
        assertEquals("异动类型未填写", alert());
        click(activity, R.id.tv_hr_exception_type);
        commitPicker();
        // The type view is polled until it is enabled again before its text is checked.
        StandIn.waitFor(() -> activity.findViewById(R.id.tv_hr_exception_type).isEnabled());
        assertEquals("调岗", text(activity, R.id.tv_hr_exception_type));
        click(activity, R.id.tv_hr_exception_reason);
        // The reason popup opens only after a delay, so it is polled before its commit is pressed.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        commitPicker();
        assertEquals("工作需要", text(activity, R.id.tv_hr_exception_reason));
        click(activity, R.id.tv_hr_exception_date);
        // A date in 2099 keeps the change waiting: change holds department 11 while the record's
        // own departmentId stays 12.
        pick(2099, 1, 4);
        click(activity, R.id.tv_hr_exception_depart_title_btn);
        // After the department section is opened, confirming asks for the new department.
        click(activity, R.id.btn_hr_exception_confirm);
        assertEquals("变更部门未填写", alert());
        ReceiptDepartmentItem research = new ReceiptDepartmentItem();
        research.setId("11");
        research.setLabel("研发部");
        choose(activity, R.id.tv_hr_exception_depart_new, "department", research);
        click(activity, R.id.btn_hr_exception_confirm);
        waitForSuccess(activity);

        JsonObject change = server.find("hrStaff", "userId", "1003").getAsJsonObject("change");
        // The server stores the type under the key changgeType.
        assertEquals("调岗", change.get("changgeType").getAsString());
        assertEquals("11", change.get("departmentId").getAsString());
        assertEquals("2099-01-04", change.get("effectiveDate").getAsString());
        assertEquals("12", server.find("hrStaff", "userId", "1003").get("departmentId").getAsString());

        // Reopened, the change waiting for its day shows, and may be withdrawn.
        HrExceptionActivity again = open(HrExceptionActivity.class, "1003");
        // The pending department fills after the name, so it is polled separately when the screen
        // is reopened.
        StandIn.waitFor(() -> text(again, R.id.tv_hr_exception_depart_new).equals("研发部"));
        assertEquals("调岗", text(again, R.id.tv_hr_exception_type));
        // The withdraw button shows only while a change is waiting; withdrawing it removes change
        // from the record.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_hr_exception_cancel).getVisibility());
        click(again, R.id.btn_hr_exception_cancel);
        waitForSuccess(again);
        assertNull(server.find("hrStaff", "userId", "1003").get("change"));
    }

    @Test
    public void recordsAResignation() {
        HrLeaveActivity activity = open(HrLeaveActivity.class, "2002");
        click(activity, R.id.tv_hr_leave_leave_date);
        pick(2099, 3, 31);
        click(activity, R.id.btn_hr_leave_confirm);
        // With only the leave date set, confirming stops at the missing salary settlement date.
        assertEquals("薪资结算日期未填写", alert());
        click(activity, R.id.tv_hr_leave_salary);
        pick(2099, 4, 10);
        click(activity, R.id.tv_hr_leave_reason);
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        commitPicker();
        assertEquals("个人发展", text(activity, R.id.tv_hr_leave_reason));
        click(activity, R.id.btn_hr_leave_confirm);
        waitForSuccess(activity);

        JsonObject staff = server.find("hrStaff", "userId", "2002");
        assertEquals("个人发展", staff.getAsJsonObject("dimission").get("causeDimissionName").getAsString());
        assertEquals("2099-03-31", staff.getAsJsonObject("dimission").get("dimissionDate").getAsString());
        // A resignation dated in 2099 is stored under dimission but does not yet change
        // staffState.
        assertFalse(staff.get("staffState").getAsString().equals("dimission"));
    }

    @Test
    public void aRegularisationThatDidNotLoadTakesNoChoice() {
        // Id 9999 is not in the fixture, so loading ends with a toast and no profile.
        HrRegularActivity activity = Robolectric.buildActivity(HrRegularActivity.class,
                new Intent().putExtra("id", "9999")).setup().get();
        StandIn.waitFor(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.tv_hr_regular_date);
        pick(2024, 12, 2);
        Post senior = new Post();
        senior.setId("t4");
        senior.setName("高级工程师");
        choose(activity, R.id.tv_hr_regular_position, "post", senior);
        // Both the picked date and the picked post are dropped, leaving the fields empty.
        assertEquals("", text(activity, R.id.tv_hr_regular_date));
        assertEquals("", text(activity, R.id.tv_hr_regular_position));
    }

    @Test
    public void aResignationThatDidNotLoadAsksForItAgainBeforeItsReasons() {
        HrLeaveActivity activity = Robolectric.buildActivity(HrLeaveActivity.class,
                new Intent().putExtra("id", "9999")).setup().get();
        StandIn.waitFor(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the next wait can only pass on a new toast raised by the reason
        // click.
        ShadowToast.reset();
        click(activity, R.id.tv_hr_leave_reason);
        StandIn.waitFor(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A null latest popup shows no popup was shown at all in this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
