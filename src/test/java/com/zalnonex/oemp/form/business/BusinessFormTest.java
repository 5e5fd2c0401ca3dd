/*
 * Fills the business trip form under Robolectric and checks the trip detail the StubServer stores
 * once the form is sent. setUp signs in, builds a blank form and keeps its first trip block. The
 * block's children are reached by index: 2 opens the first-day picker, 4 is the duration field,
 * and 6 and 8 open the start and end city pickers. popupOf, day and dates chain the popups,
 * because committing the first day opens the last-day picker, so the two dates must be picked in
 * that order.
 */
package com.zalnonex.oemp.form.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A business trip: a trip's dates and cities and the reason, sent to the approver; a one-day trip is refused. */
@RunWith(RobolectricTestRunner.class)
public class BusinessFormTest {

    private StubServer server;
    private BusinessFormActivity form;
    private ViewGroup trip;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000002");
        form = Robolectric.buildActivity(BusinessFormActivity.class).setup().get();
        // Child 0 of the trips layout is the first trip, which the sent evectionDetail array holds
        // at index 0.
        trip = (ViewGroup) ((ViewGroup) form.findViewById(R.id.layout_business_trips)).getChildAt(0);
    }

    /**
     * Waits until the popup is both new and showing, so the content returned belongs to a popup on
     * screen. This matters when one commit closes a picker and opens the next.
     */
    private static View popupOf(View tapped) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapped.performClick();
        StandIn.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Sets the wheels and returns the commit button untapped, so the caller chooses whether that
     * tap should also open the next popup. The month counts from 1: month 7, day 15 is sent as
     * 2024-07-15.
     */
    private static View day(View popup, int year, int month, int day) {
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        return popup.findViewById(R.id.btn_popup_date_picker_commit);
    }

    /** Picks the trip's first and last day. */
    private void dates(int firstDay, int lastDay) {
        View first = popupOf(trip.getChildAt(2));
        day(popupOf(day(first, 2024, 7, firstDay)), 2024, 7, lastDay).performClick();
    }

    @Test
    public void aTripIsSentToTheApprover() {
        // 15 to 17 counts both ends: 17 − 15 + 1 gives the 3天 checked below.
        dates(15, 17);
        // Both city pickers are committed with their opening selection, which is sent as the start
        // city checked below.
        popupOf(trip.getChildAt(6)).findViewById(R.id.btn_popup_area_picker_commit).performClick();
        popupOf(trip.getChildAt(8)).findViewById(R.id.btn_popup_area_picker_commit).performClick();
        ((EditText) form.findViewById(R.id.et_form_business_comment)).setText("项目验收");
        form.findViewById(R.id.btn_form_business_commit).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(BusinessApproveActivity.class.getName(), detail.getComponent().getClassName());
        // The formId extra of the detail screen is the id the server gave the application, so it
        // finds the sent record.
        JsonObject sent = server.find("applications", "id", detail.getStringExtra("formId")).getAsJsonObject("form");
        JsonObject first = sent.getAsJsonArray("evectionDetail").get(0).getAsJsonObject();
        assertEquals("2024-07-15 2024-07-17 3天 北京市北京市", first.get("startAtDate").getAsString() + " "
                + first.get("endAtDate").getAsString() + " " + first.get("evectionDuration").getAsString() + " " + first.get("startCity").getAsString());
    }

    @Test
    public void aTypedCityAndDurationAreSent() {
        dates(15, 17);
        ((EditText) trip.getChildAt(4)).setText("2.5天");
        popupOf(trip.getChildAt(6)).findViewById(R.id.btn_popup_area_picker_commit).performClick();
        ((EditText) form.findViewById(R.id.et_form_business_comment)).setText("项目验收");
        View area = popupOf(trip.getChildAt(8));
        ((WheelPicker) area.findViewById(R.id.wp_popup_area_picker_province)).setSelectedItemPosition(5);
        area.findViewById(R.id.btn_popup_area_picker_commit).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.et_dialog_fill_info_comment)).setText("雄安新区");
        typed.findViewById(R.id.btn_dialog_fill_info_positive).performClick();
        // The commit button is enabled once the typed city is confirmed.
        assertTrue(form.findViewById(R.id.btn_form_business_commit).isEnabled());
        form.findViewById(R.id.btn_form_business_commit).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        String id = shadowOf(form).getNextStartedActivity().getStringExtra("formId");
        JsonObject first = server.find("applications", "id", id).getAsJsonObject("form").getAsJsonArray("evectionDetail").get(0).getAsJsonObject();
        assertEquals("2.5天 雄安新区", first.get("evectionDuration").getAsString() + " " + first.get("endCity").getAsString());
    }

    @Test
    public void aTripOfOneDayIsRefused() {
        // A trip whose first and last day are the same is refused with a toast, and the form
        // cannot be sent.
        dates(15, 15);
        assertEquals("出差间隔不能小于1天", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.btn_form_business_commit).isEnabled());
    }
}
