/*
 * Tests writing a new work log end to end. The path runs from the log list's add button through
 * LinkTaskActivity, where tasks are chosen, into AddLogActivity, where indicator values, comments,
 * a camera photo and a picked document are entered before submitting. Robolectric does not launch
 * started activities, so each screen is built from the intent taken off the previous activity's
 * shadow. Assertions then read the JSON stored on the stub server, including uploaded object
 * bytes. Further tests check that each indicator is updated with its own value, and the path from
 * a push intent to task linking.
 */
package com.zalnonex.oemp.log.add;

import static com.zalnonex.oemp.StandIn.layout;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LogAlertDialog;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.log.LogListActivity;
import com.zalnonex.oemp.log.LogListAdapter;
import com.zalnonex.oemp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddLogActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    /**
     * Returns the content text of the latest dialog and throws NullPointerException if none has
     * been shown. It is public and static because the update and detail tests reuse it.
     */
    public static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_content)).getText().toString();
    }

    /**
     * Writes the text as UTF-8 into the app cache directory, overwriting any file of that name, so
     * the screen can be handed a real path as a camera or file picker result.
     */
    private File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void writesTodaysLogWithAnIndicatorAPhotoAndAFile() throws Exception {
        // Permissions are granted up front so the photo, file and calendar steps do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // MainActivity is started, and the test waits for the application's oss field to become
        // non-null before any upload is attempted.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
        // Today's date in the yyyy-MM-dd form the server stores, used to find the new log and to
        // match the add screen's title.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrv_log_list);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        list.findViewById(R.id.fab_log_list).performClick();
        StandIn.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        // Link the task and a block without task.
        LinkTaskActivity link = Robolectric.buildActivity(LinkTaskActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Two tasks are offered. The first task and the card for a block without a task are both
        // selected, so the add screen builds one task block and one other block.
        RecyclerView tasks = link.findViewById(R.id.re_task_type);
        StandIn.waitFor(() -> tasks.getAdapter().getItemCount() == 2);
        // Lays out the activity so getChildAt returns rows.
        layout(link);
        assertEquals("官网改版", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_item_choose_title)).getText().toString());
        tasks.getChildAt(0).performClick();
        link.findViewById(R.id.card_choose_notask).performClick();
        link.findViewById(R.id.btn_commit_task_type).performClick();

        AddLogActivity add = Robolectric.buildActivity(AddLogActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
        TextView title = add.findViewById(R.id.tv_add_log_title);
        StandIn.waitFor(() -> today.equals(title.getText().toString()));
        layout(add);
        // The first child of each container is, in turn, the block built for the chosen task and
        // the block without a task.
        View taskBlock = ((ViewGroup) add.findViewById(R.id.layout_add_task_log_detail_big)).getChildAt(0);
        View otherBlock = ((ViewGroup) add.findViewById(R.id.ll_create_log_detail_container)).getChildAt(0);
        View commit = add.findViewById(R.id.btn_commit_add_notask);

        // Validation runs in order: the untouched indicator is rejected first. Once it is set to
        // 60, the missing comment text is reported. Each failed commit leaves the screen open and
        // shows an alert.
        commit.performClick();
        assertEquals("请您修改指标项值后，再进行日志的提交。", alert());
        RecyclerView indicators = taskBlock.findViewById(R.id.layout_add_task_log_detail);
        ((EditText) indicators.getChildAt(0).findViewById(R.id.et_percent_prograss_write)).setText("60");
        commit.performClick();
        assertEquals("您有必填项没有填写，暂不能提交。", alert());

        ((EditText) taskBlock.findViewById(R.id.et_form_work_log)).setText("首页改版上线");
        ((EditText) otherBlock.findViewById(R.id.et_form_work_log)).setText("整理周会纪要");
        GridView photos = taskBlock.findViewById(R.id.gv_form_work_log);
        // Tapping the first grid cell opens a popup. Its camera entry starts an activity for
        // result, which the test answers with the cache file's path under the cameraPicList extra.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item_upload_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_apple_camera).performClick();
        File photo = file("shot.jpg", "a photo");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("cameraPicList", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The document picker is answered the same way, under SELECTED_DOCS.
        otherBlock.findViewById(R.id.ll_add_work_log_file).performClick();
        File doc = file("纪要.txt", "minutes");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(doc.getPath()))));
        // The returned photo shows up in the task block's grid, bringing its count to 2.
        assertEquals(2, photos.getAdapter().getCount());

        commit.performClick();
        // A successful submit finishes the activity, so isFinishing marks the end of the server
        // call.
        StandIn.waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored log keeps its blocks in screen order. Index 0 is the task block with taskId
        // t1, its comment, indicator value 60 and a photo key whose stored object holds exactly
        // the written bytes.
        JsonObject log = server.find("workLogs", "date", today);
        assertEquals("1001", log.get("userId").getAsString());
        JsonArray blocks = log.getAsJsonArray("taskTypeDetailArr");
        JsonObject first = blocks.get(0).getAsJsonObject();
        assertEquals("t1", first.get("taskId").getAsString());
        assertEquals("首页改版上线", first.get("comment").getAsString());
        assertEquals("60", first.getAsJsonArray("typeDetail").get(0).getAsJsonObject()
                .getAsJsonObject("dataDetail").get("val").getAsString());
        assertArrayEquals("a photo".getBytes("UTF-8"), server.object("oss", first.getAsJsonArray("photos").get(0).getAsString()));
        // Index 1 has an empty taskId and carries the document as an attachment under its original
        // name.
        JsonObject other = blocks.get(1).getAsJsonObject();
        assertEquals("", other.get("taskId").getAsString());
        JsonObject attachment = other.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("纪要.txt", attachment.get("name").getAsString());
        assertNotNull(server.object("oss", attachment.get("file").getAsString()));
        // The submit also writes the indicator value 60 into the task's own typeDetail.
        assertEquals("60", server.find("tasks", "id", "t1").getAsJsonArray("typeDetail").get(0).getAsJsonObject()
                .get("data").getAsString());

        // The list reloads with the new log on top; a second log the same day is refused.
        StandIn.waitFor(() -> today.equals(((LogListAdapter) rows.getAdapter()).getData().get(0).getDate()));
        // With today's log present, the add button now shows an alert instead of starting the
        // linking screen.
        list.findViewById(R.id.fab_log_list).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && alert().startsWith("你今天已经创建了工作日志"));
    }

    @Test
    public void checksEachIndicatorAgainstItsOwnValue() {
        // 官网改版 gets a second completion indicator, and its page count comes with no operators.
        JsonArray indicators = server.find("tasks", "id", "t1").getAsJsonArray("typeDetail");
        // The second indicator loses its operator. A third indicator, copied from the first, gets
        // its own id c3, name and data 80. That gives three rows, so the test can see each entered
        // value land on its own indicator.
        indicators.get(1).getAsJsonObject().getAsJsonObject("goingLimits").remove("operator");
        JsonObject tests = StubServer.copy(indicators.get(0).getAsJsonObject());
        tests.addProperty("targetConfigId", "c3");
        tests.addProperty("name", "测试完成度");
        tests.addProperty("data", "80");
        indicators.add(tests);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        LinkTaskActivity link = Robolectric.buildActivity(LinkTaskActivity.class).setup().get();
        RecyclerView tasks = link.findViewById(R.id.re_task_type);
        StandIn.waitFor(() -> tasks.getAdapter().getItemCount() == 2);
        layout(link);
        // Only the task is chosen this time, with no block without a task.
        tasks.getChildAt(0).performClick();
        link.findViewById(R.id.btn_commit_task_type).performClick();
        AddLogActivity add = Robolectric.buildActivity(AddLogActivity.class, shadowOf(link).getNextStartedActivity()).setup().get();
        TextView title = add.findViewById(R.id.tv_add_log_title);
        StandIn.waitFor(() -> today.equals(title.getText().toString()));
        layout(add);
        View taskBlock = ((ViewGroup) add.findViewById(R.id.layout_add_task_log_detail_big)).getChildAt(0);
        ((EditText) taskBlock.findViewById(R.id.et_form_work_log)).setText("首页上线");
        RecyclerView rows = taskBlock.findViewById(R.id.layout_add_task_log_detail);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_percent_prograss_write)).setText("60");
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_percent_prograss_write)).setText("90");

        add.findViewById(R.id.btn_commit_add_notask).performClick();
        StandIn.waitFor(add::isFinishing);
        // Indicators 0 and 2 hold exactly the values typed in their own rows, not each other's.
        assertEquals("60", indicators.get(0).getAsJsonObject().get("data").getAsString());
        assertEquals("90", indicators.get(2).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void aPushReminderOpensTheTaskLinking() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The intent PushReceiver sends for a "workLog" push.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ignoreWelcome", true).putExtra("intent", "log").putExtra("date", today);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // The log alert dialog appears, and its act-now button starts LinkTaskActivity.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_log_alert_dialog_now).performClick();
        assertEquals(LinkTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
