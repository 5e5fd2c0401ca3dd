/*
 * Creates a model by reflection through its no-argument constructor; on any exception it prints
 * the stack trace and returns null.
 */
package com.zalnonex.oemp.base;

public class DataModel {

    public static BaseModel request(Class clz) {
        BaseModel baseModel = null;
        try {
            baseModel = (BaseModel) clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseModel;
    }

}
