/*
 * Robolectric tests for the invoice-header screens. The list activity shows two recycler views:
 * headers the signed-in user created, and headers shared with them. The tests cover paging of each
 * list, including a page request that fails and is asked for again, a reload on return, the empty
 * views, and the search screen over both kinds of header. Each test gets a server seeded with
 * records and a signed-in user from setUp, builds an activity through Robolectric and waits for
 * the replies to show. It then reads the visible rows through rows() and the intents that clicks
 * start. Paging tests append records to the server's "invoiceMsgs" collection before the activity
 * opens, so the first request already sees them.
 */
package com.zalnonex.oemp.receipt;

import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.receipt.add.AddReceiptActivity;
import com.zalnonex.oemp.receipt.created.ReceiptCreatedListAdapter;
import com.zalnonex.oemp.receipt.deatils.ReceiptDetailsActivity;
import com.zalnonex.oemp.receipt.deatils.ReceiptShareDetailsActivity;
import com.zalnonex.oemp.receipt.search.ReceiptSearchActivity;
import com.zalnonex.oemp.receipt.shared.ReceiptSharedListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** My headers, the headers shared with me, and the search over both. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReceiptListTest {

    /**
     * Set in setUp and used by the tests to read seeded records, append copies, and pass to the
     * helper that makes a page request fail.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from its own server and signed-in user; two
        // tests sign in again as someone else before opening a screen.
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The rows of a header list, each as its texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        // Only laid-out children are read, not every adapter item, which is why the class asks for
        // a 2000dp-tall screen so that all expected rows fit.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            // The field order here fixes the order in the expected strings: company, tax number,
            // initiator, then date.
            for (int id : new int[]{R.id.tv_item_receipt_company, R.id.tv_item_duty_paragraph,
                    R.id.tv_item_commit_pepole, R.id.tv_item_commit_date}) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Missing or hidden fields are skipped, so a header of my own gives three parts
                // and a shared one four, the extra one being the initiator.
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    // The bar goes only before the second and later parts, giving "a|b|c" with no
                    // leading separator.
                    row.append(row.length() > 0 ? "|" : "").append(text.getText());
                }
            }
            out.add(row.toString());
        }
        return out;
    }

    /**
     * setup() runs create, start and resume, which is when the screen sends its first list
     * requests.
     */
    private static ReceiptInFoActivity open() {
        return Robolectric.buildActivity(ReceiptInFoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptInFoActivity.class)).setup().get();
    }

    @Test
    public void myHeadersAndThoseSharedWithMe() {
        ReceiptInFoActivity activity = open();
        RecyclerView mine = activity.findViewById(R.id.urv_receipt_create);
        RecyclerView shared = activity.findViewById(R.id.urv_receipt_shared);
        // The seed holds two headers created by this user and one shared with them.
        StandIn.waitFor(() -> mine.getChildCount() == 2 && shared.getChildCount() == 1);
        assertEquals("[示例科技有限公司|税号：91310115MA1H7QXX3K|提交日期：2024-06-03 10:20, "
                + "示例物流有限公司|税号：91320506MA20KDXX7P|提交日期：2024-05-28 16:05]", rows(mine).toString());
        assertEquals("[示例咨询有限公司|税号：91110108MA01RXXX5D|发起人：王强|提交日期：2024-06-01 09:30]",
                rows(shared).toString());

        // My row opens my detail, the shared row the read-only one.
        mine.getChildAt(1).findViewById(R.id.cv_item_apply).performClick();
        // Each call takes the next queued intent, so the shared-row click below is checked against
        // its own intent, not this one.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The second of my rows is the seeded header with id "2", the older of the two by date.
        assertEquals("2", detail.getStringExtra("id"));
        shared.getChildAt(0).findViewById(R.id.cv_item_apply).performClick();
        Intent sharedDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptShareDetailsActivity.class.getName(), sharedDetail.getComponent().getClassName());
        assertEquals("3", sharedDetail.getStringExtra("id"));

        // Add and search open their screens.
        activity.findViewById(R.id.tv_add_receipt_info).performClick();
        assertEquals(AddReceiptActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_search_receipt_info).performClick();
        assertEquals(ReceiptSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scrolling to the last item and then delivering the idle state by hand makes the list act as
     * if the user had stopped at its end.
     */
    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void aReloadOnReturnStartsThePagesAgain() {
        // Eleven copies get ids "10" to "20" and April dates, so they sort after the seeded
        // headers: 2 + 11 = 13 of mine, which means a first page of 10 and a second of 3.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = server.find("invoiceMsgs", "id", "2").deepCopy();
            copy.addProperty("id", String.valueOf(10 + i));
            copy.addProperty("updatedAt", "2024-04-" + (10 + i) + " 09:00");
            server.list("invoiceMsgs").add(copy);
        }
        ActivityController<ReceiptInFoActivity> screen = Robolectric.buildActivity(ReceiptInFoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptInFoActivity.class)).setup();
        RecyclerView mine = screen.get().findViewById(R.id.urv_receipt_create);
        ReceiptCreatedListAdapter rows = (ReceiptCreatedListAdapter) mine.getAdapter();
        // Only the first page of 10 arrives before any load-more.
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 10);
        loadMore(mine);
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 13);

        // Back from a header the list starts again at page 1, and the next page is page 2.
        screen.pause().resume();
        // After pause and resume the count is 10 again, not 13 or 23, so the reload replaced the
        // rows instead of adding to them.
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 10);
        loadMore(mine);
        // Reaching 13 again shows that the load-more after the reload asked for the second page,
        // not the third.
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 13);
    }

    /** Eleven more copies of a header, older than the seeded ones. */
    private void copies(String id) {
        for (int i = 0; i < 11; i++) {
            JsonObject copy = server.find("invoiceMsgs", "id", id).deepCopy();
            copy.addProperty("id", String.valueOf(10 + i));
            copy.addProperty("updatedAt", "2024-04-" + (10 + i) + " 09:00");
            server.list("invoiceMsgs").add(copy);
        }
    }

    @Test
    public void aPageOfMyHeadersThatFailedIsAskedForAgain() throws Exception {
        // Copies of my header "2" make 13 of mine: a page of 10 and then 3.
        copies("2");
        RecyclerView mine = open().findViewById(R.id.urv_receipt_create);
        ReceiptCreatedListAdapter rows = (ReceiptCreatedListAdapter) mine.getAdapter();
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 10);
        // The count that follows must still reach 13, so the page whose first request failed is
        // fetched again rather than skipped.
        failOnceThenLoadAgain(server, () -> loadMore(mine));
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 13);
    }

    @Test
    public void aPageOfSharedHeadersThatFailedIsAskedForAgain() throws Exception {
        // Copies of header "3" are shared as well, giving 1 + 11 = 12 shared headers: a page of
        // 10, then 2.
        copies("3");
        RecyclerView shared = open().findViewById(R.id.urv_receipt_shared);
        ReceiptSharedListAdapter rows = (ReceiptSharedListAdapter) shared.getAdapter();
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 10);
        failOnceThenLoadAgain(server, () -> loadMore(shared));
        // 12 rather than 13, because only one seeded header is shared with this user.
        StandIn.waitFor(() -> rows.getAdapterItemCount() == 12);
    }

    @Test
    public void someoneWhoCreatedNoneSeesTheEmptyViewAndWhatHisDepartmentGets() {
        // Replaces the user signed in by setUp, before the screen sends its requests.
        StandIn.signIn("13900000002");
        ReceiptInFoActivity activity = open();
        RecyclerView shared = activity.findViewById(R.id.urv_receipt_shared);
        View empty = activity.findViewById(R.id.include_empty_receipt_create);
        // Both conditions are awaited together, because the created list and the shared list load
        // through separate requests.
        StandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE && shared.getChildCount() == 2);
        // The created list is hidden while its empty view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.urv_receipt_create).getVisibility());
        // Shared with 研发部 and with this user by name.
        assertEquals("[示例科技有限公司|税号：91310115MA1H7QXX3K|发起人：张伟|提交日期：2024-06-03 10:20, "
                + "示例咨询有限公司|税号：91110108MA01RXXX5D|发起人：王强|提交日期：2024-06-01 09:30]", rows(shared).toString());

        // Nothing is shared with 王强 of 财务部.
        StandIn.signIn("13900000003");
        // A third user, for whom only the shared list's empty view is checked.
        View none = open().findViewById(R.id.include_empty_receipt_share);
        StandIn.waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchesMyAndSharedHeaders() {
        ReceiptSearchActivity activity = Robolectric.buildActivity(ReceiptSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptSearchActivity.class)).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_search);
        TextView hint = activity.findViewById(R.id.tv_search_hint);
        RecyclerView list = activity.findViewById(R.id.rv_search_member);

        // Blanks send nothing: the prompt stays.
        keyword.setText("  ");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The condition holds at once; the call only gives any request a chance to be answered
        // before the asserts, so a request sent for blanks would show.
        StandIn.waitFor(() -> true);
        assertEquals("请输入搜索条件，点击搜索", hint.getText().toString());
        // Nothing was searched, so the adapter stays empty and the prompt text stays in place.
        assertEquals(0, list.getAdapter().getItemCount());

        // "有限公司" matches all three; mine show no initiator and open my detail.
        keyword.setText("有限公司");
        // The toolbar icon starts a search just as the keyboard action does.
        activity.findViewById(R.id.iv_toolbar_search).performClick();
        StandIn.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search_no_result).getVisibility());
        // Results list my two headers first, without an initiator, and then the shared one with
        // its initiator.
        assertEquals("[示例科技有限公司|税号：91310115MA1H7QXX3K|提交日期：2024-06-03 10:20, "
                + "示例物流有限公司|税号：91320506MA20KDXX7P|提交日期：2024-05-28 16:05, "
                + "示例咨询有限公司|税号：91110108MA01RXXX5D|发起人：王强|提交日期：2024-06-01 09:30]", rows(list).toString());
        // The third row is the shared header, so it opens the read-only detail with id "3".
        list.getChildAt(2).findViewById(R.id.cv_item_apply).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptShareDetailsActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals("3", shared.getStringExtra("id"));
        list.getChildAt(0).findViewById(R.id.cv_item_apply).performClick();
        assertEquals(ReceiptDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // By tax number; then one nobody has.
        keyword.setText("MA20KD");
        activity.findViewById(R.id.iv_toolbar_search).performClick();
        // A fragment from the middle of a tax number matches, so the search is not limited to
        // whole values or prefixes.
        StandIn.waitFor(() -> list.getChildCount() == 1);
        assertEquals("示例物流有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_receipt_company)).getText());
        keyword.setText("华为");
        activity.findViewById(R.id.iv_toolbar_search).performClick();
        StandIn.waitFor(() -> activity.findViewById(R.id.rl_search_no_result).getVisibility() == View.VISIBLE);
        // With no match the prompt gives way to the no-result text.
        assertEquals("暂无任何相关发票抬头信息！", hint.getText().toString());
        // Both intents from the row clicks were already taken, so nothing is left in the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
