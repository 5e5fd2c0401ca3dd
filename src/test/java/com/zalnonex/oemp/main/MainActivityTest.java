/*
 * Robolectric tests build MainActivity against the StubServer returned by StandIn.start() and
 * check the work it does on start: the five tab fragments, the welcome video, the version offer,
 * the stored remote configuration, the birthday greeting, the work-log reminder, calendar events
 * and the inventory alert. Each test signs a user in with StandIn.signIn and edits server.state or
 * server lists to shape the replies. It then calls start, which waits until a region is written to
 * the "oss" store and then half a second more. Dialogs are read back through shown, which keeps
 * only those of one type still on screen.
 */
package com.zalnonex.oemp.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.AttendanceFragment;
import com.zalnonex.oemp.attendance.LogAlertDialog;
import com.zalnonex.oemp.contacts.ContactsFragment;
import com.zalnonex.oemp.function.FunctionFragment;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.message.MessageFragment;
import com.zalnonex.oemp.mine.MineFragment;
import com.zalnonex.oemp.myproprety.inventory.MyPropertyInventoryActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.WelcomeTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import stubserver.StubServer;

/**
 * The main screen and the checks it runs on start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Formatted once as yyyy-MM-dd when the class loads; the tests use it both to set server data
     * and to predict the text the app shows for today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Gives every data source an empty MediaInfo, so ShadowMediaPlayer accepts the downloaded
        // welcome file when the player is given it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        server = StandIn.start();
        // Storage permissions cover the video file, and calendar permissions cover the inserts in
        // theDaysPunchRemindersGoIntoTheCalendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** Opens the main screen and waits until its start-up replies are handled. */
    private MainActivity start(Intent intent) {
        // Cleared first so the wait below cannot be ended by a region left over from an earlier
        // start in the same test.
        SPUtils.getInstance("oss").clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A non-empty region shows that the configuration reply has been handled.
        StandIn.waitFor(() -> !SPUtils.getInstance("oss").getString("region").isEmpty());
        // A further fixed half second gives the other start-up replies, such as version, birthday,
        // log and inventory, time to be handled before the caller checks them.
        long settled = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        return activity;
    }

    private static <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed, so isShowing drops those
            // already closed, for example the log alert dismissed earlier in a test.
            if (type.isInstance(d) && d.isShowing()) {
                out.add(type.cast(d));
            }
        }
        return out;
    }

    @Test
    public void theMainScreenHostsTheFiveTabs() {
        JsonObject user = StandIn.signIn("13900000001");
        MainActivity activity = start(null);
        // The id signIn returned under im.id must be the IM client's current user, which shows
        // that the main screen connected as that user.
        assertEquals(user.getAsJsonObject("im").get("id").getAsString(), RongIM.getInstance().getCurrentUserId());

        int[] tabs = {R.id.tv_main_tab_message, R.id.tv_main_tab_attendance, R.id.tv_main_tab_contacts,
                R.id.tv_main_tab_function, R.id.tv_main_tab_mine};
        Class<?>[] pages = {MessageFragment.class, AttendanceFragment.class, ContactsFragment.class,
                FunctionFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The condition is always true; the wait is there only to let queued work, such as the
            // fragment change, run before the check.
            StandIn.waitFor(() -> true);
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    visible.add(f.getClass());
                }
            }
            // Exactly one fragment may be visible, and it must be the page at the same index as
            // the tab clicked.
            assertTrue(visible.contains(pages[i]) && visible.size() == 1);
        }
        // A push for attendance opens its tab.
        activity.onNewIntent(new Intent(activity, MainActivity.class).putExtra("intent", "attendance"));
        StandIn.waitFor(() -> true);
        // The "attendance" push shows the fragment tagged tab1, which is the second entry of tabs.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
    }

    @Test
    public void aStartFromTheLauncherPlaysTheDownloadedWelcomeVideoFirst() throws Exception {
        StandIn.signIn("13900000001");
        // The company's welcome video, stored in its bucket and named by the configuration.
        byte[] video = "a welcome video".getBytes("UTF-8");
        // A PUT with an OSS authorization header stores the bytes on the server under
        // system/welcome.mp4; the 200 confirms the store.
        HttpURLConnection upload = (HttpURLConnection) new URL(server.url("system/welcome.mp4")).openConnection();
        upload.setRequestMethod("PUT");
        upload.setRequestProperty("Authorization", "OSS stand-in-id:sign");
        upload.setDoOutput(true);
        upload.getOutputStream().write(video);
        assertEquals(200, upload.getResponseCode());
        JsonObject sign = new JsonObject();
        sign.addProperty("signUrl", server.url("system/welcome.mp4"));
        // Adding a signUrl entry to app.video is how the configuration names the video to fetch.
        server.state.getAsJsonObject("app").getAsJsonArray("video").add(sign);

        // Not downloaded yet: the main screen at once, and the video is fetched.
        start(null);
        // Once the download ends, the "system" store holds the URL under "video", and the bytes
        // are then checked in the file below.
        StandIn.waitFor(() -> server.url("system/welcome.mp4").equals(SPUtils.getInstance("system").getString("video")));
        File file = new File(Environment.getExternalStorageDirectory(), "ssy/video/welcome.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));

        // This second build finds the file: a WelcomeTextureView is added as the second child of
        // the content view, the player is given the file, and no fragment exists yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup window = activity.findViewById(android.R.id.content);
        assertTrue(window.getChildAt(1) instanceof WelcomeTextureView);
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(activity.welcomePlayer).getDataSource());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Moving the main looper's clock on two seconds lets the welcome view be removed; only
        // after that is the tab0 fragment added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, window.getChildCount());
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tab0") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());

        // Opened from inside the app, the main screen shows at once.
        MainActivity inside = start(new Intent().putExtra("ignoreWelcome", true));
        assertEquals(1, ((ViewGroup) inside.findViewById(android.R.id.content)).getChildCount());
        assertTrue(inside.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    @Test
    public void withoutASessionTheSignInOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no signIn, the activity finishes at once and starts LoginActivity.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOffered() {
        StandIn.signIn("13900000001");
        start(null);
        // The unchanged appVersion offers nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject newest = server.state.getAsJsonObject("appVersion");
        newest.addProperty("version", "1.1");
        // Raising version and code to 1.1 and 2 brings the offer: the version is the title, the
        // notes are in the message, and the dialog can be cancelled.
        newest.addProperty("code", 2);
        start(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复若干问题\n提升稳定性"));
        assertTrue(shadowOf(dialog).isCancelable());

        // update set to "2" makes the offer impossible to cancel; reset clears the last dialog so
        // that the check reads the new one.
        newest.addProperty("update", "2");
        ShadowAlertDialog.reset();
        start(null);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void theRemoteConfigIsStored() {
        StandIn.signIn("13900000001");
        // The name from the app block is stored as appName in the "system" store and is used later
        // in the LoginActivity subtitle.
        server.state.getAsJsonObject("app").addProperty("name", "OEMP测试版");
        start(null);

        assertEquals("OEMP测试版", SPUtils.getInstance("system").getString("appName"));
        assertEquals("示例科技有限公司 版权所有", SPUtils.getInstance("system").getString("copyrightCN"));
        SPUtils config = SPUtils.getInstance("serviceConfig");
        assertEquals("本地环境", config.getString("env"));
        assertEquals("local", config.getString("envIdentifier"));
        assertFalse(config.getBoolean("interfaceEncryption"));
        // The oss block arrives encrypted and is stored decrypted.
        SPUtils oss = SPUtils.getInstance("oss");
        assertEquals("oemp/", oss.getString("pre"));
        assertEquals("oss", oss.getString("bucket"));
        assertEquals("stand-in-id", oss.getString("accessKeyId"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("欢迎来到OEMP测试版", ((TextView) login.findViewById(R.id.tv_login_subtitle)).getText().toString());
    }

    @Test
    public void theBirthdayIsGreetedOnceAYear() {
        StandIn.signIn("13900000001");
        // substring(4) keeps the month and day with the leading dash, e.g. "2030-01-09" gives
        // "-01-09", so the birthday becomes "1980-01-09" and falls on today.
        String monthDay = TODAY.substring(4);
        server.find("users", "userId", "1001").addProperty("birthday", "1980" + monthDay);
        start(null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("张伟", ((TextView) popup.getContentView().findViewById(R.id.tv_birthday_name)).getText().toString());
        // The greeting records this year, so it is not shown again within the same year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), SPUtils.getInstance("system").getInt("lastBirthdayYear", 0));

        popup.getContentView().findViewById(R.id.iv_birthday_close).performClick();
        assertFalse(popup.isShowing());
        start(null);
        // After it is closed, a new start opens no new popup: the latest popup is still the same
        // one.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theWorkLogReminderShowsForTheDayAndForAPushedDate() {
        StandIn.signIn("13900000001");
        start(null);
        // User 1001 has no log for today, so exactly one reminder names TODAY.
        List<LogAlertDialog> alerts = shown(LogAlertDialog.class);
        assertEquals(1, alerts.size());
        assertEquals(TODAY + "的工作日志还未提交",
                ((TextView) alerts.get(0).findViewById(R.id.tv_log_alert_dialog_hint)).getText().toString());
        // Dismissed so that shown in the next step counts only the reminder opened by the push.
        alerts.get(0).dismiss();

        // The push of a log reminder names its date.
        start(new Intent().putExtra("intent", "log").putExtra("date", "2024-05-06").putExtra("ignoreWelcome", true));
        alerts = shown(LogAlertDialog.class);
        assertEquals(1, alerts.size());
        assertEquals("2024-05-06的工作日志还未提交",
                ((TextView) alerts.get(0).findViewById(R.id.tv_log_alert_dialog_hint)).getText().toString());
        alerts.get(0).dismiss();

        // Once the day's log is in, nothing is shown.
        JsonObject log = new JsonObject();
        log.addProperty("userId", "1001");
        log.addProperty("date", TODAY);
        server.list("workLogs").add(log);
        start(null);
        assertTrue(shown(LogAlertDialog.class).isEmpty());
    }

    @Test
    public void theDaysPunchRemindersGoIntoTheCalendar() throws Exception {
        StandIn.signIn("13900000001");
        // The device has a calendar.
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // One calendar row with _ID 3 answers the calendar query, and the events must carry that
        // id as CALENDAR_ID.
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}});
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        start(null);

        List<ContentValues> events = new ArrayList<>();
        List<ContentValues> reminders = new ArrayList<>();
        // Inserts are split by URI into events and reminders, kept in insert order.
        for (ShadowContentResolver.InsertStatement insert : calendar.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                events.add(insert.getContentValues());
            } else if (insert.getUri().equals(CalendarContract.Reminders.CONTENT_URI)) {
                reminders.add(insert.getContentValues());
            }
        }
        assertEquals(2, events.size());
        assertEquals("上班打卡", events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(3L, (long) events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The start is compared in milliseconds, with TODAY at 09:00 parsed in the default time
        // zone, followed by a reminder ten minutes before.
        assertEquals(format.parse(TODAY + " 09:00").getTime(), (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(10, (int) reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals("下班打卡", events.get(1).getAsString(CalendarContract.Events.TITLE));
    }

    @Test
    public void propertyStaffAreRemindedOfTheDaysInventory() {
        // The first inventory plan is moved to today; whether an alert appears then depends only
        // on the signed-in user.
        server.list("inventoryPlans").get(0).getAsJsonObject().addProperty("date", TODAY);
        StandIn.signIn("13900000001");
        start(null);
        // The app's own AlertDialog from its view package, not android.app.AlertDialog; user 1001
        // gets none.
        assertTrue(shown(com.zalnonex.oemp.view.AlertDialog.class).isEmpty());

        StandIn.signIn("13900000003");
        MainActivity activity = start(null);
        List<com.zalnonex.oemp.view.AlertDialog> dialogs = shown(com.zalnonex.oemp.view.AlertDialog.class);
        assertEquals(1, dialogs.size());
        assertEquals("今天有资产盘点任务，请及时盘点",
                ((TextView) dialogs.get(0).findViewById(R.id.tv_dialog_alert_content)).getText().toString());
        // The positive button opens MyPropertyInventoryActivity from the main screen.
        dialogs.get(0).findViewById(R.id.btn_dialog_urge_alert_positive).performClick();
        assertEquals(MyPropertyInventoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
