/* Stand-in for AMap Navi AmapNaviPage (navigation can't run here): the turn-by-turn navigation
 * page is a device feature, so showing it only records and logs the request. */
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
        Log.i("AmapNaviPage", "navigation requested from " + (params.getStart() == null ? null : params.getStart().getName())
                + " to " + (params.getEnd() == null ? null : params.getEnd().getName()));
    }

    /**
     * The parameters of the last showRouteActivity, or null.
     */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
