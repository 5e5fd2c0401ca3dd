/*
 * Fetches attendance and user-power data and decides what MessageView shows.
 * getShortcutPunchStatus reads the shortcut punch record and then hides the banner, shows the
 * go-punch banner, or signs in automatically. signIn gets a location from the application object,
 * posts a sign-in with device data, and reports success or failure. getJudgeUserPower forwards a
 * successful reply to the scan menu. Each result callback checks isViewAttached before touching
 * the view, and failures of the status and power requests are dropped silently.
 */
package com.zalnonex.oemp.message;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.zalnonex.oemp.attendance.signin.SignInInfo;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.CheckShortcutPunchBean;
import com.zalnonex.oemp.bean.event.SignInSuccessEvent;
import com.zalnonex.oemp.message.bean.JudgeUserPowerBean;
import com.zalnonex.oemp.model.CheckShortcutPunchDataModel;
import com.zalnonex.oemp.model.SignInDataModel;
import com.zalnonex.oemp.myproprety.details.ScanJudgeUserModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends BasePresenter<MessageView> {

    public void getShortcutPunchStatus() {
        DataModel.request(CheckShortcutPunchDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Replies can arrive after the view has detached; such results are
                        // discarded.
                        if (!isViewAttached()) return;
                        CheckShortcutPunchBean checkStatu = GsonUtils.GsonToBean(result, CheckShortcutPunchBean.class);
                        // Only code 200 is acted on. Record 0 hides the banner, 1 shows it colored
                        // by the state flag, and 2 starts automatic sign-in; any other value
                        // changes nothing.
                        if (200 == checkStatu.getCode()) {
                            if (checkStatu.getData().getRecord() == 0) {
                                //无登记，不显示考勤图标
                                getView().hideGoPunch();
                            } else if (1 == checkStatu.getData().getRecord()) {
                                //显示"去打卡"
                                getView().showGoPunch(checkStatu.getData().isState());
                            } else if (2 == checkStatu.getData().getRecord()) {
                                //自动打卡
                                signIn();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statu, String result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void signIn() {
        // This flag on the application object is set before the location request. It is cleared if
        // the view has detached by the time the location arrives, or otherwise in the sign-in
        // request's onFinish, so it covers the whole automatic sign-in.
        BaseApplication.getInstance().autoPushingCard = true;
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(final AMapLocation aMapLocation) {
                if (!isViewAttached()) {
                    BaseApplication.getInstance().autoPushingCard = false;
                    return;
                }
                // The payload holds device brand and model, the push registration ID as uuid, the
                // coordinates as strings, the address, the router MAC, and field set to false.
                SignInInfo signInInfo = new SignInInfo();
                signInInfo.setDevice(SystemUtils.getDeviceBrand());
                signInInfo.setModel(SystemUtils.getSystemModel());
                signInInfo.setUuid(JPushInterface.getRegistrationID(getView().getContext()));
                signInInfo.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                signInInfo.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                signInInfo.setAddress(aMapLocation.getAddress());
                String mac = SystemUtils.getRouterMacAddress();
                signInInfo.setMAC(mac);
                signInInfo.setField(false);
                DataModel.request(SignInDataModel.class)
                        .params(signInInfo)
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String result) {
                                if (!isViewAttached()) return;
                                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                                // Code 200 shows success and broadcasts SignInSuccessEvent. Code
                                // 503 is ignored, and any other code shows the failure banner.
                                if (200 == baseBean.getCode()) {
                                    getView().showPunchSuccess();
                                    EventBus.getDefault().post(new SignInSuccessEvent());
                                } else if (503 != baseBean.getCode()) {
                                    //503不做处理
                                    getView().showPunchFailure();
                                }
                            }

                            @Override
                            public void onFailure(int statu, String result) {
                                if (!isViewAttached()) return;
                                // Request failures and exceptions appear as toasts rather than the
                                // failure banner.
                                getView().showToast(result);
                            }

                            @Override
                            public void onError(Exception e) {
                                if (!isViewAttached()) return;
                                getView().showToast(ErrorInfo.getError(e));
                            }

                            @Override
                            public void onFinish() {
                                // This runs whether or not the view is attached, so the flag is
                                // cleared once the request ends.
                                BaseApplication.getInstance().autoPushingCard = false;
                            }
                        });
            }
        });
    }

    /*判断是那种用户*/
    public void getJudgeUserPower() {
        // Only a 200 reply reaches showJudgeUserPower. Other codes, failures and errors do
        // nothing, so the tap then has no visible result.
        DataModel.request(ScanJudgeUserModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        JudgeUserPowerBean statu = GsonUtils.GsonToBean(result, JudgeUserPowerBean.class);
                        if (200 == statu.getCode()) {
                            getView().showJudgeUserPower(statu);
                        }
                    }

                    @Override
                    public void onFailure(int statu, String result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
