/*
 * Callbacks the login presenter uses to drive the login screen's state and navigation.
 */
package com.zalnonex.oemp.login;

import com.zalnonex.oemp.base.BaseView;

public interface LoginView extends BaseView {

    void cleanInput();

    void loginEnabled(boolean state);

    void showErrorInfo(String error);

    void loginSuccess();

    void needRecordFace();

}
