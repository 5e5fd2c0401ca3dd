/*
 * Wraps one shared Gson instance, set up once in the static block, so every conversion here
 * follows the same rules for nulls, Long values and escaping. The parse overloads take a String or
 * a JsonElement together with a Class or a TypeToken, and isJson checks whether text parses as a
 * JSON object or array.
 */
package com.zalnonex.oemp.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转实体类工具类
 */
public class GsonUtils {
    public static Gson gson;

    static {
        // serializeNulls writes null fields as explicit nulls, Long values are written as JSON
        // strings such as "12345" rather than numbers, and characters such as < and & are left
        // unescaped.
        gson = new GsonBuilder()
                .serializeNulls()  // 序列化null,避免Json返回字段不完整,引起解析错误
                .setLongSerializationPolicy(LongSerializationPolicy.STRING) //解决Long类型精度问题
                .disableHtmlEscaping()  // 防止Gson对url转码
                .create();
    }

    /**
     * 1.传入json和类名,返回该类的实体
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {

        return gson.fromJson(json, cls);
    }

    /**
     * 2.传入实体类,返回json
     */
    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 3.传入JsonElement,返回该类的实体
     */
    public static  <T> T GsonToBean(JsonElement json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 4.解析泛型
     */
    public static <T> T GsonToBean(JsonElement json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * A TypeToken keeps generic arguments, e.g. new TypeToken<List<Foo>>(){} yields a List of Foo
     * rather than raw maps.
     */
    public static <T> T GsonToBean(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * 判断是否是Json格式
     */
    public static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Null or empty text has already returned false; otherwise "[1,2]" fails as an object and
        // passes as an array, while a bare "42" fails both and returns false.
        try {
            JSONObject json = new JSONObject(content);
            return true;
        } catch (JSONException ex) {
            try {
                JSONArray json = new JSONArray(content);
                return true;
            } catch (JSONException ex1) {
                return false;
            }
        }
    }
}
