/*
 * Robolectric tests that drive MeetingAppointActivity's booking form and then check the meeting
 * record that the StubServer holds. The form is filled with a topic, a type from a dialog, a host
 * returned for ChoosePeopleActivity, a date from a wheel popup, and a room and time slot.
 * Activities the form starts are not run; each test takes the Intent from getNextStartedActivity
 * and hands back a result with receiveResult. The first two tests build MeetingRoomListActivity
 * and MeetingRoomDetailActivity themselves and relay the detail screen's result. The other
 * room-picking tests skip those screens and return a hand-built MeetingRoomDetailWithTimeBean as
 * the "detailBean" extra.
 */
package com.zalnonex.oemp.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.meeting.appoint.MeetingAppointActivity;
import com.zalnonex.oemp.meeting.roomdetail.MeetingRoomDetailActivity;
import com.zalnonex.oemp.meeting.roomdetail.MeetingRoomDetailWithTimeBean;
import com.zalnonex.oemp.meeting.roomlist.MeetingRoomListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import stubserver.StubServer;

/**
 * Booking a meeting, with the room and its time slot picked on the room screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingAppointTest {

    /**
     * Started again for each test in setUp; tests read booked meetings from its "meetings"
     * collection and uploaded bytes from its "oss" objects.
     */
    private StubServer server;
    /**
     * Built in setUp from an empty Intent, so each test starts on a blank form.
     */
    private MeetingAppointActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // The account signed in here is the one the first test later finds as initiatorId "1001".
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(MeetingAppointActivity.class, new Intent()).setup().get();
    }

    /**
     * Returns the content view of the most recent popup window. The isShowing check stops it from
     * handing back an earlier popup that has already been dismissed.
     */
    private static View popup() {
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void pickHost() {
        activity.findViewById(R.id.ll_host_meetingappoint).performClick();
        // getNextStartedActivity also takes this Intent off Robolectric's queue. The same Intent
        // object is handed to receiveResult so that the result is matched to the request the form
        // made.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        // These extras stand for ChoosePeopleActivity's answer; agentId "1003" later appears as
        // the booked meeting's compereId, and agentName is shown as the host's name.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("agentId", "1003")
                .putExtra("agentName", "王强").putExtra("agentTitle", "会计").putExtra("agentAvatarUrl", "")
                .putExtra("agentDepartment", "财务部"));
    }

    /**
     * The month is passed as the number shown to the user, not zero-based: pickDate(2030, 1, 9)
     * gives the room list the date extra "2030-01-09".
     */
    private void pickDate(int year, int month, int day) {
        activity.findViewById(R.id.fstv_date_meetingappoint).performClick();
        View date = popup();
        WheelDatePicker picker = date.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        // The wheel values only reach the form's date field when the commit button is pressed.
        date.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    /** Taps the upper half of a room's hour row, as the room screen shows it. */
    private static void tapHour(MeetingRoomDetailActivity room, int hour) {
        // getView builds a fresh row for the given position instead of reading an on-screen child,
        // so hours below the visible part of the list can still be tapped. Row n is the hour n:00;
        // openRoom reads the 09:00 meeting from row 9.
        ListView hours = room.findViewById(R.id.lv_meetingroomdetail);
        hours.getAdapter().getView(hour, null, hours).findViewById(R.id.view_top_click_item_lv_meetingroomdetai).performClick();
    }

    /**
     * Opens the room list for the date carried by the given Intent, checks that three rooms load,
     * and opens the first one (12 seats). Its detail screen is then built by hand from the Intent
     * the list started.
     */
    private static MeetingRoomDetailActivity openRoom(Intent list) {
        MeetingRoomListActivity rooms = Robolectric.buildActivity(MeetingRoomListActivity.class, list).setup().get();
        android.support.v7.widget.RecyclerView roomList = rooms.findViewById(R.id.rv_meeting_room_list);
        // Three children in the list show that the room list reply has been bound.
        StandIn.waitFor(() -> roomList.getChildCount() == 3);
        assertEquals("(12人)", ((TextView) roomList.getChildAt(0).findViewById(R.id.tv_number_urv_meeting_room_list)).getText());
        roomList.getChildAt(0).performClick();
        Intent detail = shadowOf(rooms).getNextStartedActivity();
        // The room list itself is never finished or resumed; the test only uses the Intent it
        // tried to start.
        MeetingRoomDetailActivity room = Robolectric.buildActivity(MeetingRoomDetailActivity.class, detail).setup().get();
        StandIn.waitFor(() -> ((TextView) room.findViewById(R.id.tv_title_meetingroomdetail)).getText().toString().equals("一号会议室详情"));
        // The title is set at once; the day's meetings come in their own reply, shown on the 09:00 row.
        ListView hours = room.findViewById(R.id.lv_meetingroomdetail);
        StandIn.waitFor(() -> "周例会".equals(((TextView) hours.getAdapter().getView(9, null, hours)
                .findViewById(R.id.tv_full_name_item_lv_meetingroomdetai)).getText().toString()));
        return room;
    }

    @Test
    public void booksAMeetingInAFreeSlotOfARoom() {
        EditText topic = activity.findViewById(R.id.et_topic_meetingappoint);
        topic.setText("产品评审会");
        activity.findViewById(R.id.fstv_type_meetingappoint).performClick();
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 is the second entry of the type dialog; it is shown as 项目评审 and is stored as the
        // meetingType checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("项目评审", ((TextView) activity.findViewById(R.id.fstv_type_meetingappoint)).getText());
        pickHost();
        assertEquals("王强", ((TextView) activity.findViewById(R.id.tv_name_host_meeting_appoint_selected)).getText());
        // Topic, type and host are set, but no room or time has been chosen yet, so the commit
        // button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_commit_meetingappoint).isEnabled());

        // A room is picked for the chosen day: the room's 09:00-10:00 meeting is taken, 14:00-16:00 is free.
        pickDate(2030, 1, 9);
        activity.findViewById(R.id.fstv_room_meetingappoint).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        // The room field passes the date chosen in the form to the room list.
        assertEquals("2030-01-09", list.getStringExtra("date"));
        MeetingRoomDetailActivity room = openRoom(list);
        assertEquals("2030-01-09————星期三", ((TextView) room.findViewById(R.id.tv_date_meetingroomdetail)).getText());
        // The first tap marks the start hour and the second the end. Tapping rows 14 and 16 gives
        // 14:00-16:00, so the second row's hour is the end time itself, not the end of that row.
        tapHour(room, 14);
        tapHour(room, 16);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("2030-01-09 星期三\r\n14:00-16:00", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_content)).getText());
        // Confirming sets the room screen's result and finishes it. The result is then relayed by
        // hand to the form through the Intent that started the list, since the list screen is
        // never run.
        confirm.findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertTrue(room.isFinishing());
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, shadowOf(room).getResultIntent());

        assertEquals("一号会议室", ((TextView) activity.findViewById(R.id.fstv_room_meetingappoint)).getText());
        assertEquals("14:00", ((TextView) activity.findViewById(R.id.fstv_begin_time_meetingappoint)).getText());
        assertEquals("16:00", ((TextView) activity.findViewById(R.id.fstv_end_time_meetingappoint)).getText());
        // With room, begin and end filled from the relayed result, the form can be committed.
        assertTrue(activity.findViewById(R.id.btn_commit_meetingappoint).isEnabled());
        activity.findViewById(R.id.btn_commit_meetingappoint).performClick();
        // The form finishes after the create reply, and the 创建成功 toast is shown.
        StandIn.waitFor(activity::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JsonObject booked = server.find("meetings", "name", "产品评审会");
        assertEquals("项目评审", booked.get("meetingType").getAsString());
        // Date, start, end and room id are joined into one string so that a single assertion shows
        // all four fields.
        assertEquals("2030-01-09 14:00-16:00 room 1", booked.get("date").getAsString() + " " + booked.get("startAtTime").getAsString()
                + "-" + booked.get("endAtTime").getAsString() + " room " + booked.get("meetingRoomId").getAsString());
        assertEquals("1001", booked.get("initiatorId").getAsString());
        assertEquals("1003", booked.get("compereId").getAsString());
        // Compere 1003 comes first and the signed-in initiator 1001 second.
        assertEquals("[1003, 1001]", people(booked));
    }

    /**
     * Lists the userId of each entry in the meeting's "people" array, in array order, as a string
     * such as "[1003, 1001]". MeetingDetailTest uses it too.
     */
    static String people(JsonObject meeting) {
        ArrayList<String> ids = new ArrayList<>();
        meeting.getAsJsonArray("people").forEach(p -> ids.add(p.getAsJsonObject().get("userId").getAsString()));
        return ids.toString();
    }

    @Test
    public void aTakenSlotIsRefusedOnTheRoomScreen() {
        // Opens the room list directly with a date extra, without going through the form.
        Intent list = new Intent(activity, MeetingRoomListActivity.class).putExtra("date", "2030-01-09");
        MeetingRoomDetailActivity room = openRoom(list);
        // Row 9 belongs to the meeting that is already booked, so a single tap there is refused at
        // once with the alert.
        tapHour(room, 9);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("选定的时间与其他会议时间冲突，\r\n请重新选择!", ((TextView) alert.findViewById(R.id.tv_dialog_alert_content)).getText());
        // A span over the taken hour is refused as well.
        tapHour(room, 8);
        // The span from 08:00 to 11:00 contains the booked 09:00-10:00, so it is refused too. The
        // != check shows that a second alert was opened, not just the first one left showing.
        tapHour(room, 11);
        assertTrue(ShadowDialog.getLatestDialog() != alert);
        assertEquals("选定的时间与其他会议时间冲突，\r\n请重新选择!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content)).getText());
        // No refused choice closes the room screen.
        assertFalse(room.isFinishing());
    }

    @Test
    public void aStartInThePastIsRefused() {
        ((EditText) activity.findViewById(R.id.et_topic_meetingappoint)).setText("晨会");
        pickHost();
        // The date popup is committed without moving the wheels, so the form keeps the picker's
        // starting date.
        activity.findViewById(R.id.fstv_date_meetingappoint).performClick();
        popup().findViewById(R.id.btn_popup_date_picker_commit).performClick();
        // The room screen's answer: today, 23:00-23:30 in room 2, nothing else booked there.
        MeetingRoomDetailWithTimeBean slot = new MeetingRoomDetailWithTimeBean();
        slot.setRoomId("2");
        slot.setRoomName("二号会议室");
        slot.setTimeList(new LinkedList<>(java.util.Collections.singletonList("23:00")));
        slot.setBean(new MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean());
        slot.getBean().setData(new ArrayList<>());
        slot.setChooseStartTime("23:00");
        slot.setChooseEndTime("23:30");
        activity.findViewById(R.id.fstv_room_meetingappoint).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("detailBean", slot));

        // The start is moved to 00:00 with the time picker, then committed.
        activity.findViewById(R.id.fstv_begin_time_meetingappoint).performClick();
        // The hour wheel is left untouched, so committing it gives 00:00.
        popup().findViewById(R.id.btn_popup_field_time_picker_commit).performClick();
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.fstv_begin_time_meetingappoint)).getText());
        activity.findViewById(R.id.btn_commit_meetingappoint).performClick();
        // The begin time check runs on commit, before any request is sent, so no meeting named 晨会
        // reaches the server.
        assertEquals("会议开始时间早于当前时间，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(null, server.find("meetings", "name", "晨会"));
    }

    /** Commits the time popup of this field at hour:00, the hour wheel stepped down a row a tap. */
    private void pickTime(int field, int hour) {
        activity.findViewById(field).performClick();
        View time = popup();
        View wheel = time.findViewById(R.id.wp_popup_field_picker_time_hour);
        for (int i = 0; i < hour; i++) {
            StandIn.tap(wheel, 10, 10000);
        }
        time.findViewById(R.id.btn_popup_field_time_picker_commit).performClick();
    }

    /** The room screen's answer: 14:00-16:00 in room 1, whose 09:00-10:00 is taken. */
    private void pickSlot() {
        MeetingRoomDetailWithTimeBean slot = new MeetingRoomDetailWithTimeBean();
        slot.setRoomId("1");
        slot.setRoomName("一号会议室");
        slot.setTimeList(new LinkedList<>(java.util.Collections.singletonList("14:00")));
        slot.setBean(new MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean());
        MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean taken = new MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean();
        taken.setStartAtTime("09:00");
        taken.setEndAtTime("10:00");
        slot.getBean().setData(new ArrayList<>(java.util.Collections.singletonList(taken)));
        slot.setChooseStartTime("14:00");
        slot.setChooseEndTime("16:00");
        activity.findViewById(R.id.fstv_room_meetingappoint).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("detailBean", slot));
    }

    @Test
    public void timesOverAnotherMeetingOrARefusedEndAreNotTaken() {
        pickDate(2030, 1, 9);
        pickSlot();

        // Starting when the other meeting starts is refused.
        pickTime(R.id.fstv_begin_time_meetingappoint, 9);
        assertEquals("当前时间其他会议已占用，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertEquals("14:00", ((TextView) activity.findViewById(R.id.fstv_begin_time_meetingappoint)).getText());
        // A refused end leaves the shown one in force: a start before it is taken.
        pickTime(R.id.fstv_end_time_meetingappoint, 0);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("16:00", ((TextView) activity.findViewById(R.id.fstv_end_time_meetingappoint)).getText());
        // 10:00 is the end of the taken meeting and before the 16:00 end that is still in force,
        // so it is accepted. A shared boundary with another meeting does not count as a clash.
        pickTime(R.id.fstv_begin_time_meetingappoint, 10);
        assertEquals("10:00", ((TextView) activity.findViewById(R.id.fstv_begin_time_meetingappoint)).getText());
    }

    @Test
    public void filesBookedTogetherKeepTheirOwnContent() throws Exception {
        // The same permissions and OSS setup that MeetingDetailTest's ossReady performs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA);
        // The main screen fetches the remote config, which builds the OSS client.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        ((EditText) activity.findViewById(R.id.et_topic_meetingappoint)).setText("产品评审会");
        pickHost();
        pickDate(2030, 1, 9);
        pickSlot();
        ArrayList<String> files = new ArrayList<>();
        // Four zero-filled files of 100, 200, 300 and 400 bytes. They differ only in length, so
        // the stored sizes show which file each object came from.
        for (int i = 1; i <= 4; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "材料" + i + ".pdf");
            Files.write(f.toPath(), new byte[i * 100]);
            files.add(f.getPath());
        }
        activity.findViewById(R.id.ll_add_meetingappoint).performClick();
        // "SELECTED_DOCS" carries the picked file paths back, as the document picker's result
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", files));
        android.support.v7.widget.RecyclerView attached = activity.findViewById(R.id.rv_attachment_meetingappoint);
        StandIn.waitFor(() -> attached.getAdapter().getItemCount() == 4);
        activity.findViewById(R.id.btn_commit_meetingappoint).performClick();
        StandIn.waitFor(activity::isFinishing);

        // Each stored object holds its own file's bytes.
        List<Integer> stored = new ArrayList<>();
        server.find("meetings", "name", "产品评审会").getAsJsonArray("file")
                .forEach(f -> stored.add(server.object("oss", f.getAsJsonObject().get("file").getAsString()).length));
        // The sizes are read in the record's "file" array order. The expected list therefore also
        // shows that the upload order matches the pick order.
        assertEquals("[100, 200, 300, 400]", stored.toString());
    }

    @Test
    public void aReminderScrolledToAndClosedIsNotTaken() {
        activity.findViewById(R.id.fstv_remind_meetingappoint).performClick();
        View popup = popup();
        View wheel = popup.findViewById(R.id.wp_single_picker_province);
        // A tap at y 400 steps the reminder wheel to position 1; the position is asserted first to
        // show that the wheel really moved before the close.
        StandIn.tap(wheel, 10, 400);
        assertEquals(1, ((WheelPicker) wheel).getCurrentItemPosition());
        // The close icon dismisses the popup without committing, so the remind field stays empty.
        popup.findViewById(R.id.iv_single_picker_close).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.fstv_remind_meetingappoint)).getText().toString());
    }
}
