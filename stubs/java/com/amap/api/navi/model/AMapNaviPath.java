/* Stand-in for AMap Navi AMapNaviPath (navigation can't run here): a planned route, as the points
 * it passes in order. */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;

    public AMapNaviPath(List<NaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
