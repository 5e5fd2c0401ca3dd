package com.zalnonex.oemp.project.detail;

import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {

    private StubServer server;
    private ProjectDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private void open(String projectId) {
        activity = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("projectId", projectId)).setup().get();
        StandIn.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_project_detail_title).length() > 0);
    }

    private ViewGroup groups() {
        return activity.findViewById(R.id.layout_project_detail_task_list);
    }

    /** The group's name and count as its title shows them, e.g. "施工阶段(1)". */
    private String group(int index) {
        View g = groups().getChildAt(index);
        return text(g, R.id.tv_project_detail_task_title_name) + text(g, R.id.tv_project_detail_task_title_count);
    }

    private RecyclerView expand(int index) {
        View g = groups().getChildAt(index);
        g.findViewById(R.id.iv_project_detail_task_arrow).performClick();
        RecyclerView tasks = g.findViewById(R.id.rv_project_detail_task_list);
        StandIn.waitFor(() -> tasks.getAdapter() != null);
        return tasks;
    }

    private String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Runs the operation of the more popup with this title. */
    private void operate(String title) {
        activity.findViewById(R.id.iv_toolbar_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitFor(() -> ((GridView) popup.findViewById(R.id.gv_toolbar_more_enter)).getAdapter().getCount() > 0);
        for (int grid : new int[]{R.id.gv_toolbar_more_operation, R.id.gv_toolbar_more_enter}) {
            GridView items = popup.findViewById(grid);
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                View item = items.getAdapter().getView(i, null, items);
                if (title.equals(text(item, R.id.tv_item_project_detail_toolbar_more_title))) {
                    item.findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no operation " + title);
    }

    @Test
    public void showsTheProjectItsGroupsAndTheirTasks() {
        open("p101");
        View screen = activity.getWindow().getDecorView();
        assertEquals("智慧园区一期>", text(screen, R.id.tv_project_detail_title));
        assertEquals("2024-11-01 至 2027-12-31", text(screen, R.id.tv_project_detail_card_date_title));
        assertEquals("张伟", text(screen, R.id.tv_project_detail_card_people_title));
        assertEquals("40%", text(screen, R.id.tv_project_detail_card_progress));
        assertEquals("进行中", text(screen, R.id.tv_project_detail_card_progress_status));
        assertEquals("（共1个）", text(screen, R.id.tv_project_detail_sub_count));
        assertEquals("未分组(1)", group(0));
        assertEquals("设计阶段(1)", group(1));
        assertEquals("施工阶段(1)", group(2));

        RecyclerView tasks = expand(2);
        View task = row(tasks, 0);
        assertEquals("机房施工", text(task, R.id.tv_project_detail_task_title));
        assertEquals("进行中", text(task, R.id.iv_project_detail_task_status));
        assertEquals("李娜", text(task, R.id.tv_project_detail_task_executor));
        task.findViewById(R.id.cv_project_detail_task_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t103", detail.getStringExtra("taskId"));

        // the switch shows the finished tasks: the open group reloads with them
        activity.findViewById(R.id.sw_project_detail_current_switch).performClick();
        StandIn.waitFor(() -> "已完成".equals(text(screen, R.id.tv_project_detail_complete_state)));
        StandIn.waitFor(() -> "未分组(0)".equals(group(0))
                && ((RecyclerView) groups().getChildAt(2).findViewById(R.id.rv_project_detail_task_list)).getAdapter() != null);
        assertEquals("施工阶段(1)", group(2));
        assertEquals("综合布线", text(row(groups().getChildAt(2).findViewById(R.id.rv_project_detail_task_list), 0), R.id.tv_project_detail_task_title));

        activity.findViewById(R.id.layout_project_detail_sub).performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubProjectActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("p101", sub.getStringExtra("projectId"));
    }

    @Test
    public void aFollowerSeesNoHiddenSubProjectNorTheAddButton() {
        open("p105");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_project_detail_add_task).getVisibility());
        activity.findViewById(R.id.layout_project_detail_sub).performClick();
        assertEquals("暂无可见的子项目", dialogText(R.id.tv_dialog_alert_content));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePrincipalIsLedToAddTheFirstSubProject() {
        open("p102");
        activity.findViewById(R.id.layout_project_detail_sub).performClick();
        assertEquals("暂无可见的子项目，去添加", dialogText(R.id.tv_dialog_confirm_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddProjectActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("p102", add.getStringExtra("projectId"));
        assertEquals("2024-12-01", add.getStringExtra("projectStartTime"));
    }

    @Test
    public void thePrincipalPausesTheProjectButCannotDeleteItWithTasks() {
        open("p101");
        operate("删除项目");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(() -> "该项目下还有任务或子项目，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        operate("暂停项目");
        assertEquals("项目正在进行中，确认暂停该项目吗？", dialogText(R.id.tv_dialog_confirm_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pause", server.find("projects", "id", "p101").get("state").getAsString());

        operate("操作记录");
        Intent log = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectOperateRecordActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("p101", log.getStringExtra("projectId"));
    }

    @Test
    public void putsANewTaskInAGroupAndMovesATaskToAnother() {
        open("p101");
        activity.findViewById(R.id.iv_project_detail_add_task).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetGroupDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.layout_project_detail_task_group);
        assertEquals(3, rows.getChildCount());
        EditText add = dialog.findViewById(R.id.et_project_detail_task_group_add);
        add.setText("设计阶段");
        add.onEditorAction(EditorInfo.IME_ACTION_GO);
        StandIn.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        add.setText("验收阶段");
        add.onEditorAction(EditorInfo.IME_ACTION_GO);
        StandIn.waitFor(() -> rows.getChildCount() == 4);
        assertEquals("验收阶段", text(rows.getChildAt(3), R.id.tv_project_detail_task_group_item));
        rows.getChildAt(3).performClick();
        dialog.findViewById(R.id.btn_dialog_set_task_group_positive).performClick();
        Intent addTask = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), addTask.getComponent().getClassName());
        assertEquals("p101", addTask.getStringExtra("projectId"));
        assertEquals("智慧园区一期", addTask.getStringExtra("projectName"));
        assertEquals(server.find("projectTaskGroups", "name", "验收阶段").get("id").getAsString(), addTask.getStringExtra("taskGroupId"));
        assertEquals("2024-11-01", addTask.getStringExtra("startTime"));

        RecyclerView tasks = expand(2);
        row(tasks, 0).findViewById(R.id.cv_project_detail_task_item).performLongClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog move = ShadowDialog.getLatestDialog();
        ViewGroup targets = move.findViewById(R.id.layout_project_detail_task_group);
        targets.getChildAt(1).performClick();
        move.findViewById(R.id.btn_dialog_set_task_group_positive).performClick();
        StandIn.waitFor(() -> "设计阶段(2)".equals(group(1)));
        assertEquals("施工阶段(0)", group(2));
        assertEquals("pg102", server.find("tasks", "id", "t103").get("projectTaskGroupId").getAsString());
        assertTrue(groups().getChildAt(1).findViewById(R.id.rv_project_detail_task_list) != null);
    }
}
