/*
 * Contract for the personal profile screen. It has setters that display the photo id, name, job,
 * company and group, a switch for the schedule entry, and navigation requests to personal info
 * (keyed by phone number), the about page, login and password change.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseView;

public interface MineView extends BaseView {
    /**
     * 显示头像
     */
    void showPhoto(String photoFid);
    /**
     * 显示姓名
     */
    void showName(String name);
    /**
     * 显示职位
     */
    void showJob(String job);
    /**
     * 显示公司
     */
    void showCompany(String company);
    /**
     * 显示分组
     */
    void showGroup(String group);

    /**
     * Shows the schedule entry when true and hides it when false.
     */
    void showMySchedule(boolean visiable);
    /**
     * 前往个人信息
     */
    void gotoPersonal(String phoneNumber);
    /**
     * 前往关于页
     */
    void gotoAbout();
    /**
     * 前往登录界面
     */
    void gotoLogin();
    /**
     * 前往修改密码界面
     */
    void gotoModifyPassword();
}
