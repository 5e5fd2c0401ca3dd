/*
 * Tests the talent pool list, its filter screen and the resume-entry screen, keeping the server
 * from setUp so tests can read its port and change its data. The first test follows a row to the
 * resume entry, lets the reply arrive before the screen is visible, then checks the QR image and
 * the copied entry address built from the server's port. The filter test checks two states, has an
 * inverted birthday range refused, and builds the result screen from the Intent the commit starts.
 * Two tests use reach to cut the server off part way, checking that a failed page is asked for
 * again and that filter popups backed by the server do not open without their data.
 */
package com.zalnonex.oemp.hr.talents;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.detail.HrManageDetailActivityTest.row;
import static com.zalnonex.oemp.hr.detail.HrManageDetailActivityTest.rows;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.alert;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.cell;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.pick;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.hr.cv.HrCvInfoActivity;
import com.zalnonex.oemp.hr.talents.result.HrTalentsResultActivity;
import com.zalnonex.oemp.hr.talents.search.HrTalentsSearchActivity;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The talent pool, its filter and a candidate's resume-entry QR. */
@RunWith(RobolectricTestRunner.class)
public class HrTalentsActivityTest {

    /**
     * Set in setUp and used by the tests that change the pool or point the app back at the
     * server's port.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    @Test
    public void listsThePoolAndOpensAResumeEntry() {
        HrTalentsActivity activity = Robolectric.buildActivity(HrTalentsActivity.class).setup().get();
        // The pool holds five candidates, which matches the count in the title.
        RecyclerView list = rows(activity.getWindow().getDecorView(), R.id.rv_hr_talents, 5);
        assertEquals("人才库 (5人)", text(activity, R.id.tv_hr_talents_title));
        assertEquals("周杰", text(row(list, 0), R.id.tv_item_hrm_talents_name));
        assertEquals("安排面试", text(row(list, 0), R.id.tv_item_hrm_talents_status));
        assertEquals("工程师", text(row(list, 0), R.id.tv_item_hrm_talents_position));
        // The age is computed at run time as whole years from Period.between, so the check stays
        // right as the run date advances.
        int age = Period.between(LocalDate.of(1995, 2, 14), LocalDate.now()).getYears();
        assertEquals(age + "岁", text(row(list, 0), R.id.tv_item_hrm_talents_age));
        StandIn.layout(activity);
        StandIn.tap(row(list, 0).findViewById(R.id.tv_item_hrm_talents_name));
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrCvInfoActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("周杰", entry.getStringExtra("name"));

        // The QR of the page where the candidate fills in the resume, and its address copied;
        // the reply comes before the screen is laid out.
        ActivityController<HrCvInfoActivity> opening = Robolectric.buildActivity(HrCvInfoActivity.class, entry).create().start().resume();
        HrCvInfoActivity cv = opening.get();
        StandIn.waitFor(() -> text(cv, R.id.tv_cv_info_info).equals("亲爱的小伙伴—周杰\n扫描下方二维码，录入简历信息"));
        opening.visible();
        ImageView qr = cv.findViewById(R.id.iv_cv_info_qr);
        // The QR drawable is only checked after the screen has been made visible.
        StandIn.waitFor(() -> qr.getDrawable() != null);
        click(cv, R.id.btn_cv_info_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) cv.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address is built from the loopback host, the server's port and the candidate
        // id c1.
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/dist/view/resume/?id=c1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        HrCvInfoActivity unknown = Robolectric.buildActivity(HrCvInfoActivity.class,
                new Intent().putExtra("id", "c99").putExtra("name", "无名")).setup().get();
        StandIn.waitFor(() -> "人才不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ImageView) unknown.findViewById(R.id.iv_cv_info_qr)).getDrawable());
    }

    @Test
    public void filtersThePoolByStateAndBirthday() {
        HrTalentsActivity pool = Robolectric.buildActivity(HrTalentsActivity.class).setup().get();
        click(pool, R.id.et_hr_talents_search);
        HrTalentsSearchActivity activity = Robolectric.buildActivity(HrTalentsSearchActivity.class,
                shadowOf(pool).getNextStartedActivity()).setup().get();
        GridView states = activity.findViewById(R.id.mgv_hr_talents_search_status);
        // The ten state options come from the server, so the test waits for them before checking
        // any cell.
        StandIn.waitFor(() -> states.getAdapter().getCount() == 10);
        ((CheckBox) cell(states, 1).findViewById(R.id.cb_filter_item)).setChecked(true);
        ((CheckBox) cell(states, 6).findViewById(R.id.cb_filter_item)).setChecked(true);
        click(activity, R.id.rl_hr_talents_search_born_end);
        pick(2000, 12, 31);
        click(activity, R.id.rl_hr_talents_search_born_start);
        // A start of 2001-01-01 falls after the end of 2000-12-31 set above, so the alert refuses
        // it.
        pick(2001, 1, 1);
        assertEquals("开始时间不能晚于结束时间", alert());
        click(activity, R.id.rl_hr_talents_search_born_start);
        // A start of 1996-01-01 comes before the end date and is accepted.
        pick(1996, 1, 1);
        click(activity, R.id.btn_hr_talents_search_commit);

        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrTalentsResultActivity.class.getName(), query.getComponent().getClassName());
        // The filter reaches the result screen as the serializable extra "sb".
        assertNotNull(query.getSerializableExtra("sb"));
        HrTalentsResultActivity result = Robolectric.buildActivity(HrTalentsResultActivity.class, query).setup().get();
        RecyclerView found = rows(result.getWindow().getDecorView(), R.id.rv_hrm_detail_result, 1);
        assertEquals("吴芳", text(row(found, 0), R.id.tv_item_hrm_talents_name));
        assertEquals("接受offer", text(row(found, 0), R.id.tv_item_hrm_talents_status));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        // Six copies of c1 get the ids c10 to c15, making 5 + 6 = 11 candidates; 10 are expected
        // on the first page, so the 11th needs a second page.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = server.find("hrTalents", "id", "c1").deepCopy();
            copy.addProperty("id", "c" + (10 + i));
            server.list("hrTalents").add(copy);
        }
        HrTalentsActivity activity = Robolectric.buildActivity(HrTalentsActivity.class).setup().get();
        RecyclerView list = rows(activity.getWindow().getDecorView(), R.id.rv_hr_talents, 10);
        // The server is cut off before scrolling, so the second page fails and a toast shows.
        reach(0);
        loadMore(list);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Pointing back at the server's port and scrolling again must fetch the same page, which
        // brings the list to 11 rows.
        reach(server.port());
        loadMore(list);
        rows(activity.getWindow().getDecorView(), R.id.rv_hr_talents, 11);
    }

    @Test
    public void theFiltersFromTheServerWaitForIt() throws Exception {
        // reach(0) comes before the screen is built, so the filter options the server would send
        // never arrive; the level and gender clicks then open no popup.
        reach(0);
        HrTalentsSearchActivity activity = Robolectric.buildActivity(HrTalentsSearchActivity.class).setup().get();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        click(activity, R.id.tv_hr_talents_search_level);
        click(activity, R.id.tv_hr_talents_search_gender);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private static void loadMore(RecyclerView list) {
        // After scrolling to the last row, the idle scroll state is reported by hand; the waitFor
        // between the two has a condition that holds at once.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
