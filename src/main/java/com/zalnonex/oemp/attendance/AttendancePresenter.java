/*
 * Drives an attendance screen by pairing a location-based check-in status with a clock shown in
 * server time. After location permission is granted, a shared Timer runs initCheck every four
 * seconds. Each run reads a location fix and sends the longitude, latitude and router MAC to an
 * init-check request. Each run also refreshes today's attendance record. The first server
 * timestamp received fixes timestampDiff, and a separate one-second task then shows local time
 * shifted by that offset. Every callback that touches the view first returns if the view has
 * detached.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AttendancePresenter extends BasePresenter<AttendanceView> {

    /**
     * Location permissions that checkPermission and requestPermission both test before any polling
     * starts.
     */
    private String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Both the clock task and the polling task are scheduled on this one Timer, so they share its
     * single background thread and run one after the other.
     */
    private Timer timer = new Timer();
    // Offset in milliseconds between server time and local time; 0 until the server time is known
    private long timestampDiff = 0;
    private TimerTask timeTask;
    private TimerTask initCheckTask;
    /**
     * Formats the server-adjusted time as 24-hour hours:minutes:seconds for the view.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * Address of the most recent location fix, kept in a field so that request callbacks can read
     * it when they run; they show whichever address was stored last.
     */
    private String location;

    /**
     * Fetches today's attendance record, parses it and passes it to the view; failures and errors
     * are dropped once the detach check passes.
     */
    public void getAttendanceInfo() {
        DataModel.request(AttendanceOneDayInfoDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String body) {
                if (!isViewAttached()) return;
                OneDayAttendanceBean bean = GsonUtils.GsonToBean(body, OneDayAttendanceBean.class);
                getView().showTodayAttendance(bean);
            }

            @Override
            public void onFailure(int code, String info) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The view gets no time until timestampDiff is set by an init-check response, because a zero
     * offset means no server time yet.
     */
    public void startUpdateTime() {
        timeTask = new TimerTask() {
            @Override
            public void run() {
                if (!isViewAttached()) return;
                if (timestampDiff != 0)
                    getView().showRealTime(format.format(new Date(System.currentTimeMillis() + timestampDiff)));
            }
        };
        // Runs at once and then every 1000 ms; a second call replaces timeTask, so stopUpdateTime
        // cancels only the task started last.
        timer.schedule(timeTask, 0, 1000);
    }

    /**
     * Cancels only this task; the shared Timer keeps running and can accept new tasks later.
     */
    public void stopUpdateTime() {
        if (timeTask != null) timeTask.cancel();
    }

    public void startUpdateInitCheck() {
        initCheckTask = new TimerTask() {
            @Override
            public void run() {
                initCheck();
            }
        };
        // Polls immediately and then every 4000 ms until stopUpdateInitCheck cancels the task.
        timer.schedule(initCheckTask, 0, 4000);
    }

    public void stopUpdateInitCheck() {
        if (initCheckTask != null) initCheckTask.cancel();
    }

    public void initCheck() {
        BaseApplication.getInstance().getLocation(new OnLocationListener() {
            @Override
            public void onLocation(AMapLocation location) {
                // Coordinates and MAC are passed as strings, in this order, as the request
                // parameters.
                String longitude = String.valueOf(location.getLongitude());
                String latitude = String.valueOf(location.getLatitude());
                String macAdress = SystemUtils.getRouterMacAddress();
                AttendancePresenter.this.location = location.getAddress();
                DataModel.request(AttendanceInitCheckDataModel.class)
                        .params(longitude, latitude, macAdress)
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String body) {
                                if (!isViewAttached()) return;
                                InitAttendanceBean bean = GsonUtils.GsonToBean(body, InitAttendanceBean.class);
                                getView().showInitAttendance(bean, AttendancePresenter.this.location);
                                // The offset is computed only once, from the first response, so
                                // later responses never re-sync the clock.
                                if (timestampDiff == 0) {
                                    // server timestamp is in seconds
                                    long ts = Long.parseLong(bean.getTs() + "000");
                                    timestampDiff = ts - System.currentTimeMillis();
                                    // Shows the time straight away instead of waiting up to a
                                    // second for the next clock tick.
                                    getView().showRealTime(format.format(new Date(System.currentTimeMillis() + timestampDiff)));
                                }
                            }

                            @Override
                            public void onFailure(int code, String info) {
                                if (!isViewAttached()) return;
                                // A 500 reply still carries init data in info, so it is handled
                                // exactly like success, including setting the offset once. A 501
                                // reply asks the view to record a face. Any other code is ignored.
                                switch (code) {
                                    case 500:
                                        InitAttendanceBean bean = GsonUtils.GsonToBean(info, InitAttendanceBean.class);
                                        getView().showInitAttendance(bean, AttendancePresenter.this.location);
                                        if (timestampDiff == 0) {
                                            long ts = Long.parseLong(bean.getTs() + "000");
                                            timestampDiff = ts - System.currentTimeMillis();
                                            getView().showRealTime(format.format(new Date(System.currentTimeMillis() + timestampDiff)));
                                        }
                                        break;
                                    case 501:
                                        getView().faceRecord();
                                        break;
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (!isViewAttached()) return;
                                // Network exceptions reach the user as a toast built by ErrorInfo.
                                getView().showToast(ErrorInfo.getError(e));
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
        // Issued as soon as getLocation returns, without waiting for the init-check request, so
        // the two refreshes are independent.
        getAttendanceInfo();
    }

    /**
     * With permission already held, polling starts at once. Otherwise polling starts only when the
     * user grants it, and a denial leaves nothing polling.
     */
    public void checkPermission() {
        if (PermissionsUtil.hasPermission(getView().getContext(), needPermissions)) {
            startUpdateInitCheck();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                startUpdateInitCheck();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, needPermissions);
    }

    /**
     * Asks whether today's log has been submitted, and shows a dialog with the server's message
     * only when the body's code is 200 and notice is true; failures and errors are ignored.
     */
    public void checkTodayLogCommitState() {
        DataModel.request(GetTodayLogCommitStateDataModel.class).execute(new DataCallback() {

            @Override
            public void onSuccess(String body) {
                if (!isViewAttached()) return;
                CheckLogCommitBean bean = GsonUtils.GsonToBean(body, CheckLogCommitBean.class);
                if (200 == bean.getCode()) {
                    boolean notice = bean.getData().isNotice();
                    String msg = bean.getData().getMsg();
                    if (notice) {
                        getView().showLogAlertDialog(msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, String info) {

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
