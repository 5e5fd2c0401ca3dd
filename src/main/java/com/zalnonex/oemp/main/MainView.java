/*
 * Callbacks through which MainPresenter hands results to the screen, from permission denial to the
 * property-staff check.
 */
package com.zalnonex.oemp.main;

import com.zalnonex.oemp.attendance.remindschedule.RemindScheduleBean;
import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    void permissionDenied();

    void showBirthday();

    void showLogAlertDialog(String msg);

    /**
     * Receives the server's failure message, an empty string on error, or "success" once remote
     * server settings are saved.
     */
    void onGetFailed(String message);

    void getData(List<RemindScheduleBean.DataBean> dataBeans);


    //判断是否是物业集团登录人员
    void getJudgeProperty(JudegPropertyBean judegPropertyBean);
}
