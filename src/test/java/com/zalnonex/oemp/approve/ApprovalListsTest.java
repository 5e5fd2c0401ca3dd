/*
 * Drives the approval screens under Robolectric against a stub server and checks what each
 * signed-in user sees: the handle and handled lists, the sent and draft lists, the filtered list,
 * and the carbon-copy list. Each test signs in, builds one activity, and waits for the lists to
 * load. It then compares rows as "code state" strings or taps the first row and inspects the
 * intent that was started. Server records are read back to show what the app stored. The
 * carbon-copy tests also change the server port to make a refresh fail and then retry it.
 */
package com.zalnonex.oemp.approve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.approve.copy.CarbonCopyActivity;
import com.zalnonex.oemp.approve.copy.CarbonCopyReadEvent;
import com.zalnonex.oemp.approve.receive.ApprovalActivity;
import com.zalnonex.oemp.approve.send.ApplyActivity;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.holiday.HolidayApproveActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormActivity;
import com.zalnonex.oemp.function.ApprovePopup;
import com.zalnonex.oemp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** The lists of what I handle, what I sent, the filter and the carbon copies, each row opening its form. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListsTest {

    /**
     * Stub server from StandIn.start; tests read its stored records back to check what the app
     * wrote.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server is started before every test, so edits to its records never carry over.
        server = StandIn.start();
    }

    /**
     * Joins each row's code and application state with one space, in adapter order.
     * ArrayList.toString then yields strings like "[QJ20240601001 审批中]", so one assertion checks
     * both order and state.
     */
    private static ArrayList<String> codes(ApproveListAdapter adapter) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItem(i).getCode() + " " + adapter.getItem(i).getApplicationState());
        }
        return out;
    }

    /** The view of a tab page. */
    private static android.view.View page(android.support.v4.app.FragmentActivity activity, int index) {
        // Tab fragments are added asynchronously; this waits until at least index+1 exist before
        // reading the one at index.
        StandIn.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > index);
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Taps the first row and returns the intent it starts. */
    private static Intent open(Activity activity, RecyclerView list) {
        // Row 0 has a view holder only once the list is laid out, so the tap waits for it.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_item_apply).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theApproverSeesWhatWaitsAndWhatHeHandled() {
        StandIn.signIn("13900000001");
        ApprovalActivity activity = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView todo = page(activity, 0).findViewById(R.id.rv_item_approval);
        RecyclerView done = page(activity, 1).findViewById(R.id.rv_item_approval);
        // Both tabs load on their own, so the test waits for both counts before comparing
        // contents.
        StandIn.waitFor(() -> todo.getAdapter().getItemCount() == 1 && done.getAdapter().getItemCount() == 3);
        assertEquals("[QJ20240601001 审批中]", codes((ApproveListAdapter) todo.getAdapter()).toString());
        assertEquals("[FK20240603007 审批中, JK20240510006 已通过, WQ20240520002 已通过]", codes((ApproveListAdapter) done.getAdapter()).toString());

        Intent intent = open(activity, todo);
        assertEquals(HolidayApproveActivity.class.getName(), intent.getComponent().getClassName());
        // The to-do row for QJ20240601001 must carry formId "1" and uniqueId "c1" to the approval
        // form.
        assertEquals("1", intent.getStringExtra("formId"));
        assertEquals("c1", intent.getStringExtra("uniqueId"));
    }

    @Test
    public void theRequesterSeesWhatSheSentAndHerDrafts() {
        StandIn.signIn("13900000002");
        ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        RecyclerView sent = page(activity, 0).findViewById(R.id.rv_item_apply);
        RecyclerView drafts = page(activity, 1).findViewById(R.id.rv_item_apply);
        // Sent holds four applications; drafts holds the three in state 待提交.
        StandIn.waitFor(() -> sent.getAdapter().getItemCount() == 4 && drafts.getAdapter().getItemCount() == 3);
        assertEquals("[FK20240603007 审批中, JK20240510006 已通过, WQ20240520002 已通过, QJ20240601001 审批中]", codes((ApproveListAdapter) sent.getAdapter()).toString());
        assertEquals("[BX20240602005 待提交, JK20240602004 待提交, FK20240602003 待提交]", codes((ApproveListAdapter) drafts.getAdapter()).toString());
        ApproveListAdapter adapter = (ApproveListAdapter) sent.getAdapter();
        // A holder is created and bound by hand for position 3 (QJ20240601001, the last sent row),
        // since that row may not be laid out; viewType 0 is passed.
        ApproveListAdapter.ApplyHolder row = adapter.onCreateViewHolder(sent, 0);
        adapter.onBindViewHolder(row, 3);
        assertEquals("审批至 • 张伟", ((TextView) row.itemView.findViewById(R.id.tv_item_apply_point)).getText().toString());
    }

    @Test
    public void theFilterKeepsTheChosenStatesAndKinds() {
        StandIn.signIn("13900000002");
        // The filter gets the list source, a title, and one chosen state plus two chosen form
        // kinds. Only drafts of the payment and loan kinds remain: two of the three drafts.
        Intent intent = new Intent().putExtra("state", "source").putExtra("title", "我发起的")
                .putStringArrayListExtra("status", new ArrayList<>(Arrays.asList("待提交")))
                .putStringArrayListExtra("types", new ArrayList<>(Arrays.asList("付款申请单", "借款申请单")));
        FormFilterActivity activity = Robolectric.buildActivity(FormFilterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_approve_filter);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("[JK20240602004 待提交, FK20240602003 待提交]", codes((ApproveListAdapter) list.getAdapter()).toString());

        Intent form = open(activity, list);
        // The borrow form's class is checked by name rather than through an import.
        assertEquals("com.zalnonex.oemp.form.borrow.BorrowFormActivity", form.getComponent().getClassName());
        assertEquals("4", form.getStringExtra("formId"));
    }

    @Test
    public void aCarbonCopyIsListedAndReadOnceOpened() {
        StandIn.signIn("13900000003");
        CarbonCopyActivity activity = Robolectric.buildActivity(CarbonCopyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_carbon_copy);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Intent intent = open(activity, list);
        assertEquals(HolidayApproveActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the list row alone adds no one to copyRead on application 1.
        assertEquals(0, server.find("applications", "id", "1").getAsJsonArray("copyRead").size());
        // The copy's own message is read, and named by the event that drops it from the to-do list.
        assertEquals("m12", EventBus.getDefault().getStickyEvent(CarbonCopyReadEvent.class).getMessageId());
        // The read mark is stored by the server asynchronously, so the test waits for it.
        StandIn.waitFor(() -> server.find("messages", "messageId", "m12").get("readBy").toString().contains("1003"));

        // Opening the approval form with the very intent the row produced is what records the copy
        // as read.
        Robolectric.buildActivity(HolidayApproveActivity.class, intent).setup();
        StandIn.waitFor(() -> server.find("applications", "id", "1").getAsJsonArray("copyRead").size() == 1);
        assertEquals("1003", server.find("applications", "id", "1").getAsJsonArray("copyRead").get(0).getAsString());
    }

    @Test
    public void aFailedRefreshOfTheCarbonCopiesCanBeRetried() throws Exception {
        StandIn.signIn("13900000003");
        CarbonCopyActivity activity = Robolectric.buildActivity(CarbonCopyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_carbon_copy);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // ServerSocket(0) binds a free port and closes it when the try ends, so requests to that
        // port fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            // The port lives in the serviceConfig preferences; URLs.refresh is called after each
            // change, before the next request.
            SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(closed.getLocalPort()));
        }
        URLs.refresh();
        android.view.View refresh = activity.findViewById(R.id.layout_carbon_copy_refresh);
        // A down event at y=100 and an up event at y=400 100 ms later make a 300-pixel downward
        // drag on the refresh layout.
        long now = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        // The failed request must show the 网络错误 toast.
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));

        SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(server.port()));
        URLs.refresh();
        // Emptying the carbonCopy array of application 1 lets the retry prove it reached the
        // server: the list drops from one row to zero.
        server.find("applications", "id", "1").getAsJsonObject("form").add("carbonCopy", new JsonArray());
        // Event times continue after the first drag (now+200, now+300), so the second gesture
        // starts later than the first one ended.
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void thePopupOpensTheListsAndTheLeaveForm() {
        StandIn.signIn("13900000002");
        ApplyActivity host = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        ApprovePopup popup = new ApprovePopup(host);
        // The popup must be showing before its buttons can be found and clicked.
        popup.showPopupWindow();
        popup.findViewById(R.id.rb_function_approve_popup_bottom_copy).performClick();
        assertEquals(CarbonCopyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        GridView hr = popup.findViewById(R.id.gv_function_approve_popup_hr_layout);
        // Grid item 1 is built directly through the adapter with no recycled view; clicking its
        // rl_item_function row opens the leave form.
        hr.getAdapter().getView(1, null, hr).findViewById(R.id.rl_item_function).performClick();
        assertEquals(HolidayFormActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
