/*
 * Tests the my-assets screen, its filter and result screens, and the inventory checks an agent can
 * open, against the StubServer. Each test changes server state first, then signs in by phone
 * through open or StandIn.signIn before building the screen. lend marks property 5 as borrowed by
 * user 1002. count reads a tab's number badge, and tab reaches a tab fragment's RecyclerView
 * through PropertyListTest.list. Paging is covered by scroll-idle events, which load the next
 * page, and by a pause and resume, which return the list to its first page.
 */
package com.zalnonex.oemp.myproprety;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.property.PropertyListTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.myproprety.details.PropretyInfoActivity;
import com.zalnonex.oemp.myproprety.inventory.MyPropertyGoingFragment;
import com.zalnonex.oemp.myproprety.inventory.MyPropertyInventoryActivity;
import com.zalnonex.oemp.myproprety.screen.MyPropertyListScreenActivity;
import com.zalnonex.oemp.myproprety.screen.result.MyPropertyScreenResultActivity;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDetailActivity;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;

import java.util.ArrayList;
import java.util.Collections;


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
public class MyPropertyListTest {

    private StubServer server;
    /**
     * Set by open or by a test, and read by count and tab, so those helpers need a screen opened
     * first.
     */
    private MyPropertyListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Signing in is left to each test, so each can change the server before choosing its user.
        server = StandIn.start();
    }

    /** 李娜 has borrowed the laptop of the R&D warehouse. */
    private void lend() {
        // Besides the state and holder, the planned return date is set because the borrowed tab
        // shows it as 预计归还日期.
        JsonObject laptop = server.find("properties", "id", "5");
        laptop.addProperty("state", "already");
        laptop.addProperty("holdUser", "1002");
        laptop.addProperty("holdDate", "2024-06-01");
        laptop.addProperty("planReturnTime", "2030-12-31");
    }

    private MyPropertyListActivity open(String phone) {
        // Sign in before building, because the screen loads the signed-in user's assets while it
        // is set up.
        StandIn.signIn(phone);
        activity = Robolectric.buildActivity(MyPropertyListActivity.class).setup().get();
        return activity;
    }

    private String count(int tab) {
        // Tab 0 is received assets and tab 1 borrowed ones; the number lives in each tab's custom
        // view.
        return text(activity.tlPropertyList.getTabAt(tab).getCustomView(), R.id.tv_number_property_tab);
    }

    private RecyclerView tab(int index) {
        return list(activity.fragments.get(index).getView(), R.id.xrv_property_list);
    }

    @Test
    public void listsTheAssetsIReceivedAndBorrowed() {
        lend();
        open("13900000002");
        // Both counters load asynchronously, so the test waits for both before reading the rows.
        StandIn.waitFor(() -> "1".equals(count(0)) && "1".equals(count(1)));
        RecyclerView received = tab(0);
        assertEquals(1, received.getAdapter().getItemCount());
        View row = received.getChildAt(0);
        assertEquals("资产名称： 戴尔显示器", text(row, R.id.tv_title_property_list_common));
        assertEquals("资产编号： ZC-0002", text(row, R.id.tv_code_property_list_common));
        assertEquals("领用日期： 2024-03-10", text(row, R.id.tv_time_property_list_common));
        // The holder line joins the holder's name and title with ——.
        assertEquals("持有人 • 李娜——工程师", text(row, R.id.tv_name_property_list_common));
        RecyclerView borrowed = tab(1);
        assertEquals("资产名称： 华为笔记本", text(borrowed.getChildAt(0), R.id.tv_title_property_list_common));
        assertEquals("预计归还日期： 2030-12-31", text(borrowed.getChildAt(0), R.id.tv_time_property_list_common));

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropretyInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("propertyId"));

        // Past the last page there is no more.
        received.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, received.getAdapter().getItemCount());
    }

    @Test
    public void comingBackShowsTheListFromItsFirstPage() {
        // 李娜 has received twelve monitors: two pages.
        for (int i = 0; i < 11; i++) {
            JsonObject monitor = server.find("properties", "id", "2").deepCopy();
            monitor.addProperty("id", String.valueOf(100 + i));
            server.list("properties").add(monitor);
        }
        StandIn.signIn("13900000002");
        ActivityController<MyPropertyListActivity> screen = Robolectric.buildActivity(MyPropertyListActivity.class).setup();
        activity = screen.get();
        StandIn.waitFor(() -> "12".equals(count(0)));
        tab(0).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> tab(0).getAdapter().getItemCount() == 12);

        // Pausing and resuming brings the list back to page one: 10 rows, then 12 after another
        // idle scroll, not 22 or a stale 12.
        screen.pause().resume();
        StandIn.waitFor(() -> true);
        assertEquals(10, tab(0).getAdapter().getItemCount());
        tab(0).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> tab(0).getAdapter().getItemCount() == 12);
    }

    /**
     * Presses the filter screen's confirm button and returns the intent it started, so the caller
     * can build the result screen with the chosen filters.
     */
    private static Intent commit(Activity screen) {
        screen.findViewById(R.id.btn_commit_property_screen).performClick();
        StandIn.waitFor(() -> true);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void filtersMyAssets() {
        lend();
        open("13900000002");
        activity.findViewById(R.id.iv_search_property_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyPropertyListScreenActivity screen = Robolectric.buildActivity(MyPropertyListScreenActivity.class, intent).setup().get();
        ViewGroup sections = screen.findViewById(R.id.ll_container_project_filter);
        // Both filter sections come from the server, so the test waits for them before reading the
        // grids.
        StandIn.waitFor(() -> sections.getChildCount() == 2);
        layout(screen);
        GridView states = screen.findViewById(R.id.gv_state_property_screen);
        // The state grid's cell at index 2 is expected to be 借用.
        CheckBox borrow = states.getChildAt(2).findViewById(R.id.cb_filter_item);
        assertEquals("借用", borrow.getText().toString());
        borrow.performClick();

        MyPropertyScreenResultActivity result = Robolectric.buildActivity(MyPropertyScreenResultActivity.class,
                commit(screen)).setup().get();
        RecyclerView rows = result.findViewById(R.id.xrv_property_screen_result);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(result);
        assertEquals("资产名称： 华为笔记本", text(rows.getChildAt(0), R.id.tv_title_property_list_common));
        // The tag row shows the picked state first and then the 领用时间 label.
        ViewGroup tags = result.findViewById(R.id.gv_property_screen_result);
        assertEquals("借用", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("领用时间", ((TextView) tags.getChildAt(1)).getText().toString());

        // A name none of my assets has finds nothing.
        borrow.performClick();
        ((EditText) screen.findViewById(R.id.et_search_property_screen)).setText("投影仪");
        MyPropertyScreenResultActivity none = Robolectric.buildActivity(MyPropertyScreenResultActivity.class,
                commit(screen)).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.xrv_property_screen_result).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.rsv_property_screen_result).getVisibility());

        // 重置 drops the class picked too: all my assets again.
        GridView classes = screen.findViewById(R.id.gv_classify_property_screen);
        // Tapping the class opens a picker for a result. The test answers it with a classifyList
        // holding one class (id 3, 显示器), so a class is picked before the reset.
        classes.getChildAt(0).findViewById(R.id.tv_name_property_screen_classify).performClick();
        PropertyClassifyBean monitors = new PropertyClassifyBean();
        monitors.setId("3");
        monitors.setName("显示器");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("classifyList", new ArrayList<>(Collections.singletonList(monitors))));
        // After the reset neither the class nor the search text applies, so the result holds both
        // of the user's assets.
        screen.findViewById(R.id.btn_reset_property_screen).performClick();
        StandIn.waitFor(() -> true);
        MyPropertyScreenResultActivity all = Robolectric.buildActivity(MyPropertyScreenResultActivity.class,
                commit(screen)).setup().get();
        RecyclerView allRows = all.findViewById(R.id.xrv_property_screen_result);
        StandIn.waitFor(() -> allRows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theAgentOpensHisChecksUntilTheKeeperRevokesHim() {
        // The counter of tab 0 reads 1 while the list holds two rows: a going check in row 0 and
        // the printer in row 1.
        open("13900000003");
        StandIn.waitFor(() -> "1".equals(count(0)));
        RecyclerView received = tab(0);
        assertEquals(2, received.getAdapter().getItemCount());
        assertEquals("资产名称： 激光打印机", text(received.getChildAt(1), R.id.tv_title_property_list_common));
        // A going check: the row is not marked done.
        assertEquals(View.GONE, received.getChildAt(0).findViewById(R.id.tv_state_property_list_check).getVisibility());
        // Tapping the check row opens MyPropertyInventoryActivity, not an asset detail.
        received.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPropertyInventoryActivity.class.getName(), intent.getComponent().getClassName());

        MyPropertyInventoryActivity checks = Robolectric.buildActivity(MyPropertyInventoryActivity.class, intent).setup().get();
        // findFirst().get() throws if the screen has no MyPropertyGoingFragment, which fails the
        // test at once.
        View going = checks.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyPropertyGoingFragment).findFirst().get().getView();
        RecyclerView rows = going.findViewById(R.id.xrv_task_wait);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        list(going, R.id.xrv_task_wait);
        View row = rows.getChildAt(0);
        assertEquals("财务部年中资产盘点", text(row, R.id.tv_title_item_property_check_list));
        assertEquals("1", text(((TabLayout) checks.findViewById(R.id.tl_property_check_list)).getTabAt(0).getCustomView(),
                R.id.tv_number_property_tab));
        row.performClick();
        Intent detail = shadowOf(checks).getNextStartedActivity();
        assertEquals(PropertyCheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getBooleanExtra defaults to true, so false here means the row put normal=false into the
        // intent.
        assertEquals("1", detail.getStringExtra("checkId"));
        assertFalse(detail.getBooleanExtra("normal", true));
        row.findViewById(R.id.tv_statistics_item_property_check_list).performClick();
        assertEquals(StatisticsCheckActivity.class.getName(), shadowOf(checks).getNextStartedActivity().getComponent().getClassName());

        // The keeper takes the agency back: the list no longer opens, and the screen says why.
        server.find("inventoryPlans", "id", "1").addProperty("agentState", "no");
        MyPropertyInventoryActivity again = Robolectric.buildActivity(MyPropertyInventoryActivity.class, intent).setup().get();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_dialog_alert_content).startsWith("仓库管理员已撤销代理人权限"));
        dialog.findViewById(R.id.btn_dialog_urge_alert_positive).performClick();
        assertTrue(again.isFinishing());
        // Reopening the list shows only the printer, because the check row is gone once the agency
        // is revoked.
        open("13900000003");
        View received2 = activity.fragments.get(0).getView().findViewById(R.id.xrv_property_list);
        StandIn.waitFor(() -> received2.getVisibility() == View.VISIBLE);
        assertEquals(1, tab(0).getAdapter().getItemCount());
    }
}
