/*
 * Tests the certificate screen of a trip. setUp starts the server, signs in and places the device
 * at the trip's start. track() records a real track through AMapTrackClient: it creates a
 * terminal, then a track, starts tracking and then gathering, posts one fix per place and stops
 * gathering, returning the terminal and track ids. The first test writes those ids into trip 1 so
 * the certificate can load the recorded points. The other tests cover an unknown trip id and a
 * trip still running.
 */
package com.zalnonex.oemp.carmanage.cert;

import static com.zalnonex.oemp.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.carmanage.Drive;
import com.zalnonex.oemp.carmanage.eye.SimpleOnTrackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The certificate of a finished trip, with the track the trip's tracking recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCertTest {

    /**
     * This is the running server, whose trip records the tests edit before opening the screen.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.signIn("13900000001");
        Drive.ready(121.4737, 31.2304);
    }

    /** The track service's ids of a track that gathered the device's fixes at these places. */
    private static long[] track(double[]... places) {
        AMapTrackClient client = new AMapTrackClient(RuntimeEnvironment.getApplication());
        // Arrays are used so the anonymous callbacks can write results. ids[0] holds the terminal
        // id and ids[1] the track id.
        long[] ids = new long[2];
        boolean[] gathering = new boolean[1];
        // The nanoTime suffix gives every call a new terminal name. The same 97198 is passed to
        // the terminal, the track and the TrackParam.
        client.addTerminal(new AddTerminalRequest("cert" + System.nanoTime(), 97198), new SimpleOnTrackListener() {
            @Override
            public void onCreateTerminalCallback(AddTerminalResponse response) {
                ids[0] = response.getTid();
                // The track can be added only once the terminal id is known, so it is requested
                // from inside this callback, reusing the same listener.
                client.addTrack(new AddTrackRequest(97198, ids[0]), this);
            }

            @Override
            public void onAddTrackCallback(AddTrackResponse response) {
                ids[1] = response.getTrid();
            }
        });
        // The test polls until the track id arrives, because startTrack needs both ids.
        StandIn.waitFor(() -> ids[1] > 0);
        OnTrackLifecycleListener lifecycle = new OnTrackLifecycleListener() {
            public void onBindServiceCallback(int code, String message) {
            }

            public void onStartTrackCallback(int code, String message) {
                // Gathering is started only after tracking has started, and its callback sets the
                // flag the wait below polls.
                client.startGather(this);
            }

            public void onStopTrackCallback(int code, String message) {
            }

            public void onStartGatherCallback(int code, String message) {
                gathering[0] = true;
            }

            public void onStopGatherCallback(int code, String message) {
            }
        };
        TrackParam param = new TrackParam(97198, ids[0]);
        param.setTrackId(ids[1]);
        client.startTrack(param, lifecycle);
        StandIn.waitFor(() -> gathering[0]);
        for (int i = 0; i < places.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(places[i][0]);
            fix.setLatitude(places[i][1]);
            // Fix times step one minute apart, ending a minute before now. With three places, the
            // first is three minutes old and the last one minute old.
            fix.setTime(System.currentTimeMillis() - (places.length - i) * 60000L);
            // The tracking takes a fix every 5 seconds at most.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 60_000_000_000L);
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        // Gathering stops only after every fix has been posted, and the ids are returned without
        // waiting for the stop callback.
        client.stopGather(lifecycle);
        return ids;
    }

    @Test
    public void showsTheTripAndItsTrack() {
        // Each place is given as longitude, latitude, in the order the track will store them.
        long[] ids = track(new double[]{121.4737, 31.2304}, new double[]{121.40, 31.21}, new double[]{121.3208, 31.1940});
        JsonObject trip = server.find("carTravels", "id", "1");
        trip.addProperty("terminalId", String.valueOf(ids[0]));
        trip.addProperty("trackId", String.valueOf(ids[1]));
        // The trip starts 40 minutes before it ends, which is where the 40-minute actual time
        // shown below comes from.
        trip.addProperty("startTime", Drive.now(-40));
        trip.addProperty("actualEndTime", Drive.now(0));

        CarCertActivity cert = Robolectric.buildActivity(CarCertActivity.class, new Intent().putExtra("certId", "1")
                .putExtra("lai", 31.2304).putExtra("lon", 121.4737)).setup().get();
        StandIn.waitFor(() -> "张伟".equals(text(cert, R.id.tv_car_cert_name)));
        assertEquals("总经办——总经理", text(cert, R.id.tv_car_cert_position));
        assertEquals("沪A12345", text(cert, R.id.tv_car_cert_carcode));
        assertEquals("15.04公里", text(cert, R.id.tv_car_cert_act_mail));
        assertEquals("17.8公里", text(cert, R.id.tv_car_cert_fake_mail));
        assertEquals("40分钟", text(cert, R.id.tv_car_cert_act_time));
        assertEquals("30分钟", text(cert, R.id.tv_car_cert_fake_time));
        assertEquals("上海市黄浦区人民大道200号", text(cert, R.id.tv_car_cert_loc_top));
        assertEquals("上海市闵行区申贵路1500号", text(cert, R.id.tv_car_cert_loc_bottom));
        assertEquals("客户拜访", text(cert, R.id.tv_car_cert_note));
        // The header shows only the last character of the driver's name.
        assertEquals("伟", text(cert, R.id.tv_car_cert_header));
        // The recorded points, oldest first, are what the map draws.
        StandIn.waitFor(() -> cert.points.size() == 3);
        // Checking the middle point's longitude confirms the points keep the order the fixes were
        // sent in.
        assertEquals(121.40, cert.points.get(1).getLng(), 1e-9);
    }

    @Test
    public void anUnknownTripIsReported() {
        Robolectric.buildActivity(CarCertActivity.class, new Intent().putExtra("certId", "99")).setup();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The screen joins its failure prefix and the server's message with a newline.
        assertEquals("行程获取失败\n错误信息:行程不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTripStillRunningHasNoEndYet() {
        // The running trip has id 9, started ten minutes ago, with no actual end time or end
        // place.
        Drive.running(server, Drive.now(-10));
        CarCertActivity cert = Robolectric.buildActivity(CarCertActivity.class, new Intent().putExtra("certId", "9")).setup().get();
        StandIn.waitFor(() -> "张伟".equals(text(cert, R.id.tv_car_cert_name)));
        // Without an end time, the actual time shows as zero minutes and the bottom place line
        // stays empty.
        assertEquals("0分钟", text(cert, R.id.tv_car_cert_act_time));
        assertEquals("上海市黄浦区人民大道200号", text(cert, R.id.tv_car_cert_loc_top));
        assertEquals("", text(cert, R.id.tv_car_cert_loc_bottom));
    }
}
