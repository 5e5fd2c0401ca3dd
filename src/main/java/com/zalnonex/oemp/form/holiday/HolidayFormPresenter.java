/*
 * Coordinates the leave-application form screen: loads leave types, remaining balance, the
 * approval workflow and approver status, then pushes the results into the attached
 * HolidayFormView. Commit first reuses images already on OSS and compresses and uploads the rest,
 * then posts the form. Shared state ties the calls together: applicationId and commonId come from
 * a commit or getData response. Later commits send applicationId, and delete uses commonId. Every
 * success callback returns early when the view has detached, and treats only a response code of
 * 200 as success.
 */
package com.zalnonex.oemp.form.holiday;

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
import com.zalnonex.oemp.bean.Holiday;
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.bean.HolidayListBean;
import com.zalnonex.oemp.bean.HolidayRestBean;
import com.zalnonex.oemp.bean.VerifyIsApproverBean;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.HolidayCommitDataModel;
import com.zalnonex.oemp.model.HolidayFormInfoDataModel;
import com.zalnonex.oemp.model.HolidayGetWorkflowDataModel;
import com.zalnonex.oemp.model.HolidayListDataModel;
import com.zalnonex.oemp.model.HolidayRestDataModel;
import com.zalnonex.oemp.model.VerifyIsApproverDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HolidayFormPresenter extends BasePresenter<HolidayFormView> {

    /**
     * Keys of attachments already on OSS for the commit in progress; it is cleared at the start of
     * each commit and filled from both reused and newly uploaded pictures.
     */
    private List<String> ossPath;   // 已上传到 oss 的图片
    /**
     * Null until requestForm or getData succeeds; after that, each commit sets it on the info and
     * also passes it to the commit request.
     */
    private String applicationId;
    /**
     * Set from the same responses as applicationId; delete sends it, so it must be loaded by
     * getData or a commit first.
     */
    private String commonId;

    public HolidayFormPresenter() {
        ossPath = new ArrayList<>();
    }

    public void getHolidayList() {

        DataModel.request(HolidayListDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The response is parsed twice: first as BaseBean to read the code, then
                        // as the typed bean for the payload.
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            List<Holiday> list = GsonUtils.GsonToBean(result, HolidayListBean.class).getData();
                            getView().showHolidayList(list);
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    public void getHolidayRest(final Holiday holiday) {
        // A leave type whose remaining balance is not tracked skips the network call, shows "-1"
        // as the balance and enables the form at once.
        if (!holiday.isRemainActive()) {
            getView().showRest("-1");
            getView().enableForm(true);
        } else {
            DataModel.request(HolidayRestDataModel.class)
                    .params(holiday.getId())
                    .execute(new DataCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (!isViewAttached()) {
                                return;
                            }
                            if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                                HolidayRestBean rest = GsonUtils.GsonToBean(result, HolidayRestBean.class);
                                getView().showRest(rest.getData().getRest());
                                // A zero balance blocks the form with a toast unless the type
                                // allows going negative; any other balance string enables the
                                // form.
                                if ("0".equals(rest.getData().getRest()) && !holiday.isPermitNegative()) {
                                    getView().showToast("无可用假期余额，不能申请");
                                } else {
                                    getView().enableForm(true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int type, String error) {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }
    }

    public void getWorkflowInfo(String unit, String holidayId) {
        // Maps the display unit to the request value: "天" gives "day", "半天" gives "halfday", and
        // every other value, including null, gives "hour".
        unit = "天".equals(unit) ? "day" : "半天".equals(unit) ? "halfday" : "hour";
        DataModel.request(HolidayGetWorkflowDataModel.class)
                .params(unit, holidayId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            WorkflowBean workflowBean = GsonUtils.GsonToBean(result, WorkflowBean.class);
                            getView().showProcess(workflowBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    // 提交表单
    public void commit(final List<FormUploadPicture> paths, final HolidayFormInfo info, final boolean isDraft) {
        // Loading is shown here, and it is dismissed by requestForm's onFinish or by any
        // compression or upload failure.
        getView().showLoading();
        info.setApplicationId(applicationId);
        final List<String> unCompressedPaths = new ArrayList<>();
        // Pictures with an OSS path are reused without uploading; the others are queued by local
        // file path for compression.
        ossPath.clear();
        // 判断图片是否已传，已传图片不需要压缩直接取得 ossPath，否则进行处理
        for (FormUploadPicture picture : paths) {
            if (!TextUtils.isEmpty(picture.getOssPath())) {
                ossPath.add(picture.getOssPath());
            } else {
                unCompressedPaths.add(picture.getFilePath());
            }
        }
        // 已上传图片个数等于照片总数，直接提交数据
        if (paths.size() == ossPath.size()) {
            info.setAttachments(ossPath.toArray(new String[0]));
            requestForm(info, isDraft);
        } else {
            //压缩上传
            Luban.with(getView().getContext())
                    .load(unCompressedPaths)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The object key is built from the current time in milliseconds and a
                            // random UUID, with a .png suffix.
                            String path = "form/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
                            BaseApplication.getInstance().uploadImage("jsy-avatar", path, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // The object key is appended as each upload completes, and the
                                    // form is posted only when the count reaches the total picture
                                    // count. In the 3-picture example this happens on the second
                                    // successful upload.
                                    ossPath.add(request.getObjectKey());
                                    if (ossPath.size() == paths.size()) {
                                        info.setAttachments(ossPath.toArray(new String[0]));
                                        requestForm(info, isDraft);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // A failed upload only dismisses loading; the form is not
                                    // posted, and the other uploads' keys stay in ossPath until
                                    // the next commit clears it.
                                    getView().dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().dismissLoading();
                        }
                    }).launch();
        }
    }

    /**
     * Posts the form as either a draft or a final submission, and stores the returned ids so later
     * commits and delete refer to the same application.
     */
    private void requestForm(HolidayFormInfo info, final boolean isDraft) {
        DataModel.request(HolidayCommitDataModel.class)
                .params(info, isDraft, applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            HolidayApproveInfoBean infoBean = GsonUtils.GsonToBean(result, HolidayApproveInfoBean.class);
                            String id = infoBean.getData().getId();
                            String commonId = infoBean.getData().getCommonId();
                            applicationId = id;
                            HolidayFormPresenter.this.commonId = commonId;
                            // A final submission hands both ids to the view; a draft save shows
                            // the toolbar's extra menu and a saved toast instead.
                            if (!isDraft) {
                                getView().commitSuccess(id, commonId);
                            } else {
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(error);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is the only place that clears loading after a post, whether or
                        // not the post succeeded.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Loads a saved application by id, adopts its applicationId and commonId as the presenter's
     * state, and passes the full data to the view.
     */
    public void getData(String applicationId) {
        DataModel.request(HolidayFormInfoDataModel.class)
                .params(applicationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            HolidayApproveInfoBean infoBean = GsonUtils.GsonToBean(result, HolidayApproveInfoBean.class);
                            String id = infoBean.getData().getId();
                            String commonId = infoBean.getData().getCommonId();
                            HolidayFormPresenter.this.applicationId = id;
                            HolidayFormPresenter.this.commonId = commonId;
                            getView().showData(infoBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Asks the server whether the current user is an approver and forwards the boolean to the
     * view.
     */
    public void verifyIsApprover() {
        DataModel.request(VerifyIsApproverDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                            VerifyIsApproverBean bean = GsonUtils.GsonToBean(result, VerifyIsApproverBean.class);
                            getView().setApprover(bean.getData().isApprover());
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    // 删除表单
    public void delete() {
        // Sends a "delete" action for commonId with an empty third parameter; on success it shows
        // a toast and closes the screen.
        DataModel.request(ApproveFormDataModel.class)
                .params(commonId, "delete", "")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            getView().showToast("删除成功");
                            getView().dismiss();
                        } else {
                            // Non-200 codes are turned into a message through ErrorInfo rather
                            // than ignored as in the other requests.
                            getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int type, String error) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(error);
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
