/*
 * Drives the car-management list screen and its filter screen under Robolectric, and reads rows
 * back through the list's own adapter. Each test opens CarManageListActivity, with or without the
 * personal extra, and waits until the adapter holds the expected number of rows. It then compares
 * one flattened string per row. The filter test passes the search intent on to
 * CarManageScreenActivity, sets the dates and chips, and follows the commit into
 * CarManageResultActivity. That screen's adapter is the same CarManageListInnerAdapter type, so
 * one row helper reads both lists.
 */
package com.zalnonex.oemp.carmanage.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.carmanage.cert.CarCertActivity;
import com.zalnonex.oemp.carmanage.screen.CarManageScreenActivity;
import com.zalnonex.oemp.carmanage.screen.result.CarManageResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The trip lists (everyone's, and the driver's own certificates) and filtering them.
 */
@RunWith(RobolectricTestRunner.class)
public class CarManageListTest {

    /**
     * Runs before each test, so every list request in every test is made for the same signed-in
     * account.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** Each row as the list shows it: date header (if any), plate, type, state, places, summary. */
    private static List<String> rows(CarManageListInnerAdapter adapter) {
        // A fresh holder is bound for each position instead of reading the RecyclerView's
        // children, so rows that are off screen are included too. The date header is prefixed only
        // when tvTop is VISIBLE. A hidden header adds nothing, not even the space.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The parent is a throwaway FrameLayout and the view type is 0. The adapter's own
            // context field supplies the Context, so the helper needs no activity.
            CarManageListInnerAdapter.ManageHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
            adapter.onBindViewHolder(holder, i);
            rows.add((holder.tvTop.getVisibility() == View.VISIBLE ? holder.tvTop.getText() + " " : "") + holder.tvTitle.getText()
                    + " " + holder.tvType.getText() + " " + holder.tvState.getText() + " " + holder.tvStart.getText()
                    + "-" + holder.tvEnd.getText() + " " + holder.tvSummary.getText());
        }
        return rows;
    }

    @Test
    public void listsEveryonesTripsAndOpensACertificate() {
        // setup() runs the activity through create, start and resume. An Intent without the
        // personal extra opens the list of every driver's trips.
        CarManageListActivity all = Robolectric.buildActivity(CarManageListActivity.class, new Intent()).setup().get();
        assertEquals("管车", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        // Waiting on the count ties the row check to the data having arrived. A check made
        // straight after setup would read an empty or partial adapter.
        StandIn.waitFor(() -> all.listAdapter.getItemCount() == 3);
        // Rows are expected newest first, and every row carries a date header, so each of these
        // three trips falls on a different day.
        assertEquals("[2024-05-22 沪B67890 私车 已完成 人民广场-静安寺 里程：2.82公里，时间15分钟, "
                + "2024-05-21 沪A12345 公车 已关闭 人民广场-东方明珠 里程：1.15公里，时间20分钟, "
                + "2024-05-20 沪A12345 公车 已完成 人民广场-虹桥站 里程：15.04公里，时间40分钟]", rows(all.listAdapter).toString());

        // Measuring and laying out the list at 480x800 gives it attached children. Without them,
        // scrolling to the last position and reporting an idle scroll state would ask for no
        // further page.
        RecyclerView list = all.findViewById(R.id.xrv_car_manage_list);
        list.scrollToPosition(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // This toast is the only sign that the next page came back empty. The count check below
        // then shows that no rows were appended or duplicated.
        StandIn.waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, all.listAdapter.getItemCount());

        // Binding position 1, the second row, and clicking its item view runs the click listener
        // that the adapter sets during bind.
        CarManageListInnerAdapter.ManageHolder row = all.listAdapter.onCreateViewHolder(new FrameLayout(all), 0);
        all.listAdapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        Intent cert = shadowOf(all).getNextStartedActivity();
        assertEquals(CarCertActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("2", cert.getStringExtra("certId"));
    }

    /** The check box of the filter section (0 = first) with this label. */
    private static CheckBox chip(CarManageScreenActivity screen, int section, String label) {
        ViewGroup sections = screen.findViewById(R.id.ll_container_car_manage_screen);
        sections.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sections.layout(0, 0, 480, sections.getMeasuredHeight());
        GridView grid = sections.getChildAt(section).findViewById(R.id.gv_item_form_filter_layout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = grid.getChildAt(i).findViewById(R.id.cb_filter_item);
            if (label.equals(box.getText().toString())) {
                return box;
            }
        }
        // Throwing instead of returning null makes a missing label fail here and not later inside
        // performClick.
        throw new AssertionError("no chip " + label);
    }

    /** Taps a date field and commits the day in its date picker. */
    private static void pick(CarManageScreenActivity screen, int field, int year, int month, int day) {
        // The condition is already true, so this call checks nothing. It only gives
        // StandIn.waitFor its turn before the tap.
        StandIn.waitFor(() -> true);
        screen.findViewById(field).performClick();
        // The date field opens a PopupWindow and not a dialog, so the picker is found through the
        // application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        // The commit click writes the picked day into the tapped field. In the test it also
        // triggers the date check that raises the toast.
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    @Test
    public void filtersTheOwnCertificates() {
        // With the personal extra the screen lists the driver's own trips, titled 行程凭证, and holds
        // two rows instead of three.
        CarManageListActivity mine = Robolectric.buildActivity(CarManageListActivity.class,
                new Intent().putExtra("personal", true)).setup().get();
        assertEquals("行程凭证", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        StandIn.waitFor(() -> mine.listAdapter.getItemCount() == 2);

        mine.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(mine).getNextStartedActivity();
        // The search icon passes entranceId, here 1001, the same id the server stores as driver
        // and userId in CarPrepareTest.
        assertEquals("1001", search.getStringExtra("entranceId"));
        CarManageScreenActivity screen = Robolectric.buildActivity(CarManageScreenActivity.class, search).setup().get();
        assertEquals("搜索车牌号", ((EditText) screen.findViewById(R.id.et_search_car_manage_screen)).getHint().toString());

        // The end is picked first, then a start one day later, so the start is compared with an
        // end that is already set. That start is refused with a toast and the field is left empty.
        // A start two days earlier than the refused one is then accepted.
        pick(screen, R.id.tv_end_time_car_manage_screen, 2024, 5, 21);
        pick(screen, R.id.tv_start_time_car_manage_screen, 2024, 5, 22);
        assertEquals("截止日期应晚于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_start_time_car_manage_screen)).getText().toString());
        pick(screen, R.id.tv_start_time_car_manage_screen, 2024, 5, 20);
        // Section 0 holds the trip states and section 1 the car types. Each click checks one chip.
        chip(screen, 0, "已完成").performClick();
        chip(screen, 1, "公车").performClick();
        StandIn.waitFor(() -> true);
        screen.findViewById(R.id.btn_commit_car_manage_screen).performClick();

        // Committing starts CarManageResultActivity instead of filtering in place. The test builds
        // that activity from the started intent, so the chosen filters reach it only through its
        // extras.
        Intent query = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarManageResultActivity.class.getName(), query.getComponent().getClassName());
        CarManageResultActivity result = Robolectric.buildActivity(CarManageResultActivity.class, query).setup().get();
        RecyclerView found = result.findViewById(R.id.xrv_car_manage_screen_result);
        // The result list has no adapter at first, so both null and emptiness are waited out
        // before the cast.
        StandIn.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        CarManageListInnerAdapter adapter = (CarManageListInnerAdapter) found.getAdapter();
        // Of the two own trips, only the one that is both finished and in a public car is left.
        assertEquals("[2024-05-20 沪A12345 公车 已完成 人民广场-虹桥站 里程：15.04公里，时间40分钟]", rows(adapter).toString());
    }
}
