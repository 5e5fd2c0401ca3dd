/*
 * Robolectric tests for the people screen of project p101, opened with openHandle true. Its
 * ViewPager holds a staff tab (0) and a followers tab (1) as fragments in activity.fragments.
 * Actions go through a row's more menu and a confirm dialog. Each result is checked both in the
 * list and in p101's record on the StubServer, whose "projectMember", "attention" and "principal"
 * fields are read back as JSON text. Tests that need other people change that record first and
 * build a new activity, since the one from setUp has already loaded. The tests cover removing, the
 * refusal for someone with open tasks, adding through the picker, handing the project over, and
 * searching.
 */
package com.zalnonex.oemp.project.member;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.confirm;
import static com.zalnonex.oemp.project.ProjectListActivityTest.dialog;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.project.member.search.ProjectMemberSearchActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectMemberActivityTest {

    private StubServer server;
    /**
     * Replaced by tests that edit the server record, because the instance from setUp loaded the
     * record before the edit.
     */
    private ProjectMemberActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(ProjectMemberActivity.class,
                new Intent().putExtra("projectId", "p101").putExtra("openHandle", true)).setup().get();
    }

    /**
     * Switching the ViewPager to the tab is what gets its fragment shown; the list is looked up
     * only once that fragment has a view, as getView() is null before then.
     */
    private RecyclerView list(int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_project_members)).setCurrentItem(tab);
        StandIn.waitFor(() -> activity.fragments.get(tab).getView() != null);
        return activity.fragments.get(tab).getView().findViewById(R.id.xrv_staff_fragment_project_member);
    }

    /** Opens the row's more menu and confirms the action (remove or hand over). */
    private void act(RecyclerView list, int position, int action) {
        // The row is found again for the second click rather than kept, so the menu entry is read
        // from whatever view holds that position after the menu opens; action is the entry's view
        // id.
        row(list, position).findViewById(R.id.iv_more_project_member_list).performClick();
        row(list, position).findViewById(action).performClick();
        confirm();
    }

    private String people(String key) {
        // Returns one field of p101's server record as JSON text, for example "[\"1002\"]" for a
        // single member, so assertions compare serialized arrays and quoted ids.
        return server.find("projects", "id", "p101").get(key).toString();
    }

    @Test
    public void addsAMemberAndRemovesAFollowerButNotAMemberWithOpenTasks() {
        RecyclerView staff = list(0);
        // Two staff rows: row 0 carries the principal's title label and name, row 1 the one
        // member.
        StandIn.waitFor(() -> staff.getAdapter().getItemCount() == 2);
        assertEquals("负责人 张伟 李娜", text(row(staff, 0), R.id.tv_title_project_member_list) + " "
                + text(row(staff, 0), R.id.tv_name_project_member_list) + " " + text(row(staff, 1), R.id.tv_name_project_member_list));

        // This removal must be refused for the member with unfinished tasks, and the server list
        // must stay "[\"1002\"]".
        act(staff, 1, R.id.tv_remove_project_member_list);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content) != null);
        assertEquals("李娜还有未完成的项目任务，请先移交任务", dialog(R.id.tv_dialog_alert_content));
        assertEquals("[\"1002\"]", people("projectMember"));

        // the followers' list is in too before the picker is handed both tabs' people
        ProjectMemberFollowFragment follow = (ProjectMemberFollowFragment) activity.fragments.get(1);
        // getFollowList() stays null until the followers tab has loaded, so both the null check
        // and the count of one are needed.
        StandIn.waitFor(() -> follow.getFollowList() != null && follow.getFollowList().size() == 1);
        activity.findViewById(R.id.tv_add_fragment_project_member).performClick();
        // The add button starts the picker for a result, so this intent is the request that
        // receiveResult answers below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // everyone of both tabs is fixed in the picker
        assertEquals(3, ((ArrayList<?>) pick.getSerializableExtra("defaultPeople")).size());
        User wang = new User();
        wang.setUserId("1003");
        // One picked user with only an id set; the staff list must then grow to three rows, and
        // "1003" is appended after "1002" on the server.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("people", new ArrayList<>(Collections.singletonList(wang))));
        StandIn.waitFor(() -> staff.getAdapter().getItemCount() == 3);
        assertEquals("[\"1002\",\"1003\"]", people("projectMember"));

        RecyclerView followers = list(1);
        StandIn.waitFor(() -> followers.getAdapter().getItemCount() == 1);
        act(followers, 0, R.id.tv_remove_project_member_list);
        // The removal of the lone follower is awaited on the server, whose attention list must end
        // up empty.
        StandIn.waitFor(() -> "[]".equals(people("attention")));
        // the last follower's row goes with him, and the picker no longer has him as one of the project
        View empty = follow.getView().findViewById(R.id.rsv_staff_fragment_project_member_empty);
        StandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, followers.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_add_fragment_project_member).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Still three: the principal, "1002" and the newly added "1003", with the removed follower
        // no longer counted.
        assertEquals(3, ((ArrayList<?>) pick.getSerializableExtra("defaultPeople")).size());
    }

    @Test
    public void aFollowerWithOpenTasksStaysAndTheOtherGoes() {
        // Followers "1002" and "1003" are written into the record before a fresh activity loads
        // them.
        JsonArray followers = new JsonArray();
        followers.add("1002");
        followers.add("1003");
        server.find("projects", "id", "p101").add("attention", followers);
        activity = Robolectric.buildActivity(ProjectMemberActivity.class,
                new Intent().putExtra("projectId", "p101").putExtra("openHandle", true)).setup().get();
        RecyclerView list = list(1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Removing row 0, the follower with open tasks, must bring up the refusal dialog instead
        // of removing them.
        act(list, 0, R.id.tv_remove_project_member_list);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content) != null);
        assertEquals("李娜还有未完成的项目任务，请先移交任务", dialog(R.id.tv_dialog_alert_content));
        // the screen is not held by the loading any more
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The other follower at row 1 is removed, so the list drops from two rows to one.
        act(list, 1, R.id.tv_remove_project_member_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The menu of the remaining row is opened again to check it still shows remove after a
        // removal in the same list.
        row(list, 0).findViewById(R.id.iv_more_project_member_list).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_remove_project_member_list).getVisibility());
        // Only "1002" remains, so the refused removal left the server unchanged.
        assertEquals("[\"1002\"]", people("attention"));
    }

    @Test
    public void anotherMembersMenuOpensAfterTheLastIsRemoved() {
        // Two members plus the principal give three staff rows.
        JsonArray members = new JsonArray();
        members.add("1002");
        members.add("1003");
        server.find("projects", "id", "p101").add("projectMember", members);
        activity = Robolectric.buildActivity(ProjectMemberActivity.class,
                new Intent().putExtra("projectId", "p101").putExtra("openHandle", true)).setup().get();
        RecyclerView staff = list(0);
        StandIn.waitFor(() -> staff.getAdapter().getItemCount() == 3);
        // Removes the last row (position 2); afterwards the row that is now last (position 1) must
        // still open its menu with remove visible.
        act(staff, 2, R.id.tv_remove_project_member_list);
        StandIn.waitFor(() -> staff.getAdapter().getItemCount() == 2);
        row(staff, 1).findViewById(R.id.iv_more_project_member_list).performClick();
        assertEquals(View.VISIBLE, row(staff, 1).findViewById(R.id.tv_remove_project_member_list).getVisibility());
    }

    @Test
    public void handsTheProjectOverToAMember() {
        RecyclerView staff = list(0);
        StandIn.waitFor(() -> staff.getAdapter().getItemCount() == 2);
        // Handing over to the member finishes the screen, makes "1002" the principal and empties
        // the member list.
        act(staff, 1, R.id.tv_transmit_project_member_list);
        StandIn.waitFor(activity::isFinishing);
        assertEquals("\"1002\"", people("principal"));
        assertEquals("[]", people("projectMember"));
    }

    @Test
    public void handsTheProjectOverToAFollower() {
        // A single follower, "1003", to test the handover from the followers tab.
        JsonArray followers = new JsonArray();
        followers.add("1003");
        server.find("projects", "id", "p101").add("attention", followers);
        activity = Robolectric.buildActivity(ProjectMemberActivity.class,
                new Intent().putExtra("projectId", "p101").putExtra("openHandle", true)).setup().get();
        RecyclerView list = list(1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        act(list, 0, R.id.tv_transmit_project_member_list);
        StandIn.waitFor(activity::isFinishing);
        // The follower becomes principal and is taken out of the attention list.
        assertEquals("\"1003\"", people("principal"));
        assertEquals("[]", people("attention"));
    }

    @Test
    public void searchesThePeopleOfTheProject() {
        activity.findViewById(R.id.iv_search_project_members).performClick();
        // The search icon starts ProjectMemberSearchActivity, which is built from that intent.
        ProjectMemberSearchActivity search = Robolectric.buildActivity(ProjectMemberSearchActivity.class,
                started(activity, ProjectMemberSearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.et_project_member_search);
        keyword.setText("李");
        // The search is sent through the IME search action after the text is set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.xrv_project_member_search);
        // The list must be visible as well as hold one row before its name is read.
        StandIn.waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        assertEquals("李娜", text(row(found, 0), R.id.tv_name_project_member_list));
        keyword.setText("赵");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches no one must bring up the empty view.
        StandIn.waitFor(() -> search.findViewById(R.id.ll_empty_project_member_search).getVisibility() == View.VISIBLE);
    }
}
