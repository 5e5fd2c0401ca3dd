package com.zalnonex.oemp.carmanage.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.carmanage.Drive;
import com.zalnonex.oemp.carmanage.search.SearchCarActivity;
import com.zalnonex.oemp.carmanage.travel.CarTravelActivity;
import com.zalnonex.oemp.carmanage.voice.CarVoiceInputActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * K1 starting a trip in a public or private car, K2 a trip already running, K10 the location log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationShadow.class, Drive.Routes.class, Drive.Places.class},
        instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route", "com.amap.api.services.geocoder"})
public class CarPrepareTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        Drive.ready(121.4737, 31.2304);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : "";
    }

    /** The screen of the "privateCar" function, once it knows where the device is. */
    private static CarPrepareActivity open() {
        CarPrepareActivity prepare = Robolectric.buildActivity(CarPrepareActivity.class, new Intent()).setup().get();
        StandIn.waitFor(() -> text(prepare, R.id.et_car_manager_trip_info_start_location).length() > 0);
        return prepare;
    }

    @Test
    public void startsATripInTheBoundPublicCar() {
        CarPrepareActivity prepare = open();
        StandIn.waitFor(() -> "沪A12345".equals(text(prepare, R.id.tv_car_manager_trip_info_car)));
        assertEquals("我的位置", text(prepare, R.id.et_car_manager_trip_info_start_location));

        // Without a destination it asks for one.
        prepare.findViewById(R.id.btn_car_manager_trip_go).performClick();
        assertEquals("请选择目的地", dialog(R.id.tv_dialog_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_urge_alert_positive).performClick();

        prepare.findViewById(R.id.et_car_manager_trip_info_end_location).requestFocus();
        Intent search = shadowOf(prepare).getNextStartedActivity();
        assertEquals(SearchCarActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(prepare).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("shortName", "东方明珠")
                .putExtra("fullName", "上海市浦东新区世纪大道1号").putExtra("latitude", 31.2397).putExtra("longitude", 121.4998));
        StandIn.waitFor(() -> text(prepare, R.id.tv_car_manager_trip_bottom_distance).endsWith("公里"));
        assertEquals("东方明珠", text(prepare, R.id.et_car_manager_trip_info_end_location));

        prepare.findViewById(R.id.tv_car_manager_trip_info_reason).performClick();
        Intent reason = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarVoiceInputActivity.class.getName(), reason.getComponent().getClassName());
        shadowOf(prepare).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("content", "送合同"));

        prepare.findViewById(R.id.btn_car_manager_trip_go).performClick();
        Drive.service();
        StandIn.waitFor(prepare::isFinishing);
        Intent travel = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CarTravelActivity.class.getName(), travel.getComponent().getClassName());
        TripInfo started = (TripInfo) travel.getSerializableExtra("info");
        JsonObject trip = server.find("carTravels", "id", started.getId());
        assertEquals("0", trip.get("status").getAsString());
        assertEquals("1", trip.get("car").getAsString());
        assertEquals("use", trip.get("carType").getAsString());
        assertEquals("送合同", trip.get("reason").getAsString());
        assertEquals("东方明珠", trip.getAsJsonObject("endPlace").get("addressAbbreviation").getAsString());
        assertTrue(Long.parseLong(trip.get("trackId").getAsString()) > 0);
        assertEquals("沪A12345", started.getLicensePlateNumber());
    }
}
