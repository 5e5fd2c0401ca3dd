/*
 * Robolectric tests for ProjectInfoActivity, run against a StubServer as one signed-in user. They
 * check the shown fields and the links to the file preview and member screens. They also edit a
 * project through UpdateProjectActivity, built from the intent the info screen starts, and check
 * both the stored record and the info screen's own update. Other tests cover an empty budget, a
 * sub-project's date check and type, and a user who may only view. Each test opens the screen for
 * a project id and waits for its title before reading it.
 */
package com.zalnonex.oemp.project.detail.info;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.project.ProjectListActivityTest.confirm;
import static com.zalnonex.oemp.project.ProjectListActivityTest.dialog;
import static com.zalnonex.oemp.project.ProjectListActivityTest.row;
import static com.zalnonex.oemp.project.ProjectListActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.preview.PreviewActivity;
import com.zalnonex.oemp.project.add.update.UpdateProjectActivity;
import com.zalnonex.oemp.project.member.ProjectMemberActivity;

import java.util.List;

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
public class ProjectInfoActivityTest {

    /**
     * Used to seed a record before opening and to read edits back afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private ProjectInfoActivity open(String projectId) {
        // Returns the activity instead of storing it, so a test can hold the info screen and the
        // edit screen together.
        ProjectInfoActivity info = Robolectric.buildActivity(ProjectInfoActivity.class, new Intent().putExtra("projectId", projectId)).setup().get();
        // A filled title marks the project reply as applied.
        StandIn.waitFor(() -> text(info, R.id.tv_project_info_title).length() > 0);
        return info;
    }

    @Test
    public void showsTheInfoAndThePrincipalEditsIt() {
        ProjectInfoActivity info = open("p101");
        assertEquals("园区安防、能耗与停车管理系统建设", text(info, R.id.tv_project_info_card_title_title));
        assertEquals("工程项目 研发部 XM-2024-001", text(info, R.id.tv_subordinate_type) + " "
                + text(info, R.id.tv_subordinate_department) + " " + text(info, R.id.tv_subordinate_num));
        assertEquals("1200000元 500000元 张伟", text(info, R.id.tv_subordinate_money) + " "
                + text(info, R.id.tv_project_budget) + " " + text(info, R.id.tv_name_item_gv_taskdetail));
        // First row of the attachment list.
        View file = row(info.findViewById(R.id.rv_project_enclosure_info), 0);
        assertEquals("园区一期方案.pdf", text(file, R.id.tv_item_meeting_detail_file_name));
        file.findViewById(R.id.layout_item_meeting_detail).performClick();
        // The preview URL is built from the server's port and the file's stored path, the same
        // path later checked in the saved record.
        assertEquals("http://localhost:" + server.port() + "/oemp/project/1730419200000.pdf",
                started(info, PreviewActivity.class).getStringExtra("fileUrl"));
        info.findViewById(R.id.tv_project_peopel_administration).performClick();
        // For the principal, the member screen is opened with openHandle set.
        assertEquals(true, started(info, ProjectMemberActivity.class).getBooleanExtra("openHandle", false));

        info.findViewById(R.id.tv_toolbar_edit).performClick();
        // Built from the intent the info screen started, so the edit form is filled from the
        // project being shown.
        UpdateProjectActivity edit = Robolectric.buildActivity(UpdateProjectActivity.class, started(info, UpdateProjectActivity.class)).setup().get();
        assertEquals("智慧园区一期 紧急 2027-12-31", text(edit, R.id.fstv_entry_name) + " "
                + text(edit, R.id.fstv_project_level) + " " + text(edit, R.id.fstv_end));
        ((TextView) edit.findViewById(R.id.fstv_entry_name)).setText(" ");
        // A name of only a space is refused with an alert, before any confirmation is asked.
        edit.findViewById(R.id.btn_commit_add_project).performClick();
        assertEquals("项目名称不能为空！", dialog(R.id.tv_dialog_alert_content));
        ((TextView) edit.findViewById(R.id.fstv_entry_name)).setText("智慧园区一期（扩建）");
        ((TextView) edit.findViewById(R.id.fstv_cost_budget)).setText("600000");
        // The second commit passes the checks and asks for confirmation; confirm sends the update.
        edit.findViewById(R.id.btn_commit_add_project).performClick();
        confirm();
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject p = server.find("projects", "id", "p101");
        // Fields left untouched (level and members) are sent back unchanged beside the edited name
        // and budget.
        assertEquals("智慧园区一期（扩建） 600000 lv2 [\"1002\"]", p.get("name").getAsString() + " " + p.get("budget").getAsString()
                + " " + p.get("projectLevel").getAsString() + " " + p.get("projectMember"));
        // The attachment is kept by its stored path, not by its preview URL.
        assertEquals("oemp/project/1730419200000.pdf", p.getAsJsonArray("file").get(0).getAsJsonObject().get("ossPath").getAsString());
        // the info screen hears of the change and shows it
        StandIn.waitFor(() -> "智慧园区一期（扩建）".equals(text(info, R.id.tv_project_info_title)));
    }

    @Test
    public void anEditShowsWhatWasEmptyAndHandsOnOnePrincipal() {
        // The budget is emptied in the stored record before opening, so the info screen hides its
        // budget row.
        server.find("projects", "id", "p101").addProperty("budget", "");
        ProjectInfoActivity info = open("p101");
        View budget = info.findViewById(R.id.re_bug);
        assertEquals(View.GONE, budget.getVisibility());
        info.findViewById(R.id.tv_toolbar_edit).performClick();
        // The first edit intent is taken and dropped, and the edit is then tapped again.
        started(info, UpdateProjectActivity.class);
        StandIn.waitFor(() -> true);
        info.findViewById(R.id.tv_toolbar_edit).performClick();
        Intent again = started(info, UpdateProjectActivity.class);
        // After two taps the intent still carries a single person, so repeated edits do not add
        // principals.
        assertEquals(1, ((List<?>) again.getSerializableExtra("person")).size());
        UpdateProjectActivity edit = Robolectric.buildActivity(UpdateProjectActivity.class, again).setup().get();
        ((TextView) edit.findViewById(R.id.fstv_cost_budget)).setText("600000");
        edit.findViewById(R.id.btn_commit_add_project).performClick();
        confirm();
        // Once saved, the budget shows with its unit and the row that was hidden becomes visible.
        StandIn.waitFor(() -> "600000元".equals(text(info, R.id.tv_project_budget)));
        assertEquals(View.VISIBLE, budget.getVisibility());
    }

    @Test
    public void aSubProjectsEditKeepsItsTypeAndItsStartBeforeItsEnd() {
        // p102 is a sub-project.
        ProjectInfoActivity info = open("p102");
        info.findViewById(R.id.tv_toolbar_edit).performClick();
        UpdateProjectActivity edit = Robolectric.buildActivity(UpdateProjectActivity.class, started(info, UpdateProjectActivity.class)).setup().get();
        edit.findViewById(R.id.fstv_start).performClick();
        // The date picker is the content of the latest popup window, opened by the start field.
        WheelDatePicker picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(2025);
        picker.setSelectedMonth(7);
        picker.setSelectedDay(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popup_date_picker_commit).performClick();
        // The picked start falls after the end, so committing the picker shows this alert and the
        // start is not changed.
        assertEquals("结束时间不得早于开始时间！", dialog(R.id.tv_dialog_alert_content));
        // the type list is opened and left without a pick
        edit.findViewById(R.id.fstv_project_type).performClick();
        // The type list is an alert dialog; dismissing it leaves the type as it was.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        edit.findViewById(R.id.btn_commit_add_project).performClick();
        confirm();
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject p = server.find("projects", "id", "p102");
        // The saved record still has its earlier start and its original type.
        assertEquals("2024-12-01 pt2", p.get("startTime").getAsString() + " " + p.get("projectType").getAsString());
    }

    @Test
    public void othersSeeTheInfoWithoutEditing() {
        // For this project the user is not the principal: another person is shown, and both the
        // edit and member management entries are hidden.
        ProjectInfoActivity info = open("p105");
        assertEquals("李娜", text(info, R.id.tv_name_item_gv_taskdetail));
        assertEquals(View.GONE, info.findViewById(R.id.tv_toolbar_edit).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_project_peopel_administration).getVisibility());
    }
}
