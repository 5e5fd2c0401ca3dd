/*
 * Checks the main screen's functions tab. The tests cover which app tiles a signed-in user sees,
 * which screen or web page each tile starts, and that tiles with no screen in the client only
 * animate. setUp starts a fresh StubServer, and a test may edit its state before grid signs in and
 * builds MainActivity, since the tiles come from what the server returns then. Tiles are found by
 * their shown title through tap. Each tap is checked by popping the next started intent from the
 * main activity's shadow, so earlier intents are drained first.
 */
package com.zalnonex.oemp.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.approve.copy.CarbonCopyActivity;
import com.zalnonex.oemp.approve.receive.ApprovalActivity;
import com.zalnonex.oemp.approve.send.ApplyActivity;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.list.CarManageListActivity;
import com.zalnonex.oemp.carmanage.prepare.CarPrepareActivity;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.hr.manage.HrManageActivity;
import com.zalnonex.oemp.log.LogListActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.meeting.MeetingActivity;
import com.zalnonex.oemp.myproprety.MyPropertyListActivity;
import com.zalnonex.oemp.project.ProjectListActivity;
import com.zalnonex.oemp.property.PropertyListActivity;
import com.zalnonex.oemp.receipt.ReceiptInFoActivity;
import com.zalnonex.oemp.schedule.ScheduleActivity;
import com.zalnonex.oemp.task.TaskActivity;
import com.zalnonex.oemp.vote.VoteListActivity;
import com.zalnonex.oemp.webprinter.PrinterListActivity;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FunctionTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /** The functions tab of the signed-in user, once it shows the granted apps. */
    private ListAdapter grid(String phone) {
        // Signing in must come before the activity is built, since each call builds a new
        // MainActivity kept in the main field for later taps.
        StandIn.signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_function).performClick();
        // Both the grid view and its adapter turn up only some time after the tab click, so both
        // are polled before use.
        StandIn.waitFor(() -> main.findViewById(R.id.gv_function_main_layout) != null
                && ((GridView) main.findViewById(R.id.gv_function_main_layout)).getAdapter() != null);
        return ((GridView) main.findViewById(R.id.gv_function_main_layout)).getAdapter();
    }

    /** Taps the tile of the grid that shows this name. */
    private static View tap(ListAdapter adapter, GridView parent, String name) {
        // getView with a null convertView builds a fresh tile for each position; it is that tile's
        // click listener that is driven, not a view on screen.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tile = adapter.getView(i, null, parent);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_item_function_title)).getText().toString())) {
                // The returned view is the one clicked, so a caller can check whether it was given
                // a shake animation.
                tile.findViewById(R.id.rl_item_function).performClick();
                return tile.findViewById(R.id.rl_item_function);
            }
        }
        // A missing title fails with its name rather than as a null pointer later.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void eachGrantedAppOpensItsScreen() {
        ListAdapter adapter = grid("13900000001");
        GridView parent = main.findViewById(R.id.gv_function_main_layout);
        // The first user is expected to see all 19 tiles.
        assertEquals(19, adapter.getCount());
        // getNextStartedActivity pops one intent per call, so this loop empties the queue and each
        // later read belongs to the tap just made.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }

        // LinkedHashMap keeps the listed order, and each key doubles as the assertion message, so
        // a failure names the tile.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("日志", LogListActivity.class);
        screens.put("任务", TaskActivity.class);
        screens.put("项目", ProjectListActivity.class);
        screens.put("会议", MeetingActivity.class);
        screens.put("日程", ScheduleActivity.class);
        screens.put("投票", VoteListActivity.class);
        screens.put("相机", CameraActivity.class);
        screens.put("开票信息", ReceiptInFoActivity.class);
        screens.put("资产", PropertyListActivity.class);
        screens.put("我的资产", MyPropertyListActivity.class);
        screens.put("招聘", HrManageActivity.class);
        screens.put("车辆管理", CarManageListActivity.class);
        screens.put("私车公用", CarPrepareActivity.class);
        screens.put("云打印", PrinterListActivity.class);
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            tap(adapter, parent, e.getKey());
            assertEquals(e.getKey(), e.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Two tiles open WebViewActivity with a url extra under URLs.DOMAIN_HTML instead of a
        // native screen.
        tap(adapter, parent, "用车");
        Intent car = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/carApplication/", car.getStringExtra("url"));
        tap(adapter, parent, "表单");
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // an app the client has no screen for shakes its tile
        View salary = tap(adapter, parent, "薪资");
        // A null next intent proves the tap started nothing; the animation is what the user sees
        // instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(salary.getAnimation());
    }

    @Test
    public void theGridHoldsOnlyWhatTheUsersGroupsGrant() {
        // A new app with router crm is added to the server's app list and granted to the first
        // power group, before grid loads the tab, so it must appear as a tile.
        JsonObject crm = new JsonObject();
        crm.addProperty("name", "客户");
        crm.addProperty("iconPath", "icons/crm.png");
        crm.addProperty("router", "crm");
        server.list("apps").add(crm);
        server.state.getAsJsonArray("powerGroups").get(0).getAsJsonObject().getAsJsonArray("routers").add("crm");
        ListAdapter adapter = grid("13900000002");

        // The second user gets 13 tiles, and none may carry the print router.
        assertEquals(13, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            assertNotEquals("print", ((FunctionAccessItem) adapter.getItem(i)).getRouter());
        }
        View tile = tap(adapter, main.findViewById(R.id.gv_function_main_layout), "客户");
        assertNotNull(tile.getAnimation());

        // nothing granted: the empty notice
        server.state.getAsJsonArray("powerGroups").get(0).getAsJsonObject().getAsJsonArray("userIds").remove(1);
        // Removing the second userIds entry of the first group is expected to leave the second
        // user with no grant. The old screen is finished and a new one built after signing in
        // again so the tab loads against the changed state.
        main.finish();
        StandIn.signIn("13900000002");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.findViewById(R.id.tv_main_tab_function).performClick();
        StandIn.waitFor(() -> other.findViewById(R.id.layout_function_no_function) != null
                && other.findViewById(R.id.layout_function_no_function).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theApprovalPopupOpensTheListsAndTheForms() {
        ListAdapter adapter = grid("13900000001");
        // The approval tile opens a popup rather than a screen, so the popup is read from the
        // application's latest popup window.
        tap(adapter, main.findViewById(R.id.gv_function_main_layout), "审批");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }

        // Each of the three bottom buttons starts its own list screen, read straight after its
        // click.
        popup.findViewById(R.id.rb_function_approve_popup_bottom_mine).performClick();
        assertEquals(ApprovalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        popup.findViewById(R.id.rb_function_approve_popup_bottom_send).performClick();
        assertEquals(ApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        popup.findViewById(R.id.rb_function_approve_popup_bottom_copy).performClick();
        assertEquals(CarbonCopyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        GridView hr = popup.findViewById(R.id.gv_function_approve_popup_hr_layout);
        // The popup holds two grids: four form tiles in the HR one and three in the finance one.
        assertEquals(4, hr.getAdapter().getCount());
        tap(hr.getAdapter(), hr, "请假");
        assertEquals(HolidayFormActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GridView finance = popup.findViewById(R.id.gv_function_approve_popup_fd_layout);
        assertEquals(3, finance.getAdapter().getCount());
        // The finance tile with no screen only animates and starts nothing.
        assertNotNull(tap(finance.getAdapter(), finance, "报销").getAnimation());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
