package com.zalnonex.oemp.hr.detail;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.alert;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.cell;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.pick;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.reach;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.hr.detail.result.HrManageDetailResultActivity;
import com.zalnonex.oemp.hr.detail.search.HrManageDetailSearchAcivity;
import com.zalnonex.oemp.hr.employee.HrEmployeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Staff by category and the staff filter. */
@RunWith(RobolectricTestRunner.class)
public class HrManageDetailActivityTest {

    /** The rows of a list once it holds count of them, laid out. */
    public static RecyclerView rows(View parent, int id, int count) {
        RecyclerView list = parent.findViewById(id);
        // The count must match exactly; a list with more or fewer rows never passes, and the wait
        // fails after ten seconds.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 480 × 2000 layout creates holders for the rows that fit, because
        // findViewHolderForAdapterPosition only finds laid-out rows; a row below 2000 pixels gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    public static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The page of a pager's tab, once its list has been asked for. */
    public static View page(ViewPager pager, int i) {
        // Waits until the pager has a tab at i before selecting it.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > i);
        pager.setCurrentItem(i);
        // The adapter must be a FragmentPagerAdapter; the fragment's view stays null until it has
        // been created after selection.
        StandIn.waitFor(() -> ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void listsTheStaffAndTheEmptyInternTabAndOpensAPersonsProfile() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        // The only change to the data file: user 2003's job category becomes partTime.
        server.find("hrStaff", "userId", "2003").addProperty("jobCategory", "partTime");
        HrManageDetailActivity activity = Robolectric.buildActivity(HrManageDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_hr_manage_detail);

        // Tab 0 lists six people; row 1 is the one whose texts and click are checked.
        RecyclerView onJob = rows(page(pager, 0), R.id.rv_frag_hrm_detail, 6);
        assertEquals("李娜", text(row(onJob, 1), R.id.tv_item_frag_hrm_detail_name));
        assertEquals("研发部——工程师", text(row(onJob, 1), R.id.tv_item_frag_hrm_detail_position));
        assertEquals("试用", text(row(onJob, 1), R.id.tv_item_frag_hrm_detail_note));
        // tap hit-tests from the window's root, so the whole window is laid out first.
        StandIn.layout(activity);
        StandIn.tap(row(onJob, 1).findViewById(R.id.tv_item_frag_hrm_detail_name));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrEmployeeActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the person's userId, 1002 for row 1.
        assertEquals("1002", profile.getStringExtra("id"));

        // Nobody is left an intern: that tab names its own category.
        View interns = page(pager, 3);
        StandIn.waitFor(() -> interns.findViewById(R.id.ll_frag_hrm_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无实习数据", text(interns, R.id.tv_frag_hrm_nodata));
    }

    @Test
    public void saysSoWhenTheCategoriesCannotBeHad() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        reach(0);
        Robolectric.buildActivity(HrManageDetailActivity.class).setup();
        // The screen reports the failed category request with a toast, which the test waits for.
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filtersStaffByStatusAndBirthday() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        HrManageDetailActivity list = Robolectric.buildActivity(HrManageDetailActivity.class).setup().get();
        click(list, R.id.et_hr_detail_search);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(HrManageDetailSearchAcivity.class.getName(), search.getComponent().getClassName());
        HrManageDetailSearchAcivity activity = Robolectric.buildActivity(HrManageDetailSearchAcivity.class, search).setup().get();
        GridView states = activity.findViewById(R.id.mgv_hrm_detail_search_status);
        // Four status options; the second one is checked.
        StandIn.waitFor(() -> states.getAdapter().getCount() == 4);
        ((CheckBox) cell(states, 1).findViewById(R.id.cb_filter_item)).setChecked(true);

        click(activity, R.id.rl_hrm_detail_search_born_start);
        pick(1995, 1, 1);
        click(activity, R.id.rl_hrm_detail_search_born_end);
        // An end of 1990 before the 1995 start is refused with a dialog, and the end field stays
        // empty.
        pick(1990, 1, 1);
        assertEquals("结束时间不能早于开始时间", alert());
        assertEquals("", text(activity, R.id.tv_hrm_detail_search_born_end));
        click(activity, R.id.rl_hrm_detail_search_born_end);
        // A valid range from 1995-01-01 to 2002-12-31 is entered before the search is sent.
        pick(2002, 12, 31);
        click(activity, R.id.btn_hrm_detail_search_commit);

        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrManageDetailResultActivity.class.getName(), query.getComponent().getClassName());
        HrManageDetailResultActivity result = Robolectric.buildActivity(HrManageDetailResultActivity.class, query).setup().get();
        // The search must find exactly one person, whose name is checked.
        RecyclerView found = rows(result.getWindow().getDecorView(), R.id.rv_hrm_detail_result, 1);
        assertEquals("刘洋", text(row(found, 0), R.id.tv_item_frag_hrm_detail_name));
    }
}
