/*
 * Checks or requests the permissions the face screen needs, then lets the view set up the camera
 * or close itself. It uploads each captured image to the "jsy-avatar" bucket through the
 * application object and saves the returned object key in the "personal" preferences. It then
 * registers that key with the server through RecordFaceDataModel. Each outcome goes back to the
 * view as identifySuccess or identifyFailure with a message.
 */
package com.zalnonex.oemp.attendance.face;

import android.Manifest;
import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.RecordFaceDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.SPUtils;

public class FaceRecordPresenter extends BasePresenter<FaceRecordView> {

    /**
     * All five are checked and requested together, so any one missing triggers a request for the
     * set.
     */
    private String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public void checkPermission() {
        // With the permissions already granted the camera is set up at once. Otherwise the user is
        // asked first.
        if (PermissionsUtil.hasPermission(getView().getContext(), needPermissions)) {
            // 已获取所需权限
            getView().initCamera();
        } else {
            // 未获取所需权限，发起权限申请
            requestPermission();
        }
    }

    public void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // 权限申请成功时调用
                getView().initCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // A refusal makes the view close the screen, since capture cannot work without
                // these permissions.
                getView().permissionDenied();
            }
        }, needPermissions);
    }

    public void uploadImage(String path, byte[] data) {
        // The path built by the activity becomes the object key in the bucket.
        BaseApplication.getInstance().uploadImage("jsy-avatar", path, data, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String objectKey = request.getObjectKey();
                // The key is saved before the server call, so it stays stored locally even if
                // recording on the server later fails.
                SPUtils.getInstance("personal").put("face", objectKey);
                recodeFace(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (isViewAttached()) {
                    // Every upload failure, client-side or service-side, is shown with the same
                    // fixed network-error message.
                    getView().identifyFailure("网络异常");
                }
            }
        });
    }

    private void recodeFace(String objectKey) {
        // If the screen has gone, the key is not sent to the server at all.
        if (!isViewAttached()) {
            return;
        }
        DataModel.request(RecordFaceDataModel.class)
                .params(objectKey)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().identifySuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The numeric failure code is turned into display text by ErrorInfo before
                        // the view shows it.
                        getView().identifyFailure(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().identifyFailure(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
