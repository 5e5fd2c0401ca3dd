/* Stand-in for AMap Navi INaviInfoCallback (navigation can't run here): events of the navigation
 * page. The stand-in page opens nothing, so it sends none. */
package com.amap.api.navi;

public interface INaviInfoCallback {
}
