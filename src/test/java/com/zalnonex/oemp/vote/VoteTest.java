/*
 * Robolectric tests of the vote screens. Each screen shows an X5 web view with a
 * JavaScriptInterface registered under "oemp". setUp starts a StubServer, signs in and keeps the
 * stored token, which the screens are expected to pass to their pages through window.app calls.
 * The helpers reach the Android web view inside the X5 view to read its shadow, and call the
 * finished-loading hook by hand. The tests call bridge methods directly, as the page script would.
 * They then check the screens started, the dialogs shown and the script sent back to the page.
 */
package com.zalnonex.oemp.vote;

import static com.zalnonex.oemp.webview.WebViewTest.link;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * The vote pages load with the user's token, and the bridge does what the pages ask.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // The token is read from the "personal" preferences after sign-in, so it is the value the
        // screens should hand to their pages.
        token = com.zalnonex.oemp.util.SPUtils.getInstance("personal").getString("token");
    }

    /** The page inside the X5 web view, as Android's web view shows it. */
    private static ShadowWebView page(Activity activity, int id) {
        // getView of the X5 view is cast to android.webkit.WebView. The shadow of that inner view
        // records loaded URLs, evaluated scripts and registered interfaces.
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(id)).getView());
    }

    /** The browser has finished loading the page. */
    private static void loaded(Activity activity, int id) {
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(id)).getView();
        // onPageFinished is called with the last loaded URL, as a browser would call it. The tests
        // expect the token or init script to be the last evaluated script right after this call.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    private String url(String route) {
        return "http://127.0.0.1:" + server.port() + "/h5/dist/view/" + route + "/";
    }

    @Test
    public void theListPageGetsTheTokenAndOpensNewAndChosenVotes() {
        ActivityController<VoteListActivity> controller = Robolectric.buildActivity(VoteListActivity.class, new Intent()).setup();
        VoteListActivity list = controller.get();
        ShadowWebView page = page(list, R.id.wb_vote_list);
        assertEquals(url("vote"), page.getLastLoadedUrl());
        loaded(list, R.id.wb_vote_list);
        // The token is sent as a JSON object inside a single-quoted script argument, so the whole
        // script string must match exactly.
        assertEquals("javascript:window.app.getToken('{\"token\":\"" + token + "\"}');", page.getLastEvaluatedJavascript());

        VoteListActivity.JavaScriptInterface bridge = (VoteListActivity.JavaScriptInterface) page.getJavascriptInterface("oemp");
        // routeCreate starts VoteAddActivity. routeDetail parses its JSON argument and passes id
        // and state on as string extras.
        bridge.routeCreate();
        assertEquals(VoteAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        bridge.routeDetail("{\"id\":\"7\",\"state\":\"去投票\"}");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("去投票", detail.getStringExtra("state"));

        // The page's loader shows and hides.
        bridge.showLoading();
        // The loader is a PopupWindow, so it is found through the application shadow and not
        // through the activity.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow loader = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.waitFor(loader::isShowing);
        bridge.dismissLoading();
        StandIn.waitFor(() -> !loader.isShowing());

        // A vote finished on the detail screen reloads the list.
        VoteDetailActivity done = Robolectric.buildActivity(VoteDetailActivity.class, detail).setup().get();
        ((VoteDetailActivity.JavaScriptInterface) page(done, R.id.wb_vote_detail).getJavascriptInterface("oemp")).routeVoteList();
        // routeVoteList on the detail screen finishes that screen. The list screen's page, in a
        // separate activity, is then reloaded exactly once. The detail screen was built from the
        // intent the list started, so it carries id 7 and state 去投票.
        assertTrue(done.isFinishing());
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void theNewVotePagePicksPeopleATimeAndConfirms() {
        // A new vote needs no extras; the screen loads the voteAdd route.
        VoteAddActivity add = Robolectric.buildActivity(VoteAddActivity.class, new Intent()).setup().get();
        ShadowWebView page = page(add, R.id.wb_vote_add);
        assertEquals(url("voteAdd"), page.getLastLoadedUrl());
        VoteAddActivity.JavaScriptInterface bridge = (VoteAddActivity.JavaScriptInterface) page.getJavascriptInterface("oemp");

        // The voters: the page's choice goes to the picker, the picker's answer back to the page.
        bridge.handlePartList("{\"data\":[{\"userId\":\"1002\",\"name\":\"李娜\"}]}");
        // handlePartList turns the page's current voters into a choosePeople extra for
        // MultipleChoosePeopleActivity, so the chooser opens with user 1002 already chosen.
        Intent choose = shadowOf(add).getNextStartedActivity();
        assertEquals(MultipleChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("1002", ((ArrayList<User>) choose.getSerializableExtra("choosePeople")).get(0).getUserId());
        User wang = new User();
        wang.setUserId("1003");
        wang.setName("王强");
        ArrayList<User> chosen = new ArrayList<>();
        chosen.add(wang);
        // The chooser's answer is given directly as one User under "people". The screen then sends
        // the new list back through window.app.handlePartList in the same data shape the page
        // used. Only a prefix is compared, because more fields of the serialized User may follow
        // the name.
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("people", chosen));
        assertTrue(page.getLastEvaluatedJavascript().startsWith("javascript:window.app.handlePartList('{\"data\":[{\"userId\":\"1003\",\"name\":\"王强\""));

        // The end time from the picker.
        bridge.loadSelectTime();
        // loadSelectTime shows a date-time picker in a PopupWindow, found as the latest popup of
        // the application.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.haibin.calendarview.CalendarView) picker.findViewById(R.id.cv_popup_date_time_picker_calendar)).scrollToCalendar(2030, 3, 8);
        // The calendar is moved to 8 March 2030 before commit. With no time chosen, the page gets
        // 2030-03-08 00:00 as JSON under "time".
        picker.findViewById(R.id.btn_popup_date_time_picker_commit).performClick();
        assertEquals("javascript:window.app.loadSelectTime('{\"time\":\"2030-03-08 00:00\"}');", page.getLastEvaluatedJavascript());

        // The page's confirm runs its callback only when confirmed.
        bridge.handleAlertConfirm("{\"title\":\"提示\",\"content\":\"确定发起投票？\",\"cb\":\"window.app.submit()\"}");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // The callback text runs only after a tap on the positive button. It is evaluated as
        // given, without the javascript: prefix the other replies on this screen carry.
        assertEquals("window.app.submit()", page.getLastEvaluatedJavascript());
        bridge.routeVoteList();
        // routeVoteList on the add screen finishes it, just as it does on the detail screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aVoterWaivesOrTheStarterTerminatesWithAReason() {
        Intent intent = new Intent().putExtra("id", "7").putExtra("state", "去投票").putExtra("messageId", "m9");
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        ShadowWebView page = page(detail, R.id.wb_vote_detail);
        assertEquals(url("voteDetail"), page.getLastLoadedUrl());
        loaded(detail, R.id.wb_vote_detail);
        // The order of keys in the init JSON is not fixed by the test. Only the id pair and the
        // token pair are looked for.
        assertTrue(page.getLastEvaluatedJavascript().contains("\"id\":\"7\"") && page.getLastEvaluatedJavascript().contains("\"token\":\"" + token + "\""));

        // Waiving asks first.
        detail.findViewById(R.id.tv_toolbar_abandon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertEquals("javascript:window.app.handleWaiver('{\"id\":\"7\"}');", page.getLastEvaluatedJavascript());
        assertEquals("m9", EventBus.getDefault().getStickyEvent(TodoDoneEvent.class).getMessageId());

        // Terminating needs a reason.
        VoteDetailActivity.JavaScriptInterface bridge = (VoteDetailActivity.JavaScriptInterface) page.getJavascriptInterface("oemp");
        bridge.handleCancel();
        Dialog reason = ShadowDialog.getLatestDialog();
        // The approve button is disabled while no reason has been typed. After 议题取消 is entered,
        // the reason and the vote id reach handleCancel as JSON.
        assertFalse(reason.findViewById(R.id.btn_dialog_approve_positive).isEnabled());
        ((EditText) reason.findViewById(R.id.et_dialog_approve_comment)).setText("议题取消");
        reason.findViewById(R.id.btn_dialog_approve_positive).performClick();
        assertEquals("javascript:window.app.handleCancel('{\"reason\":\"议题取消\",\"voteId\":\"7\"}');", page.getLastEvaluatedJavascript());

        // A vote already cast offers no waiver.
        VoteDetailActivity voted = Robolectric.buildActivity(VoteDetailActivity.class,
                new Intent().putExtra("id", "8").putExtra("state", "已投票")).setup().get();
        // With state 已投票 the abandon control is GONE, so no waiver can be started.
        assertEquals(View.GONE, voted.findViewById(R.id.tv_toolbar_abandon).getVisibility());
    }

    @Test
    public void theParticipantsPageOfAVote() {
        Intent intent = new Intent().putExtra("id", "7");
        // Only id is given. The participants screen is built from the intent the detail screen
        // started and passes id 7 on to its page.
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        ((VoteDetailActivity.JavaScriptInterface) page(detail, R.id.wb_vote_detail).getJavascriptInterface("oemp")).handleViewPerson();
        Intent people = shadowOf(detail).getNextStartedActivity();
        assertEquals(VotePersonActivity.class.getName(), people.getComponent().getClassName());
        VotePersonActivity person = Robolectric.buildActivity(VotePersonActivity.class, people).setup().get();
        ShadowWebView page = page(person, R.id.wb_vote_person);
        assertEquals(url("votePerson"), page.getLastLoadedUrl());
        loaded(person, R.id.wb_vote_person);
        assertTrue(page.getLastEvaluatedJavascript().contains("\"id\":\"7\""));
    }

    @Test
    public void aLinkToAnotherSiteOnTheNewVotePageOpensInTheBrowser() {
        VoteAddActivity add = Robolectric.buildActivity(VoteAddActivity.class, new Intent()).setup().get();
        ShadowWebView page = page(add, R.id.wb_vote_add);
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) add.findViewById(R.id.wb_vote_add)).getView();
        // A link the user follows to another host is not loaded in the web view. The last loaded
        // URL stays on voteAdd, and an intent with the link as its data is started instead.
        page.getWebViewClient().shouldOverrideUrlLoading(view, link("https://elsewhere.example/"));
        assertEquals(url("voteAdd"), page.getLastLoadedUrl());
        assertEquals("https://elsewhere.example/", shadowOf(add).getNextStartedActivity().getDataString());
    }
}
