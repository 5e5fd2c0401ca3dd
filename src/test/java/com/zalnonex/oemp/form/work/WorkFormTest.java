/*
 * Drives the overtime form under Robolectric against a fresh StubServer. Each test sets begin and
 * end through the form's date popup, then checks one of three things: the duration field, the
 * application the server stored after commit, or the alert and the disabled commit button. setUp
 * signs in before building the activity, so the form loads as that user. The ActivityController is
 * kept so one test can tear the screen down part-way.
 */
package com.zalnonex.oemp.form.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Overtime: begin, end, the hours they make and the people, sent to the approver; an end before the begin is refused. */
@RunWith(RobolectricTestRunner.class)
public class WorkFormTest {

    private StubServer server;
    private ActivityController<WorkFormActivity> screen;
    private WorkFormActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000002");
        // setup() takes the activity through create, start and resume; the controller is kept so a
        // test can later step it through pause, stop and destroy.
        screen = Robolectric.buildActivity(WorkFormActivity.class).setup();
        form = screen.get();
    }

    /**
     * Picks a day in July, the month every test but the month-end one uses.
     */
    private void pick(int field, int day) {
        pick(field, 7, day);
    }

    /** Opens a time field's picker and commits the day (at 00:00). */
    private void pick(int field, int month, int day) {
        // The latest popup is captured before the click so the wait below ends only on a new
        // picker window, not on one left from an earlier pick.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        form.findViewById(field).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CalendarView) popup.findViewById(R.id.cv_popup_date_time_picker_calendar)).scrollToCalendar(2024, month, day);
        // Committing without touching the time keeps 00:00 for the picked day.
        popup.findViewById(R.id.btn_popup_date_time_picker_commit).performClick();
    }

    @Test
    public void overtimeIsSentWithItsPeople() {
        pick(R.id.tv_form_work_begin_time, 10);
        pick(R.id.tv_form_work_end_time, 11);
        // Begin on the 10th and end on the 11th are 24 clock hours apart, yet the form must show
        // 8.0.
        assertEquals("8.0", ((TextView) form.findViewById(R.id.et_form_work_duration)).getText().toString());
        ((EditText) form.findViewById(R.id.et_form_work_comment)).setText("版本上线");
        form.findViewById(R.id.btn_form_work_commit).performClick();
        // The commit is sent through the server before the next screen starts, so the test waits
        // for that intent rather than reading it at once.
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(WorkApproveActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent carries the server's id for the application as formId, so the stored
        // form is found by it rather than by position.
        JsonObject sent = server.find("applications", "id", detail.getStringExtra("formId")).getAsJsonObject("form");
        // Month 7 handed to scrollToCalendar comes back as 07, so the calendar's months count from
        // 1; allUsers is expected as a one-element array.
        assertEquals("2024-07-10 00:00 8.0 [\"1002\"]", sent.get("startTime").getAsString() + " "
                + sent.get("overtimes").getAsString() + " " + sent.get("allUsers"));
    }

    @Test
    public void theFormIsSentAfterTheScreenIsLeft() {
        pick(R.id.tv_form_work_begin_time, 10);
        pick(R.id.tv_form_work_end_time, 11);
        ((EditText) form.findViewById(R.id.et_form_work_comment)).setText("版本上线");
        form.findViewById(R.id.btn_form_work_commit).performClick();
        // The screen is torn down straight after the commit click, before any reply is read, to
        // check the request still reaches the server.
        screen.pause().stop().destroy();
        StandIn.waitFor(() -> true);
        // No next-screen intent is read here, so the application is taken as the last entry of the
        // server's list.
        JsonObject last = server.list("applications").get(server.list("applications").size() - 1).getAsJsonObject();
        assertEquals("2024-07-10 00:00", last.getAsJsonObject("form").get("startTime").getAsString());
    }

    @Test
    public void overtimeOverTheMonthEndCountsItsHours() {
        // January 31 to February 1 crosses a month end and must give the same 8.0 as a span inside
        // one month.
        pick(R.id.tv_form_work_begin_time, 1, 31);
        pick(R.id.tv_form_work_end_time, 2, 1);
        assertEquals("8.0", ((TextView) form.findViewById(R.id.et_form_work_duration)).getText().toString());
    }

    @Test
    public void anEndBeforeTheBeginIsRefused() {
        pick(R.id.tv_form_work_begin_time, 11);
        // End day 10 falls before begin day 11, which the form answers with an alert dialog
        // instead of a duration.
        pick(R.id.tv_form_work_end_time, 10);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("结束时间至少需要晚于开始时间1小时", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content)).getText().toString());
        assertFalse(form.findViewById(R.id.btn_form_work_commit).isEnabled());
    }
}
