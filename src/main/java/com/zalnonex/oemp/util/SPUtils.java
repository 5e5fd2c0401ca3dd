/*
 * Wraps one private SharedPreferences file of the application for typed reads and writes. Every
 * getInstance call builds a new wrapper over the named file through BaseApplication's instance, so
 * that instance must already exist. Each put and clear commits its own edit with apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnonex.oemp.base.BaseApplication;

/**
 * SharedPreferences工具类。getInstance(name) works on the app's preferences file of that name;
 * values are written with apply().
 */
public class SPUtils {

    private SharedPreferences sp;

    private SPUtils(String spName) {
        sp = BaseApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        // Removes every key in this file, not only those written through this wrapper.
        sp.edit().clear().apply();
    }
}
