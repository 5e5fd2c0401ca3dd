/*
 * Robolectric tests for creating a task. Each test signs in, builds AddTaskActivity and fills the
 * form through click(), pick() and date(). It submits with commit(), which waits for the detail
 * screen to be started and returns the stored task from the StubServer so its fields can be
 * checked. Screens the form opens for a result (task type, repeat, project link) are built from
 * the very intent the form started, driven, and their result handed back with receive(). The
 * people picker itself is never built; pick() answers its intent with one chosen person.
 */
package com.zalnonex.oemp.task.add;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.task.TaskActivityTest.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.task.add.picktype.TaskPickTypeActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.task.project.TaskLinkProjectActivity;
import com.zalnonex.oemp.task.repeat.RepeatActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddTaskActivityTest {

    private StubServer server;
    /**
     * Built fresh in setUp, signed in as the user whose id the stored task later carries as
     * principal.
     */
    private AddTaskActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The condition always holds, so the wait only gives work queued by the click its turn
        // before the helper returns.
        StandIn.waitFor(() -> true);
    }

    /** Answers the people picker the screen opened, as it returns one chosen person. */
    private void pick(String userId, String name, String title) {
        // receiveResult routes the answer by the intent the form started for a result, so that
        // same intent is taken from the shadow and handed back.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        User user = new User();
        user.setUserId(userId);
        user.setName(name);
        user.setTitle(title);
        ArrayList<User> people = new ArrayList<>();
        people.add(user);
        // The form reads the chosen people back as a list of User under the people extra; here it
        // holds one person.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("people", people));
    }

    private void date(int field, LocalDate day) {
        click(field);
        // The date picker is a PopupWindow, reached as the application's latest popup rather than
        // through the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CalendarView) popup.findViewById(R.id.cv_popup_date_time_picker_calendar))
                .scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        // Committing takes the day scrolled to; the form then shows it at 17:30, as createsATask
        // checks.
        popup.findViewById(R.id.btn_popup_date_time_picker_commit).performClick();
    }

    /** Title, content, 李娜 as executor and an end date. */
    private void fill(LocalDate end) {
        ((EditText) activity.findViewById(R.id.et_add_task_title)).setText("编写接口文档");
        ((EditText) activity.findViewById(R.id.et_add_task_content)).setText("整理登录和考勤接口说明");
        // The executor picker must be opened first, because pick() answers the intent this click
        // started.
        click(R.id.layout_add_task_operator);
        pick("1002", "李娜", "工程师");
        date(R.id.tv_add_task_end_date, end);
    }

    private JsonObject commit() {
        click(R.id.btn_add_task_commit);
        // The pickers opened before are started activities too.
        Intent[] detail = new Intent[1];
        StandIn.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            detail[0] = next != null && next.getComponent().getClassName().equals(TaskDetailActivity.class.getName()) ? next : null;
            return detail[0] != null;
        });
        // The new task's id comes from the detail intent and selects the stored record.
        return server.find("tasks", "id", detail[0].getStringExtra("taskId"));
    }

    private <T extends Activity> T answer(Class<T> type) {
        // Builds the screen the form last started for a result, after checking it is of the
        // expected type.
        return open(type, shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent ask) {
        assertEquals(type.getName(), ask.getComponent().getClassName());
        return Robolectric.buildActivity(type, ask).setup().get();
    }

    private void receive(Activity from) {
        // Hands the finished screen's result back to the form, matched by the intent that started
        // it.
        shadowOf(activity).receiveResult(from.getIntent(), Activity.RESULT_OK, shadowOf(from).getResultIntent());
    }

    @Test
    public void createsATask() {
        click(R.id.btn_add_task_commit);
        // An empty form is refused with an alert naming the four required fields.
        assertEquals("请填写任务标题、任务内容、执行人、截止时间。", alert());

        fill(LocalDate.of(2030, 6, 28));
        // The one who executes cannot also be the principal.
        click(R.id.layout_add_task_principal_add);
        pick("1002", "李娜", "工程师");
        assertEquals("执行人与负责人不能为同一个人", ShadowToast.getTextOfLatestToast());
        assertEquals("2030-06-28 17:30", text(activity, R.id.tv_add_task_end_date));

        JsonObject task = commit();
        assertEquals("编写接口文档", task.get("title").getAsString());
        // The executor is 1002 and the signed-in user, 1001, stays principal; with nothing else
        // chosen, leavl and state take their default values.
        assertEquals("1002", task.getAsJsonObject("executeUser").get("userId").getAsString());
        assertEquals("1001", task.getAsJsonObject("principals").get("userId").getAsString());
        assertEquals("2030-06-28 17:30", task.get("endTime").getAsString());
        assertEquals("正常", task.get("leavl").getAsString());
        assertEquals("normal", task.get("state").getAsString());
        // The last stored message is the to-do sent to the executor, pointing at the new task's
        // id.
        JsonObject todo = server.list("messages").get(server.list("messages").size() - 1).getAsJsonObject();
        assertEquals(task.get("id"), todo.getAsJsonObject("messageContent").get("taskId"));
        assertEquals("1002", todo.getAsJsonArray("to").get(0).getAsString());
    }

    @Test
    public void aTaskTypeBringsItsFields() {
        click(R.id.tv_add_task_type);
        // The type picker needs an executor first.
        assertEquals("请先选择执行人！", alert());
        fill(LocalDate.of(2030, 6, 28));
        // The types offered follow the executor's title once they have arrived.
        Intent[] ask = new Intent[1];
        // The types offered depend on the executor's title and arrive asynchronously, so the click
        // repeats until the started intent's type extra includes the expected type; only the
        // latest intent is kept.
        StandIn.waitFor(() -> {
            click(R.id.tv_add_task_type);
            ask[0] = shadowOf(activity).getNextStartedActivityForResult().intent;
            return ask[0].getStringExtra("type").contains("开发任务");
        });
        TaskPickTypeActivity types = open(TaskPickTypeActivity.class, ask[0]);
        RecyclerView rows = types.findViewById(R.id.rv_task_pick_type);
        layout(types);
        // Two rows: a placeholder first, then the type that is chosen.
        assertEquals(2, rows.getChildCount());
        assertEquals("暂无任务类型", ((RadioButton) rows.getChildAt(0).findViewById(R.id.rb_add_task_task_type)).getText());
        ((RadioButton) rows.getChildAt(1).findViewById(R.id.rb_add_task_task_type)).setChecked(true);
        types.findViewById(R.id.btn_task_pick_type_confirm).performClick();
        receive(types);
        assertEquals("开发任务", text(activity, R.id.tv_add_task_type));
        ViewGroup fields = activity.findViewById(R.id.layout_add_task_task_detail);
        // The chosen type brings two field rows into the form.
        assertEquals(2, fields.getChildCount());

        // The page count is to be filled in by the one who creates the task.
        click(R.id.btn_add_task_commit);
        // The second field is for the creator to fill, so committing without it is refused.
        assertEquals("请填写计划页面数。", alert());
        ((EditText) fields.getChildAt(1).findViewById(R.id.et_add_task_view_int)).setText("12");
        JsonObject task = commit();
        assertEquals("tt1", task.get("taskTypeId").getAsString());
        assertEquals("开发任务", task.get("typeName").getAsString());
        // The typed value lands in the second typeDetail entry, tied to its config id.
        JsonObject pages = task.getAsJsonArray("typeDetail").get(1).getAsJsonObject();
        assertEquals("d2", pages.get("targetConfigId").getAsString());
        assertEquals("12", pages.get("data").getAsString());
    }

    @Test
    public void aReminderScrolledToAndClosedIsNotTaken() {
        fill(LocalDate.of(2030, 6, 28));
        click(R.id.tv_add_task_remind);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = popup.findViewById(R.id.wp_single_picker_province);
        // A tap low on the wheel moves it to position 1; closing the popup instead of confirming
        // must drop that choice, so the form keeps no reminder.
        StandIn.tap(wheel, 10, 400);
        assertEquals(1, ((WheelPicker) wheel).getCurrentItemPosition());
        popup.findViewById(R.id.iv_single_picker_close).performClick();
        assertEquals("不提醒", text(activity, R.id.tv_add_task_remind));
        JsonObject task = commit();
        // Either an absent key or a JSON null counts as no reminder.
        assertTrue(task.get("expireWarnTime") == null || task.get("expireWarnTime").isJsonNull());
    }

    @Test
    public void repeatsATask() {
        click(R.id.tv_add_task_repeat);
        // Repeat needs an end date first.
        assertEquals("请先选择截止时间!", alert());
        fill(LocalDate.now());
        click(R.id.tv_add_task_repeat);
        RepeatActivity repeat = answer(RepeatActivity.class);
        RecyclerView cycles = repeat.findViewById(R.id.rv_schedulerepeat);
        layout(repeat);
        assertEquals("每天", text(cycles.getChildAt(1), R.id.tv_item_rv_schedulerepeat));
        // The daily cycle is the second row; choosing it and finishing without a count is refused
        // with a toast while the screen stays open.
        cycles.getChildAt(1).findViewById(R.id.rl_item_rv_schedulerepeat).performClick();
        repeat.findViewById(R.id.btn_finish_schedulerepeat).performClick();
        assertEquals("请输入重复次数", ShadowToast.getTextOfLatestToast());
        assertFalse(repeat.isFinishing());
        ((EditText) repeat.findViewById(R.id.et_repeat_schedulerepeat)).setText("3");
        // Gives work queued by the typed count its turn before finish is pressed.
        StandIn.waitFor(() -> true);
        repeat.findViewById(R.id.btn_finish_schedulerepeat).performClick();
        receive(repeat);
        // Cycle and count show joined on the form and are stored on the task as text and times.
        assertEquals("每天,重复3次", text(activity, R.id.tv_add_task_repeat));

        JsonObject repetitive = commit().getAsJsonObject("repetitive");
        assertEquals("每天", repetitive.get("text").getAsString());
        assertEquals(3, repetitive.get("times").getAsInt());
    }

    @Test
    public void linksATaskToAProject() {
        fill(LocalDate.of(2030, 6, 28));
        click(R.id.tv_add_task_project);
        TaskLinkProjectActivity link = answer(TaskLinkProjectActivity.class);
        RecyclerView projects = link.findViewById(R.id.rv_task_project_center);
        StandIn.waitFor(() -> projects.getAdapter().getItemCount() == 1);
        // One top-level project loads, and not linked stays checked until a project is chosen.
        assertTrue(((RadioButton) link.findViewById(R.id.cb_task_project_not_link)).isChecked());

        layout(link);
        assertEquals("智慧园区一期", text(projects.getChildAt(0), R.id.tv_item_task_project_name));
        assertEquals("1", text(projects.getChildAt(0), R.id.tv_item_task_project_num));
        // Tapping the project row opens it as a group, whose sub-projects replace the rows; the
        // list is laid out again on each check until the first child shows the sub-project.
        projects.getChildAt(0).findViewById(R.id.rl_item_task_project).performClick();
        StandIn.waitFor(() -> text(link, R.id.tv_task_project_group).contains("智慧园区一期"));
        StandIn.waitFor(() -> {
            layout(link);
            return text(projects.getChildAt(0), R.id.tv_item_task_project_name).equals("安防子系统");
        });
        // The sub-project is chosen by its radio button; a search with no match then shows the
        // empty text, and committing still returns the chosen sub-project.
        projects.getChildAt(0).findViewById(R.id.rb_item_task_project).performClick();
        EditText search = link.findViewById(R.id.et_task_project_search);
        search.setText("仓储");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> "暂无搜索数据".equals(text(link, R.id.tv_task_project_search)));
        link.findViewById(R.id.btn_task_project_commit).performClick();
        receive(link);
        assertEquals("安防子系统", text(activity, R.id.tv_add_task_project));
        // Linking a project brings up the milestone switch.
        assertTrue(activity.findViewById(R.id.layout_add_task_milestone).isShown());

        // The task cannot start before its project does.
        date(R.id.tv_add_task_start_date, LocalDate.of(2024, 11, 8));
        // A start date earlier than the project's start is refused with an alert.
        assertEquals("任务开始时间不得早于项目开始时间", alert());
        // With the switch on, the task is stored with its project id and milestone true.
        click(R.id.sw_add_task_milestone);
        JsonObject task = commit();
        assertEquals("p102", task.get("projectId").getAsString());
        assertTrue(task.get("milestone").getAsBoolean());
    }
}
