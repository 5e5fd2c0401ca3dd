/*
 * Minimal screen contract that presenters use: toasts, context and a loading indicator.
 */
package com.zalnonex.oemp.base;

import android.content.Context;

public interface BaseView {

    void showToast(String str);

    Context getContext();

    void showLoading();

    void dismissLoading();
}
