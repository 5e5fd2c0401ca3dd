package com.zalnonex.oemp.form.field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Field work: a day and a period, sent to the approver; the same hours twice are refused. */
@RunWith(RobolectricTestRunner.class)
public class FieldFormTest {

    private StubServer server;
    private FieldFormActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000002");
        form = Robolectric.buildActivity(FieldFormActivity.class).setup().get();
    }

    /** Taps the view and returns the content of the popup it opens. */
    private static View popupOf(View tapped) {
        // Kept so the wait below only ends on a popup newer than any shown before; an earlier
        // popup that is still showing would otherwise pass the check at once.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapped.performClick();
        StandIn.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void fill(int year, int month, int day) {
        View date = popupOf(form.findViewById(R.id.tv_form_field_date));
        WheelDatePicker picker = date.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        // Month is 1-based here: fill(2024, 7, 10) is saved as day 2024-07-10.
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        date.findViewById(R.id.btn_popup_date_picker_commit).performClick();
        View start = popupOf(form.findViewById(R.id.tv_form_field_period));
        // The start popup's commit opens the end popup, and that popup's own commit closes the
        // period; both keep their preset times.
        popupOf(start.findViewById(R.id.btn_popup_field_time_picker_commit)).findViewById(R.id.btn_popup_field_time_picker_commit).performClick();
        ((EditText) form.findViewById(R.id.et_form_field_content)).setText("客户现场巡检");
    }

    @Test
    public void fieldWorkIsSentToTheApprover() {
        fill(2024, 7, 10);
        // The preset period spans nine hours from start to end, yet the form shows a duration of
        // 8.
        assertEquals("08:30 - 17:30", ((TextView) form.findViewById(R.id.tv_form_field_period)).getText().toString());
        assertEquals("8", ((TextView) form.findViewById(R.id.et_form_field_duration)).getText().toString());
        form.findViewById(R.id.btn_form_field_commit).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(FieldApproveActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject app = server.find("applications", "id", detail.getStringExtra("formId"));
        assertEquals("审批中 2024-07-10 8", app.get("state").getAsString() + " "
                + app.getAsJsonObject("form").get("day").getAsString() + " " + app.getAsJsonObject("form").get("hour").getAsString());
    }

    /** Steps the wheel a row a tap: down for positive rows, up for negative ones. */
    private static void turn(View wheel, int rows) {
        // Each tap is one row; the count is the absolute value, so -9 gives nine taps.
        for (int i = 0; i < Math.abs(rows); i++) {
            // y is rows × 10000, far outside the wheel, and only its sign picks the direction: -9
            // taps nine times at y = -90000, 20 taps twenty times at y = 200000.
            StandIn.tap(wheel, 10, rows * 10000);
        }
    }

    @Test
    public void aPeriodOffTheHourCountsItsMinutes() {
        View start = popupOf(form.findViewById(R.id.tv_form_field_period));
        View end = popupOf(start.findViewById(R.id.btn_popup_field_time_picker_commit));
        // The end hour moves nine rows up, from the preset 17 to 08, and the minute twenty rows
        // down, from 30 to 50, giving the 08:50 end checked below.
        turn(end.findViewById(R.id.wp_popup_field_picker_time_hour), -9);
        turn(end.findViewById(R.id.wp_popup_field_picker_time_minute), 20);
        end.findViewById(R.id.btn_popup_field_time_picker_commit).performClick();
        assertEquals("08:30 - 08:50", ((TextView) form.findViewById(R.id.tv_form_field_period)).getText().toString());
        // 08:30 to 08:50 is 20 minutes, and 20 / 60 shows as 0.33 hours.
        assertEquals("0.33", ((TextView) form.findViewById(R.id.et_form_field_duration)).getText().toString());
    }

    @Test
    public void theSameHoursTwiceAreRefused() {
        fill(2024, 5, 20);
        int before = server.list("applications").size();
        form.findViewById(R.id.btn_form_field_commit).performClick();
        StandIn.waitFor(() -> "不允许重复申请".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged, so the refusal stored nothing.
        assertEquals(before, server.list("applications").size());
    }
}
