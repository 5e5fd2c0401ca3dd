/*
 * Tests creating, repeating, reminding and editing schedules, checking both what the server stores
 * and what is copied to the device calendar. setUp signs in, grants the calendar permissions, and
 * gives the content resolver a calendars cursor with one row whose every long is 1, so the copy
 * finds calendar id 1. Each test builds the next screen from the intent the previous one started,
 * types into fields, and clicks through click(), which drains the looper. Submits are
 * asynchronous, so tests wait for the screen to finish before reading server.find or the insert
 * statements that written() collects.
 */
package com.zalnonex.oemp.schedule.create;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.schedule.ScheduleActivity;
import com.zalnonex.oemp.schedule.detail.ScheduleDetailActivity;
import com.zalnonex.oemp.schedule.repeat.ScheduleRepeatActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCreateActivityTest {

    /**
     * Set anew in every setUp; the tests read the schedules it stored after each submit.
     */
    private StubServer server;
    /**
     * The Robolectric application; its shadow grants permissions, records popups and holds the
     * content resolver whose inserts written() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signed in, the calendar permissions granted, and a device calendar with the id 1. */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Every query on the Calendars uri now gets this cursor, whatever projection or selection
        // it asks for.
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                // Reporting a first row makes the calendar look present; getLong answers 1 for any
                // column, and close does nothing.
                return true;
            }

            @Override
            public long getLong(int column) {
                return 1;
            }

            @Override
            public void close() {
            }
        });
    }

    /** What was written to the device calendar under the uri. */
    private List<ContentValues> written(android.net.Uri uri) {
        // Statements are kept in insertion order and filtered by Uri equality, so events and
        // reminders are counted apart; with no match the list is empty.
        List<ContentValues> values = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (s.getUri().equals(uri)) {
                values.add(s.getContentValues());
            }
        }
        return values;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click; ButterKnife takes the next one only after the looper has run. */
    private static void click(Activity activity, int id) {
        // idle() runs everything posted to the main looper before returning, so the next click is
        // taken.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void frame() {
        // Advancing the clock by 100 ms lets the repeat list lay out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void createsAScheduleAndCopiesItToTheDeviceCalendar() throws Exception {
        // The create screen is reached through the home screen's add button, so it receives the
        // intent that button builds.
        ScheduleActivity home = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(app, ScheduleActivity.class)).setup().get();
        click(home, R.id.fab_schedule_add);
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View submit = activity.findViewById(R.id.btn_submit_schedulecreate);
        assertEquals("新建日程", text(activity, R.id.tv_title_createschedule));
        // Submit starts disabled and is enabled once a title is typed.
        assertFalse(submit.isEnabled());
        type(activity, R.id.et_schedule_title_schedulecreate, "产品发布会");
        type(activity, R.id.et_note_schedulecreate, "带上样机");
        assertTrue(submit.isEnabled());
        click(activity, R.id.btn_submit_schedulecreate);
        // The save is asynchronous, so this waits until the screen finishes.
        StandIn.waitFor(activity::isFinishing);

        JsonObject saved = server.find("schedules", "title", "产品发布会");
        assertEquals("1001", saved.get("userId").getAsString());
        assertEquals("带上样机", saved.get("remark").getAsString());
        // With no date passed in, the start falls on today: the stored value begins with
        // "yyyy-MM-dd ".
        assertTrue(saved.get("startTime").getAsString().startsWith(LocalDate.now() + " "));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opened after saving carries the id the server gave the new row.
        assertEquals(saved.get("id").getAsString(), detail.getStringExtra("scheduleId"));
        ContentValues event = written(CalendarContract.Events.CONTENT_URI).get(0);
        assertEquals("产品发布会", event.getAsString(CalendarContract.Events.TITLE));
        // The event's DTSTART must equal the stored startTime parsed in the default time zone to
        // epoch millis, so the server and the device calendar agree to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(saved.get("startTime").getAsString()).getTime(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));
    }

    @Test
    public void repeatsDailyWithAReminderInTheDeviceCalendar() {
        // The date extra is unpadded ("2025-7-8"), yet the stored days come back zero-padded as
        // "2025-07-08".
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class,
                new Intent(app, ScheduleCreateActivity.class).putExtra("date", "2025-7-8")).setup().get();
        type(activity, R.id.et_schedule_title_schedulecreate, "晨跑");
        click(activity, R.id.tv_repeat_schedulecreate);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScheduleRepeatActivity repeat = Robolectric.buildActivity(ScheduleRepeatActivity.class, ask).setup().get();
        RecyclerView cycles = repeat.findViewById(R.id.rv_schedulerepeat);
        frame();
        // The rows are read only after frame(), since the list has no children before layout.
        assertEquals("每天", ((TextView) cycles.getChildAt(1).findViewById(R.id.tv_item_rv_schedulerepeat)).getText());
        cycles.getChildAt(1).findViewById(R.id.rl_item_rv_schedulerepeat).performClick();
        // Picking a cycle fills in a count of 1.
        assertEquals("1", text(repeat, R.id.et_repeat_schedulerepeat));
        // a cycle without a count is refused
        type(repeat, R.id.et_repeat_schedulerepeat, "");
        click(repeat, R.id.btn_finish_schedulerepeat);
        assertEquals("请输入重复次数", ShadowToast.getTextOfLatestToast());
        assertFalse(repeat.isFinishing());
        type(repeat, R.id.et_repeat_schedulerepeat, "2");
        click(repeat, R.id.btn_finish_schedulerepeat);
        // The repeat screen is not launched by Robolectric, so its result intent is handed back to
        // the create screen here.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        // The label joins the cycle and the count: "每天" with 2 gives "每天,重复2次".
        assertEquals("每天,重复2次", text(activity, R.id.tv_repeat_schedulecreate));

        click(activity, R.id.tv_remind_schedulecreate);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp_remind_picker_province)).setSelectedItemPosition(3);
        popup.findViewById(R.id.btn_remind_picker_commit).performClick();
        assertEquals("提前1小时", text(activity, R.id.tv_remind_schedulecreate));
        click(activity, R.id.btn_submit_schedulecreate);
        StandIn.waitFor(activity::isFinishing);

        // A count of 2 gives three daily rows: the start day 2025-07-08 plus two repeats, 07-09
        // and 07-10.
        List<String> days = new ArrayList<>();
        String group = null;
        for (JsonElement e : server.list("schedules")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("title").getAsString().equals("晨跑")) {
                days.add(o.get("startTime").getAsString().substring(0, 10));
                // The first matching row must have a groupId equal to its own id; group then
                // carries that value, so every later row must share it.
                assertEquals(group == null ? o.get("id").getAsString() : group, o.get("groupId").getAsString());
                group = o.get("groupId").getAsString();
                // Every row of the series carries the chosen reminder of 60 minutes.
                assertEquals("60", o.getAsJsonObject("alert").get("minute").getAsString());
            }
        }
        assertEquals(List.of("2025-07-08", "2025-07-09", "2025-07-10"), days);
        // One device-calendar event per day of the series.
        assertEquals(3, written(CalendarContract.Events.CONTENT_URI).size());
        // The loop alone would pass on an empty list, so the count check after it makes sure the
        // three reminders exist.
        for (ContentValues reminder : written(CalendarContract.Reminders.CONTENT_URI)) {
            assertEquals(60, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        }
        assertEquals(3, written(CalendarContract.Reminders.CONTENT_URI).size());
    }

    @Test
    public void aReminderSwitchedOffIsNotSent() {
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class,
                new Intent(app, ScheduleCreateActivity.class).putExtra("date", "2025-7-8")).setup().get();
        type(activity, R.id.et_schedule_title_schedulecreate, "午餐会");
        // The switch is toggled before and after the reminder is chosen; in the state it ends in,
        // the label reads "不提醒" and the server stores minute "0", whatever was picked.
        click(activity, R.id.sw_remind_schedulecreate);
        click(activity, R.id.tv_remind_schedulecreate);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp_remind_picker_province)).setSelectedItemPosition(3);
        popup.findViewById(R.id.btn_remind_picker_commit).performClick();
        click(activity, R.id.sw_remind_schedulecreate);
        assertEquals("不提醒", text(activity, R.id.tv_remind_schedulecreate));
        click(activity, R.id.btn_submit_schedulecreate);
        StandIn.waitFor(activity::isFinishing);
        assertEquals("0", server.find("schedules", "title", "午餐会").getAsJsonObject("alert").get("minute").getAsString());
    }

    @Test
    public void reopeningTheRepeatRuleKeepsTheWorkdayCycle() {
        // what the create screen sends once "工作日(周一至周五)" is stored as "工作日" with 3 repetitions
        ScheduleRepeatActivity repeat = Robolectric.buildActivity(ScheduleRepeatActivity.class,
                new Intent(app, ScheduleRepeatActivity.class).putExtra("num", "3").putExtra("cycle", "工作日")
                        .putExtra("times", new String[]{"永不", "每天", "每周", "每月", "每年", "", "工作日(周一至周五)"}))
                .setup().get();
        click(repeat, R.id.btn_finish_schedulerepeat);
        assertEquals("工作日(周一至周五)", shadowOf(repeat).getResultIntent().getStringExtra("cycle"));
        assertEquals("3", shadowOf(repeat).getResultIntent().getStringExtra("times"));
    }

    @Test
    public void editsAScheduleFromItsDetail() {
        // The detail loads asynchronously; the edit button is enabled only once the reply is
        // shown.
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent(app, ScheduleDetailActivity.class).putExtra("scheduleId", "1")).setup().get();
        View edit = detail.findViewById(R.id.tv_edit_scheduledetail);
        StandIn.waitFor(edit::isEnabled);
        click(detail, R.id.tv_edit_scheduledetail);
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("编辑日程", text(activity, R.id.tv_title_createschedule));
        assertEquals("季度经营分析会", text(activity, R.id.et_schedule_title_schedulecreate));
        // Times in the form are shown as "yyyy年MM月dd日 HH:mm".
        assertEquals("2025年07月01日 09:00", text(activity, R.id.tv_start_schedulecreate));
        assertEquals("提前30分钟提醒", text(activity, R.id.tv_remind_schedulecreate));
        // leaving an edit asks first
        click(activity, R.id.iv_back_schedulecreate);
        assertEquals("确定要放弃此次编辑日程吗?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_confirm_content)).getText());
        assertFalse(activity.isFinishing());
        // Dismissing the dialog keeps the screen open so the edit can go on.
        ShadowDialog.getLatestDialog().dismiss();

        type(activity, R.id.et_schedule_title_schedulecreate, "季度经营分析会（延期）");
        click(activity, R.id.btn_submit_schedulecreate);
        StandIn.waitFor(activity::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The update stays on id "1"; the start time and the 30-minute alert it was opened with
        // are kept.
        JsonObject saved = server.find("schedules", "id", "1");
        assertEquals("季度经营分析会（延期）", saved.get("title").getAsString());
        assertEquals("2025-07-01 09:00", saved.get("startTime").getAsString());
        assertEquals("30", saved.getAsJsonObject("alert").get("minute").getAsString());
    }
}
