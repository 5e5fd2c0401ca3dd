/*
 * Callback that receives an AMapLocation result from the location service.
 */
package com.zalnonex.oemp.base;

import com.amap.api.location.AMapLocation;

public interface OnLocationListener {
    void onLocation(AMapLocation aMapLocation);
}
