/*
 * Robolectric tests for TaskGroupManagerActivity on p101, against the stub server as one signed-in
 * user. setUp waits until the list holds the project's two named groups. fill types into whichever
 * name dialog is open, for adding or renaming alike. sort reads a group's stored order back from
 * the server. One test adds, renames, fails and then succeeds at deleting, and reorders groups,
 * saving the order on leaving. The other runs a search that opens the result screen with the
 * keyword.
 */
package com.zalnonex.oemp.project.groups;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.confirm;
import static com.zalnonex.oemp.project.ProjectListActivityTest.dialog;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.project.groups.search.TaskGroupManagerSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskGroupManagerActivityTest {

    private StubServer server;
    private TaskGroupManagerActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(TaskGroupManagerActivity.class, new Intent().putExtra("projectId", "p101")).setup().get();
        list = activity.findViewById(R.id.rv_task_group);
        // The list shows only the two named groups, although the ungrouped entry also exists on
        // the server and is checked later by its sort.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    private String name(int position) {
        return text(row(list, position), R.id.tv_item_task_group_manager_title);
    }

    /** Types the name into the open name dialog and confirms it. */
    private void fill(String name) {
        // The name dialog is taken as the latest dialog, so it must have been opened by the click
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_approve_comment)).setText(name);
        dialog.findViewById(R.id.btn_dialog_approve_positive).performClick();
    }

    private int sort(String name) {
        // Throws if no group has that name, since find then gives null.
        return server.find("projectTaskGroups", "name", name).get("sort").getAsInt();
    }

    @Test
    public void addsRenamesDeletesAndReordersGroups() {
        assertEquals("设计阶段", name(0));
        assertEquals("施工阶段", name(1));
        activity.findViewById(R.id.layout_task_group_add_group_button).performClick();
        fill("验收阶段");
        // The added group comes last, as a third row.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("验收阶段", name(2));
        row(list, 2).findViewById(R.id.iv_item_task_group_manager_edit).performClick();
        fill("竣工验收");
        StandIn.waitFor(() -> "竣工验收".equals(name(2)));

        // The first group still has tasks, so deleting it shows only an alert and nothing is
        // removed.
        row(list, 0).findViewById(R.id.iv_item_task_group_manager_delete).performClick();
        assertEquals("该分组下还有任务存在，请移出所有任务后再进行该操作",
                dialog(R.id.tv_dialog_alert_content));
        // The renamed group has no tasks, so it is deleted once confirmed.
        row(list, 2).findViewById(R.id.iv_item_task_group_manager_delete).performClick();
        confirm();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // find gives null once the record is gone from the server.
        assertEquals(null, server.find("projectTaskGroups", "name", "竣工验收"));

        ((TaskGroupAdapter) list.getAdapter()).onItemMove(0, 1);
        // Leaving with an unsaved reorder asks whether to save it.
        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals("是否保存当前改动？", dialog(R.id.tv_dialog_confirm_content));
        confirm();
        StandIn.waitFor(activity::isFinishing);
        // The ungrouped entry keeps sort 0, and the two swapped groups take 1 and 2 in their new
        // order.
        assertEquals(0, sort("未分组"));
        assertEquals(1, sort("施工阶段"));
        assertEquals(2, sort("设计阶段"));
    }

    @Test
    public void searchesTheGroupsByName() {
        EditText search = activity.findViewById(R.id.et_task_group_search);
        search.setText("施工");
        // IME_ACTION_SEARCH starts the result screen with the typed keyword, read back from the
        // started intent.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("施工", intent.getStringExtra("keyword"));
        TaskGroupManagerSearchResultActivity result = Robolectric.buildActivity(TaskGroupManagerSearchResultActivity.class, intent).setup().get();
        RecyclerView found = result.findViewById(R.id.rv_task_group_search_result);
        // One group's name holds the keyword.
        StandIn.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("施工阶段", text(row(found, 0), R.id.tv_item_task_group_manager_title));
    }
}
