/*
 * Checks that a revoked log can be reopened, edited and resubmitted. Tapping the top row of the
 * own-log list starts UpdateLogActivity, which the test builds from that intent and finds filled
 * with the stored comment and indicator value. A lower indicator value is refused with an alert. A
 * higher value with a changed comment is accepted; the stored log's state and content then change
 * on the stub server, and the list's first row shows the new state.
 */
package com.zalnonex.oemp.log.add.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.log.LogListActivity;
import com.zalnonex.oemp.log.LogListAdapter;
import com.zalnonex.oemp.log.add.AddLogActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateLogActivityTest {

    @Test
    public void editsAndResubmitsARevokedLog() throws Exception {
        StubServer server = StandIn.start();
        StandIn.signIn("13900000001");
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        XRecyclerView rows = list.findViewById(R.id.xrv_log_list);
        LogListAdapter adapter = (LogListAdapter) rows.getAdapter();
        StandIn.waitFor(() -> adapter.getItemCount() == 10);
        // Layout is needed before getChildAt returns the row to click.
        StandIn.layout(list);
        rows.getChildAt(0).performClick();
        StandIn.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        UpdateLogActivity edit = Robolectric.buildActivity(UpdateLogActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        StandIn.layout(edit);
        View block = ((ViewGroup) edit.findViewById(R.id.layout_add_task_log_detail_big)).getChildAt(0);
        EditText comment = block.findViewById(R.id.et_form_work_log);
        assertEquals("首页上线", comment.getText().toString());
        EditText percent = ((ViewGroup) block.findViewById(R.id.layout_add_task_log_detail)).getChildAt(0)
                .findViewById(R.id.et_percent_prograss_write);
        assertEquals("40", percent.getText().toString());

        // 30 is below the stored 40, so the commit stops with an alert; on edit, indicator values
        // may only rise.
        percent.setText("30");
        edit.findViewById(R.id.btn_commit_add_notask).performClick();
        assertEquals("您所修改的数量、完成度指标项值需大于修改前的指标项值。", AddLogActivityTest.alert());

        // 45 is above 40, so this commit passes validation.
        percent.setText("45");
        comment.setText("首页上线，修复两处样式");
        edit.findViewById(R.id.btn_commit_add_notask).performClick();
        StandIn.waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject log = server.find("workLogs", "id", "12");
        // Resubmitting moves the log's state to already.
        assertEquals("already", log.get("state").getAsString());
        JsonObject first = log.getAsJsonArray("taskTypeDetailArr").get(0).getAsJsonObject();
        assertEquals("首页上线，修复两处样式", first.get("comment").getAsString());
        assertEquals("45", first.getAsJsonArray("typeDetail").get(0).getAsJsonObject()
                .getAsJsonObject("dataDetail").get("val").getAsString());
        // The adapter captured before the edit later shows the new state in row 0, so the list
        // reloads after the edit screen finishes.
        StandIn.waitFor(() -> "already".equals(adapter.getData().get(0).getState()));
    }
}
