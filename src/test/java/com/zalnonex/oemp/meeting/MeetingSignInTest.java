/*
 * Drives the meeting sign-in screens under Robolectric against a StubServer started fresh for each
 * test, with the device position pushed through the shadowed LocationManager and the place names
 * through LocationShadow's static fields. setUp puts meeting 1 in its going-on state and places
 * the device at the meeting place. Each test then signs a user in, builds a screen through signIn
 * and checks both the views and the meeting's people records on the server. The controller field
 * holds only the latest sign-in screen for tearDown, so a test that opens a second one destroys
 * the first itself. For QR sign-in, the organiser's code screen supplies a bitmap, the scan screen
 * decodes it into a result intent, and the sign-in screen receives that result.
 */
package com.zalnonex.oemp.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.meeting.scansign.MeetingScanSignActivity;
import com.zalnonex.oemp.meeting.signcode.MeetingSignCodeActivity;
import com.zalnonex.oemp.meeting.signdetail.MeetingSignDetailActivity;
import com.zalnonex.oemp.meeting.signin.MeetingSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/**
 * Signing in where and when the meeting is held, by the 4-digit code or its QR code;
 * the organiser's codes; who accepted and who signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationShadow.class, instrumentedPackages = "com.amap.api.location")
public class MeetingSignInTest {

    /**
     * A new server per test; tests edit its records in place, and the screens see those edits on
     * their next load.
     */
    private StubServer server;
    /**
     * Only the most recent sign-in screen; signIn overwrites it, so an earlier screen must be
     * destroyed before the next signIn call.
     */
    private ActivityController<MeetingSignInActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Started again for every test, so data one test removes or edits never reaches the next.
        server = StandIn.start();
        // Location and camera are granted before any screen is built, so no permission prompt
        // interrupts the location lookup or the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Uses the shared helper of MeetingDetailTest so meeting 1 is in the state where the tests
        // below expect sign-in to be offered.
        MeetingDetailTest.goingOn(server, "1");
        // The default in-range position and names; outOfRangeTheEntriesStayClosed moves away and
        // later calls this again to come back.
        at(121.4737, 31.2304, "上海市黄浦区人民大道200号", "人民广场");
    }

    @After
    public void tearDown() {
        // Its location and clock timers stop with it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Where the device is, and what the map service calls that place. */
    private static void at(double lon, double lat, String address, String area) {
        // The fix carries the current time, so it reads as a fresh fix and not one with a zero
        // timestamp.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        // The coordinates go through the system location service, while the address and area names
        // come separately from the LocationShadow fields set below.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // These are static, so they outlast a test; setUp overwrites them before every test.
        LocationShadow.address = address;
        LocationShadow.area = area;
    }

    /** Opens the sign-in of the weekly meeting and waits until the place (or meeting) shows. */
    private MeetingSignInActivity signIn(String phone, String place) {
        // The user has to be signed in before setup() runs the screen's create, start and resume,
        // so the screen loads as that user.
        StandIn.signIn(phone);
        // The id extra names meeting 1 and meetName gives the title the topic line is compared
        // with below.
        controller = Robolectric.buildActivity(MeetingSignInActivity.class,
                new Intent().putExtra("id", "1").putExtra("meetName", "周例会")).setup();
        MeetingSignInActivity activity = controller.get();
        // With a null place the wait is for the topic to show the meeting name; otherwise it is
        // for the location line to show the given place, as when the stranger case waits for the
        // location line to read the meeting place name.
        StandIn.waitFor(() -> StandIn.text(activity, place == null ? R.id.tv_topic_meetingsignin
                : R.id.tv_location_meetingsignin).equals(place == null ? "周例会" : place));
        return activity;
    }

    /**
     * Puts one character in each of the four boxes, left to right; code must be at least four
     * characters long or substring throws, and no submit is pressed, so the screen reacts to the
     * boxes alone.
     */
    private static void type(MeetingSignInActivity activity, String code) {
        int[] boxes = {R.id.et0_num_meetingsignin, R.id.et1_num_meetingsignin, R.id.et2_num_meetingsignin, R.id.et3_num_meetingsignin};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Reads meeting 1's record for the user straight from the server, so it shows what the screen
     * has sent so far.
     */
    private JsonObject person(String userId) {
        return MeetingDetailTest.person(server, "1", userId);
    }

    @Test
    public void signsInWithTheNumberCodeAtTheMeetingPlace() {
        // A null place makes signIn wait on the topic, because the location line is checked
        // explicitly just below.
        MeetingSignInActivity activity = signIn("13900000003", null);
        assertEquals("周例会", StandIn.text(activity, R.id.tv_topic_meetingsignin));
        assertEquals("人民广场", StandIn.text(activity, R.id.tv_location_meetingsignin));
        assertEquals("数字码签到", StandIn.text(activity, R.id.tv_status_meetingsignin));
        // In range, the number-code entry is enabled, and the organiser's code icon stays hidden
        // for this user.
        assertTrue(activity.findViewById(R.id.lv_numsign_meetingsignin).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_code_meetingsignin).getVisibility());

        // A wrong code is refused and the boxes start over.
        activity.findViewById(R.id.lv_numsign_meetingsignin).performClick();
        // The click opens the panel that holds the four boxes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_numsign_meetingsignin).getVisibility());
        type(activity, "1111");
        StandIn.waitFor(() -> "签到码输入错误".equals(StandIn.text(activity, R.id.tv_alert_meetingsignin)));
        // After a wrong code the last box is emptied and the server still has an empty sign-in
        // time.
        assertEquals("", StandIn.text(activity, R.id.et3_num_meetingsignin));
        assertEquals("", person("1003").get("signInTime").getAsString());

        // The code the organiser's screen shows in the QR test; on success the scan button hides,
        // and the server stores a time and the area name LocationShadow gave.
        type(activity, "4821");
        StandIn.waitFor(() -> "签到成功".equals(StandIn.text(activity, R.id.tv_status_meetingsignin)));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_toscan_meetingsignin).getVisibility());
        assertFalse(person("1003").get("signInTime").getAsString().isEmpty());
        assertEquals("人民广场", person("1003").get("address").getAsString());
    }

    @Test
    public void outOfRangeTheEntriesStayClosed() {
        // About 0.03 degrees of latitude and 0.026 of longitude from the meeting point, roughly
        // four kilometres, with an empty area name, so the location line falls back to the
        // address.
        at(121.5000, 31.2600, "上海市虹口区", "");
        MeetingSignInActivity activity = signIn("13900000003", null);
        assertEquals("超出范围", StandIn.text(activity, R.id.tv_status_meetingsignin));
        assertEquals("上海市虹口区", StandIn.text(activity, R.id.tv_location_meetingsignin));
        assertFalse(activity.findViewById(R.id.lv_numsign_meetingsignin).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_toscan_meetingsignin).isEnabled());

        // Someone not in the meeting gets no data at all: the entries stay closed too.
        controller.pause().stop().destroy();
        // Edits meeting 1's people list on the server directly, so the screen's next load sees the
        // shorter list.
        server.find("meetings", "id", "1").getAsJsonArray("people").remove(2);
        at(121.4737, 31.2304, "上海市黄浦区人民大道200号", "人民广场");
        // The wait is on the place, not the topic: a user outside the meeting gets no meeting
        // data, so the topic may never be filled in.
        MeetingSignInActivity stranger = signIn("13900000003", "人民广场");
        // Nothing on screen marks the end of loading, so half a second passes before checking that
        // the entry was not enabled late.
        long settled = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(stranger.findViewById(R.id.lv_numsign_meetingsignin).isEnabled());
    }

    @Test
    public void theOrganiserShowsTheCodesAndAnotherSignsInByTheQrCode() {
        // This phone's user gets the code icon, which the other user never sees.
        MeetingSignInActivity organiser = signIn("13900000001", null);
        assertEquals(View.VISIBLE, organiser.findViewById(R.id.iv_code_meetingsignin).getVisibility());
        organiser.findViewById(R.id.iv_code_meetingsignin).performClick();
        // The click starts the code screen; its intent is replayed into a fresh activity to read
        // what it shows.
        Intent codes = shadowOf(organiser).getNextStartedActivity();
        assertEquals(MeetingSignCodeActivity.class.getName(), codes.getComponent().getClassName());
        MeetingSignCodeActivity shown = Robolectric.buildActivity(MeetingSignCodeActivity.class, codes).setup().get();
        // The number code shown is the same one typed in the number-code test.
        StandIn.waitFor(() -> "4821".equals(StandIn.text(shown, R.id.tv_numcode_meetingsigncode)));
        assertEquals("周例会", StandIn.text(shown, R.id.tv_topic_meetingsigncode));
        // The rendered QR image is kept so it can later be decoded by the scan screen as if the
        // camera saw it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_qrcode_meetsigncode)).getDrawable()).getBitmap();
        // Destroyed here because signIn reassigns controller, and tearDown only reaches the last
        // screen.
        controller.pause().stop().destroy();

        // 王强 scans it: first a picture with no code, then the code.
        MeetingSignInActivity activity = signIn("13900000003", null);
        activity.findViewById(R.id.btn_toscan_meetingsignin).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingScanSignActivity.class.getName(), scan.getComponent().getClassName());
        // A blank 200 by 200 bitmap holds no code; the scan screen still finishes with a result,
        // and the sign-in screen answers with a toast saying no QR code was found.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, scanned(scan, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals("抱歉，没有找到二维码", ShadowToast.getTextOfLatestToast());
        // The same scan intent again, now carrying the organiser's QR bitmap.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, scanned(scan, qr));
        StandIn.waitFor(() -> "签到成功".equals(StandIn.text(activity, R.id.tv_status_meetingsignin)));
        assertFalse(person("1003").get("signInTime").getAsString().isEmpty());
    }

    /** What the scan screen answers when its camera sees the picture. */
    private static Intent scanned(Intent scan, Bitmap picture) {
        // Every call builds its own scan screen from the same intent and calls decode on its
        // fragment directly in place of a camera frame.
        MeetingScanSignActivity scanner = Robolectric.buildActivity(MeetingScanSignActivity.class, scan).setup().get();
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_scan_scansign)).decode(picture);
        // Decoding must finish the scan screen, and its result intent is what receiveResult hands
        // back to the sign-in screen.
        assertTrue(scanner.isFinishing());
        return shadowOf(scanner).getResultIntent();
    }

    @Test
    public void showsWhoAcceptedAndWhoSignedIn() {
        // Server records are changed before the detail screen loads: user 1002 declines with a
        // reason and user 1003 gets a sign-in time.
        person("1002").addProperty("goMeetState", "no");
        person("1002").addProperty("remark", "出差");
        person("1003").addProperty("signInTime", "2030-01-09 08:55:00");
        StandIn.signIn("13900000001");
        MeetingSignDetailActivity detail = Robolectric.buildActivity(MeetingSignDetailActivity.class,
                new Intent().putExtra("meetingId", "1")).setup().get();
        ExpandableListView groups = detail.findViewById(R.id.elv_meetingsigndetail);
        // Two groups mean the first tab's data has arrived.
        StandIn.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // Each head reads label, space, count: one declined and two accepted.
        assertEquals("未接受人员 1|已接受人员 2", heads(groups));
        // The child view is built straight from the adapter without a convertView, so no scrolling
        // or layout is needed to read it.
        View declined = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertEquals("李娜", ((TextView) declined.findViewById(R.id.tv_bname_item_child_meetingsignidetail)).getText());
        assertEquals("已拒绝", ((TextView) declined.findViewById(R.id.tv_status_item_child_meetingsignidetail)).getText());
        assertEquals("拒绝理由: 出差", ((TextView) declined.findViewById(R.id.tv_reason_item_child_meetingsignidetail)).getText());

        // The second tab groups them by sign-in; a signed-in person shows the time.
        ((android.support.design.widget.TabLayout) detail.findViewById(R.id.tl_meetingsigndetail)).getTabAt(1).select();
        // Both tabs have two groups, so the first head's prefix is what tells the second tab's
        // data has replaced the first.
        StandIn.waitFor(() -> heads(groups).startsWith("未签到"));
        // Two have not signed in and one has, the user given a sign-in time above.
        assertEquals("未签到人员 2|已签到人员 1", heads(groups));
        View signed = groups.getExpandableListAdapter().getChildView(1, 0, true, null, groups);
        assertEquals("王强", ((TextView) signed.findViewById(R.id.tv_bname_item_child_meetingsignidetail)).getText());
        assertEquals("2030-01-09 08:55:00", ((TextView) signed.findViewById(R.id.tv_status_item_child_meetingsignidetail)).getText());
    }

    @Test
    public void aTabThatFailsToLoadStopsLoading() {
        StandIn.signIn("13900000001");
        MeetingSignDetailActivity detail = Robolectric.buildActivity(MeetingSignDetailActivity.class,
                new Intent().putExtra("meetingId", "1")).setup().get();
        ExpandableListView groups = detail.findViewById(R.id.elv_meetingsigndetail);
        StandIn.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // The meeting is gone by the time the second tab asks for it.
        server.list("meetings").remove(server.find("meetings", "id", "1"));
        ((android.support.design.widget.TabLayout) detail.findViewById(R.id.tl_meetingsigndetail)).getTabAt(1).select();
        // The latest popup is the loading indicator put up by the tab switch; the test passes once
        // it closes, even though that load failed.
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        StandIn.waitFor(() -> !loading.isShowing());
    }

    /**
     * Joins every group head as label, space, count with | between groups, for example 未接受人员
     * 1|已接受人员 2; head views are built fresh from the adapter.
     */
    private static String heads(ExpandableListView groups) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            View head = groups.getExpandableListAdapter().getGroupView(i, false, null, groups);
            out.append(i == 0 ? "" : "|").append(((TextView) head.findViewById(R.id.tv_people_item_group_meetingsignidetail)).getText())
                    .append(" ").append(((TextView) head.findViewById(R.id.tv_num_item_group_meetingsignidetail)).getText());
        }
        return out.toString();
    }

}
