/*
 * Exercises the main screen's contacts tab and the screens it opens, with a signed-in user and the
 * stub server's departments and users. contacts builds MainActivity, switches to the contacts tab,
 * turns the view pager to page 0 (organization) or page 1 (colleagues A to Z), and waits for the
 * expected number of rows. shown and row wait for adapter contents and bound view holders, since
 * the data arrives in server replies. texts joins a breadcrumb's text children with ">" so a whole
 * route compares as one string. Tests check what rows show and which intents taps start, taking
 * them in order from the shadow activity.
 */
package com.zalnonex.oemp.contacts;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.contacts.search.ContactsSearchActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.personal.PersonalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private StubServer server;
    /**
     * Set by contacts; tests read the intents started from the tab through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Storage and calendar permissions are granted before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** The contacts tab on the given page, once its list shows the given number of rows. */
    private RecyclerView contacts(int page, int listId, int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_contacts).performClick();
        // The pager exists only after the tab is chosen, hence the waits before setCurrentItem and
        // again before the list lookup.
        StandIn.waitFor(() -> main.findViewById(R.id.vp_contacts_pager) != null);
        ((ViewPager) main.findViewById(R.id.vp_contacts_pager)).setCurrentItem(page);
        StandIn.waitFor(() -> main.findViewById(listId) != null);
        return shown(main.findViewById(listId), rows);
    }

    private static RecyclerView shown(RecyclerView list, int rows) {
        // Requires an exact row count, not a minimum.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Unlike the picker test's helper, this one assumes the adapter already holds the
        // position, so callers go through shown first.
        list.scrollToPosition(position);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                // Only TextView children count, so children of other view types are skipped. The
                // ">" goes only between texts: 集团 and 研发部 give 集团>研发部.
                sb.append(sb.length() > 0 ? ">" : "").append(((TextView) group.getChildAt(i)).getText());
            }
        }
        return sb.toString();
    }

    @Test
    public void browsesTheOrganizationLevelByLevel() {
        RecyclerView departments = contacts(0, R.id.rv_contacts_organization, 3);
        assertEquals("财务部 研发部 总经办", text(row(departments, 0), R.id.tv_item_contacts_headline_title) + " "
                + text(row(departments, 1), R.id.tv_item_contacts_headline_title) + " "
                + text(row(departments, 2), R.id.tv_item_contacts_headline_title));
        // Row 1 is 研发部, showing the abbreviation Y and a count of 1 member.
        assertEquals("Y", text(row(departments, 1), R.id.tv_item_contacts_headline_abbreviation));
        assertEquals("1", text(row(departments, 1), R.id.tv_item_contacts_headline_count));
        row(departments, 1).findViewById(R.id.cv_item_contacts_headline).performClick();
        // Tapping a department starts OrganizationGradeActivity with its id and name, and the test
        // builds that screen from the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("11 研发部", intent.getStringExtra("organizationId") + " " + intent.getStringExtra("organizationName"));

        OrganizationGradeActivity grade = Robolectric.buildActivity(OrganizationGradeActivity.class, intent).setup().get();
        RecyclerView members = shown(grade.findViewById(R.id.rv_organization_grade_member), 1);
        assertEquals("李娜", text(row(members, 0), R.id.tv_item_contacts_title_name));
        assertEquals(View.VISIBLE, grade.findViewById(R.id.cv_organization_grade_member_title).getVisibility());
        LinearLayout route = grade.findViewById(R.id.ll_organization_grade_route);
        // Three route children, two of them text, give 集团>研发部.
        StandIn.waitFor(() -> route.getChildCount() == 3);
        assertEquals("集团>研发部", texts(route));
        assertEquals("研发部", ((TextView) grade.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // The top of the breadcrumb leads up; the current level is no link.
        route.getChildAt(2).performClick();
        route.getChildAt(0).performClick();
        // Back at the root, the three departments show again, the route has one child, and the
        // member header is hidden because the top level has no members.
        shown(grade.findViewById(R.id.rv_organization_grade_organization), 3);
        StandIn.waitFor(() -> route.getChildCount() == 1);
        assertEquals("集团", ((TextView) grade.findViewById(R.id.tv_toolbar_title)).getText().toString());
        StandIn.waitFor(() -> grade.findViewById(R.id.cv_organization_grade_member_title).getVisibility() == View.GONE);
        grade.findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals(true, grade.isFinishing());
    }

    @Test
    public void aLevelListsAColleagueWithoutAName() {
        // With a blank name, the colleague must still be listed, with a job line built from
        // department and title.
        server.find("users", "userId", "1002").addProperty("name", "");
        Intent intent = new Intent().putExtra("organizationId", "11").putExtra("organizationName", "研发部");
        OrganizationGradeActivity grade = Robolectric.buildActivity(OrganizationGradeActivity.class, intent).setup().get();
        RecyclerView members = shown(grade.findViewById(R.id.rv_organization_grade_member), 1);
        assertEquals("研发部 - 工程师", text(row(members, 0), R.id.tv_item_contacts_title_job));
    }

    @Test
    public void theColleaguesListAColleagueWithoutAName() {
        server.find("users", "userId", "1002").addProperty("name", "");
        // On the alphabetical page the blank-named colleague appears at row 2, after the other
        // two, whereas with a name it is row 0.
        RecyclerView names = contacts(1, R.id.rv_contacts_name, 3);
        assertEquals("研发部 - 工程师", text(row(names, 2), R.id.tv_item_contacts_title_job));
    }

    @Test
    public void listsColleaguesFromAToZAndActsOnThem() {
        // Removing 1003's im field sets up the no-chat case at the end of the test.
        server.find("users", "userId", "1003").remove("im");
        RecyclerView names = contacts(1, R.id.rv_contacts_name, 3);
        assertEquals("李娜", text(row(names, 0), R.id.tv_item_contacts_title_name));
        assertEquals("研发部 - 工程师", text(row(names, 0), R.id.tv_item_contacts_title_job));
        // 李娜 has no status, so the label is INVISIBLE and keeps its space; 王强's label shows 出差.
        assertEquals(View.INVISIBLE, row(names, 0).findViewById(R.id.tv_item_contacts_title_status).getVisibility());
        assertEquals("王强", text(row(names, 1), R.id.tv_item_contacts_title_name));
        assertEquals("出差", text(row(names, 1), R.id.tv_item_contacts_title_status));
        assertEquals("张伟", text(row(names, 2), R.id.tv_item_contacts_title_name));

        row(names, 0).findViewById(R.id.rv_item_contacts_people_info).performClick();
        Intent personal = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName() + " 1002", personal.getComponent().getClassName() + " " + personal.getStringExtra("userId"));
        // Call opens the dialer through ACTION_DIAL with a tel: URI holding 李娜's number.
        row(names, 0).findViewById(R.id.iv_item_contacts_people_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000002", dial.getAction() + " " + dial.getData());
        row(names, 0).findViewById(R.id.iv_item_contacts_people_message).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Chat opens a conversation URI whose path is /conversation/private and whose targetId is
        // the colleague's IM id.
        assertEquals("/conversation/private 13900000002@oemp", chat.getData().getPath() + " " + chat.getData().getQueryParameter("targetId"));

        // 王强 has no IM account: no chat, a hint instead.
        row(names, 1).findViewById(R.id.iv_item_contacts_people_message).performClick();
        assertEquals("IM字段为空", ShadowToast.getTextOfLatestToast());
        // Only the toast appears; no activity is started for 王强.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchesColleaguesAndDepartmentsFromTheSearchButton() {
        contacts(0, R.id.rv_contacts_organization, 3);
        // The toolbar search starts ContactsSearchActivity, where one keyword searches people and
        // departments, each shown in its own list.
        main.findViewById(R.id.iv_tab_toolbar_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ContactsSearchActivity search = Robolectric.buildActivity(ContactsSearchActivity.class, intent).setup().get();
        EditText keyword = search.findViewById(R.id.et_contacts_search);
        keyword.setText("研发");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = shown(search.findViewById(R.id.rv_contacts_search_member), 1);
        assertEquals("李娜", text(row(people, 0), R.id.tv_item_contacts_title_name));
        RecyclerView routes = shown(search.findViewById(R.id.rv_contacts_search_organization), 1);
        // Each department result carries its route; the last child, 研发部, opens that level with its
        // id and name.
        LinearLayout route = row(routes, 0).findViewById(R.id.ll_search_result_route);
        assertEquals("集团>研发部", texts(route));
        route.getChildAt(route.getChildCount() - 1).performClick();
        Intent level = shadowOf(search).getNextStartedActivity();
        assertEquals(OrganizationGradeActivity.class.getName() + " 11 研发部", level.getComponent().getClassName() + " "
                + level.getStringExtra("organizationId") + " " + level.getStringExtra("organizationName"));
        row(people, 0).findViewById(R.id.rv_item_contacts_people_info).performClick();
        // A person result opens the personal screen for userId 1002.
        assertEquals("1002", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));

        // An empty keyword goes out as the code's placeholder and finds nobody.
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> search.findViewById(R.id.tv_contacts_search_no_result).getVisibility() == View.VISIBLE);
        // When nothing matches, the people list is hidden as well as the no-result view shown.
        assertEquals(View.GONE, people.getVisibility());
    }
}
