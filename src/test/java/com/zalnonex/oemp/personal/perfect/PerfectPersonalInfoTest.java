/*
 * Robolectric tests for the profile completion form and its job and level picker screens. setUp
 * opens the form for user 1001 and waits for the name to show. The helpers click a field, build
 * the picker from the intent the form started for a result, and feed the picker's result code and
 * intent back through receiveResult, doing by hand the round trip Android would do. find walks the
 * view tree for text views with an exact text, which is how picker rows are located and clicked.
 * submit fills in a valid email, confirms and waits for the form to close, after which tests read
 * the user record on the server.
 */
package com.zalnonex.oemp.personal.perfect;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.personal.perfect.job.JobActivity;
import com.zalnonex.oemp.personal.perfect.joblevel.JobLevelActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PerfectPersonalInfoTest {

    private StubServer server;
    /**
     * Replaced by reopen, so tests always act on the latest form.
     */
    private PerfectPersonalInfoActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        form = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PerfectPersonalInfoActivity.class).putExtra("userId", "1001")).setup().get();
        // The name showing marks the user's record as loaded.
        StandIn.waitFor(() -> text(form, R.id.tv_name_perfect_info).length() > 0);
    }

    /** The text views under the root that show this text. */
    private static List<TextView> find(View root, String text, List<TextView> found) {
        // Only whole-text matches count, and the search is depth-first in child order, so get(0)
        // later gives the first match in layout order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
        // The same list is filled down the tree and returned, so callers pass a fresh ArrayList
        // each time.
        return found;
    }

    /** A click with the main looper run before and after: ButterKnife's listeners take one click a looper turn. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker the field starts, picks the row with the text and hands its answer back. */
    private <T extends Activity> T pick(int field, Class<T> picker, String row) {
        click(form.findViewById(field));
        // The field starts its picker for a result; the request is kept so that it can be answered
        // below.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        T screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        // Rows come from the server, so the row's text is awaited before anything is clicked.
        StandIn.waitFor(() -> !find(screen.getWindow().getDecorView(), row, new ArrayList<>()).isEmpty());
        find(screen.getWindow().getDecorView(), row, new ArrayList<>()).get(0).performClick();
        click(screen.findViewById(R.id.btn_commit_job_perfect));
        // Hands back whatever code and intent the picker set, as if it had finished.
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Returned so that a test can check the picker has closed.
        return screen;
    }

    /** The form, with a valid email, is sent and confirmed, and closes. */
    private void submit() {
        ((EditText) form.findViewById(R.id.et_email_perfect_info)).setText("zw@company.cn");
        click(form.findViewById(R.id.tv_ok_perfect_info));
        // Yes on the confirmation dialog sends the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(form::isFinishing);
    }

    /** The form again, as the server now holds the user. */
    private void reopen() {
        // A new form, so it reads the records the test has changed on the server.
        form = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PerfectPersonalInfoActivity.class).putExtra("userId", "1001")).setup().get();
        StandIn.waitFor(() -> text(form, R.id.tv_name_perfect_info).length() > 0);
    }

    /** Opens the picker the field starts and confirms it once its first page, headed by the row, shows. */
    private void confirm(int field, Class<? extends Activity> picker, String firstRow) {
        click(form.findViewById(field));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        // Waits for the first page only and taps no row, so the user's current choice, which sits
        // on a later page, must survive the confirm.
        StandIn.waitFor(() -> !find(screen.getWindow().getDecorView(), firstRow, new ArrayList<>()).isEmpty());
        click(screen.findViewById(R.id.btn_commit_job_perfect));
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Ten more entries at the end of the named list, ids prefix0..9 and names name0..9. */
    private void addTen(String list, String prefix, String name) {
        for (int i = 0; i < 10; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", prefix + i);
            entry.addProperty("name", name + i);
            server.list(list).add(entry);
        }
    }

    @Test
    public void confirmingTheJobPickerKeepsAJobOfALaterPage() {
        // Ten extra titles follow the existing ones, and the user's title becomes the last of
        // them, tx9, which is beyond the picker's first page.
        addTen("titles", "tx", "岗位");
        JsonObject user = server.find("users", "userId", "1001");
        user.addProperty("viceTitle", "岗位9");
        user.addProperty("viceTitleId", "tx9");
        reopen();
        // Confirming with no tap must keep tx9's name in the field.
        confirm(R.id.tv_job_extra_perfect_info, JobActivity.class, "总经理");
        assertEquals("岗位9", text(form, R.id.tv_job_extra_perfect_info));
    }

    @Test
    public void confirmingTheLevelPickerKeepsALevelOfALaterPage() {
        // The same setup for levels, with the user's level set to the tenth added one.
        addTen("serviceGrades", "sx", "级别");
        JsonObject user = server.find("users", "userId", "1001");
        user.addProperty("serviceGrade", "级别9");
        reopen();
        confirm(R.id.tv_job_level_perfect_info, JobLevelActivity.class, "P1");
        assertEquals("级别9", text(form, R.id.tv_job_level_perfect_info));
        submit();
        // The user had only a level name and the confirm added no id, so after submit the record
        // still has no serviceGradeId.
        assertEquals("级别9", user.get("serviceGrade").getAsString());
        assertFalse(user.has("serviceGradeId"));
    }

    /** The radio of the list row that shows the text. */
    private static RadioButton radio(Activity screen, String row) {
        // The radio sits in the same row as the text, so it is found through the text view's
        // parent.
        View item = (View) find(screen.getWindow().getDecorView(), row, new ArrayList<>()).get(0).getParent();
        return item.findViewById(R.id.rb_item_choose_job_perfect);
    }

    @Test
    public void aTappedLevelRowIsTheCheckedAndChosenOne() {
        click(form.findViewById(R.id.tv_job_level_perfect_info));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        JobLevelActivity levels = Robolectric.buildActivity(JobLevelActivity.class, request.intent).setup().get();
        StandIn.waitFor(() -> !find(levels.getWindow().getDecorView(), "P2", new ArrayList<>()).isEmpty());
        // The user's current level starts checked.
        assertTrue(radio(levels, "M2").isChecked());
        ((View) radio(levels, "P2").getParent()).performClick();
        // A tap on another row moves the check there, so only one row is checked at a time.
        assertTrue(radio(levels, "P2").isChecked());
        assertFalse(radio(levels, "M2").isChecked());
        click(levels.findViewById(R.id.btn_commit_job_perfect));
        shadowOf(form).receiveResult(request.intent, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        assertEquals("P2", text(form, R.id.tv_job_level_perfect_info));
    }

    @Test
    public void theFormShowsTheRecordAndStoresTheChanges() {
        assertEquals("张伟", text(form, R.id.tv_name_perfect_info));
        assertEquals("1980-03-12", text(form, R.id.tv_birthday_perfect_info));
        assertEquals("总经办", text(form, R.id.tv_department_perfect_info));
        // A record with no state shows the no-data placeholder.
        assertEquals("暂无数据", text(form, R.id.tv_state_perfect_info));

        click(form.findViewById(R.id.tv_sex_perfect_info));
        // The gender wheel opens as a popup; index 1 is selected and committed.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp_wheelsingle)).setSelectedItemPosition(1);
        popup.findViewById(R.id.btn_commit_wheelsingle).performClick();
        assertEquals("女", text(form, R.id.tv_sex_perfect_info));

        JobActivity jobs = pick(R.id.tv_job_extra_perfect_info, JobActivity.class, "高级工程师");
        assertEquals("高级工程师", text(form, R.id.tv_job_extra_perfect_info));
        pick(R.id.tv_job_level_perfect_info, JobLevelActivity.class, "P2");
        assertEquals("P2", text(form, R.id.tv_job_level_perfect_info));
        submit();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("users", "userId", "1001");
        assertEquals("女", user.get("gender").getAsString());
        // The stored gender carries its id g2 along with the name, and the level carries s2.
        assertEquals("g2", user.get("genderId").getAsString());
        assertEquals("高级工程师", user.get("viceTitle").getAsString());
        assertEquals("s2", user.get("serviceGradeId").getAsString());
        assertEquals("zw@company.cn", user.get("email").getAsString());
        assertTrue(user.get("complete").getAsBoolean());
        // The password field must come through the update with its expected value.
        assertEquals("123456", user.get("password").getAsString());
        // The job picker has closed after its commit.
        assertTrue(jobs.isFinishing());
    }

    @Test
    public void theJobListSearchesAndABadEmailIsRefused() {
        click(form.findViewById(R.id.tv_job_extra_perfect_info));
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> !find(jobs.getWindow().getDecorView(), "出纳", new ArrayList<>()).isEmpty());
        ((EditText) jobs.findViewById(R.id.et_search_job_perfect)).setText("工程");
        // The filter runs when the search icon is clicked.
        click(jobs.findViewById(R.id.iv_search_job_perfect));
        // Waits until a title without the search word has gone from the list.
        StandIn.waitFor(() -> find(jobs.getWindow().getDecorView(), "出纳", new ArrayList<>()).isEmpty());
        // Exactly one row matches the search.
        assertEquals(1, find(jobs.getWindow().getDecorView(), "高级工程师", new ArrayList<>()).size());

        ((EditText) form.findViewById(R.id.et_email_perfect_info)).setText("zw@");
        click(form.findViewById(R.id.tv_ok_perfect_info));
        // A malformed email is refused with a toast, and no confirmation dialog is shown.
        assertEquals("请输入正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
