/*
 * Drives an attendance screen with no field check-in. It runs a live clock, repeatedly gets a
 * location fix and sends it with the router MAC address to the server, and loads today's
 * attendance record. Every remote call goes through DataModel with a DataCallback, and any
 * callback that touches the view first checks isViewAttached, so a detached view is not updated.
 * The clock task and the periodic check task share one Timer and run on its thread.
 * checkPermission is the entry point: only it, directly or after a grant, starts the periodic
 * check, and the stop methods cancel the tasks.
 */
package com.zalnonex.oemp.attendance;

import android.Manifest;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.InitAttendanceBean;
import com.zalnonex.oemp.bean.OneDayAttendanceBean;
import com.zalnonex.oemp.model.AttendanceInitCheckDataModel;
import com.zalnonex.oemp.model.AttendanceOneDayInfoDataModel;
import com.zalnonex.oemp.model.GetTodayLogCommitStateDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SystemUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AttendanceWithNoFieldPresenter extends BasePresenter<AttendanceWithNoFieldView> {
    /**
     * Coarse and fine location are checked and requested together, and the periodic check starts
     * only after PermissionsUtil reports them granted.
     */
    private String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private TimerTask timeTask;
    private TimerTask initCheckTask;
    /**
     * One Timer serves both the clock and the periodic check task. Cancelling a task leaves the
     * Timer alive, so a new task can be scheduled on it later.
     */
    private Timer timer = new Timer();
    /**
     * Written on each location fix and read later by the server callbacks, which pass it to the
     * view with the check result.
     */
    private String location;

    /**
     * Loads today's attendance record and hands the parsed OneDayAttendanceBean to the view.
     * Failures and errors are dropped without feedback. initCheck calls it, so it repeats with
     * every periodic check.
     */
    public void getAttendanceInfo() {
        DataModel.request(AttendanceOneDayInfoDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String body) {
                if (!isViewAttached()) {
                    return;
                }
                OneDayAttendanceBean attendance = GsonUtils.GsonToBean(body, OneDayAttendanceBean.class);
                getView().showTodayAttendance(attendance);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }

            }


            @Override
            public void onError(Exception exception) {
                if (!isViewAttached()) {
                    return;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void startUpdateTime() {
        timeTask = new TimerTask() {
            @Override
            public void run() {
                if (!isViewAttached()) {
                    return;
                }

                // Formats the current time as zero-padded 24-hour HH:mm:ss; for example, 9:05:07
                // becomes "09:05:07".
                getView().showRealTime(String.format(Locale.CHINA, "%02d:%02d:%02d",
                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE),
                        Calendar.getInstance().get(Calendar.SECOND)));
            }
        };
        // Runs at once, then every 1000 ms on the Timer thread.
        timer.schedule(timeTask, 0, 1000);
    }

    //停止更新时钟
    public void stopUpdateTime() {
        if (timeTask != null) {
            timeTask.cancel();
        }
    }

    public void startUpdateInitCheck() {
        initCheckTask = new TimerTask() {
            @Override
            public void run() {
                initCheck();
            }
        };
        // The first check runs immediately and then every 4000 ms. Each run requests a new
        // location fix and also reloads today's attendance.
        timer.schedule(initCheckTask, 0, 4000);
    }

    public void stopUpdateInitCheck() {
        if (initCheckTask != null) {
            initCheckTask.cancel();
        }
    }

    /**
     * Runs one check. The server request is built inside the location listener, so it carries the
     * coordinates and MAC address taken at that fix.
     */
    public void initCheck() {

        //第一步用于定义位置监听器
        BaseApplication.getInstance().getLocation(new OnLocationListener() {

            @Override
            public void onLocation(AMapLocation aMapLocation) {

                // Coordinates go to the server as decimal strings made by String.valueOf from the
                // doubles.
                String longitude = String.valueOf(aMapLocation.getLongitude());
                String latitude = String.valueOf(aMapLocation.getLatitude());
                String mac = SystemUtils.getRouterMacAddress();
                location = aMapLocation.getAddress();

                //第二步是把请求业务服务器的逻辑写在侦听器里去
                DataModel.request(AttendanceInitCheckDataModel.class).params(longitude, latitude, mac).execute(new DataCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (!isViewAttached()) {
                            return;
                        }
                        InitAttendanceBean attendance = GsonUtils.GsonToBean(body, InitAttendanceBean.class);
                        getView().showInitAttendance(attendance, location);
                    }

                    @Override
                    public void onFailure(int code, String body) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Failure codes are read one by one. A 500 still carries an
                        // InitAttendanceBean body, shown just like a success. A 501 calls
                        // faceRecord on the view. Any other code is ignored.
                        switch (code) {
                            case 500:
                                InitAttendanceBean attendance = GsonUtils.GsonToBean(body, InitAttendanceBean.class);
                                getView().showInitAttendance(attendance, location);
                                break;
                            case 501:
                                getView().faceRecord();
                                //人脸了
                                break;
                            default:
                                break;
                        }
                    }


                    @Override
                    public void onError(Exception exception) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An exception is turned into toast text through ErrorInfo.getError.
                        getView().showToast(ErrorInfo.getError(exception));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

            }
        });

        // Called right after the location request, without waiting for the fix or the check
        // response, so the two calls are independent of each other.
        getAttendanceInfo();
    }
    /**
     * 检查权限
     */
    public void checkPermission() {
        // 检测是否有位置权限
        boolean hasLocationPermission = PermissionsUtil.hasPermission(getView().getContext(), needPermissions);
        // If permission is already held, the periodic check starts directly. Otherwise permission
        // is requested, and the check starts only from the grant callback.
        if (hasLocationPermission) {
            // 有权限，开始定位
            startUpdateInitCheck();
        } else {
            // 没有权限，向用户请求权限
            requestPermission();
        }
    }
    /**
     * 请求权限
     */
    private void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                startUpdateInitCheck();
            }

            // On denial nothing starts, so no location checks run until checkPermission is called
            // again.
            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, needPermissions);
    }

    /**
     * Asks the server whether today's log needs a reminder. The log alert dialog is shown only
     * when the reminder flag is set; failures and errors are ignored.
     */
    public void checkTodayLogCommitState() {
        DataModel.request(GetTodayLogCommitStateDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String body) {
                if (!isViewAttached()) {
                    return;
                }
                CheckLogCommitBean baseBean = GsonUtils.GsonToBean(body, CheckLogCommitBean.class);
                // Reaching onSuccess is not enough: the parsed body's own code must also equal 200
                // before its data is read.
                if (200==baseBean.getCode()){
                    boolean notice = baseBean.getData().isNotice();
                    String msg = baseBean.getData().getMsg();
                    if (notice){
                        getView().showLogAlertDialog(msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
