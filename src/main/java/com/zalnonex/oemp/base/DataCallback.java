/*
 * Result hooks for BaseModel.execute: raw response text, failure code with message, exception, and
 * finish.
 */
package com.zalnonex.oemp.base;

public interface DataCallback {
    void onSuccess(String response);

    void onFailure(int code, String msg);

    void onError(Exception e);

    void onFinish();
}
