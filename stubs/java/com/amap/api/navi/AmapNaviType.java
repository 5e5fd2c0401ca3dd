/* Stand-in for AMap Navi AmapNaviType (navigation can't run here): how the user travels. */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
