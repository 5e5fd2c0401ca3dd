/*
 * Takes the files chosen for printing and gives each one a storage object key, either by reusing
 * the key it already has or by uploading the local file through the application's OSS uploader. It
 * then sends all keys in a sign request and turns the reply into print task rows for the view.
 * getCreatePre must be called first, because it stores the files and the more flag that uploadFile
 * and getSign's callback read later. Upload callbacks append to the shared ossFilePath list, and
 * the callback that brings that list to the size of files sends the sign request. createTask is a
 * separate request that posts the confirmed job and passes a successful reply to the view.
 */
package com.zalnonex.oemp.webprinter.web;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.webprinter.confirm.FileParameter;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmBean;
import com.zalnonex.oemp.webprinter.confirm.PrinterConfirmInfo;
import com.zalnonex.oemp.webprinter.confirm.PrinterCreateTaskModel;
import com.zalnonex.oemp.webprinter.confirm.PrinterSignInfo;
import com.zalnonex.oemp.webprinter.confirm.PrinterSignModel;
import com.zalnonex.oemp.webprinter.confirm.PrinterSignResult;
import com.zalnonex.oemp.webprinter.confirm.SignBean;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class WebPrinterConfirmPresenter extends BasePresenter<WebPrinterConfirmActivity> {

    /**
     * Files of the current batch. getCreatePre replaces this reference, and getSign's reply
     * handler reads it by index.
     */
    private List<FormUploadFile> files = new ArrayList<>();
    /**
     * Object keys collected for the batch. Each uploadFile run clears it first, then fills it from
     * files that already have a key and from upload success callbacks.
     */
    private List<String> ossFilePath = new ArrayList<>();
    /**
     * Stored by getCreatePre and passed back unchanged to showList together with the built rows.
     */
    boolean more = false;

    /**
     * Shows the loading state before uploads start. The loading state is dismissed in getSign's
     * onFinish or when an upload fails.
     */
    public void getCreatePre(List<FormUploadFile> data, boolean more) {
        this.files = data;
        this.more = more;
        getView().showLoading();
        uploadFile();
    }

    /**
     * The returned comparison is taken once the loop has finished; getCreatePre ignores it.
     */
    private boolean uploadFile() {
        ossFilePath.clear();
        for (FormUploadFile one : files) {
            // A file that already carries a key is reused without being uploaded again.
            if (!TextUtils.isEmpty(one.getOssPath())) {
                ossFilePath.add(one.getOssPath());
            } else {
                String filePath = one.getFilePath();
                // For example, "/sdcard/a.pdf" gives "pdf". With no dot, lastIndexOf returns -1,
                // so the whole path is used.
                String ext = filePath.substring(one.getFilePath().lastIndexOf(".") + 1);
                // Key example: "printer/<current millis>.pdf".
                String objectKey = "printer/" + System.currentTimeMillis() + "." + ext;
                BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, one.getFilePath(), one, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        ossFilePath.add(request.getObjectKey());
                        // Storing the key on the file lets a later call with the same file objects
                        // skip re-uploading it.
                        one.setOssPath(request.getObjectKey());
                        // Only the callback whose key brings the count to files.size() sends the
                        // sign request. For example, with 3 files where one already has a key, two
                        // uploads run and the second success makes the size 3.
                        if (ossFilePath.size() == files.size()) {
                            PrinterSignInfo info = new PrinterSignInfo();
                            info.setFile(ossFilePath);
                            getSign(info);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failed upload ends the loading state. No sign request is sent for this
                        // run, because the key count can then reach at most files.size() - 1.
                        getView().dismissLoading();
                    }
                });
            }
        }
        return ossFilePath.size() == files.size();
    }

    /**
     * On a 200 code, builds one TaskGroup per returned SignBean. Entry i is paired with
     * files.get(i) to get the extension and file name.
     */
    public void getSign(PrinterSignInfo info) {
        DataModel.request(PrinterSignModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // Replies that arrive after the view has detached are dropped.
                if (!isViewAttached()) return;
                PrinterSignResult result = GsonUtils.GsonToBean(data, PrinterSignResult.class);
                if (200 == result.getCode()) {
                    List<SignBean> list = result.getData();
                    List<TaskGroup> listPrint = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        TaskGroup dataBean = new TaskGroup();
                        dataBean.setFilePath(list.get(i).getFile());
                        dataBean.setFileExt(getExt(files.get(i).getFilePath()));
                        dataBean.setFileName(getName(files.get(i).getFilePath()));
                        // A missing page number becomes an empty string; otherwise newlines are
                        // stripped, e.g. "12\n" becomes "12".
                        if (list.get(i).getPageNumber() == null) {
                            dataBean.setPageNum("");
                        } else {
                            dataBean.setPageNum(list.get(i).getPageNumber().replace("\n", ""));
                        }
                        dataBean.setFileType("");
                        dataBean.setState("");
                        dataBean.setFileIcon("");

                        // Every row starts with the same defaults: sides "sided", direction "3",
                        // number "1" and size "A4".
                        FileParameter parameter = new FileParameter();
                        parameter.setSides("sided");
                        parameter.setDirection("3");
                        parameter.setNumber("1");
                        parameter.setSize("A4");
                        dataBean.setFileParameter(parameter);

                        listPrint.add(dataBean);
                    }

                    getView().showList(listPrint, more);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) return;
                // Once the view is attached, the loading state is dismissed after a one-second
                // pause on the callback's thread.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                getView().dismissLoading();
            }
        });
    }

    /**
     * Returns the text after the last dot, e.g. "/x/report.docx" gives "docx". A path with no dot
     * is returned whole.
     */
    public String getExt(String filePath) {
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
        return ext;
    }

    /**
     * Returns the text after the last slash, e.g. "/x/report.docx" gives "report.docx". A string
     * with no slash is returned whole.
     */
    public String getName(String filePath) {
        String name = filePath.substring(filePath.lastIndexOf("/") + 1);
        return name;
    }

    /**
     * Posts the confirmed job. A 200 reply goes to showResult and other codes are not acted on.
     * Failures show a toast, and onError dismisses loading.
     */
    public void createTask(PrinterConfirmInfo info) {
        DataModel.request(PrinterCreateTaskModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The raw reply is logged before the attach check, so it is logged even after the
                // view has gone.
                Logger.e(data);
                if (!isViewAttached()) return;
                PrinterConfirmBean result = GsonUtils.GsonToBean(data, PrinterConfirmBean.class);
                if (200 == result.getCode()) {
                    getView().showResult(result);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
                getView().dismissLoading();
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
