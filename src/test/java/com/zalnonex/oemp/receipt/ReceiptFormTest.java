/*
 * Robolectric tests for the invoice header add and edit forms and for the pickers that set whom a
 * header is shared with. pick() opens the kind dialog and clicks one entry. picker() takes the
 * for-result start, checks request code 500, stores its intent in the static field request and
 * builds the picker's class from that intent. commit() presses the picker's commit and hands its
 * result to the form through request. So each commit() must follow the picker() call for the same
 * picker. The screen qualifier makes the window 2000dp tall so that every row of these lists is
 * laid out and can be found by child index.
 */
package com.zalnonex.oemp.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.receipt.add.AddReceiptActivity;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;
import com.zalnonex.oemp.receipt.choose.department.AlreadyChooseDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.ChooseReceiptDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;
import com.zalnonex.oemp.receipt.update.UpdateReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A new header with its share scope, the five scope pickers, and editing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReceiptFormTest {

    /**
     * Tests read saved headers back from the "invoiceMsgs" collection by id.
     */
    private StubServer server;
    /** What the form asked its open picker for. */
    private static Intent request;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The names the form lists as the scope. */
    private static List<String> scope(Activity form) {
        // Reads only laid-out rows of the scope list, so a row off the screen would be missed.
        RecyclerView list = form.findViewById(R.id.rv_shared_receipt);
        StandIn.waitFor(() -> true);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.choose_company_text)).getText().toString());
        }
        return out;
    }

    /** Picks a scope kind on the form and opens the picker it starts. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T pick(Activity form, int kind) {
        // Kind is the dialog item index. The tests use 0 for companies, 1 for departments, 2 for
        // posts, 3 for post levels and 4 for people.
        form.findViewById(R.id.imgbtn_add_receipt).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
        return (T) picker(form);
    }

    private static Activity picker(Activity form) {
        // The 500 check fails fast if the form started something other than a scope picker.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(500, started.requestCode);
        // The request is kept in a static field because commit() later hands the result back for
        // this exact intent.
        request = started.intent;
        try {
            // The picker class is taken from the started intent, so one helper opens any of the
            // five pickers.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(started.intent.getComponent().getClassName()),
                    started.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Commits the picker and hands its result back to the form. */
    private static Intent commit(Activity form, Activity picker) {
        // The enabled check runs first because the commit button stays disabled until something is
        // chosen.
        assertTrue(picker.findViewById(R.id.btn_choose_people_commit).isEnabled());
        picker.findViewById(R.id.btn_choose_people_commit).performClick();
        // The result intent is read from the picker's shadow after its click handler has set it.
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
        return result;
    }

    private static RecyclerView rows(Activity picker, int id, int count) {
        RecyclerView list = picker.findViewById(id);
        // The wait is on child views, not adapter items, so it also waits for the rows to be laid
        // out.
        StandIn.waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /**
     * Matches the title text exactly; a missing row fails with its title.
     */
    private static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The department picker at the company's departments, from the list of companies. */
    private static RecyclerView departments(Activity picker) {
        // The company list first shows two rows.
        RecyclerView companies = rows(picker, R.id.rv_choose_company_organization, 2);
        RecyclerView departments = picker.findViewById(R.id.rv_choose_department_organization);
        android.view.ViewGroup route = picker.findViewById(R.id.layout_choose_department_route);
        // the whole first load (the group's list and its way) is in before a company is opened
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 2 && route.getChildCount() == 1);
        // Opening the company swaps the department list to its three departments, and the route
        // grows to three entries.
        row(companies, R.id.tv_item_multiple_choose_people_department_title, "示例科技有限公司").performClick();
        StandIn.waitFor(() -> departments.getChildCount() == 3 && route.getChildCount() == 3);
        return departments;
    }

    /**
     * The department row's tick box is looked up afresh each time, so a rebound row is still
     * found.
     */
    private static CheckBox box(RecyclerView departments, String name) {
        return row(departments, R.id.tv_item_multiple_choose_people_department_title, name)
                .findViewById(R.id.iv_item_multiple_choose_people_department_choose);
    }

    /**
     * A new header shared with one department is saved with that department's id. The test also
     * checks the picker's side list of chosen items and the back confirm.
     */
    @Test
    public void createsAHeaderSharedWithADepartment() {
        AddReceiptActivity form = Robolectric.buildActivity(AddReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReceiptActivity.class)).setup().get();
        View commit = form.findViewById(R.id.btn_commit_add_receipt);
        assertFalse(commit.isEnabled());
        // A name made only of spaces keeps commit disabled. A padded name enables it, and it is
        // stored trimmed, as checked below.
        type(form, R.id.fstv_name, "   ");
        assertFalse(commit.isEnabled());
        type(form, R.id.fstv_name, " 示例贸易有限公司 ");
        assertTrue(commit.isEnabled());
        type(form, R.id.fstv_dutyParagraph, "91440300MA5FXX1234");
        type(form, R.id.fstv_address, "深圳市南山区示例大道9号");
        type(form, R.id.fstv_phone, "0755-26001234");
        type(form, R.id.fstv_depositbank, "示例银行深圳分行");
        type(form, R.id.fstv_bankaccount, "6222024000012345678");

        // Share with 研发部: the picker's commit waits for a choice.
        Activity picker = pick(form, 1);
        RecyclerView departments = departments(picker);
        // The department picker's commit is disabled until a box is ticked.
        assertFalse(picker.findViewById(R.id.btn_choose_people_commit).isEnabled());
        box(departments, "研发部").performClick();
        TextView count = picker.findViewById(R.id.tv_choose_people_info_count);
        assertEquals("1个", count.getText());

        // What is chosen can be seen apart, and emptied there.
        picker.findViewById(R.id.layout_choose_people_already_choose).performClick();
        // The chosen list opens with a plain start, but its result is still handed back with
        // receiveResult for that same intent.
        Intent already = shadowOf(picker).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(AlreadyChooseDepartmentActivity.class, already).setup().get();
        rows(list, R.id.rv_already_choose_people, 1);
        // Emptying the list goes through a confirm dialog, and back then sets the list's result
        // for the picker.
        list.findViewById(R.id.tv_toolbar_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        list.findViewById(R.id.iv_toolbar_back).performClick();
        shadowOf(picker).receiveResult(already, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Ticks are cleared and the count drops to zero once the emptied list comes back.
        StandIn.waitFor(() -> !box(departments, "研发部").isChecked());
        assertEquals("0个", count.getText());
        box(departments, "研发部").performClick();
        ArrayList<ReceiptDepartmentItem> chosen = (ArrayList<ReceiptDepartmentItem>) commit(form, picker).getSerializableExtra("department");
        // The chosen department carries id "11" and its parent path "all", then "1".
        assertEquals("11", chosen.get(0).getId());
        assertEquals("[all, 1]", chosen.get(0).getAllParent().toString());
        assertEquals("[研发部]", scope(form).toString());
        // The share field labels the scope kind as a department.
        assertEquals("(部门)", ((TextView) form.findViewById(R.id.fftv_share)).getText());

        // Back asks first; staying keeps the form.
        form.findViewById(R.id.iv_appoint_back).performClick();
        // Back asks first; the negative button leaves the form open.
        assertEquals("确定放弃本次编辑吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_content)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_negative).performClick();
        assertFalse(form.isFinishing());

        commit.performClick();
        StandIn.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        // The new header gets id "4". Its name is stored trimmed, and its share scope is stored as
        // type "departments" with one id.
        JsonObject created = server.find("invoiceMsgs", "id", "4");
        assertEquals("示例贸易有限公司", created.get("name").getAsString());
        assertEquals("6222024000012345678", created.get("bankAccount").getAsString());
        assertEquals("1001", created.get("creator").getAsString());
        assertEquals("departments", created.get("verifyType").getAsString());
        assertEquals("[\"11\"]", created.get("verifyId").toString());
    }

    /**
     * Each of the other four scope kinds can be picked and removed, and only the last scope chosen
     * is saved with the header.
     */
    @Test
    public void picksCompaniesPostsPostLevelsAndPeople() {
        AddReceiptActivity form = Robolectric.buildActivity(AddReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReceiptActivity.class)).setup().get();
        type(form, R.id.fstv_name, "示例贸易有限公司");

        // A company, found by name.
        Activity companies = pick(form, 0);
        rows(companies, R.id.rv_choose_people_organization, 2);
        EditText search = companies.findViewById(R.id.et_choose_approve_search);
        // Searching from the keyboard's search action narrows the two companies to one.
        search.setText("物流");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = rows(companies, R.id.rv_choose_people_organization, 1);
        found.getChildAt(0).performClick();
        commit(form, companies);
        assertEquals("[示例物流有限公司]", scope(form).toString());

        // Removing the scope brings back the add button; then a post.
        form.findViewById(R.id.imgbtn_delete_receipt).performClick();
        // Deleting the scope empties the list and shows the add button again.
        assertEquals("[]", scope(form).toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgbtn_add_receipt).getVisibility());
        Activity posts = pick(form, 2);
        // The post picker lists six posts; one is picked by its title.
        row(rows(posts, R.id.rv_choose_people_organization, 6), R.id.tv_item_multiple_choose_people_department_title, "会计").performClick();
        commit(form, posts);
        assertEquals("[会计]", scope(form).toString());

        // Every post level at once.
        form.findViewById(R.id.imgbtn_delete_receipt).performClick();
        Activity levels = pick(form, 3);
        rows(levels, R.id.rv_choose_people_organization, 4);
        // The select-all row ticks all four post levels.
        levels.findViewById(R.id.layout_receipt_choose_people_choose_all).performClick();
        assertEquals("4个", ((TextView) levels.findViewById(R.id.tv_choose_people_info_count)).getText());
        commit(form, levels);
        // The scope lists the levels in picker order.
        assertEquals("[P1, P2, M1, M2]", scope(form).toString());

        // A person, from his department.
        form.findViewById(R.id.imgbtn_delete_receipt).performClick();
        Activity people = pick(form, 4);
        RecyclerView units = rows(people, R.id.rv_choose_people_organization, 3);
        // Clicking a department's info area opens its members instead of ticking it.
        row(units, R.id.tv_item_multiple_choose_people_department_title, "财务部")
                .findViewById(R.id.layout_item_multiple_choose_people_department_info).performClick();
        RecyclerView members = rows(people, R.id.rv_choose_people_member, 1);
        members.getChildAt(0).findViewById(R.id.rv_item_multiple_choose_people_info).performClick();
        // People are counted with a different unit from the other kinds.
        assertEquals("1人", ((TextView) people.findViewById(R.id.tv_choose_people_info_count)).getText());
        commit(form, people);
        // A person is listed as name and department joined by a dash.
        assertEquals("[王强-财务部]", scope(form).toString());

        form.findViewById(R.id.btn_commit_add_receipt).performClick();
        StandIn.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject created = server.find("invoiceMsgs", "id", "4");
        // Only the person chosen last is saved: verifyType "users" with that one id.
        assertEquals("users", created.get("verifyType").getAsString());
        assertEquals("[\"1003\"]", created.get("verifyId").toString());
    }

    /**
     * An existing header is edited from its detail page: the fields are changed and its scope
     * moves to another department.
     */
    @Test
    public void editsAHeaderAndItsScope() {
        // ReceiptDetailTest.open opens the detail page of header "1".
        ReceiptDetailsActivity detail = ReceiptDetailTest.open(ReceiptDetailsActivity.class, "1");
        // The company text is loaded asynchronously, so the menu is only used once it is filled.
        StandIn.waitFor(() -> ((TextView) detail.findViewById(R.id.receipt_company)).length() > 0);
        detail.findViewById(R.id.iv_tab_toolbar_three).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_update).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(UpdateReceiptActivity.class.getName(), edit.getComponent().getClassName());
        // Opening the edit form closes the detail page, which the form reopens after saving.
        assertTrue(detail.isFinishing());

        UpdateReceiptActivity form = Robolectric.buildActivity(UpdateReceiptActivity.class, edit).setup().get();
        // The form comes filled from header "1", with the department scope already listed.
        assertEquals("示例科技有限公司", ((EditText) form.findViewById(R.id.fstv_name)).getText().toString());
        assertEquals("6222021001123456789", ((EditText) form.findViewById(R.id.fstv_bankaccount)).getText().toString());
        assertEquals("[研发部]", scope(form).toString());
        View commit = form.findViewById(R.id.btn_commit_add_receipt);
        type(form, R.id.fstv_name, "");
        // An emptied name disables commit again.
        assertFalse(commit.isEnabled());
        type(form, R.id.fstv_name, "示例科技（上海）有限公司");
        type(form, R.id.fstv_phone, "021-50009999");

        // The picker opens with 研发部 ticked; the scope moves to 财务部.
        form.findViewById(R.id.imgbtn_edit_receipt).performClick();
        // The edit button starts the department picker without the kind dialog, so the start is
        // read directly.
        Activity picker = picker(form);
        RecyclerView departments = departments(picker);
        // The picker opens with the current scope ticked. Unticking it and ticking another leaves
        // one choice.
        assertTrue(box(departments, "研发部").isChecked());
        box(departments, "研发部").performClick();
        box(departments, "财务部").performClick();
        ArrayList<ReceiptDepartmentItem> chosen = (ArrayList<ReceiptDepartmentItem>) commit(form, picker).getSerializableExtra("department");
        assertEquals(1, chosen.size());
        assertEquals("[财务部]", scope(form).toString());

        commit.performClick();
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving starts the detail page again with the header's id.
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(ReceiptDetailsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("id"));
        JsonObject header = server.find("invoiceMsgs", "id", "1");
        assertEquals("示例科技（上海）有限公司", header.get("name").getAsString());
        assertEquals("021-50009999", header.get("phone").getAsString());
        // The edited header keeps the new name and phone and now shares with department "12".
        assertEquals("[\"12\"]", header.get("verifyId").toString());
    }

    /**
     * A department handed in without its parent path still counts once when select-all is pressed,
     * for three in total.
     */
    @Test
    public void selectsAllBesideAHandedInDepartmentWithoutParents() {
        ReceiptDepartmentItem handed = new ReceiptDepartmentItem();
        handed.setId("12");
        handed.setLabel("财务部");
        ArrayList<ReceiptDepartmentItem> chosen = new ArrayList<>();
        chosen.add(handed);
        Activity picker = Robolectric.buildActivity(ChooseReceiptDepartmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseReceiptDepartmentActivity.class).putExtra("chooseDepartment", chosen)).setup().get();
        departments(picker);
        picker.findViewById(R.id.layout_receipt_choose_department_choose_all).performClick();
        assertEquals("3个", ((TextView) picker.findViewById(R.id.tv_choose_people_info_count)).getText());
    }

    @Test
    public void backFromASubDepartmentReturnsToTheCompany() {
        // A sub-department "111" under "11" is added to the server's list before the picker loads,
        // so that the department has a level below it.
        JsonObject team = new JsonObject();
        team.addProperty("id", "111");
        team.addProperty("label", "前端组");
        team.addProperty("parentId", "11");
        server.list("departments").add(team);
        Activity picker = Robolectric.buildActivity(ChooseReceiptDepartmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseReceiptDepartmentActivity.class).putExtra("chooseDepartment", new ArrayList<ReceiptDepartmentItem>())).setup().get();
        RecyclerView departments = departments(picker);
        row(departments, R.id.tv_item_multiple_choose_people_department_title, "研发部")
                .findViewById(R.id.layout_item_multiple_choose_people_department_info).performClick();
        // Opening the department shows its one sub-department.
        StandIn.waitFor(() -> departments.getChildCount() == 1);
        row(departments, R.id.tv_item_multiple_choose_people_department_title, "前端组");
        // Back inside a sub-department goes up a level instead of closing the picker, and the
        // company's three departments come back.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        StandIn.waitFor(() -> departments.getChildCount() == 3);
        box(departments, "研发部");
    }

    /**
     * A header whose company scope arrives as an empty list can still be saved with a new name.
     */
    @Test
    public void editsAHeaderWhoseScopeListsNoOne() {
        // The form is built from extras alone, with an empty verifyMsg list, instead of through
        // the detail page.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), UpdateReceiptActivity.class).putExtra("id", "2")
                .putExtra("name", "示例物流有限公司").putExtra("verifyType", "companies").putExtra("verifyMsg", new ArrayList<VerifyMsgBean>());
        UpdateReceiptActivity form = Robolectric.buildActivity(UpdateReceiptActivity.class, edit).setup().get();
        type(form, R.id.fstv_name, "示例物流（苏州）有限公司");
        form.findViewById(R.id.btn_commit_add_receipt).performClick();
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("示例物流（苏州）有限公司", server.find("invoiceMsgs", "id", "2").get("name").getAsString());
    }
}
