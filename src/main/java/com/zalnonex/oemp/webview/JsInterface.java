/*
 * Bridges a web page in a WebView to native Android screens, dialogs, pickers, uploads and
 * downloads. The page calls the @JavascriptInterface handlers with a JSON string, which most of
 * them parse into a JsMessage. They then post work onto the view's thread, show a popup or start
 * an activity, and keep the page's callback text in a field. Results come back through a listener
 * or one of the public methods such as uploadPeople or uploadPicture. These replace placeholder
 * tokens such as "@", "\"@\"", "#" and "\"$\"" in the saved callback and run it through callJs.
 * Each callback field keeps only the latest request of its kind, so a handler must run before its
 * matching result method.
 */
package com.zalnonex.oemp.webview;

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
import com.zalnonex.oemp.webprinter.web.WebPrinterListActivity;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class JsInterface {

    /**
     * The hosting screen, used to build intents and popups; the constructor also casts it to
     * WebViewActivity, so it must be one.
     */
    private Context context;
    /**
     * The same object as context, typed so handlers can reach its request codes, loading
     * indicator, toolbar and result helpers.
     */
    private WebViewActivity activity;
    /**
     * The view whose thread all UI work is posted to and whose page receives every callback.
     */
    private WebView webView;

    /**
     * Any context that is not a WebViewActivity fails here with a ClassCastException, before any
     * handler can run.
     */
    JsInterface(Context context, WebView webView) {
        this.context = context;
        this.activity = (WebViewActivity) context;
        this.webView = webView;
    }

    /**
     * Runs a piece of JavaScript text in the page, posted to the view's thread because
     * evaluateJavascript must be called there, while bridge calls and SDK callbacks may arrive on
     * other threads. Every result path in this class ends here, and vcb may be null when no return
     * value is wanted.
     */
    public void callJs(final String callback, final ValueCallback<String> vcb) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(callback);
                // The "javascript:" prefix is kept in front of the callback text exactly as the
                // page gave it, so the text must be a complete expression such as a function call.
                webView.evaluateJavascript("javascript:" + callback, vcb);
            }
        });
    }

    /**
     * Serialises the map to JSON and passes it as one single-quoted string argument, so the page
     * receives text rather than an object.
     */
    public void putToken(Map<String, Object> map) {
        callJs("window.app.getToken('" + GsonUtils.GsonToString(map) + "')", null);
    }

    /**
     * Lets the page know its host screen came back to the foreground; it expects no reply.
     */
    public void putOnResume() {
        callJs("window.app.onResume()", null);
    }

    /**
     * Pretty-prints JSON payloads through Logger.json and logs anything else as plain debug text,
     * so a malformed payload is still recorded before it is parsed.
     */
    private void printLog(String msg) {
        if (GsonUtils.isJson(msg)) {
            Logger.json(msg);
        } else {
            Logger.d(msg);
        }
    }

    /**
     * Shows a two-button confirm dialog built from the message title and content. Only the
     * positive button reaches back to the page, by running the callback text unchanged, so the
     * page cannot tell a cancel from no answer.
     */
    @JavascriptInterface
    public void handleAlertConfirm(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle(message.getTitle());
                confirmDialog.setContent(message.getContent());
                confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        callJs(message.getCb(), null);
                    }
                });
                confirmDialog.show();
            }
        });
    }

    @JavascriptInterface
    public void handleAlert(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                AlertDialog alertDialog = new AlertDialog(context);
                alertDialog.setTitle(message.getTitle());
                alertDialog.setContent(message.getContent());
                alertDialog.show();
            }
        });
    }

    /**
     * Asks the user for free text. The dialog is told whether input is required through isRequire,
     * and the positive button replaces every "@" in the callback with the escaped text. For
     * example, with a callback f('@') and input a'b, the page runs f('a\'b').
     */
    @JavascriptInterface
    public void handleAlertPrompt(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                final FillMultipleLinesDialog fillDialog = new FillMultipleLinesDialog(context);
                fillDialog.setTitle(message.getTitle());
                fillDialog.setHint(message.getPlaceholder());
                fillDialog.setNeedFill(message.isRequire());
                final FillMultipleLinesDialog.onPositiveClickListener posClick = new FillMultipleLinesDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        // The text is escaped before substitution because it lands inside a quoted
                        // JavaScript string literal; a raw quote or newline would end the literal
                        // early.
                        String res = message.getCb().replace("@", escapeJs(content));
                        callJs(res, null);
                        fillDialog.dismiss();
                    }
                };
                final FillMultipleLinesDialog.onNegativeClickListener negClick = new FillMultipleLinesDialog.onNegativeClickListener() {
                    @Override
                    public void onNegativeClick(String content) {
                        // Cancelling only closes the dialog, so the page gets no callback for a
                        // dismissed prompt.
                        fillDialog.dismiss();
                    }
                };

                fillDialog.setPositiveClick("确定", posClick);
                fillDialog.setNegativeClick("取消", negClick);
                fillDialog.show();
            }
        });
    }

    /**
     * Makes arbitrary text safe to place inside a single- or double-quoted JavaScript string.
     * Backslashes are doubled first so the backslashes added by later replacements are not doubled
     * again. Quotes, CR and LF are backslash-escaped, and U+2028 and U+2029 are escaped because
     * older JavaScript treats them as line breaks. For example, a"b followed by a newline becomes
     * a\"b\n.
     */
    private static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Shows a single-choice list popup. The list comes from message.getData(), which is itself a
     * JSON array of PickerData. On commit, the chosen item is serialised and replaces the quoted
     * token "\"@\"". For example, f("@") becomes f({...}), so the page gets an object rather than
     * a string.
     */
    @JavascriptInterface
    public void handlePickerView(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                List<PickerData> list = GsonUtils.GsonToBean(message.getData(), new TypeToken<List<PickerData>>() {
                });
                WebViewPickDataPopup popup = new WebViewPickDataPopup(context, new WebViewPickDataPopup.OnPickListener() {
                    @Override
                    public void onCommit(PickerData data) {
                        callJs(message.getCb().replace("\"@\"", GsonUtils.GsonToString(data)), null);
                    }
                });
                popup.setTitle(message.getTitle());
                popup.setData(list);
                popup.showPopupWindow();
            }
        });
    }

    /**
     * Opens the document picker, allowing up to 99 files with office and PDF suffixes and a folder
     * list. The callback is saved in chooseFileCb for uploadFile, which later receives the chosen
     * paths.
     */
    @JavascriptInterface
    public void handleUploadFile(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                chooseFileCb = message.getCb();
                Intent addPhotoIntent = new Intent(context, NormalFilePickActivity.class);
                addPhotoIntent.putExtra("MaxNumber", 99);
                addPhotoIntent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                addPhotoIntent.putExtra("isNeedFolderList", true);
                activity.startActivityForResult(addPhotoIntent, activity.CHOOSE_FILE);
            }
        });
    }

    /**
     * Callback for the latest document-upload request; a new handleUploadFile overwrites it before
     * an earlier upload has reported.
     */
    private String chooseFileCb;

    /**
     * Uploads the chosen documents and reports them to the page once every file has an object key.
     * Each path becomes an UploadFile with its name, a readable size and its local path. Every
     * file then gets a unique "form/<number>.<ext>" key and is uploaded through BaseApplication.
     * The loading indicator stays up until the final success or any failure.
     */
    public void uploadFile(final List<String> filePathList) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // No selection: the quoted token is removed entirely, so for example f("@")
                // becomes f() and the page receives no argument.
                if (filePathList == null || filePathList.size() == 0) {
                    String callback = chooseFileCb.replace("\"@\"", "");
                    callJs(callback, null);
                    return;
                }
                activity.showLoading();
                final List<UploadFile> fileList = new ArrayList<>();
                for (String filePath : filePathList) {
                    UploadFile uploadFile = new UploadFile();
                    File file = new File(filePath);
                    uploadFile.setName(file.getName());
                    // file.length() returns 0 for a missing file, and a float is used so the
                    // divisions below keep fractions. For example, 1536 bytes gives 1536 / 1024 =
                    // 1.5, shown as "1.50KB".
                    float length = file.length();
                    if (length < 1024) {
                        // Locale.CHINA fixes '.' as the decimal separator regardless of the device
                        // language; values under 1024 bytes are shown in plain bytes.
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length) + "B");
                    } else if (length < 1024 * 1024) {
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length / 1024) + "KB");
                    } else if (length < 1024 * 1024 * 1024) {
                        uploadFile.setSize(String.format(Locale.CHINA, "%.02f", length / (1024 * 1024)) + "MB");
                    }
                    uploadFile.setLocalPath(file.getPath());
                    fileList.add(uploadFile);
                }
                for (final UploadFile item : fileList) {
                    // The extension is everything after the last dot in the local path; a path
                    // without a dot gives lastIndexOf -1, so the whole path is used.
                    String extention = item.getLocalPath().substring(item.getLocalPath().lastIndexOf(".") + 1);
                    // Keeps keys strictly increasing even when several files start within the same
                    // millisecond. For example, with the clock at 5000 and lastKeyTime at 5000,
                    // the next key uses 5001 instead of repeating 5000.
                    lastKeyTime = Math.max(System.currentTimeMillis(), lastKeyTime + 1);
                    String objectKey = "form/" + lastKeyTime + "." + extention;
                    BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, item.getLocalPath(),
                            item, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // The object key marks this file as done; the scan below
                                    // treats any item whose file is still empty as pending.
                                    item.setFile(request.getObjectKey());
                                    // only report back once every file has an object key
                                    boolean allUploaded = true;
                                    // Upload callbacks can finish in any order, so each success
                                    // scans the whole batch instead of counting.
                                    for (UploadFile fileItem : fileList) {
                                        if (TextUtils.isEmpty(fileItem.getFile())) {
                                            allUploaded = false;
                                            break;
                                        }
                                    }
                                    if (allUploaded) {
                                        if (!TextUtils.isEmpty(chooseFileCb)) {
                                            // The whole UploadFile list, with names, sizes, local
                                            // paths and keys, is sent as JSON in place of the
                                            // quoted token.
                                            String callback = chooseFileCb.replace("\"@\"",
                                                    GsonUtils.GsonToString(fileList));
                                            callJs(callback, null);
                                        }
                                        activity.dismissLoading();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request,
                                        ClientException clientException, ServiceException serviceException) {
                                    // A failure only hides the loading indicator; the page is not
                                    // called back for this batch.
                                    activity.dismissLoading();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Starts background downloads for each entry in message.getFileList() into the attachment
     * folder on external storage. The callback is kept in downloadCb for downloadComplete. Each
     * entry's index is stored as the task's extend field so a finished task can be matched to its
     * entry.
     */
    @JavascriptInterface
    public void handleDownload(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                downloadCb = message.getCb();
                List<DownloadFile> fileList = message.getFileList();
                for (DownloadFile item : fileList) {
                    String address = item.getAddress();
                    String name;
                    String index = item.getIndex();
                    // An explicit name from the page wins; otherwise the name is derived from the
                    // address.
                    if (!TextUtils.isEmpty(item.getName())) {
                        name = item.getName();
                    } else {
                        // Takes the last path segment, drops any query string and URL-decodes it.
                        // For example, ".../files/my%20report.pdf?v=2" gives "my report.pdf".
                        String tmpName = address.substring(address.lastIndexOf("/") + 1);
                        if (tmpName.contains("?")) {
                            tmpName = tmpName.substring(0, tmpName.indexOf("?"));
                        }
                        try {
                            name = URLDecoder.decode(tmpName, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always supported, so this branch falls back to the
                            // undecoded name only in theory.
                            e.printStackTrace();
                            name = tmpName;
                        }
                    }
                    String folder = Environment.getExternalStorageDirectory() + "/ssy/attachment/";
                    String path = folder + name;
                    // Entries whose resolved path leaves the attachment folder are skipped without
                    // a toast or callback. For example, a name of "../x.pdf" resolves to the
                    // parent of the folder and is skipped.
                    if (!isInsideFolder(new File(folder), new File(path))) {
                        continue;
                    }
                    Toast.makeText(context, "开始下载 " + name, Toast.LENGTH_SHORT).show();
                    // setFilePath's second argument is passed as true for every entry, and the
                    // index travels with the task through setExtendField.
                    Aria.download(context)
                            .load(address)
                            .setFilePath(path, true)
                            .setExtendField(index)
                            .start();
                }
            }
        });
    }

    /**
     * Callback for the latest download request; a newer handleDownload replaces it for all tasks
     * still running.
     */
    private String downloadCb;
    /**
     * Last number used in an upload object key, kept across batches so keys never repeat within
     * this instance.
     */
    private long lastKeyTime;

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, against the folder path
     * plus a trailing separator. The separator stops a sibling such as "attachment2" from matching
     * "attachment". Any IOException while resolving counts as outside.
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
     * Reports one finished download by putting params in place of the quoted token. Nothing
     * happens if no download request has set downloadCb yet.
     */
    public void downloadComplete(String params) {
        if (downloadCb != null) {
            String callback = downloadCb.replace("\"@\"", params);
            callJs(callback, null);
        }
    }

    @JavascriptInterface
    public void handleViewFile(String params) {
        printLog(params);
    }

    /**
     * Date-and-time picker: the result is formatted as year-month-day hour:minute from the parts
     * the popup hands back, and it replaces every "@" in the callback.
     */
    @JavascriptInterface
    public void handleFullDatePicker(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                FormPickDateTimePopup popup = new FormPickDateTimePopup(context,
                        new FormPickDateTimePopup.OnPickListener() {
                            @Override
                            public void onCommit(String year, String month, String day, String hour, String minute) {
                                String res = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                String callback = message.getCb().replace("@", res);
                                callJs(callback, null);
                            }
                        });
                popup.showPopupWindow();
            }
        });
    }

    /**
     * Date-only picker titled from the message. The chosen Date is formatted as yyyy-MM-dd, and a
     * new formatter is made on each commit because SimpleDateFormat is not thread-safe.
     */
    @JavascriptInterface
    public void handleDatePicker(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                FormPickDatePopup popup = new FormPickDatePopup(context, message.getTitle(),
                        new FormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(Date date) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                String callback = message.getCb().replace("@", format.format(date));
                                callJs(callback, null);
                            }
                        });
                popup.showPopupWindow();
            }
        });
    }

    /**
     * Day picker with a half-day choice. The label passed to the popup is used as given, and the
     * half value is appended directly after the date with no separator. The start and end times
     * the popup also reports are not sent to the page.
     */
    @JavascriptInterface
    public void handleHrefDayDatePicker(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                HolidayFormPickDatePopup popup = new HolidayFormPickDatePopup(context, "半天",
                        new HolidayFormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(String year, String month, String day, String half,
                                    String startTime, String endTime) {
                                String choose = year + "-" + month + "-" + day + half;
                                String callback = message.getCb().replace("@", choose);
                                callJs(callback, null);
                            }
                        });
                popup.showPopupWindow();
            }
        });
    }

    /**
     * Callback for the latest picture request. Its "#" token is a boolean flag, "\"$\"" is a
     * status string ("cancel" or "reject"), and "\"@\"" receives the uploaded keys.
     */
    private String choosePictureCb;

    /**
     * Chooses how to get pictures from message.getType(). Type "1" shows a popup offering camera,
     * gallery or cancel; "2" opens the camera directly; "3" opens the multi-select gallery. Any
     * other type does nothing but still replaces choosePictureCb.
     */
    @JavascriptInterface
    public void handlePicture(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                choosePictureCb = message.getCb();
                if ("1".equals(message.getType())) {
                    ChoosePicturePopup popup = new ChoosePicturePopup(context);
                    popup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The keyboard is hidden before leaving the page so it does not stay
                            // over the camera screen.
                            SoftKeyboardUtil.hideSoftKeyboard(activity);
                            Intent intent = new Intent(context, CameraActivity.class);
                            ((AppCompatActivity) context).startActivityForResult(intent, activity.CHOOSE_PICTURE);
                        }
                    });
                    popup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery picker starts with no explicit request code, so its
                            // result is handled by the activity through the picker library's own
                            // code.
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
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(choosePictureCb)) {
                                // Cancel sends the flag false and the status "cancel", for example
                                // f(#, "$") becomes f(false, "cancel").
                                String callback = choosePictureCb.replace("#", "false").replace("\"$\"", "\"cancel\"");
                                callJs(callback, null);
                            }
                        }
                    });
                    popup.showPopupWindow();
                } else if ("2".equals(message.getType())) {
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(new Intent(activity, CameraActivity.class),
                            activity.CHOOSE_PICTURE);
                } else if ("3".equals(message.getType())) {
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
     * Same cancel report as the popup's cancel button, for when the camera or gallery returns
     * without a selection; it needs a prior handlePicture, since it reads choosePictureCb.
     */
    public void cancelChoosePic() {
        String callback = choosePictureCb.replace("#", "false").replace("\"$\"", "\"cancel\"");
        callJs(callback, null);
    }

    /**
     * Waits until the file at the given path stops growing.
     */
    public static boolean checkFileWritingOn(String filePath) throws Exception {
        File file = new File(filePath);
        long fileSize  =  0;
        long nowFileSize  =  file.length();
        while  (nowFileSize - fileSize > 0) {
            Thread.sleep(100 );
            fileSize = nowFileSize;
            nowFileSize = file.length();
        }
        return true ;
    }

    /**
     * Compresses and uploads the chosen pictures, then reports their keys. It first tells the page
     * work has started by running the callback with "#" set to true. After a one-second delay it
     * waits for each file to stop growing, compresses with Luban and uploads each result, and
     * reports once the number of keys equals the number of paths.
     */
    public void uploadPicture(List<String> picPathList) {
        // Holds the callback as it was when this call started, so a later handlePicture that
        // reassigns the field does not redirect this batch.
        final String cb = new String(choosePictureCb);
        // Only "#" is replaced here, so any "@" or "$" tokens reach the page unchanged in this
        // first, in-progress call.
        callJs(cb.replace("#", "true"), null);
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // deep copy of the path list
                String listStr = GsonUtils.GsonToString(picPathList);
                // Round-tripping through JSON gives a separate list, so later changes by the
                // caller to picPathList do not affect this batch.
                List<String> deepList = GsonUtils.GsonToBean(listStr, new TypeToken<List<String>>() {
                });
                // An empty or null selection is reported as a cancel.
                if (deepList == null || deepList.size() == 0) {
                    String callback = cb.replace("#", "false").replace("\"$\"", "\"cancel\"");
                    callJs(callback, null);
                    return;
                }
                for (String s : deepList) {
                    try {
                        checkFileWritingOn(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final List<String> ossList = new ArrayList<>();
                // ignoreBy(100) leaves images under 100 KB uncompressed, and the rename listener
                // keeps the original file name. Because of that, the uploaded key is "form/" plus
                // the original name, and two pictures with the same name share a key.
                Luban.with(context)
                        .load(deepList)
                        .ignoreBy(100)
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                return filePath.substring(filePath.lastIndexOf("/") + 1);
                            }
                        }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String obj = "form/" + file.getName();
                        BaseApplication.getInstance().uploadImage("jsy-avatar", obj,
                                file.getPath(),
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // Keys are collected in completion order, so their order
                                        // may differ from the order of the chosen paths.
                                        ossList.add(request.getObjectKey());
                                        // The report waits until one key exists for every path;
                                        // the success call sends flag false and the JSON key list
                                        // in place of the quoted token.
                                        if (ossList.size() == deepList.size() &&
                                                !TextUtils.isEmpty(choosePictureCb)) {
                                            String callback = cb.replace("#", "false").replace("\"@\"",
                                                    GsonUtils.GsonToString(ossList));
                                            callJs(callback, null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request,
                                                          ClientException clientException, ServiceException serviceException) {
                                        // Each failed upload reports "reject" on its own, while
                                        // the other files in the batch keep uploading.
                                        if (!TextUtils.isEmpty(choosePictureCb)) {
                                            String callback = cb.replace("#", "false").replace("\"$\"",
                                                    "\"reject\"");
                                            callJs(callback, null);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error reports "reject" directly, without any upload for
                        // that picture.
                        String callback = cb.replace("#", "false").replace("\"$\"", "\"reject\"");
                        callJs(callback, null);
                    }
                }).launch();
            }
        }, 1000);
    }

    /**
     * Opens the full-screen gallery at the given index. The URL list is copied into an ArrayList
     * because putStringArrayListExtra requires that type.
     */
    @JavascriptInterface
    public void handleViewPicture(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                List<String> urlList = message.getUrlList();
                int select = message.getSelect();
                Intent intent = new Intent(context, GalleryPreviewActivity.class);
                intent.putStringArrayListExtra("gallery", new ArrayList<>(urlList));
                intent.putExtra("position", select);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens another WebViewActivity for message.getPath() and passes the page's title, bar colour,
     * menu options, destroy flag and destroy callback as extras. The params object is
     * re-serialised to a JSON string so it can travel as one string extra.
     */
    @JavascriptInterface
    public void handleRoute(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("navbarColor", message.getNavbarColor());
                intent.putExtra("url", message.getPath());
                ArrayList<Option> optionList = new ArrayList<>(message.getOptionList());
                intent.putExtra("optionList", optionList);
                String res = GsonUtils.GsonToString(message.getParams());
                intent.putExtra("params", res);
                boolean destroy = message.isDestroy();
                intent.putExtra("destroy", destroy);
                intent.putExtra("destroyCb", message.getDestroyCb());
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Passes the whole message to the host so it can rebuild the toolbar's extra menu.
     */
    @JavascriptInterface
    public void handleOption(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                activity.changeToolbarMore(message);
            }
        });
    }

    /**
     * Callback for the latest person-picker request, read by uploadPeople.
     */
    private String choosePeopleCb;

    /**
     * Opens a person picker depending on message.getType(): "radio" opens the single picker with
     * no extras, and "checkBox" opens the multi picker with the default and preselected users.
     * Null or unparseable lists become empty lists so the copies below never see null. Any other
     * type only saves the callback.
     */
    @JavascriptInterface
    public void handlePersonList(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                String title = message.getTitle();
                choosePeopleCb = message.getCb();

                String data = message.getData();
                List<User> uList = GsonUtils.GsonToBean(data, new TypeToken<List<User>>() {
                });
                if (uList == null) {
                    uList = new ArrayList<>();
                }

                String defaultData = message.getDefaultData();
                List<User> dList = GsonUtils.GsonToBean(defaultData, new TypeToken<List<User>>() {
                });
                if (dList == null) {
                    dList = new ArrayList<>();
                }

                if ("radio".equals(message.getType())) {
                    Intent intent = new Intent(context, ChoosePeopleActivity.class);
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_PEOPLE);
                } else if ("checkBox".equals(message.getType())) {
                    Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
                    ArrayList<User> defaultList = new ArrayList<>(dList);
                    intent.putExtra("defaultPeople", defaultList);
                    ArrayList<User> chooseList = new ArrayList<>(uList);
                    intent.putExtra("choosePeople", chooseList);
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_PEOPLE);
                }
            }
        });
    }

    /**
     * Sends the chosen users as a JSON array in place of the quoted token; it needs a prior
     * handlePersonList, since it reads choosePeopleCb.
     */
    public void uploadPeople(List<User> userList) {
        String callback = choosePeopleCb.replace("\"@\"", GsonUtils.GsonToString(userList));
        callJs(callback, null);
    }

    /**
     * Pops message.getNumber() activities from the application's stack. The callback then runs in
     * whatever WebViewActivity is now on top, the earlier page, rather than in this one; if the
     * top is not a web screen, nothing runs. A number of 0 or less pops nothing.
     */
    @JavascriptInterface
    public void handleBack(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                int number = message.getNumber();
                for (int i = 0; i < number; i++) {
                    BaseApplication.getInstance().removeLastActivity();
                }
                Activity topActivity = BaseApplication.getInstance().getTopActivity();
                if (topActivity instanceof WebViewActivity) {
                    (((WebViewActivity) topActivity)).callJs(message.getCb());
                }
            }
        });
    }

    /**
     * Pops the same way as handleBack, but runs the callback in this interface's own view even
     * after its screen has been removed from the stack.
     */
    @JavascriptInterface
    public void handleBackForWhile(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                int number = message.getNumber();
                for (int i = 0; i < number; i++) {
                    BaseApplication.getInstance().removeLastActivity();
                }
                callJs(message.getCb(), null);
            }
        });
    }

    /**
     * Opens the picker that matches message.getType(). Supplier, task and car use the generic
     * relevance list. Contracts and approvals get their current selections, and both project types
     * get the current project id and name. Every branch saves the callback in chooseRelevanceCb;
     * an unknown type only saves it.
     */
    @JavascriptInterface
    public void handleDictionary(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                chooseRelevanceCb = message.getCb();
                if ("supplier".equals(message.getType()) || "relevanceTask".equals(message.getType()) ||
                        "car".equals(message.getType())) {
                    Intent intent = new Intent(context, ChooseRelevanceActivity.class);
                    intent.putExtra("type", message.getType());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE);
                } else if ("relevanceContract".equals(message.getType())) {
                    String data = message.getData();
                    List<Relevance> relevances = GsonUtils.GsonToBean(data, new TypeToken<List<Relevance>>() {
                    });
                    Intent intent = new Intent(context, ChooseContractActivity.class);
                    intent.putExtra("chooseContract", new ArrayList<>(relevances));
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE_CONTRACT);
                } else if ("relevanceApprove".equals(message.getType())) {
                    String data = message.getData();
                    List<Relevance> relevances = GsonUtils.GsonToBean(data, new TypeToken<List<Relevance>>() {
                    });
                    Intent intent = new Intent(context, ChooseApproveActivity.class);
                    intent.putExtra("chooseApprove", new ArrayList<>(relevances));
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_RELEVANCE_APPROVE);
                } else if ("formMaking".equals(message.getType())) {
                    Intent intent = new Intent(context, FormLinkProjectActivity.class);
                    // The "appllicationId" extra key is spelled as shown and must match the key
                    // the project screen reads.
                    intent.putExtra("appllicationId", message.getApplicationId());
                    intent.putExtra("key",message.getKey());
                    String data = message.getData();
                    HashMap<String, String> map = GsonUtils.GsonToBean(data, new TypeToken<HashMap<String, String>>() {
                    });
                    // The current project is passed only when data parses to a non-empty map; the
                    // id and name come from its "id" and "name" entries.
                    if (map != null && map.size() != 0) {
                        intent.putExtra("projectId", map.get("id"));
                        intent.putExtra("projectName", map.get("name"));
                    }
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_CASCADER);
                } else if ("relevanceProject".equals(message.getType())) {
                    Intent intent = new Intent(context, FormLinkProjectActivity.class);
                    String data = message.getData();
                    HashMap<String, String> map = GsonUtils.GsonToBean(data, new TypeToken<HashMap<String, String>>() {
                    });
                    if (map != null && map.size() != 0) {
                        intent.putExtra("projectId", map.get("id"));
                        intent.putExtra("projectName", map.get("name"));
                    }
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_CASCADER);
                }
            }
        });
    }

    private String chooseRelevanceCb;

    /**
     * Puts the already serialised selection in place of the quoted token of the latest dictionary
     * request.
     */
    public void uploadRelevance(String param) {
        callJs(chooseRelevanceCb.replace("\"@\"", param), null);
    }

    /**
     * Asks the application to remove activities based on message.getNumber(); no callback is sent.
     */
    @JavascriptInterface
    public void handleRemoveController(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                BaseApplication.getInstance().removeInverseActivity(message.getNumber());
            }
        });
    }

    /**
     * Shows the raw params string as a toast without parsing it as JSON.
     */
    @JavascriptInterface
    public void handleToast(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                Toast.makeText(context, params, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the title, tint colour and bar colour from the message to the host toolbar.
     */
    @JavascriptInterface
    public void handleNaviBar(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                activity.changeToolBar(message.getTitle(),
                        message.getTintColor(), message.getNavbarColor());
            }
        });
    }

    /**
     * The raw params string is used directly as the calendar's "id" extra, not parsed as JSON.
     */
    @JavascriptInterface
    public void handleCalendar(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                Intent intent = new Intent(context, CarCalendarActivity.class);
                intent.putExtra("id", params);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Lets the page show the host's loading indicator; it must be paired with dismissLoading.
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

    @JavascriptInterface
    public void dismissLoading() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });
    }

    /**
     * 外出
     *
     * @param params
     */
    @JavascriptInterface
    public void handleGooutDetail(String params) {
        // Like handleCalendar, the raw params string is the form id itself.
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                Intent intent = new Intent(context, FieldApproveActivity.class);
                intent.putExtra("formId", params);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 推送
     *
     * @param params
     */
    @JavascriptInterface
    public void handleNotification(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);

                String messageModel = message.getMessageModel();
                MessageModel model = GsonUtils.GsonToBean(messageModel, MessageModel.class);
                if (model.getData() == null) {
                    return;
                }
                String messageId = model.getData().getMessageId();


                TodoDoneEvent event = new TodoDoneEvent();
                event.setMessageId(messageId);
                ApproveDoneEvent approveDoneEvent = new ApproveDoneEvent();
                approveDoneEvent.setMessageId(messageId);

                EventBus.getDefault().postSticky(event);
                EventBus.getDefault().postSticky(approveDoneEvent);
            }
        });
    }

    /**
     * Delegates clearing web screens from the stack; isStopOnFirstNative decides whether removal
     * stops at the first native screen.
     */
    @JavascriptInterface
    public void handleRemoveToNative(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                BaseApplication.getInstance().removeWebViewOnStack(message.isStopOnFirstNative());
            }
        });
    }

    /**
     * Opens the department picker with the current selection parsed from message.getBranch(). A
     * missing or unparseable selection becomes an empty list, and the callback is kept for
     * uploadDepartment.
     */
    @JavascriptInterface
    public void handleBranch(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                chooseDepartmentCb = message.getCb();
                String type = message.getType();
                String branch = message.getBranch();
                ArrayList<ReceiptDepartmentItem> dps = GsonUtils.GsonToBean(branch,
                        new TypeToken<ArrayList<ReceiptDepartmentItem>>() {
                });
                Intent intent = new Intent(context, ChooseReceiptDepartmentActivity.class);
                intent.putExtra("type", type);
                if (dps == null) {
                    dps = new ArrayList<>();
                }
                intent.putExtra("chooseDepartment", dps);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivityForResult(intent, activity.CHOOSE_DEPARTMENT);
            }
        });
    }

    /**
     * Callback for the latest department request, read by uploadDepartment.
     */
    private String chooseDepartmentCb;

    public void uploadDepartment(String param) {
        callJs(chooseDepartmentCb.replace("\"@\"", param), null);
    }

    /**
     * Chooses a picker by message.getStyle(): "title" for posts, "job" for post levels and
     * "company" for companies. Each gets the current selection from message.getBranch() and an
     * empty default list, and all share chooseCompanyCb. An unknown style only saves the callback.
     */
    @JavascriptInterface
    public void handleCompany(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                chooseCompanyCb = message.getCb();
                String type = message.getType();
                String style = message.getStyle();
                if ("title".equals(style)) {
                    String branch = message.getBranch();
                    ArrayList<Post> data = GsonUtils.GsonToBean(branch,
                            new TypeToken<ArrayList<Post>>() {
                            });
                    Intent intent = new Intent(context, ChooseReceiptPostActivity.class);
                    intent.putExtra("type", type);
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    intent.putExtra("choosePost", data);
                    intent.putExtra("defaultPost", new ArrayList<Post>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_TITLE);
                } else if ("job".equals(style)) {
                    String branch = message.getBranch();
                    ArrayList<PostLevel> data = GsonUtils.GsonToBean(branch,
                            new TypeToken<ArrayList<PostLevel>>() {
                            });
                    Intent intent = new Intent(context, ChooseReceiptPostLevelActivity.class);
                    intent.putExtra("type", type);
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    intent.putExtra("choosePostlevel", data);
                    intent.putExtra("defaultPostlevel", new ArrayList<PostLevel>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_JOB);
                } else if ("company".equals(style)) {
                    String branch = message.getBranch();
                    ArrayList<Company> data = GsonUtils.GsonToBean(branch,
                            new TypeToken<ArrayList<Company>>() {
                            });
                    Intent intent = new Intent(context, ChooseReceiptCompanyActivity.class);
                    intent.putExtra("type", type);
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    intent.putExtra("chooseCompany", data);
                    intent.putExtra("defaultCompany", new ArrayList<Company>());
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivityForResult(intent, activity.CHOOSE_COMPANY);
                }
            }
        });
    }

    private String chooseCompanyCb;

    /**
     * All three styles report through this one callback, so the page must tell posts, levels and
     * companies apart itself.
     */
    public void uploadCompany(String param) {
        callJs(chooseCompanyCb.replace("\"@\"", param), null);
    }

    /**
     * Opens the approval picker with the current forms parsed from message.getBranch(), and uses
     * its own request code and callback field so results do not mix with relevanceApprove.
     */
    @JavascriptInterface
    public void handleForm(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                chooseFormCb = message.getCb();
                String branch = message.getBranch();
                ArrayList<Relevance> data = GsonUtils.GsonToBean(branch,
                        new TypeToken<ArrayList<Relevance>>() {
                        });
                Intent intent = new Intent(context, ChooseApproveActivity.class);
                if (data == null) {
                    data = new ArrayList<>();
                }
                intent.putExtra("chooseApprove", data);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivityForResult(intent, activity.CHOOSE_FORM);
            }
        });
    }

    private String chooseFormCb;

    public void uploadForm(String param) {
        callJs(chooseFormCb.replace("\"@\"", param), null);
    }

    /**
     * Opens a person's detail screen for message.getId(); no callback is sent.
     */
    @JavascriptInterface
    public void handleInfoDetail(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                String id = message.getId();
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userId", id);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Callback for the latest location request; "@" in it receives either the address or "reject".
     */
    private String locationCb;

    /**
     * 获取位置
     *
     * @param params
     */
    @JavascriptInterface
    public void handleAddress(String params) {
        printLog(params);
        JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
        locationCb = message.getCb();
        checkLocationPermission();
    }

    /**
     * Fetches the location if coarse and fine location are both granted, and otherwise asks for
     * them first. A result with error code 0 sends its address, and any other code sends "reject".
     * A denial sends "reject" at once. Both location paths post back to the view's thread before
     * calling the page.
     */
    private void checkLocationPermission() {
        String[] permissions = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        if (PermissionsUtil.hasPermission(context, permissions)) {
            BaseApplication.getInstance().getLocation(new OnLocationListener() {
                @Override
                public void onLocation(final AMapLocation aMapLocation) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            String address = aMapLocation.getErrorCode() == 0 ?
                                    aMapLocation.getAddress() : "reject";
                            String callback = locationCb.replace("@", address);
                            callJs(callback, null);
                        }
                    });
                }
            });
        } else {
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    BaseApplication.getInstance().getLocation(new OnLocationListener() {
                        @Override
                        public void onLocation(final AMapLocation aMapLocation) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    String address = aMapLocation.getErrorCode() == 0 ?
                                            aMapLocation.getAddress() : "reject";
                                    String callback = locationCb.replace("@", address);
                                    callJs(callback, null);
                                }
                            });
                        }
                    });
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    callJs(locationCb.replace("@", "reject"), null);
                }
            }, permissions);
        }
    }

    /**
     * 链接跳转
     *
     * @param params
     */
    @JavascriptInterface
    public void handleLink(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                if ("leave".equals(message.getType())) {
                    SoftKeyboardUtil.hideSoftKeyboard(activity);
                    activity.startActivity(new Intent(context, HolidayStatisticsActivity.class));
                }
            }
        });
    }

    /**
     * 推送
     *
     * @param params
     */
    @JavascriptInterface
    public void ApprovalNotification(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage jsMessage = GsonUtils.GsonToBean(params, JsMessage.class);

                MessageModel model = GsonUtils.GsonToBean(jsMessage.getMessageModel(),
                        MessageModel.class);
                if (model.getData() == null) {
                    return;
                }
                String messageId = model.getData().getMessageId();


                TodoDoneEvent event = new TodoDoneEvent();
                event.setMessageId(messageId);
                ApproveDoneEvent approveDoneEvent = new ApproveDoneEvent();
                approveDoneEvent.setMessageId(messageId);

                EventBus.getDefault().postSticky(event);
                EventBus.getDefault().postSticky(approveDoneEvent);
            }
        });
    }

    /**
     * 数据来源
     *
     * @param params
     */
    @JavascriptInterface
    public void handleDataSource(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                String type = message.getType();
                DataModel.request(HolidayListDataModel.class)
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // The response is parsed twice, first as BaseBean to read the code
                                // and then as HolidayListBean for the data.
                                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                                if (200 == code) {
                                    HolidayListBean listBean = GsonUtils.GsonToBean(response,
                                            HolidayListBean.class);
                                    List<Holiday> data = listBean.getData();
                                    activity.showHolidayList(data, message.getCb());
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
        });
    }

    /**
     * Opens the PDF viewer for message.getUrl(); no callback is sent.
     */
    @JavascriptInterface
    public void handlePdfPreview(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                String originalUrl = message.getUrl();
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("originalUrl", originalUrl);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds a form-entry share card from the page's title, icon, web path and params. The content
     * and tip are built from the name stored under "name" in the "personal" preferences, and the
     * card is sent to the share screen as one JSON string.
     */
    @JavascriptInterface
    public void handleShareFormEntry(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                ShareFormInfo shareFormInfo = new ShareFormInfo();
                shareFormInfo.setType(ShareFormType.IM_TYPE_FORM_ENTRY);
                shareFormInfo.setTitle(message.getTitle());
                shareFormInfo.setIconpath(message.getIconpath());
                shareFormInfo.setWebpath(message.getWebpath());
                shareFormInfo.setParams(message.getParams());
                String name = SPUtils.getInstance("personal").getString("name");
                shareFormInfo.setContent(name + "邀请你提交申请单");
                shareFormInfo.setTip(name + "邀请你提交申请单");
                Intent intent = new Intent(context, ShareActivity.class);
                String msg = GsonUtils.GsonToString(shareFormInfo);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                intent.putExtra("msg", msg);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds a form-detail share card that also carries the view model. The page's tip is used
     * when present, and the fixed label otherwise.
     */
    @JavascriptInterface
    public void handleShareFormDetail(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                ShareFormInfo shareFormInfo = new ShareFormInfo();
                shareFormInfo.setType(ShareFormType.IM_TYPE_FORM_DETAIL);
                shareFormInfo.setTitle(message.getTitle());
                shareFormInfo.setIconpath(message.getIconpath());
                shareFormInfo.setWebpath(message.getWebpath());
                shareFormInfo.setViewModel(message.getViewModel());
                shareFormInfo.setParams(message.getParams());
                shareFormInfo.setTip(message.getTip() == null ? "[表单消息]" : message.getTip());
                Intent intent = new Intent(context, ShareActivity.class);
                String msg = GsonUtils.GsonToString(shareFormInfo);
                SoftKeyboardUtil.hideSoftKeyboard(activity);
                intent.putExtra("msg", msg);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 点击选择时间
     *
     * @param params
     */
    @JavascriptInterface
    public void handleDayDatePicker(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                final JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                String title = message.getTitle();
                String hour = message.getHour();
                String min = message.getMin();
                final String cb = message.getCb();
                PickTimePopup popup = new PickTimePopup(context, title, new PickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int hour, int minute) {
                        // Pads hour and minute to two digits, so hour 9 and minute 5 give "09:05"
                        // and 14 and 30 give "14:30".
                        String time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        String callback = cb.replace("@", time);
                        callJs(callback, null);
                    }
                });
                if (!TextUtils.isEmpty(hour)) {
                    popup.setHour(Integer.parseInt(hour));
                }
                if (!TextUtils.isEmpty(min)) {
                    popup.setMinute(Integer.parseInt(min));
                }
                popup.showPopupWindow();
            }
        });
    }

    /**
     * web打印
     *
     * @param params
     */
    @JavascriptInterface
    public void handleWebPrinter(String params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                printLog(params);
                JsMessage message = GsonUtils.GsonToBean(params, JsMessage.class);
                // 跳转到选择设备
                Intent intent = new Intent(activity, WebPrinterListActivity.class);
                String print = GsonUtils.GsonToString(message.getPrintData());
                intent.putExtra("printData",print);
                activity.startActivity(intent);
            }
        });
    }
}
