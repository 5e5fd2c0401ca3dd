/*
 * Robolectric tests of the task screening screen and the result screen it starts, run against a
 * StubServer. setUp signs in, builds the screen and waits for its condition sections. The helpers
 * tick options, submit a keyword and build the result screen from the intent the screen started.
 * The tests then check the result rows, finishing a task from a row, and loading a page again
 * after it failed. Sections are looked up by position inside ll_container_task_screen, so the
 * tests rely on there being four of them in a fixed order, with section 2 titled "状态".
 */
package com.zalnonex.oemp.task.search;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.failOnceThenLoadAgain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.task.result.TaskSearchResultActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskScreenActivityTest {

    private StubServer server;
    private TaskScreenActivity screen;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        screen = Robolectric.buildActivity(TaskScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskScreenActivity.class)).setup().get();
        ViewGroup sections = screen.findViewById(R.id.ll_container_task_screen);
        // Every test reaches sections by index, so setup waits until all four have been added to
        // the container before any test uses them.
        StandIn.waitFor(() -> sections.getChildCount() == 4);
    }

    /** Ticks an option of a condition section. */
    private void tick(int section, String option) {
        // Options are found by their checkbox label. Every adapter position whose label equals
        // option is checked, so a duplicate label is ticked each time it appears and an unknown
        // label ticks nothing.
        GridView grid = ((ViewGroup) screen.findViewById(R.id.ll_container_task_screen)).getChildAt(section)
                .findViewById(R.id.gv_item_form_filter_layout);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CheckBox box = grid.getAdapter().getView(i, null, grid).findViewById(R.id.cb_filter_item);
            if (option.equals(box.getText().toString())) {
                box.setChecked(true);
            }
        }
    }

    private TaskSearchResultActivity search(String keyword) {
        ((EditText) screen.findViewById(R.id.et_task_screen)).setText(keyword);
        screen.findViewById(R.id.btn_commit_task_screen).performClick();
        StandIn.waitFor(() -> true);
        // The result screen is built from the intent the screening screen started on commit, so it
        // gets whatever keyword and conditions that screen put in the intent.
        Intent results = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(TaskSearchResultActivity.class, results).setup().get();
    }

    private static View row(TaskSearchResultActivity result, int position) {
        // Layout has to run first so the RecyclerView has child views. getChildAt indexes the
        // views that are laid out, not adapter positions.
        layout(result);
        return ((RecyclerView) result.findViewById(R.id.xrv_task_search)).getChildAt(position);
    }

    @Test
    public void searchesTasksByStateAndExecutor() {
        assertEquals("状态", text(((ViewGroup) screen.findViewById(R.id.ll_container_task_screen)).getChildAt(2),
                R.id.tv_item_form_filter_title));
        tick(2, "进行中");
        GridView members = screen.findViewById(R.id.gv_members_task_screen);
        members.getAdapter().getView(0, null, members).findViewById(R.id.iv_item_carbon_copy_photo).performClick();
        // The member cell at position 0 starts a chooser for a result. The test answers it
        // directly with one User under the "people" extra, so no chooser screen runs.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        User lina = new User();
        lina.setUserId("1002");
        lina.setName("李娜");
        ArrayList<User> people = new ArrayList<>();
        people.add(lina);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("people", people));

        TaskSearchResultActivity result = search("");
        RecyclerView list = result.findViewById(R.id.xrv_task_search);
        // With state "进行中" and member 李娜, the server is expected to return two tasks, in this
        // order.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("服务器迁移", text(row(result, 0), R.id.tv_title_task_list));
        assertEquals("接口联调", text(row(result, 1), R.id.tv_title_task_list));
        assertEquals("李娜", text(result, R.id.tv_members_task_search_result));

        // Nothing of hers is about the annual party.
        TaskSearchResultActivity empty = search("年会");
        // A second search builds a new result screen. Only the empty view being shown is checked
        // here, not the item count.
        StandIn.waitFor(() -> empty.findViewById(R.id.ll_empty_task_search).isShown());
    }

    @Test
    public void finishesOneOfOwnTasksFromTheResults() {
        TaskSearchResultActivity result = search("预算");
        RecyclerView list = result.findViewById(R.id.xrv_task_search);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the handle icon of the only row finishes task t2. Both the toast and the stored
        // state "finish" are needed to show that the call reached the server.
        row(result, 0).findViewById(R.id.iv_is_handle_task_list).performClick();
        StandIn.waitFor(() -> "任务完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("finish", server.find("tasks", "id", "t2").get("state").getAsString());
        // The row is struck through and goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of main-looper time run first, so the row's delayed removal has taken
        // place before the count is read.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageOfResultsThatFailedIsAskedForAgain() throws Exception {
        StandIn.addPage("tasks", "t4", "t2");
        TaskSearchResultActivity result = search("");
        RecyclerView list = result.findViewById(R.id.xrv_task_search);
        // After addPage, an empty keyword fills a first page of 10 rows.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(result);
        // The next page is requested by reporting an idle scroll state while failOnceThenLoadAgain
        // is in effect. The count going from 10 to 16 means a second page of six rows was added.
        failOnceThenLoadAgain(server, () -> list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 16);
    }
}
