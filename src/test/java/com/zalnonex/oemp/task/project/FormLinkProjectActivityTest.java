/*
 * Tests the project picker that a web form opens through the JavaScript bridge, run under
 * Robolectric against a stub server. setUp signs in, starts WebViewActivity on the form-entry page
 * and unwraps the X5 view to the platform WebView, whose shadow holds the "oemp" interface. ask()
 * hands a bridge message to that interface and returns the intent started for a result, and each
 * test builds FormLinkProjectActivity from that intent. The first test then returns the picker's
 * result to the web activity and checks the callback that runs in the page, so the order is setUp,
 * ask, build the picker, receive the result.
 */
package com.zalnonex.oemp.task.project;

import static com.zalnonex.oemp.StandIn.layout;
import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.webview.JsInterface;
import com.zalnonex.oemp.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FormLinkProjectActivityTest {

    /**
     * Set in setUp and shared by ask() and by the first test's result round trip.
     */
    private WebViewActivity web;
    private WebView page;

    @Before
    public void setUp() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        // The url extra points the form-entry page at the stub server's port, and setup() runs the
        // whole lifecycle so the web view and its bridge exist before ask() is called.
        web = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:" + server.port() + "/h5/dist/view/formEntry/")).setup().get();
        // The X5 web view draws with the system one when no X5 core is installed.
        page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wb_common)).getView();
    }

    /** What a page's call of the bridge opens. */
    private Intent ask(String message) {
        ((JsInterface) shadowOf(page).getJavascriptInterface("oemp")).handleDictionary(message);
        // The picker may be started after handleDictionary returns, so the test waits for a queued
        // intent; peek leaves it queued, and the next line takes it out.
        StandIn.waitFor(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
        return shadowOf(web).getNextStartedActivityForResult().intent;
    }

    /**
     * Returns the picker's project list once it holds exactly rows items, then lays out the picker
     * so getChildAt finds bound rows instead of null.
     */
    private static RecyclerView list(FormLinkProjectActivity pick, int rows) {
        RecyclerView list = pick.findViewById(R.id.rv_task_project_center);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == rows);
        layout(pick);
        return list;
    }

    @Test
    public void aFormCascaderPicksAProject() {
        // The cb value carries an "@" that the web activity fills with the chosen project, as the
        // last assertion shows: cascader("@") becomes cascader({"name":...,"id":"p102"}); data is
        // empty, so nothing is preselected.
        Intent ask = ask("{\"cb\":\"window.app.cascader(\\\"@\\\")\",\"type\":\"formMaking\",\"applicationId\":\"a1\","
                + "\"key\":\"project\",\"data\":\"\"}");
        FormLinkProjectActivity pick = Robolectric.buildActivity(FormLinkProjectActivity.class, ask).setup().get();
        // With type formMaking, the "not linked" option stays hidden.
        assertFalse(pick.findViewById(R.id.ll_task_project_not_link).isShown());
        RecyclerView projects = list(pick, 1);
        // Tapping the row's container changes what the list shows, and the rows are rebound, so
        // each check lays the picker out again before it reads the first row's name.
        projects.getChildAt(0).findViewById(R.id.rl_item_task_project).performClick();
        StandIn.waitFor(() -> {
            layout(pick);
            return "安防子系统".equals(text(projects.getChildAt(0), R.id.tv_item_task_project_name));
        });
        projects.getChildAt(0).findViewById(R.id.rb_item_task_project).performClick();
        // The radio button must be ticked first; commit then puts projectId and startTime into the
        // activity's result intent.
        pick.findViewById(R.id.btn_task_project_commit).performClick();
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("p102", picked.getStringExtra("projectId"));
        assertEquals("2024-12-01 00:00:00", picked.getStringExtra("startTime"));

        // The result goes back with the same intent the web activity started, and the page then
        // gets cb with "@" replaced by the project's name and id.
        shadowOf(web).receiveResult(ask, Activity.RESULT_OK, picked);
        StandIn.waitFor(() -> true);
        assertEquals("javascript:window.app.cascader({\"name\":\"安防子系统\",\"id\":\"p102\"})",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aFinanceProjectFieldFindsItsProject() {
        // data holds the field's current value as escaped JSON, so project p2 starts out selected:
        // its radio is already checked, and commit returns it without a tap.
        Intent ask = ask("{\"cb\":\"cb(\\\"@\\\")\",\"type\":\"relevanceProject\",\"data\":\"{\\\"id\\\":\\\"p2\\\",\\\"name\\\":\\\"园区一期\\\"}\"}");
        FormLinkProjectActivity pick = Robolectric.buildActivity(FormLinkProjectActivity.class, ask).setup().get();
        // With type relevanceProject, the "not linked" choice is shown, and it is unchecked
        // because a value was given.
        RadioButton none = pick.findViewById(R.id.cb_task_project_not_link);
        assertTrue(none.isShown());
        assertFalse(none.isChecked());
        // Its list of finance projects is the finance forms' (FormHandler); the search is the task part's.
        EditText search = pick.findViewById(R.id.et_task_project_search);
        search.setText("一期");
        // The search action sends the typed keyword, which narrows the list to the single matching
        // project.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView projects = list(pick, 1);
        assertEquals("园区一期", text(projects.getChildAt(0), R.id.tv_item_task_project_name));
        assertTrue(((RadioButton) projects.getChildAt(0).findViewById(R.id.rb_item_task_project)).isChecked());
        pick.findViewById(R.id.btn_task_project_commit).performClick();
        assertEquals("p2", shadowOf(pick).getResultIntent().getStringExtra("projectId"));
        assertEquals("园区一期", shadowOf(pick).getResultIntent().getStringExtra("projectName"));
    }
}
