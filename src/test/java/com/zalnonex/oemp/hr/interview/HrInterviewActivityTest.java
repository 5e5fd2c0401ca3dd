/*
 * Opens the interview evaluation screen for a fixed interview and message id and drives its
 * approve dialog through the pass helper. Each test starts the server and signs in itself, because
 * the account decides the role: an interviewer, someone who is not an interviewer, or the creator,
 * who also sets the offer terms. After a pass, the tests read the stub server's records to check
 * the interviewer's workflow step, the offer fields and the candidate's state. They also read the
 * EventBus sticky event that marks the to-do as done.
 */
package com.zalnonex.oemp.hr.interview;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Evaluating an interview from its to-do. */
@RunWith(RobolectricTestRunner.class)
public class HrInterviewActivityTest {

    private static HrInterviewActivity open() {
        HrInterviewActivity activity = Robolectric.buildActivity(HrInterviewActivity.class, new Intent()
                .putExtra("interviewId", "i1").putExtra("messageId", "m9")).setup().get();
        StandIn.waitFor(() -> text(activity, R.id.tv_hr_interview_name).equals("周杰"));
        return activity;
    }

    /** Passes the interview with a comment, which the dialog asks for before it lets it go. */
    private static void pass(HrInterviewActivity activity, String comment) {
        click(activity, R.id.btn_hr_interview_agree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button is checked while still disabled, before any text goes in; entering a
        // comment is what lets the press below go through.
        assertFalse(dialog.findViewById(R.id.btn_dialog_approve_positive).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_dialog_approve_comment)).setText(comment);
        dialog.findViewById(R.id.btn_dialog_approve_positive).performClick();
    }

    @Test
    public void anInterviewerPassesTheCandidate() throws Exception {
        // There is no @Before here, because each test signs in as a different account and some
        // keep the returned server to read its records.
        StubServer server = StandIn.start();
        StandIn.signIn("13900000002");
        HrInterviewActivity activity = open();
        assertEquals("工程师", text(activity, R.id.tv_hr_interview_position));
        assertEquals("2024-11-20 14:00", text(activity, R.id.tv_hr_interview_time));
        assertEquals("3号会议室", text(activity, R.id.tv_hr_interview_address));
        // For an interviewer who did not create the interview, both the cancel control and the
        // extra offer fields stay gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hr_interview_cancel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hr_interview_other).getVisibility());

        pass(activity, "基础扎实，沟通顺畅");
        StandIn.waitFor(() -> "评价面试成功".equals(ShadowToast.getTextOfLatestToast()));
        // The event is sticky, so it can still be read after the activity finishes; its message id
        // ties it to the to-do that was opened.
        assertEquals("m9", EventBus.getDefault().getStickyEvent(TodoDoneEvent.class).getMessageId());
        StandIn.waitFor(activity::isFinishing);
        // The signed-in interviewer's step is index 1 of the workflow array; index 0 is not
        // checked here.
        JsonObject mine = server.find("hrInterviews", "id", "i1").getAsJsonArray("workflow").get(1).getAsJsonObject();
        assertEquals("已通过", mine.get("state").getAsString());
        assertEquals("基础扎实，沟通顺畅", mine.get("comment").getAsString());
        // After this single pass the candidate's state is unchanged, while the creator's pass in
        // the next test moves it on.
        assertEquals("安排面试", server.find("hrTalents", "id", "c1").get("state").getAsString());
    }

    @Test
    public void theCreatorGivesTheOfferTermsAndOthersCannotJudge() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000003");
        // This account is not an interviewer for this interview, so the pass ends in the refusal
        // toast.
        pass(open(), "不错");
        StandIn.waitFor(() -> "你不是本次面试的面试官".equals(ShadowToast.getTextOfLatestToast()));

        // The interviewer's step is marked as passed directly in the server's data, so the creator
        // then sees the screen as it looks after the interview.
        server.find("hrInterviews", "id", "i1").getAsJsonArray("workflow").get(1).getAsJsonObject()
                .addProperty("state", "已通过");
        StandIn.signIn("13900000001");
        HrInterviewActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hr_interview_cancel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hr_interview_other).getVisibility());
        ((EditText) activity.findViewById(R.id.et_hr_interview_base)).setText("9000");
        pass(activity, "同意录用");
        StandIn.waitFor(() -> "评价面试成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(activity::isFinishing);
        // The base pay typed on the screen is stored under elseMsg.basePay, and the candidate's
        // state moves to awaiting the offer.
        assertEquals("9000", server.find("hrInterviews", "id", "i1").getAsJsonObject("elseMsg").get("basePay").getAsString());
        assertEquals("待接受offer", server.find("hrTalents", "id", "c1").get("state").getAsString());
    }

    @Test
    public void anInterviewThatDidNotLoadLeavesNoLoadingBehind() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000002");
        // "i99" is an interview id the server does not hold.
        HrInterviewActivity activity = Robolectric.buildActivity(HrInterviewActivity.class, new Intent()
                .putExtra("interviewId", "i99").putExtra("messageId", "m9")).setup().get();
        StandIn.waitFor(() -> "面试不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Focus comes back, as after a dialog or another screen.
        activity.onWindowFocusChanged(true);
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(latest == null || !latest.isShowing());
    }
}
