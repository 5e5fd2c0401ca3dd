/*
 * Reports the device brand and model from Build, and the BSSID of the currently connected Wi-Fi
 * access point through the application's Wi-Fi service.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zalnonex.oemp.base.BaseApplication;

/**
 * 设备信息：品牌、型号和所连路由器的MAC地址（打卡用）
 */
public class SystemUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The BSSID of the connected Wi-Fi, or "" without a Wi-Fi connection.
     */
    public static String getRouterMacAddress() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A missing connection info and a null BSSID both map to "", so callers never receive
        // null.
        if (info == null || info.getBSSID() == null) {
            return "";
        }
        return info.getBSSID();
    }
}
