/*
 * Stands in for the AMap location client in tests. It stores the listener it is given, ignores
 * construction and options, and on startLocation turns LocationManager's last GPS fix into an
 * AMapLocation posted to the main thread. The static address and area go into each fix; reset
 * clears them between tests.
 */
package com.zalnonex.oemp.attendance;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The served AMap location client runs under Robolectric and takes a GPS fix from Android's
 * LocationManager, but it holds every fix back until AMap's cloud has named its address, which
 * this machine can't reach. This shadow keeps the app's calls on the client and answers them the
 * plainest way: the last known GPS fix of LocationManager (set by the test), with the address and
 * area name the test gives the place (none unless it does), delivered on the main thread; with no
 * fix, AMap's "location failed" code.
 * Used with instrumentedPackages = "com.amap.api.location".
 */
@Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
public class LocationShadow {

    /**
     * Static, so they apply to every client instance until reset() clears them.
     */
    public static String address = "";
    public static String area = "";

    /**
     * Read when the posted task runs, not when it is posted, so a listener set before then still
     * receives the fix.
     */
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        AMapLocation location;
        if (fix == null) {
            location = new AMapLocation("");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        } else {
            // The AMapLocation is built from the Android fix, so it carries that fix's
            // coordinates.
            location = new AMapLocation(fix);
            location.setAddress(address);
            location.setAoiName(area);
        }
        // The answer arrives only when the main looper runs the posted task, never inside
        // startLocation itself.
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(location));
    }

    /** No address or area again; Robolectric resets no test shadow itself, so StandIn.start calls this. */
    public static void reset() {
        address = "";
        area = "";
    }
}
