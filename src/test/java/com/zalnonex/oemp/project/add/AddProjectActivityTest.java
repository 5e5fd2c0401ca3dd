/*
 * Exercises the add-project screen under Robolectric by opening it with an empty intent for a new
 * project, or with a parent id and start date for a sub-project. Each test fills fields through
 * the same popups, dialogs and picker results a user would, publishes, and then reads the created
 * record back from the StubServer. The private helpers share the activity field, so open must run
 * before any of them. Pickers started for a result are answered with receiveResult, and validation
 * messages are read from the latest dialog.
 */
package com.zalnonex.oemp.project.add;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.confirm;
import static com.zalnonex.oemp.project.ProjectListActivityTest.dialog;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.project.add.user.ChooseUserActivity;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddProjectActivityTest {

    /**
     * Returned by StandIn.start; used to read created projects and to change server state before a
     * screen opens.
     */
    private StubServer server;
    /**
     * Set by open and read by every other helper.
     */
    private AddProjectActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(AddProjectActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The empty wait drains work the click queued, such as a popup or dialog appearing, before
        // the next step looks for it.
        StandIn.waitFor(() -> true);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private View popup() {
        // Popups are found through the application's shadow, which records the latest PopupWindow
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the field's date popup, sets the wheels directly and commits. The month is passed as
     * the calendar month, so 2025, 3, 1 is stored as 2025-03-01 in the create test.
     */
    private void pickDate(int field, int year, int month, int day) {
        click(field);
        WheelDatePicker picker = popup().findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        popup().findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    /** Answers the picker the screen started last. */
    private void answer(String key, Serializable value) {
        // The recorded start is consumed, so each answer must match one picker launch in order;
        // the value is returned under the key the screen reads.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * Builds a one-user ArrayList with only the id set, which is the form in which the people
     * pickers' results arrive.
     */
    private static ArrayList<User> people(String id) {
        User user = new User();
        user.setUserId(id);
        return new ArrayList<>(Collections.singletonList(user));
    }

    /** Level, type, department and start: what a new project needs beside its name and number. */
    private void fillRequired() {
        click(R.id.fstv_project_level);
        RecyclerView levels = popup().findViewById(R.id.pv_task_priority_picker);
        // the picker shows five rows and selects the third: scrolled down by one, "紧急"
        int rowHeight = row(levels, 0).getHeight();
        levels.scrollToPosition(1);
        levels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rowHeight * 5, View.MeasureSpec.EXACTLY));
        levels.layout(0, 0, 480, rowHeight * 5);
        // Lets work queued by the new layout run before the commit reads the selection.
        StandIn.waitFor(() -> true);
        popup().findViewById(R.id.btn_task_priority_picker_commit).performClick();
        click(R.id.fstv_project_type);
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the type dialog is its second entry, which the create test later reads back as
        // type pt2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(R.id.fstv_subordinate_departments);
        DepartmentItem department = new DepartmentItem();
        department.setId("11");
        department.setLabel("研发部");
        // The department picker is answered with a DepartmentItem of id 11, which the created
        // project stores as its department.
        answer("department", department);
        pickDate(R.id.fstv_start, 2025, 3, 1);
    }

    private void publish() {
        click(R.id.btn_commit_add_project);
        // Publishing asks for confirmation first; confirm clicks the latest dialog's positive
        // button, so it must follow the commit click.
        confirm();
    }

    @Test
    public void createsAProjectWithItsPeopleAndFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Setting up MainActivity is followed by a wait until BaseApplication's oss field is set;
        // the attached file is later expected in the server's oss store.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        open(new Intent());
        // With no extras the screen fetches an automatic project number, XM-2024-007 here. The
        // first commit then fails on the empty name.
        StandIn.waitFor(() -> text(activity, R.id.fstv_item_num).equals("XM-2024-007"));
        click(R.id.btn_commit_add_project);
        assertEquals("项目名称不能为空！", dialog(R.id.tv_dialog_alert_content));

        type(R.id.fstv_entry_name, "园区二期");
        fillRequired();
        assertEquals("紧急 工程项目 研发部", text(activity, R.id.fstv_project_level) + " "
                + text(activity, R.id.fstv_project_type) + " " + text(activity, R.id.fstv_subordinate_departments));
        // An end date one month before the 2025-03-01 start is rejected with the end-before-start
        // alert, and a valid end then replaces it.
        pickDate(R.id.fstv_end, 2025, 2, 1);
        assertEquals("结束时间不得早于开始时间！", dialog(R.id.tv_dialog_alert_content));
        pickDate(R.id.fstv_end, 2025, 12, 31);

        GridView members = activity.findViewById(R.id.rv_project_members);
        // The first cell's photo in each people grid opens a picker. The member picker is answered
        // under people and the follower picker under foupeople.
        members.getAdapter().getView(0, null, members).findViewById(R.id.iv_item_carbon_copy_photo).performClick();
        answer("people", people("1002"));
        GridView followers = activity.findViewById(R.id.rv_project_focus_people);
        followers.getAdapter().getView(0, null, followers).findViewById(R.id.iv_item_carbon_copy_photo).performClick();
        answer("foupeople", people("1003"));
        click(R.id.ll_add_project_enclosure);
        // The file is written into the cache directory before the document picker returns its path
        // under SELECTED_DOCS, so the upload reads real bytes.
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "二期方案.txt");
        Files.write(plan.toPath(), "phase two".getBytes("UTF-8"));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(plan.getPath()))));

        publish();
        // The screen finishes after a successful publish. The record then holds the code, level
        // lv2 from the third picker row, type pt2 from dialog item 1, department 11, principal
        // 1001 although no principal was picked, and the two dates.
        StandIn.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject p = server.find("projects", "name", "园区二期");
        assertEquals("XM-2024-007 lv2 pt2 11 1001 2025-03-01 2025-12-31", p.get("code").getAsString() + " "
                + p.get("projectLevel").getAsString() + " " + p.get("projectType").getAsString() + " " + p.get("department").getAsString()
                + " " + p.get("principal").getAsString() + " " + p.get("startTime").getAsString() + " " + p.get("endTime").getAsString());
        assertEquals("[\"1002\"] [\"1003\"]", p.get("projectMember") + " " + p.get("attention"));
        JsonObject file = p.getAsJsonArray("file").get(0).getAsJsonObject();
        assertEquals("二期方案.txt", file.get("fileName").getAsString());
        // The uploaded bytes must equal what was written, and creating the project also creates a
        // task group for it on the server.
        assertArrayEquals("phase two".getBytes("UTF-8"), server.object("oss", file.get("ossPath").getAsString()));
        assertEquals("未分组", server.find("projectTaskGroups", "projectId", p.get("id").getAsString()).get("name").getAsString());
    }

    @Test
    public void aSubProjectStartsFromItsParentAndKeepsItsPeople() {
        // A parent id and start date put the screen in sub-project mode. It fills department,
        // level and start from the parent, so the wait is on the department.
        open(new Intent().putExtra("projectId", "p101").putExtra("projectStartTime", "2024-11-01"));
        StandIn.waitFor(() -> text(activity, R.id.fstv_subordinate_departments).equals("研发部"));
        assertEquals("紧急 2024-11-01", text(activity, R.id.fstv_project_level) + " " + text(activity, R.id.fstv_start));
        // A start before the parent's 2024-11-01 start is rejected, while 2024-12-01 is accepted.
        pickDate(R.id.fstv_start, 2024, 10, 1);
        assertEquals("子项目开始时间不得早于父项目开始时间！", dialog(R.id.tv_dialog_alert_content));
        pickDate(R.id.fstv_start, 2024, 12, 1);

        // User 1001 is refused as principal with the not-a-parent-member alert. Tapping the
        // chosen-person row reopens ChooseUserActivity; it is peeked without being consumed, so
        // answer can still take it.
        click(R.id.layout_add_project_operator);
        answer("people", people("1001"));
        assertEquals("该负责人不是父项目成员", dialog(R.id.tv_dialog_alert_content));
        row(activity.findViewById(R.id.rv_add_project_operator_people), 0).performClick();
        assertEquals(ChooseUserActivity.class.getName(), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        answer("people", people("1002"));

        // Only a name is typed: level, type, department and start stay as taken from the parent,
        // which is why publish needs no fillRequired.
        type(R.id.fstv_entry_name, "停车子系统");
        publish();
        StandIn.waitFor(() -> server.find("projects", "name", "停车子系统") != null);
        JsonObject p = server.find("projects", "name", "停车子系统");
        assertEquals("p101 1002 lv2 2024-12-01", p.get("parent").getAsString() + " " + p.get("principal").getAsString() + " "
                + p.get("projectLevel").getAsString() + " " + p.get("startTime").getAsString());
    }

    @Test
    public void aSubProjectStartsBeforeItsParentsEndAndKeepsItsType() {
        open(new Intent().putExtra("projectId", "p101").putExtra("projectStartTime", "2024-11-01"));
        StandIn.waitFor(() -> text(activity, R.id.fstv_subordinate_departments).equals("研发部"));
        // A 2028-01-01 start lies after the parent's end, and the screen reports it with the
        // end-before-start message.
        pickDate(R.id.fstv_start, 2028, 1, 1);
        assertEquals("结束时间不得早于开始时间！", dialog(R.id.tv_dialog_alert_content));

        // a parent without an end; the type list is opened and left without a pick
        server.find("projects", "id", "p101").addProperty("endTime", "");
        // After the parent's endTime is blanked, the same 2028 start passes. The dismissed type
        // dialog leaves the type taken from the parent, pt2.
        open(new Intent().putExtra("projectId", "p101").putExtra("projectStartTime", "2024-11-01"));
        StandIn.waitFor(() -> text(activity, R.id.fstv_subordinate_departments).equals("研发部"));
        pickDate(R.id.fstv_start, 2028, 1, 1);
        click(R.id.fstv_project_type);
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(R.id.layout_add_project_operator);
        answer("people", people("1002"));
        type(R.id.fstv_entry_name, "停车子系统");
        publish();
        StandIn.waitFor(() -> server.find("projects", "name", "停车子系统") != null);
        JsonObject p = server.find("projects", "name", "停车子系统");
        assertEquals("2028-01-01 pt2", p.get("startTime").getAsString() + " " + p.get("projectType").getAsString());
    }

    @Test
    public void aTypedNumberMayNotRepeatAnother() {
        // With automatic numbering off, the number field becomes editable (the wait checks
        // isFocusableInTouchMode), and an empty number now blocks the commit.
        server.state.getAsJsonObject("projectCode").addProperty("auto", false);
        open(new Intent());
        type(R.id.fstv_entry_name, "园区二期");
        StandIn.waitFor(() -> activity.findViewById(R.id.fstv_item_num).isFocusableInTouchMode());
        click(R.id.btn_commit_add_project);
        assertEquals("项目编号不能为空！", dialog(R.id.tv_dialog_alert_content));
        type(R.id.fstv_item_num, "XM-2024-001");
        fillRequired();
        publish();
        // XM-2024-001 already exists on the server, so publishing ends in the duplicate toast and
        // no project is created.
        StandIn.waitFor(() -> "编号重复".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("projects", "name", "园区二期"));
    }
}
