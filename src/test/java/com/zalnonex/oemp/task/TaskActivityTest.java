/*
 * Robolectric tests for the task list screen. The screen holds three tabs in a ViewPager: tasks
 * waiting on the signed-in user, tasks of their own, and tasks shared with them. Each test starts
 * a StubServer through StandIn, signs in by phone and builds TaskActivity. It reads rows through
 * tab() and row(), which select a page and lay the screen out before reading children. Several
 * tests open TaskDetailActivity from a row and then check the row again, so the state that screen
 * loads must reach the list over EventBus. Sticky events are cleared before each test and the
 * activity is destroyed after it, so one test's subscribers and events never reach the next.
 */
package com.zalnonex.oemp.task;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.task.add.AddTaskActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * The stub backend; its collections such as "tasks" are read and edited directly to set up
     * server-side state or to check what the screens wrote.
     */
    private StubServer server;
    /**
     * Kept so tearDown can destroy the activity; every test reaches open(), so the controller is
     * set by the time tearDown runs.
     */
    private ActivityController<TaskActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Sticky events stay in the default bus between tests; without this, a TaskItemBean left
        // by an earlier test could still be picked up by this test's rows.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // The tabs stay subscribed to EventBus until their screen goes.
        controller.destroy();
    }

    /**
     * Signing in comes before building, because the signed-in phone decides which tasks the tabs
     * load; setup() drives the activity through to resumed and visible.
     */
    private TaskActivity open(String phone) {
        StandIn.signIn(phone);
        controller = Robolectric.buildActivity(TaskActivity.class).setup();
        return controller.get();
    }

    /** The text of the latest AlertDialog. */
    public static String alert() {
        // Shared with the other task tests; it reads the content text from the decor view of the
        // most recent dialog, and throws if no dialog has been shown, since getLatestDialog is
        // then null.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_alert_content);
    }

    /**
     * Every tab's list has the same view id, so the lookup goes through the page fragment's own
     * view rather than the activity; switching without smooth scrolling and laying out first lets
     * the page be in place before the adapter hands back its fragment.
     */
    private static RecyclerView tab(TaskActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.vp_task);
        pager.setCurrentItem(page, false);
        layout(activity);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.xrv_task_wait);
    }

    /**
     * Lays out first so rows bound since the last pass exist as children; position counts attached
     * children, so it matches the adapter position only while the list is unscrolled.
     */
    private static View row(TaskActivity activity, RecyclerView list, int position) {
        layout(activity);
        return list.getChildAt(position);
    }

    @Test
    public void browsesTheThreeTabs() {
        TaskActivity activity = open("13900000001");
        RecyclerView wait = tab(activity, 0);
        // The load is asynchronous; for this user the waiting tab holds two tasks.
        StandIn.waitFor(() -> wait.getAdapter().getItemCount() == 2);
        View first = row(activity, wait, 0);
        assertEquals("季度预算编制", text(first, R.id.tv_title_task_list));
        assertEquals("发起人", text(first, R.id.tv_type_task_list));
        // A waiting row shows the handle icon, the one that finishes the task from the list.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_is_handle_task_list).getVisibility());

        RecyclerView mine = tab(activity, 1);
        // The own tab holds six tasks; the first is delayed, so its delay marker shows, and the
        // second has not yet been answered.
        StandIn.waitFor(() -> mine.getAdapter().getItemCount() == 6);
        View delayed = row(activity, mine, 0);
        assertEquals("服务器迁移", text(delayed, R.id.tv_title_task_list));
        assertEquals("李娜--工程师", text(delayed, R.id.tv_name_task_list));
        assertEquals("进行中", text(delayed, R.id.tv_state_task_list));
        assertEquals(View.VISIBLE, delayed.findViewById(R.id.iv_delay_task_list).getVisibility());
        assertEquals("未表态", text(row(activity, mine, 1), R.id.tv_state_task_list));

        RecyclerView share = tab(activity, 2);
        // This user has nothing shared, so the list hides and the empty view in the same parent
        // shows instead.
        StandIn.waitFor(() -> !share.isShown());
        assertTrue(((View) share.getParent()).findViewById(R.id.rsv_task_empty).isShown());
        // With the empty share tab in view the add button is hidden; isOrWillBeShown also counts a
        // show animation still running.
        assertFalse(((FloatingActionButton) activity.findViewById(R.id.fab_task)).isOrWillBeShown());
        ((View) share.getParent()).findViewById(R.id.rl_task_empty).performClick();
        // getNextStartedActivity takes this intent off the queue, so the row click below reads its
        // own intent.
        assertEquals(AddTaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A row opens the task; what the task screen then shows updates the row.
        row(activity, mine, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second own row is task t5, and its id travels as the taskId extra.
        assertEquals("t5", detail.getStringExtra("taskId"));
        // The stored state is changed before the detail screen loads, so the row can only come to
        // read stopped through what that screen loaded.
        server.find("tasks", "id", "t5").addProperty("state", "stop");
        Robolectric.buildActivity(TaskDetailActivity.class, detail).setup();
        StandIn.waitFor(() -> "已终止".equals(text(row(activity, mine, 1), R.id.tv_state_task_list)));
    }

    @Test
    public void aTaskOpenedElsewhereLeavesTheRowOpenedBefore() {
        TaskActivity activity = open("13900000001");
        RecyclerView mine = tab(activity, 1);
        StandIn.waitFor(() -> mine.getAdapter().getItemCount() == 6);
        row(activity, mine, 1).performClick();
        Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Once the detail screen has used the sticky TaskItemBean it is gone, so a detail opened
        // later without a row has no row to write into.
        StandIn.waitFor(() -> EventBus.getDefault().getStickyEvent(TaskItemBean.class) == null);
        // Another of the tasks 张伟 asked for, opened from elsewhere, is not the row opened before.
        Activity other = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(activity, TaskDetailActivity.class).putExtra("taskId", "t6")).setup().get();
        // t6 carries the same title as the first own row; if it were written into the row opened
        // before, row 1 would lose its own title.
        StandIn.waitFor(() -> "服务器迁移".equals(text(other, R.id.tv_title_taskdetail)));
        assertEquals("客户资料整理", text(row(activity, mine, 1), R.id.tv_title_task_list));
    }

    /**
     * Ten more copies of the task, then the tab's second page is asked for while the server can't
     * be reached, and again once it can: the second page must come.
     */
    private void aFailedPageIsAskedForAgain(String phone, int page, String taskId, int rows) throws Exception {
        // Going by the javadoc, ten more copies of the task are stored, so the tab's first page
        // fills with ten rows and the rest fall to a second page.
        StandIn.addPage("tasks", taskId, "t2");
        TaskActivity activity = open(phone);
        RecyclerView list = tab(activity, page);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(activity);
        // The idle scroll asks for the next page; by its name, the helper runs it once while the
        // server fails and again once it answers, and the row count must still reach the full
        // total.
        failOnceThenLoadAgain(server, () -> list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void aPageOfOwnTasksThatFailedIsAskedForAgain() throws Exception {
        // Six own tasks plus ten copies: 16 rows once the second page arrives.
        aFailedPageIsAskedForAgain("13900000001", 1, "t4", 16);
    }

    @Test
    public void aPageOfWaitingTasksThatFailedIsAskedForAgain() throws Exception {
        // Two waiting tasks plus ten copies: 12 rows.
        aFailedPageIsAskedForAgain("13900000001", 0, "t1", 12);
    }

    @Test
    public void aPageOfSharedTasksThatFailedIsAskedForAgain() throws Exception {
        // Signed in as the third user, whose one shared task plus ten copies gives 11 rows.
        aFailedPageIsAskedForAgain("13900000003", 2, "t4", 11);
    }

    @Test
    public void theAddButtonFollowsTheTabInView() {
        // 张伟 has tasks waiting and none shared: the empty share tab, loaded beside, must not hide it.
        TaskActivity activity = open("13900000001");
        RecyclerView wait = tab(activity, 0);
        StandIn.waitFor(() -> wait.getAdapter().getItemCount() == 2);
        // The empty share tab is built beside the waiting tab, yet the button must follow the page
        // in view and stay shown.
        assertTrue(((FloatingActionButton) activity.findViewById(R.id.fab_task)).isOrWillBeShown());
    }

    @Test
    public void aSharedTaskIsListedForTheOneItIsSharedWith() {
        TaskActivity activity = open("13900000003");
        RecyclerView share = tab(activity, 2);
        StandIn.waitFor(() -> share.getAdapter().getItemCount() == 1);
        View row = row(activity, share, 0);
        assertEquals("接口联调", text(row, R.id.tv_title_task_list));
        assertEquals("张伟--总经理", text(row, R.id.tv_name_task_list));

        // Its requester pauses it. Opened from elsewhere before any row, the task leaves the rows as they are.
        server.find("tasks", "id", "t4").addProperty("state", "pause");
        Robolectric.buildActivity(TaskDetailActivity.class, new Intent(activity, TaskDetailActivity.class).putExtra("taskId", "t4")).setup();
        // The sticky TaskItemBean appearing marks the detail load as done; with no row opened
        // first, the row still reads in progress.
        StandIn.waitFor(() -> EventBus.getDefault().getStickyEvent(TaskItemBean.class) != null);
        assertEquals("进行中", text(row(activity, share, 0), R.id.tv_state_task_list));
        // Opened from its row, it shows the new state on the row.
        StandIn.tap(row(activity, share, 0));
        Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> "已暂停".equals(text(row(activity, share, 0), R.id.tv_state_task_list)));
    }

    @Test
    public void finishesAWaitingTaskFromTheList() {
        TaskActivity activity = open("13900000001");
        RecyclerView wait = tab(activity, 0);
        StandIn.waitFor(() -> wait.getAdapter().getItemCount() == 2);
        // 官网改版 has a progress the executor writes: the list asks for it before finishing.
        View handled = row(activity, wait, 1);
        handled.findViewById(R.id.iv_is_handle_task_list).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView values = dialog.findViewById(R.id.rv_task_list_dialog);
        // The dialog's list is measured and laid out by hand at a fixed size so that its rows
        // exist as children to read.
        values.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 480, 800);
        EditText progress = values.getChildAt(0).findViewById(R.id.et_percent_prograss_write);
        progress.setText("30");
        dialog.findViewById(R.id.tv_ok_task_list_dialog).performClick();
        // A value lower than the stored one is refused with a toast, and the dialog stays open.
        assertEquals("指标项值不允许小于改前指标项值。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        progress.setText("80");
        dialog.findViewById(R.id.tv_ok_task_list_dialog).performClick();
        // Raising the value to 80 is accepted: the task becomes finish and its first typeDetail
        // entry holds 80.
        StandIn.waitFor(() -> "finish".equals(server.find("tasks", "id", "t1").get("state").getAsString()));
        assertEquals("更新数据成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("80", server.find("tasks", "id", "t1").getAsJsonArray("typeDetail").get(0).getAsJsonObject()
                .get("data").getAsString());
        // The row is struck through, then collapses and goes.
        StandIn.waitFor(() -> handled.findViewById(R.id.iv_line_task_list).getVisibility() == View.VISIBLE);
        // Running the main looper three seconds ahead lets the strike-through and collapse finish,
        // leaving one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, wait.getAdapter().getItemCount());

        // 季度预算编制 has nothing to fill in and is finished at once.
        row(activity, wait, 0).findViewById(R.id.iv_is_handle_task_list).performClick();
        // The remaining task has no fields, so tapping handle finishes it with no dialog and
        // stores a finish time.
        StandIn.waitFor(() -> "finish".equals(server.find("tasks", "id", "t2").get("state").getAsString()));
        assertFalse(server.find("tasks", "id", "t2").get("finishTime").getAsString().isEmpty());
    }
}
