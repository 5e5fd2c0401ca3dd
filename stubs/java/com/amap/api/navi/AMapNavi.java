/* Stand-in for AMap Navi AMapNavi (navigation can't run here): plans a drive as the straight
 * lines from the start through the way points to the end. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One navigator per application. A new plan replaces the last one; its only route has id 0.
 */
public class AMapNavi {
    /**
     * Error code of a plan without a start or an end.
     */
    private static final int ERROR_NO_POINTS = 1;
    private static AMapNavi instance;
    private final Context context;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AMapNavi(application);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plans from the first start to the first end through the way points; the strategy does not
     * change a straight line. The listeners hear the result afterwards on the main thread.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        naviPaths.clear();
        boolean planned = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        if (planned) {
            List<NaviLatLng> points = new ArrayList<>();
            points.add(from.get(0));
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to.get(0));
            // The real navigator plans along roads through the AMap service and can give several
            // route ids for a multi-route strategy; this stub always gives the one route built
            // here.
            naviPaths.put(0, new AMapNaviPath(points));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                if (planned) {
                    listener.onCalculateRouteSuccess(new int[]{0});
                } else {
                    listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                }
            }
        });
        return planned;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }
}
