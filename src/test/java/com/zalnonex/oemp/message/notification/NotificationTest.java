/*
 * Drives the message notification screens under Robolectric against a stub server, checking both
 * what they show and what reaches the server. The tests open the notice tab of the main pager,
 * follow a system notice into its detail, make a refresh fail, and open a manual notice, whose web
 * page is a WebView. Each test starts its own server and signs in through setUp. The manual-notice
 * tests call the page's JavaScript bridge directly, as the page would, to download and preview a
 * file and to open the list of readers.
 */
package com.zalnonex.oemp.message.notification;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Robolectric runs the Android framework inside the JVM, and shadowOf exposes the state that the
 * test inspects.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Set anew before each test; tests read its records with find and build upload and download
     * addresses from its port.
     */
    private StubServer server;

    /**
     * Runs before each test, so no test sees records or sign-in state changed by another.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    @Test
    public void readsASystemNoticeFromTheNoticeTab() {
        // Grants the storage and calendar permissions on the shadow application beforehand, so any
        // check the screens make finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_message_pager)).setCurrentItem(1);
        // Page 1 of the pager is the notice tab, and its list view exists only once the pager has
        // made that page, so the lookup waits for it.
        StandIn.waitFor(() -> main.findViewById(R.id.rv_message_notification) != null);
        RecyclerView list = main.findViewById(R.id.rv_message_notification);
        // findViewHolderForAdapterPosition returns null until the row is bound, so the wait covers
        // both the two loaded items and the bound first row.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("［系统通知］", text(row, R.id.tv_item_message_todo_summary));
        row.findViewById(R.id.cv_item_message_todo).performClick();
        // Waits until the server's record for message m2 has 1001 in its readBy array, which shows
        // that the tap reported the read to the server.
        StandIn.waitFor(() -> server.find("messages", "messageId", "m2").getAsJsonArray("readBy").toString().contains("1001"));

        // The same tap started the detail screen, so its intent is handed to a new activity that
        // reads the notice from the extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SystemNotificationDetailActivity detail = Robolectric.buildActivity(SystemNotificationDetailActivity.class, intent).setup().get();
        assertEquals("系统维护通知", text(detail.getWindow().getDecorView(), R.id.tv_message_notification_system_title_content));
        assertEquals("本周六 22:00 至 24:00 系统维护，期间暂停使用。",
                text(detail.getWindow().getDecorView(), R.id.tv_message_notification_system_content_content));
        assertEquals("2024-05-06 09:20", text(detail.getWindow().getDecorView(), R.id.tv_message_notification_system_time));
    }

    @Test
    public void aFailedRefreshOfTheNoticesSaysSoAndCanBeTriedAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_message_pager)).setCurrentItem(1);
        StandIn.waitFor(() -> main.findViewById(R.id.rv_message_notification) != null);
        RecyclerView list = main.findViewById(R.id.rv_message_notification);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Binding to port 0 takes a free port, and closing the socket at the end of the try leaves
        // a port with no listener, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            SPUtils.getInstance("serviceConfig").put("serverPort", String.valueOf(closed.getLocalPort()));
        }
        // Called once the config holds the closed port, so the refresh below is made against it.
        URLs.refresh();
        View refresh = main.findViewById(R.id.layout_message_notification_refresh);
        long now = SystemClock.uptimeMillis();
        // A down at y 100 followed by an up at y 400 is a downward pull of 300 pixels, which the
        // refresh layout treats as a request to reload.
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        StandIn.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh has ended, so a second pull tries again.
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
        // A second toast shows that the second pull made another request, which failed in the same
        // way.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void readsAManualNoticeAndDownloadsAndPreviewsItsFile() throws Exception {
        // The bytes are compared byte for byte with the saved file below, so the non-ASCII text
        // also checks the encoding.
        byte[] pdf = "%PDF-1.4 填写说明".getBytes(StandardCharsets.UTF_8);
        // Uploads the file to the stub server with a PUT so that the later download can find it;
        // the 200 below confirms the upload was stored.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/oemp/notice/guide.pdf").openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("Authorization", "OSS stand-in-id:signature");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(pdf);
        }
        assertEquals(200, put.getResponseCode());

        ManualNotificationDetailActivity activity = Robolectric.buildActivity(ManualNotificationDetailActivity.class,
                new Intent().putExtra("messageId", "m3")).setup().get();
        // The layout holds a wrapping web view, and getView returns the platform WebView that the
        // shadow can inspect.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                activity.findViewById(R.id.wb_notification_detail_manual)).getView();
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/message/", shadowOf(web).getLastLoadedUrl());
        // Reporting the page as finished makes the activity pass the token and the messageId to
        // the page through getToken.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:window.app.getToken('"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"messageId\":\"m3\""));

        // The page calls the bridge as a user taps the file, then its preview.
        ManualNotificationDetailActivity.JavaScriptInterface oemp =
                (ManualNotificationDetailActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("oemp");
        String address = "http://localhost:" + server.port() + "/oemp/notice/guide.pdf";
        // The bridge takes the name of a callback and a JSON argument; the file is saved under
        // ssy/attachment with the name taken from the address.
        oemp.downloadFile("fileDone", "{\"index\":\"0\",\"address\":\"" + address + "\"}");
        File saved = new File(Environment.getExternalStorageDirectory(), "ssy/attachment/guide.pdf");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到 " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
        String done = shadowOf(web).getLastEvaluatedJavascript();
        // The page's named callback is invoked with RESOLVED on success; the missing file below
        // gets REJECTED and a failure toast instead.
        assertTrue(done, done.startsWith("javascript:window.app.fileDone('") && done.contains("\"state\":\"RESOLVED\""));

        oemp.downloadFile("fileDone", "{\"index\":\"1\",\"address\":\"" + address.replace("guide", "missing") + "\"}");
        StandIn.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"state\":\"REJECTED\""));

        oemp.handlePdfPreview("{\"url\":\"" + address + "\"}");
        // The preview starts asynchronously, so peek waits without taking the intent, and
        // getNextStartedActivity then takes it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(address, preview.getStringExtra("originalUrl"));
    }

    @Test
    public void showsWhoHasReadANotice() {
        ManualNotificationDetailActivity notice = Robolectric.buildActivity(ManualNotificationDetailActivity.class,
                new Intent().putExtra("messageId", "m3")).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                notice.findViewById(R.id.wb_notification_detail_manual)).getView();
        ((ManualNotificationDetailActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("oemp")).showReadDetail();
        // showReadDetail starts the read-detail screen and passes the same messageId on.
        Intent intent = shadowOf(notice).getNextStartedActivity();
        assertEquals("m3", intent.getStringExtra("messageId"));

        ReadDetailActivity detail = Robolectric.buildActivity(ReadDetailActivity.class, intent).setup().get();
        TextView readCount = detail.findViewById(R.id.tv_read_detail_read_count);
        // The counts are empty until the readers have loaded, so the wait is on the text becoming
        // non-empty.
        StandIn.waitFor(() -> readCount.getText().length() > 0);
        assertEquals("1", readCount.getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_read_detail_unread_count)).getText().toString());
        assertEquals("李娜", names(detail, R.id.gv_read_detail_read));
        assertEquals("张伟 王强", names(detail, R.id.gv_read_detail_unread));
    }

    /**
     * Joins the reader names of a grid, in adapter order, with single spaces; an empty grid gives
     * an empty string.
     */
    private static String names(ReadDetailActivity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        ListAdapter adapter = grid.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build each cell from scratch, so the
            // cells are read without the grid ever being laid out.
            View cell = adapter.getView(i, null, grid);
            names.append(i > 0 ? " " : "").append(text(cell, R.id.tv_item_reader_name));
        }
        return names.toString();
    }
}
