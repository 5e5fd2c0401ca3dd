/*
 * Opens leave application 1 on the approval screen, either as its approver or as its requester,
 * and runs each decision path against the server record. open signs in before building the screen
 * and then waits for the application code to fill in, so later taps act on loaded data. decide
 * works on whichever dialog opened last, so it must follow right after the tap that opens the
 * decision dialog. Afterwards the tests read the record through app(). Some tests first edit the
 * record's state to put the application where they need it.
 */
package com.zalnonex.oemp.form.holiday;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.event.ApproveDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** The detail and log, the approver's decisions, the requester's revoke, delete, reapply and urge. */
@RunWith(RobolectricTestRunner.class)
public class HolidayApproveTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /**
     * Signing in must come before the build, since the screen loads as the current user. The code
     * text filling in is the signal that the detail reply has been handled.
     */
    private HolidayApproveActivity open(String phone) {
        StandIn.signIn(phone);
        HolidayApproveActivity activity = Robolectric.buildActivity(HolidayApproveActivity.class,
                new Intent().putExtra("formId", "1").putExtra("uniqueId", "c1")).setup().get();
        TextView code = activity.findViewById(R.id.tv_approval_detail_holiday_id);
        StandIn.waitFor(() -> code.getText().length() > 0);
        return activity;
    }

    /** Types into the decision dialog and confirms it; whether the button was enabled before anything was typed. */
    private static boolean decide(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.btn_dialog_approve_positive);
        // The enabled state is read before anything is typed. An agree or urge dialog returns true
        // because an empty comment is accepted. A reject or stop dialog returns false because it
        // needs a reason first.
        boolean enabledEmpty = confirm.isEnabled();
        ((EditText) dialog.findViewById(R.id.et_dialog_approve_comment)).setText(reason);
        confirm.performClick();
        return enabledEmpty;
    }

    /**
     * Returns null once the application has been deleted, which the delete test relies on.
     */
    private JsonObject app() {
        return server.find("applications", "id", "1");
    }

    @Test
    public void theDetailShowsTheFieldsWorkflowAndLog() {
        HolidayApproveActivity activity = open("13900000001");
        assertEquals("QJ20240601001", text(activity.getWindow().getDecorView(), R.id.tv_approval_detail_holiday_id));
        assertEquals("年假", text(activity.getWindow().getDecorView(), R.id.tv_approval_detail_holiday_type));
        assertEquals("2天", text(activity.getWindow().getDecorView(), R.id.tv_approval_detail_holiday_duration));
        // The seeded application has exactly one log row, and the agree button is visible because
        // the approver is signed in.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.layout_approval_log)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_approve_detail_agree).getVisibility());
    }

    @Test
    public void theDetailShowsThoughItsWindowIsLaidOutAfterAllRepliesAreIn() {
        StandIn.signIn("13900000001");
        // The screen is stopped at resume without visible(), so its window is not laid out while
        // the replies come in.
        ActivityController<HolidayApproveActivity> screen = Robolectric.buildActivity(HolidayApproveActivity.class,
                new Intent().putExtra("formId", "1").putExtra("uniqueId", "c1")).create().start().resume();
        // An always-true condition still lets one frame of queued work run, so the replies are
        // handled before the window becomes visible.
        StandIn.waitFor(() -> true);
        screen.visible();
        // The view is looked up again after visible(), because the point is that data which
        // arrived before layout still shows.
        StandIn.waitFor(() -> screen.get().findViewById(R.id.tv_approval_detail_holiday_id) != null
                && text(screen.get(), R.id.tv_approval_detail_holiday_id).length() > 0);
        assertEquals("QJ20240601001", text(screen.get(), R.id.tv_approval_detail_holiday_id));
    }

    @Test
    public void theApproverAgrees() {
        HolidayApproveActivity activity = open("13900000001");
        activity.findViewById(R.id.tv_approve_detail_agree).performClick();
        // Agree confirms with an empty comment: the button was enabled before typing, and the
        // empty string is what gets sent.
        assertTrue(decide(""));
        StandIn.waitFor(activity::isFinishing);
        assertEquals("已通过", app().get("state").getAsString());
        // Both the application's state and its first workflow step become approved.
        assertEquals("已通过", app().getAsJsonArray("workflow").get(0).getAsJsonObject().get("state").getAsString());
        // The sticky ApproveDoneEvent posted on approval must carry this application's id in its
        // message content.
        ApproveDoneEvent done = EventBus.getDefault().getStickyEvent(ApproveDoneEvent.class);
        assertEquals("1", done.getMessageContent().getAsJsonObject().get("applicationId").getAsString());
    }

    @Test
    public void aRejectionNeedsAReason() {
        HolidayApproveActivity activity = open("13900000001");
        activity.findViewById(R.id.tv_approve_detail_reject).performClick();
        // Reject starts with confirm disabled. Typing the reason enables it, and the reason is
        // stored as the first step's approverComment.
        assertFalse(decide("日期冲突"));
        StandIn.waitFor(activity::isFinishing);
        assertEquals("已驳回", app().get("state").getAsString());
        assertEquals("日期冲突", app().getAsJsonArray("workflow").get(0).getAsJsonObject().get("approverComment").getAsString());
    }

    @Test
    public void theApproverStopsIt() {
        HolidayApproveActivity activity = open("13900000001");
        // Stopping is reached through the toolbar's more menu instead of a button, and it also
        // needs a reason before confirm is enabled.
        HolidayFormTest.menu(activity.toolbarMorePopup, "终止审批");
        assertFalse(decide("不予受理"));
        StandIn.waitFor(activity::isFinishing);
        assertEquals("终止成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已终止", app().get("state").getAsString());
    }

    @Test
    public void theRequesterUrgesRevokesAndDeletes() {
        HolidayApproveActivity activity = open("13900000002");
        // The requester gets no agree button, only the urge, revoke and menu actions.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_approve_detail_agree).getVisibility());
        activity.findViewById(R.id.tv_approval_detail_process_urge).performClick();
        assertTrue(decide("请尽快审批"));
        StandIn.waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        // After one urge, both the on-screen counter and the server's hurry field show 1.
        assertEquals("已催1次", text(activity.getWindow().getDecorView(), R.id.tv_approval_detail_process_already_urge));
        assertEquals(1, app().get("hurry").getAsInt());
        // Meanwhile the approver has agreed: the server refuses the next urge with 406.
        app().addProperty("state", "已通过");
        activity.findViewById(R.id.tv_approval_detail_process_urge).performClick();
        decide("再催一次");
        // The refusal is shown in the app's own AlertDialog class, not the platform one, so the
        // wait checks for that class.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zalnonex.oemp.view.AlertDialog);
        assertEquals("该申请已不在审批中，无需催办", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_alert_content));
        // The state is set back so that the revoke which follows runs against an application still
        // in approval.
        app().addProperty("state", "审批中");

        // For the requester, the toolbar operation button revokes. Confirming the platform
        // AlertDialog sends the revoke and closes the screen.
        activity.findViewById(R.id.tv_toolbar_operation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals("已撤销", app().get("state").getAsString());

        HolidayApproveActivity revoked = open("13900000002");
        // A revoked application shows the reapply button, so waiting for it ensures the revoked
        // state has loaded before the delete menu is used.
        StandIn.waitFor(() -> revoked.findViewById(R.id.tv_approve_detail_reapply).getVisibility() == View.VISIBLE);
        HolidayFormTest.menu(revoked.toolbarMorePopup, "删除审批");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(revoked::isFinishing);
        // Delete removes the application record itself, so find returns null.
        assertNull(app());
        // So is the message of its carbon copy to 王强.
        assertNull(server.find("messages", "messageId", "m12"));
    }

    @Test
    public void aRejectedLeaveIsAppliedForAgain() {
        // Marking the seeded application rejected before opening it is what makes the reapply
        // button available to the requester.
        app().addProperty("state", "已驳回");
        HolidayApproveActivity activity = open("13900000002");
        activity.findViewById(R.id.tv_approve_detail_reapply).performClick();
        // Reapply starts the leave form. The test builds that form from the recorded intent so it
        // loads the existing application.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolidayFormActivity.class.getName(), form.getComponent().getClassName());

        HolidayFormActivity reapply = Robolectric.buildActivity(HolidayFormActivity.class, form).setup().get();
        // Commit turns on only once the reloaded form is complete.
        StandIn.waitFor(() -> reapply.findViewById(R.id.btn_form_holiday_commit).isEnabled());
        reapply.findViewById(R.id.btn_form_holiday_commit).performClick();
        StandIn.waitFor(() -> "审批中".equals(app().get("state").getAsString()));
        // The same record, id 1, goes back into approval, and its workflowLog now holds two
        // entries.
        assertEquals(2, app().getAsJsonArray("workflowLog").size());
    }
}
