/*
 * Robolectric tests that drive ProjectDetailActivity against a StubServer and check both the
 * screen and the records the server keeps. Before each test, the server is started and the same
 * user signs in. Each test opens the screen for a project id and waits until the title is filled.
 * The helpers then reach task groups by their position in the group container, read a group's
 * title, and run an entry of the toolbar's more popup. The tests cover what is shown and where
 * taps lead, and how the sub-project card depends on the user's role. They also cover pausing
 * versus deleting, adding groups and moving tasks, keeping a picked group, and leaving the screen
 * before the group reply comes.
 */
package com.zalnonex.oemp.project.detail;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.confirm;
import static com.zalnonex.oemp.project.ProjectListActivityTest.dialog;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shown;
import static com.zalnonex.oemp.project.ProjectListActivityTest.shownRow;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static com.zalnonex.oemp.project.ProjectListActivityTest.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.add.AddProjectActivity;
import com.zalnonex.oemp.project.detail.info.ProjectInfoActivity;
import com.zalnonex.oemp.project.detail.record.ProjectOperateRecordActivity;
import com.zalnonex.oemp.project.detail.sub.SubProjectActivity;
import com.zalnonex.oemp.task.add.AddTaskActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {

    /**
     * Kept so tests can read back what the screen wrote, by collection, field and value.
     */
    private StubServer server;
    /**
     * Set by open or, in the last test, from its own controller; group, title, tasks and operate
     * all read it, so one of those must run first.
     */
    private ProjectDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Every test runs as this user, so results that differ by role (what the principal may do)
        // depend on how this user relates to each project.
        StandIn.signIn("13900000001");
    }

    private void open(String projectId) {
        // setup() takes the activity through create, start and resume; projectId is the only extra
        // the screen is given.
        activity = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent().putExtra("projectId", projectId)).setup().get();
        // A non-empty title is the sign that the project reply has been applied; every assertion
        // reads the screen only after it.
        StandIn.waitFor(() -> text(activity, R.id.tv_project_detail_title).length() > 0);
    }

    private View group(int index) {
        // The index is the child position in the container; for p101 it is 0 for the ungrouped
        // tasks, then 1 and 2 for the named groups. Past the end getChildAt gives null and the
        // caller fails.
        return ((ViewGroup) activity.findViewById(R.id.layout_project_detail_task_list)).getChildAt(index);
    }

    /** The group's name and count as its title shows them, e.g. "施工阶段(1)". */
    private String title(int index) {
        return text(group(index), R.id.tv_project_detail_task_title_name) + text(group(index), R.id.tv_project_detail_task_title_count);
    }

    /** The group's tasks once shown; a reply still on its way may lay the groups out anew meanwhile. */
    private RecyclerView tasks(int index) {
        // Both the wait and the return look the group up again instead of keeping a view, so a
        // list replaced by a new layout is never the one handed back.
        StandIn.waitFor(() -> ((RecyclerView) group(index).findViewById(R.id.rv_project_detail_task_list)).getAdapter() != null);
        return group(index).findViewById(R.id.rv_project_detail_task_list);
    }

    /** Runs the operation of the more popup with this title. */
    private void operate(String title) {
        // The popup read next is taken as the latest popup window the application has shown, so
        // this click must come first.
        activity.findViewById(R.id.iv_toolbar_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the enter grid is waited on; once it has items, both grids are taken as filled.
        StandIn.waitFor(() -> ((GridView) popup.findViewById(R.id.gv_toolbar_more_enter)).getAdapter().getCount() > 0);
        // The operation grid is searched before the enter grid, and the first item whose title
        // matches is clicked.
        for (int grid : new int[]{R.id.gv_toolbar_more_operation, R.id.gv_toolbar_more_enter}) {
            GridView items = popup.findViewById(grid);
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                // Item views are built from the adapter with no recycled view, so they can be
                // found and clicked without measuring or laying out the grid.
                View item = items.getAdapter().getView(i, null, items);
                if (title.equals(text(item, R.id.tv_item_project_detail_toolbar_more_title))) {
                    item.findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
                    return;
                }
            }
        }
        // Reached only when neither grid has the title, so a renamed or hidden operation fails
        // with its name.
        throw new AssertionError("no operation " + title);
    }

    /**
     * The qualifiers give the test a phone-sized screen, which the visibility and on-screen tap
     * checks below depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void showsTheProjectItsGroupsAndTheirTasks() {
        // p101 has one sub-project and three task groups in the stub data.
        open("p101");
        assertEquals("智慧园区一期>", text(activity, R.id.tv_project_detail_title));
        assertEquals("2024-11-01 至 2027-12-31", text(activity, R.id.tv_project_detail_card_date_title));
        assertEquals("40% 进行中", text(activity, R.id.tv_project_detail_card_progress) + " "
                + text(activity, R.id.tv_project_detail_card_progress_status));
        assertEquals("（共1个）", text(activity, R.id.tv_project_detail_sub_count));
        // Groups come with the ungrouped tasks first and then the named groups, each with its task
        // count.
        assertEquals("未分组(1) 设计阶段(1) 施工阶段(1)", title(0) + " " + title(1) + " " + title(2));

        // on a phone's screen: the progress ring shows, a group opens by its arrow, its task by its title
        shown(activity.findViewById(R.id.pv_project_detail_card_progress));
        // A group's task list is reached only after its arrow opens it; tasks then waits for the
        // list's adapter.
        tapOnScreen(group(2).findViewById(R.id.iv_project_detail_task_arrow));
        View task = shownRow(tasks(2), 0);
        assertEquals("机房施工 进行中 李娜", text(task, R.id.tv_project_detail_task_title) + " "
                + text(task, R.id.iv_project_detail_task_status) + " " + text(task, R.id.tv_project_detail_task_executor));
        tapOnScreen(task.findViewById(R.id.tv_project_detail_task_title));
        // started gives the intent the screen started for that class, here carrying the tapped
        // task's id.
        assertEquals("t103", started(activity, TaskDetailActivity.class).getStringExtra("taskId"));

        // the switch shows the finished tasks: the open group reloads with them
        activity.findViewById(R.id.sw_project_detail_current_switch).performClick();
        // Both parts are needed. The count changes first, but the open group's list is rebuilt;
        // reading before its adapter returns could hit the old rows.
        StandIn.waitFor(() -> "未分组(0)".equals(title(0)) && ((RecyclerView) group(2).findViewById(R.id.rv_project_detail_task_list)).getAdapter() != null);
        assertEquals("已完成", text(activity, R.id.tv_project_detail_complete_state));
        // The same group's first row is now a finished task instead of the running one.
        assertEquals("综合布线", text(shownRow(tasks(2), 0), R.id.tv_project_detail_task_title));

        // The sub card's first child is tapped; the sub-project list receives this project's own
        // id, not the sub-project's.
        tapOnScreen(((ViewGroup) activity.findViewById(R.id.layout_project_detail_sub)).getChildAt(0));
        assertEquals("p101", started(activity, SubProjectActivity.class).getStringExtra("projectId"));
        // Tapping the title opens the info screen for the same project.
        tapOnScreen(activity.findViewById(R.id.tv_project_detail_title));
        assertEquals("p101", started(activity, ProjectInfoActivity.class).getStringExtra("projectId"));
    }

    @Test
    public void theSubProjectCardLeadsByRole() {
        // On this project the add-task button is hidden for this user, and the sub card offers
        // only an alert with no way to add.
        open("p105");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_project_detail_add_task).getVisibility());
        activity.findViewById(R.id.layout_project_detail_sub).performClick();
        assertEquals("暂无可见的子项目", dialog(R.id.tv_dialog_alert_content));

        // On p102 the same card asks whether to add one, and confirming starts AddProjectActivity.
        open("p102");
        activity.findViewById(R.id.layout_project_detail_sub).performClick();
        assertEquals("暂无可见的子项目，去添加", dialog(R.id.tv_dialog_confirm_content));
        confirm();
        // The new sub-project screen receives this project's start time.
        assertEquals("2024-12-01", started(activity, AddProjectActivity.class).getStringExtra("projectStartTime"));
    }

    @Test
    public void thePrincipalPausesTheProjectButCannotDeleteItWithTasks() {
        open("p101");
        // The server refuses because p101 still has tasks; the refusal comes as a toast and the
        // screen stays open.
        operate("删除项目");
        confirm();
        StandIn.waitFor(() -> "该项目下还有任务或子项目，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        operate("暂停项目");
        assertEquals("项目正在进行中，确认暂停该项目吗？", dialog(R.id.tv_dialog_confirm_content));
        confirm();
        // A successful pause finishes the screen; the stored state is then read back from the
        // server.
        StandIn.waitFor(activity::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pause", server.find("projects", "id", "p101").get("state").getAsString());
        // its operation log tells of it
        operate("操作记录");
        // Built from the intent the detail screen started, so it gets the same project id.
        ProjectOperateRecordActivity log = Robolectric.buildActivity(ProjectOperateRecordActivity.class,
                started(activity, ProjectOperateRecordActivity.class)).setup().get();
        RecyclerView records = log.findViewById(R.id.rv_project_operate_record);
        // The wait needs exactly three records. The newest comes first, so the pause is row 0 and
        // the earlier member change is row 1.
        StandIn.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 3);
        assertEquals("张伟 暂停了项目", text(row(records, 0), R.id.tv_item_project_operate_record_title));
        assertEquals("张伟 添加了成员李娜", text(row(records, 1), R.id.tv_item_project_operate_record_title));
    }

    @Test
    public void putsANewTaskInAGroupAndMovesATaskToAnother() {
        open("p101");
        // The group dialog opens only after the groups are loaded, hence the wait for a
        // SetGroupDialog.
        activity.findViewById(R.id.iv_project_detail_add_task).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetGroupDialog);
        Dialog choose = ShadowDialog.getLatestDialog();
        ViewGroup rows = choose.findViewById(R.id.layout_project_detail_task_group);
        EditText add = choose.findViewById(R.id.et_project_detail_task_group_add);
        add.setText("设计阶段");
        // IME_ACTION_GO submits the typed name. This name already exists, so adding fails with a
        // toast and the rows stay as they were.
        add.onEditorAction(EditorInfo.IME_ACTION_GO);
        StandIn.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        add.setText("验收阶段");
        add.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Four rows means the three groups plus the new one, which is added last.
        StandIn.waitFor(() -> rows.getChildCount() == 4);
        // Picks the new group before confirming.
        rows.getChildAt(3).performClick();
        choose.findViewById(R.id.btn_dialog_set_task_group_positive).performClick();
        Intent addTask = started(activity, AddTaskActivity.class);
        assertEquals("p101 智慧园区一期", addTask.getStringExtra("projectId") + " " + addTask.getStringExtra("projectName"));
        // The new group's id is assigned by the server, so the expected value is read from its
        // record.
        assertEquals(server.find("projectTaskGroups", "name", "验收阶段").get("id").getAsString(), addTask.getStringExtra("taskGroupId"));

        // A plain performClick is used here because this test has no screen qualifiers for
        // on-screen taps.
        group(2).findViewById(R.id.iv_project_detail_task_arrow).performClick();
        // A long press on a task row opens a second group dialog for moving that task.
        row(tasks(2), 0).findViewById(R.id.cv_project_detail_task_item).performLongClick();
        // Comparing with the earlier dialog tells when the move dialog has replaced it.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != choose);
        Dialog move = ShadowDialog.getLatestDialog();
        ((ViewGroup) move.findViewById(R.id.layout_project_detail_task_group)).getChildAt(1).performClick();
        // Row 1 is the design group; confirming moves the task there.
        move.findViewById(R.id.btn_dialog_set_task_group_positive).performClick();
        // Counts go from one and one to two and zero once the groups reload.
        StandIn.waitFor(() -> "设计阶段(2)".equals(title(1)));
        assertEquals("施工阶段(0)", title(2));
        assertEquals("pg102", server.find("tasks", "id", "t103").get("projectTaskGroupId").getAsString());
    }

    @Test
    public void aGroupPickedBeforeAnotherIsAddedStaysPicked() {
        open("p101");
        activity.findViewById(R.id.iv_project_detail_add_task).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetGroupDialog);
        Dialog choose = ShadowDialog.getLatestDialog();
        ViewGroup rows = choose.findViewById(R.id.layout_project_detail_task_group);
        // The third row is picked before a new group is added and the rows are laid out again.
        rows.getChildAt(2).performClick();
        EditText add = choose.findViewById(R.id.et_project_detail_task_group_add);
        add.setText("验收阶段");
        add.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Four rows shows the add has finished and the rows have been rebuilt after the pick.
        StandIn.waitFor(() -> rows.getChildCount() == 4);
        choose.findViewById(R.id.btn_dialog_set_task_group_positive).performClick();
        // The earlier pick is still the one sent, not the group just added.
        assertEquals("pg103", started(activity, AddTaskActivity.class).getStringExtra("taskGroupId"));
    }

    @Test
    public void theScreenMayBeLeftBeforeTheGroupsCome() {
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<ProjectDetailActivity> screen = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("projectId", "p101")).setup();
        activity = screen.get();
        StandIn.waitFor(() -> text(activity, R.id.tv_project_detail_title).length() > 0);
        // The click asks for the groups, and the dialog opens only when they arrive.
        activity.findViewById(R.id.iv_project_detail_add_task).performClick();
        // The screen is destroyed before that reply is handled.
        screen.pause().stop().destroy();
        // The always-true wait gives the pending group reply its turn after destroy, so the check
        // below sees whether it still opened a dialog.
        StandIn.waitFor(() -> true);
        // A reply arriving after destroy must not open the group dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SetGroupDialog);
    }
}
