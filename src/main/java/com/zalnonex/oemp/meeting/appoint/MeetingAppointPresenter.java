/*
 * Creates a meeting by uploading attached files to OSS first, then posting the appointment info
 * with the file list, and reports the outcome to the view. getCreateMeeting shows loading and
 * calls uploadFile, which counts files that already have an OSS path as done; if every file is
 * done the request goes out at once, otherwise the upload callback that makes the counts equal
 * sends it. getMeetingType separately loads the list of meeting types for the view.
 */
package com.zalnonex.oemp.meeting.appoint;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MeetingAppointPresenter extends BasePresenter<MeetingAppointActivity> {

    private List<FormUploadFile> files = new ArrayList<>();
    /**
     * Collects the OSS key of each finished file; the request is sent when its size reaches
     * files.size().
     */
    private List<String> ossFilePath = new ArrayList<>();
    MeetingAppointInfo info;

    public void getCreateMeeting(MeetingAppointInfo info, List<FormUploadFile> files) {
        this.files = files;
        this.info = info;
        getView().showLoading();
        // With no files the loop is skipped, both sizes are 0 and the request is sent immediately.
        if (uploadFile()) {
            goMeetingAppoint();
        }
    }

    private void verifyUploadDone() {
        if (ossFilePath.size() == this.files.size()) {
            goMeetingAppoint();
        }
    }

    private boolean uploadFile() {
        ossFilePath.clear();
        for (FormUploadFile one : files) {
            if (!TextUtils.isEmpty(one.getOssPath())) {
                ossFilePath.add(one.getOssPath());
            } else {
                // The suffix is everything after the last dot; with no dot, lastIndexOf returns -1
                // and the whole path becomes the suffix.
                String suffix = one.getFilePath().substring(one.getFilePath().lastIndexOf(".") + 1);
                String dir = "meeting/";
                // A millisecond timestamp plus a random UUID names the object, e.g.
                // "meeting/1700000000000_<uuid>.jpg".
                String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;
                String filePath = dir + fileName;
                BaseApplication.getInstance().uploadFile("jsy-avatar", filePath, one.getFilePath(), one,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                // The key is also stored on the file, so a later call skips
                                // re-uploading it.
                                ossFilePath.add(putObjectRequest.getObjectKey());
                                one.setOssPath(putObjectRequest.getObjectKey());
                                if (ossFilePath.size() == files.size()) {
                                    verifyUploadDone();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                // A failed upload only hides the loading state; ossFilePath stays
                                // short of files.size(), so the request is not sent.
                                getView().dismissLoading();
                            }
                        });
            }
        }
        // True only when no upload was started, that is, every file already had an OSS path.
        return ossFilePath.size() == files.size();
    }

    public void goMeetingAppoint() {
        // By now each file carries its OSS path, set either beforehand or in onSuccess.
        info.setFile(files);
        DataModel.request(MeetingAppointModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                MeetingAppointBean meetingAppointBean = GsonUtils.GsonToBean(data, MeetingAppointBean.class);
                // The success screen and toast appear only for code 200; any other code shows
                // nothing here.
                if (200 == meetingAppointBean.getCode()) {
                    getView().showSuccess();
                    getView().showToast("创建成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {
                // Runs without the isViewAttached check and goes to the list without checking the
                // response code.
                getView().dismissLoading();
                getView().sendToList();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Loads the meeting types and passes the data list to showTypeList when the code is 200.
     */
    public void getMeetingType() {
        DataModel.request(MeetingTypeModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                MeetingTypeBean meetingTypeBean = GsonUtils.GsonToBean(data, MeetingTypeBean.class);
                if (200 == meetingTypeBean.getCode()) {
                    getView().showTypeList(meetingTypeBean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
