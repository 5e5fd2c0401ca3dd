/*
 * Bridges the HTML5 page in the X5 WebView to native screens: each @JavascriptInterface method
 * takes a JSON string from the page, parses it into JsMessage on the UI thread and opens a dialog,
 * popup, picker or activity. Results go back by taking the JavaScript callback text the page sent,
 * swapping a placeholder such as "@", "\"@\"" or "\"$\"" for the result, and evaluating it with
 * callJs. Flows that go through startActivityForResult keep their callback in a field, and the
 * public upload* and cancel methods read that field, so the matching handle* call must run first.
 * File and picture uploads go to OSS through BaseApplication, and the page's callback fires once
 * the whole batch has object keys.
 */
package com.zalnonex.oemp.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.arialyy.aria.core.Aria;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.attendance.holiday.HolidayStatisticsActivity;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.bean.Holiday;
import com.zalnonex.oemp.bean.HolidayListBean;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.ApproveDoneEvent;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.car.CarCalendarActivity;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.GalleryPreviewActivity;
import com.zalnonex.oemp.form.choose.approve.ChooseApproveActivity;
import com.zalnonex.oemp.form.choose.contract.ChooseContractActivity;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.form.choose.relevance.ChooseRelevanceActivity;
import com.zalnonex.oemp.form.field.FieldApproveActivity;
import com.zalnonex.oemp.form.holiday.HolidayFormPickDatePopup;
import com.zalnonex.oemp.im.ShareFormInfo;
import com.zalnonex.oemp.im.share.ShareActivity;
import com.zalnonex.oemp.im.share.ShareFormType;
import com.zalnonex.oemp.model.HolidayListDataModel;
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.receipt.choose.company.ChooseReceiptCompanyActivity;
import com.zalnonex.oemp.receipt.choose.company.Company;
import com.zalnonex.oemp.receipt.choose.department.ChooseReceiptDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.choose.positionlevel.ChooseReceiptPostLevelActivity;
import com.zalnonex.oemp.receipt.choose.positionlevel.PostLevel;
import com.zalnonex.oemp.receipt.choose.post.ChooseReceiptPostActivity;
import com.zalnonex.oemp.receipt.choose.post.Post;
import com.zalnonex.oemp.task.project.FormLinkProjectActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormPickDateTimePopup;
import com.zalnonex.oemp.view.PickTimePopup;
import com.zalnonex.oemp.view.WebViewPickDataPopup;
import com.zalnonex.oemp.view.filepicker.activity.NormalFilePickActivity;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.webview.DownloadFile;
import com.zalnonex.oemp.webview.JsMessage;
import com.zalnonex.oemp.webview.MessageModel;
import com.zalnonex.oemp.webview.PickerData;
import com.zalnonex.oemp.webview.UploadFile;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ConfigJsInterface {
    private WebView webView;
    private Context context;
    /**
     * Same object as context, cast in the constructor; the cast throws ClassCastException for any
     * other Context, so this bridge can only be built by a ConfigWebViewActivity.
     */
    private ConfigWebViewActivity activity;
    /**
     * Template stored by handlePicture; "\"$\"" is swapped for "cancel" or "reject" and "\"@\""
     * for the JSON key list by uploadPicture and cancelChoosePic.
     */
    private String choosePictureCb; //上传图片后的回调
    /**
     * Template stored by handleUploadFile and filled by uploadFile with the JSON list of uploaded
     * files.
     */
    private String chooseFileCb; //上传文件后的回调
    /**
     * Template stored by handlePersonList and filled by uploadPeople.
     */
    private String choosePeopleCb;//选择人后的回调
    /**
     * Template stored by handleDictionary for every dictionary type and filled by uploadRelevance.
     */
    private String chooseRelevanceCb;//选择关联项的回调
    /**
     * Template stored by handleBranch and filled by uploadDepartment.
     */
    private String chooseDepartmentCb;//选择部门的回调
    /**
     * Shared by the title, job and company styles of handleCompany, so the latest call decides
     * where uploadCompany's result goes.
     */
    private String chooseCompanyCb;//选择公司、职务、职位的回调
    /**
     * Template stored by handleForm and filled by uploadForm.
     */
    private String chooseFormCb;//选择表单的回调

    ConfigJsInterface(Context context, WebView webView) {
        this.context = context;
        activity = (ConfigWebViewActivity) context;
        this.webView = webView;
    }

    //调用H5的JS回调
    public void callJs(final String cb, ValueCallback<String> vcb) {
        // Posting to the WebView's queue lets callers on any thread, such as OSS, Luban or
        // location callbacks, evaluate script on the UI thread; the callback text is prefixed with
        // "javascript:" and vcb, when not null, receives the script's result.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(cb);
                webView.evaluateJavascript("javascript:" + cb, vcb);
            }
        });
    }

    //传递token给H5
    public void putToken(Map<String, Object> params){
        // Params are turned into JSON and placed between single quotes as the argument of
        // window.app.getToken, so the page receives the JSON as a string that it has to parse
        // itself.
        final String cb = "window.app.getToken('" + GsonUtils.GsonToString(params) + "')";
        callJs(cb, null);
    }
    //通知H5页面onResume
    public void putOnResume(){
        // No data and no result callback; it only tells the page that the screen has come back to
        // the foreground.
        final String cb = "window.app.onResume()";
        callJs(cb, null);
    }

    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Every bridge call logs its raw payload here; text that GsonUtils sees as JSON is
     * pretty-printed with Logger.json and anything else goes to Logger.d.
     */
    private void printLog(String cb){
        if (GsonUtils.isJson(cb)){
            Logger.json(cb);
        }else {
            Logger.d(cb);
        }
    }

    //弹出框
    @JavascriptInterface
    public void handleAlertConfirm(final String data) {
        // JavascriptInterface methods are called on a WebView background thread, so the parsing
        // and the dialog work are posted to the UI thread; the same pattern repeats in nearly
        // every handler below.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(message.getTitle());
                dialog.setContent(message.getContent());
                // Only confirming evaluates the page's cb, and it is evaluated unchanged; the
                // dialog sets no cancel listener, so dismissing it sends nothing back.
                dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        callJs(message.getCb(), null);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 接收H5传过来的alert数据并弹框
     */
    @JavascriptInterface
    public void handleAlert(final String data) {
        // Only title and content are shown and no callback is read, so the page is never told when
        // the dialog closes.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                AlertDialog dialog = new AlertDialog(context);
                dialog.setTitle(message.getTitle());
                dialog.setContent(message.getContent());
                dialog.show();
            }
        });
    }

    /**
     * Multi-line text prompt: placeholder becomes the hint and the isRequire flag goes to
     * setNeedFill, which decides whether empty input may be committed.
     */
    @JavascriptInterface
    public void handleAlertPrompt(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(context);
                dialog.setTitle(message.getTitle());
                dialog.setHint(message.getPlaceholder());
                dialog.setNeedFill(message.isRequire());
                dialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        //callback中用@来替换返回的字符串
                        callJs(message.getCb().replace("@", escapeJs(content)), null);
                        dialog.dismiss();
                    }
                });
                // Cancel closes the dialog without evaluating any script.
                dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
                    @Override
                    public void onNegativeClick(String content) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * H5处理两级或三级联动选择器
     */
    @JavascriptInterface
    public void handlePickerView(final String data) {
        // Cascading picker for two or three levels; the items come from message.getData(), which
        // is itself a JSON string and is parsed a second time into a list of PickerData.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                final List<PickerData> pickerData = GsonUtils.GsonToBean(message.getData(),
                        new TypeToken<List<PickerData>>() {
                        });
                WebViewPickDataPopup pickDataPopup = new WebViewPickDataPopup(context, new WebViewPickDataPopup.OnPickListener() {
                    @Override
                    public void onCommit(PickerData data) {
                        // The quoted placeholder "\"@\"" is replaced quotes and all, so the chosen
                        // item lands as a JSON object literal. Example: cb pick("@") becomes
                        // pick({...}) with the serialized PickerData.
                        callJs(message.getCb().replace("\"@\"", GsonUtils.GsonToString(data)), null);
                    }
                });
                pickDataPopup.setTitle(message.getTitle());
                pickDataPopup.setData(pickerData);
                pickDataPopup.showPopupWindow();
            }
        });
    }

    /**
     * Only stores the callback and opens the file picker; the actual upload starts when uploadFile
     * receives the chosen paths.
     */
    @JavascriptInterface
    public void handleUploadFile(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                chooseFileCb = message.getCb();

                Intent intent = new Intent(context, NormalFilePickActivity.class);
                // Up to 99 files with a folder list, limited to the Excel, Word, PowerPoint and
                // PDF suffixes given in the array below.
                intent.putExtra("MaxNumber", 99);
                intent.putExtra("isNeedFolderList", true);
                String[] type = {"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"};
                intent.putExtra("Suffix", type);

                // The picked files come back under the activity's CHOOSE_FILE request code.
                activity.startActivityForResult(intent, activity.CHOOSE_FILE);
            }
        });
    }

    /**
     * Builds one UploadFile per path with name, readable size and local path, uploads each to OSS
     * under a new key, and fills chooseFileCb once every entry has its key. Runs on the UI thread
     * because it is posted to the WebView.
     */
    public void uploadFile(final List<String> filePathList) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Null or empty selection: the quoted placeholder is removed entirely, e.g.
                // done("@") becomes done(), and this happens before any loading UI is shown.
                if (filePathList == null || filePathList.size() == 0) {
                    callJs(chooseFileCb.replace("\"@\"", ""), null);
                    return;
                }
                activity.showLoading();
                final List<UploadFile> fileList = new ArrayList<>();
                for (String file : filePathList) {
                    UploadFile uploadFile = new UploadFile();
                    File rf = new File(file);
                    uploadFile.setName(rf.getName());
                    // Length is read as a float and scaled in steps of 1024 with two decimals.
                    // Example: 1536 bytes gives 1.50KB and 5242880 bytes gives 5.00MB; a missing
                    // file has length 0 and gives 0.00B; a file of 1 GB or more gets no size at
                    // all.
                    float length = rf.length();
                    if (length < 1024) {
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length) + "B");
                    } else if (length < 1024 * 1024) {
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length / 1024) + "KB");
                    } else if (length < 1024 * 1024 * 1024) {
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length / (1024 * 1024)) + "MB");
                    }
                    uploadFile.setLocalPath(rf.getPath());
                    fileList.add(uploadFile);
                }
                for (final UploadFile one : fileList) {
                    // Suffix is the text after the last dot of the path; with no dot, lastIndexOf
                    // returns -1 and the whole path becomes the suffix.
                    String suffix = one.getLocalPath().substring(one.getLocalPath().lastIndexOf(".") + 1);
                    // Millis plus a random UUID make each key distinct, so two picked files with
                    // the same name in one batch do not overwrite each other; shape is
                    // form/<millis>_<uuid>.<suffix>.
                    String objectKey = "form/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + "." + suffix;
                    // Each file is uploaded on its own and the callbacks may finish in any order
                    // and off the UI thread; the UploadFile is handed over together with its path.
                    BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, one.getLocalPath(), one,
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    one.setFile(request.getObjectKey());
                                    // After recording this file's key, the whole list is scanned
                                    // and the callback fires only when no entry has an empty key,
                                    // so whichever upload finishes last triggers it. Example:
                                    // three files finishing in order 2, 3, 1 — only the success
                                    // for file 1 sees all keys set.
                                    boolean all = true;
                                    for (UploadFile re : fileList) {
                                        if (TextUtils.isEmpty(re.getFile())) {
                                            all = false;
                                            break;
                                        }
                                    }
                                    if (all) {
                                        if (!TextUtils.isEmpty(chooseFileCb)) {
                                            // The quoted placeholder is replaced by the serialized
                                            // UploadFile list, where each entry carries its name,
                                            // size, local path and the OSS object key stored by
                                            // setFile.
                                            callJs(chooseFileCb.replace("\"@\"", GsonUtils.GsonToString(fileList)), null);
                                        }
                                        activity.dismissLoading();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // A failure only hides the loading UI; that entry keeps an
                                    // empty key, so the all-keys check above can no longer pass
                                    // and this batch sends the page nothing.
                                    activity.dismissLoading();
                                }
                            });
                }
            }
        });
    }

    /**
     * Starts one Aria download per entry of fileList into the attachment folder on external
     * storage; downloadComplete later uses the stored downloadCb and the entry's index to report
     * each finished file.
     */
    @JavascriptInterface
    public void handleDownload(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // Only one callback is kept, so a new handleDownload call replaces the callback
                // used for downloads that are still running.
                downloadCb = message.getCb();
                for (DownloadFile r : message.getFileList()) {
                    //下载地址
                    String downloadUrl = r.getAddress();
                    String id = r.getIndex();
                    String fileName = r.getName();//先获取设置的文件名
                    // Without a given name, the last path segment of the URL is used, the query
                    // string is cut off and percent-escapes are decoded. Example: a URL ending in
                    // /files/report%20v2.pdf?t=1 gives report v2.pdf; URLDecoder also turns + into
                    // a space.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                        if (fileName.contains("?")) {
                            fileName = fileName.substring(0, fileName.indexOf("?"));
                        }
                        try {
                            fileName = URLDecoder.decode(fileName, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    //下载位置
                    String attachmentPath = Environment.getExternalStorageDirectory() + "/ssy/attachment/";
                    String downloadPath = attachmentPath + fileName;
                    // Both paths are resolved canonically and the entry is skipped when the target
                    // leaves the attachment folder, e.g. a name containing ../; a skipped entry
                    // gets no toast, no download and no callback.
                    if (!isInsideFolder(new File(attachmentPath), new File(downloadPath))) {
                        continue;
                    }
                    // The toast appears before the download is queued; setExtendField stores the
                    // page's index with the task so it can be handed back to downloadComplete.
                    Toast.makeText(context, "开始下载 " + fileName, Toast.LENGTH_SHORT).show();
                    //启动下载
                    Aria.download(context)
                            .load(downloadUrl)     //读取下载地址
                            .setFilePath(downloadPath, true) //设置文件保存的完整路径
                            .setExtendField(id)
                            .start();
                }
            }
        });
    }

    /**
     * Null until the first handleDownload, and downloadComplete does nothing while it is null.
     */
    private String downloadCb;

    /**
     * Appending the separator stops a sibling folder whose name merely starts with the same text
     * from matching. Example: folder /x/att gives base /x/att/, so /x/att2/f fails and
     * /x/att/../y, which resolves to /x/y, fails too; if canonical resolution throws, the file is
     * treated as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The quoted placeholder is replaced by the id without quotes, so index 3 turns done("@") into
     * done(3).
     */
    public void downloadComplete(String id) {
        if (downloadCb != null) {
            callJs(downloadCb.replace("\"@\"", id), null);
        }
    }

    /**
     * 查看本地文件
     */
    @JavascriptInterface
    public void handleViewFile(final String data) {
        // Only logs the payload; no file is opened.
        printLog(data);
    }

    /**
     * 年月日、时分的选择器
     */
    @JavascriptInterface
    public void handleFullDatePicker(final String data) {
        // The five parts from the popup are joined as year-month-day hour:minute and replace the
        // bare "@", so the page's cb must supply its own quotes; any zero-padding is whatever the
        // popup returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                FormPickDateTimePopup formPickDateTimePopup = new FormPickDateTimePopup(context,
                        new FormPickDateTimePopup.OnPickListener() {
                            @Override
                            public void onCommit(String year, String month, String day, String hour, String minute) {
                                callJs(message.getCb().
                                        replace("@", year + "-" + month + "-" + day + " " + hour + ":" + minute), null);
                            }
                        });
                formPickDateTimePopup.showPopupWindow();

            }
        });
    }

    /**
     * 日期选择器
     */
    @JavascriptInterface
    public void handleDatePicker(final String data) {
        // The chosen date is formatted as yyyy-MM-dd and replaces the bare "@", so the page's cb
        // supplies the quotes around it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                FormPickDatePopup pop = new FormPickDatePopup(
                        context,
                        message.getTitle(),
                        new FormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(Date date) {
                                // SimpleDateFormat is not thread-safe, so a new one is made on
                                // each commit instead of being shared.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                callJs(message.getCb().replace("@", format.format(date)), null);
                            }
                        });
                pop.showPopupWindow();
            }
        });
    }

    @JavascriptInterface
    public void handleHrefDayDatePicker(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                HolidayFormPickDatePopup pop = new HolidayFormPickDatePopup(context,
                        "半天",
                        new HolidayFormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(String Y, String M, String d, String Discrimination, String h,String xxx) {
                                // Year, month, day and the Discrimination part are joined with no
                                // separator before the fourth part; the last two values from the
                                // popup are not used in the result.
                                String sTime = Y+"-"+M+"-"+d+Discrimination;
                                callJs(message.getCb().replace("@", sTime), null);
                            }
                        });
                pop.showPopupWindow();
            }
        });
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    public void handlePicture(final String data) {
        // Picture entry point: stores the callback, then type 1 shows a popup with camera, gallery
        // and cancel, type 2 opens the camera directly and type 3 opens the multi-select gallery;
        // any other type only stores the callback. The pictures themselves reach the page through
        // uploadPicture.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                choosePictureCb = message.getCb();
                if ("1".equals(message.getType())) {

                    ChoosePicturePopup popup = new ChoosePicturePopup(context);
                    // Keyboard is hidden first so it does not stay over the camera screen; the
                    // photo comes back under CHOOSE_PICTURE.
                    popup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoftKeyboardUtil.hideSoftKeyboard(activity);
                            ((AppCompatActivity) context).startActivityForResult(new Intent(
                                    context,
                                    CameraActivity.class), activity.CHOOSE_PICTURE);
                        }
                    });
                    popup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gallery opens without folder mode, camera tile or logging, and
                            // allows choosing several images.
                            ImagePicker.create((AppCompatActivity) context)
                                    .folderMode(false)
                                    .multi()
                                    .showCamera(false)
                                    .enableLog(false)
                                    .start();
                        }
                    });
                    popup.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel replaces the quoted "\"$\"" with "\"cancel\"". Example: cb
                            // f("$","@") becomes f("cancel","@"), and the "@" placeholder is left
                            // as it is.
                            if (!TextUtils.isEmpty(choosePictureCb)) {
                                callJs(choosePictureCb.replace("\"$\"", "\"cancel\""), null);
                            }
                        }
                    });
                    popup.showPopupWindow();
                } else if ("2".equals(message.getType())) {
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(
                            new Intent(
                                    activity,
                                    CameraActivity.class), activity.CHOOSE_PICTURE);
                } else if ("3".equals(message.getType())) {
                    // Same gallery settings as the popup's gallery button, started from the
                    // activity directly.
                    ImagePicker.create(activity)
                            .folderMode(false)
                            .multi()
                            .showCamera(false)
                            .enableLog(false)
                            .start();
                }
            }
        });
    }

    /**
     * Same cancel substitution as the popup's cancel button; choosePictureCb must already be set
     * by handlePicture, since replace is called on it without a check.
     */
    public void cancelChoosePic() {
        callJs(choosePictureCb.replace("\"$\"", "\"cancel\""), null);
    }

    //等待文件大小不再变化
    public static boolean checkFileWritingOn(String filePath) throws Exception {
        // Polls file.length() every 100 ms and returns once a reading is not larger than the one
        // before; the first reading is compared with 0, so an empty or missing file returns at
        // once. Example: readings 4096, 8192, 8192 give two sleeps and then a return. It blocks
        // the calling thread, always returns true and only throws if the sleep is interrupted.
        File file = new File(filePath);
        long sPreviousLength = 0;
        long sDiffLength = 0;
        while (true) {
            long sCurrentLength = file.length();
            sDiffLength = sCurrentLength - sPreviousLength;
            if (sDiffLength <= 0) {
                break;
            }
            Thread.sleep(100);
            sPreviousLength = sCurrentLength;
        }
        return true;
    }

    /**
     * After a 1000 ms delay, on the Looper of the thread that created the Handler, the batch waits
     * for each file to settle, compresses the images with Luban and uploads each one to OSS; the
     * list of keys goes to the page once the count of keys matches the number of input paths.
     */
    public void uploadPicture(final List<String> picPathList) {
        //延迟1秒后处理
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is captured now, so a later handlePicture that overwrites
                // choosePictureCb does not change where this batch's results go.
                final String cb = new String(choosePictureCb);
                // A round trip through JSON gives a separate list, so changes the caller makes to
                // picPathList after this call do not affect the batch.
                final List<String> deepList = GsonUtils.GsonToBean(GsonUtils.GsonToString(picPathList), new TypeToken<List<String>>() {
                });
                // Null or empty input reports "cancel" through the captured callback and skips
                // compression and upload.
                if (deepList == null || deepList.size() == 0) {
                    callJs(cb.replace("\"$\"", "\"cancel\""), null);
                    return;
                }
                // Each file is waited on in turn so that a photo still being written is not
                // compressed half-finished; a failure in the wait is only logged and the file is
                // still compressed.
                for (String filePath : deepList) {
                    try {
                        checkFileWritingOn(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final List<String> ossList = new ArrayList<>();
                // Files under the ignoreBy threshold of 100 KB are passed through without
                // compressing, and the rename listener keeps only the part after the last slash.
                // Example: /dcim/IMG_1.jpg becomes IMG_1.jpg, which leads to the key
                // form/IMG_1.jpg.
                Luban.with(context)
                        .load(deepList)
                        .ignoreBy(100)
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                int indexOf = filePath.lastIndexOf("/");
                                return filePath.substring(indexOf + 1);
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The key uses the compressed file's name, which the rename
                                // listener set to the source file's own name.
                                final String objectKey = "form/" + file.getName();
                                BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(),
                                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                // Completion is counted rather than checked per
                                                // file: the list is sent once as many keys as input
                                                // paths have arrived, in arrival order and not input
                                                // order. A failed upload reports reject but leaves
                                                // the count short, so the success callback does not
                                                // fire for that batch.
                                                ossList.add(request.getObjectKey());
                                                if (ossList.size() == deepList.size()) {
                                                    if (!TextUtils.isEmpty(choosePictureCb)) {
                                                        callJs(cb.replace("\"@\"", GsonUtils.GsonToString(ossList)), null);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                if (!TextUtils.isEmpty(choosePictureCb)) {
                                                    // Upload failure replaces "\"$\"" with "\"reject\""
                                                    // in the captured callback, as long as the field is
                                                    // still non-empty.
                                                    callJs(cb.replace("\"$\"", "\"reject\""), null);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Compression errors report reject through the captured callback
                                // without checking the field.
                                callJs(cb.replace("\"$\"", "\"reject\""), null);
                            }
                        }).launch();
            }
        }, 1000);
    }

    /**
     * 图片预览
     */
    @JavascriptInterface
    public void handleViewPicture(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);

                // urlList is copied into an ArrayList because putStringArrayListExtra takes that
                // type; select is the index the preview opens at.
                List<String> urlList = message.getUrlList();
                int position = message.getSelect();

                Intent intent = new Intent(context, GalleryPreviewActivity.class);
                intent.putStringArrayListExtra("gallery", new ArrayList<>(urlList));
                intent.putExtra("position", position);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 处理路由
     */
    @JavascriptInterface
    public void handleRoute(final String data) {
        // Opens another ConfigWebViewActivity for the page's path, passing the title, bar color,
        // menu options, params as JSON again, and the destroy flag with its destroyCb for the new
        // screen to use.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);

                Intent intent = new Intent(context, ConfigWebViewActivity.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("navbarColor", message.getNavbarColor());
                intent.putExtra("url", message.getPath());
                // Raw ArrayList copy so the options can travel as a Serializable extra.
                intent.putExtra("optionList", new ArrayList(message.getOptionList()));
                intent.putExtra("params", GsonUtils.GsonToString(message.getParams()));
                intent.putExtra("destroy", message.isDestroy());
                intent.putExtra("destroyCb", message.getDestroyCb());
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 处理toolbar的＋号弹框
     */
    @JavascriptInterface
    public void handleOption(final String data) {
        // The whole message goes to the activity, which rebuilds the toolbar's more menu from it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                activity.changeToolbarMore(message);

            }
        });
    }

    /**
     * 选择联系人
     */
    @JavascriptInterface
    public void handlePersonList(final String data) {
        // data holds the current selection and defaultData the preset users, each falling back to
        // an empty list. "radio" opens the single picker with no extras, "checkBox" passes both
        // lists to the multi picker, and both return under CHOOSE_PEOPLE for uploadPeople.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                message.getTitle();
                choosePeopleCb = message.getCb();
                List<User> chooseUser = GsonUtils.GsonToBean(message.getData(), new TypeToken<List<User>>() {
                });
                if (chooseUser == null) {
                    chooseUser = new ArrayList<>();
                }
                List<User> superUser = GsonUtils.GsonToBean(message.getDefaultData(), new TypeToken<List<User>>() {
                });
                if (superUser == null) {
                    superUser = new ArrayList<>();
                }
                if ("radio".equals(message.getType())) {
                    //单选
                    Intent intent = new Intent(context, ChoosePeopleActivity.class);
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_PEOPLE);
                } else if ("checkBox".equals(message.getType())) {
                    //多选
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    // Lists are wrapped in ArrayList because Intent.putExtra needs a Serializable
                    // type, and List as a declared type is not one.
                    intent.putExtra("defaultPeople", new ArrayList(superUser));
                    intent.putExtra("choosePeople", new ArrayList(chooseUser));
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_PEOPLE);
                }
            }
        });
    }

    /**
     * The quoted placeholder is replaced by the user list as a JSON array; choosePeopleCb must
     * already be set by handlePersonList.
     */
    public void uploadPeople(List<User> userList) {
        callJs(choosePeopleCb.replace("\"@\"", GsonUtils.GsonToString(userList)), null);
    }

    @JavascriptInterface
    public void handleBack(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // number activities are removed from the application's stack; 0 or a negative
                // number removes none.
                int back = message.getNumber();
                for (int i = 0; i < back; i++) {
                    BaseApplication.getInstance().removeLastActivity();
                }
                // After the removals, cb runs on whichever ConfigWebViewActivity is now on top, so
                // the callback reaches the page being returned to; if the top is not such an
                // activity, nothing is evaluated.
                Activity activity = BaseApplication.getInstance().getTopActivity();
                if (activity instanceof ConfigWebViewActivity) {
                    ((ConfigWebViewActivity) activity).callJs(message.getCb());
                }
            }
        });
    }

    @JavascriptInterface
    public void handleBackForWhile(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // Unlike handleBack, cb is evaluated in this bridge's own WebView after the
                // removals, not in the activity now on top.
                int back = message.getNumber();
                for (int i = 0; i < back; i++) {
                    BaseApplication.getInstance().removeLastActivity();
                }
                callJs(message.getCb(), null);
            }
        });
    }

    //处理字典相关
    @JavascriptInterface
    public void handleDictionary(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // One callback field serves every dictionary type and results come back through
                // uploadRelevance. Supplier, task and car share one picker chosen by type;
                // contract and approve pass the current selection; formMaking and relevanceProject
                // open the project screen. Unknown types only store the callback.
                chooseRelevanceCb = message.getCb();
                if ("supplier".equals(message.getType()) ||
                        "relevanceTask".equals(message.getType()) ||
                        "car".equals(message.getType())) {
                    //供应商、任务、车辆
                    Intent intent = new Intent(context, ChooseRelevanceActivity.class);
                    intent.putExtra("type", message.getType());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE);
                } else if ("relevanceContract".equals(message.getType())) {
                    //合同
                    List<Relevance> relevances = GsonUtils.GsonToBean(message.getData(), new TypeToken<List<Relevance>>() {
                    });
                    Intent intent = new Intent(context, ChooseContractActivity.class);
                    // A null parse becomes an empty list, and the raw ArrayList copy makes the
                    // selection Serializable for the extra.
                    intent.putExtra("chooseContract", relevances == null ? new ArrayList<Relevance>() : new ArrayList(relevances));
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE_CONTRACT);
                } else if ("relevanceApprove".equals(message.getType())) {
                    //审批
                    List<Relevance> relevances = GsonUtils.GsonToBean(message.getData(), new TypeToken<List<Relevance>>() {
                    });
                    Intent intent = new Intent(context, ChooseApproveActivity.class);
                    intent.putExtra("chooseApprove", relevances == null ? new ArrayList<Relevance>() : new ArrayList(relevances));
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE_APPROVE);
                } else if ("formMaking".equals(message.getType())) {
                    //表单关联项目
                    Intent intent = new Intent(context, FormLinkProjectActivity.class);
                    // formMaking also passes the application id and the field key;
                    // relevanceProject below passes neither, while both return under
                    // CHOOSE_CASCADER.
                    intent.putExtra("appllicationId", message.getApplicationId());
                    intent.putExtra("key", message.getKey());

                    HashMap<String, String> projectDataMap;
                    projectDataMap = GsonUtils.GsonToBean(message.getData(), new TypeToken<HashMap<String, String>>() {});
                    // Only a non-empty map supplies projectId and projectName; a map without those
                    // keys puts null extras.
                    if (projectDataMap != null && projectDataMap.size() != 0) {
                        intent.putExtra("projectId", projectDataMap.get("id"));
                        intent.putExtra("projectName", projectDataMap.get("name"));
                    }
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_CASCADER);
                } else if ("relevanceProject".equals(message.getType())) {
                    //关联项目
                    Intent intent = new Intent(context, FormLinkProjectActivity.class);

                    HashMap<String, String> projectDataMap;
                    projectDataMap = GsonUtils.GsonToBean(message.getData(), new TypeToken<HashMap<String, String>>() {});
                    if (projectDataMap != null && projectDataMap.size() != 0) {
                        intent.putExtra("projectId", projectDataMap.get("id"));
                        intent.putExtra("projectName", projectDataMap.get("name"));
                    }
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_CASCADER);
                }
            }
        });
    }

    /**
     * data is inserted as given in place of the quoted placeholder, so the caller must pass text
     * that is valid at that spot in the script, typically JSON.
     */
    public void uploadRelevance(String data) {
        callJs(chooseRelevanceCb.replace("\"@\"", data), null);

    }

    @JavascriptInterface
    public void handleRemoveController(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                int remove = message.getNumber();
                // number is handed to removeInverseActivity unchanged.
                BaseApplication.getInstance().removeInverseActivity(remove);
            }
        });
    }

    @JavascriptInterface
    public void handleToast(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // The raw payload is the toast text; it is not parsed as JsMessage.
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void handleNaviBar(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // Title, tint color and navbar color go to the activity's toolbar.
                activity.changeToolBar(message.getTitle(), message.getTintColor(), message.getNavbarColor());
            }
        });
    }

    @JavascriptInterface
    public void handleCalendar(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                Intent intent = new Intent(context, CarCalendarActivity.class);
                // The raw payload becomes the id extra as given, without JSON parsing.
                intent.putExtra("id", data);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * No payload; posted because the loading UI has to change on the UI thread.
     */
    @JavascriptInterface
    public void showLoading() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.showLoading();
            }
        });
    }

    /**
     * Counterpart of showLoading, also posted to the UI thread.
     */
    @JavascriptInterface
    public void dismissLoading() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });

    }

    @JavascriptInterface
    public void handleGooutDetail(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                Intent intent = new Intent(context, FieldApproveActivity.class);
                // The raw payload becomes the formId extra as given.
                intent.putExtra("formId", data);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void handleNotification(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                JsMessage jsMessage = GsonUtils.GsonToBean(data, JsMessage.class);
                // messageModel is a JSON string nested inside the message, so it is parsed a
                // second time; without data the call ends with nothing posted.
                MessageModel messageModel = GsonUtils.GsonToBean(jsMessage.getMessageModel(), MessageModel.class);
                if (messageModel.getData() == null){
                    return;
                }
                String messageId = messageModel.getData().getMessageId();
                TodoDoneEvent todoDoneEvent = new TodoDoneEvent();
                todoDoneEvent.setMessageId(messageId);
                ApproveDoneEvent approveDoneEvent = new ApproveDoneEvent();
                approveDoneEvent.setMessageId(messageId);
                EventBus.getDefault().postSticky(todoDoneEvent);
                EventBus.getDefault().postSticky(approveDoneEvent);
            }
        });
    }

    @JavascriptInterface
    public void handleRemoveToNative(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                // The stopOnFirstNative flag is passed to the application, which decides how far
                // the web screens are removed from its stack.
                BaseApplication.getInstance().removeWebViewOnStack(message.isStopOnFirstNative());
            }
        });
    }

    //选择部门
    @JavascriptInterface
    public void handleBranch(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // branch holds the current selection, parsed as an ArrayList that is already
                // Serializable; type is forwarded, and the result returns under CHOOSE_DEPARTMENT
                // for uploadDepartment.
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                chooseDepartmentCb = message.getCb();
                String type = message.getType();
                //当前已选择的部门
                ArrayList<ReceiptDepartmentItem> chooseDepartment = GsonUtils.GsonToBean(message.getBranch(), new TypeToken<ArrayList<ReceiptDepartmentItem>>() {
                });
                Intent intent = new Intent(context, ChooseReceiptDepartmentActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("chooseDepartment", chooseDepartment == null ? new ArrayList<ReceiptDepartmentItem>() : chooseDepartment);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivityForResult(intent, activity.CHOOSE_DEPARTMENT);
            }
        });
    }

    /**
     * Inserts data as given for the quoted placeholder; chooseDepartmentCb must already be set by
     * handleBranch.
     */
    public void uploadDepartment(String data){
        callJs(chooseDepartmentCb.replace("\"@\"", data), null);
    }

    //选择职务、职位、公司
    @JavascriptInterface
    public void handleCompany(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                chooseCompanyCb = message.getCb();
                String type = message.getType();
                Intent intent;
                String style = message.getStyle();
                // style picks the screen: title opens the post picker, job the post-level picker
                // and company the company picker, each with its own request code, the current
                // selection and an empty default list. Any other style only stores the callback.
                if ("title".equals(style)){

                    ArrayList<Post> title = GsonUtils.GsonToBean(message.getBranch(), new TypeToken<ArrayList<Post>>() {});

                    intent = new Intent(context, ChooseReceiptPostActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("choosePost", title == null ? new ArrayList<Post>() : title);
                    intent.putExtra("defaultPost", new ArrayList<Post>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_TITLE);
                }else if ("job".equals(style)){

                    ArrayList<PostLevel> job = GsonUtils.GsonToBean(message.getBranch(), new TypeToken<ArrayList<PostLevel>>() {});

                    intent = new Intent(context, ChooseReceiptPostLevelActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("choosePostlevel", job == null ? new ArrayList<PostLevel>() : job);
                    intent.putExtra("defaultPostlevel", new ArrayList<PostLevel>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_JOB);
                }else if ("company".equals(style)){

                    ArrayList<Company> company = GsonUtils.GsonToBean(message.getBranch(), new TypeToken<ArrayList<Company>>() {});

                    intent = new Intent(context, ChooseReceiptCompanyActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("chooseCompany", company == null ? new ArrayList<Company>() : company);
                    intent.putExtra("defaultCompany", new ArrayList<Company>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_COMPANY);
                }
            }
        });
    }

    /**
     * Inserts data as given for the quoted placeholder; the callback is whichever style of
     * handleCompany ran last.
     */
    public void uploadCompany(String data){
        callJs(chooseCompanyCb.replace("\"@\"", data), null);
    }

    //选择表单
    @JavascriptInterface
    public void handleForm(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // Reuses the approval picker with the branch list as the current selection, but
                // under CHOOSE_FORM, so its result is told apart from relevanceApprove in
                // handleDictionary by request code.
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                chooseFormCb = message.getCb();
                ArrayList<Relevance> formList = GsonUtils.GsonToBean(message.getBranch(), new TypeToken<ArrayList<Relevance>>() {
                });
                Intent intent = new Intent(context, ChooseApproveActivity.class);
                intent.putExtra("chooseApprove", formList == null ? new ArrayList<Relevance>() : formList);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivityForResult(intent, activity.CHOOSE_FORM);
            }
        });
    }

    /**
     * Inserts data as given for the quoted placeholder; chooseFormCb must already be set by
     * handleForm.
     */
    public void uploadForm(String data){
        callJs(chooseFormCb.replace("\"@\"", data), null);
    }

    @JavascriptInterface
    public void handleInfoDetail(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // Only the id field of the message is used, as the userId extra.
                String id = GsonUtils.GsonToBean(data, JsMessage.class).getId();
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userId", id);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * One field for all location requests; a second handleAddress before the first location
     * arrives sends both results to the newer callback, since the field is read only when each
     * result is posted.
     */
    private String locationCb;

    @JavascriptInterface
    public void handleAddress(String data){
        printLog(data);
        // Not posted: the parse and the permission check run on the bridge thread, and only the
        // location results are posted back.
        locationCb = GsonUtils.GsonToBean(data, JsMessage.class).getCb();
        checkLocationPermission();
    }

    private void checkLocationPermission(){
        String[] perms = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // With both location permissions a location is requested straight away, otherwise they are
        // requested first. The address replaces the bare "@" when the error code is 0 and "reject"
        // does otherwise, so the page's cb supplies the quotes.
        if (PermissionsUtil.hasPermission(context, perms)) {
            //权限已经获取
            BaseApplication.getInstance().getLocation(new OnLocationListener() {
                @Override
                public void onLocation(final AMapLocation aMapLocation) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // AMap reports success with error code 0; any other code is sent as
                            // "reject" in place of an address.
                            String address = (aMapLocation.getErrorCode() == 0) ? aMapLocation.getAddress() : "reject";
                            callJs(locationCb.replace("@", address),null);
                        }
                    });
                }
            });
        }else {
            //权限未获取，先获取
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    BaseApplication.getInstance().getLocation(new OnLocationListener() {
                        @Override
                        public void onLocation(final AMapLocation aMapLocation) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    String address = (aMapLocation.getErrorCode() == 0) ? aMapLocation.getAddress() : "reject";
                                    callJs(locationCb.replace("@", address),null);
                                }
                            });
                        }
                    });
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    // Denial sends "reject" through callJs, which posts to the UI thread itself.
                    callJs(locationCb.replace("@", "reject"), null);
                }
            }, perms);
        }
    }

    @JavascriptInterface
    public void handleLink(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                String type = GsonUtils.GsonToBean(data, JsMessage.class).getType();
                // Only type "leave" opens a screen, the holiday statistics; any other type does
                // nothing.
                if ("leave".equals(type)){
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivity(new Intent(context, HolidayStatisticsActivity.class));
                }
            }
        });
    }

    @JavascriptInterface
    public void ApprovalNotification(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // Same handling as handleNotification, reached under another bridge name.
                JsMessage jsMessage = GsonUtils.GsonToBean(data, JsMessage.class);
                MessageModel messageModel = GsonUtils.GsonToBean(jsMessage.getMessageModel(), MessageModel.class);
                if (messageModel.getData() == null){
                    return;
                }
                String messageId = messageModel.getData().getMessageId();
                TodoDoneEvent todoDoneEvent = new TodoDoneEvent();
                todoDoneEvent.setMessageId(messageId);
                ApproveDoneEvent approveDoneEvent = new ApproveDoneEvent();
                approveDoneEvent.setMessageId(messageId);
                EventBus.getDefault().postSticky(todoDoneEvent);
                EventBus.getDefault().postSticky(approveDoneEvent);
            }
        });
    }

    @JavascriptInterface
    public void handleDataSource(String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                message.getType();

                // Fetches the holiday list and, when the response code is 200, hands the list and
                // the page's cb to the activity; other codes, failures and errors send nothing
                // back.
                DataModel.request(HolidayListDataModel.class).
                        execute(new DataCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(String jsonObject) {
                                BaseBean bean = GsonUtils.GsonToBean(jsonObject, BaseBean.class);
                                if (200 == bean.getCode()) {

                                    // The body is parsed twice: BaseBean for the code and
                                    // HolidayListBean for the list.
                                    List<Holiday> holidayList = GsonUtils.GsonToBean(jsonObject, HolidayListBean.class).getData();

                                    activity.showHolidayList(holidayList,message.getCb());
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String msg) {

                            }

                            @Override
                            public void onError(Exception error) {

                            }
                        });
            }
        });
    }

    @JavascriptInterface
    public void handlePdfPreview(String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                // Only the url field is used, as the originalUrl extra of the PDF preview.
                String url = GsonUtils.GsonToBean(data, JsMessage.class).getUrl();
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("originalUrl", url);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 分享表单入口
     */
    @JavascriptInterface
    public void handleShareFormEntry(String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);

                // Builds a form-entry share message from the title, icon, web path and params; it
                // is serialized to JSON and passed as the msg extra to ShareActivity.
                ShareFormInfo formInfo = new ShareFormInfo();
                formInfo.setType(ShareFormType.IM_TYPE_FORM_ENTRY);
                formInfo.setTitle(message.getTitle());
                formInfo.setIconpath(message.getIconpath());
                formInfo.setWebpath(message.getWebpath());
                formInfo.setParams(message.getParams());
                // The sender's name comes from the "personal" preferences and is prefixed to the
                // fixed invitation text used for both the content and the tip.
                String name = SPUtils.getInstance("personal").getString("name");
                formInfo.setContent(name + "邀请你提交申请单");
                formInfo.setTip(name + "邀请你提交申请单");

                Intent intent = new Intent(context, ShareActivity.class);
                String msg = GsonUtils.GsonToString(formInfo);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                intent.putExtra("msg",msg);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 分享已填表单
     */
    @JavascriptInterface
    public void handleShareFormDetail(String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);

                ShareFormInfo formInfo = new ShareFormInfo();
                formInfo.setType(ShareFormType.IM_TYPE_FORM_DETAIL);
                formInfo.setTitle(message.getTitle());
                formInfo.setIconpath(message.getIconpath());
                formInfo.setWebpath(message.getWebpath());
                formInfo.setViewModel(message.getViewModel());
                formInfo.setParams(message.getParams());
                // A tip from the page is used as is; without one a fixed form-message tip is set,
                // and no content is set for this share type.
                formInfo.setTip(message.getTip() == null ? "[表单消息]" : message.getTip());

                Intent intent = new Intent(context, ShareActivity.class);
                String msg = GsonUtils.GsonToString(formInfo);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                intent.putExtra("msg",msg);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 时分的选择器
     */
    @JavascriptInterface
    public void handleDayDatePicker(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(data);
                final JsMessage message = GsonUtils.GsonToBean(data, JsMessage.class);
                String title = message.getTitle();
                String hour = message.getHour();
                String min = message.getMin();
                // Optional hour and min preset the picker; Integer.parseInt throws on non-numeric
                // text, which ends the posted runnable before the popup shows.
                String cb = message.getCb();

                final PickTimePopup pickTimePopup = new PickTimePopup(context, title,
                        new PickTimePopup.OnPickListener() {
                            @Override
                            public void onCommit(int hour, int minute) {
                                // Each part is padded to two digits, e.g. hour 9 and minute 5 give
                                // 09:05, which replaces the bare "@" in cb.
                                String timeStr = (hour < 10 ? "0" + hour : hour) +
                                        ":" + (minute < 10 ? "0" + minute : minute);
                                callJs(cb.replace("@", timeStr), null);
                            }
                        });
                if (!TextUtils.isEmpty(hour)) {
                    pickTimePopup.setHour(Integer.parseInt(hour));
                }
                if (!TextUtils.isEmpty(min)) {
                    pickTimePopup.setMinute(Integer.parseInt(min));
                }
                pickTimePopup.showPopupWindow();
            }
        });
    }
}
