/*
 * Drives MeetingActivity's three pager tabs and MeetingSearchActivity against a fresh stub server,
 * as the first seeded user unless a test signs in again. rows() flattens each attached row into
 * "theme|state|action" so a whole list compares as one string. swipe() fakes a vertical drag, and
 * checkBox() finds a filter option by its label. Tests add or remove meetings in the server's
 * list, then scroll, swipe or tap, and check the rows, the toasts and the extras of the Intent
 * that opens MeetingDetailActivity. The 3000dp-tall screen qualifier gives the lists room to lay
 * out a full page of rows at once.
 */
package com.zalnonex.oemp.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.meeting.detail.MeetingDetailActivity;
import com.zalnonex.oemp.meeting.search.MeetingSearchActivity;
import com.zalnonex.oemp.meeting.search.MeetingSearchInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The three meeting list tabs, refresh, load more, and the filter that opens the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MeetingListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The rows of a list as "name|state|action". */
    static List<String> rows(RecyclerView list) {
        // Reads only the child views currently attached, not the adapter's items, so the result
        // depends on what is laid out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView action = row.findViewById(R.id.tv_action_item_urv_meeting);
            out.add(((TextView) row.findViewById(R.id.tv_theme_item_urv_meeting)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_meeting_state)).getText() + "|"
                    + (action.getVisibility() == View.VISIBLE ? action.getText() : ""));
        }
        return out;
    }

    private static void swipe(View view, float fromY, float toY) {
        // Sends down at fromY, move to toY 50 ms later, and up at toY after 100 ms, all at x = 50.
        // For example, swipe(list, 10, 400) is a 390-pixel pull starting near the top.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void browsesTheThreeTabsRefreshesAndLoadsMore() {
        // Eleven more meetings to come, so the first tab has a second page.
        for (int i = 0; i < 11; i++) {
            // Deep copies leave meeting 1 itself unchanged. The copies get ids 100 to 110 and
            // dates 2030-03-10 to 2030-03-20, because 10 + i stays two digits for i from 0 to 10.
            JsonObject copy = server.find("meetings", "id", "1").deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            copy.addProperty("name", "部门例会" + i);
            copy.addProperty("date", "2030-03-" + (10 + i));
            server.list("meetings").add(copy);
        }
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class, new Intent()).setup().get();
        RecyclerView ongoing = activity.findViewById(R.id.xrv_meeting_ongoing);
        // The first page holds 10 items, fewer than the 13 ongoing meetings on the server.
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 10);
        assertEquals("技术分享|待完善|补充资料", rows(ongoing).get(0));
        assertEquals("周例会|未开始|已接受", rows(ongoing).get(1));
        // In the list, the date and the time range are joined by one space.
        assertEquals("2030-01-09 09:00-10:00", ((TextView) ongoing.getChildAt(1).findViewById(R.id.tv_time_item_urv_meeting)).getText());
        assertEquals("一号会议室", ((TextView) ongoing.getChildAt(1).findViewById(R.id.tv_room_item_urv_meeting)).getText());
        assertEquals("张伟-总经办 总经理", ((TextView) ongoing.getChildAt(1).findViewById(R.id.tv_name_item_urv_meeting)).getText());

        // Coming to rest on the last row loads page 2 (13 in all); the next, empty page says so.
        ongoing.scrollToPosition(9);
        StandIn.waitFor(() -> true);
        // Robolectric does not fling, so the idle scroll state is delivered by hand; the list
        // loads more when it comes to rest on its last row.
        ongoing.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The two seeded ongoing meetings plus the 11 copies make 13: 10 on page 1 and 3 on page
        // 2.
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 13);
        ongoing.scrollToPosition(12);
        StandIn.waitFor(() -> true);
        ongoing.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The third page comes back empty, so a toast is shown and the count stays at 13.
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, ongoing.getAdapter().getItemCount());

        // A pull down from the top reloads page 1: the meeting the server dropped is gone.
        server.list("meetings").remove(server.find("meetings", "id", "3"));
        ongoing.scrollToPosition(0);
        StandIn.waitFor(() -> true);
        swipe(ongoing, 10, 400);
        StandIn.waitFor(() -> ongoing.getAdapter().getItemCount() == 10 && rows(ongoing).get(0).startsWith("周例会"));

        // A row opens the meeting's detail with its state and action.
        ongoing.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        // The row hands its state and action text to the detail as the "state" and "button"
        // extras.
        assertEquals("未开始", detail.getStringExtra("state"));
        assertEquals("已接受", detail.getStringExtra("button"));

        // History: the finished and the cancelled meeting, newest first.
        ViewPager pager = activity.findViewById(R.id.vp_meeting_pager);
        pager.setCurrentItem(1);
        RecyclerView history = activity.findViewById(R.id.urv_meeting_go_over);
        // The history tab's list is looked up right after the page switch, and the wait covers its
        // rows loading.
        StandIn.waitFor(() -> history != null && history.getChildCount() == 2);
        assertEquals("[客户拜访准备|已取消|, 季度总结会|已结束|]", rows(history).toString());

        // Copied to me: nothing for this user, so the empty view offers to book one.
        pager.setCurrentItem(2);
        // The copy tab's view may not exist yet after setCurrentItem, so the test waits for the
        // list before reading its parent.
        StandIn.waitFor(() -> activity.findViewById(R.id.urv_meeting_copy) != null);
        // The list's parent holds the tab's empty view.
        View copyTab = (View) activity.findViewById(R.id.urv_meeting_copy).getParent();
        StandIn.waitFor(() -> copyTab.findViewById(R.id.rsv_meeting_empty).getVisibility() == View.VISIBLE);
        // The floating button is hidden on the copy tab.
        assertEquals(View.GONE, activity.findViewById(R.id.fab_meeting).getVisibility());
    }

    @Test
    public void aRowBoundAnewOnlyActsForItsOwnMeeting() {
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class, new Intent()).setup().get();
        RecyclerView ongoing = activity.findViewById(R.id.xrv_meeting_ongoing);
        StandIn.waitFor(() -> rows(ongoing).size() == 2);
        assertEquals("技术分享|待完善|补充资料", rows(ongoing).get(0));

        // The meeting to supply goes and another accepted one comes: both rows are bound anew.
        server.list("meetings").remove(server.find("meetings", "id", "3"));
        JsonObject copy = server.find("meetings", "id", "1").deepCopy();
        copy.addProperty("id", "100");
        copy.addProperty("name", "部门例会");
        server.list("meetings").add(copy);
        swipe(ongoing, 10, 400);
        StandIn.waitFor(() -> !rows(ongoing).toString().contains("技术分享"));
        for (int i = 0; i < ongoing.getChildCount(); i++) {
            assertTrue(rows(ongoing).get(i).endsWith("|未开始|已接受"));
            // Both the action icon and the action text are tapped on every row; none of them may
            // start an activity, which the null check below confirms.
            ongoing.getChildAt(i).findViewById(R.id.iv_action_item_urv_meeting).performClick();
            ongoing.getChildAt(i).findViewById(R.id.tv_action_item_urv_meeting).performClick();
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCopiedMeetingIsUnreadUntilOpened() {
        // This user is carbon-copied on meeting 2, which is the only row in the copy tab.
        StandIn.signIn("13900000003");
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class, new Intent()).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_meeting_pager);
        pager.setCurrentItem(2);
        StandIn.waitFor(() -> activity.findViewById(R.id.urv_meeting_copy) != null);
        RecyclerView copy = activity.findViewById(R.id.urv_meeting_copy);
        StandIn.waitFor(() -> copy.getChildCount() == 1);
        assertEquals("季度总结会|已结束|未读", rows(copy).get(0));
        copy.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The copy tab adds isCopy, and its action text "未读" is passed on as the button extra.
        assertTrue(detail.getBooleanExtra("isCopy", false));
        assertEquals("未读", detail.getStringExtra("button"));

        // Reading the detail marks it read; the carbon copy shows no reply buttons.
        MeetingDetailActivity read = Robolectric.buildActivity(MeetingDetailActivity.class, detail).setup().get();
        StandIn.waitFor(() -> ((TextView) read.findViewById(R.id.tv_topic_meeting_detail_content)).length() > 0);
        // Opening the detail records the reader's id in the meeting's readBy array.
        assertEquals("[\"1003\"]", server.find("meetings", "id", "2").get("readBy").toString());
        assertEquals(View.GONE, read.findViewById(R.id.ll_reply_meeting_detail).getVisibility());
    }

    @Test
    public void filtersAndSearches() {
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_search_meeting).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitFor(() -> checkBox(popup, "已结束") != null);

        // Leaving a group with nothing chosen is refused.
        checkBox(popup, "全部").setChecked(false);
        // Unchecking "全部" while nothing else in its group is checked is reverted, so the group
        // keeps one choice.
        assertTrue(checkBox(popup, "全部").isChecked());

        // Finished or cancelled meetings named like "总结".
        checkBox(popup, "已结束").setChecked(true);
        checkBox(popup, "已取消").setChecked(true);
        ((EditText) popup.findViewById(R.id.et_search_meeting_popup)).setText(" 总结 ");
        popup.findViewById(R.id.btn_commit_meeting_popup).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingSearchActivity.class.getName(), search.getComponent().getClassName());

        MeetingSearchActivity result = Robolectric.buildActivity(MeetingSearchActivity.class, search).setup().get();
        RecyclerView list = result.findViewById(R.id.urv_meetingsearch);
        StandIn.waitFor(() -> list.getChildCount() == 1);
        assertEquals("[季度总结会|已结束|]", rows(list).toString());
        assertEquals("总结", ((TextView) result.findViewById(R.id.et_meeting_search)).getText().toString());

        // Only my own cancelled ones: none, so the empty view shows.
        MeetingSearchInfo mine = new MeetingSearchInfo();
        mine.setState(Arrays.asList("cancel"));
        mine.setType(Arrays.asList("sponsor"));
        mine.setPageNumber(1);
        MeetingSearchActivity none = Robolectric.buildActivity(MeetingSearchActivity.class,
                new Intent(search).putExtra("info", mine)).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.ll_empty_meetingsearch).getVisibility() == View.VISIBLE);
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring
     * case. This returns the first CheckBox among the matches, or null when the options have not
     * been built yet, which is why tests wait on it.
     */
    private static CheckBox checkBox(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof CheckBox) {
                return (CheckBox) v;
            }
        }
        return null;
    }
}
