/*
 * Gathers helpers and Robolectric shadows shared by the car tests. ready and at grant location
 * access and post GPS fixes. now and running build times and an unfinished trip in the server's
 * lists. oss starts the main screen so the app signs in to OSS. plate writes a QR photo to the
 * cache directory. service builds the tracking service from the intent the app last asked to
 * start. The three shadow classes each keep the listener their setter receives and answer a
 * request by posting that listener's call to the main looper. The reply therefore arrives only
 * when the main looper next runs, and a listener must be set before the first request.
 */
package com.zalnonex.oemp.carmanage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnonex.oemp.StandIn;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.carmanage.eye.CarManageService;
import com.zalnonex.oemp.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/**
 * What the car tests share: the device ready to drive (location allowed and at a place, the app
 * exempt from battery saving as it asks), and the trip's tracking service run as Android would run
 * the one the app starts. Its shadows stand in for AMap's cloud, which plans routes, names places
 * and finds them as the user types, and can't be reached here (used with instrumentedPackages
 * "com.amap.api.services.route", "com.amap.api.services.geocoder" and "com.amap.api.services.help"):
 * a drive is the straight line at 30 km/h; a place gets no name (AMap's unknown-host error), so
 * the app falls back to its own; the typed text finds those of the PLACES whose name or address
 * holds it, in any city (as AMap does when the query is not limited to its city).
 */
public class Drive {

    /** The places AMap knows here: name, address, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"人民广场", "上海市黄浦区人民大道200号", 31.2304, 121.4737},
            {"东方明珠", "上海市浦东新区世纪大道1号", 31.2397, 121.4998},
            {"外滩", "上海市黄浦区中山东一路", 31.235, 121.485},
            {"静安寺", "上海市静安区南京西路1686号", 31.2243, 121.445},
            {"虹桥站", "上海市闵行区申贵路1500号", 31.194, 121.3208}};

    /**
     * These packages serve instrumentedPackages for the location shadow and the Routes and Places
     * shadows. The package used by Tips is not among them, so a test shadowing Tips must name it
     * separately.
     */
    public static final String[] AMAP = {"com.amap.api.location", "com.amap.api.services.route", "com.amap.api.services.geocoder"};

    /** Location allowed, the app exempt from battery saving, and the device at the place. */
    public static void ready(double lon, double lat) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Setting this on the shadow PowerManager makes the app's check for the battery exemption
        // succeed, so it doesn't stop to ask.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        at(lon, lat);
    }

    /**
     * Only position and time are set, stamped with the current wall-clock time. Each call replaces
     * the last simulated fix.
     */
    public static void at(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The time some minutes from now, as the stand-in writes times. */
    public static String now(int minutes) {
        // minutes * 60000L multiplies as a long, and negative values give past times: now(-40) is
        // forty minutes ago. The pattern has no zone, so the default one applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** A trip (id 9) of 张伟's from 人民广场 to 虹桥站 in the public car, running since the time. */
    public static JsonObject running(StubServer server, String since) {
        // The new trip copies trip 1, so driver, car and places are trip 1's. It is given id 9 and
        // status "0", and its actual end fields are removed so that it reads as unfinished.
        // Calling this twice adds two trips with id 9.
        JsonObject trip = server.find("carTravels", "id", "1").deepCopy();
        trip.addProperty("id", "9");
        trip.addProperty("status", "0");
        trip.addProperty("startTime", since);
        trip.remove("actualEndPlace");
        trip.remove("actualEndTime");
        server.list("carTravels").add(trip);
        return trip;
    }

    /** Signs the app in to OSS as its start does (uploads reach the stand-in). */
    public static void oss() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The activity is built only because its start signs the app in to OSS. The test then
        // waits until the application's oss field is set, and the activity is left running.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> BaseApplication.getInstance().oss != null);
    }

    /** A photo of a plate, as the stand-in's plate recognition reads it: the number in a QR code. */
    public static String plate(String number) throws Exception {
        // The hint encodes the text as UTF-8, so non-ASCII plate characters survive in the 240 by
        // 240 code.
        BitMatrix code = new QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // BitMatrix.get takes the column then the row. A set module becomes black (0) and
                // every other pixel white (0xFFFFFF).
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The photo goes to a new temp file in the app's cache directory. Its path is returned
        // because camera results carry paths.
        File photo = File.createTempFile("plate", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", photo);
        return photo.getPath();
    }

    /** Runs the tracking service the app asked Android to start, on a device that plays its sound. */
    public static CarManageService service() {
        // Every data source is answered with an empty MediaInfo, so the service can prepare and
        // play its sound instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // getNextStartedService takes the intent off Robolectric's queue, so a second call returns
        // the next started service or null.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created, then sent one start command with flags 0 and start id 1, as a
        // single start delivers.
        return Robolectric.buildService(CarManageService.class, start).create().startCommand(0, 1).get();
    }

    private static void post(Runnable runnable) {
        // Posting rather than calling keeps shadow replies asynchronous, so the listener runs only
        // after the requesting code has returned.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Implements(value = RouteSearch.class, isInAndroidSdk = false)
    public static class Routes {

        /**
         * This is null until setRouteSearchListener is called, so a route request made before that
         * throws when the posted reply runs.
         */
        private RouteSearch.OnRouteSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
            LatLonPoint from = query.getFromAndTo().getFrom();
            LatLonPoint to = query.getFromAndTo().getTo();
            float[] metres = new float[1];
            // The distance is the straight line between the two points, in metres.
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
            DrivePath path = new DrivePath();
            path.setDistance(Math.round(metres[0]));
            // Dividing by 30 / 3.6 converts 30 km/h to about 8.33 m/s, and the cast truncates to
            // whole seconds. For example, 15000 m takes 1800 s.
            path.setDuration((long) (metres[0] / (30 / 3.6)));
            // The polyline holds only the two end points, with no turns between them.
            path.setPolyline(java.util.Arrays.asList(from, to));
            DriveRouteResult result = new DriveRouteResult();
            result.setStartPos(from);
            result.setTargetPos(to);
            result.setPaths(Collections.singletonList(path));
            post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }

    @Implements(value = GeocodeSearch.class, isInAndroidSdk = false)
    public static class Places {

        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
            // The result is always null with the unknown-host code, whatever the query.
            post(() -> listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION));
        }
    }

    @Implements(value = Inputtips.class, isInAndroidSdk = false)
    public static class Tips {

        private InputtipsQuery query;
        private Inputtips.InputtipsListener listener;

        @Implementation
        protected void __constructor__(Context context, InputtipsQuery query) {
            // The query is kept from the constructor because requestInputtipsAsyn takes no
            // arguments.
            this.query = query;
        }

        @Implementation
        protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void requestInputtipsAsyn() {
            List<Tip> tips = new ArrayList<>();
            for (Object[] place : PLACES) {
                // Matching uses contains on name or address, with no city filter, so an empty
                // keyword matches every place.
                if (((String) place[0]).contains(query.getKeyword()) || ((String) place[1]).contains(query.getKeyword())) {
                    Tip tip = new Tip();
                    tip.setName((String) place[0]);
                    tip.setAddress((String) place[1]);
                    // LatLonPoint takes latitude first, which is why index 2 comes before index 3.
                    // setPostion is spelled as the library spells it.
                    tip.setPostion(new LatLonPoint((double) place[2], (double) place[3]));
                    tips.add(tip);
                }
            }
            // The list may be empty, and it is still reported as success.
            post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
