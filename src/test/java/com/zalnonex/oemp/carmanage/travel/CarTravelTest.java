/*
 * Drives the trip-in-progress screen under Robolectric against a stub server. setUp starts the
 * server and signs in. It then places the device at the starting coordinates and builds a TripInfo
 * from the running trip that Drive.running stores on the server, with a start time given as
 * Drive.now(-30). Each test opens CarTravelActivity with that trip and checks three things: what
 * the screen shows, what it hands to the AMap navigation page, and the trip record the server
 * holds afterwards. Drive.Routes and Drive.Places are registered as shadows, and
 * instrumentedPackages lets Robolectric instrument the AMap location, route and geocoder packages
 * so those shadows apply.
 */
package com.zalnonex.oemp.carmanage.travel;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.carmanage.Drive;
import com.zalnonex.oemp.carmanage.cert.CarCertActivity;
import com.zalnonex.oemp.carmanage.prepare.TripInfo;
import com.zalnonex.oemp.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * On the way, navigating, then arriving (or closing the trip where the driver is).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationShadow.class, Drive.Routes.class, Drive.Places.class},
        instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route", "com.amap.api.services.geocoder"})
public class CarTravelTest {

    private StubServer server;
    // Built fresh for each test by parsing JSON text, so a test can null one of its fields before
    // opening the screen without changing the record the server keeps.
    private TripInfo info;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        // Puts the device at the trip's start. The arrival test later moves it and compares the
        // straight-line distance between the two points.
        Drive.ready(121.4737, 31.2304);
        // Round-trips the running trip through its JSON text, so the activity receives a TripInfo
        // parsed the same way as server data.
        info = GsonUtils.GsonToBean(Drive.running(server, Drive.now(-30)).toString(), TripInfo.class);
    }

    // Opens the screen as a fresh launch with alreadyLive false. setup() runs create, start and
    // resume before returning the activity.
    private static CarTravelActivity open(TripInfo info) {
        return Robolectric.buildActivity(CarTravelActivity.class, new Intent().putExtra("info", info)
                .putExtra("alreadyLive", false)).setup().get();
    }

    @Test
    public void arrivesAtTheDestinationAndGetsTheCertificate() {
        CarTravelActivity travel = open(info);
        assertEquals("人民广场", text(travel, R.id.tv_car_manager_travel_info_start_location));
        assertEquals("虹桥站", text(travel, R.id.tv_car_manager_travel_info_end_location));
        assertEquals("沪A12345", text(travel, R.id.tv_car_manager_travel_bottom_car));
        // The route planned now replaces the trip's estimate.
        StandIn.waitFor(() -> travel.findViewById(R.id.tv_car_manager_travel_bottom_distance).getTag() != null);
        assertEquals("15.12公里", text(travel, R.id.tv_car_manager_travel_bottom_distance));
        assertEquals("30分钟", text(travel, R.id.tv_car_manager_travel_bottom_duration));

        travel.findViewById(R.id.iv_car_manager_travel_navi).performClick();
        // Tapping the navigation icon passes the destination to the navigation page, whose last
        // parameters expose the end point by name.
        assertEquals("虹桥站", AmapNaviPage.getInstance().getLastParams().getEnd().getName());

        // Moves the device before arriving so the distance recorded for the trip is not zero and
        // can be checked against Location.distanceBetween.
        Drive.at(121.3210, 31.1942);
        travel.findViewById(R.id.btn_car_manager_travel_arrived).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("到达目的地", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_title)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_confirm_positive).performClick();
        // Confirming arrival updates the trip on the server, finishes the screen and starts the
        // certificate screen. That screen receives the trip id as certId and 31.2304, the latitude
        // the device started at, as lai.
        StandIn.waitFor(travel::isFinishing);
        Intent cert = shadowOf(travel).getNextStartedActivity();
        assertEquals(CarCertActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("9", cert.getStringExtra("certId"));
        assertEquals(31.2304, cert.getDoubleExtra("lai", 0), 1e-6);
        JsonObject trip = server.find("carTravels", "id", "9");
        // Status 1 after arriving, whereas a trip that is only offered for closing keeps 0 in the
        // next test.
        assertEquals("1", trip.get("status").getAsString());
        float[] metres = new float[1];
        Location.distanceBetween(31.2304, 121.4737, 31.1942, 121.3210, metres);
        // The recorded distance must be within 50 metres of the straight-line distance.
        // distanceBetween takes latitude before longitude, the reverse of the order used by
        // Drive.ready and Drive.at.
        assertEquals(metres[0], trip.get("actualEstimatedDistance").getAsDouble(), 50);
        assertTrue(trip.has("actualEndTime"));
    }

    @Test
    public void aTripWithoutItsEstimatesCanOnlyBeClosed() {
        // Without the estimated distance the screen refuses the trip: it toasts, finishes and
        // offers to close it.
        info.setEstimatedDistance(null);
        CarTravelActivity travel = open(info);
        assertEquals("后台返回数据有误", ShadowToast.getTextOfLatestToast());
        assertTrue(travel.isFinishing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("关闭行程", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_title)).getText().toString());
        // The close dialog is only shown, never confirmed, so the stored status stays 0.
        assertEquals("0", server.find("carTravels", "id", "9").get("status").getAsString());
    }

    @Test
    public void aTripWithoutItsStartIsNavigatedFromWhereTheDeviceIs() {
        // With no start place, navigation is given a null start. The distance shown, 17.80 km,
        // differs from the 15.12 km planned from the start place in the first test.
        info.setStartPlace(null);
        CarTravelActivity travel = open(info);
        assertEquals("虹桥站", text(travel, R.id.tv_car_manager_travel_info_end_location));
        assertEquals("17.80公里", text(travel, R.id.tv_car_manager_travel_bottom_distance));
        travel.findViewById(R.id.iv_car_manager_travel_navi).performClick();
        assertNull(AmapNaviPage.getInstance().getLastParams().getStart());
        assertEquals("虹桥站", AmapNaviPage.getInstance().getLastParams().getEnd().getName());
    }
}
