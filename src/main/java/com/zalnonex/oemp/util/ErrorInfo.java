/*
 * Two overloads: one maps a numeric code through a fixed table, the other maps an exception by its
 * type. Both always return a non-null message.
 */
package com.zalnonex.oemp.util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 错误信息：turns a reply code or a request exception into the text shown to the user.
 */
public class ErrorInfo {

    public static String getError(int code) {
        switch (code) {
            // Code 0 gives the same text that getError(Exception) falls back to.
            case 0:
                return "网络错误";
            case 400:
                return "请求参数错误";
            case 401:
                return "登录已失效，请重新登录";
            case 403:
                return "没有操作权限";
            case 404:
                return "请求的资源不存在";
            case 500:
                return "服务器内部错误";
            // Codes 502 and 503 map to attendance messages here, not to their usual HTTP meanings.
            case 502:
                return "不在当前考勤组";
            case 503:
                return "超出打卡范围";
            case 511:
                return "不允许重复申请";
            default:
                // Unlisted codes show their number, so 418 gives 请求失败(418).
                return "请求失败(" + code + ")";
        }
    }

    public static String getError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        }
        // Any other exception type, including null, gives the generic network text.
        return "网络错误";
    }
}
