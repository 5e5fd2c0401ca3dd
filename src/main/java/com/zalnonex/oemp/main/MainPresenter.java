/*
 * Drives the main screen's startup and background checks: once storage and calendar permissions
 * are granted it checks for an app update and loads remote configuration, and separately checks
 * birthdays, daily log submission, reminder schedules and property-staff status. Each method fires
 * one DataModel request and handles the JSON reply in a DataCallback, usually checking that the
 * view is still attached before touching it. Remote configuration is written into the "system",
 * "serviceConfig" and "oss" SPUtils stores, resets URLs.ROOT and may create the application's OSS
 * client. Code that reads those stores depends on getRemoteConfig having run. Results reach the
 * screen only through MainView.
 */
package com.zalnonex.oemp.main;

import android.Manifest;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.arialyy.aria.core.Aria;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.CheckLogCommitBean;
import com.zalnonex.oemp.attendance.remindschedule.RemindScheduleBean;
import com.zalnonex.oemp.attendance.remindschedule.RemindScheduleModel;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.ConfigBean;
import com.zalnonex.oemp.bean.UpdateBean;
import com.zalnonex.oemp.config.ServiceConfigBean;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.encrypt.AESUtils;
import com.zalnonex.oemp.model.CheckBirthdayDataModel;
import com.zalnonex.oemp.model.CheckUpdateDataModel;
import com.zalnonex.oemp.model.GetTodayLogCommitStateDataModel;
import com.zalnonex.oemp.model.GetTodayLogCommitStateFromPushDataModel;
import com.zalnonex.oemp.model.RemoteConfigDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.util.Calendar;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * All four are checked and requested as one set; storage covers the update APK and welcome
     * video this class writes under external storage.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };

    /**
     * 检查授权
     * @return
     */
    public boolean checkPermission() {
        // True only when every entry in needPermissions is granted; one missing permission makes
        // the whole check false.
        boolean hasAllPermission = PermissionsUtil.hasPermission(getView().getContext(),
                needPermissions);
        return hasAllPermission;
    }

    /**
     * 请求授权
     */
    public void requestPermission() {
        // When started from this request, the update check and remote config load run only in the
        // grant callback, so neither runs before the permissions are held.
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                checkUpdate();
                getRemoteConfig();//获取远程配置信息，主要是登录页图片视频和OSS服务器信息
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // Denial is left to the view; no request is sent.
                getView().permissionDenied();
            }
        } , needPermissions);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        DataModel.request(CheckUpdateDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the screen is gone, so this returns early rather than
                // call a detached view.
                if (!isViewAttached()){
                    return;
                }
                // The body is parsed twice: first as BaseBean just to read code, then as
                // UpdateBean only when code is 200.
                int code = GsonUtils.GsonToBean(data, BaseBean.class).getCode();
                if (200 == code){
                    UpdateBean updateBean = GsonUtils.GsonToBean(data, UpdateBean.class);

                    String update = updateBean.getData().getUpdate();//1：提示更新，但是可取消，2：必须更新
                    // Any value other than "1" (optional) or "2" (forced), null included, means no
                    // update is offered.
                    if (!"1".equals(update) && !"2".equals(update))
                        return;

                    String url = updateBean.getData().getUpdateUrl();
                    String code_=updateBean.getData().getCode();
                    // An empty or null version code becomes "0", so "" yields versionCode 0
                    // instead of a parse error.
                    if (TextUtils.isEmpty(code_))
                        code_="0";
                    int versionCode = Integer.valueOf(code_);//版本号可能为空，为空时按0处理
                    String versionName = updateBean.getData().getVersion();
                    String apkSize = updateBean.getData().getSize();
                    String updateMsgs = updateBean.getData().getUpdateMsg();
                    // Update notes use "#" as the line separator: "Fix A#Fix B" becomes "Fix
                    // A\nFix B\n", and every part, the last included, gets a trailing newline.
                    String[] updateMsgArr = updateMsgs.split("#");
                    StringBuilder updateMsg = new StringBuilder();
                    for (int i = 0; i < updateMsgArr.length; i++) {
                        String s = updateMsgArr[i];
                        updateMsg.append(s);
                        updateMsg.append("\n");
                    }

                    // Only "2" sets force; "1" reaches here with force false, so the user may
                    // cancel.
                    boolean force = "2".equals(update);

                    update(url, versionCode, versionName, apkSize, updateMsg.toString(), force);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Configures the update dialog and starts the download; force is passed to setForcedUpgrade,
     * and the version code, name, size and notes are handed to the download manager as given.
     */
    public void update(String url,int versionCode,String versionName,String apkSize, String updateMsg,boolean force) {
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration()
                //不输出日志
                .setEnableLog(false)
                .setDialogButtonColor(getView().getContext().getResources().getColor(R.color.colorAccent))
                .setDialogButtonTextColor(getView().getContext().getResources().getColor(R.color.colorTextWhite))
                .setDialogImage(R.mipmap.pic_app_update)
                .setForcedUpgrade(force);


        manager
                .setApkName("oemp.apk")
                .setApkUrl(url)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/ssy/update")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .setApkVersionCode(versionCode)
                .setApkVersionName(versionName)
                .setApkSize(apkSize)
                .setApkDescription(updateMsg)
                .download();
    }

    /**
     * 判断今天是不是生日
     */
    public void checkBirthday() {
        //获取年份
        Calendar calendar = Calendar.getInstance();
        // lastBirthdayYear is written only once a birthday is confirmed, so a match means the
        // greeting was already shown this calendar year; its default 0 never matches a real year.
        int year = calendar.get(Calendar.YEAR);
        if (year == SPUtils.getInstance("system").getInt("lastBirthdayYear", 0)) {
            return;
        }

        DataModel.request(CheckBirthdayDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()){
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(data, CommonBean.class);
                int code = commonBean.getCode();
                if (200 == code){
                    // The data field holds a JSON boolean and is parsed a second time into
                    // Boolean.
                    Boolean isBirthday = GsonUtils.GsonToBean(commonBean.getData(), Boolean.class);
                    if (isBirthday){
                        // Storing the year before showing the greeting stops further requests
                        // until the year changes; a false answer stores nothing, so later calls in
                        // the same year ask the server again.
                        SPUtils.getInstance("system").put("lastBirthdayYear", year);
                        getView().showBirthday();
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取远程配置信息，主要是登录页图片视频和OSS服务器信息
     */
    public void getRemoteConfig() {
        DataModel.request(RemoteConfigDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // Parsed before the attachment check because the server info must be saved even
                // after the screen has closed.
                ConfigBean configBean = GsonUtils.GsonToBean(data, ConfigBean.class);
                // 页面已解绑时只保存服务器信息
                if (!isViewAttached()) {
                    // With no view attached only server info is stored, and saveServerInfo then
                    // shows a restart toast instead of notifying the view.
                    if (200 == configBean.getCode()) {
                        //服务器信息存入sp缓存中
                        saveServerInfo(configBean.getData().getServerInfo());
                    }
                    return;
                }

                if (200 == configBean.getCode()) {
                    String appName = configBean.getData().getInterfaceSettings().getApp().getName();
                    List<ConfigBean.Data.InterfaceSettings.App.Remote> logo = configBean.getData().getInterfaceSettings().getApp().getLogo();
                    List<ConfigBean.Data.InterfaceSettings.App.Remote> video = configBean.getData().getInterfaceSettings().getApp().getVideo();
                    String copyrightCN = configBean.getData().getInterfaceSettings().getApp().getCopyrightCN();
                    String copyrightEN = configBean.getData().getInterfaceSettings().getApp().getCopyrightEN();

                    SPUtils.getInstance("system").put("appName", appName);
                    // Only the first logo's sign URL is cached; a null or empty list leaves the
                    // previously stored logo in place.
                    if (logo != null && logo.size() > 0){
                        SPUtils.getInstance("system").put("logo", logo.get(0).getSignUrl());
                    }

                    if (video != null && video.size() > 0){
                        // The sign URL identifies the video version: it is compared with the value
                        // cached under "video", and any mismatch, including no cached value,
                        // starts a fresh download to welcome.mp4.
                        String currentSign = video.get(0).getSignUrl();
                        String cachedSign = SPUtils.getInstance("system").getString("video");
                        if (!currentSign.equals(cachedSign)){
                            //如果videoSign与之前的不同，就需要重新下载远程视频替换掉旧视频
                            String downloadPath = Environment.getExternalStorageDirectory() + "/ssy/video/welcome.mp4";
                            // The sign URL is also stored as the task's extend field, so the
                            // finished download carries the URL it came from.
                            Aria.download(getView().getContext())
                                    .load(currentSign)
                                    .setFilePath(downloadPath, true)
                                    .setExtendField(currentSign)
                                    .start();
                        }
                    }

                    SPUtils.getInstance("system").put("copyrightCN", copyrightCN);
                    SPUtils.getInstance("system").put("copyrightEN", copyrightEN);

                    // Must run before the OSS block, because it stores the new envIdentifier from
                    // which the decryption key below is derived.
                    saveServerInfo(configBean.getData().getServerInfo());
                    // Read before the new region is stored below, so it reflects only whether a
                    // region was cached by an earlier run.
                    boolean isOSSKeyEmpty = TextUtils.isEmpty(SPUtils.getInstance("oss").getString("region"));//首次时缓存的region为空，需要创建ossclient
					
					//后台返回的oss信息是加密的，需要解密一次
                    String envIdentifier = SPUtils.getInstance("serviceConfig").getString("envIdentifier");
                    // The oss field arrives encrypted; the key is the MD5 string of envIdentifier,
                    // so a changed environment identifier changes the key.
                    String s = AESUtils.decrypt(configBean.getData().getOss(), AESUtils.getMD5Str(envIdentifier));
					
					//获取oss的信息
                    try {
                        // Any exception while parsing the decrypted JSON or reading its client
                        // fields ends this block silently, leaving the OSS values already stored
                        // by the puts that ran.
                        OssBean ossBean = GsonUtils.GsonToBean(s, OssBean.class);
                        String pre = ossBean.getPre();
                        String region = ossBean.getClient().getRegion();
                        String accessKeyId = ossBean.getClient().getAccessKeyId();
                        String accessKeySecret = ossBean.getClient().getAccessKeySecret();
                        String bucket = ossBean.getClient().getBucket();
                        SPUtils.getInstance("oss").put("pre", pre);
                        SPUtils.getInstance("oss").put("region", region);
                        SPUtils.getInstance("oss").put("accessKeyId", accessKeyId);
                        SPUtils.getInstance("oss").put("accessKeySecret", accessKeySecret);
                        SPUtils.getInstance("oss").put("bucket", bucket);
                        // The client is built only when no region was cached beforehand; later
                        // runs refresh the stored values but do not replace BaseApplication.oss
                        // here.
                        if (isOSSKeyEmpty) {
                            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                            // The endpoint is the region followed by ".aliyuncs.com", so a region
                            // of "oss-x" gives "oss-x.aliyuncs.com".
                            BaseApplication.getInstance().oss = new OSSClient(BaseApplication.getInstance(), region + ".aliyuncs.com", credentialProvider);
                        }
                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures and errors reach the view only while it is attached; onError passes an
                // empty message.
                if (isViewAttached())
                    getView().onGetFailed(msg);
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached())
                    getView().onGetFailed("");
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Stores the server environment in the "serviceConfig" store and repoints URLs; info must be
     * non-null because its getters are called directly.
     */
    private void saveServerInfo(ServiceConfigBean info) {
        SPUtils.getInstance("serviceConfig").put("env", info.getEnv());
        SPUtils.getInstance("serviceConfig").put("envIdentifier", info.getEnvIdentifier());
        SPUtils.getInstance("serviceConfig").put("interfaceEncryption", info.isInterfaceEncryption());
        SPUtils.getInstance("serviceConfig").put("key", info.getKey());
        SPUtils.getInstance("serviceConfig").put("mqtt", info.getMqttServer());
        SPUtils.getInstance("serviceConfig").put("mqttPort", info.getMqttMobilePort());
        // Server and port are joined with no separator, so any ":" must already be part of one of
        // them; refresh is called after the assignment, so it runs with the new ROOT.
        URLs.ROOT = info.getServer() + info.getServerPort();
        URLs.refresh();
        // 页面仍绑定时通知获取成功，否则提示重进app
        if (isViewAttached()) {
            // The view is told through onGetFailed with the message "success"; there is no
            // separate success callback.
            getView().onGetFailed("success");
        } else {
            // With no screen to notify, a toast on the application context asks the user to exit
            // and reopen the app.
            Toast.makeText(BaseApplication.getInstance(), "后台环境变化，请退出app重进", Toast.LENGTH_SHORT).show();
        }
    }






    /**
     * 检查当前日期日志是否提交过
     */
    public void checkTodayLogCommitState() {
        DataModel.request(GetTodayLogCommitStateDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()){
                    return;
                }
                CheckLogCommitBean logCommitBean = GsonUtils.GsonToBean(data, CheckLogCommitBean.class);
                int code = logCommitBean.getCode();
                if (200 == code){
                    boolean isNotice = logCommitBean.getData().isNotice();
                    String msg = logCommitBean.getData().getMsg();
                    // The dialog appears only when the server sets notice, and its text is the
                    // server's msg.
                    if (isNotice) {
                        getView().showLogAlertDialog(msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 检查当前日期日志是否提交过  通过推送方式
     */
    public void checkTodayLogCommitState(String currentday) {
        // Same reply handling as the no-argument version, but asks the push-specific model about
        // the day string given.
        DataModel.request(GetTodayLogCommitStateFromPushDataModel.class).params(currentday).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()){
                    return;
                }
                CheckLogCommitBean logCommitBean = GsonUtils.GsonToBean(data, CheckLogCommitBean.class);
                int code = logCommitBean.getCode();
                if (200 == code){
                    boolean isNotice = logCommitBean.getData().isNotice();
                    String msg = logCommitBean.getData().getMsg();
                    if (isNotice) {
                        getView().showLogAlertDialog(msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取刷提醒列表
     *
     * @param currtentDate
     */
    public void getRemindData(String currtentDate) {
        DataModel.request(RemindScheduleModel.class).params(currtentDate).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                int code = baseBean.getCode();
                // On 200, a null data list shows nothing; any other code shows a fixed
                // attendance-error toast.
                if (200 == code) {
                    RemindScheduleBean remindScheduleBean = GsonUtils.GsonToBean(data, RemindScheduleBean.class);
                    List<RemindScheduleBean.DataBean> dataBeans = remindScheduleBean.getData();
                    if (dataBeans != null) {
                        getView().getData(dataBeans);
                    }
                } else {
                    getView().showToast("获取考勤错误");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {
                getView().showToast(e.toString());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 业户是否是物业的人员
     *
     * @param currentdate
     */
    public void getJudegPropertyId(String currentdate) {
        // currentdate becomes args[0] in JudgePropertyModel and is appended unchanged to the
        // GET_PROPERTY_ID URL.
        DataModel.request(JudgePropertyModel.class).params(currentdate).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                int code = baseBean.getCode();
                if (200 == code) {
                    JudegPropertyBean judegPropertyBean = GsonUtils.GsonToBean(data, JudegPropertyBean.class);
                    // The whole body is parsed again as JudegPropertyBean and reaches the view
                    // only on code 200; other codes are dropped silently.
                    getView().getJudgeProperty(judegPropertyBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures and exceptions are shown in the log alert dialog, not as a toast.
                getView().showLogAlertDialog(msg);
            }

            @Override
            public void onError(Exception e) {
                getView().showLogAlertDialog(e.toString());
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
