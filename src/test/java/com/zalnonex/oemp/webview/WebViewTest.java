/*
 * Robolectric tests of WebViewActivity and ConfigWebViewActivity, both reached through the Android
 * web view inside their X5 view. A test builds a screen from an intent. It then acts as the page,
 * by calling the bridge registered as "oemp", or as the browser, by calling the shadow's
 * WebViewClient with hand-built requests and errors. The screens answer with scripts, dialogs,
 * popup windows and started activities, including a file pick, an upload to storage and a download
 * back. js runs the main looper before reading the last script, so replies posted there are
 * included. link is public and is also used by the vote tests.
 */
package com.zalnonex.oemp.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.config.ConfigJsInterface;
import com.zalnonex.oemp.config.ConfigWebViewActivity;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    private static <T extends Activity> T page(Class<T> screen, Intent intent) {
        // setClass replaces any component the intent already names. That lets an intent started by
        // one screen be replayed against the given class.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static WebViewActivity page(String title, String url) {
        // Shorthand for a WebViewActivity with only a title and a url: no formId, params or
        // destroy extras.
        return page(WebViewActivity.class, new Intent().putExtra("title", title).putExtra("url", url));
    }

    /** The system web view the X5 view of the screen draws with. */
    private static android.webkit.WebView web(Activity screen) {
        // Both screen classes are expected to hold their X5 view under the id wb_common. The cast
        // of getView fails if the inner view is not an Android web view.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.wb_common)).getView();
    }

    private static ShadowWebView shadow(Activity screen) {
        return shadowOf(web(screen));
    }

    /** The bridge object the page calls as window.oemp. */
    private static JsInterface bridge(Activity screen) {
        // The cast fails with ClassCastException if the object registered as "oemp" is not a
        // JsInterface.
        return (JsInterface) shadow(screen).getJavascriptInterface("oemp");
    }

    private static void idle() {
        // Runs every task already due on the main looper. Work posted with a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The script the page was last asked to run, once the bridge has run. */
    private static String js(Activity screen) {
        idle();
        return shadow(screen).getLastEvaluatedJavascript();
    }

    /** The user follows a link on the page to this address. */
    public static android.webkit.WebResourceRequest link(String url) {
        // With byUser true the request is for the main frame and has a gesture, as a tapped link
        // would.
        return request(url, true);
    }

    /** A GET of this address: a page the user asked for, or else a part that the page loads itself. */
    private static android.webkit.WebResourceRequest request(String url, boolean byUser) {
        // Every method of the interface is given a value. The method is always GET and the header
        // map is empty.
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return byUser; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return byUser; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** A picture on the screen's page, at this address, can't be fetched: its host is not found. */
    private static void pictureFails(Activity screen, String url) {
        // The failing request is not for the main frame and has no gesture. The error code is
        // ERROR_HOST_LOOKUP. Callers then expect no dialog and an open screen.
        shadow(screen).getWebViewClient().onReceivedError(web(screen), request(url, false), new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    private static View popup() {
        // Returns the content of the latest PopupWindow in the whole application. If the bridge
        // showed none, a popup from an earlier step would come back.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aPageOpensItsAddressAndGetsTheToken() {
        WebViewActivity car = page(WebViewActivity.class, new Intent().putExtra("title", "用车")
                .putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/carApplication/").putExtra("formId", "42"));
        assertEquals("用车", ((TextView) car.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/dist/view/carApplication/42", shadow(car).getLastLoadedUrl());

        WebViewActivity receipt = page(WebViewActivity.class, new Intent().putExtra("title", "收货").putExtra("url",
                URLs.DOMAIN_HTML + "/h5/dist/view/receipt/").putExtra("formId", "7").putExtra("uniqueId", "u7")
                .putExtra("params", "{\"mode\":\"edit\"}"));
        shadow(receipt).getWebViewClient().onPageFinished(web(receipt), shadow(receipt).getLastLoadedUrl());
        // The init argument sits between the single quotes of getToken. Parsed as JSON, it holds
        // the token, formId as id, uniqueId as commonId, and each field of params (here mode) side
        // by side.
        Matcher token = Pattern.compile("javascript:window.app.getToken\\('(.*)'\\)").matcher(js(receipt));
        assertTrue(token.matches());
        JsonObject init = new JsonParser().parse(token.group(1)).getAsJsonObject();
        assertEquals(SPUtils.getInstance("personal").getString("token"), init.get("token").getAsString());
        assertEquals("7", init.get("id").getAsString());
        assertEquals("u7", init.get("commonId").getAsString());
        assertEquals("edit", init.get("mode").getAsString());
    }

    @Test
    public void dialogsAndPickersAnswerThePage() {
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
        JsInterface oemp = bridge(form);

        oemp.handleAlertConfirm("{\"title\":\"提示\",\"content\":\"确定提交吗？\",\"cb\":\"window.app.submit()\"}");
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // The confirm callback runs, with a javascript: prefix added, only after the positive
        // button is tapped.
        assertEquals("javascript:window.app.submit()", js(form));

        oemp.handleAlertPrompt("{\"title\":\"驳回理由\",\"placeholder\":\"请输入\",\"require\":true,\"cb\":\"window.app.reject('@')\"}");
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_approve_comment)).setText("金额有误");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_approve_positive).performClick();
        // The '@' in cb is replaced by the typed reason, so 金额有误 gives window.app.reject('金额有误').
        assertEquals("javascript:window.app.reject('金额有误')", js(form));

        // data is itself a JSON string inside the JSON, so its quotes are escaped twice. The
        // quoted "@" in cb is replaced, quotes and all, by the picked item as a JSON object.
        oemp.handlePickerView("{\"title\":\"车型\",\"cb\":\"window.app.pick(\\\"@\\\")\",\"data\":"
                + "\"[{\\\"label\\\":\\\"轿车\\\",\\\"value\\\":\\\"1\\\"},{\\\"label\\\":\\\"货车\\\",\\\"value\\\":\\\"2\\\"}]\"}");
        idle();
        ((WheelPicker) popup().findViewById(R.id.wp_popup_common_pick_data_first)).setSelectedItemPosition(1);
        // Position 1 of the first wheel is the second item, 货车 with value 2. It has no child list,
        // so child comes out as null.
        popup().findViewById(R.id.btn_popup_common_pick_data_commit).performClick();
        assertEquals("javascript:window.app.pick({\"label\":\"货车\",\"value\":\"2\",\"child\":null})", js(form));

        oemp.handleNaviBar("{\"title\":\"编辑表单\",\"tintColor\":\"#FFFFFF\",\"navbarColor\":\"#4C88FF\"}");
        oemp.handleToast("已保存草稿");
        idle();
        // Only the title set through handleNaviBar is checked; the colours are not.
        assertEquals("编辑表单", ((TextView) form.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("已保存草稿", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReasonWithQuotesAndLinesReachesThePageWhole() {
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
        bridge(form).handleAlertPrompt("{\"title\":\"驳回理由\",\"cb\":\"window.app.reject('@')\"}");
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_approve_comment)).setText("写错'金额'\n请改");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_approve_positive).performClick();
        // A single quote becomes \' and a line break becomes \n in the script, so the argument of
        // reject stays one JavaScript string.
        assertEquals("javascript:window.app.reject('写错\\'金额\\'\\n请改')", js(form));
        // an approval notice whose model carries no data changes nothing
        bridge(form).ApprovalNotification("{\"messageModel\":\"{}\"}");
        // Nothing is asserted; the test passes as long as running the queued work does not throw.
        idle();
    }

    @Test
    public void aBrokenPictureKeepsThePageAndTheBackArrowAsksThePage() {
        WebViewActivity page = page(WebViewActivity.class, new Intent().putExtra("title", "请款单").putExtra("destroy", true)
                .putExtra("destroyCb", "window.app.leave()").putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/payment/"));
        // The favicon fails as a sub-resource of the payment page, not as the page itself.
        pictureFails(page, URLs.DOMAIN_HTML + "/favicon.ico");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        page.findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals("javascript:window.app.leave()", js(page));
        // With destroy set, the back arrow runs destroyCb on the page instead of finishing the
        // screen.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPickedItemWithoutChildrenIsWhatThePageGets() {
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
        bridge(form).handlePickerView("{\"title\":\"地区\",\"cb\":\"window.app.pick(\\\"@\\\")\",\"data\":\"[{\\\"label\\\":\\\"浙江\\\",\\\"value\\\":\\\"1\\\",\\\"child\\\":"
                + "[{\\\"label\\\":\\\"杭州\\\",\\\"value\\\":\\\"11\\\",\\\"child\\\":[{\\\"label\\\":\\\"西湖\\\",\\\"value\\\":\\\"111\\\"}]}]},"
                + "{\\\"label\\\":\\\"海外\\\",\\\"value\\\":\\\"2\\\",\\\"child\\\":[]}]\"}");
        idle();
        // the user turns the first wheel on to the second item
        View first = popup().findViewById(R.id.wp_popup_common_pick_data_first);
        // The finger goes down at y 1000 and up at y 0, an upward drag of 1000 pixels. With only
        // two items, the first wheel is expected to end on the last one, 海外.
        first.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        first.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        popup().findViewById(R.id.btn_popup_common_pick_data_commit).performClick();
        // The picked item keeps its empty child list as [], unlike the null sent for an item with
        // no child key.
        assertEquals("javascript:window.app.pick({\"label\":\"海外\",\"value\":\"2\",\"child\":[]})", js(form));
    }

    @Test
    public void aFileGoesUpToStorageAndComesBackDown() throws Exception {
        // Storage and calendar permissions are granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test relies on starting MainActivity to set BaseApplication.getInstance().oss, which
        // the upload uses.
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");

        bridge(form).handleUploadFile("{\"cb\":\"window.app.files(\\\"@\\\")\"}");
        idle();
        // handleUploadFile starts NormalFilePickActivity for a result, and the picked file is
        // handed back under ResultPickFILE.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(NormalFilePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        File contract = new File(Environment.getExternalStorageDirectory(), "合同.pdf");
        // A small file named 合同.pdf is written to external storage so the pick result points at
        // real bytes.
        Files.write(contract.toPath(), "%PDF-1.4 contract".getBytes("UTF-8"));
        ArrayList<NormalFile> picked = new ArrayList<>();
        picked.add(new NormalFile(contract.getPath(), contract.getName(), contract.lastModified()));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));

        StandIn.waitFor(() -> js(form).startsWith("javascript:window.app.files("));
        // The uploaded key is oemp/form/, then digits, then .pdf. The same key reads the stored
        // bytes back from the server's "oss" objects, and they must equal the file.
        Matcher uploaded = Pattern.compile(".*\"file\":\"(oemp/form/\\d+\\.pdf)\".*").matcher(js(form));
        assertTrue(js(form), uploaded.matches());
        assertTrue(js(form).contains("\"name\":\"合同.pdf\""));
        assertArrayEquals(Files.readAllBytes(contract.toPath()), server.object("oss", uploaded.group(1)));

        bridge(form).handleDownload("{\"cb\":\"window.app.downloaded(\\\"@\\\")\",\"fileList\":[{\"index\":\"0\",\"name\":\"合同副本.pdf\","
                + "\"address\":\"http://127.0.0.1:" + server.port() + "/" + uploaded.group(1) + "\"}]}");
        StandIn.waitFor(() -> js(form).startsWith("javascript:window.app.downloaded("));
        assertTrue(js(form).contains("\"state\":\"RESOLVED\""));
        File copy = new File(Environment.getExternalStorageDirectory(), "ssy/attachment/合同副本.pdf");
        assertArrayEquals(Files.readAllBytes(contract.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void theBridgeOpensScreensAndChoosers() {
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
        JsInterface oemp = bridge(form);

        oemp.handleRoute("{\"title\":\"请款单\",\"path\":\"" + URLs.DOMAIN_HTML + "/h5/dist/view/payment/\",\"navbarColor\":\"#4C88FF\","
                + "\"optionList\":[],\"params\":{\"id\":\"9\"},\"destroy\":true,\"destroyCb\":\"window.app.leave()\"}");
        idle();
        // handleRoute opens another WebViewActivity, passing path as url and params as a JSON
        // string. destroy and destroyCb carry over to the new screen.
        Intent route = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/payment/", route.getStringExtra("url"));
        assertEquals("{\"id\":\"9\"}", route.getStringExtra("params"));
        WebViewActivity next = page(WebViewActivity.class, route);
        // On a screen opened with destroy set, the system back key runs destroyCb just as the
        // toolbar arrow does.
        next.onBackPressed();
        assertEquals("javascript:window.app.leave()", js(next));

        oemp.handlePdfPreview("{\"url\":\"http://127.0.0.1:" + server.port() + "/oemp/form/1.pdf\"}");
        idle();
        // PdfPreviewActivity is built from the intent the form started. It then starts an
        // ACTION_VIEW intent for the PDF's URL.
        PdfPreviewActivity preview = page(PdfPreviewActivity.class, shadowOf(form).getNextStartedActivity());
        Intent viewer = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/oemp/form/1.pdf", viewer.getDataString());

        oemp.handleInfoDetail("{\"id\":\"1002\"}");
        idle();
        Intent card = shadowOf(form).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), card.getComponent().getClassName());
        // handleInfoDetail passes the JSON id on as the userId extra of PersonalActivity.
        assertEquals("1002", card.getStringExtra("userId"));

        oemp.handlePersonList("{\"type\":\"radio\",\"title\":\"选择人员\",\"cb\":\"window.app.people(\\\"@\\\")\"}");
        idle();
        // handlePersonList with type radio starts ChoosePeopleActivity for a result. The chosen
        // users come back to the page as a JSON array in place of the quoted @.
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChoosePeopleActivity.class.getName(), choose.intent.getComponent().getClassName());
        User li = new User();
        li.setUserId("1002");
        li.setName("李娜");
        ArrayList<User> people = new ArrayList<>();
        people.add(li);
        shadowOf(form).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("people", people));
        assertTrue(js(form).startsWith("javascript:window.app.people([{\"userId\":\"1002\",\"name\":\"李娜\""));
    }

    @Test
    public void theConfigPagesBridgeWorksTheSameWay() {
        // ConfigWebViewActivity loads the url exactly as given, with nothing appended.
        ConfigWebViewActivity terms = page(ConfigWebViewActivity.class, new Intent().putExtra("url", "https://company.example/terms/"));
        assertEquals("https://company.example/terms/", shadow(terms).getLastLoadedUrl());
        // The config screen's bridge is a ConfigJsInterface, not a JsInterface, yet its confirm
        // gives the same prefixed callback.
        ConfigJsInterface oemp = (ConfigJsInterface) shadow(terms).getJavascriptInterface("oemp");
        oemp.handleAlertConfirm("{\"title\":\"提示\",\"content\":\"同意协议？\",\"cb\":\"window.app.agree()\"}");
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        assertEquals("javascript:window.app.agree()", js(terms));
    }

    @Test
    public void aBrokenPictureKeepsTheConfigPage() {
        ConfigWebViewActivity terms = page(ConfigWebViewActivity.class, new Intent().putExtra("url", "https://company.example/terms/"));
        pictureFails(terms, "https://company.example/logo.png");
        idle();
        // A failing logo shows no dialog on the config screen either.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(terms.isFinishing());
    }

    @Test
    public void theConfigPagesBackArrowAsksThePage() {
        ConfigWebViewActivity terms = page(ConfigWebViewActivity.class, new Intent().putExtra("url", "https://company.example/terms/")
                .putExtra("destroy", true).putExtra("destroyCb", "window.app.leave()"));
        terms.findViewById(R.id.iv_toolbar_back).performClick();
        // destroy and destroyCb work on the config screen the same way as on the form screen.
        assertEquals("javascript:window.app.leave()", js(terms));
        assertFalse(terms.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheConfigPageForTheBrowser() {
        ConfigWebViewActivity terms = page(ConfigWebViewActivity.class, new Intent().putExtra("url", "https://company.example/terms/"));
        // A user link to another host keeps the web view on its URL and starts an ACTION_VIEW
        // intent with the link as data.
        shadow(terms).getWebViewClient().shouldOverrideUrlLoading(web(terms), link("https://elsewhere.example/"));
        assertEquals("https://company.example/terms/", shadow(terms).getLastLoadedUrl());
        Intent browser = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/", browser.getDataString());
        // a link on the same site still opens in place
        shadow(terms).getWebViewClient().shouldOverrideUrlLoading(web(terms), link("https://company.example/privacy/"));
        assertEquals("https://company.example/privacy/", shadow(terms).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheFormForTheBrowser() {
        WebViewActivity form = page("表单", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
        // On the form screen, same host means URLs.DOMAIN_HTML. Another host opens outside, while
        // a payment page on the same host loads in the web view itself.
        shadow(form).getWebViewClient().shouldOverrideUrlLoading(web(form), link("https://elsewhere.example/"));
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/", shadow(form).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/", shadowOf(form).getNextStartedActivity().getDataString());
        shadow(form).getWebViewClient().shouldOverrideUrlLoading(web(form), link(URLs.DOMAIN_HTML + "/h5/dist/view/payment/"));
        assertEquals(URLs.DOMAIN_HTML + "/h5/dist/view/payment/", shadow(form).getLastLoadedUrl());
    }
}
