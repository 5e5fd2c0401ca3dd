/*
 * Uploads the photos and attachments of every task entry in a work log to OSS, then posts the log
 * once all of them have OSS keys. commit resets one ready flag per entry for pictures and one for
 * files, and starts uploadPicture and uploadFile for each entry. Each of those sets its entry's
 * flag, either at once or from an upload callback, and then calls verifyUploadDone. When every
 * flag is true, verifyUploadDone calls postData, which builds the request from the same entries
 * and sends it. getLogCreateDate is a separate request that passes the log's start date to the
 * view.
 */
package com.zalnonex.oemp.log.add;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LogAddPresenter extends BasePresenter<LogAddView> {
    /**
     * Reused across commits; postData replaces its task list each time before sending.
     */
    private LogAddInfo info = new LogAddInfo();
    /**
     * Entries of the latest commit. Upload callbacks write OSS keys onto the picture and file
     * objects inside these entries, and postData later reads those keys back.
     */
    private List<LogTaskTempBean> infoList = new ArrayList<>();
    /**
     * One flag per entry index: index i turns true once every photo of entry i has an OSS key;
     * filesReady does the same for attachments.
     */
    private volatile List<Boolean> picsReady = new ArrayList<>();
    private volatile List<Boolean> filesReady = new ArrayList<>();
    /**
     * Ensures postData runs at most once per commit, even when several callbacks see all flags
     * true.
     */
    volatile boolean isFirst = true;

    public void commit(List<LogTaskTempBean> infoList) {
        // Reset before any upload starts, because an entry with nothing to upload calls
        // verifyUploadDone synchronously within this method.
        isFirst = true;
        getView().showLoading();
        this.infoList = infoList;

        // The flags must be sized before the upload loop, since both upload methods set them by
        // index. With an empty list no upload runs, so verifyUploadDone and postData are never
        // reached.
        picsReady.clear();
        filesReady.clear();
        for (int i = 0; i < infoList.size(); i++) {
            picsReady.add(false);
            filesReady.add(false);
        }

        // Example: with two entries where entry 0 has no photos or files, both flags of entry 0
        // are set inside these calls, and the post waits for entry 1's callbacks.
        for (int i = 0; i < infoList.size(); i++) {
            uploadPicture(infoList.get(i).getPhotos(), i);
            uploadFile(infoList.get(i).getAttachments(), i);
        }
    }


    /**
     * Returns early while any entry still has a false flag. The lock is the class object, so it is
     * shared by every presenter instance.
     */
    private void verifyUploadDone() {
        synchronized (LogAddPresenter.class) {
            for (int i = 0; i < infoList.size(); i++) {
                if (!picsReady.get(i) || !filesReady.get(i))
                    return;
            }
        }

        //上传完毕
        synchronized (LogAddPresenter.class) {
            // isFirst is checked and cleared under the lock, so only the first caller that finds
            // all flags true posts the log.
            if(isFirst) {
                isFirst = false;
                postData();
            }
        }
    }

    /**
     * Pictures that already carry an OSS key are only counted. The others are compressed with
     * Luban and each result is uploaded. Returns true only when the ready flag was set
     * synchronously.
     */
    private boolean uploadPicture(final List<FormUploadPicture> formPictures, final int index) {

        List<String> filesPath = new ArrayList<>();
        final List<String> ossPicturePath = new ArrayList<>();
        final List<FormUploadPicture> pending = new ArrayList<>();
        // One-element array so the anonymous listener can advance it; it indexes into pending.
        final int[] compressed = {0};

        // A null or empty photo list marks the entry ready immediately.
        if (formPictures == null || formPictures.size() == 0) {
            picsReady.set(index,true);
            verifyUploadDone();
            return true;
        }

        // A picture with an OSS key, such as one set by an earlier commit, counts as done and is
        // not uploaded again.
        for (FormUploadPicture each : formPictures) {
            if (!TextUtils.isEmpty(each.getOssPath())) {
                ossPicturePath.add( each.getOssPath() );
                continue;
            }

            pending.add(each);
            filesPath.add(each.getFilePath());
        }

        // Every picture already had a key, so nothing is compressed.
        if (formPictures.size() == ossPicturePath.size()) {
            picsReady.set(index,true);
            verifyUploadDone();
            return true;
        }

        // filesPath and pending are filled in the same order, so the n-th compressed file belongs
        // to pending.get(n).
        Luban.with(getView().getContext())
                .load(filesPath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Luban reports results in load order, so the counter matches the pending picture.
                        final FormUploadPicture picture = pending.get(compressed[0]++);
                        // The object key is built from the current time in milliseconds and a random UUID.
                        String picName = "log/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
                        // On success the key is stored twice: in ossPicturePath for counting, and
                        // on the picture itself, where TaskTypeDetailArrBean.setPhotos reads it.
                        BaseApplication.getInstance().uploadImage("jsy-avatar", picName, file.getPath(),
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        ossPicturePath.add(request.getObjectKey());
                                        picture.setOssPath(request.getObjectKey());

                                        // Example: three pictures, one already keyed and two
                                        // pending; the flag is set on the second upload success,
                                        // when the list reaches 3.
                                        if (ossPicturePath.size() == formPictures.size()) {
                                            picsReady.set(index,true);
                                            verifyUploadDone();
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        // A failure only hides the loading view. The flag stays
                                        // false, so postData is not called for this commit.
                                        getView().dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter still advances on error, so later results map to the right
                        // pending picture.
                        compressed[0]++;
                        getView().dismissLoading();
                    }
                })
                .launch();

        // False means readiness will be reported later by a callback.
        return false;
    }

    /**
     * Files are not compressed: each one without an OSS key is uploaded directly. The completion
     * rule is the same as for pictures.
     */
    private boolean uploadFile(final List<FormUploadFile> formFiles, final int index) {

        final List<String> ossFilePath = new ArrayList<>();

        if (formFiles == null || formFiles.size() == 0) {
            filesReady.set(index, true);
            verifyUploadDone();
            return true;
        }

        for (final FormUploadFile each : formFiles) {
            if (!TextUtils.isEmpty(each.getOssPath())) {
                ossFilePath.add(each.getOssPath());
                continue;
            }

            // Text after the last dot: "report.v2.pdf" gives "pdf". With no dot, lastIndexOf
            // returns -1, so the whole path is used.
            final String suffix = each.getFilePath().substring( each.getFilePath().lastIndexOf(".")+1 );
            String objectKey = "log/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;
            BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, each.getFilePath(), each,
                     new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            ossFilePath.add(request.getObjectKey());
                            each.setOssPath(request.getObjectKey());

                            // Example: two files, neither keyed; the flag is set when the second
                            // success brings the list size to 2.
                            if (ossFilePath.size() == formFiles.size()) {
                                filesReady.set(index, true);
                                verifyUploadDone();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            getView().dismissLoading();
                        }
                    });
        }

        // Covers the case where every file already had a key, so no callback will set the flag.
        if (ossFilePath.size() == formFiles.size()) {
            filesReady.set(index, true);
            verifyUploadDone();
            return true;
        }

        return false;
    }

    //提交日志
    public void postData() {
        // Maps each entry to a TaskTypeDetailArrBean. Null lists become empty lists so the bean's
        // converting setters have something to iterate.
        List<TaskTypeDetailArrBean> listArr = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            TaskTypeDetailArrBean taskTypeDetailArrBean = new TaskTypeDetailArrBean();
            taskTypeDetailArrBean.setAttachments(infoList.get(i).getAttachments() == null ? new ArrayList<>() : infoList.get(i).getAttachments());
            taskTypeDetailArrBean.setPhotos(infoList.get(i).getPhotos() == null ? new ArrayList<>() : infoList.get(i).getPhotos());
            taskTypeDetailArrBean.setComment(infoList.get(i).getComment());
            taskTypeDetailArrBean.setTaskId(infoList.get(i).getTaskId());
            taskTypeDetailArrBean.setTypeDetail(infoList.get(i).getTypeDetail() == null ? new ArrayList<>() : infoList.get(i).getTypeDetail());
            listArr.add(taskTypeDetailArrBean);
        }
        info.setTaskTypeDetailArr(listArr);

        DataModel.request(LogAddModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Skips all view calls once the view is detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                        // The codes are checked independently: 200 reports success, 406 shows a
                        // toast saying today's log already exists, and 405 calls showDeteleTost.
                        // Any other code produces no view call.
                        if (200 == baseBean.getCode()) {
                            getView().postAdd();
                        }
                        if (406 == baseBean.getCode()) {
                            getView().showToast("你今天已经创建了工作日志，无法重复创建!");
                        }
                        if (405 == baseBean.getCode()) {
                            getView().showDeteleTost();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading view that commit showed, after success or failure.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    //获取当前工作日志开始工作日志的日期
    public void getLogCreateDate() {
        // On code 200 the same JSON is parsed a second time, as LogCreateDateBean, to pass the
        // date to the view.
        DataModel.request(LogCreateDateModel.class)
                .params()
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                        if (200 == baseBean.getCode()) {

                            LogCreateDateBean logCreateDateBean = GsonUtils.GsonToBean(json, LogCreateDateBean.class);

                            getView().getLogCreateDate(logCreateDateBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Shows the exception's string form as the toast text.
                        getView().showToast(String.valueOf(e));
                    }

                    // Nothing here touches the loading view.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
