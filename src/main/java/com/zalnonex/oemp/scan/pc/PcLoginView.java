/*
 * Callbacks the PC login screen receives for the token check and for the final confirm or cancel.
 */
package com.zalnonex.oemp.scan.pc;

import com.zalnonex.oemp.base.BaseView;

public interface PcLoginView extends BaseView {
    void canDoLogin();

    void canNotDoLogin(String reason);

    void onLoginSuccess(String s);

    void onLoginFaied();
}
