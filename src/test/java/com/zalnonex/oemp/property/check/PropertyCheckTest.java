/*
 * Robolectric tests that drive the asset-check screens end to end against the StubServer that
 * StandIn.start() returns. Each test builds an activity, waits for its lists to fill, clicks views
 * and follows what the app starts next. next() opens the next started activity, and answer() hands
 * a result back to an activity that asked for one. The test then checks toasts, view text and the
 * records the server now holds. next() and answer() each take the next matching entry from the
 * shadow's queue of started activities, so each must come after the click that started it and in
 * the same order.
 */
package com.zalnonex.oemp.property.check;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.form.choose.department.DepartmentItem;
import com.zalnonex.oemp.property.check.create.PropertyCheckCreateActivity;
import com.zalnonex.oemp.property.check.create2.PropertyCheckCreateHouseActivity;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDetailActivity;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDetailLeftFragment;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDetailRightFragment;
import com.zalnonex.oemp.property.check.list.PropertyCheckFinishFragment;
import com.zalnonex.oemp.property.check.list.PropertyCheckGoingFragment;
import com.zalnonex.oemp.property.check.list.PropertyCheckListActivity;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.property.warehouse.WarehouseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Robolectric runs the activities, dialogs, popups and toasts on the JVM, and the tests read them
 * back through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyCheckTest {

    /**
     * Tests read what the app sent back out of this server with find(collection, field, value),
     * and check the stored fields rather than only the screen.
     */
    private StubServer server;

    /**
     * Runs before each test, so each test gets the server from StandIn.start() and a signed-in
     * account before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * The wait needs an adapter and exactly count items, so an extra or missing row keeps the
     * condition false. The list is then measured and laid out at 480 by 3000 pixels because a
     * RecyclerView only creates child views during layout. Without this, getChildAt in the tests
     * would return null. The tall height leaves room for every row these tests expect.
     */
    private static RecyclerView rows(View page, int id, int count) {
        RecyclerView list = page.findViewById(id);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    /**
     * Returns the view of the first attached fragment of the given class. If none matches, it
     * throws an AssertionError naming the class, so a missing page fails here instead of later as
     * a null view.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /**
     * The waitFor calls around the click pass a condition that always holds, so they are used only
     * for what waitFor does on each call, both before the view is looked up and after its click
     * handler has run.
     */
    private static void click(Activity activity, int id) {
        StandIn.waitFor(() -> true);
        activity.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so two calls in a row see two
     * different starts. The asserted class name guards against following the wrong screen, and the
     * activity is built from the very intent the app sent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds the check list for one group. The tests pass groupId "2" with type "wareHouse" and
     * groupId "1" with type "dep", which select the stock or the department flow.
     */
    private static PropertyCheckListActivity checks(String groupId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyCheckListActivity.class)
                .putExtra("groupId", groupId).putExtra("type", type).putExtra("name", "盘点");
        return Robolectric.buildActivity(PropertyCheckListActivity.class, intent).setup().get();
    }

    /**
     * receiveResult matches the pending request by its intent, so the data reaches the same
     * onActivityResult branch a real picker would. The call fails if nothing was started for a
     * result.
     */
    private static void answer(Activity activity, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /**
     * The group list starts with two groups. Adding a third needs both a name and a kind, and its
     * statistics page shows one count on each side.
     */
    @Test
    public void addsAGroupAndCountsAGroupsChecks() {
        PropertyGroupListActivity groups = Robolectric.buildActivity(PropertyGroupListActivity.class).setup().get();
        RecyclerView list = rows(groups.getWindow().getDecorView(), R.id.rv_property_group_check, 2);
        assertEquals("分组类型：已领用资产盘点", text(list.getChildAt(0), R.id.tv_type_item_property_group_check));
        click(groups, R.id.rl_add_property_group_check);
        Dialog add = ShadowDialog.getLatestDialog();
        View ok = add.findViewById(R.id.tv_ok_property_group_add);
        ((EditText) add.findViewById(R.id.et_content_property_group_add)).setText("年终盘点");
        // A name alone leaves OK disabled; choosing the stock row below is what enables it.
        assertFalse(ok.isEnabled());
        add.findViewById(R.id.ll_stock_property_group_add).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The list grows from two to three rows, so saving a group makes the list load again.
        list = rows(groups.getWindow().getDecorView(), R.id.rv_property_group_check, 3);
        // The stock row is stored on the server as type "wareHouse".
        assertEquals("wareHouse", server.find("inventoryGroups", "name", "年终盘点").get("type").getAsString());

        list.getChildAt(1).findViewById(R.id.tv_statistics_item_property_group_check).performClick();
        StatisticsCheckActivity statistics = next(groups, StatisticsCheckActivity.class);
        // Statistics load asynchronously, so the test waits for the left label before reading the
        // two numbers.
        StandIn.waitFor(() -> "待盘点".equals(text(statistics.getWindow().getDecorView(), R.id.tv_left_top_property_statistics)));
        assertEquals("1", text(statistics.getWindow().getDecorView(), R.id.tv_left_num_property_statistics));
        assertEquals("1", text(statistics.getWindow().getDecorView(), R.id.tv_right_num_property_statistics));
    }

    /**
     * A stock check needs a name and a warehouse, and is saved with two items. A department check
     * is saved with the agent left empty once the agent has been removed.
     */
    @Test
    public void createsAStockCheckAndADepartmentCheck() {
        PropertyCheckListActivity list = checks("2", "wareHouse");
        View going = page(list, PropertyCheckGoingFragment.class);
        RecyclerView rows = rows(going, R.id.xrv_task_wait, 1);
        assertEquals("盘点单类型：库存资产盘点", text(rows.getChildAt(0), R.id.tv_type_item_property_check_list));
        // The single going check in group "2" shows a loss count of 1.
        assertEquals("1", text(rows.getChildAt(0), R.id.tv_loss_property_check_list));
        click(list, R.id.rl_add_property_check_list);

        PropertyCheckCreateHouseActivity house = next(list, PropertyCheckCreateHouseActivity.class);
        View commit = house.findViewById(R.id.btn_commit_property_check_create2);
        ((EditText) house.findViewById(R.id.et_name_property_check_create2)).setText("总部仓库七月盘点");
        // With only the name filled in, the commit button stays disabled until a warehouse is
        // chosen.
        assertFalse(commit.isEnabled());
        click(house, R.id.tv_warehouse_property_check_create2);
        // Stands in for the warehouse picker's reply: a WarehouseBean with id "1" is returned
        // under the "warehouse" extra.
        WarehouseBean warehouse = new WarehouseBean();
        warehouse.setId("1");
        warehouse.setName("总部仓库");
        answer(house, new Intent().putExtra("warehouse", warehouse));
        click(house, R.id.btn_commit_property_check_create2);
        // The create screen finishing is the signal that the create request came back
        // successfully.
        StandIn.waitFor(house::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject check = server.find("inventoryPlans", "name", "总部仓库七月盘点");
        // The saved plan carries two items.
        assertEquals(2, check.getAsJsonArray("items").size());
        // The going page of the list built earlier now shows two rows, so the list reloads on its
        // own after the check is created.
        rows(going, R.id.xrv_task_wait, 2);

        PropertyCheckListActivity deps = checks("1", "dep");
        click(deps, R.id.rl_add_property_check_list);
        PropertyCheckCreateActivity dep = next(deps, PropertyCheckCreateActivity.class);
        ((EditText) dep.findViewById(R.id.et_name_property_check_create)).setText("财务部年终盘点");
        click(dep, R.id.tv_depart_property_check_create);
        // The department picker's reply is a DepartmentItem with id "12" under the "department"
        // extra.
        DepartmentItem finance = new DepartmentItem();
        finance.setId("12");
        finance.setLabel("财务部");
        answer(dep, new Intent().putExtra("department", finance));
        click(dep, R.id.iv_add_agent_property_check_create);
        // The agent picker answers with an id and a name as separate extras.
        answer(dep, new Intent().putExtra("agentId", "1003").putExtra("agentName", "王强"));
        // The agent taken off again is not sent.
        click(dep, R.id.tv_delete_agent_property_check_create);
        click(dep, R.id.btn_commit_property_check_create);
        StandIn.waitFor(dep::isFinishing);
        check = server.find("inventoryPlans", "name", "财务部年终盘点");
        // After the delete, agentUser is stored as an empty string rather than the picked id.
        assertEquals("", check.get("agentUser").getAsString());
        // The department check's first item is asset "6".
        assertEquals("6", check.getAsJsonArray("items").get(0).getAsJsonObject().get("property").getAsString());
    }

    /**
     * A failed page load for the check list is retried: the list stops at ten rows and then gains
     * the eleventh.
     */
    @Test
    public void aPageOfChecksThatFailedIsAskedForAgain() throws Exception {
        // Adds a page to the "inventoryPlans" collection before the list is opened, so that more
        // rows than the first ten exist.
        StandIn.addPage("inventoryPlans", "2", "1");
        View going = page(checks("2", "wareHouse"), PropertyCheckGoingFragment.class);
        RecyclerView rows = rows(going, R.id.xrv_task_wait, 10);
        // Position 9 is the last of the ten loaded rows. Scrolling there and then reporting an
        // idle scroll state is what asks for the next page.
        rows.scrollToPosition(9);
        StandIn.waitFor(() -> true);
        // failOnceThenLoadAgain wraps the idle-scroll trigger so that the first request for the
        // page fails and a later one succeeds.
        failOnceThenLoadAgain(server, () -> rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        // Eleven rows means the failed attempt added nothing and the retry added the missing row.
        rows(going, R.id.xrv_task_wait, 11);
    }

    /**
     * Checks one asset by scanning it, and shows what happens for a scan with no code and for a
     * code not in the check.
     */
    @Test
    public void checksAScannedAssetAndTellsWhatTheCheckDoesNotHold() {
        // Granting the camera permission lets the scan button start its picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PropertyCheckListActivity list = checks("2", "wareHouse");
        rows(page(list, PropertyCheckGoingFragment.class), R.id.xrv_task_wait, 1).getChildAt(0).performClick();
        PropertyCheckDetailActivity check = next(list, PropertyCheckDetailActivity.class);
        RecyclerView left = rows(page(check, PropertyCheckDetailLeftFragment.class), R.id.xrv_fragment_property_check_detail, 1);
        assertEquals("资产名称：联想笔记本", text(left.getChildAt(0), R.id.tv_title_property_check_detail));
        // The check has no agent: there is none to revoke.
        assertFalse(check.findViewById(R.id.tv_cancel_property_check_detail).isShown());

        // Opened from the list, the result is the checker's to pick.
        left.getChildAt(0).performClick();
        // The asset detail opened from the list shows its submit button but keeps it disabled.
        PropertyDetailActivity picked = next(check, PropertyDetailActivity.class);
        View submit = picked.findViewById(R.id.btn_check_property_detail);
        StandIn.waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertFalse(submit.isEnabled());
        // performClick runs the click listener even on a disabled view, which is how the prompt to
        // pick a result shows up as a toast.
        submit.performClick();
        assertEquals("请选择盘点结果！", ShadowToast.getTextOfLatestToast());

        click(check, R.id.rl_add_property_check_detail);
        // A reply with result_type 2 and no result_string leads only to the no-code toast; nothing
        // is opened.
        answer(check, new Intent().putExtra("result_type", 2));
        assertEquals("抱歉，没有找到二维码", ShadowToast.getTextOfLatestToast());
        click(check, R.id.rl_add_property_check_detail);
        // Asset "5" opens its detail page, and the check screen then shows a confirm dialog saying
        // the asset is not part of this check.
        answer(check, new Intent().putExtra("result_type", 1).putExtra("result_string", "5"));
        next(check, PropertyDetailActivity.class);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该资产不在本盘点单中",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_confirm_content));

        click(check, R.id.rl_add_property_check_detail);
        // peek leaves the request in the queue for the answer below, while the test pins the
        // "code" extra of 300 that the scan request carries.
        Intent scan = shadowOf(check).peekNextStartedActivityForResult().intent;
        assertEquals(300, scan.getIntExtra("code", 0));
        // Asset "1" is in the check: its detail opens with the result already set to checked and
        // the confirm button enabled.
        answer(check, new Intent().putExtra("result_type", 1).putExtra("result_string", "1"));
        PropertyDetailActivity scanned = next(check, PropertyDetailActivity.class);
        View confirm = scanned.findViewById(R.id.btn_check_property_detail);
        StandIn.waitFor(() -> "已盘点".equals(text(scanned.getWindow().getDecorView(), R.id.tv_result_property_detail_checking)));
        assertTrue(confirm.isEnabled());
        ((EditText) scanned.findViewById(R.id.et_comment_property_detail_checking)).setText("在库完好");
        confirm.performClick();
        StandIn.waitFor(scanned::isFinishing);
        assertEquals("盘点成功", ShadowToast.getTextOfLatestToast());
        // The first item of plan "2" now stores "already" as its result, today's date as
        // yyyy-MM-dd and the typed comment. The date comes from the device clock, so it can differ
        // if the test runs across midnight.
        JsonObject item = server.find("inventoryPlans", "id", "2").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("already", item.get("result").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), item.get("time").getAsString());
        assertEquals("在库完好", item.get("comment").getAsString());
        // The done page grows to two rows, and the done counter reads "2", so the check screen
        // refreshes after the scan.
        rows(page(check, PropertyCheckDetailRightFragment.class), R.id.xrv_fragment_property_check_detail, 2);
        StandIn.waitFor(() -> "2".equals(text(check.getWindow().getDecorView(), R.id.tv_number_done_property_check_detail)));
    }

    /**
     * Revokes a department check's agent and then finishes the check. The asset never checked is
     * marked lost on the server.
     */
    @Test
    public void revokesTheAgentAndFinishesACheckWithWhatIsMissingLost() {
        PropertyCheckListActivity list = checks("1", "dep");
        RecyclerView rows = rows(page(list, PropertyCheckGoingFragment.class), R.id.xrv_task_wait, 1);
        // The list row shows the agent as name and post joined by a dash.
        assertEquals("盘点代理人：王强-会计", text(rows.getChildAt(0), R.id.tv_agent_item_property_check_list));
        rows.getChildAt(0).performClick();
        PropertyCheckDetailActivity check = next(list, PropertyCheckDetailActivity.class);
        click(check, R.id.tv_cancel_property_check_detail);
        // Revoking goes through a confirm dialog; only its positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已撤销", text(check.getWindow().getDecorView(), R.id.tv_cancel_property_check_detail));
        // The server keeps the revoke as agentState "no".
        assertEquals("no", server.find("inventoryPlans", "id", "1").get("agentState").getAsString());

        click(check, R.id.iv_toolbar_operation);
        GridView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        // The first menu entry is built through the popup grid's adapter, and its card is clicked.
        // That entry finishes the check.
        items.getAdapter().getView(0, null, items).findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
        StandIn.waitFor(check::isFinishing);
        assertEquals("已完成盘点", ShadowToast.getTextOfLatestToast());
        // Finishing closes both the plan and its group ("over"), and asset "6", still unchecked,
        // is stored with inventoryResult "loss".
        assertEquals("over", server.find("inventoryPlans", "id", "1").get("state").getAsString());
        assertEquals("over", server.find("inventoryGroups", "id", "1").get("state").getAsString());
        assertEquals("loss", server.find("properties", "id", "6").get("inventoryResult").getAsString());
        // The finished page now lists the closed check.
        rows(page(list, PropertyCheckFinishFragment.class), R.id.xrv_task_wait, 1);

        // The statistics page is opened directly for plan "1" with type "inventory" instead of
        // through a group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsCheckActivity.class)
                .putExtra("id", "1").putExtra("type", "inventory");
        StatisticsCheckActivity statistics = Robolectric.buildActivity(StatisticsCheckActivity.class, intent).setup().get();
        // After finishing, the one missing asset is counted on the loss side and none remain on
        // the left side.
        StandIn.waitFor(() -> "盘亏".equals(text(statistics.getWindow().getDecorView(), R.id.tv_right_top_property_statistics)));
        assertEquals("1", text(statistics.getWindow().getDecorView(), R.id.tv_right_num_property_statistics));
        assertEquals("0", text(statistics.getWindow().getDecorView(), R.id.tv_left_num_property_statistics));
    }
}
