/*
 * Static helpers for the car tracking feature. They check whether a named service is running,
 * check and request exemption from battery optimization, and keep an append-only log with a
 * timestamp on each line in the SPUtils store named "log" under one key.
 */
package com.zalnonex.oemp.carmanage.eye;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.zalnonex.oemp.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CarManageEyeUtils {

    public static final int WHTIE_LIST_REQUEST_CODE = 999;

    @SuppressWarnings("unchecked")
    public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        // Writing "".equals first avoids calling a method on className, so a null name returns
        // false before any system service is used.
        if("".equals(className)||className==null){
            return false;
        }
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are checked. The name must match the fully qualified
        // class name exactly.
        List serviceList  = activityManager.getRunningServices(30);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i < serviceList.size(); i++) {
            if (((ActivityManager.RunningServiceInfo)serviceList.get(i))
                    .service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断当前应用是否在白名单
     */

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean inWhiteList(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        boolean isWhite = powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        return isWhite;
    }

    public static Intent doRequestWhiteList(Context context) {
        Intent intent = new Intent();

        try {
            String packageName = context.getPackageName();
            // The caller must start the returned intent. If an exception is thrown, the intent
            // comes back with no action or data.
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public static void insertLog(String messaage) {
        // Each call reads the whole stored log, appends one line and writes it all back, so the
        // work grows as the log grows. A line looks like "2020-01-01 10:00:00      message".
        StringBuilder sb = new StringBuilder(SPUtils.getInstance("log").getString("car-manage-log"));
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        sb.append("\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "      " + messaage);
        SPUtils.getInstance("log").put("car-manage-log", sb.toString());

    }

    public static String printLog() {
        // Returns the entire log that insertLog has built up.
        return SPUtils.getInstance("log").getString("car-manage-log");
    }
}
