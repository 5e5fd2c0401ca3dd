/*
 * Uploads the photos and attachments of each task entry in an edited log to OSS, then sends the
 * updated log to the server. commit resets one picture flag and one file flag per entry, then
 * starts both upload paths for every entry. Each path sets its entry's flag once every item in
 * that entry has an OSS key, then calls verifyUploadDone, which calls updateData when every flag
 * is true. updateData builds the request from infoList, whose items now hold the keys written back
 * by the upload callbacks. getData is a separate request that asks whether a log may be added.
 */
package com.zalnonex.oemp.log.add.update;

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
import com.zalnonex.oemp.log.add.IsAddLogBean;
import com.zalnonex.oemp.log.add.LogAddInfo;
import com.zalnonex.oemp.log.add.LogIsAddModel;
import com.zalnonex.oemp.log.add.LogTaskTempBean;
import com.zalnonex.oemp.log.add.TaskTypeDetailArrBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LogUpdatePresenter extends BasePresenter<LogUpdateView> {
    /**
     * Stored by commit so that verifyUploadDone can pass it on to updateData.
     */
    String updateId;
    /**
     * Reused across calls; updateData replaces its task array each time it runs.
     */
    private LogAddInfo info = new LogAddInfo();
    /**
     * Replaced by commit; upload callbacks write OSS paths into the pictures and files of these
     * entries.
     */
    private List<LogTaskTempBean> infoList = new ArrayList<>();
    /**
     * One flag per infoList index, sized by commit; set(i, ...) and get(i) rely on that size.
     */
    private List<Boolean> picsReady = new ArrayList<>();
    private List<Boolean> filesReady = new ArrayList<>();


    public void commit(String updateId, List<LogTaskTempBean> infoList) {
        getView().showLoading();
        this.updateId = updateId;
        this.infoList = infoList;
        // Old flags are cleared and refilled with false so the indices match this commit's
        // entries.
        picsReady.clear();
        filesReady.clear();
        for (int i = 0; i < infoList.size(); i++) {
            picsReady.add(false);
            filesReady.add(false);
        }
        // Uploads start only after every flag exists. An entry that is ready at once calls
        // verifyUploadDone synchronously, and that method reads every index up to infoList.size().
        for (int i = 0; i < infoList.size(); i++) {
            uploadPicture(infoList.get(i).getPhotos(), i);
            uploadFile(infoList.get(i).getAttachments(), i);
        }
    }

    private void verifyUploadDone() {
        // Only the scan of the flags runs under the class lock; updateData is called after the
        // lock is released.
        synchronized (LogUpdatePresenter.class) {
            for (int i = 0; i < infoList.size(); i++) {
                if (!picsReady.get(i) || !filesReady.get(i)) {
                    return;
                }
            }
        }
        updateData(updateId);
    }

    private boolean uploadPicture(List<FormUploadPicture> pictures, int i) {

        // filePaths and pending are parallel lists. compressed is a one-element array so the
        // anonymous listener can increment it.
        List<String> filePaths = new ArrayList<>();
        List<String> ossPicturePath = new ArrayList<>();
        List<FormUploadPicture> pending = new ArrayList<>();
        int[] compressed = {0};
        for (FormUploadPicture picture : pictures) {
            if (!TextUtils.isEmpty(picture.getOssPath())) {
                ossPicturePath.add(picture.getOssPath());
            } else {
                pending.add(picture);
                filePaths.add(picture.getFilePath());
            }

        }
        // This also covers an entry with no pictures. For example, 2 pictures that both already
        // have keys give 2 == 2, so the entry is ready with no compression or upload.
        if (pictures.size() == ossPicturePath.size()) {
            picsReady.set(i, true);
            verifyUploadDone();
            return true;
        }

        // Each compressed file arrives in its own onSuccess. ignoreBy(100) sets Luban's size
        // threshold below which a file is passed through uncompressed.
        Luban.with(getView().getContext()).load(filePaths).
                ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {

                // Luban reports results in load order, so the counter matches the pending picture.
                FormUploadPicture picture = pending.get(compressed[0]++);
                // Keys take the form "log/<currentTimeMillis>-<random id>.png".
                String objectKey = "log/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png";
                // The compressed file is uploaded to the "jsy-avatar" bucket, not the original
                // path.
                BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // ossPicturePath already holds the keys that existed before. With 3
                        // pictures, 2 of them with keys, one successful upload brings the size to
                        // 3 and marks the entry ready.
                        ossPicturePath.add(request.getObjectKey());
                        // Writing the key back lets updateData send it and lets a later commit
                        // skip this picture.
                        picture.setOssPath(request.getObjectKey());

                        // Only the callback that brings the count up to the picture count marks
                        // the entry ready.
                        if (ossPicturePath.size() == pictures.size()) {
                            // Here i is the entry index captured from uploadPicture.
                            picsReady.set(i, true);
                            verifyUploadDone();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // On failure the loading indicator is hidden and the flag stays false, so
                        // this commit does not reach updateData.
                        getView().dismissLoading();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // The counter still advances so that later results map to the next pending
                // picture.
                compressed[0]++;
                getView().dismissLoading();
            }
        }).launch();
        // Returns true only when the entry was ready without any upload; otherwise returns false.
        return false;
    }

    /**
     * Attachments without an OSS path are each uploaded under "log/<millis>-<random id>.<text after
     * the last dot>". For example, "a/report.pdf" gives the extension "pdf". A path with no dot yields the
     * whole path as the extension.
     */
    private boolean uploadFile(List<FormUploadFile> attachments, int i) {
        List<String> ossFilePath = new ArrayList<>();

        for (FormUploadFile one : attachments) {

            if (!TextUtils.isEmpty(one.getOssPath())) {
                ossFilePath.add(one.getOssPath());
                continue;
            }

            String filePath = one.getFilePath();
            // The extension is the text after the last dot.
            String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
            String objectKey = "log/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + "." + fileType;
            // The original file path is uploaded, with no compression.
            BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, one.getFilePath(), one, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    ossFilePath.add(request.getObjectKey());
                    one.setOssPath(request.getObjectKey());
                    // The count includes keys that existed before, as with pictures.
                    if (ossFilePath.size() == attachments.size()) {
                        filesReady.set(i, true);
                        verifyUploadDone();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    getView().dismissLoading();
                }
            });
        }

        // This handles entries whose attachments all had keys already, or that have none.
        if (ossFilePath.size() == attachments.size()) {
            filesReady.set(i, true);
            verifyUploadDone();
            return true;
        }
        return false;
    }


    /**
     * Builds one bean per entry in infoList order, putting empty lists in place of null so the
     * request always carries arrays.
     */
    public void updateData(String updateId) {
        List<TaskTypeDetailArrBean> taskTypeDetailArrBeens = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            TaskTypeDetailArrBean taskTypeDetailArrBean = new TaskTypeDetailArrBean();
            taskTypeDetailArrBean.setAttachments(infoList.get(i).getAttachments() == null ? new ArrayList<>() : infoList.get(i).getAttachments());
            taskTypeDetailArrBean.setPhotos(infoList.get(i).getPhotos() == null ? new ArrayList<>() : infoList.get(i).getPhotos());
            taskTypeDetailArrBean.setComment(infoList.get(i).getComment());
            taskTypeDetailArrBean.setTaskId(infoList.get(i).getTaskId());
            taskTypeDetailArrBean.setTypeDetail(infoList.get(i).getTypeDetail() == null ? new ArrayList<>() : infoList.get(i).getTypeDetail());
            taskTypeDetailArrBeens.add(taskTypeDetailArrBean);
        }
        info.setTaskTypeDetailArr(taskTypeDetailArrBeens);
        Logger.e(GsonUtils.GsonToString(info));
        // LogUpdateModel receives the update id first and the filled LogAddInfo second.
        DataModel.request(LogUpdateModel.class).params(updateId, info).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(GsonUtils.GsonToString(info));
                // The view may have been detached before the response arrives.
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                // Only code 200 calls postAdd; any other code does nothing.
                if (200 == baseBean.getCode()) {
                    getView().postAdd();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                // Hides the loading indicator that commit showed.
                getView().dismissLoading();
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    //记录是否能添加日志的请求
    public void getData() {

        // The view receives the parsed bean only on code 200; failures and errors show nothing.
        DataModel.request(LogIsAddModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                IsAddLogBean baseBean = GsonUtils.GsonToBean(response, IsAddLogBean.class);
                if (200 == baseBean.getCode()) {
                    getView().getIsAdd(baseBean);
                }
            }

            @Override
            public void onError(Exception e) {

                if (!isViewAttached()) {
                    return;
                }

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
