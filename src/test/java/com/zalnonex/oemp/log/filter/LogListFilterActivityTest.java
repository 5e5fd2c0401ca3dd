/*
 * Tests the own-log filter. pick fills a date field through its wheel picker popup. An end date
 * before the start is rejected with a toast and leaves the field empty; a valid end date is then
 * shown in the field's display form. After a keyword is entered, the query intent is used to build
 * LogListFilterResultActivity. Its list must hold exactly the two logs in range that match the
 * keyword, and the result screen repeats the chosen end date.
 */
package com.zalnonex.oemp.log.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.log.LogListAdapter;
import com.zalnonex.oemp.log.result.LogListFilterResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogListFilterActivityTest {

    /** Taps a date field and commits the day in its date picker. */
    static void pick(Activity activity, int field, int year, int month, int day) {
        StandIn.waitFor(() -> true); // ButterKnife takes one click per frame
        // The click opens the date popup, which is read back as the latest popup window of the
        // application.
        activity.findViewById(field).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelDatePicker picker = popup.findViewById(R.id.wp_popup_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        // Committing writes the picked day into the field, unless the range check rejects it.
        popup.findViewById(R.id.btn_popup_date_picker_commit).performClick();
    }

    @Test
    public void filtersOwnLogsByDatesAndKeyword() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
        LogListFilterActivity filter = Robolectric.buildActivity(LogListFilterActivity.class).setup().get();
        TextView end = filter.findViewById(R.id.tv_end_log_screen);
        // The start is set first, so the end check has a start to compare against.
        pick(filter, R.id.tv_begin_log_screen, 2024, 11, 12);
        pick(filter, R.id.tv_end_log_screen, 2024, 11, 5);
        assertEquals("截止日期应晚于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", end.getText().toString());
        pick(filter, R.id.tv_end_log_screen, 2024, 11, 16);
        assertEquals("2024年11月16日", end.getText().toString());
        ((EditText) filter.findViewById(R.id.et_log_screen_search)).setText("首页");
        // Another empty wait lets a frame pass, so the query click is not swallowed after the text
        // change.
        StandIn.waitFor(() -> true);
        filter.findViewById(R.id.tv_query_log_screen).performClick();

        Intent query = shadowOf(filter).getNextStartedActivity();
        // Dates travel in the displayed form, not in yyyy-MM-dd.
        assertEquals("2024年11月12日", query.getStringExtra("start"));
        LogListFilterResultActivity result = Robolectric.buildActivity(LogListFilterResultActivity.class, query).setup().get();
        LogListAdapter rows = (LogListAdapter) ((android.support.v7.widget.RecyclerView)
                result.findViewById(R.id.xrv_log_search_result)).getAdapter();
        StandIn.waitFor(() -> rows.getItemCount() > 0);
        // Of the stored logs, only two fall within the range and match the keyword.
        assertEquals(2, rows.getItemCount());
        assertEquals("首页上线测试", rows.getData().get(0).getLog());
        assertEquals("2024-11-12", rows.getData().get(1).getDate());
        assertEquals("2024年11月16日", ((TextView) result.findViewById(R.id.tv_end_log_result)).getText().toString());
    }
}
