package com.zalnonex.oemp.attendance.signin;

import com.zalnonex.oemp.base.BaseView;

/**
 * 人脸打卡view
 */

public interface SignInView extends BaseView {

    //初始化相机
    void initCamera();

    //识别成功回调
    void identifySuccess();

    //识别失败回调
    void identifyFailure(String msg);

    //用户手动拒绝授予必要权限
    void permissionDenied();
}
