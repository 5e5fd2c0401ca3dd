/*
 * Tests the HR reminder screens against a server started and signed into before each test: the
 * attendance-reminder pager for a date, and the person-reminder pager with its search and result
 * screens. Tests open activities with the extras a caller would pass and pick a pager page. They
 * read its RecyclerView rows through page, rows and row, shared from the HR detail test, and check
 * names, notes and the intents a row tap starts. The search test builds each screen from the
 * intent the previous one started: reminders to search, then search to result.
 */
package com.zalnonex.oemp.hr.remind;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.detail.HrManageDetailActivityTest.page;
import static com.zalnonex.oemp.hr.detail.HrManageDetailActivityTest.row;
import static com.zalnonex.oemp.hr.detail.HrManageDetailActivityTest.rows;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.cell;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.hr.cv.HrCvInfoActivity;
import com.zalnonex.oemp.hr.employee.HrEmployeeActivity;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindActivity;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindActivity;
import com.zalnonex.oemp.hr.remind.person.result.HrPersonRemindResultActivity;
import com.zalnonex.oemp.hr.remind.person.search.HrPersonRemindSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Attendance reminder lists, person reminders and their search. */
@RunWith(RobolectricTestRunner.class)
public class HrRemindTest {

    /**
     * Runs before each test, so every screen loads from a started server as a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
    }

    @Test
    public void listsWhoWasAwayOrLateThatDay() {
        // With typeDetail "form", page 1 holds the trip list; the same date and position with an
        // empty typeDetail, at the second build below, gives page 1 the late arrivals instead.
        HrAttendanceRemindActivity away = Robolectric.buildActivity(HrAttendanceRemindActivity.class, new Intent()
                .putExtra("date", "2024-11-12").putExtra("typeDetail", "form").putExtra("position", 1)).setup().get();
        ViewPager pager = away.findViewById(R.id.vp_hr_attdance_remind);
        // The last argument of rows is the number of rows this page is expected to hold.
        RecyclerView trips = rows(page(pager, 1), R.id.rv_frag_hrm_detail, 1);
        assertEquals("王强", text(row(trips, 0), R.id.tv_item_frag_hrm_attendance_remind_name));
        assertEquals("上海 11-11 至 11-13", text(row(trips, 0), R.id.tv_item_frag_hrm_attendance_remind_note));
        StandIn.layout(away);
        StandIn.tap(row(trips, 0).findViewById(R.id.tv_item_frag_hrm_attendance_remind_name));
        // A row tap starts a screen with that person's id.
        assertEquals("1003", shadowOf(away).getNextStartedActivity().getStringExtra("id"));
        // Page 2 has no records for that day, so its no-data layout becomes visible with its
        // message; the wait covers the asynchronous load.
        View out = page(pager, 2);
        StandIn.waitFor(() -> out.findViewById(R.id.ll_frag_hrm_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无外出数据", text(out, R.id.tv_frag_hrm_nodata));

        HrAttendanceRemindActivity came = Robolectric.buildActivity(HrAttendanceRemindActivity.class, new Intent()
                .putExtra("date", "2024-11-12").putExtra("typeDetail", "").putExtra("position", 1)).setup().get();
        // Same date and position as above; only typeDetail differs.
        RecyclerView late = rows(page(came.findViewById(R.id.vp_hr_attdance_remind), 1), R.id.rv_frag_hrm_detail, 1);
        assertEquals("李娜", text(row(late, 0), R.id.tv_item_frag_hrm_attendance_remind_name));
        assertEquals("09:12 上班打卡", text(row(late, 0), R.id.tv_item_frag_hrm_attendance_remind_note));
    }

    @Test
    public void saysSoWhenTheKindsCannotBeHad() throws Exception {
        // reach(0) opens a ServerSocket on a free port, reads the port and closes the socket, so
        // the app points at a port where nothing listens.
        reach(0);
        // Only the date is given; loading the kinds of reminder fails, and the screen reports a
        // network error.
        Robolectric.buildActivity(HrAttendanceRemindActivity.class, new Intent().putExtra("date", "2024-11-12")).setup();
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsRemindersAndSearchesThem() {
        // position selects the pager page shown first; messageId is handed on as a to-do event.
        HrPersonRemindActivity activity = Robolectric.buildActivity(HrPersonRemindActivity.class, new Intent()
                .putExtra("position", 3).putExtra("messageId", "m7")).setup().get();
        assertEquals("m7", EventBus.getDefault().getStickyEvent(TodoDoneEvent.class).getMessageId());
        ViewPager pager = activity.findViewById(R.id.vp_hr_person_remind);
        // Page 3 holds the two people due for regularisation; the first row carries that person's
        // date.
        RecyclerView probation = rows(page(pager, 3), R.id.rv_frag_hrm_detail, 2);
        assertEquals("李娜", text(row(probation, 0), R.id.tv_item_frag_hrm_person_remind_name));
        assertEquals("转正日期：2024-12-02", text(row(probation, 0), R.id.tv_item_frag_hrm_person_remind_note));
        StandIn.layout(activity);
        StandIn.tap(row(probation, 0).findViewById(R.id.tv_item_frag_hrm_person_remind_name));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrEmployeeActivity.class.getName(), profile.getComponent().getClassName());
        // The person's id goes to the employee profile.
        assertEquals("1002", profile.getStringExtra("id"));
        // A candidate awaiting the interview leads to the resume entry instead.
        RecyclerView interviews = rows(page(pager, 0), R.id.rv_frag_hrm_detail, 1);
        // The candidate row is clicked on its container, and its id c1 goes to the resume screen
        // rather than to a profile.
        row(interviews, 0).findViewById(R.id.rl_item_frag_hrm_person_remind).performClick();
        Intent cv = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrCvInfoActivity.class.getName(), cv.getComponent().getClassName());
        assertEquals("c1", cv.getStringExtra("id"));

        // One reminder and a name; a reset goes back to the first reminder.
        click(activity, R.id.et_hr_person_remind_search);
        // Built from the intent the reminder screen started when its search box was clicked.
        HrPersonRemindSearchActivity search = Robolectric.buildActivity(HrPersonRemindSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Each cell of this grid holds one radio button, one per kind of reminder.
        GridView kinds = search.findViewById(R.id.mgv_hrm_person_search_status);
        ((RadioButton) cell(kinds, 3).findViewById(R.id.cb_filter_item)).setChecked(true);
        ((EditText) search.findViewById(R.id.et_hrm_person_search)).setText("李");
        // The reset clears the name and checks the first kind again, even though kind 3 had been
        // checked.
        click(search, R.id.btn_hr_person_search_reset);
        assertEquals("", text(search, R.id.et_hrm_person_search));
        assertTrue(((RadioButton) cell(kinds, 0).findViewById(R.id.cb_filter_item)).isChecked());
        ((RadioButton) cell(kinds, 3).findViewById(R.id.cb_filter_item)).setChecked(true);
        ((EditText) search.findViewById(R.id.et_hrm_person_search)).setText("刘");
        // Commits with kind 3 and a name; the result screen is given the kind's label as
        // "content".
        click(search, R.id.btn_hr_person_search_commit);
        Intent query = shadowOf(search).getNextStartedActivity();
        assertEquals(HrPersonRemindResultActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("待转正", query.getStringExtra("content"));
        HrPersonRemindResultActivity result = Robolectric.buildActivity(HrPersonRemindResultActivity.class, query).setup().get();
        // The result screen has no pager, so its rows are read from the window's decor view.
        RecyclerView found = rows(result.getWindow().getDecorView(), R.id.rv_hrm_detail_result, 1);
        assertEquals("刘洋", text(row(found, 0), R.id.tv_item_frag_hrm_person_remind_name));
    }
}
