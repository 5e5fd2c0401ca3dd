/*
 * Serves as the two-way bridge between the personal-details web page and the hosting activity.
 * Methods marked @JavascriptInterface are called by page script; each posts its work to the
 * WebView's message queue, so dialogs, pickers and the shared fields inter, call and chooseFileCb
 * are handled on the UI thread in arrival order. Native-to-page calls go through callJs, which
 * evaluates a script snippet. In the upload flow, handleUploadFile stores the page's callback and
 * shows the chooser. The activity's result handler then calls uploadFile or cancelChoosePic, which
 * fill a quoted "@" or "$" placeholder in that callback.
 */
package com.zalnonex.oemp.personal.perfectweb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.personal.PerfectWebDone;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.webview.JsMessage;
import com.zalnonex.oemp.webview.UploadFile;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 个人补充资料界面 - Web交互界面
 * File: PerfectWebInteractive.java
 */
public class PerfectWebInteractive {

    private WebView webView;
    private Context context;
    private PerfectWebActivity activity;

    // 选取文件成功后的回调
    private String chooseFileCb;
    
    /**
     * Set by the page through handleBackKeyConst: inter true, or an empty call, makes back finish
     * the activity; otherwise back runs call as script.
     */
    boolean inter = false;
    String call = "";



    PerfectWebInteractive(Context context, WebView webView) {
        this.context = context;
        // The cast requires the context to be a PerfectWebActivity, which the bridge uses for
        // finish, loading and starting pickers.
        activity= (PerfectWebActivity) context;
        this.webView = webView;
    }

    
    /**
     * 调用js方法
     * @param cb 要执行的js代码
     * @param vcb 回调函数(可为空)
     */
    public void callJs(String cb,ValueCallback<String> vcb){

        // Posting lets callers on any thread reach the WebView; the "javascript:" prefix is added
        // here, so cb is bare script, and vcb, if given, receives the evaluated result.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + cb, vcb);
            }
        });
    }

    /**
     * 调用js方法 - 传递token
     */
    public void putToken(Map<String,Object> map){
        // The map is serialised to JSON and wrapped in single quotes, so {"token":"t"} becomes
        // window.app.getToken('{"token":"t"}').
        callJs("window.app.getToken('" + GsonUtils.GsonToString(map) + "')",null);
    }

    /**
     * 调用js方法 - 通知WebView界面可见
     */
    public void putOnResume() {

        callJs("window.app.onResume()",null);
    }

    /**
     * 移动导航点击返回
     */
    @JavascriptInterface
    public void handleNaviCallBack() {

        webView.post(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("提示");
                confirmDialog.setContent("请确认信息完善无误，退出后完善个人信息入口将关闭");
                confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // On confirm, PerfectWebDone is posted to EventBus before the activity
                        // finishes, so subscribers hear about it even though this screen closes.
                        EventBus.getDefault().post(new PerfectWebDone());
                        activity.finish();
                    }
                });
                confirmDialog.show();
            }
        });


    }

    @JavascriptInterface
    public void handleBackKeyConst(boolean b, String e){
        // Storing through the same posted queue that handleBackKey uses means a back press sees
        // the values set by any earlier call from the page.
        webView.post(new Runnable() {
            @Override
            public void run() {
                inter = b;
                call = e;
            }
        });
    }

    public void handleBackKey(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (inter || TextUtils.isEmpty(call)) {
                    activity.finish();
                } else {
                    callJs(call, null);
                }
            }
        });
    }


    /**
     * 生成Dialog
     */
    @JavascriptInterface
    public void handleAlertConfirm(String obj) {

        webView.post(new Runnable() {
            @Override
            public void run() {
                // obj is JSON mapped to JsMessage; title and content fill the dialog, and cb is
                // run as script only when the positive button is tapped.
                JsMessage message = GsonUtils.GsonToBean(obj, JsMessage.class);
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle(message.getTitle());
                confirmDialog.setContent(message.getContent());
                confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        callJs(message.getCb(),null);
                    }
                });
                confirmDialog.show();
            }
        });
    }


    /**
     * 上传文件
     */
    @JavascriptInterface
    public void handleUploadFile(String obj) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                Logger.e(obj);
                JsMessage message = GsonUtils.GsonToBean(obj, JsMessage.class);
                // Kept across the picker round trip so uploadFile or cancelChoosePic can answer
                // the call that started it.
                chooseFileCb = message.getCb();
                ChooseFilesPopup mChooseFilesPopup = new ChooseFilesPopup(context);
                mChooseFilesPopup.setCameraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The camera row opens the document picker, limited to one file of the
                        // listed suffixes; its result returns to the activity under CHOOSE_FILE.
                        Intent intent = new Intent(context, NormalFilePickActivity.class);
                        intent.putExtra("MaxNumber", 1);
                        intent.putExtra("Suffix",
                                new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf","jpg","png","jpeg",
                                        "msword","document","sheet","ms-excel"});
                        intent.putExtra("isNeedFolderList", true);
                        activity.startActivityForResult(intent, activity.CHOOSE_FILE);
                    }
                });

                mChooseFilesPopup.setGalleryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery row opens the image picker, limited to one image and without
                        // a camera tile; its result returns through ImagePicker.RC_IMAGE_PICKER.
                        ImagePicker.create((PerfectWebActivity) context)
                                .folderMode(false)
                                .multi()
                                .limit(1)
                                .showCamera(false)
                                .enableLog(false)
                                .start();
                    }
                });
                mChooseFilesPopup.showPopupWindow();

            }
        });
    }

    public void uploadFile(List<String> filePathList ){

        webView.post(new Runnable() {
            @Override
            public void run() {

                // With no paths, the quoted "@" placeholder is removed, so window.app.done("@")
                // becomes window.app.done().
                if (filePathList == null || filePathList.size() == 0) {
                    callJs(chooseFileCb.replace("\"@\"",""),null);
                    return;
                }

                // 显示loading框
                activity.showLoading();

                List<UploadFile> fileList = new ArrayList<>();
                for (String p : filePathList) {
                    UploadFile f = new UploadFile();
                    File file = new File(p);
                    f.setName(file.getName());
                    f.setSize(String.valueOf(file.length()));
                    f.setLocalPath(file.getPath());
                    fileList.add(f);
                }
                for (UploadFile one : fileList) {
                    // The extension is everything after the last dot, so "/a/b/pic.jpg" gives the
                    // key "form/<millis>.jpg". A path with no dot makes lastIndexOf return -1 and
                    // the whole path is used.
                    String type = one.getLocalPath().substring(one.getLocalPath().lastIndexOf(".") + 1);
                    String name = "form/" + System.currentTimeMillis() + "." + type;
                    BaseApplication.getInstance().uploadFile("jsy-avatar", name, one.getLocalPath(), one, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Each success records its object key, and the page is answered only
                            // once every entry has one. With two files, the first success finds
                            // the other still empty and waits; the second sends the whole list.
                            one.setFile(request.getObjectKey());
                            boolean allOk = true;
                            for (UploadFile f : fileList) {
                                if (TextUtils.isEmpty(f.getFile())) {
                                    allOk = false;
                                    break;
                                }
                            }
                            if (allOk) {
                                if (!TextUtils.isEmpty(chooseFileCb)) {
                                    callJs(chooseFileCb.replace("\"@\"", GsonUtils.GsonToString(fileList)),null);
                                }
                                activity.dismissLoading();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 取消loading框
                            activity.dismissLoading();
                        }
                    });
                }

            }
        });



    }
    public void cancelChoosePic(){
        // Puts the quoted word cancel in place of the "$" placeholder, so window.app.done("$")
        // becomes window.app.done("cancel").
        callJs(chooseFileCb.replace("\"$\"", "\"cancel\""),null);
    }
}
