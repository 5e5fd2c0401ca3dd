/*
 * Drives the car preparation screen: it checks location permission, loads the user's bound car,
 * reads a plate number from a photo, creates, resumes and closes trips, and uploads a locally
 * stored log. Each request goes through DataModel.request(...).params(...).execute with a
 * DataCallback. Every DataCallback that updates the view first returns early if the view has
 * detached, so a late reply cannot touch a closed screen. Success means a CommonBean code of 200,
 * after which the data element is parsed with GsonUtils into BindCar or TripInfo. Plate reading
 * runs as a chain: wait for the photo file to stop growing, compress it with Luban, upload it
 * through BaseApplication.uploadImage, then send the object key to the recognition request.
 */
package com.zalnonex.oemp.carmanage.prepare;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ErrorLog;
import com.zalnonex.oemp.carmanage.travel.CloseTravelDataModel;
import com.zalnonex.oemp.carmanage.travel.CloseTripInfo;
import com.zalnonex.oemp.model.UploadErrorLogDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CarPreparePresenter extends BasePresenter<CarPrepareView> {

    /**
     * Coarse and fine location; checkPermission and requestPermission both use this same array.
     */
    private String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    //检查定位权限，未拥有则申请
    public void checkPermission() {
        // If both permissions are already held, nothing happens here, so this class triggers
        // getStartLocation only after a fresh grant.
        if (!PermissionsUtil.hasPermission(getView().getContext(), needPermissions)) {
            //判断是否拥有权限
            requestPermission();
        }
    }

    //请求权限
    private void requestPermission() {
        //第三方库
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                //权限请求成功
                getView().getStartLocation();
            }

            // A denial is ignored and the view receives no call.
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
            }
        }, needPermissions);
    }


    //用户绑定车辆请求
    public void getUserBindCar(String userId) {
        DataModel.request(GetUserCarDataModel.class).params(userId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        // On a non-200 code, the data element is passed as a string to
                        // showNoBindCarHint, with "0" used when data is null or empty. For
                        // example, data "" gives "0" and data "2" gives "2".
                        if (200 == commonBean.getCode()) {
                            BindCar bindCar = GsonUtils.GsonToBean(commonBean.getData(), BindCar.class);
                            getView().showBindCar(bindCar);
                        } else {
                            String typeContent;
                            if (commonBean.getData() == null || TextUtils.isEmpty(commonBean.getData().getAsString())) {
                                typeContent = "0";
                            } else {
                                typeContent = commonBean.getData().getAsString();
                            }
                            getView().showNoBindCarHint(typeContent != null ? typeContent : "0");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        com.orhanobut.logger.Logger.e(msg);
                        // A request failure passes the error message itself to the same hint
                        // method that the non-200 branch feeds with a data string.
                        getView().showNoBindCarHint(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        getView().enableChangeCarType(true);
                    }
                });
    }

    /**
     * 检测文件写入完成：每100毫秒比较一次文件大小，直到不再增长
     */
    public static boolean checkFileWritingOn(String filePath) throws Exception {
        // Blocks the calling thread and always returns true; any failure shows up only as a thrown
        // exception, such as an InterruptedException from the sleep.
        File file = new File(filePath);
        long lastSize = 0;
        while (true) {
            long fileSize = file.length();
            // The first reading is compared with 0, so a file of length 0 (File.length also gives
            // 0 for a missing file) returns at once. Sizes 4000 then 4000 return after one 100 ms
            // sleep, and 4000, 6000, 6000 return after two.
            if (fileSize - lastSize <= 0) {
                return true;
            }
            Thread.sleep(100);
            lastSize = fileSize;
        }
    }


    public void uploadPicAndOCR(String path) {
        try {
            // An exception from the wait is only printed, and the upload still starts with the
            // file as it is.
            checkFileWritingOn(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadPicture(path);
    }

    private void uploadPicture(String path) {

        // ignoreBy(100) sets Luban's skip threshold in kilobytes, so small photos pass through
        // uncompressed. launch() starts the asynchronous compression whose result arrives in the
        // listener.
        Luban.with(getView().getContext()).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The object key is car/ plus the current time in milliseconds plus .png, which
                // keeps names distinct for photos taken in different milliseconds.
                String name = "car/" + System.currentTimeMillis() + ".png";
                BaseApplication.getInstance().uploadImage("jsy-avatar", name, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The object key of the finished upload becomes the argument of the
                        // recognition request.
                        imageORC(request.getObjectKey());
                    }

                    // Upload failures are dropped here, and so are compression errors below, so
                    // the view gets no showORCResult call in those cases.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();

    }

    private void imageORC(String url) {
        DataModel.request(ORCCarNumberDataModel.class).params(url)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        // Expects data to be an object holding a txt string. A missing field,
                        // non-object data or any other parse error lands in the catch and reports
                        // failure, as does an empty txt. A non-200 code makes no view call.
                        if (200 == commonBean.getCode()) {
                            try {
                                String carNumber = commonBean.getData().getAsJsonObject().get("txt").getAsString();
                                if (!TextUtils.isEmpty(carNumber)) {
                                    getView().showORCResult(true, carNumber);
                                } else {
                                    getView().showORCResult(false, null);
                                }
                            } catch (Exception e) {
                                getView().showORCResult(false, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showORCResult(false, null);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;
                        getView().showORCResult(false, null);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void createTrip(TripInfo info) {
        // Paired with dismissLoading in onFinish, the only callback here that ends the loading
        // state; onError and onFailure show nothing.
        getView().showLoading();
        DataModel.request(CarManageCreateTripDataModel.class).params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            TripInfo info = GsonUtils.GsonToBean(commonBean.getData(), TripInfo.class);
                            // Passes false for a newly created trip, while getUserNowTravel passes
                            // true to the same view method.
                            getView().createTripSuccess(info, false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    public void getUserNowTravel() {
        // No params call is made, so the request carries no arguments from here.
        DataModel.request(GetUserNowTravelDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == commonBean.getCode()) {
                            TripInfo info = GsonUtils.GsonToBean(commonBean.getData(), TripInfo.class);
                            // Reuses createTripSuccess with isExist true; this is the only
                            // difference from the success path of createTrip.
                            getView().createTripSuccess(info, true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void closeTravel(String tripId, CloseTripInfo info) {
        Logger.json(GsonUtils.GsonToString(info));
        DataModel.request(CloseTravelDataModel.class).params(tripId, info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        // Only a 200 reply reaches the view, carrying the returned TripInfo; every
                        // other outcome is silent.
                        if (200 == commonBean.getCode()) {
                            TripInfo info = GsonUtils.GsonToBean(commonBean.getData(), TripInfo.class);
                            getView().closeSuccess(info);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void uploadErrorLog() {
        // Builds a log entry whose id is the current time in milliseconds and whose payload is the
        // text saved under car-manage-log in the log preferences.
        ErrorLog log = new ErrorLog();
        log.setLogid(String.valueOf(new Date().getTime()));
        log.setDocid("");
        log.setLevel("定位");
        log.setTable("formal");
        log.setType("Android");
        log.setPayload(SPUtils.getInstance("log").getString("car-manage-log"));
        Logger.json(GsonUtils.GsonToString(log));
        DataModel.request(UploadErrorLogDataModel.class).params(log)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Clears the stored text only after a successful upload, so a failed
                        // attempt keeps it for the next call. This callback touches only
                        // preferences, so it runs even after the view detaches.
                        SPUtils.getInstance("log").put("car-manage-log", "");
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
