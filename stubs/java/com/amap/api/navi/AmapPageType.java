/* Stand-in for AMap Navi AmapPageType (navigation can't run here): which navigation page opens. */
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
