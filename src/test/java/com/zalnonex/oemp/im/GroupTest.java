/*
 * Checks the group detail screen and the people pickers that it and the private chat's settings
 * screen start, connected as 13900000001 with the stored imToken. detail() opens a chat, builds
 * ImActivity from the recorded intent, presses the title bar's right button and builds whichever
 * detail activity that started. Each picker is built from the request intent its parent recorded.
 * The test then passes the picker's result intent to the parent's receiveResult with that same
 * request, because separately built activities do not exchange results on their own. Server-side
 * effects are read from the imGroups records, and row and assertChat are shared with ShareTest.
 */
package com.zalnonex.oemp.im;

import static com.zalnonex.oemp.im.ChatTest.find;
import static com.zalnonex.oemp.im.ChatTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.choose.mulite.ChoosePeopleMuliteSearchActivity;
import com.zalnonex.oemp.im.add.AddPeopleActivity;
import com.zalnonex.oemp.im.all.ViewAllMemberActivity;
import com.zalnonex.oemp.im.delete.DeleteMemberActivity;
import com.zalnonex.oemp.im.share.creatchat.CreateChatActivity;
import com.zalnonex.oemp.im.share.creatchat.CreateChatSearchActivity;
import com.zalnonex.oemp.im.share.creategroup.CreateGroupActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import io.rong.imkit.RongIM;
import stubserver.StubServer;

/**
 * The group's detail screen and the people pickers it and the private chat's detail screen start,
 * as 张伟 (13900000001@oemp), member of the group g1 with 李娜.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private StubServer server;
    /**
     * Used as the context for the start calls; its shadow records the chat intent that detail()
     * consumes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Connects straight from the stored token, without MainActivity, so only the screens under
        // test run.
        RongIM.connect(SPUtils.getInstance("personal").getString("imToken"), null);
    }

    /** The chat screen's title button opens the detail of its group or of its other side. */
    private Activity detail(boolean group) {
        if (group) {
            RongIM.getInstance().startGroupChat(app, "g1", "研发讨论组");
        } else {
            RongIM.getInstance().startPrivateChat(app, "13900000002@oemp", "李娜");
        }
        // The start was recorded on the application's shadow, so its next started intent is the
        // chat.
        ImActivity chat = Robolectric.buildActivity(ImActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((SealTitleBar) chat.findViewById(R.id.title_bar)).getBtnRight().performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // The title button leads to GroupDetailActivity for a group and to
        // PrivateChatSettingActivity for a private chat.
        Class<? extends Activity> type = group ? GroupDetailActivity.class : PrivateChatSettingActivity.class;
        Activity detail = Robolectric.buildActivity(type, intent).setup().get();
        // Each expected text only appears once server data has loaded: the member count 2 for g1,
        // or the other person's department line.
        StandIn.waitFor(() -> texts(detail).contains(group ? "群成员(2)" : "研发部——工程师"));
        return detail;
    }

    private String members() {
        // Reads g1's members array as compact JSON; tests compare it as a string, so member order
        // matters.
        return server.find("imGroups", "groupId", "g1").get("members").toString();
    }

    @Test
    public void addsPeopleToAGroup() {
        Activity detail = detail(true);
        detail.findViewById(R.id.tv_im_group_detail_add).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddPeopleActivity add = Robolectric.buildActivity(AddPeopleActivity.class, request).setup().get();
        // Waits for the department row and for the member title view to be hidden before any count
        // is read.
        StandIn.waitFor(() -> texts(add).contains("财务部") && !add.findViewById(R.id.cv_choose_people_member_title).isShown());
        // The count starts at 2, the group's current members.
        assertTrue(texts(add).contains("2人"));

        // Ticking the department takes everyone below it; unticking one of them there drops them again.
        row(add, "财务部", R.id.iv_item_multiple_choose_people_department_choose).performClick();
        // The department adds one person not yet in the group: 2 + 1 = 3.
        StandIn.waitFor(() -> texts(add).contains("3人"));
        row(add, "财务部", R.id.layout_item_multiple_choose_people_department_info).performClick();
        StandIn.waitFor(() -> texts(add).contains("王强"));
        // Clicking the same person twice toggles them out and back, taking the count 3 → 2 → 3.
        row(add, "王强", R.id.rv_item_multiple_choose_people_info).performClick();
        assertTrue(texts(add).contains("2人"));
        row(add, "王强", R.id.rv_item_multiple_choose_people_info).performClick();
        assertTrue(texts(add).contains("3人"));
        // The search picker takes the group's members as fixed.
        add.findViewById(R.id.iv_toolbar_search_choose_mulite_people).performClick();
        // The search picker's result is never fed back; only its search listing is checked.
        ChoosePeopleMuliteSearchActivity search = Robolectric.buildActivity(ChoosePeopleMuliteSearchActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        EditText keyword = search.findViewById(R.id.et_choose_people_mulite_search_search);
        keyword.setText("王");
        // The search runs on the IME search action, not on text change.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> texts(search).contains("王强"));

        add.findViewById(R.id.btn_choose_people_commit).performClick();
        // Hands the picker's result to the detail screen as if it had returned, which makes the
        // detail screen update the group.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        StandIn.waitFor(() -> texts(detail).contains("群成员(3)"));
        // The new member is appended after the two existing ones.
        assertEquals("[\"13900000001@oemp\",\"13900000002@oemp\",\"13900000003@oemp\"]", members());
    }

    @Test
    public void viewsAllMembers() {
        Activity detail = detail(true);
        detail.findViewById(R.id.tv_im_group_detail_all).performClick();
        ViewAllMemberActivity all = Robolectric.buildActivity(ViewAllMemberActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(texts(all).containsAll(java.util.List.of("群成员", "李娜", "张伟")));
        // No chat with oneself.
        assertFalse(row(all, "张伟", R.id.iv_item_contacts_people_message).isShown());

        row(all, "李娜", R.id.iv_item_contacts_people_message).performClick();
        // The message icon starts a private conversation with the row's IM account.
        assertChat(all, "private", "13900000002@oemp", "李娜");
        row(all, "李娜", R.id.rv_item_contacts_people_info).performClick();
        // The profile intent is only started after an asynchronous step, so the test waits for it.
        StandIn.waitFor(() -> shadowOf(all).peekNextStartedActivity() != null);
        Intent card = shadowOf(all).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), card.getComponent().getClassName());
        // The profile gets the app's user id 1002, not the IM id.
        assertEquals("1002", card.getStringExtra("userId"));
    }

    @Test
    public void removesMembers() {
        Activity detail = detail(true);
        detail.findViewById(R.id.tv_im_group_detail_delete).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        DeleteMemberActivity delete = Robolectric.buildActivity(DeleteMemberActivity.class, request).setup().get();
        View commit = delete.findViewById(R.id.btn_choose_people_commit);
        // Commit stays disabled while nothing is selected; the clicks below show one row toggling
        // it on and off.
        assertFalse(commit.isEnabled());
        row(delete, "李娜", R.id.rv_item_contacts_people_info).performClick();
        assertTrue(commit.isEnabled());
        row(delete, "李娜", R.id.rv_item_contacts_people_info).performClick();
        assertFalse(commit.isEnabled());
        // A third click selects the row again, so the commit below removes that member.
        row(delete, "李娜", R.id.rv_item_contacts_people_info).performClick();
        row(delete, "李娜", R.id.iv_item_contacts_people_call).performClick();
        // The call icon dials the phone part of the member's IM id.
        assertEquals("tel:13900000002", shadowOf(delete).getNextStartedActivity().getData().toString());

        commit.performClick();
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        StandIn.waitFor(() -> texts(detail).contains("群成员(1)"));
        // Only the signed-in user remains after the removal.
        assertEquals("[\"13900000001@oemp\"]", members());
    }

    @Test
    public void makesAGroupFromAPrivateChat() {
        Activity setting = detail(false);
        setting.findViewById(R.id.tv_im_private_chat_setting_create_group).performClick();
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, request).setup().get();
        StandIn.waitFor(() -> texts(create).contains("财务部") && !create.findViewById(R.id.cv_choose_people_member_title).isShown());
        // Clicking the department's info area, not its tick, lists its people.
        row(create, "财务部", R.id.layout_item_multiple_choose_people_department_info).performClick();
        StandIn.waitFor(() -> texts(create).contains("王强"));
        row(create, "王强", R.id.rv_item_multiple_choose_people_info).performClick();
        // The two chat participants plus the one picked: 3.
        assertTrue(texts(create).contains("3人"));

        create.findViewById(R.id.btn_choose_people_commit).performClick();
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        // The settings screen finishes once the group is made, and only then is the new record
        // checked.
        StandIn.waitFor(setting::isFinishing);
        JsonObject group = server.find("imGroups", "groupId", "g2");
        assertEquals("[\"13900000001@oemp\",\"13900000002@oemp\",\"13900000003@oemp\"]", group.get("members").toString());
        // The new chat's title joins the member names with 、 in member order.
        assertChat(setting, "group", "g2", "张伟、李娜、王强");
    }

    @Test
    public void picksOnePersonForANewChat() {
        Activity setting = detail(false);
        setting.findViewById(R.id.tv_im_private_chat_setting_create_chat).performClick();
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        CreateChatActivity pick = Robolectric.buildActivity(CreateChatActivity.class, request).setup().get();
        View commit = pick.findViewById(R.id.btn_choose_people_commit);
        StandIn.waitFor(() -> texts(pick).contains("财务部") && !pick.findViewById(R.id.cv_choose_people_member_title).isShown());
        // Commit stays disabled until someone is picked.
        assertFalse(commit.isEnabled());
        // In this single-choice picker the department's headline opens its people.
        row(pick, "财务部", R.id.cv_item_contacts_headline).performClick();
        StandIn.waitFor(() -> texts(pick).contains("王强"));
        row(pick, "王强", R.id.rv_item_choose_people_info).performClick();
        // 1/1 shows one picked out of a limit of one.
        assertTrue(texts(pick).contains("确定(1/1)"));

        commit.performClick();
        Intent result = shadowOf(pick).getResultIntent();
        // The result carries the app user id of 13900000003, not the IM id.
        assertEquals("1003", result.getStringExtra("agentId"));
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, result);
        assertChat(setting, "private", "13900000003@oemp", "王强");
    }


    @Test
    public void searchesForTheOnePerson() {
        // Built without an intent, so nobody is preselected.
        CreateChatActivity pick = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        pick.findViewById(R.id.iv_toolbar_search_choose_people).performClick();
        Intent request = shadowOf(pick).getNextStartedActivityForResult().intent;
        CreateChatSearchActivity search = Robolectric.buildActivity(CreateChatSearchActivity.class, request).setup().get();
        // An empty keyword goes out as a placeholder that matches nobody.
        EditText keyword = search.findViewById(R.id.et_choose_people_single_search_search);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> texts(search).contains("暂无搜索数据"));
        keyword.setText("王");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the result and for the empty-result label to go, so an early read cannot pass
        // on stale rows.
        StandIn.waitFor(() -> texts(search).contains("王强") && !texts(search).contains("暂无搜索数据"));

        row(search, "王强", R.id.rv_item_choose_people_info).performClick();
        // The search screen closes by itself after a pick; its result is then relayed to the
        // picker.
        StandIn.waitFor(search::isFinishing);
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(texts(pick).contains("确定(1/1)"));
        pick.findViewById(R.id.btn_choose_people_commit).performClick();
        assertEquals("1003", shadowOf(pick).getResultIntent().getStringExtra("agentId"));
    }

    @Test
    public void searchPicksTheTappedPersonOverTheOneChosenBefore() {
        User chosen = new User();
        // The preselected person arrives in the people extra before the search opens.
        chosen.setUserId("1003");
        chosen.setName("王强");
        Intent request = new Intent(app, CreateChatSearchActivity.class)
                .putExtra("people", new ArrayList<>(Collections.singletonList(chosen)));
        CreateChatSearchActivity search = Robolectric.buildActivity(CreateChatSearchActivity.class, request).setup().get();
        EditText keyword = search.findViewById(R.id.et_choose_people_single_search_search);
        keyword.setText("139");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword lists both people, so the tap decides between them.
        StandIn.waitFor(() -> texts(search).containsAll(java.util.List.of("王强", "李娜")));

        row(search, "李娜", R.id.rv_item_choose_people_info).performClick();
        // The screen closes 400 ms after a pick.
        long settled = System.currentTimeMillis() + 1000;
        // Waits a full second, well past the 400 ms close delay, so the result intent is final
        // when read.
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        // The result is the tapped person, 1002, not the preselected 1003.
        assertEquals("1002", ((User) shadowOf(search).getResultIntent().getSerializableExtra("agent")).getUserId());
    }

    /** The latest screen started is this conversation. */
    static void assertChat(Activity activity, String type, String targetId, String title) {
        // Consumes the next started intent, so each call checks one start and a second call checks
        // the one after it.
        Intent last = shadowOf(activity).getNextStartedActivity();
        // The conversation is encoded as a URI: path /conversation/ plus the type, with targetId
        // and title as query parameters.
        assertEquals("/conversation/" + type, last.getData().getPath());
        assertEquals(targetId, last.getData().getQueryParameter("targetId"));
        assertEquals(title, last.getData().getQueryParameter("title"));
    }

    /** The view with this id in the list row that shows the text. */
    static View row(Activity activity, String text, int id) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            // Only a shown match counts, so copies of the text on hidden pages are skipped.
            if (text.equals(view.getText().toString()) && view.isShown()) {
                View row = view;
                // Climbs to the RecyclerView's direct child, the row item, so the id is looked up
                // only inside that row; findViewById returns null if the row lacks it.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no " + text + " in " + texts(activity));
    }
}
