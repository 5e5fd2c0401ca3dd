/*
 * Screen operations MessagePresenter calls: toggle the go-punch banner, show punch results, open
 * the scan menu.
 */
package com.zalnonex.oemp.message;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.message.bean.JudgeUserPowerBean;

public interface MessageView extends BaseView {
    void showGoPunch(boolean late);

    void hideGoPunch();

    void showPunchSuccess();

    void showPunchFailure();

    void showJudgeUserPower(JudgeUserPowerBean statu);

}
