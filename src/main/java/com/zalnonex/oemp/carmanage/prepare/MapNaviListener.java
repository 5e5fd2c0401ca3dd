/*
 * Implements the two route-calculation callbacks as no-ops; a subclass overrides the one it needs.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.amap.api.navi.AMapNaviListener;

/**
 * Navigation listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class MapNaviListener implements AMapNaviListener {

    /**
     * A no-op, so route ids are dropped unless overridden.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    /**
     * A no-op, so error codes are dropped unless overridden.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }
}
