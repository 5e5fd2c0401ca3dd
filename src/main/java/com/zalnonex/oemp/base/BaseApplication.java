/*
 * Serves as the process-wide application object. On start it sets up logging, object storage
 * uploads, push, downloads, the web view kernel, QR scanning and the instant-messaging kit, then
 * keeps a stack of live activities. This setup runs only when the current process name equals the
 * main package name, so other processes of the app get only the static instance. The upload
 * methods read the bucket and key prefix from the "oss" preferences and use the client that
 * initOSS built from those same preferences; their callbacks are re-posted to the main thread.
 * Lifecycle callbacks fill and empty the activity stack, and the remove helpers finish activities
 * by their position from the top.
 */
package com.zalnonex.oemp.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.arialyy.aria.core.Aria;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.im.GetGroupInfoDataModel;
import com.zalnonex.oemp.im.GetUserInfoDataModel;
import com.zalnonex.oemp.im.OEMPExtensionModule;
import com.zalnonex.oemp.im.message.FileMessage;
import com.zalnonex.oemp.im.message.FormDetailMessage;
import com.zalnonex.oemp.im.message.FormEntryMessage;
import com.zalnonex.oemp.im.message.GroupApplyMessage;
import com.zalnonex.oemp.im.message.GroupClearMessage;
import com.zalnonex.oemp.im.message.PokeMessage;
import com.zalnonex.oemp.im.message.SealContactNotificationMessage;
import com.zalnonex.oemp.im.message.SealGroupConNtfMessage;
import com.zalnonex.oemp.im.message.SealGroupNotificationMessage;
import com.zalnonex.oemp.im.provider.ContactNotificationMessageProvider;
import com.zalnonex.oemp.im.provider.FileMessageProvider;
import com.zalnonex.oemp.im.provider.FormDetailMessageProvider;
import com.zalnonex.oemp.im.provider.FormEntryMessageProvider;
import com.zalnonex.oemp.im.provider.GroupApplyMessageProvider;
import com.zalnonex.oemp.im.provider.PokeMessageItemProvider;
import com.zalnonex.oemp.im.provider.SealGroupConNtfMessageProvider;
import com.zalnonex.oemp.im.provider.SealGroupNotificationMessageItemProvider;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.webview.WebViewActivity;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

public class BaseApplication extends MultiDexApplication {

    /**
     * Upload client. It stays null when no region was stored under the "oss" preferences at
     * startup, or when onCreate runs outside the main process, so the upload methods require a
     * prior successful initOSS.
     */
    public OSS oss;
    //为了防止禁言提示过多弹出
    public long loginSendCodeTimer = 0;
    /**
     * Activities in creation order, with the most recent on top. They are pushed in
     * onActivityCreated and removed in onActivityDestroyed, so the stack holds only live
     * activities, and only in the main process, where those callbacks are registered.
     */
    public Stack<Activity> activityStack = new Stack<>();
    //自动传照片中，提交表单的设置
    public boolean autoPushingCard = false;

    /**
     * Set in onCreate before the process check, so getInstance returns this object in every
     * process once the application has been created.
     */
    private static BaseApplication app;
    private static RefWatcher sRefWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 仅在主进程中初始化各项资源和配置
        if("com.zalnonex.oemp".equals(getProcessName(BaseApplication.this))) {
            // Reached only when getProcessName found this pid's name and it matched. A null name
            // fails the equals check on the literal and skips the whole block.
            initLogger();
            initOSS();
            initJPush();
            initDownload();
            initTBS();
            initZxing();
            initIm();
            registerActivityListener();
        }

    }

    private void initLeackCanary(){
        sRefWatcher = LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher() {
        return sRefWatcher;
    }

    /**
     * Initializes the IM kit, replaces its default extension module, registers the custom message
     * types with their display providers, and installs providers that resolve user and group
     * display data on demand.
     */
    private void initIm() {
        RongIM.init(this, "YOUR_RONG_APP_KEY");

        // The default extension module is swapped for OEMPExtensionModule only when one is found.
        // If the list is null or holds no DefaultExtensionModule, the registered modules stay as
        // they are.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new OEMPExtensionModule());
            }
        }

        // Each custom message class is registered as a type so incoming content can be decoded,
        // and most get a provider that renders it. GroupClearMessage gets no provider here, and
        // GroupApplyMessageProvider is registered as a conversation template rather than a message
        // template.
        RongIM.registerMessageType(SealGroupNotificationMessage.class);
        RongIM.registerMessageType(SealContactNotificationMessage.class);
        RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
        RongIM.registerMessageTemplate(new SealGroupNotificationMessageItemProvider());
        RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());

        RongIM.registerMessageType(SealGroupConNtfMessage.class);
        RongIM.registerMessageTemplate(new SealGroupConNtfMessageProvider());

        //申请进入群组
        RongIM.registerMessageType(GroupApplyMessage.class);
        //清除群消息
        RongIM.registerMessageType(GroupClearMessage.class);
        RongIM.getInstance().registerConversationTemplate(new GroupApplyMessageProvider());

        //抖一抖
        RongIM.registerMessageType(PokeMessage.class);
        RongIM.registerMessageTemplate(new PokeMessageItemProvider());

        //表单
        RongIM.registerMessageType(FormDetailMessage.class);
        RongIM.registerMessageTemplate(new FormDetailMessageProvider());

        //表单填写
        RongIM.registerMessageType(FormEntryMessage.class);
        RongIM.registerMessageTemplate(new FormEntryMessageProvider());

        //文件
        RongIM.registerMessageType(FileMessage.class);
        RongIM.registerMessageTemplate(new FileMessageProvider());

        //提供头像和昵称
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // The lookup is asynchronous: the request starts, null is returned at once, and
                // the kit only learns the user when onSuccess pushes it with refreshUserInfoCache.
                // A response whose code is not 200 is logged raw and leaves the cache untouched,
                // and failures and errors do nothing.
                DataModel.request(GetUserInfoDataModel.class)
                    .params(s)
                    .execute(new DataCallback() {
                        @Override
                        public void onSuccess(String string) {
                            CommonBean commonBean = GsonUtils.GsonToBean(string, CommonBean.class);
                            if (200 != commonBean.getCode()) {
                                Logger.d(string);
                                return;
                            }
                            Logger.json(string);
                            User user = GsonUtils.GsonToBean(commonBean.getData(), User.class);
                            // The kit entry is keyed by the user's IM id, and the avatar URL
                            // string is parsed into a Uri.
                            UserInfo userInfo = new UserInfo(user.getIm().getId(), user.getName(),
                                Uri.parse(user.getAvatarUrl()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                return null;
            }
        },true);
        //设置提供群名称和群头像
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                // Follows the same pattern as the user provider: it returns null immediately and
                // later pushes the group into the kit's cache through refreshGroupInfoCache, but
                // only when the server answers with code 200.
                DataModel.request(GetGroupInfoDataModel.class)
                    .params(s)
                    .execute(new DataCallback() {
                        @Override
                        public void onSuccess(String string) {
                            CommonBean commonBean = GsonUtils.GsonToBean(string, CommonBean.class);
                            if (200 != commonBean.getCode()) {
                                Logger.d(string);
                                return;
                            }
                            Logger.json(string);
                            // The app's own Group bean is parsed and then converted into the kit's
                            // Group. The bean is fully qualified because both classes share the
                            // simple name.
                            com.zalnonex.oemp.im.Group group = GsonUtils.GsonToBean(commonBean.getData(), com.zalnonex.oemp.im.Group.class);
                            Group group1 = new Group(group.getGroupId(),group.getName(),Uri.parse(group.getAvatar()));
                            RongIM.getInstance().refreshGroupInfoCache(group1);
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                return null;
            }
        },true);

        //监听连接状态
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT){

                }
            }
        });
    }

    public static BaseApplication getInstance() {
        return app;
    }


    //正确获取进程名
    private String getProcessName(Context context) {
        // Finds this process's name by matching its pid against the running-process list. Returns
        // null when the activity manager or the list is unavailable, or when no entry with a name
        // matches.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.pid == android.os.Process.myPid() && appProcess.processName != null) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    private void initOSS() {
        // Without a stored region no client is built. Otherwise the endpoint is the region plus
        // ".aliyuncs.com", so a stored region "abc" yields "abc.aliyuncs.com", and the access key
        // pair from the same preferences is passed as plain-text credentials.
        if (TextUtils.isEmpty(SPUtils.getInstance("oss").getString("region"))) {
            return;
        }
        String endpoint = SPUtils.getInstance("oss").getString("region") + ".aliyuncs.com";
        String accessKeyId = SPUtils.getInstance("oss").getString("accessKeyId");
        String accessKeySecret = SPUtils.getInstance("oss").getString("accessKeySecret");

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void initJPush() {
        // Debug logging of the push SDK is turned off. init uses the static app, which is already
        // set at the top of onCreate.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);
    }

    private void initDownload() {
        Aria.init(this);
    }

    private void initTBS() {
        // With a null callback, the caller is not told when the X5 environment finishes
        // initializing.
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    /**
     * Starts a high-accuracy location request with the sign-in purpose and mock locations refused.
     * A new client is built on every call.
     */
    public void getLocation(OnLocationListener locationListener) {
        AMapLocationClient locationClient = new AMapLocationClient(app);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不允许模拟定位
        locationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means a valid fix and is passed to the caller's listener. Any other
                // code only shows a toast, and the listener is not called.
                if (aMapLocation.getErrorCode() == 0) {
                    locationListener.onLocation(aMapLocation);
                } else {
                    //定位错误
                    Toast.makeText(app, "定位异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //开启定位
        locationClient.startLocation();
    }

    /**
     * The SDK reports on its own threads, several uploads at once. The callers' callbacks touch
     * views and count the finished uploads in plain lists, so they are handed on to the main thread,
     * one after another.
     */
    private static OSSCompletedCallback<PutObjectRequest, PutObjectResult> onMain(final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // A Handler on the main looper. post always queues, so the wrapped callback runs on the
        // main thread in arrival order, even when the SDK itself reported from the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        return new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        };
    }

    /**
     * Uploads the bytes to the bucket named in the "oss" preferences under the key formed by
     * prefix "pre" plus fileName; for example, prefix "img/" and fileName "a.jpg" give key
     * "img/a.jpg". The Base64 MD5 of the bytes goes out as Content-MD5, so the server can reject a
     * corrupted body. The returned SDK task lets the caller cancel or wait.
     */
    public OSSAsyncTask uploadImage(String module, String fileName, byte[] bytesArray, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(SPUtils.getInstance("oss").getString("bucket"),
            SPUtils.getInstance("oss").getString("pre") + fileName, bytesArray);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("application/octet-stream");
        objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(bytesArray));
        put.setMetadata(objectMetadata);
        //异步上传
        return oss.asyncPutObject(put, onMain(callback));
    }

    /**
     * First blocks the calling thread until the file stops growing, which takes at least 100 ms
     * for a non-empty file, so a file still being written is not hashed or sent half-done. A
     * failure in that wait is printed and the upload continues. If the MD5 cannot be read from the
     * file, the request goes out without Content-MD5.
     */
    public OSSAsyncTask uploadImage(String module, String fileName, String filePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        try {
            checkFileWritingOn(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PutObjectRequest put = new PutObjectRequest(SPUtils.getInstance("oss").getString("bucket"),
            SPUtils.getInstance("oss").getString("pre") + fileName, filePath);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("application/octet-stream");
        try {
            objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(objectMetadata);
        //异步上传
        return oss.asyncPutObject(put, onMain(callback));
    }

    /**
     * fileName 可以为：a.txt也可以为a/表示多级目录
     *
     * @param module
     * @param fileName
     * @param filePath
     * @param obj
     * @param callback
     * @return
     */
    public OSSAsyncTask uploadFile(String module, String fileName, String filePath, Object obj, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Unlike uploadImage, this sets no content type and does not wait for the file to finish
        // writing; only the Content-MD5 is attached.
        PutObjectRequest put = new PutObjectRequest(SPUtils.getInstance("oss").getString("bucket"),
            SPUtils.getInstance("oss").getString("pre") + fileName, filePath);
        ObjectMetadata objectMetadata = new ObjectMetadata();

        try {
            objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        put.setMetadata(objectMetadata);
        //异步上传
        return oss.asyncPutObject(put, onMain(callback));
    }

    // 等待文件大小不再增长，即文件写入完成
    public static boolean checkFileWritingOn(String filename) throws Exception {
        File f = new File(filename);
        long size1 = 0L;
        long size2 = f.length();
        // Polls the length every 100 ms until two reads agree. For example, lengths 500, 800, 800
        // give two sleeps and then return. A missing or empty file reads 0, so the loop never runs
        // and the method returns at once; a shrinking file also ends the loop. The result is
        // always true, and an InterruptedException from sleep propagates to the caller.
        while (size2 > size1) {
            size1 = size2;
            Thread.sleep(100L);
            size2 = f.length();
        }
        return true;
    }

    /**
     * 用于获取版本号
     *
     * @return
     */
    public String getVersionCode() {
        // Returns the package's versionName rather than its numeric version code, and "0" when the
        // package manager cannot find this package.
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    private void initZxing() {
        ZXingLibrary.initDisplayOpinion(this);
    }


    private void registerActivityListener(){
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on creation, so stack order follows creation order, not which activity is
                // currently in front.
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes by identity wherever the activity sits. An activity already taken out by
                // the remove helpers is simply not found again.
                activityStack.remove(activity);
            }
        });
    }

    public void removeLastActivity(){
        // pop throws EmptyStackException when no activity is tracked, as outside the main process.
        // Because the activity is popped before finish, the later destroy callback has nothing to
        // remove.
        Activity lastActivity = activityStack.pop();
        lastActivity.finish();
    }

    //倒数第一个值是1
    public void removeInverseActivity(int pos){
        // pos counts from the top. With three activities, pos 1 gives index 2 (the top) and pos 3
        // gives index 0, while pos 0 or pos 4 falls outside 0..2 and only shows a toast.
        int realPos = activityStack.size() - pos;
        if (realPos >=0 && realPos < activityStack.size()){
            Activity activity = activityStack.remove(realPos);
            activity.finish();
        } else {
            Toast.makeText(BaseApplication.getInstance(),"超出栈阀值",Toast.LENGTH_SHORT).show();
        }
    }

    public void removeWebViewOnStack(boolean remainHead){
        // Scans downward from the second activity from the top, leaving the top one alone, and
        // finishes each WebViewActivity it finds. With remainHead true it stops at the first other
        // activity; with false it removes every web view below the top. Removing by index while
        // walking down keeps the lower indices valid. For example, [A, W, W, Top] loses both W,
        // while [W, A, W, Top] with remainHead true loses only the upper W. A stack with zero or
        // one entry is left unchanged.
        int pos = activityStack.size() - 1;
        for (int i = pos - 1;i >= 0;i--){
            Activity activity = activityStack.get(i);
            if (activity instanceof WebViewActivity){
                activityStack.remove(i);
                activity.finish();
            } else if (remainHead) {
                break;
            }

        }
    }

    public Activity getTopActivity(){
        // Returns the most recently created live activity. peek throws EmptyStackException when
        // nothing is tracked.
        return activityStack.peek();
    }
}
