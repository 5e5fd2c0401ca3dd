/*
 * Covers the log detail screen: reading a log's tasks, indicators, photo and file, and revoking a
 * log for editing. open builds the screen from the same intent the own-log list sends and waits
 * until the title is filled, which shows the detail has loaded. todaysLog clones a stored log
 * under a new id with today's date, so the revocation time rules can be tested. revoke opens the
 * toolbar popup and clicks its first operation. Tests then check dialogs, the stored state and the
 * next started intent.
 */
package com.zalnonex.oemp.log.detail;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.form.GalleryPreviewActivity;
import com.zalnonex.oemp.log.add.AddLogActivityTest;
import com.zalnonex.oemp.log.add.update.UpdateLogActivity;
import com.zalnonex.oemp.preview.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /** The detail screen as a row of the own log list opens it. */
    private LogDetailActivity open(String logId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailActivity.class)
                .putExtra("logId", logId).putExtra("state", "already");
        LogDetailActivity activity = Robolectric.buildActivity(LogDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_add_log_title);
        // The title is empty until the detail data arrives, so a non-empty title is the load
        // signal.
        StandIn.waitFor(() -> title.getText().length() > 0);
        StandIn.layout(activity);
        return activity;
    }

    @Test
    public void readsALogWithItsIndicatorPhotoAndFile() {
        LogDetailActivity activity = open("10");
        assertEquals("2024年11月13日", text(activity.getWindow().getDecorView(), R.id.tv_add_log_title));
        // Collapsed, the screen lists tasks in short form and hides the blue list for blocks
        // without a task.
        RecyclerView shortTasks = activity.findViewById(R.id.re_task_log_up);
        assertEquals("官网改版", text(shortTasks.getChildAt(0), R.id.tv_task_title_item));
        assertEquals(View.GONE, activity.findViewById(R.id.re_notask_blue).getVisibility());

        // Expanding switches the toggle text and shows the full task rows, which need a fresh
        // layout before their children can be read.
        activity.findViewById(R.id.ll_up_task).performClick();
        assertEquals("收起", text(activity.getWindow().getDecorView(), R.id.tv_up_task));
        StandIn.layout(activity);
        View task = ((RecyclerView) activity.findViewById(R.id.re_task_log)).getChildAt(0);
        assertEquals("完成官网首页和产品页改版", text(task, R.id.tv_task_info_item));
        assertEquals("首页上线测试", text(task, R.id.et_form_work_log_item));
        assertEquals("完成度：40%", text(((RecyclerView) task.findViewById(R.id.rv_work_task_type_item)).getChildAt(0),
                R.id.tv_task_logs_item));

        GridView photos = task.findViewById(R.id.gv_form_work_log_item);
        // Tapping the photo opens GalleryPreviewActivity with a full URL built from the stub
        // server's port and the stored key, so stored keys are relative.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item_upload_image).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPreviewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("http://localhost:" + server.port() + "/oemp/log/1731456000000.png",
                gallery.getStringArrayListExtra("gallery").get(0));

        View file = ((RecyclerView) task.findViewById(R.id.rv_work_log_item)).getChildAt(0);
        assertEquals("首页测试报告.pdf", text(file, R.id.tv_item_upload_file_name));
        // Tapping the file starts PreviewActivity with its full URL under fileUrl, built the same
        // way.
        file.findViewById(R.id.re_log_details).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://localhost:" + server.port() + "/oemp/log/1731456000001.pdf", preview.getStringExtra("fileUrl"));
    }

    /** A copy of log 10, as log 20 of today. */
    private JsonObject todaysLog() {
        // The clone is added to the server's own list so a lookup of id 20 finds it. It is
        // returned so tests can read its state after the screen acts on it.
        JsonObject log = StubServer.copy(server.find("workLogs", "id", "10"));
        log.addProperty("id", "20");
        log.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        server.list("workLogs").add(log);
        return log;
    }

    private void revoke(LogDetailActivity activity) {
        // The more icon opens a popup grid; item 0 is checked by title before it is clicked.
        activity.findViewById(R.id.im_icon_more).performClick();
        GridView operations = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_toolbar_more_operation);
        View item = operations.getAdapter().getView(0, null, operations);
        assertEquals("撤销并编辑", text(item, R.id.tv_item_project_detail_toolbar_more_title));
        item.findViewById(R.id.cv_item_project_detail_toolbar_more).performClick();
    }

    @Test
    public void revokesTodaysLogAndOpensItForEditing() {
        JsonObject log = todaysLog();

        LogDetailActivity activity = open("20");
        // Revoking today's log asks for confirmation. Confirming finishes the screen, moves the
        // state from already to pre, and starts UpdateLogActivity with the log id and the detail
        // bean, whose photo paths stay relative keys.
        revoke(activity);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(activity::isFinishing);

        assertEquals("日志撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pre", log.get("state").getAsString());
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateLogActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("20", edit.getStringExtra("updateLogId"));
        BackLogBean bean = (BackLogBean) edit.getSerializableExtra("detailsBean");
        assertEquals("t1", bean.getData().getTasksLog().get(0).getTaskId());
        assertEquals("oemp/log/1731456000000.png", bean.getData().getTasksLog().get(0).getOriginPhotosArr().get(0));
    }

    @Test
    public void aLogPastItsSubmitTimeIsRevokedOnlyWhenConfirmed() {
        JsonObject log = todaysLog();
        LogDetailActivity activity = open("20");

        // The check's answer when the day's submit time is over.
        IsBackLogBean end = new IsBackLogBean();
        // Feeding getIsBackLog an answer of end makes the screen show a confirmation dialog and
        // leaves the stored state as it is; only the confirm button revokes the log.
        end.setData("end");
        activity.getIsBackLog(end);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("already", log.get("state").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_positive).performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals("pre", log.get("state").getAsString());
    }

    @Test
    public void anOlderLogCannotBeRevoked() {
        LogDetailActivity activity = open("10");
        revoke(activity);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // For an older log the check refuses outright: an alert is shown, the state stays already
        // and the screen stays open.
        assertEquals("已超出日志撤销时间，日志将无法撤销。", AddLogActivityTest.alert());
        assertEquals("already", server.find("workLogs", "id", "10").get("state").getAsString());
        assertTrue(!activity.isFinishing());
    }
}
