/*
 * Provides a json logging hook whose body is empty, so calls do nothing.
 */
package com.zalnonex.oemp.util;

public class LoggerUtils {

    /**
     * json
     */
    public static void json(String json) {
    }
}
