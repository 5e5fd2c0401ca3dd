/*
 * Runs the own-log list screen under Robolectric against a stub server. setUp starts the server,
 * signs in, builds the activity and waits until the first page of 10 rows has loaded, so every
 * test starts from that state. The row helper makes a row view exist for a position, and the tests
 * read its text views or click it. One test pages through the list, runs out of pages and
 * refreshes; the other deletes a log by long click.
 */
package com.zalnonex.oemp.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

    private StubServer server;
    private LogListActivity activity;
    private XRecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        activity = Robolectric.buildActivity(LogListActivity.class).setup().get();
        list = activity.findViewById(R.id.xrv_log_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * RecyclerView creates child views only during layout, so scrolling alone does not produce
     * one. Measuring at exactly 480x800 and laying out makes the layout manager bind the target
     * position. findViewByPosition still returns null for a position outside the laid-out rows.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesOwnLogsNewestFirstThenLoadsMoreAndRefreshes() {
        View first = row(0);
        assertEquals("2024-11-17", text(first, R.id.tv_date_log_list));
        assertEquals("已撤销", text(first, R.id.tv_state_log_list));
        assertEquals("官网改版", text(first, R.id.tv_title_log_list));
        assertEquals("首页上线", text(first, R.id.tv_sketch2_log_list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_calender_log_list).getVisibility());

        // Scrolling to the last loaded row and then reporting an idle scroll state is what asks
        // XRecyclerView for the next page. The count rises from 10 to 12, so the second page holds
        // two logs.
        row(9);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2024-11-02", text(row(11), R.id.tv_date_log_list));

        // A second idle report asks for yet another page; none is left, so the screen answers with
        // a toast and the count stays at 12.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        // A drag from y 10 down to y 600 while the list is at its top is a pull to refresh, which
        // replaces the 12 rows with a fresh first page of 10.
        long now = SystemClock.uptimeMillis();
        row(0);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void deletesARevokedLogOnly() {
        // Row 1 is not revoked, so a long click on it opens no dialog; only row 0, the revoked
        // log, offers deletion.
        row(1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // After confirming, the count drops from 10 to 9, the former second row moves to the top,
        // and the store loses id 12, leaving 13 logs.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("2024-11-16", text(row(0), R.id.tv_date_log_list));
        assertNull(server.find("workLogs", "id", "12"));
        assertEquals(13, server.list("workLogs").size());
    }
}
