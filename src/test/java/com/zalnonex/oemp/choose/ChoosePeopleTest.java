/*
 * Covers the people pickers against the stub server's organization and users. It tests the single
 * picker that browses departments level by level, the single search screen, and the multiple
 * search screen. Each test builds an activity, drives it through taps and IME search actions, then
 * reads back the result intent. A single choice returns agent fields plus a people list; a
 * multiple choice returns choosePeople and defaultPeople lists. Because lists fill from
 * asynchronous server replies, row waits for the adapter to hold the position and for the scrolled
 * view holder to be bound. The same IDs recur: 1001 张伟, 1002 李娜, 1003 王强.
 */
package com.zalnonex.oemp.choose;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.choose.mulite.ChoosePeopleMuliteSearchActivity;
import com.zalnonex.oemp.choose.single.ChoosePeopleSingleSearchActivity;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoosePeopleTest {

    /**
     * Kept so tests can read or change the stored users before an activity loads them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private static View row(RecyclerView list, int position) {
        // Two waits are needed: first until the adapter exists and is long enough, then until
        // scrolling has bound the holder. findViewHolderForAdapterPosition returns null for
        // positions not yet laid out.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends the keyword as the soft keyboard's search key would, by calling onEditorAction with
     * IME_ACTION_SEARCH on the focused field after setting its text.
     */
    private static void search(Activity activity, int editId, String keyword) {
        EditText edit = activity.findViewById(editId);
        edit.requestFocus();
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A colleague as the pickers are handed one, from the server's list of users. */
    private User user(String userId) {
        // Parsed from the server's JSON text, so the returned User is separate from the stored
        // record.
        return GsonUtils.GsonToBean(server.find("users", "userId", userId).toString(), User.class);
    }

    @Test
    public void picksOnePersonFromTheOrganization() {
        ChoosePeopleActivity activity = Robolectric.buildActivity(ChoosePeopleActivity.class, new Intent()).setup().get();
        Button commit = activity.findViewById(R.id.btn_choose_people_commit);
        // Nothing is chosen yet, so commit starts disabled.
        assertFalse(commit.isEnabled());
        RecyclerView departments = activity.findViewById(R.id.rv_choose_people_organization);
        LinearLayout route = activity.findViewById(R.id.ll_choose_people_route);
        // The group level has no people of its own: the member header goes once that reply is in.
        View memberTitle = activity.findViewById(R.id.cv_choose_people_member_title);
        // Three departments, a one-child breadcrumb and a hidden member header together mark the
        // top level as loaded.
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 3 && route.getChildCount() == 1
                && memberTitle.getVisibility() == View.GONE);
        assertEquals("集团", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Opening 研发部, the second row, replaces the toolbar title and grows the breadcrumb from
        // one child to three.
        row(departments, 1).findViewById(R.id.cv_item_contacts_headline).performClick();
        StandIn.waitFor(() -> route.getChildCount() == 3);
        assertEquals("研发部", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

        View li = row(activity.findViewById(R.id.rv_choose_people_member), 0);
        assertEquals("李娜", text(li, R.id.tv_item_choose_people_name));
        // Tapping the row's info area checks its radio button. With one person allowed, commit
        // then reads 确定(1/1) and the counter reads 1人.
        li.findViewById(R.id.rv_item_choose_people_info).performClick();
        assertTrue(((RadioButton) li.findViewById(R.id.rb_item_choose_people_choose)).isChecked());
        assertEquals("确定(1/1)", commit.getText().toString());
        assertEquals("1人", ((TextView) activity.findViewById(R.id.tv_choose_people_info_count)).getText().toString());
        commit.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The four agent extras are joined with spaces so one comparison checks all of them.
        assertEquals("1002 李娜 研发部 工程师", result.getStringExtra("agentId") + " " + result.getStringExtra("agentName") + " "
                + result.getStringExtra("agentDepartment") + " " + result.getStringExtra("agentTitle"));
        // The people list holds the chosen user, whose IM id is the one stored on the server for
        // 1002.
        List<User> people = (List<User>) result.getSerializableExtra("people");
        assertEquals("13900000002@oemp", people.get(0).getIm().getId());
    }

    @Test
    public void aLevelListsAColleagueWithoutAName() {
        // Blanks 1002's name on the server before the screen loads; the member must still be
        // listed, showing an empty name.
        server.find("users", "userId", "1002").addProperty("name", "");
        ChoosePeopleActivity activity = Robolectric.buildActivity(ChoosePeopleActivity.class, new Intent()).setup().get();
        RecyclerView departments = activity.findViewById(R.id.rv_choose_people_organization);
        StandIn.waitFor(() -> departments.getAdapter().getItemCount() == 3);
        row(departments, 1).findViewById(R.id.cv_item_contacts_headline).performClick();
        View member = row(activity.findViewById(R.id.rv_choose_people_member), 0);
        assertEquals("", text(member, R.id.tv_item_choose_people_name));
    }

    @Test
    public void searchesAndPicksOnePerson() {
        ChoosePeopleActivity picker = Robolectric.buildActivity(ChoosePeopleActivity.class, new Intent()).setup().get();
        picker.findViewById(R.id.iv_toolbar_search_choose_people).performClick();
        // The search icon starts the single search for a result. The recorded intent builds that
        // screen and later delivers its result back.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ChoosePeopleSingleSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        ChoosePeopleSingleSearchActivity activity = Robolectric.buildActivity(ChoosePeopleSingleSearchActivity.class, started.intent).setup().get();
        // An empty keyword goes out as the code's placeholder and finds nobody.
        search(activity, R.id.et_choose_people_single_search_search, " ");
        View noResult = activity.findViewById(R.id.rl_choose_people_single_search_no_result);
        StandIn.waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索数据", text(activity.getWindow().getDecorView(), R.id.tv_choose_people_single_search_hint));

        // A real keyword hides the no-result view again and lists 王强 with department and title
        // joined by " - ".
        search(activity, R.id.et_choose_people_single_search_search, "王");
        RecyclerView found = activity.findViewById(R.id.rv_search_choose_people_single_member);
        View wang = row(found, 0);
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals("王强", text(wang, R.id.tv_item_choose_people_single_search_name));
        assertEquals("财务部 - 会计", text(wang, R.id.tv_item_choose_people_title));
        // Choosing finishes the search screen and returns the chosen User as the agent extra.
        wang.findViewById(R.id.rv_item_choose_people_info).performClick();
        StandIn.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1003", ((User) result.getSerializableExtra("agent")).getUserId());

        // Robolectric does not pass results between separately built activities, so the result is
        // delivered to the picker by hand. The picker then counts one person chosen.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, result);
        Button commit = picker.findViewById(R.id.btn_choose_people_commit);
        assertEquals("确定(1/1)", commit.getText().toString());
        commit.performClick();
        assertEquals("1003 王强", shadowOf(picker).getResultIntent().getStringExtra("agentId") + " "
                + shadowOf(picker).getResultIntent().getStringExtra("agentName"));
    }

    @Test
    public void anotherPersonReplacesTheOneChosenBefore() throws Exception {
        // 1002 arrives as already chosen. Picking 1003 must replace it in the result.
        ArrayList<User> chosen = new ArrayList<>();
        chosen.add(user("1002"));
        ChoosePeopleSingleSearchActivity activity = Robolectric.buildActivity(ChoosePeopleSingleSearchActivity.class,
                new Intent().putExtra("people", chosen)).setup().get();
        search(activity, R.id.et_choose_people_single_search_search, "1390000");
        RecyclerView found = activity.findViewById(R.id.rv_search_choose_people_single_member);
        // The keyword matches all three users, as the wait for exactly three rows shows.
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 3);
        View wang = null;
        // The result order is not assumed: the loop keeps whichever row is named 王强.
        for (int i = 0; i < 3; i++) {
            wang = "王强".equals(text(row(found, i), R.id.tv_item_choose_people_single_search_name)) ? row(found, i) : wang;
        }
        wang.findViewById(R.id.rv_item_choose_people_info).performClick();
        StandIn.waitFor(activity::isFinishing);
        // A choice closes the screen 400 ms after it is reported; a report of another would follow.
        Thread.sleep(600);
        // Lets pending main-thread work run after the sleep, so any later report would already
        // have changed the result before it is read.
        StandIn.waitFor(() -> true);
        assertEquals("1003", ((User) shadowOf(activity).getResultIntent().getSerializableExtra("agent")).getUserId());
    }

    @Test
    public void searchesAndPicksSeveralPeople() {
        // 1001 is passed as a fixed default person and 1003 as already chosen.
        ArrayList<User> fixed = new ArrayList<>();
        fixed.add(user("1001"));
        ArrayList<User> chosen = new ArrayList<>();
        chosen.add(user("1003"));
        Intent intent = new Intent().putExtra("defaultPeople", fixed).putExtra("choosePeople", chosen);
        ChoosePeopleMuliteSearchActivity activity = Robolectric.buildActivity(ChoosePeopleMuliteSearchActivity.class, intent).setup().get();
        View commitBar = activity.findViewById(R.id.rl_choose_people_mulite_search_info_bar);
        // The commit bar stays hidden until a search has results.
        assertEquals(View.GONE, commitBar.getVisibility());
        search(activity, R.id.et_choose_people_mulite_search_search, "1390000");
        RecyclerView found = activity.findViewById(R.id.rv_search_choose_people_mulite_member);
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, commitBar.getVisibility());
        assertEquals("张伟", text(row(found, 0), R.id.tv_item_multiple_choose_people_search_name));
        // The default person 张伟 is listed first and its row cannot be toggled.
        assertFalse(row(found, 0).findViewById(R.id.rl_item_multiple_choose_people_search_info).isEnabled());
        // Of these two taps, one adds 李娜 and the other unchecks 王强, who was chosen before. The
        // result therefore holds only 李娜, while defaultPeople still carries 1001 separately.
        row(found, 1).findViewById(R.id.rl_item_multiple_choose_people_search_info).performClick();
        row(found, 2).findViewById(R.id.rl_item_multiple_choose_people_search_info).performClick();
        activity.findViewById(R.id.btn_choose_people_mulite_search_commit).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        List<User> people = (List<User>) result.getSerializableExtra("choosePeople");
        assertEquals(1, people.size());
        assertEquals("李娜 13900000002@oemp", people.get(0).getName() + " " + people.get(0).getIm().getId());
        assertEquals("1001", ((List<User>) result.getSerializableExtra("defaultPeople")).get(0).getUserId());

        // Nobody found: the commit bar goes and the hint shows.
        search(activity, R.id.et_choose_people_mulite_search_search, "");
        StandIn.waitFor(() -> commitBar.getVisibility() == View.GONE);
        assertEquals("暂无搜索数据", text(activity.getWindow().getDecorView(), R.id.tv_choose_people_mulite_search_hint));
    }
}
