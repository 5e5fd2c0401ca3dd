/*
 * Robolectric tests for the task detail screen, as seen by the requester, the executor and a user
 * the task is shared with. open() signs in by phone, builds TaskDetailActivity for a task id and
 * waits until detailGetBean is set, meaning the task has loaded. Actions are then driven through
 * the toolbar's more popup and the reason, delay and date dialogs, and results are checked both on
 * screen and in the StubServer's stored task. Several tests change the stored task after it has
 * loaded so that the server refuses the next action, to check how the screen recovers.
 */
package com.zalnonex.oemp.task.detail;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.task.TaskActivityTest.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.task.share.TaskShareMemberActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {

    private StubServer server;
    /**
     * Reassigned by each open(), so a test can open the same task again as another user and check
     * the new screen.
     */
    private TaskDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    private TaskDetailActivity open(String phone, String taskId) {
        StandIn.signIn(phone);
        activity = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", taskId)).setup().get();
        // detailGetBean is set once the task has loaded; tests also read it directly.
        StandIn.waitFor(() -> activity.detailGetBean != null);
        return activity;
    }

    private JsonObject task(String id) {
        return server.find("tasks", "id", id);
    }

    private String state(String id) {
        return task(id).get("state").getAsString();
    }

    private void click(View view) {
        view.performClick();
        // The condition always holds, so the wait only lets work queued by the click run.
        StandIn.waitFor(() -> true);
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static View in(Dialog dialog, int id) {
        // Views of a dialog are looked up through its window's decor view.
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    /** Picks an item of the more popup by its title. */
    private void more(String title) {
        // The popup's grid is not laid out, so each cell is made through the adapter's getView and
        // its title compared; the matching card is clicked, and an AssertionError is thrown if no
        // cell has the title, as when the user may not take that action.
        click(R.id.iv_more_meetingsignin);
        GridView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            if (title.equals(text(item, R.id.tv_item_form_toolbar_more_title))) {
                click(item.findViewById(R.id.cv_item_form_toolbar_more));
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /** Types a reason into the latest reason dialog and confirms it. */
    private void reason(String text) {
        // Serves every reason dialog: refusing, pausing, stopping and delaying.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) in(dialog, R.id.et_dialog_approve_comment)).setText(text);
        click(in(dialog, R.id.btn_dialog_approve_positive));
    }

    /** Opens the date picker of the latest delay dialog and picks a day (at 17:30). */
    private void delayTo(int year, int month, int day) {
        // The date field inside the delay dialog opens a popup calendar.
        click(in(ShadowDialog.getLatestDialog(), R.id.tv_dialog_task_approve));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CalendarView) popup.findViewById(R.id.cv_popup_date_time_picker_calendar)).scrollToCalendar(year, month, day);
        click(popup.findViewById(R.id.btn_popup_date_time_picker_commit));
    }

    @Test
    public void theExecutorAcceptsAsksForADelayAndFinishes() {
        open("13900000002", "t5");
        assertEquals("客户资料整理", text(activity, R.id.tv_title_taskdetail));
        // The executor of t5 has not yet accepted it, so the delay button first reads as refuse.
        assertEquals("拒绝", text(activity, R.id.btn_delay_taskdetail));
        // Refusing needs a reason.
        click(R.id.btn_delay_taskdetail);
        // Confirm stays disabled while the reason is empty.
        assertFalse(in(ShadowDialog.getLatestDialog(), R.id.btn_dialog_approve_positive).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.btn_finish_taskdetail);
        // The first tap on finish accepts the task: it becomes already with execute state yes, and
        // the button turns into complete.
        StandIn.waitFor(() -> "完成任务".equals(text(activity, R.id.btn_finish_taskdetail)));
        assertEquals("already", state("t5"));
        assertEquals("yes", task("t5").get("excuteState").getAsString());

        click(R.id.btn_delay_taskdetail);
        Dialog delay = ShadowDialog.getLatestDialog();
        delayTo(2030, 5, 20);
        // A day before the current end date is refused; the alert's confirm opens the picker
        // again, which is then set to a later day.
        assertEquals("延期时间不得早于当前截止时间", alert());
        click(in(ShadowDialog.getLatestDialog(), R.id.btn_dialog_urge_alert_positive));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CalendarView) popup.findViewById(R.id.cv_popup_date_time_picker_calendar)).scrollToCalendar(2030, 6, 15);
        click(popup.findViewById(R.id.btn_popup_date_time_picker_commit));
        // The chosen day shows at 17:30 in the dialog.
        assertEquals("2030-06-15 17:30", text(in(delay, R.id.tv_dialog_task_approve), R.id.tv_dialog_task_approve));
        reason("客户资料未到齐");
        // After the delay request the delay button is disabled; the request waits (logState
        // notyet) and the end time stays until the requester answers.
        StandIn.waitFor(() -> !activity.findViewById(R.id.btn_delay_taskdetail).isEnabled());
        assertEquals("notyet", task("t5").get("logState").getAsString());
        assertEquals("2030-06-15 17:30", task("t5").get("newProlongTime").getAsString());
        assertEquals("2030-05-31 17:30", task("t5").get("endTime").getAsString());

        click(R.id.btn_finish_taskdetail);
        StandIn.waitFor(() -> activity.findViewById(R.id.iv_status_task_detail).isShown());
        // Finishing now stores finish and shows the status stamp.
        assertEquals("finish", state("t5"));
    }

    @Test
    public void theRequesterPausesContinuesDelaysAndStops() {
        open("13900000001", "t4");
        more("暂停任务");
        reason("等待测试环境");
        // Pausing needs a reason, stores pause and shows the status stamp.
        StandIn.waitFor(() -> "pause".equals(state("t4")) && activity.findViewById(R.id.iv_status_task_detail).isShown());

        more("继续任务");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要调整截止时间？", text(ask.getWindow().getDecorView(), R.id.tv_dialog_confirm_content));
        // Answering no to adjusting the end date continues with no picker, and the state returns
        // to already.
        click(in(ask, R.id.btn_dialog_confirm_negative));
        StandIn.waitFor(() -> "already".equals(state("t4")) && !activity.findViewById(R.id.iv_status_task_detail).isShown());

        more("延期任务");
        delayTo(2030, 7, 31);
        reason("需求变更");
        // A delay by the requester applies at once: the end time moves, the title marks it delayed
        // and the state becomes prolong.
        StandIn.waitFor(() -> "截止时间(延期)".equals(text(activity, R.id.tv_end_time_title_taskdetail)));
        assertEquals("2030-07-31 17:30", task("t4").get("endTime").getAsString());
        assertEquals("prolong", state("t4"));

        // Stopping needs a reason.
        more("终止任务");
        assertFalse(in(ShadowDialog.getLatestDialog(), R.id.btn_dialog_approve_positive).isEnabled());
        reason("客户取消需求");
        // Stopping also needs a reason, and once stopped the more button hides.
        StandIn.waitFor(() -> "stop".equals(state("t4")) && !activity.findViewById(R.id.iv_more_meetingsignin).isShown());
    }

    @Test
    public void theDelayPickerOpensOnTheEndDate() {
        open("13900000001", "t4");
        more("延期任务");
        Dialog delay = ShadowDialog.getLatestDialog();
        click(in(delay, R.id.tv_dialog_task_approve));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popup_date_time_picker_commit));
        // Committing without scrolling the calendar takes t4's current end date, so the picker
        // opens on it.
        assertEquals("2030-06-30 17:30", text(in(delay, R.id.tv_dialog_task_approve), R.id.tv_dialog_task_approve));
    }

    @Test
    public void theRequesterAgreesToADelayAndTheExecutorIsToldOnce() {
        open("13900000001", "t6");
        Dialog ask = ShadowDialog.getLatestDialog();
        // t6 has a pending delay request, so opening it as the requester shows the answer dialog
        // at once, with the reason and the date asked for.
        assertEquals("新机房交付推迟\r\n延期至：2030-08-31 17:30", text(ask.getWindow().getDecorView(), R.id.tv_dialog_edit_confirm_content));
        // Refusing (the left button) needs a reason; agreeing does not.
        assertEquals("拒绝", text(ask.getWindow().getDecorView(), R.id.btn_dialog_edit_confirm_left));
        assertFalse(in(ask, R.id.btn_dialog_edit_confirm_left).isEnabled());
        click(in(ask, R.id.btn_dialog_edit_confirm_right));
        // Agreeing moves the end time to the date asked for; logState becomes yes and the first
        // log entry records accept.
        StandIn.waitFor(() -> "2030-08-31 17:30".equals(text(activity, R.id.tv_end_time_taskdetail)));
        assertEquals("yes", task("t6").get("logState").getAsString());
        assertEquals("prolong", state("t6"));
        assertEquals("accept", task("t6").getAsJsonArray("logFlow").get(0).getAsJsonObject().get("type").getAsString());

        open("13900000002", "t6");
        assertEquals("您的请求延期,已同意", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_confirm_title));
        // The executor is told of the agreement on opening t6, and logState moves on to yesyet.
        assertEquals("yesyet", task("t6").get("logState").getAsString());
    }

    @Test
    public void theExecutorEditsIndicatorValuesWithinTheirLimits() {
        open("13900000002", "t4");
        assertEquals("编辑", text(activity, R.id.btn_type_edit_taskdetail));
        click(R.id.btn_type_edit_taskdetail);
        // The field section starts in view mode; the same button toggles between edit and save.
        assertEquals("保存", text(activity, R.id.btn_type_edit_taskdetail));
        layout(activity);
        RecyclerView values = activity.findViewById(R.id.rv_type_detail_taskdetail);
        EditText progress = values.getChildAt(0).findViewById(R.id.et_percent_prograss_write);
        assertEquals("50", progress.getText().toString());
        progress.setText("40");
        click(R.id.btn_type_edit_taskdetail);
        // Going below the stored 50 is refused with an alert and nothing is saved.
        assertEquals("指标项值不允许小于改前指标项值。", alert());
        assertEquals("50", task("t4").getAsJsonArray("typeDetail").get(0).getAsJsonObject().get("data").getAsString());

        progress.setText("70");
        click(R.id.btn_type_edit_taskdetail);
        // Raising the value to 70 saves it, and the section goes back to view mode.
        StandIn.waitFor(() -> "70".equals(task("t4").getAsJsonArray("typeDetail").get(0).getAsJsonObject().get("data").getAsString()));
        StandIn.waitFor(() -> "编辑".equals(text(activity, R.id.btn_type_edit_taskdetail)));
    }

    @Test
    public void aSharedTaskIsOnlyShownWithItsSharesListed() {
        open("13900000003", "t4");
        // A share user gets neither the action buttons nor the more menu.
        assertFalse(activity.findViewById(R.id.ll_btns_taskdetail).isShown());
        assertFalse(activity.findViewById(R.id.iv_more_meetingsignin).isShown());
        layout(activity);
        GridView shares = activity.findViewById(R.id.gv_share_taskdetail);
        assertEquals("王强", text(shares.getChildAt(0), R.id.tv_name_item_gv_taskdetail));

        // What the grid's "more" cell hands on.
        TaskShareMemberActivity members = Robolectric.buildActivity(TaskShareMemberActivity.class,
                new Intent(activity, TaskShareMemberActivity.class).putParcelableArrayListExtra("list",
                        new ArrayList<>(activity.detailGetBean.getData().getShareUserList()))).setup().get();
        // The member screen is fed the same list the grid's more cell passes; with one share it
        // counts one.
        assertEquals("1", text(members, R.id.tv_num_task_share));
        assertEquals(1, ((RecyclerView) members.findViewById(R.id.rv_task_share)).getAdapter().getItemCount());
    }

    @Test
    public void aTaskSharedWithFiveShowsAllFiveAndWithSixMoreListsThemAll() {
        // Five users are copied from 1003 as 1004 to 1008; sharing 1004 to 1007 as well gives t4
        // five shares.
        JsonArray shares = task("t4").getAsJsonArray("shareUser");
        for (int i = 4; i <= 8; i++) {
            JsonObject user = StubServer.copy(server.find("users", "userId", "1003"));
            user.addProperty("userId", "100" + i);
            user.addProperty("name", "同事" + i);
            server.list("users").add(user);
        }
        for (int i = 4; i <= 7; i++) {
            shares.add("100" + i);
        }
        open("13900000001", "t4");
        layout(activity);
        GridView grid = activity.findViewById(R.id.gv_share_taskdetail);
        // With five shares the fifth cell is the fifth person, and tapping it opens that user by
        // userId.
        assertEquals("同事7", text(grid.getChildAt(4), R.id.tv_name_item_gv_taskdetail));
        click(grid.getChildAt(4).findViewById(R.id.layout_item_approval_detail_copy));
        assertEquals("1007", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        // A sixth: the fifth cell opens them all.
        shares.add("1008");
        open("13900000001", "t4");
        layout(activity);
        grid = activity.findViewById(R.id.gv_share_taskdetail);
        // A sixth share turns the fifth cell into more, which opens the member list counting all
        // six.
        assertEquals("更多", text(grid.getChildAt(4), R.id.tv_name_item_gv_taskdetail));
        click(grid.getChildAt(4).findViewById(R.id.layout_item_approval_detail_copy));
        TaskShareMemberActivity members = Robolectric.buildActivity(TaskShareMemberActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("6", text(members, R.id.tv_num_task_share));
    }

    @Test
    public void anActionRefusedByTheServerIsExplainedAndTheTaskReloaded() {
        open("13900000002", "t4");
        assertTrue(activity.findViewById(R.id.btn_type_edit_taskdetail).isShown());
        // Meanwhile the requester stopped it.
        task("t4").addProperty("state", "stop");
        click(R.id.btn_finish_taskdetail);
        // An earlier dialog may still be the latest, so the wait also needs it to be showing with
        // the alert's content view.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && in(ShadowDialog.getLatestDialog(), R.id.tv_dialog_alert_content) != null);
        assertEquals("当前任务不能完成", alert());
        click(in(ShadowDialog.getLatestDialog(), R.id.btn_dialog_urge_alert_positive));
        StandIn.waitFor(() -> !activity.findViewById(R.id.ll_btns_taskdetail).isShown());
        assertTrue(activity.findViewById(R.id.iv_status_task_detail).isShown());
        assertFalse(activity.findViewById(R.id.btn_type_edit_taskdetail).isShown());
    }

    @Test
    public void aRefusedSaveKeepsTheValuesShown() {
        open("13900000002", "t4");
        // Meanwhile the requester stopped it; the notice is closed with back.
        task("t4").addProperty("state", "stop");
        // Edit, then save; the save is refused because the task was stopped.
        click(R.id.btn_type_edit_taskdetail);
        click(R.id.btn_type_edit_taskdetail);
        StandIn.waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.tv_dialog_alert_content) != null);
        // Once the notice is closed with back and the button tapped again, edit is still shown and
        // the progress field still reads 50.
        ShadowDialog.getLatestDialog().onBackPressed();
        click(R.id.btn_type_edit_taskdetail);
        layout(activity);
        assertTrue(activity.findViewById(R.id.btn_type_edit_taskdetail).isShown());
        RecyclerView values = activity.findViewById(R.id.rv_type_detail_taskdetail);
        assertEquals("50", ((EditText) values.getChildAt(0).findViewById(R.id.et_percent_prograss_write)).getText().toString());
    }

    /** Adds n writable whole-number fields to t4, holding 1 to n, and returns t4's field list. */
    private JsonArray addWholeNumberFields(int n) {
        // Each added field copies the first, with its own config id, an empty adjust scope, the
        // value i and the Int data type.
        JsonArray fields = task("t4").getAsJsonArray("typeDetail");
        for (int i = 1; i <= n; i++) {
            JsonObject field = StubServer.copy(fields.get(0).getAsJsonObject());
            field.addProperty("targetConfigId", "c1" + i);
            field.addProperty("adjustScope", "");
            field.addProperty("data", String.valueOf(i));
            field.getAsJsonObject("dataType").addProperty("code", "Int");
            fields.add(field);
        }
        return fields;
    }

    /** Taps 编辑, lays the screen out and lets the rows' animation end; returns the field rows. */
    private RecyclerView editFields() {
        click(R.id.btn_type_edit_taskdetail);
        layout(activity);
        // Running the looper one second lets the rows' animation end so children are in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.rv_type_detail_taskdetail);
    }

    /** The values that the server holds for these fields, in order. */
    private static String saved(JsonArray fields) {
        // For t4 with two added fields this gives [50, 1, 2], the form the asserts compare
        // against.
        List<String> saved = new ArrayList<>();
        for (JsonElement field : fields) {
            saved.add(field.getAsJsonObject().get("data").getAsString());
        }
        return saved.toString();
    }

    @Test
    public void fieldsOpenedAgainAfterRefusedSavesKeepTheirOwnValues() {
        // Six added fields hold 1 to 6 after t4's progress of 50.
        JsonArray fields = addWholeNumberFields(6);
        open("13900000002", "t4");
        // Opened three times on one list: saving is refused twice (the requester stopped it
        // meanwhile), each notice closed with back.
        task("t4").addProperty("state", "stop");
        RecyclerView values = null;
        // The list is opened for edit three times; the first two saves are refused and their
        // notices closed with back, and the third edit stays open.
        for (int i = 0; i < 3; i++) {
            values = editFields();
            if (i < 2) {
                click(R.id.btn_type_edit_taskdetail);
                StandIn.waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.tv_dialog_alert_content) != null);
                ShadowDialog.getLatestDialog().onBackPressed();
            }
        }
        // With the task savable again, only the second row (value 1) becomes 9, so the server must
        // hold [50, 9, 2, 3, 4, 5, 6].
        task("t4").addProperty("state", "already");
        ((EditText) values.getChildAt(1).findViewById(R.id.et_edit_write)).setText("9");
        click(R.id.btn_type_edit_taskdetail);
        StandIn.waitFor(() -> "编辑".equals(text(activity, R.id.btn_type_edit_taskdetail)));
        assertEquals("[50, 9, 2, 3, 4, 5, 6]", saved(fields));
    }

    @Test
    public void savingOnAndroidSixSendsTheEditedFieldAndNoUntouchedOne() {
        JsonArray fields = addWholeNumberFields(2);
        open("13900000002", "t4");
        RecyclerView values = editFields();
        ((EditText) values.getChildAt(2).findViewById(R.id.et_edit_write)).setText("9");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to API 23 only around the save click and put back in finally, so later
        // code sees the real level; the untouched row must keep 1.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            click(R.id.btn_type_edit_taskdetail);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        StandIn.waitFor(() -> "编辑".equals(text(activity, R.id.btn_type_edit_taskdetail)));
        assertEquals("[50, 1, 9]", saved(fields));
    }

    @Test
    public void aWholeNumberWithNoEarlierValueCanBeRaisedAndTheFieldsEmptiedAndShownAgain() {
        JsonArray fields = addWholeNumberFields(1);
        // The added field has no data and scope up, so 9 is raised from no earlier value and must
        // be accepted.
        fields.get(1).getAsJsonObject().remove("data");
        fields.get(1).getAsJsonObject().addProperty("adjustScope", "up");
        open("13900000002", "t4");
        RecyclerView values = editFields();
        ((EditText) values.getChildAt(1).findViewById(R.id.et_edit_write)).setText("9");
        click(R.id.btn_type_edit_taskdetail);
        StandIn.waitFor(() -> "[50, 9]".equals(saved(fields)));

        // As a share user's or a stopped task's reload empties the section, then fills it again.
        activity.typeRvAdapter.onNotifyDataSetChanged(null);
        layout(activity);
        // Null leaves no rows; handing back the loaded typeDetail brings back two, the progress
        // and the added field.
        assertEquals(0, values.getChildCount());
        activity.typeRvAdapter.onNotifyDataSetChanged(activity.detailGetBean.getData().getTypeDetail());
        layout(activity);
        assertEquals(2, values.getChildCount());
    }

    @Test
    public void aReopenedTaskNoLongerShowsItsFinish() {
        // t3 is finished; with its executor set to 1002 and opened as the first user, the finish
        // time row shows, and reopening after confirming moves the state to already and hides that
        // row.
        task("t3").getAsJsonObject("executeUser").addProperty("userId", "1002");
        open("13900000001", "t3");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_finish_time_taskdetail).getVisibility());
        click(R.id.btn_reopen_taskdetail);
        click(in(ShadowDialog.getLatestDialog(), R.id.btn_dialog_confirm_positive));
        StandIn.waitFor(() -> "already".equals(activity.detailGetBean.getData().getState()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_finish_time_taskdetail).getVisibility());
    }

    @Test
    public void aTouchOnTheTaskBeforeAnyFieldHoldsFocusLeavesTheScreenOpen() {
        open("13900000001", "t4");
        layout(activity);
        // A tap on plain text while no field holds focus must not finish the screen.
        StandIn.tap(activity.findViewById(R.id.tv_title_taskdetail));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAnswerGivenElsewhereIsReported() {
        open("13900000001", "t6");
        Dialog ask = ShadowDialog.getLatestDialog();
        // The request is answered on the server after the dialog opened; agreeing then gets the
        // already-handled alert and the end time stays at the original date.
        task("t6").addProperty("logState", "no");
        click(in(ask, R.id.btn_dialog_edit_confirm_right));
        StandIn.waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.tv_dialog_alert_content) != null);
        assertEquals("该延期申请已处理", alert());
        assertEquals("2030-06-30 17:30", task("t6").get("endTime").getAsString());
    }
}
