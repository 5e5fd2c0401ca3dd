/*
 * Drives the cloud-printing screens end to end under Robolectric and checks both what the screens
 * show and what the StubServer stored. Each test gets a freshly started server and a signed-in
 * user. Helpers open screens from intents, wait for data that arrives asynchronously, lay out a
 * RecyclerView so its rows can be read, and click with a looper pass. Flows chain screens by
 * taking the intent one screen started and opening its target, so each step sees the extras the
 * previous screen really sent. Tests that upload files first run MainActivity so the application's
 * OSS client exists.
 */
package com.zalnonex.oemp.webprinter;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.webprinter.confirm.FileParameter;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmActivity;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmBean;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmInfo;
import com.zalnonex.oemp.webprinter.confirm.PrinterCreateTaskModel;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;
import com.zalnonex.oemp.webprinter.detail.PrinterDetailActivity;
import com.zalnonex.oemp.webprinter.edit.PrinterEditActivity;
import com.zalnonex.oemp.webprinter.web.WebPrinterConfirmActivity;
import com.zalnonex.oemp.webview.JsInterface;
import com.zalnonex.oemp.webview.WebViewActivity;

import droidninja.filepicker.FilePickerActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Cloud printing: choosing a printer, printing local files and a page's files, following a print. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    /**
     * A minimal PDF body: a page tree with count 2 and two page objects. The confirm screens
     * report it as 共2页, while a file they do not count, such as the docx below, shows 暂无.
     * ISO-8859-1 keeps every character to one byte, so the uploaded object can be compared with
     * these bytes exactly.
     */
    private static final byte[] TWO_PAGES = ("%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >>\n"
            + "2 0 obj << /Type /Page >>\n3 0 obj << /Type /Page >>\n").getBytes(StandardCharsets.ISO_8859_1);

    /**
     * Reassigned in setUp before every test, so tasks and uploads one test makes are not seen by
     * the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before signing in; every screen and upload below works against this server.
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The main screen's remote config builds the OSS client and stores the broker's address. */
    private static BaseApplication ossReadyApp() {
        // Granted before MainActivity starts, since Robolectric reports permissions as denied
        // until they are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.buildActivity(MainActivity.class).setup();
        BaseApplication app = BaseApplication.getInstance();
        // The OSS client is set asynchronously, so this polls until the field is non-null; an
        // upload started earlier would find no client.
        StandIn.waitFor(() -> app.oss != null);
        return app;
    }

    /**
     * Writes the bytes under the app's cache directory, replacing any earlier file of that name.
     * Try-with-resources closes the stream before the path is handed to a screen.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * setClass fills in the component, so an intent carrying only extras can start the screen;
     * setup() runs create, start and resume before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The screen an intent the app sent names. */
    private static Activity open(Intent intent) throws Exception {
        // Loads the named class by reflection, so a test can follow whichever screen the app
        // chose, for example WebPrinterConfirmActivity rather than PrinterConfirmActivity, without
        // naming it in advance.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static Intent started(Activity from) {
        // Peeking leaves the intent queued while polling, because a start often waits on an upload
        // or a server reply; getNextStartedActivity then removes it, so the next call sees the
        // following start.
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per pass). */
    private static void click(View view) {
        view.performClick();
        // Idling runs posted work such as toasts, popups and row updates, so assertions straight
        // after a click see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(XRecyclerView rows, int position) {
        // Robolectric does not lay out views by itself, and a RecyclerView only binds rows during
        // layout. Measuring and laying out at an exact 480 by 1600 pixels on every call binds the
        // current adapter data, so findViewByPosition returns a view instead of null. All rows a
        // test reads must fit in those 1600 pixels.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static View popup() {
        // Reads the most recently shown popup, so it must be called after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static XRecyclerView rows(Activity screen, int id, int count) {
        XRecyclerView rows = screen.findViewById(id);
        // Rows arrive from the server asynchronously; waiting for an exact count also keeps a test
        // from reading a half-filled list.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    // ---- choose a cloud printer ----

    @Test
    public void choosesAnOnlinePrinterThenPicksLocalFiles() {
        // An empty intent is enough, because the list loads the signed-in user's printers itself.
        PrinterListActivity list = open(PrinterListActivity.class, new Intent());
        // 1001 runs the front desk printer and is named in the finance printer's scope; R&D's is not his.
        XRecyclerView rows = rows(list, R.id.xrv_printer_list, 2);
        assertEquals("前台打印机", text(row(rows, 0), R.id.tv_name_xrv_printer_list));
        assertEquals("HP LaserJet Pro M404dn", text(row(rows, 0), R.id.tv_type_xrv_printer_list));
        assertEquals("财务室打印机", text(row(rows, 1), R.id.tv_name_xrv_printer_list));
        click(row(rows, 0).findViewById(R.id.rl_to_edit_xrv_printer_list));
        // Taking the edit intent off the queue here means the later getNextStartedActivity returns
        // the file picker instead.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(PrinterEditActivity.class.getName(), edit.getComponent().getClassName());
        // The first row's printer id, the same "1" the confirm intent carries below.
        assertEquals("1", edit.getStringExtra("printerId"));

        // Selects the first printer, which is online; asksForAPrinterThatIsOnline shows that
        // choose-file refuses without a selection.
        click(row(rows, 0));
        click(list.findViewById(R.id.tv_choose_file_printer_list));
        // The popup is not shown synchronously by the click, so it is polled for.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Committing the wheel at its default position leads to the local file picker.
        click(popup().findViewById(R.id.btn_commit_wheelsingle));
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(NormalFilePickActivity.class.getName(), pick.getComponent().getClassName());
        // Suffix limits the picker to these office and PDF extensions, in this order.
        assertEquals(Arrays.asList("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"), Arrays.asList(pick.getStringArrayExtra("Suffix")));

        // Simulates the picker's reply under the ResultPickFILE key. Each NormalFile gets a path,
        // a name and 0 for its third field, which this flow never checks.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE",
                new ArrayList<>(Arrays.asList(new NormalFile("/sdcard/报告.pdf", "报告.pdf", 0), new NormalFile("/sdcard/纪要.docx", "纪要.docx", 0)))));
        Intent confirm = shadowOf(list).getNextStartedActivity();
        assertEquals(PrinterConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Only the paths are forwarded, in the order they were picked, together with the selected
        // printer's bean.
        assertEquals(Arrays.asList("/sdcard/报告.pdf", "/sdcard/纪要.docx"), confirm.getStringArrayListExtra("filePathList"));
        assertEquals("1", ((PrinterBean) confirm.getSerializableExtra("printer")).getId());
    }

    @Test
    public void asksForAPrinterThatIsOnline() {
        PrinterListActivity list = open(PrinterListActivity.class, new Intent());
        XRecyclerView rows = rows(list, R.id.xrv_printer_list, 2);
        click(list.findViewById(R.id.tv_choose_file_printer_list));
        // Without a selected printer the refusal is immediate, so a plain assert is enough.
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());

        click(row(rows, 1));
        click(list.findViewById(R.id.tv_choose_file_printer_list));
        // Row 1 is the offline finance printer. Its refusal arrives asynchronously, hence the
        // wait, and no wheel popup may appear.
        StandIn.waitFor(() -> "当前打印机处于离线状态！请切换打印机".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ---- print local files ----

    @Test
    public void printsLocalFilesAsSet() throws Exception {
        // The confirm screen uploads each file through the application's OSS client, so the client
        // must exist first.
        ossReadyApp();
        File pdf = file("报告.pdf", TWO_PAGES);
        File doc = file("纪要.docx", "minutes".getBytes(StandardCharsets.UTF_8));
        // Only id and device are set on the bean passed to the screen.
        PrinterBean printer = new PrinterBean();
        printer.setId("1");
        printer.setDevice("OEMP-PB-0001");
        PrinterConfirmActivity confirm = open(PrinterConfirmActivity.class, new Intent()
                .putExtra("filePathList", new ArrayList<>(Arrays.asList(pdf.getPath(), doc.getPath()))).putExtra("printer", printer));
        XRecyclerView rows = rows(confirm, R.id.xrv_printer_confirm, 2);
        assertEquals("报告.pdf", text(row(rows, 0), R.id.tv_title_printer_confirm));
        assertEquals("共2页", text(row(rows, 0), R.id.tv_pager_num_printer_confirm));
        assertEquals("纪要.docx", text(row(rows, 1), R.id.tv_title_printer_confirm));
        // 暂无 is what a file without a page count shows, here the docx.
        assertEquals("暂无", text(row(rows, 1), R.id.tv_pager_num_printer_confirm));

        // Two copies of the report, on both sides of the paper.
        click(row(rows, 0).findViewById(R.id.iv_plus_printer_confirm));
        // The side control opens a wheel. Position 1 gives 双面; the untouched second row keeps the
        // default 单面.
        click(row(rows, 0).findViewById(R.id.tv_side_printer_confirm));
        ((WheelPicker) popup().findViewById(R.id.wp_wheelsingle)).setSelectedItemPosition(1);
        click(popup().findViewById(R.id.btn_commit_wheelsingle));
        assertEquals("双面", text(row(rows, 0), R.id.tv_side_printer_confirm));
        assertEquals("2", text(row(rows, 0), R.id.tv_num_printer_confirm));
        assertEquals("单面", text(row(rows, 1), R.id.tv_side_printer_confirm));

        // Submitting uploads both files and creates the task before the detail screen starts, so
        // started() waits for it.
        click(confirm.findViewById(R.id.tv_ok_printer_confirm));
        Intent detail = started(confirm);
        assertEquals(PrinterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // File names are joined with 、 in row order.
        assertEquals("报告.pdf、纪要.docx", detail.getStringExtra("files"));
        assertEquals("前台打印机", detail.getStringExtra("name"));
        // The detail screen is asked to start following the job.
        assertTrue(detail.getBooleanExtra("startService", false));
        // The detail's id is the server's print log id, so the stored task can be found by it.
        JsonArray files = server.find("printLogs", "id", detail.getStringExtra("id")).getAsJsonArray("taskGroup");
        JsonObject report = files.get(0).getAsJsonObject();
        assertEquals("报告.pdf", report.get("fileName").getAsString());
        assertEquals("2", report.getAsJsonObject("fileParameter").get("number").getAsString());
        // The wheel's 双面 is sent as two-sided-long-edge and the copy count as a string; the
        // untouched docx keeps sided.
        assertEquals("two-sided-long-edge", report.getAsJsonObject("fileParameter").get("sides").getAsString());
        assertEquals("sided", files.get(1).getAsJsonObject().getAsJsonObject("fileParameter").get("sides").getAsString());
        // The printer downloads each file from where the app uploaded it.
        assertArrayEquals(TWO_PAGES, server.object("oss", new URI(report.get("filePath").getAsString()).getPath().substring(1)));
    }

    @Test
    public void printsNothingWithoutFiles() throws Exception {
        // Prepared even though nothing is uploaded, so the refusal comes from the empty list and
        // not from a missing client.
        ossReadyApp();
        PrinterBean printer = new PrinterBean();
        printer.setId("1");
        PrinterConfirmActivity confirm = open(PrinterConfirmActivity.class, new Intent().putExtra("printer", printer)
                .putExtra("filePathList", new ArrayList<>(Arrays.asList(file("报告.pdf", TWO_PAGES).getPath()))));
        XRecyclerView rows = rows(confirm, R.id.xrv_printer_confirm, 1);
        // Deleting the only row leaves the list empty, and the footer count drops to zero files.
        click(row(rows, 0).findViewById(R.id.iv_delete_printer_confirm));
        // Searched from the decor view because each row also holds a view with the id
        // tv_num_printer_confirm, the copy count.
        assertEquals("共 0 个文件", text(confirm.getWindow().getDecorView(), R.id.tv_num_printer_confirm));

        click(confirm.findViewById(R.id.tv_ok_printer_confirm));
        // An empty list is refused with a toast before anything is uploaded or sent.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        // A created task would add an entry to printLogs, where the other tests find theirs; the
        // count stays at 3.
        assertEquals(3, server.list("printLogs").size());
    }

    // ---- follow a print job ----

    @Test
    public void theRowsFollowThePrinter() throws Exception {
        // The OSS client is needed to upload the file the printer will find.
        BaseApplication app = ossReadyApp();
        // The printer finds one file where it was uploaded; the other was never uploaded.
        AtomicReference<String> key = new AtomicReference<>();
        // Uploads straight through the application under printer/1.pdf, and the callback records
        // the object key the server got. onFailure does nothing, so a failed upload leaves key
        // unset and the wait below is never satisfied.
        app.uploadFile("", "printer/1.pdf", file("合同.pdf", TWO_PAGES).getPath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                key.set(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
            }
        });
        StandIn.waitFor(() -> key.get() != null);
        // Tasks name files by URL on the server's own port. oemp/printer/2.pdf is never uploaded,
        // so the printer cannot fetch it.
        String storage = "http://localhost:" + server.port() + "/";
        PrinterConfirmInfo info = new PrinterConfirmInfo();
        info.setDevice("1");
        info.setTaskGroup(Arrays.asList(task(storage + key.get(), "合同.pdf"), task(storage + "oemp/printer/2.pdf", "附件.pdf")));
        AtomicReference<PrinterConfirmBean> created = new AtomicReference<>();
        // Creates the task directly. Only onSuccess records anything, so a failure or error leaves
        // created null.
        DataModel.request(PrinterCreateTaskModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                created.set(GsonUtils.GsonToBean(json, PrinterConfirmBean.class));
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
        StandIn.waitFor(() -> created.get() != null);

        // Android binds the app to its MQTT service; Robolectric is told which binder that gives.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(new Intent()));
        // What the confirm screen sends once the task is created.
        PrinterConfirmBean.DataBean task = created.get().getData().get(0);
        // The task time is split on its single space into the date and time extras, so it must
        // hold exactly one space.
        ActivityController<PrinterDetailActivity> screen = Robolectric.buildActivity(PrinterDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PrinterDetailActivity.class)
                .putExtra("bean", new ArrayList<>(task.getTaskGroup())).putExtra("name", task.getDevice().getRemark())
                .putExtra("files", "合同.pdf、附件.pdf").putExtra("date", task.getTime().split(" ")[0])
                .putExtra("time", task.getTime().split(" ")[1]).putExtra("id", task.getId()).putExtra("startService", true)).setup();
        PrinterDetailActivity detail = screen.get();
        XRecyclerView rows = detail.findViewById(R.id.xrv_printer_detail);
        // Waits on the never-uploaded file's row turning to 投递失败; the uploaded file's row is
        // checked after that.
        StandIn.waitFor(() -> "投递失败".equals(text(row(rows, 1), R.id.tv_state_xrv_printer_detail)));

        assertEquals("投递成功", text(row(rows, 0), R.id.tv_state_xrv_printer_detail));
        // The header counts the files in the task group, two here.
        assertEquals("2个文件", text(detail.getWindow().getDecorView(), R.id.tv_file_num_printer_detail));
        // The same states are stored on the server's task, per file, in group order.
        JsonArray files = server.find("printLogs", "id", task.getId()).getAsJsonArray("taskGroup");
        assertEquals("投递成功", files.get(0).getAsJsonObject().get("state").getAsString());
        assertEquals("投递失败", files.get(1).getAsJsonObject().get("state").getAsString());
        // Runs the screen's teardown while the MQTT binder mapping is still in place.
        screen.destroy();
    }

    @Test
    public void leavingAFollowedPrintOpenedWithoutNetwork() {
        // With no active network, the screen starts with no connection over which to follow the
        // job.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<PrinterDetailActivity> screen = Robolectric.buildActivity(PrinterDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrinterDetailActivity.class).putExtra("bean", new ArrayList<TaskGroup>())
                        .putExtra("id", "1").putExtra("startService", true)).setup();
        screen.destroy();
        // Destroying has to complete even with an empty bean list and no network.
        assertTrue(screen.get().isDestroyed());
    }

    /**
     * Builds one file entry with fixed parameters: sides "sided", direction "3", number "1" and
     * size A4.
     */
    private static TaskGroup task(String url, String name) {
        TaskGroup file = new TaskGroup();
        file.setFilePath(url);
        file.setFileName(name);
        FileParameter parameter = new FileParameter();
        parameter.setSides("sided");
        parameter.setDirection("3");
        parameter.setNumber("1");
        parameter.setSize("A4");
        file.setFileParameter(parameter);
        return file;
    }

    // ---- print what a web page sends ----

    @Test
    public void printsWhatAPageSendsAndOneFileMore() throws Exception {
        // The confirm step at the end uploads the added local file, so the OSS client must exist.
        ossReadyApp();
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("title", "报销单")
                .putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/"));
        // The X5 view draws through a system WebView here, and that view's shadow holds the
        // registered bridge.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb_common)).getView();
        ((JsInterface) shadowOf(web).getJavascriptInterface("oemp")).handleWebPrinter("{\"printData\":[{\"printPath\":\"http://localhost:"
                + server.port() + "/oemp/form/报销单.pdf\",\"iconPath\":\"\",\"applicationName\":\"报销单\",\"page\":\"1\"}]}");
        // The bridge starts the printer list; its intent is opened as the next screen.
        Activity list = open(started(page));
        click(row(rows(list, R.id.xrv_printer_list, 2), 0));
        // For a page's print, choose-file goes straight to WebPrinterConfirmActivity, with no
        // wheel popup as in the local flow.
        click(list.findViewById(R.id.tv_choose_file_printer_list));
        Activity confirm = open(started(list));
        assertEquals(WebPrinterConfirmActivity.class, confirm.getClass());
        XRecyclerView rows = rows(confirm, R.id.xrv_printer_confirm, 1);
        // The row title is the page's applicationName, and the page count comes from its page
        // field.
        assertEquals("报销单", text(row(rows, 0), R.id.tv_title_printer_confirm));
        assertEquals("共1页", text(row(rows, 0), R.id.tv_pager_num_printer_confirm));

        // Continue adds files through droidninja's FilePickerActivity. Its reply uses
        // SELECTED_DOCS and plain path strings rather than NormalFile objects.
        click(confirm.findViewById(R.id.tv_continue_printer_confirm));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS",
                new ArrayList<>(Arrays.asList(file("附件.pdf", TWO_PAGES).getPath()))));
        // Waits for the picked file to appear as a second row; the list is the same view already
        // held in rows.
        rows(confirm, R.id.xrv_printer_confirm, 2);
        assertEquals("共2页", text(row(rows, 1), R.id.tv_pager_num_printer_confirm));

        click(confirm.findViewById(R.id.tv_ok_printer_confirm));
        Intent detail = started(confirm);
        assertEquals(PrinterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("报销单、附件.pdf", detail.getStringExtra("files"));
        JsonArray files = server.find("printLogs", "id", detail.getStringExtra("id")).getAsJsonArray("taskGroup");
        assertEquals(2, files.size());
        // The page's file is sent by its own address and is not copied to storage first.
        assertEquals("http://localhost:" + server.port() + "/oemp/form/报销单.pdf", files.get(0).getAsJsonObject().get("filePath").getAsString());
        assertEquals("附件.pdf", files.get(1).getAsJsonObject().get("fileName").getAsString());
    }
}
