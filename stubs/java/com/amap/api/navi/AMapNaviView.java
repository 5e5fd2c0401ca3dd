/* Stand-in for AMap Navi AMapNaviView (navigation can't run here): the navigation map, a plain
 * map view of the served AMap 3D map. */
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
