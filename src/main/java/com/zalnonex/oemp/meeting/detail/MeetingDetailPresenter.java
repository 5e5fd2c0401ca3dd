/*
 * Presenter for the meeting detail screen. It loads a meeting, works out whether the signed-in
 * user is its compere, initiator or an ordinary attendee, and keeps that in currentPerson so later
 * reply and status-change results redraw only that role's buttons. The supplement flow uploads
 * meeting files, summary files and compressed summary pictures to OSS, collecting each group's
 * object keys in its own list. Every upload callback checks whether all three key lists have
 * reached their source sizes, and the one that completes the set sends the supplement request.
 * Server calls go through DataModel.request with a model class, and results come back on a
 * DataCallback.
 */
package com.zalnonex.oemp.meeting.detail;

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
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MeetingDetailPresenter extends BasePresenter<MeetingDetailActivity> {
    //    当前人的身份（1:普通参会人，2:会议发起人，3:会议主持人）
    private int currentPerson = 1;

    /**
     * Fetches the meeting by id. On a 200 code it shows the data and picks the role view by
     * comparing the stored user id first with the compere, then with the initiator. A user who is
     * both gets the compere view and currentPerson 3; non-200 codes and failures change nothing.
     */
    public void getMeetingDetail(String id) {
        DataModel.request(MeetingDetailModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the screen has gone, so the view is
                        // touched only while it is still attached.
                        if (!isViewAttached()) {
                            return;
                        }

                        MeetingDetailBean meetingDetailBean = GsonUtils.GsonToBean(result, MeetingDetailBean.class);

                        if (200 == meetingDetailBean.getCode()) {
                            // The id is read from the "personal" preferences under "userId" and
                            // .equals is called on it, so it must be non-null when a detail result
                            // arrives.
                            String currentUserId = SPUtils.getInstance("personal").getString("userId");
                            getView().showDetail(meetingDetailBean.getData());
                            //    判断是哪种用户
                            String goMeetState = meetingDetailBean.getData().getGoMeetState();
                            if (currentUserId.equals(meetingDetailBean.getData().getCompere().getUserId())) {
                                //                    会议主持人界面
                                getView().showCompereView(goMeetState);
                                currentPerson = 3;
                            } else if (currentUserId.equals(meetingDetailBean.getData().getInitiator().getUserId())) {
                                //                    会议发起人界面
                                getView().showInitiatorView(goMeetState);
                                currentPerson = 2;
                            } else {
                                //                    普通人界面
                                getView().showGeneralView(goMeetState);
                                currentPerson = 1;
                            }
                        }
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
    }

    /**
     * Sends the user's reply to the meeting-state endpoint. On a 200 code every button is hidden
     * first and then only the current role's buttons are shown for the state carried in info, so
     * buttons of the earlier state cannot linger. When that state equals one particular literal,
     * showSignInView is called as well.
     */
    public void getReply(MeetingReplyInfo info) {
        DataModel.request(MeetingDetailReplyModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        int code = GsonUtils.GsonToBean(result, MeetingDetailReplyBean.class).getCode();
                        if (200 == code) {
                            //              设置所有按钮不可见后按身份重新显示
                            switch (currentPerson) {
                                case 1:
//                                    普通参会人
                                    getView().hideAllButton();
                                    getView().showGeneralView(info.getState());
                                    break;
                                case 2:
//                                    发起人
                                    getView().hideAllButton();
                                    getView().showInitiatorView(info.getState());
                                    break;
                                case 3:
//                                    主持人
                                    getView().hideAllButton();
                                    getView().showCompereView(info.getState());
                                    break;
                            }
                            // The comparison uses the state sent in the request, not any field of
                            // the response.
                            if ("\u53bb\u7b7e\u5230".equals(info.getState())) {

                                getView().showSignInView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFinish() {
                        // Placed in onFinish, so sendToList is not tied to the 200 check in
                        // onSuccess.
                        getView().sendToList();
                    }
                });

    }

    /**
     * Sends a status change to the update endpoint and reacts by the requested state. "cancel" and
     * "finish" both toast and call showSupplyDoneView, and for the compere also hide every button;
     * "noComplete" toasts and calls showSupplyView. Any other state changes no view beyond
     * sendToList in onFinish, and a failure shows the server's message.
     */
    public void getUpdate(MeetingDetailUpdateInfo info) {
        DataModel.request(MeetingDetailUpdateModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        int code = GsonUtils.GsonToBean(result, MeetingDetailOperationBean.class).getCode();
                        if (200 == code) {
                            // Switching on the request's state means the view reflects what was
                            // asked for once the server confirms with 200.
                            switch (info.getState()) {
                                case "cancel":
                                    //   取消会议
                                    getView().showToast("\u53d6\u6d88\u6210\u529f");
                                    getView().showSupplyDoneView();
                                    // Only the compere loses all buttons here; initiator and
                                    // ordinary views keep theirs.
                                    if (currentPerson == 3) {
                                        //    主持人
                                        getView().hideAllButton();
                                    }
                                    break;
                                case "finish":
                                    getView().showToast("\u7ed3\u675f\u6210\u529f");
                                    getView().showSupplyDoneView();
                                    if (currentPerson == 3) {
                                        //    主持人
                                        getView().hideAllButton();
                                    }
                                    break;
                                case "noComplete":
                                    getView().showToast("\u7ed3\u675f\u6210\u529f");
                                    getView().showSupplyView();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        getView().sendToList();
                    }
                });
    }

//---------------------------------------补充资料----------------------------------------------------------------------------

    private List<FormUploadPicture> supplyPictures;
    /**
     * getSupply sets the three source lists, and the three oss lists below collect object keys.
     * Uploading is done when each oss list is as long as its source list.
     */
    private List<FormUploadFile> files;
    private List<FormUploadFile> supplyFiles;
    /**
     * Request body kept from getSupply until requestSupply fills in the uploaded keys and sends
     * it.
     */
    MeetingSupplyInfo info;
    /**
     * Holds keys for summary pictures, both reused and newly uploaded. This same list instance is
     * handed to info as its photo list.
     */
    private List<String> ossSupplyPicturePath = new ArrayList<>();
    private List<String> ossFilePath = new ArrayList<>();
    private List<String> ossSupplyFilePath = new ArrayList<>();

    /**
     * 提交补充资料
     *
     * @param info
     * @param files       会议文件
     * @param pictures    会议纪要图片
     * @param supplyFiles 会议纪要文件
     */
    public void getSupply(MeetingSupplyInfo info, List<FormUploadFile> files, List<FormUploadPicture> pictures, List<FormUploadFile> supplyFiles) {

        // Loading is dismissed only by requestSupply's onFinish or by a failed compression or
        // upload.
        getView().showLoading();
        this.info = info;
        this.files = files;
        this.supplyPictures = pictures;
        this.supplyFiles = supplyFiles;
        // The non-short-circuit & runs all three upload methods even when an earlier one returns
        // false, so every pending upload starts. The request is sent from here only when all three
        // return true, that is, nothing needed uploading; otherwise the last upload callback sends
        // it through verifyUploadDone. Example: two files already on OSS, no summary files and one
        // new picture give true & true & false, so the picture callback sends it.
        if (uploadFile() & uploadSupplyFile() & uploadSupplyPic()) {
            requestSupply();
        }
    }

    /**
     * Sends the request only when all three key lists match their source sizes, so whichever group
     * finishes last triggers it. Example: one new file and two new pictures. The file callback
     * arrives while pictures stand at 1 of 2 and does nothing. The second picture callback then
     * finds 1/1, 2/2 and 0/0 and calls requestSupply.
     */
    private void verifyUploadDone() {
        if (ossFilePath.size() == files.size() && ossSupplyPicturePath.size() == supplyPictures.size() && ossSupplyFilePath.size() == supplyFiles.size()) {
//                    请求接口
            requestSupply();
        }
    }

    /**
     * 上传纪要图片到OSS
     */
    private boolean uploadSupplyPic() {
        // Local paths of pictures without an OSS key yet; only these are compressed and uploaded.
        List<String> filePaths = new ArrayList<>();
        // Cleared on each call so keys from an earlier getSupply are not counted twice in the size
        // checks.
        ossSupplyPicturePath.clear();
        for (FormUploadPicture picture : supplyPictures) {
            if (!TextUtils.isEmpty(picture.getOssPath())) {
                ossSupplyPicturePath.add(picture.getOssPath());
            } else {
                filePaths.add(picture.getFilePath());
            }
        }
        // When the picture list is empty or every picture already has a key, no compression starts
        // and the method reports done.
        if (supplyPictures.size() == ossSupplyPicturePath.size()) {
            //    如果已经上传过了直接请求接口
            return true;
        }
        // ignoreBy takes kilobytes, so images under 100 KB are passed through without compression.
        Luban.with(getView().getContext())
                .load(filePaths)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传oss
                        String filename = "meeting/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
                        BaseApplication.getInstance().uploadImage("jsy-avatar",
                                filename,
                                file.getPath(),
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        //    获取图片地址
                                        ossSupplyPicturePath.add(request.getObjectKey());
                                        // Checking this group's size first means verifyUploadDone
                                        // runs once the group is full rather than on every
                                        // callback.
                                        if (ossSupplyPicturePath.size() == supplyPictures.size()) {
                                            verifyUploadDone();
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // A failed upload only hides the loading indicator. The
                                        // request is not sent, because this group's key list stays
                                        // short.
                                        getView().dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                }).launch();
        // false signals that uploads are in flight and their callbacks will finish the job.
        return false;
    }

    /**
     * 上传会议文件到OSS
     */
    private boolean uploadFile() {
        // Files that already carry an ossPath are reused and not uploaded again.
        ossFilePath.clear();
        for (FormUploadFile bean : files) {
            if (!TextUtils.isEmpty(bean.getOssPath())) {
                ossFilePath.add(bean.getOssPath());
            } else {
                // The suffix is the text after the last dot, so "/docs/plan.pdf" gives "pdf". With
                // no dot, lastIndexOf returns -1, and the whole path becomes the suffix.
                String suffix = bean.getFilePath().substring(bean.getFilePath().lastIndexOf(".") + 1);
                //    上传到OSS
                String filename = "meeting/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;

                BaseApplication.getInstance().uploadFile("jsy-avatar",
                        filename,
                        bean.getFilePath(),
                        bean,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                ossFilePath.add(request.getObjectKey());
                                // Writing the key back matters for two reasons. requestSupply
                                // builds attachments through info.setFile, which reads each bean's
                                // ossPath. A later getSupply also reuses the key instead of
                                // uploading again.
                                bean.setOssPath(request.getObjectKey());
                                if (ossFilePath.size() == files.size()) {
                                    verifyUploadDone();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                getView().dismissLoading();
                            }
                        });
            }


        }
        // true only when every file already had a key, since new uploads finish later; an empty
        // list also gives true.
        return ossFilePath.size() == files.size();

    }

    /**
     * 上传纪要文件到OSS
     */
    private boolean uploadSupplyFile() {
        // Follows the same steps as uploadFile, for the summary files.
        ossSupplyFilePath.clear();
        for (FormUploadFile file : supplyFiles) {
            if (!TextUtils.isEmpty(file.getOssPath())) {
                ossSupplyFilePath.add(file.getOssPath());
            } else {
                String suffix = file.getFilePath().substring(file.getFilePath().lastIndexOf(".") + 1);
                //    上传到OSS
                String filename = "meeting/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;
                BaseApplication.getInstance().uploadFile("jsy-avatar",
                        filename,
                        file.getFilePath(),
                        file,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                ossSupplyFilePath.add(request.getObjectKey());
                                // The key is stored on the bean for the same reason as in
                                // uploadFile: setMeetingSummary reads it.
                                file.setOssPath(request.getObjectKey());
                                if (ossSupplyFilePath.size() == supplyFiles.size()) {
                                    verifyUploadDone();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                getView().dismissLoading();
                            }
                        });
            }

        }
        // true only when no summary file needed uploading, including an empty list.
        return ossSupplyFilePath.size() == supplyFiles.size();
    }

    /**
     * 请求接口
     */

    private void requestSupply() {
        // Runs after every key list is full. setFile and setMeetingSummary convert the beans using
        // the ossPath the callbacks wrote back, while the picture keys go in as the list itself.
        info.setFile(files);
        //    会议纪要图片
        info.setPhoto(ossSupplyPicturePath);
        info.setMeetingSummary(supplyFiles);

        DataModel.request(MeetingSupplyModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        MeetingSupplyBean bean = GsonUtils.GsonToBean(result, MeetingSupplyBean.class);
                        // Only a 200 code toasts and switches to the finished view; other codes
                        // leave the form showing.
                        if (200 == bean.getCode()) {
                            getView().showToast("\u8865\u5145\u8d44\u6599\u6210\u529f\uff01");
                            getView().showSupplyDoneView();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        // Both steps sit in onFinish, so the loading indicator is cleared and
                        // sendToList runs apart from the 200 check.
                        getView().dismissLoading();
                        getView().sendToList();
                    }
                });
    }

    /**
     * 标记已读
     */
    public void markRead() {
        // Sends the read mark with no params. The result is not used beyond the attached check.
        DataModel.request(MeetingDetailHasReadModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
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
}
