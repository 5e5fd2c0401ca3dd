/*
 * Drives the message tab of the main screen under Robolectric against a fresh StubServer: the
 * to-do list with paging and pull to refresh, the screen each kind of message opens, the unread
 * dots, the attendance shortcut, the scanner in the + menu and the chat list. start builds
 * MainActivity, turns the message pager to a page and waits until a list holds a set number of
 * rows. pull and open then act on that list as a finger would, and the tests check the views as
 * well as the server's records. main is reassigned by start and scan, so open and dot act on the
 * screen built last. A test that changes the server port in SPUtils follows each change with
 * URLs.refresh before loading again.
 */
package com.zalnonex.oemp.message;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.AttendanceFragmentTest;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.field.FieldApproveActivity;
import com.zalnonex.oemp.form.holiday.HolidayApproveActivity;
import com.zalnonex.oemp.hr.interview.HrInterviewActivity;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindActivity;
import com.zalnonex.oemp.im.ImActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.zalnonex.oemp.message.notification.ManualNotificationDetailActivity;
import com.zalnonex.oemp.message.notification.SystemNotificationDetailActivity;
import com.zalnonex.oemp.message.todo.TodoMessageAdapter;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;
import com.zalnonex.oemp.task.detail.TaskDetailActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.vote.VoteDetailActivity;
import com.zalnonex.oemp.webview.WebViewActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Fresh per test; tests change its state and records directly, for example its clock and
     * attendance groups.
     */
    private StubServer server;
    /**
     * The screen built last by start or scan; open and dot read from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so messages marked read in one test are unread again in the
        // next.
        server = StandIn.start();
        // Every test runs as this phone's user unless it signs in another before building the
        // screen.
        StandIn.signIn("13900000001");
        // Storage and calendar permissions are granted up front, so no prompt interrupts the main
        // screen while it loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * page indexes the message pager: 0 is the to-do list, 1 the notices and 2 the chat page.
     */
    private RecyclerView start(int page, int listId, int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_message_pager)).setCurrentItem(page);
        // The page's list may not exist right after setup, so the wait is for the view before its
        // rows.
        StandIn.waitFor(() -> main.findViewById(listId) != null);
        RecyclerView list = main.findViewById(listId);
        // rows must match exactly, for example 10 for the to-do page and 2 for the notices page.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Drags the list's end into view (up) or its top (down), as a finger would. */
    private static void pull(View refresh, float fromY, float toY) {
        // The refresh layout's first child must be the RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) refresh).getChildAt(0);
        // Dragging up, where fromY is greater than toY, scrolls to the last row, and dragging down
        // scrolls to the first; then it waits until the list can't scroll further that way, so the
        // layout takes the gesture as load-more or refresh and not a scroll. pull(refresh, 400,
        // 100) is a 300-pixel upward drag at the list's end.
        list.scrollToPosition(fromY > toY ? list.getAdapter().getItemCount() - 1 : 0);
        StandIn.waitFor(() -> !list.canScrollVertically(fromY > toY ? 1 : -1));
        long now = SystemClock.uptimeMillis();
        // Only DOWN and UP are sent, 100 ms apart, with no MOVE events between them.
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Taps the row of the message and returns the screen it started. */
    private Intent open(RecyclerView list, String messageId) {
        // Finds the row by message id; if several rows match, the last one wins.
        TodoMessageAdapter adapter = (TodoMessageAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getMessageId().equals(messageId)) {
                position = i;
            }
        }
        final int at = position;
        // The row has to be scrolled into view and laid out before it has a view holder to click.
        list.scrollToPosition(at);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        // The click goes to the card view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.cv_item_message_todo).performClick();
        // The call returns only once the server lists user 1001 among the message's readers, so
        // the read mark is confirmed before the started screen is fetched.
        StandIn.waitFor(() -> server.find("messages", "messageId", messageId).getAsJsonArray("readBy").toString().contains("1001"));
        // Takes the next started intent from the queue; each open consumes one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void browsesTheToDoListPageByPage() {
        // The first page holds 10 rows.
        RecyclerView list = start(0, R.id.rv_message_todo, 10);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李娜的请假申请单", text(first, R.id.tv_item_message_todo_title));
        assertEquals("年假 2024-06-03 至 2024-06-04", text(first, R.id.tv_item_message_todo_summary));
        assertEquals("李娜催办了这份申请", text(first, R.id.tv_item_message_todo_additional));
        assertEquals("2024-05-06 09:30", text(first, R.id.tv_item_message_todo_timestamp));
        // An unread message shows its red dot; its labels are child TextViews in the order shown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_item_message_todo_red_dot).getVisibility());
        ViewGroup labels = first.findViewById(R.id.layout_item_message_todo_label);
        assertEquals("审批", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("催办", ((TextView) labels.getChildAt(1)).getText().toString());

        View refresh = main.findViewById(R.id.layout_message_todo_refresh);
        // Pulling up at the list's end loads the next page, which adds one row, m11; pulling down
        // at the top reloads the first page, so the count goes back to 10.
        pull(refresh, 400, 100);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("m11", ((TodoMessageAdapter) list.getAdapter()).getItem(10).getMessageId());
        pull(refresh, 100, 400);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aFailedLoadShowsNoNetworkAndTheRetryStartsOver() throws Exception {
        RecyclerView list = start(0, R.id.rv_message_todo, 10);
        // Binds a free port and closes it when the try ends, so the port written into the config
        // refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(closed.getLocalPort()));
        }
        // URLs picks up the new port only when refreshed.
        URLs.refresh();
        pull(main.findViewById(R.id.layout_message_todo_refresh), 400, 100);
        View noNet = main.findViewById(R.id.layout_error_view);
        // The failed load shows the no-network view.
        StandIn.waitFor(() -> noNet.getVisibility() == View.VISIBLE);

        SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(server.port()));
        URLs.refresh();
        TodoMessageAdapter adapter = (TodoMessageAdapter) list.getAdapter();
        // The current first row object is kept, so the wait below can tell a reloaded list by
        // identity even though the ids match.
        Message shown = adapter.getItem(0);
        main.findViewById(R.id.tv_message_no_net_refresh).performClick();
        // The no-network view hides on the click itself, before the reload answers.
        assertEquals(View.GONE, noNet.getVisibility());
        // Waits for a new first row object, which only a reload from the server produces.
        StandIn.waitFor(() -> adapter.getItemCount() > 0 && adapter.getItem(0) != shown);
        // The list starts over at the first page: 10 rows with m1 first.
        assertEquals(10, adapter.getItemCount());
        assertEquals("m1", adapter.getItem(0).getMessageId());
    }

    @Test
    public void eachKindOfToDoOpensItsScreenAndIsReadOnTheServer() {
        RecyclerView list = start(0, R.id.rv_message_todo, 10);
        // Loads the second page, so m11 is in the list for the last open.
        pull(main.findViewById(R.id.layout_message_todo_refresh), 400, 100);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 11);

        // Each message is checked for the screen it starts and that screen's extras; some screens
        // are also built to see that they load their detail from the server.
        Intent approve = open(list, "m1");
        assertEquals(HolidayApproveActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals("1 c1", approve.getStringExtra("formId") + " " + approve.getStringExtra("uniqueId"));
        // The approval screen built from the intent loads its form and shows this form number.
        assertEquals("QJ20240601001", detail(HolidayApproveActivity.class, approve, R.id.tv_approval_detail_holiday_id));
        Intent system = open(list, "m2");
        assertEquals(SystemNotificationDetailActivity.class.getName(), system.getComponent().getClassName());
        assertEquals("系统维护通知", system.getStringExtra("title"));
        Intent manual = open(list, "m3");
        assertEquals(ManualNotificationDetailActivity.class.getName() + " m3", manual.getComponent().getClassName() + " " + manual.getStringExtra("messageId"));
        Intent vote = open(list, "m4");
        assertEquals(VoteDetailActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals("m4 v1 进行中", vote.getStringExtra("messageId") + " " + vote.getStringExtra("id") + " " + vote.getStringExtra("state"));
        Intent meeting = open(list, "m5");
        assertEquals(MeetingDetailActivity.class.getName() + " 2", meeting.getComponent().getClassName() + " " + meeting.getStringExtra("id"));
        // The meeting detail screen fetches meeting 2 and shows its topic.
        assertEquals("季度总结会", detail(MeetingDetailActivity.class, meeting, R.id.tv_topic_meeting_detail_content));
        Intent task = open(list, "m6");
        assertEquals(TaskDetailActivity.class.getName() + " t1", task.getComponent().getClassName() + " " + task.getStringExtra("taskId"));
        Intent interview = open(list, "m7");
        assertEquals(HrInterviewActivity.class.getName() + " i1 m7", interview.getComponent().getClassName() + " "
                + interview.getStringExtra("interviewId") + " " + interview.getStringExtra("messageId"));
        Intent remind = open(list, "m8");
        assertEquals(HrPersonRemindActivity.class.getName() + " m8", remind.getComponent().getClassName() + " " + remind.getStringExtra("messageId"));
        Intent designer = open(list, "m9");
        assertEquals(WebViewActivity.class.getName(), designer.getComponent().getClassName());
        // Form-designer messages open the web view at the detail page under DOMAIN_HTML, with the
        // form id passed as JSON in params.
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/formMakingDetail/", designer.getStringExtra("url"));
        assertEquals("{\"id\":\"f1\"}", designer.getStringExtra("params"));
        Intent copy = open(list, "m10");
        assertEquals(FieldApproveActivity.class.getName() + " 2", copy.getComponent().getClassName() + " " + copy.getStringExtra("formId"));
        assertEquals("WQ20240520002", detail(FieldApproveActivity.class, copy, R.id.tv_approval_detail_field_id));
        // m11 passes its own form id the same way.
        assertEquals("{\"id\":\"f2\"}", open(list, "m11").getStringExtra("params"));

        // Notices and carbon copies leave the list once opened, here and on the server.
        TodoMessageAdapter adapter = (TodoMessageAdapter) list.getAdapter();
        // The adapter no longer holds m2, m3, m10 and m11 after they were opened.
        assertEquals("[m1, m4, m5, m6, m7, m8, m9]", ids(adapter));
        Message shown = adapter.getItem(0);
        // Pulling down reloads from the server, so the same list afterwards shows that the
        // removals hold on the server too.
        pull(main.findViewById(R.id.layout_message_todo_refresh), 100, 400);
        // A new first row object marks the reload as done.
        StandIn.waitFor(() -> adapter.getItem(0) != shown);
        assertEquals("[m1, m4, m5, m6, m7, m8, m9]", ids(adapter));
    }

    /** What the screen opened by the intent shows in the view once its detail is in. */
    private static String detail(Class<? extends Activity> screen, Intent opened, int id) {
        // Builds the screen from the intent that was started, as the system would have.
        Activity shown = Robolectric.buildActivity(screen, opened).setup().get();
        // The detail arrives after a server call, so the wait is for the view to exist and hold
        // text.
        StandIn.waitFor(() -> shown.findViewById(id) != null && text(shown, id).length() > 0);
        return text(shown, id);
    }

    /**
     * Message ids in adapter order, written as a List's toString, for example [m1, m4].
     */
    private static String ids(TodoMessageAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getMessageId());
        }
        return ids.toString();
    }

    @Test
    public void theAttendanceShortcutLeadsToTheAttendanceTab() throws Exception {
        // A Tuesday morning before the shift, nothing punched yet.
        server.state.addProperty("clock", "2025-07-08 08:30:00");
        // On this server clock, before the shift with no punch, the shortcut prompt is expected to
        // show.
        start(0, R.id.rv_message_todo, 10);
        View prompt = main.findViewById(R.id.layout_attendance_shortcut);
        // The prompt appears only after loading.
        StandIn.waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("去打卡", ((TextView) main.findViewById(R.id.tv_attendance_shortcut)).getText().toString());
        prompt.performClick();
        // The main tabs are fragments tagged tab0 and tab1; the click shows tab1 and hides tab0,
        // and both stay in the fragment manager.
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
    }

    @Test
    @Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
    public void aGroupThatPunchesByItselfIsPunchedOnStart() {
        // A Tuesday morning before the shift, at the office, in a group that punches by itself.
        server.state.addProperty("clock", "2025-07-08 08:30:00");
        // The server record of attendance group 1 is changed before the screen loads.
        server.find("attendanceGroups", "id", "1").addProperty("autoPunch", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The position is set before start, so the punch made when the screen starts sees it.
        AttendanceFragmentTest.at(31.2305, 121.4738);
        start(0, R.id.rv_message_todo, 10);
        TextView result = main.findViewById(R.id.tv_attendance_shortcut_result);
        // The success text shows once the automatic punch has gone through.
        StandIn.waitFor(() -> "打卡成功".equals(result.getText().toString()));

        // The first punch of user 1001 on the server: date and minute from the server clock, the
        // punch kind and its label.
        JsonObject punch = server.find("punches", "userId", "1001");
        assertEquals("2025-07-08 08:30 上班 正常", punch.get("date").getAsString() + " " + punch.get("time").getAsString()
                + " " + punch.get("kind").getAsString() + " " + punch.get("label").getAsString());
        // After the punch the shortcut layout is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_attendance_shortcut).getVisibility());
    }

    @Test
    public void theDotsTellOfUnreadNoticesAndChats() {
        // 李娜 writes to 张伟 before he opens the app; both notices are unread.
        RongIMClient.getInstance().connect("13900000002@oemp", null);
        RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Message.obtain("13900000001@oemp", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("在吗")), null);
        // Page 1 is the notices list, with two rows.
        RecyclerView notices = start(1, R.id.rv_message_notification, 2);
        // dot(1) belongs to the notices page and dot(2) to the chat page.
        StandIn.waitFor(() -> dot(1) == View.VISIBLE && dot(2) == View.VISIBLE);

        open(notices, "m2");
        // With one of the two notices read, the dot stays.
        assertEquals(View.VISIBLE, dot(1));
        open(notices, "m3");
        // Once the second notice is read, the dot goes away.
        assertEquals(View.GONE, dot(1));

        // startConversation only starts an intent; building ImActivity from that intent opens the
        // chat, and the chat dot then clears.
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, "13900000002@oemp", "李娜");
        Robolectric.buildActivity(ImActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> dot(2) == View.GONE);
    }

    /** The visibility of the unread dot of the message tab's page. */
    private int dot(int page) {
        // Each tab has a custom view holding its dot; getTabAt returns null for an index past the
        // last tab.
        return ((TabLayout) main.findViewById(R.id.tl_message_tab)).getTabAt(page).getCustomView()
                .findViewById(R.id.iv_dot_tab_circle).getVisibility();
    }

    /** On a phone's screen, taps 扫一扫 in the + menu, which must lie on the screen, and returns the scanner started. */
    private org.robolectric.shadows.ShadowActivity.IntentForResult scan() {
        // Camera is granted before the screen is built, since the menu entry starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_add_property).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The + menu is the latest popup; the first row of its RecyclerView must read 扫一扫.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        TextView row = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.desc);
        assertEquals("扫一扫", row.getText().toString());
        // getLocationOnScreen gives the row's top-left corner; the row's rectangle must lie within
        // the display, which the two scan tests fix at 360 by 640 dp at xxhdpi, 1080 by 1920
        // pixels.
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        Rect screen = new Rect(0, 0, main.getResources().getDisplayMetrics().widthPixels, main.getResources().getDisplayMetrics().heightPixels);
        // On failure the message is the row's screen position.
        assertTrue(at[0] + "," + at[1], screen.contains(new Rect(at[0], at[1], at[0] + row.getWidth(), at[1] + row.getHeight())));
        StandIn.tap(row);
        // The scanner is started for a result, so its request code can be checked.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theScanEntryOpensTheScannerAndItsResultTheAsset() {
        // A keeper of assets ("manage" and "my") scans with request code 201.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = scan();
        // The intent targets the QR scanner.
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // For this user the request code is 201 and also goes in the code extra.
        assertEquals(201, scan.requestCode);
        assertEquals(201, scan.intent.getIntExtra("code", 0));
        // The extras the main screen reads from a scan: type 1, the string p7, and property as the
        // scan kind.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", "p7").putExtra("scanQRcode", "property");
        shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, result);
        // The asset detail screen opens with the scanned string as proId.
        Intent asset = shadowOf(main).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName() + " p7", asset.getComponent().getClassName() + " " + asset.getStringExtra("proId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void someoneWhoOnlyHoldsAssetsScansWithTheOtherRequestCode() {
        // Signed in as the user who only holds assets, the scanner is started with request code
        // 202.
        StandIn.signIn("13900000002");
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = scan();
        assertEquals(ScanQRCodeActivity.class.getName() + " 202", scan.intent.getComponent().getClassName() + " " + scan.requestCode);
    }

    @Test
    public void theConversationPageListsTheUsersChats() {
        // 李娜 writes to 张伟 before he opens the app.
        RongIMClient.getInstance().connect("13900000002@oemp", null);
        // The message is sent to this phone's user before start, so the chat is already there when
        // the list loads.
        RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Message.obtain("13900000001@oemp", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("明天的会改到十点")), null);
        // start still waits on the to-do list, which holds its 10 rows, while the pager turns to
        // page 2, the chat page.
        start(2, R.id.rv_message_todo, 10);
        // The chat list is the root view, a ListView, of the ConversationListFragment found among
        // the child fragments of the tab0 fragment.
        ListView chats = (ListView) main.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ConversationListFragment).findFirst().get().getView();
        // Both the adapter count and the laid-out children are awaited, since a row view is needed
        // to read and click.
        StandIn.waitFor(() -> chats.getAdapter().getCount() == 1 && chats.getChildCount() == 1);
        View row = chats.getChildAt(0);
        // The row's second child holds the latest message text; the row's toString is the failure
        // message.
        assertTrue(row.toString(), ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().contains("明天的会改到十点"));
        row.performClick();
        // The chat screen is opened by a URI whose path names a private conversation and whose
        // targetId is the other user.
        Uri chat = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("13900000002@oemp", chat.getQueryParameter("targetId"));
    }
}
