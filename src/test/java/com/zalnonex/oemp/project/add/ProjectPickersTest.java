/*
 * Tests the department and people pickers that the add-project screen starts, each built directly
 * with Robolectric after the server is started and a user signed in. The pickers load each level
 * of the organisation from the server after a click, so every step waits for row or breadcrumb
 * counts before clicking rows laid out by row. Results are read from the activity's result intent
 * after commit, under department, people or foupeople.
 */
package com.zalnonex.oemp.project.add;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.project.add.department.ChooseProjectDepartmentActivity;
import com.zalnonex.oemp.project.add.user.ChooseUserActivity;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectPickersTest {

    /**
     * Returned by StandIn.start; tests add departments to it or read its users.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Lays out every row in turn so its title can be read, and clicks the info area of the first
     * row whose title equals the name. No match fails the test instead of returning silently.
     */
    private static void open(RecyclerView departments, String name) {
        for (int i = 0; i < departments.getAdapter().getItemCount(); i++) {
            View department = row(departments, i);
            if (name.equals(text(department, R.id.tv_item_multiple_choose_people_department_title))) {
                department.findViewById(R.id.layout_item_multiple_choose_people_department_info).performClick();
                return;
            }
        }
        throw new AssertionError("no department " + name);
    }

    @Test
    public void choosesADepartmentAtAnyLevel() {
        // A team with parentId 11 is added below department 11, so the picker has a third level to
        // open.
        JsonObject team = new JsonObject();
        team.addProperty("id", "111");
        team.addProperty("label", "前端组");
        team.addProperty("parentId", "11");
        server.list("departments").add(team);
        ChooseProjectDepartmentActivity picker = Robolectric.buildActivity(ChooseProjectDepartmentActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_choose_department_department);
        ViewGroup crumbs = picker.findViewById(R.id.layout_choose_department_route);
        // the group's companies, then a company's departments
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && crumbs.getChildCount() == 1);
        Button commit = picker.findViewById(R.id.btn_choose_department_commit);
        // Nothing is chosen yet, so commit starts disabled.
        assertFalse(commit.isEnabled());
        // only a company or department with departments below it opens
        row(list, 1).performClick();
        row(list, 0).performClick();
        StandIn.waitFor(() -> crumbs.getChildCount() == 3 && list.getAdapter().getItemCount() == 3);
        assertEquals("示例科技有限公司", ((TextView) crumbs.getChildAt(2)).getText());
        // At the company level, row 0's click does not open, while row 1 (the department holding
        // the added team) opens to a single row.
        row(list, 0).performClick();
        row(list, 1).performClick();
        StandIn.waitFor(() -> crumbs.getChildCount() == 5 && list.getAdapter().getItemCount() == 1);
        assertEquals("研发部 前端组", ((TextView) crumbs.getChildAt(4)).getText() + " " + text(row(list, 0), R.id.tv_item_choose_department_title));
        // Clicking the breadcrumb at index 2 returns to the company level and trims the bar back
        // to three children.
        crumbs.getChildAt(2).performClick();
        StandIn.waitFor(() -> crumbs.getChildCount() == 3 && list.getAdapter().getItemCount() == 3);
        // Choosing row 2's radio button, department 12, shows one chosen out of at most one on the
        // commit button.
        row(list, 2).findViewById(R.id.rb_item_choose_department_choose).performClick();
        assertEquals("确定(1/1)", commit.getText().toString());
        commit.performClick();
        DepartmentItem chosen = (DepartmentItem) shadowOf(picker).getResultIntent().getSerializableExtra("department");
        assertEquals("12 财务部", chosen.getId() + " " + chosen.getLabel());
    }

    @Test
    public void choosesThePrincipal() {
        ChooseUserActivity picker = Robolectric.buildActivity(ChooseUserActivity.class).setup().get();
        RecyclerView departments = picker.findViewById(R.id.rv_choose_people_organization);
        ViewGroup route = picker.findViewById(R.id.ll_choose_people_route);
        // the top's departments, route and (no) people are all in
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 3 && route.getChildCount() == 1
                && picker.findViewById(R.id.cv_choose_people_member_title).getVisibility() == View.GONE);
        // Clicking a department's headline loads its people. The one person there is chosen and
        // committed as principal, and is returned as a list of one.
        row(departments, 1).findViewById(R.id.cv_item_contacts_headline).performClick();
        RecyclerView people = picker.findViewById(R.id.rv_choose_people_member);
        StandIn.waitFor(() -> people.getAdapter().getItemCount() == 1);
        row(people, 0).findViewById(R.id.rv_item_choose_people_info).performClick();
        picker.findViewById(R.id.btn_choose_people_commit).performClick();
        assertEquals("1002", ((List<User>) shadowOf(picker).getResultIntent().getSerializableExtra("people")).get(0).getUserId());
    }

    @Test
    public void choosesFollowersBesideTheFixedPeople() {
        ArrayList<User> fixed = new ArrayList<>();
        // User 1001 is read from the server and converted to a User with Gson; the picker receives
        // it as defaultPeople along with an empty choosePeople.
        fixed.add(GsonUtils.GsonToBean(server.find("users", "userId", "1001").toString(), User.class));
        ProjectChoosePeopleActivity picker = Robolectric.buildActivity(ProjectChoosePeopleActivity.class,
                new Intent().putExtra("defaultPeople", fixed).putExtra("choosePeople", new ArrayList<User>())).setup().get();
        RecyclerView departments = picker.findViewById(R.id.rv_choose_people_organization);
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 3
                && picker.findViewById(R.id.cv_choose_people_member_title).getVisibility() == View.GONE);
        open(departments, "总经办");
        RecyclerView people = picker.findViewById(R.id.rv_choose_people_member);
        StandIn.waitFor(() -> people.getAdapter().getItemCount() == 1);
        // the fixed principal stays as he is
        String count = text(picker, R.id.tv_choose_people_info_count);
        // Tapping the fixed person must leave the count unchanged.
        row(people, 0).findViewById(R.id.rv_item_multiple_choose_people_info).performClick();
        assertEquals(count, text(picker, R.id.tv_choose_people_info_count));
        // Back goes up one level, emptying the people list and showing the three departments
        // again.
        picker.onBackPressed();
        StandIn.waitFor(() -> people.getAdapter().getItemCount() == 0 && departments.getAdapter().getItemCount() == 3);
        open(departments, "财务部");
        StandIn.waitFor(() -> people.getAdapter().getItemCount() == 1);
        assertEquals("王强", text(row(people, 0), R.id.tv_item_multiple_choose_people_name));
        row(people, 0).findViewById(R.id.rv_item_multiple_choose_people_info).performClick();
        // The count of 2 includes the fixed person plus the new pick, yet the result under
        // foupeople lists only 1003.
        assertEquals("2人", text(picker, R.id.tv_choose_people_info_count));
        picker.findViewById(R.id.btn_choose_people_commit).performClick();
        List<User> chosen = (List<User>) shadowOf(picker).getResultIntent().getSerializableExtra("foupeople");
        assertEquals("[1003]", chosen.stream().map(User::getUserId).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void backAtTheTopSelectAllTakesEveryone() {
        ProjectChoosePeopleActivity picker = Robolectric.buildActivity(ProjectChoosePeopleActivity.class,
                new Intent().putExtra("defaultPeople", new ArrayList<User>()).putExtra("choosePeople", new ArrayList<User>())).setup().get();
        RecyclerView departments = picker.findViewById(R.id.rv_choose_people_organization);
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 3);
        open(departments, "总经办");
        StandIn.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_choose_people_member)).getAdapter().getItemCount() == 1);
        // Back at the top level, with no department open, select-all covers every user on the
        // server, so the count equals the size of the server's user list.
        picker.onBackPressed();
        StandIn.waitFor(() -> true);
        picker.findViewById(R.id.layout_multiple_choose_people_choose_all).performClick();
        assertEquals(server.list("users").size() + "人", text(picker, R.id.tv_choose_people_info_count));
    }
}
