/* Stand-in for AMap Navi AMapNaviListener (navigation can't run here): route planning results, on
 * the main thread. */
package com.amap.api.navi;

public interface AMapNaviListener {
    /**
     * The ids of the planned routes, keys of AMapNavi.getNaviPaths().
     */
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
