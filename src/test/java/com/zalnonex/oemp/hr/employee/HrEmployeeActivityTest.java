/*
 * Tests the HR employee profile screen and its section detail screen against a StubServer, with a
 * user signed in before each test. Each test builds an activity from intent extras and waits with
 * StandIn.waitFor for the asynchronous load to fill its views. It then checks texts, and the
 * intents each tap starts, read from the shadow activity's queue of started activities. The
 * profile tests follow taps into the regularisation, section and leave screens. The detail tests
 * cover a file's listing, download and preview, a download the storage answers with 404, and an
 * attachment section drawn as a grid.
 */
package com.zalnonex.oemp.hr.employee;

import static com.zalnonex.oemp.StandIn.text;
import static com.zalnonex.oemp.hr.manage.HrManageActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.hr.employee.detail.HrEmployeeDetailActivity;
import com.zalnonex.oemp.hr.leave.HrLeaveActivity;
import com.zalnonex.oemp.hr.regular.HrRegularActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The employee profile and a section's detail with its files. */
@RunWith(RobolectricTestRunner.class)
public class HrEmployeeActivityTest {

    /**
     * Kept so a test can edit the server's seeded records before it builds an activity, as the
     * failed-download test does.
     */
    private StubServer server;

    /**
     * Runs before each test, so every activity built below talks to a started server as a
     * signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
    }

    @Test
    public void showsTheProfileAndItsActions() {
        HrEmployeeActivity activity = Robolectric.buildActivity(HrEmployeeActivity.class,
                new Intent().putExtra("id", "1002")).setup().get();
        // Waits on two views so that the checks below run only after both the header and the
        // education section have been filled from the server.
        StandIn.waitFor(() -> text(activity, R.id.iv_employee_top_name).equals("李娜")
                && text(activity, R.id.tv_employee_edu_his).contains("浙江大学"));
        assertEquals("试用", text(activity, R.id.iv_employee_top_type));
        assertEquals("部门  研发部", text(activity, R.id.iv_employee_top_depart));
        assertTrue(text(activity, R.id.tv_employee_person_info).contains("性别：女"));
        assertEquals("暂未输入语言能力", text(activity, R.id.tv_employee_language));
        // On probation: the first action is the regularisation.
        assertEquals("办理转正", text(activity, R.id.tv_employee_handle_one));
        // Each StandIn.tap in this file comes after a StandIn.layout call; the plain performClick
        // calls do without one.
        StandIn.layout(activity);
        StandIn.tap(activity.findViewById(R.id.tv_employee_handle_one));
        // getNextStartedActivity removes the oldest queued intent, so each check reads the intent
        // started by the tap just before it.
        Intent regular = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrRegularActivity.class.getName(), regular.getComponent().getClassName());
        // The profile passes on the same id it was opened with.
        assertEquals("1002", regular.getStringExtra("id"));

        activity.findViewById(R.id.tv_employee_edu_his_detail).performClick();
        Intent section = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrEmployeeDetailActivity.class.getName(), section.getComponent().getClassName());
        // The education link opens section g2 under its own title.
        assertEquals("g2", section.getStringExtra("groupId"));
        assertEquals("教育经历", section.getStringExtra("title"));

        // A resignation done closes the profile.
        activity.findViewById(R.id.rl_employee_leave_top).performClick();
        Intent leave = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrLeaveActivity.class.getName(), leave.getComponent().getClassName());
        // Delivers RESULT_OK for the leave intent to the profile's result handling, which is what
        // finishes the profile.
        shadowOf(activity).receiveResult(leave, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsASectionAndDownloadsItsFile() throws Exception {
        HrEmployeeDetailActivity activity = Robolectric.buildActivity(HrEmployeeDetailActivity.class, new Intent()
                .putExtra("userId", "1002").putExtra("groupId", "g2").putExtra("code", "1577345728926")
                .putExtra("title", "教育经历")).setup().get();
        LinearLayout cards = activity.findViewById(R.id.ll_hr_employee_detail);
        // The section holds one record here, so exactly one card is added.
        StandIn.waitFor(() -> cards.getChildCount() == 1);
        View card = cards.getChildAt(0);
        assertEquals("教育经历 1", text(card, R.id.tv_hr_employee_detail_title));
        ListView fields = card.findViewById(R.id.lv_hr_employee_detail_content);
        assertEquals(3, fields.getAdapter().getCount());
        // getView with a null convertView inflates the row straight from the adapter, without
        // needing the ListView to be laid out.
        assertEquals("浙江大学", text(fields.getAdapter().getView(0, null, fields), R.id.tv_item_hr_employee_detail_content));
        ListView files = card.findViewById(R.id.lv_hr_emplovee_detail_edu);
        View file = files.getAdapter().getView(0, null, files);
        assertEquals("diploma.pdf", text(file, R.id.tv_item_empoloyee_detail_file_name));
        // The size comes from the listing: 1.5 × 1024 × 1024 = 1572864 bytes, the length waited
        // for below.
        assertEquals("1.5MB", text(file, R.id.tv_item_empoloyee_detail_file_size));

        file.findViewById(R.id.iv_item_empoloyee_detail_down).performClick();
        assertEquals("开始下载 diploma.pdf", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "ssy/hrm/1002/diploma.pdf");
        // the seeded file, as large as its listing says
        StandIn.waitFor(() -> saved.length() == 1572864);
        StandIn.layout(activity);
        // A ListView creates its child rows only in layout, so getChildAt(0) depends on the layout
        // call above.
        StandIn.tap(files.getChildAt(0).findViewById(R.id.tv_item_empoloyee_detail_file_name));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is given the file's storage key, oemp/hrm/1002/diploma.pdf, at the end of
        // its URL.
        assertTrue(preview.getStringExtra("fileUrl").endsWith("/oemp/hrm/1002/diploma.pdf"));
    }

    /**
     * Points the first file of the education record's fourth field at a key the storage does not
     * hold, before the screen loads it.
     */
    @Test
    public void aDownloadThatFailsIsNotShownAsSaved() {
        // The storage no longer holds the file: it answers 404.
        server.find("hrStaff", "userId", "1002").getAsJsonObject("profile").getAsJsonArray("g2").get(0).getAsJsonArray()
                .get(3).getAsJsonObject().getAsJsonArray("val").get(0).getAsJsonObject().addProperty("key", "oemp/hrm/1002/lost.pdf");
        HrEmployeeDetailActivity activity = Robolectric.buildActivity(HrEmployeeDetailActivity.class, new Intent()
                .putExtra("userId", "1002").putExtra("groupId", "g2").putExtra("code", "1577345728926")
                .putExtra("title", "教育经历")).setup().get();
        LinearLayout cards = activity.findViewById(R.id.ll_hr_employee_detail);
        StandIn.waitFor(() -> cards.getChildCount() == 1);
        ListView files = cards.getChildAt(0).findViewById(R.id.lv_hr_emplovee_detail_edu);
        View down = files.getAdapter().getView(0, null, files).findViewById(R.id.iv_item_empoloyee_detail_down);
        down.performClick();
        // the three turns of the download animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits until the start-of-download toast has been replaced by another one, which must be
        // the failure toast.
        StandIn.waitFor(() -> !ShadowToast.getTextOfLatestToast().startsWith("开始下载"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // After the failure, the download button is left enabled.
        assertTrue(down.isEnabled());
    }

    @Test
    public void showsTheAttachmentsAsFiles() {
        HrEmployeeActivity profile = Robolectric.buildActivity(HrEmployeeActivity.class,
                new Intent().putExtra("id", "1002")).setup().get();
        // Waits until the attachment summary has loaded; before that, the detail link opens
        // nothing (see the last test).
        StandIn.waitFor(() -> text(profile, R.id.tv_employee_stuff_info).contains("身份证"));
        profile.findViewById(R.id.tv_employee_stuff_info_Detail).performClick();
        // Built from the intent the profile started, so the detail screen gets exactly the extras
        // the profile sends.
        HrEmployeeDetailActivity activity = Robolectric.buildActivity(HrEmployeeDetailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        LinearLayout cards = activity.findViewById(R.id.ll_hr_employee_detail);
        // The attachment section yields two cards; the second has an image title, content text and
        // a grid of files.
        StandIn.waitFor(() -> cards.getChildCount() == 2);
        assertEquals("学位证书", text(cards.getChildAt(1), R.id.tv_hr_employee_detail_image_title));
        assertEquals("本科学位", text(cards.getChildAt(1), R.id.tv_hr_employee_detail_image_content));
        android.widget.GridView grid = cards.getChildAt(1).findViewById(R.id.mgv_hr_employee_detail_image);
        assertEquals("degree.pdf", text(grid.getAdapter().getView(0, null, grid), R.id.tv_item_hr_employee_detail_file_name));
    }

    @Test
    public void aProfileThatDidNotLoadOpensNoSection() {
        // Id 9999 has no record on the server, so the profile load fails with a toast.
        HrEmployeeActivity activity = Robolectric.buildActivity(HrEmployeeActivity.class,
                new Intent().putExtra("id", "9999")).setup().get();
        StandIn.waitFor(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the shared click helper, which idles the main looper after each click so that the
        // second click is taken.
        click(activity, R.id.tv_employee_edu_his_detail);
        click(activity, R.id.tv_employee_stuff_info_Detail);
        // Neither link queued any intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
