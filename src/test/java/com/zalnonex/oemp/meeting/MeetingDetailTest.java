/*
 * Robolectric tests that open MeetingDetailActivity for meetings held by the StubServer and check
 * which actions it offers. What it offers depends on the signed-in user, the meeting's time and
 * the extras passed: "state", "button" and "isSupply". Each test signs in as 13900000001, the
 * compere of meeting 1. Some tests first edit the server's record: goingOn moves a meeting to
 * today, and other tests drop a person from it. After each action the tests read the changed
 * record back from the server. Tests that upload files call ossReady first, so that uploads go to
 * the server's "oss" objects.
 */
package com.zalnonex.oemp.meeting;

import static com.zalnonex.oemp.StandIn.text;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersActivity;
import com.zalnonex.oemp.meeting.signdetail.MeetingSignDetailActivity;
import com.zalnonex.oemp.preview.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/**
 * The meeting detail, replies, cancelling or ending, supplying material and adding people.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeetingDetailTest {

    /**
     * Started anew for each test in setUp; tests both change records in it before opening a screen
     * and read them back afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Builds the detail screen and returns once the topic field has text, which shows that the
     * meeting detail reply has been bound.
     */
    private static MeetingDetailActivity open(Intent intent) {
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> text(detail, R.id.tv_topic_meeting_detail_content).length() > 0);
        return detail;
    }

    /**
     * Carries only the meeting id; callers add the state, button or isSupply extras a test needs.
     */
    private static Intent meeting(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class).putExtra("id", id);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the latest dialog, and fails if that dialog has already been dismissed.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Moves a meeting to today, all day, so that it is going on now. */
    static void goingOn(StubServer server, String id) {
        // The record is changed in the server's store before the screen is opened, so the screen
        // loads the new times.
        JsonObject m = server.find("meetings", "id", id);
        // Today's date in the default time zone, in the same yyyy-MM-dd form the records use.
        m.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        m.addProperty("startAtTime", "00:00");
        m.addProperty("endAtTime", "23:59");
    }

    @Test
    public void showsTheDetailToItsCompere() {
        // The "button" value 已接受 makes the compere's action read 去签到.
        MeetingDetailActivity detail = open(meeting("1").putExtra("state", "未开始").putExtra("button", "已接受"));
        assertEquals("会议详情", text(detail, R.id.tv_appoint_title));
        assertEquals("周例会", text(detail, R.id.tv_topic_meeting_detail_content));
        assertEquals("例会", text(detail, R.id.tv_type_meeting_detail_content));
        assertEquals("2030-01-09    09:00-10:00", text(detail, R.id.tv_date_meeting_detail_content));
        assertEquals("一号会议室", text(detail, R.id.tv_room_meeting_detail_content));
        assertEquals("张伟", text(detail, R.id.tv_host_name_meeting_detail));
        assertEquals("李娜", text(detail, R.id.tv_recorder_name_meeting_detail));
        assertEquals("各部门汇报本周工作", text(detail, R.id.tv_remark_meeting_detail_content));
        assertEquals("提前15分钟", text(detail, R.id.tv_remind_meeting_detail_content));
        assertEquals("去签到", text(detail, R.id.tv_appoint_operation));

        // Three people and the cell that opens them all.
        GridView members = detail.findViewById(R.id.gv_member_meeting_detail);
        // Four cells: the three members plus a last cell, 人员详情, that opens the full list.
        StandIn.waitFor(() -> members.getChildCount() == 4);
        assertEquals("王强", ((TextView) members.getChildAt(2).findViewById(R.id.tv_item_approval_detail_copy_name)).getText());
        assertEquals("人员详情", ((TextView) members.getChildAt(3).findViewById(R.id.tv_item_approval_detail_copy_name)).getText());

        // The attachment opens in the preview; the compere may cancel; the sign-in detail is open to him.
        RecyclerView files = detail.findViewById(R.id.urv_attachment_meeting_detail);
        StandIn.waitFor(() -> files.getChildCount() == 1);
        assertEquals("议程.docx", ((TextView) files.getChildAt(0).findViewById(R.id.tv_item_meeting_detail_file_name)).getText());
        StandIn.layout(detail);
        StandIn.tap(files.getChildAt(0).findViewById(R.id.tv_item_meeting_detail_file_name));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets an absolute URL built from the server's port and the attachment's path.
        assertEquals("http://localhost:" + server.port() + "/oemp/meeting/agenda.docx", preview.getStringExtra("fileUrl"));
        // Its download saves the agenda's bytes.
        StandIn.tap(files.getChildAt(0).findViewById(R.id.iv_item_meeting_detail_down));
        File agenda = new File(Environment.getExternalStorageDirectory(), "ssy/attachment/议程.docx");
        // The file is written under external storage at ssy/attachment and must reach 12 KiB, that
        // is 12288 bytes.
        StandIn.waitFor(() -> agenda.length() == 12 * 1024);
        assertTrue(shown(detail, R.id.tv_only_meeting_detail));
        // Before the meeting starts, the single action offered to the compere is to cancel it.
        assertEquals("取消会议", text(detail, R.id.tv_only_meeting_detail));
        detail.findViewById(R.id.tv_members_detail_meeting_detail).performClick();
        Intent signDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(MeetingSignDetailActivity.class.getName(), signDetail.getComponent().getClassName());
        // The sign-in detail is opened with the meeting's id in the "meetingId" extra.
        assertEquals("1", signDetail.getStringExtra("meetingId"));
    }

    @Test
    public void aParticipantAcceptsThenCancelsWithAReason() {
        // Signs in as the participant whose userId is 1002, replacing the sign-in from setUp.
        StandIn.signIn("13900000002");
        MeetingDetailActivity detail = open(meeting("1").putExtra("state", "未开始").putExtra("button", "待处理"));
        // A pending reply ("button" 待处理) shows two actions, refuse and accept.
        assertEquals("拒绝", text(detail, R.id.tv_left_meeting_detail));
        assertEquals("接受", text(detail, R.id.tv_right_meeting_detail));
        // Accepting hides the two-button pair, shows a single 取消参会 action and sets goMeetState to
        // "yes" for 1002.
        detail.findViewById(R.id.tv_right_meeting_detail).performClick();
        StandIn.waitFor(() -> shown(detail, R.id.tv_only_meeting_detail));
        assertEquals("取消参会", text(detail, R.id.tv_only_meeting_detail));
        assertFalse(shown(detail, R.id.tv_right_meeting_detail));
        assertEquals("yes", person(server, "1", "1002").get("goMeetState").getAsString());

        // Cancelling needs a reason.
        detail.findViewById(R.id.tv_only_meeting_detail).performClick();
        Dialog reason = dialog();
        // The confirm button stays disabled while the reason field is empty and is enabled once
        // text is typed.
        assertFalse(reason.findViewById(R.id.btn_dialog_approve_positive).isEnabled());
        ((EditText) reason.findViewById(R.id.et_dialog_approve_comment)).setText("临时出差");
        assertTrue(reason.findViewById(R.id.btn_dialog_approve_positive).isEnabled());
        reason.findViewById(R.id.btn_dialog_approve_positive).performClick();
        // The reason typed in the dialog is stored as the person's remark, and goMeetState becomes
        // "no".
        StandIn.waitFor(() -> "no".equals(person(server, "1", "1002").get("goMeetState").getAsString()));
        assertEquals("临时出差", person(server, "1", "1002").get("remark").getAsString());
        // Once the cancel is stored, the whole reply block is hidden.
        StandIn.waitFor(() -> !shown(detail, R.id.ll_reply_meeting_detail));
    }

    /**
     * Searches the meeting's "people" array and returns the first entry whose userId matches, or
     * null if there is none.
     */
    static JsonObject person(StubServer server, String meeting, String userId) {
        for (com.google.gson.JsonElement e : server.find("meetings", "id", meeting).getAsJsonArray("people")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theCompereCancelsAMeetingAfterConfirming() {
        MeetingDetailActivity detail = open(meeting("1"));
        detail.findViewById(R.id.tv_only_meeting_detail).performClick();
        assertEquals("确定取消本次会议？", ((TextView) dialog().findViewById(R.id.tv_dialog_confirm_content)).getText());
        // Pressing the negative button leaves the meeting untouched; its status is still the empty
        // string.
        dialog().findViewById(R.id.btn_dialog_confirm_negative).performClick();
        assertEquals("", server.find("meetings", "id", "1").get("status").getAsString());

        detail.findViewById(R.id.tv_only_meeting_detail).performClick();
        dialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // After a confirmed cancel the screen finishes and the record's status becomes "cancel".
        StandIn.waitFor(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cancel", server.find("meetings", "id", "1").get("status").getAsString());
    }

    @Test
    public void theCompereEndsAMeetingEarlyAndIsOfferedToSupply() {
        // With the meeting set to today, 00:00-23:59, the compere's single action becomes 结束会议
        // instead of cancel.
        goingOn(server, "1");
        MeetingDetailActivity detail = open(meeting("1"));
        assertEquals("结束会议", text(detail, R.id.tv_only_meeting_detail));
        detail.findViewById(R.id.tv_only_meeting_detail).performClick();
        assertEquals("确定提前结束本次会议？", ((TextView) dialog().findViewById(R.id.tv_dialog_confirm_content)).getText());
        dialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // Ending early sets the status to "noComplete" and turns the same single action into 补充资料.
        StandIn.waitFor(() -> "补充资料".equals(text(detail, R.id.tv_only_meeting_detail)));
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals("noComplete", server.find("meetings", "id", "1").get("status").getAsString());

        detail.findViewById(R.id.tv_only_meeting_detail).performClick();
        Intent supply = shadowOf(detail).getNextStartedActivity();
        // Supplying opens a new screen with isSupply true, and the current screen finishes.
        assertTrue(supply.getBooleanExtra("isSupply", false));
                assertTrue(detail.isFinishing());
    }

    /** Grants the storage, calendar and camera permissions and waits for the OSS client. */
    private static void ossReady() {
        // The same steps as the setup in MeetingAppointTest's file-booking test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA);
        // The main screen fetches the remote config, which builds the OSS client.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Tests that upload must wait for this, because the client is only built after the main
        // screen has fetched the remote config.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
    }

    /**
     * Writes size zero bytes to a file of that name in the cache dir, replacing any earlier file
     * with the same name, and returns its path.
     */
    private static String file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f.getPath();
    }

    @Test
    public void suppliesFilesPhotosAndCopiesAfterTheMeeting() throws Exception {
        ossReady();

        // With isSupply and the state 待完善, the screen opens in supply mode, titled 补充资料.
        MeetingDetailActivity detail = open(meeting("3").putExtra("isSupply", true).putExtra("state", "待完善"));
        assertEquals("补充资料", text(detail, R.id.tv_appoint_title));
        // The first add button fills the meeting's "file" list and the supply add button fills its
        // "meetingSummary" list, as the saved record shows below.
        detail.findViewById(R.id.ll_add_meeting_detail).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(singletonList(file("讲稿.pptx", 1536)))));
        detail.findViewById(R.id.ll_add_meeting_detail_supply).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(singletonList(file("纪要.docx", 800)))));

        // A photo from the camera, and a copy to 王强.
        GridView pics = detail.findViewById(R.id.gv_pics_meeting_detail_supply);
        // Before any photo is added, the grid holds a single cell, the one that adds a photo.
        StandIn.waitFor(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.iv_item_upload_image).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_camera).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "cameraPicList" carries the photo paths back, as the camera screen's result would.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("cameraPicList", new ArrayList<>(singletonList(photo.getPath()))));
        GridView copies = detail.findViewById(R.id.gv_copy_meeting_detail_supply);
        // The copy grid starts with one cell, which opens the people chooser.
        StandIn.waitFor(() -> copies.getChildCount() == 1);
        copies.getChildAt(0).findViewById(R.id.iv_item_carbon_copy_photo).performClick();
        Intent choose = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultipleChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        User wang = new User();
        wang.setUserId("1003");
        wang.setName("王强");
        // The chooser's answer is a list of User objects under "people".
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putExtra("people", new ArrayList<>(singletonList(wang))));

        detail.findViewById(R.id.tv_commit_meeting_detail_supply).performClick();
        StandIn.waitFor(detail::isFinishing);
        assertEquals("补充资料成功！", ShadowToast.getTextOfLatestToast());
        JsonObject m = server.find("meetings", "id", "3");
        // Committing the supply moves the meeting from its earlier state to "finish" and stores
        // the chosen copy recipient's id in carbonCopy.
        assertEquals("finish", m.get("status").getAsString());
        assertEquals("[\"1003\"]", m.get("carbonCopy").toString());
        JsonObject slides = m.getAsJsonArray("file").get(0).getAsJsonObject();
        // Sizes are stored as text: 1536 bytes is 1536 / 1024 = 1.5, shown as "1.50KB", while 800
        // bytes, under 1024, stays in bytes as "800.00B".
        assertEquals("讲稿.pptx|1.50KB", slides.get("name").getAsString() + "|" + slides.get("size").getAsString());
        assertEquals(1536, server.object("oss", slides.get("file").getAsString()).length);
        JsonObject minutes = m.getAsJsonArray("meetingSummary").get(0).getAsJsonObject();
        assertEquals("纪要.docx|800.00B", minutes.get("name").getAsString() + "|" + minutes.get("size").getAsString());
        String photoKey = m.getAsJsonArray("photo").get(0).getAsString();
        // Photos are stored as bare keys under oemp/meeting/, not as objects with a name and size
        // like the files.
        assertTrue(photoKey.startsWith("oemp/meeting/") && server.object("oss", photoKey) != null);

        // The supplied summary is now shown, and its download is fetched from the store.
        MeetingDetailActivity done = open(meeting("3"));
        RecyclerView summary = done.findViewById(R.id.rv_data_meeting_detail_supply);
        StandIn.waitFor(() -> summary.getChildCount() == 1);
        assertTrue(shown(done, R.id.ll_meeting_detail_supply));
        summary.getChildAt(0).findViewById(R.id.iv_item_meeting_detail_down).performClick();
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing before the download's toast appears.
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存至："));
        // The toast text after the 保存至： prefix is the saved file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存至：".length()));
        StandIn.waitFor(() -> saved.length() == 800);
    }

    @Test
    public void filesOfOneKindSuppliedTogetherKeepTheirOwnContent() throws Exception {
        ossReady();
        MeetingDetailActivity detail = open(meeting("3").putExtra("isSupply", true).putExtra("state", "待完善"));
        ArrayList<String> files = new ArrayList<>();
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Agenda files of 100 to 400 bytes and minutes of 1100 to 1400 bytes, so every file,
            // in either list, has a distinct length.
            files.add(file("议程" + i + ".docx", i * 100));
            minutes.add(file("纪要" + i + ".docx", 1000 + i * 100));
        }
        detail.findViewById(R.id.ll_add_meeting_detail).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", files));
        detail.findViewById(R.id.ll_add_meeting_detail_supply).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", minutes));
        RecyclerView summary = detail.findViewById(R.id.rv_data_meeting_detail_supply);
        // Four rows in the summary list show that the second batch has been bound before
        // committing.
        StandIn.waitFor(() -> summary.getChildCount() == 4);
        detail.findViewById(R.id.tv_commit_meeting_detail_supply).performClick();
        StandIn.waitFor(detail::isFinishing);

        // Each stored object holds its own file's bytes.
        JsonObject m = server.find("meetings", "id", "3");
        List<Integer> stored = new ArrayList<>();
        for (String list : new String[]{"file", "meetingSummary"}) {
            m.getAsJsonArray(list).forEach(f -> stored.add(server.object("oss", f.getAsJsonObject().get("file").getAsString()).length));
        }
        // The "file" sizes come first and the "meetingSummary" sizes after, each in the order the
        // files were picked.
        assertEquals("[100, 200, 300, 400, 1100, 1200, 1300, 1400]", stored.toString());
    }

    @Test
    public void addsPeopleToAMeetingNotStarted() {
        // Dropping the third entry leaves two people, 1001 and 1002, so the detail grid has room
        // to show the add cell at position 2.
        server.find("meetings", "id", "1").getAsJsonArray("people").remove(2);
        MeetingDetailActivity detail = open(meeting("1"));
        GridView members = detail.findViewById(R.id.gv_member_meeting_detail);
        StandIn.waitFor(() -> members.getChildCount() == 3);
        // With two members, the cell at position 2 opens the member list with adding turned on
        // ("enableAdd").
        members.getChildAt(2).findViewById(R.id.iv_item_approval_detail_copy_photo).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(MeetingJoinMembersActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getBooleanExtra("enableAdd", false));

        MeetingJoinMembersActivity join = Robolectric.buildActivity(MeetingJoinMembersActivity.class, all).setup().get();
        // The count shows the two people already in the meeting.
        assertEquals("2", text(join, R.id.tv_number_meeting_join_members));
        RecyclerView list = join.findViewById(R.id.urv_meeting_join_member);
        // Three rows: the two members and the add row at position 2.
        StandIn.waitFor(() -> list.getChildCount() == 3);
        // Picking only someone already in the meeting leaves nothing to send.
        User li = new User();
        li.setUserId("1002");
        li.setName("李娜");
        User wang = new User();
        wang.setUserId("1003");
        wang.setName("王强");
        list.getChildAt(2).findViewById(R.id.root_meeting_join_members_add).performClick();
        Intent choose = shadowOf(join).getNextStartedActivity();
        assertEquals(MultipleChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        // Only 1002, who is already in the meeting, is picked, so nothing new is left and the
        // commit action stays hidden.
        shadowOf(join).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("people", new ArrayList<>(singletonList(li))));
        assertFalse(shown(join, R.id.tv_commit_meeting_join_members));

        ArrayList<User> both = new ArrayList<>();
        both.add(li);
        both.add(wang);
        // Picking both again adds only 1003, so the count goes from 2 to 3.
        shadowOf(join).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("people", both));
        assertEquals("3", text(join, R.id.tv_number_meeting_join_members));
        join.findViewById(R.id.tv_commit_meeting_join_members).performClick();
        StandIn.waitFor(join::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[1001, 1002, 1003]", MeetingAppointTest.people(server.find("meetings", "id", "1")));
        // A newly added person has not yet replied, so goMeetState is "notyet".
        assertEquals("notyet", person(server, "1", "1003").get("goMeetState").getAsString());
    }

    @Test
    public void deletingTheOnlyAddedPersonLeavesNothingToSend() {
        server.find("meetings", "id", "1").getAsJsonArray("people").remove(2);
        MeetingDetailActivity detail = open(meeting("1"));
        GridView members = detail.findViewById(R.id.gv_member_meeting_detail);
        StandIn.waitFor(() -> members.getChildCount() == 3);
        members.getChildAt(2).findViewById(R.id.iv_item_approval_detail_copy_photo).performClick();
        MeetingJoinMembersActivity join = Robolectric.buildActivity(MeetingJoinMembersActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = join.findViewById(R.id.urv_meeting_join_member);
        StandIn.waitFor(() -> list.getChildCount() == 3);
        User wang = new User();
        wang.setUserId("1003");
        wang.setName("王强");
        list.getChildAt(2).findViewById(R.id.root_meeting_join_members_add).performClick();
        shadowOf(join).receiveResult(shadowOf(join).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("people", new ArrayList<>(singletonList(wang))));
        // The added person makes four rows, and the added person is the row at position 2.
        StandIn.waitFor(() -> list.getChildCount() == 4);
        // Deleting the only added person brings the count back to 2 and hides the commit action
        // again.
        list.getChildAt(2).findViewById(R.id.tv_delete_meeting_join_members).performClick();
        assertEquals("2", text(join, R.id.tv_number_meeting_join_members));
        assertFalse(shown(join, R.id.tv_commit_meeting_join_members));
    }
}
