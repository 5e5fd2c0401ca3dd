/*
 * Carries a sign-in snapshot from the screen to the server. signIn decodes the bytes, then a new
 * thread writes a PNG to a temporary folder; Luban compresses it and the result is uploaded to
 * OSS. After that the location is fetched and the sign-in record is posted. Each stage starts the
 * next from its own success callback. Failures in compression, upload and the request reach the
 * view's identifyFailure, and a successful response ends in identifySuccess. deleteTemp empties
 * the same folder the save step writes to.
 */
package com.zalnonex.oemp.attendance.signin;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.model.SignInDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SignInPresenter extends BasePresenter<SignInView>
{

    /**
     * The same five permissions are used both for the check and for the request.
     */
    private String[] needPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public void checkPermission()
    {
        // If hasPermission reports them held, the camera is set up at once; otherwise the request
        // result decides.
        if (PermissionsUtil.hasPermission(getView().getContext(), needPermissions))
        {
            getView().initCamera();
        } else
        {
            requestPermission();
        }
    }

    public void requestPermission()
    {
        // Granting leads to initCamera, and refusing leads to permissionDenied, which closes the
        // sign-in screen.
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener()
        {
            @Override
            public void permissionGranted(@NonNull String[] permissions)
            {
                // 权限同意后，才初始化摄像头
                getView().initCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions)
            {
                getView().permissionDenied();
            }
        }, needPermissions);
    }

    /**
     * 打卡逻辑处理
     */
    public void signIn(byte[] picture, boolean fieldFlag, String remarks)
    {
        // 1、保存到sd卡
        // 2、压缩图片
        // 3、上传到服务器
        // 4、上传成功返回图片的objectKey
        // 5、根据返回的objectKey，调用打卡接口

        Bitmap bmp = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        // Decoding happens on the calling thread; the file work in savePicture then moves to a
        // background thread.
        this.savePicture(bmp, fieldFlag, remarks);

    }

    //将图片保存到本地
    private void savePicture(Bitmap bmp, boolean fieldFlag, String remarks)
    {
        // The file work runs on a new plain thread, and compressPicture, with the whole upload
        // chain after it, starts from that thread.
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "ssy/temp";
                File appDir = new File(rootPath);
                // If the folder is missing and cannot be created, the run stops here without
                // compressing, uploading or telling the view.
                if (!appDir.exists() && !appDir.mkdirs())
                {
                    return;
                }

                // 获取文件名称
                String imageName = String.valueOf(System.currentTimeMillis());
                // 在指定的文件夹中创建文件
                File file = new File(appDir, imageName);
                try
                {
                    //用来写数据
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect. The stream is
                    // flushed and closed before the Uri is passed on, so Luban reads the complete
                    // image.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    Uri uri = Uri.fromFile(file);
                    compressPicture(uri, fieldFlag, remarks);
                } catch (IOException e)
                {
                    // An I/O failure is only logged, and the view receives no result.
                    e.printStackTrace();
                }

                // 回收图片
                if (!bmp.isRecycled())
                {
                    // Recycling after compressPicture returns does not affect compression, which
                    // reads the saved file rather than this bitmap.
                    bmp.recycle();
                }
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 压缩图片
     */
    private void compressPicture(Uri uri, boolean fieldFlag, String remarks)
    {
        // Luban leaves images of 100 KB or less uncompressed, per ignoreBy, and reports the
        // resulting file to onSuccess or any error to onError.
        Luban.with(getView().getContext()).load(uri)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        // The key has the form face/<userId>/<yyyyMMddHHmmss>.png, using the time
                        // compression finished; Locale.CHINA fixes the formatting locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                        String objectKey = "face/" + SPUtils.getInstance("personal").getString
                                ("userId") + "/" + sdf.format(new Date()) + ".png";

                        // 上传图片
                        BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
                        {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result)
                            {
                                // The object key, not a full URL, is both stored under face in the
                                // personal preferences and sent to the sign-in API.
                                String imageUrl = request.getObjectKey();
                                SPUtils.getInstance("personal").put("face", imageUrl);

                                // 打卡
                                commit(imageUrl, fieldFlag, remarks);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException e)
                            {
                                // Client and service upload errors both produce the same fixed
                                // network message, and only while the view is attached.
                                if (isViewAttached())
                                {
                                    getView().identifyFailure("网络异常");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        if (isViewAttached())
                        {
                            getView().identifyFailure("压缩图片失败");
                        }
                    }
                }).launch();
    }

    /**
     * 打卡
     */
    private void commit(String imageUrl, boolean fieldFlag, String remarks)
    {
        // The record is built inside the location callback, so the request waits for a location
        // result.
        BaseApplication.getInstance().getLocation(new OnLocationListener()
        {
            @Override
            public void onLocation(AMapLocation aMapLocation)
            {
                // A view that detached while the location was being fetched ends the chain, since
                // the record needs the view's context for the push registration id.
                if (!isViewAttached())
                {
                    return;
                }
                // 打卡model
                SignInInfo signInInfo = new SignInInfo();
                signInInfo.setDevice(SystemUtils.getDeviceBrand());
                signInInfo.setModel(SystemUtils.getSystemModel());
                // The push registration id is sent as the device uuid.
                signInInfo.setUuid(JPushInterface.getRegistrationID(getView().getContext()));
                signInInfo.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                signInInfo.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                signInInfo.setAddress(aMapLocation.getAddress());
                signInInfo.setMAC(SystemUtils.getRouterMacAddress());
                signInInfo.setImageUrl(imageUrl);
                signInInfo.setField(fieldFlag);
                signInInfo.setComment(remarks);

                DataModel.request(SignInDataModel.class)
                        .params(signInInfo)
                        .execute(new DataCallback()
                        {
                            @Override
                            public void onSuccess(String data)
                            {
                                if (!isViewAttached())
                                {
                                    return;
                                }

                                CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                                // Only a response code of 200 counts as success; any other code
                                // shows the server's data field as the message.
                                if (200 == commonBean.getCode())
                                {
                                    getView().identifySuccess();
                                } else
                                {
                                    getView().identifyFailure(commonBean.getData().getAsString());
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg)
                            {
                                if (!isViewAttached())
                                {
                                    return;
                                }

                                // The failure body is first parsed as a CommonBean. If that
                                // throws, or the data field cannot be read as a string, the raw
                                // msg is shown instead.
                                try
                                {
                                    CommonBean commonBean = GsonUtils.GsonToBean(msg, CommonBean.class);
                                    getView().identifyFailure(commonBean.getData().getAsString());
                                } catch (Exception e)
                                {
                                    getView().identifyFailure(msg);
                                }
                            }

                            @Override
                            public void onError(Exception e)
                            {
                                if (!isViewAttached())
                                {
                                    return;
                                }

                                // Transport errors are turned into text by ErrorInfo.getError.
                                getView().identifyFailure(ErrorInfo.getError(e));
                            }

                            @Override
                            public void onFinish()
                            {

                            }
                        });
            }
        });

    }

    /**
     * 删除缓存图片
     */
    public void deleteTemp()
    {
        String rootPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "ssy/temp";
        File appDir = new File(rootPath);

        // 删除所有缓存图片
        File[] files = appDir.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory, so a first
        // run with no folder does nothing.
        if (null == files)
        {
            return;
        }
        for (int i = 0; i < files.length; i++)
        {
            File p = files[i];
            // Delete results are ignored; a non-empty subdirectory would stay, since File.delete
            // removes only files and empty directories.
            p.delete();
        }
    }

}
