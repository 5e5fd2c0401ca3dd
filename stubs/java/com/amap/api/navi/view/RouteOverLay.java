/* Stand-in for AMap Navi RouteOverLay (navigation can't run here): draws a planned route on the map
 * as a polyline. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private boolean trafficLine = true;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    /**
     * With traffic colouring on, the line would show traffic; the stand-in has no traffic data and
     * draws a traffic line green, a plain one blue.
     */
    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().width(12).color(trafficLine ? Color.GREEN : Color.BLUE);
        for (NaviLatLng point : path.getCoordList()) {
            options.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        map.addPolyline(options);
    }
}
