/*
 * Declares the application's custom permission name as a string constant.
 */
package com.zalnonex.oemp;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.zalnonex.oemp.permission.JPUSH_MESSAGE";
    }
}
