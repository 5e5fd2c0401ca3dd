/*
 * Drives the screen that switches the host and route of the app's web pages, under Robolectric,
 * and checks the static fields URLs.CHANGE_HTML and URLs.CHANGE_ROUTER that the screen writes.
 * Each test opens a fresh WebViewChangeURLActivity with open(), picks rows with tap() and presses
 * buttons with click(), then reads the statics or the saved preferences. The statics are shared,
 * so the route is captured when the test object is built and tearDown puts it back, while the host
 * is reset to URLs.DOMAIN_HTML. StandIn.start and a sign-in run before every test.
 */
package com.zalnonex.oemp.webview.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewChangeURLTest {

    /**
     * Read when JUnit builds the test object, which happens before each test method, so it holds
     * the route as it stood before the test changed it.
     */
    private final String router = URLs.CHANGE_ROUTER;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.signIn("13900000001");
    }

    @After
    public void tearDown() {
        // Both statics outlive the activity, so without this reset a later test would start from
        // the host or route this one picked.
        URLs.CHANGE_HTML = URLs.DOMAIN_HTML;
        URLs.CHANGE_ROUTER = router;
    }

    private static WebViewChangeURLActivity open() {
        // setup() takes the activity through create, start and resume, so the lists are filled and
        // the listeners bound before the test touches them.
        return Robolectric.buildActivity(WebViewChangeURLActivity.class).setup().get();
    }

    private static void tap(ListView list, int position) {
        // The row view is built by the adapter itself, and the position doubles as the item id, so
        // a listener reading either sees the same index.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A click with the main looper run before and after: ButterKnife's listeners take one click a looper turn. */
    private static void click(WebViewChangeURLActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListedHostOrANewOneBecomesTheWebHost() {
        WebViewChangeURLActivity screen = open();
        assertEquals(URLs.CHANGE_HTML, ((TextView) screen.findViewById(R.id.tv_change_url_cur_path)).getText().toString());
        ListView hosts = screen.findViewById(R.id.lv_change_url);
        // Seven hosts are listed before anything is added; the save further down must raise this
        // to eight.
        assertEquals(7, hosts.getAdapter().getCount());
        // Row 3 switches at once and closes the screen with no dialog, unlike row 1 below.
        tap(hosts, 3);
        assertEquals("http://192.168.0.154", URLs.CHANGE_HTML);
        assertTrue(screen.isFinishing());

        // the production host asks first
        WebViewChangeURLActivity again = open();
        tap(again.findViewById(R.id.lv_change_url), 1);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定切换正式环境吗?", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // The host changes only after the positive button, and the main looper is run so the
        // click's work is done before the check.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://prod.host.example", URLs.CHANGE_HTML);

        WebViewChangeURLActivity added = open();
        click(added, R.id.btn_change_url_save);
        ((EditText) added.findViewById(R.id.et_change_url_name)).setText("本机");
        ((EditText) added.findViewById(R.id.et_change_url_url)).setText("127.0.0.1:2333");
        // Because click() idles the looper before and after, this second press counts as a new
        // click and is not dropped after the first.
        click(added, R.id.btn_change_url_save);
        // Saving does not finish the screen within the click, so the test polls for isFinishing
        // before reading the host.
        StandIn.waitFor(added::isFinishing);
        assertEquals("http://127.0.0.1:2333", URLs.CHANGE_HTML);
        // The new entry is kept as JSON under urlList in the html preferences, which is what lets
        // the next screen list it as the eighth row.
        assertTrue(SPUtils.getInstance("html").getString("urlList").contains("\"name\":\"本机\""));
        assertEquals(8, ((ListView) open().findViewById(R.id.lv_change_url)).getAdapter().getCount());
    }

    @Test
    public void aRouteIsPickedAddedOrRefusedWhenUnchanged() {
        WebViewChangeURLActivity screen = open();
        click(screen, R.id.btn_change_url_router);
        // The route field still holds the current route, so the button refuses with a toast and
        // changes nothing.
        assertEquals("没变换，不给换", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_change_url_router)).setText("/h5/dist/view/replenishEntryInfo/");
        click(screen, R.id.btn_change_url_router);
        StandIn.waitFor(screen::isFinishing);
        assertEquals("/h5/dist/view/replenishEntryInfo/", URLs.CHANGE_ROUTER);

        WebViewChangeURLActivity again = open();
        ListView routes = again.findViewById(R.id.lv_change_router);
        assertEquals(3, routes.getAdapter().getCount());
        // Picking a listed route sets CHANGE_ROUTER at once, with no confirmation.
        tap(routes, 1);
        assertEquals("/router/", URLs.CHANGE_ROUTER);
    }
}
