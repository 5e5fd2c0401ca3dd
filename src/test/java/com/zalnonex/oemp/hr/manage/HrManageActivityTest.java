package com.zalnonex.oemp.hr.manage;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonPrimitive;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.hr.detail.HrManageDetailActivity;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindActivity;
import com.zalnonex.oemp.hr.talents.HrTalentsActivity;
import com.zalnonex.oemp.util.SPUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The HR dashboard; its static helpers serve the other HR tests. */
@RunWith(RobolectricTestRunner.class)
public class HrManageActivityTest {

    /** A click; ButterKnife takes the next one only after the looper has run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cell i of a grid, as the grid would draw it. */
    public static View cell(GridView grid, int i) {
        return grid.getAdapter().getView(i, null, grid);
    }

    /** Picks the day in the date popup that is showing. */
    public static void pick(int year, int month, int day) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    /** The text of the alert dialog shown last (view/AlertDialog). */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(R.id.tv_dialog_alert_content)).getText().toString();
    }

    /** Points the app at the port, as the server setup screen would; 0 is one where nothing listens. */
    public static void reach(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(port));
        URLs.refresh();
    }

    /**
     * Runs a load-more with the server out of reach, which fails with "网络错误", then runs it again
     * with the server back.
     */
    public static void failOnceThenLoadAgain(StubServer server, Runnable loadMore) throws IOException {
        reach(0);
        loadMore.run();
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        reach(server.port());
        loadMore.run();
    }

    @Test
    public void showsHeadcountRemindersAndAnotherDaysAttendance() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        HrManageActivity activity = Robolectric.buildActivity(HrManageActivity.class).setup().get();
        StandIn.waitFor(() -> text(activity, R.id.tv_hrm_talents_num).length() > 0);

        assertEquals("5人", text(activity, R.id.tv_hrm_talents_num));
        GridView categories = activity.findViewById(R.id.gv_hrm_detail);
        assertEquals(5, categories.getAdapter().getCount());
        assertEquals("在职人员", text(cell(categories, 0), R.id.tv_item_hrm_detail_gv_title));
        assertEquals("6人", text(cell(categories, 0), R.id.tv_item_hrm_detail_gv_num));
        GridView reminders = activity.findViewById(R.id.gv_hrm_remind);
        assertEquals("待转正", text(cell(reminders, 3), R.id.tv_item_hrm_remind_gv_title));
        assertEquals("2人", text(cell(reminders, 3), R.id.tv_item_hrm_remind_gv_num));
        assertEquals(LocalDate.now().toString(), text(activity, R.id.tv_hrm_atten_date));
        assertEquals("0/6", text(activity, R.id.tv_hrm_atten_top_num));

        StandIn.layout(activity);
        StandIn.tap(categories.getChildAt(2).findViewById(R.id.tv_item_hrm_detail_gv_title));
        Intent staff = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrManageDetailActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals(2, staff.getIntExtra("position", -1));
        StandIn.tap(reminders.getChildAt(3).findViewById(R.id.tv_item_hrm_remind_gv_title));
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
        StandIn.tap(activity.findViewById(R.id.tv_hrm_talents_num));
        assertEquals(HrTalentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A later day than today is refused; an earlier one brings that day's figures.
        StandIn.tap(activity.findViewById(R.id.tv_hrm_atten_date));
        pick(2099, 1, 4);
        assertEquals("考勤提醒日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_hrm_atten_date);
        pick(2024, 11, 12);
        StandIn.waitFor(() -> text(activity, R.id.tv_hrm_atten_top_num).equals("2/6"));
        assertEquals("4/4", text(activity, R.id.tv_hrm_atten_bottom_num));
        GridView away = activity.findViewById(R.id.gv_hrm_atten1);
        assertEquals("出差", text(cell(away, 1), R.id.tv_item_hrm_atten_gv_title));
        assertEquals("1", text(cell(away, 1), R.id.tv_item_hrm_atten_gv_num));

        // The number above and the grid below it open the same list of those away that day.
        StandIn.layout(activity);
        StandIn.tap(activity.findViewById(R.id.tv_hrm_atten_top_num));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrAttendanceRemindActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2024-11-12", list.getStringExtra("date"));
        StandIn.tap(away.getChildAt(1).findViewById(R.id.tv_item_hrm_atten_gv_title));
        assertEquals(list.getStringExtra("typeDetail"), shadowOf(activity).getNextStartedActivity().getStringExtra("typeDetail"));
    }

    @Test
    public void aDayThatCannotBeFetchedEndsItsLoading() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        HrManageActivity activity = Robolectric.buildActivity(HrManageActivity.class).setup().get();
        StandIn.waitFor(() -> text(activity, R.id.tv_hrm_talents_num).length() > 0);
        // The server goes out of reach before another day is picked.
        reach(0);
        click(activity, R.id.ll_hrm_atten_date);
        pick(2024, 11, 12);
        StandIn.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aDayTheServerRefusesIsAFailure() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        HrManageActivity activity = Robolectric.buildActivity(HrManageActivity.class).setup().get();
        StandIn.waitFor(() -> text(activity, R.id.tv_hrm_talents_num).length() > 0);
        // With its attendance records unreadable, the server answers the day with code 500 and no data.
        server.state.add("hrAttendance", new JsonPrimitive(""));
        click(activity, R.id.ll_hrm_atten_date);
        pick(2024, 11, 12);
        StandIn.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0/6", text(activity, R.id.tv_hrm_atten_top_num));
    }
}
