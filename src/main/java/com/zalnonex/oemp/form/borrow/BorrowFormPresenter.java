/*
 * Drives the borrow application form: it loads the lists the form needs (expense companies,
 * workflow steps, default carbon-copy users, pay types), loads a saved form, saves or submits one,
 * and deletes a saved draft. Every request goes through DataModel with a DataCallback, and the
 * response is parsed with Gson and passed to the attached view only when its code is 200.
 * Submitting first uploads any pictures and files that have no OSS key yet, collecting the keys in
 * ossPicturePath and ossFilePath. requestForm sends the form once both lists are as long as their
 * inputs. applicationId and commonId are taken from each save or load, so later saves and delete
 * target the same form.
 */
package com.zalnonex.oemp.form.borrow;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.BorrowCommitDataModel;
import com.zalnonex.oemp.model.BorrowFormInfoDataModel;
import com.zalnonex.oemp.model.BorrowGetExpenseCompanyDataModel;
import com.zalnonex.oemp.model.BorrowGetWorkflowDataModel;
import com.zalnonex.oemp.model.FinanceGetPayTypeDataModel;
import com.zalnonex.oemp.model.GetDefaultCarbonCopyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 借款申请 控制层
 */
public class BorrowFormPresenter extends BasePresenter<BorrowFormView> {

    /**
     * 申请Id
     */
    private String applicationId;
    /**
     * 单据审批Id
     */
    private String commonId;

    /**
     * 借款申请单
     */
    private BorrowFormInfo info;
    /**
     * 是否暂存
     */
    private boolean isDraft;
    /**
     * 上传图片的路径
     */
    private List<String> ossPicturePath = new ArrayList<>();
    /**
     * OSS object keys for attachments, rebuilt on each commit; the form is sent only when its size
     * equals files.size().
     */
    private List<String> ossFilePath = new ArrayList<>();
    /**
     * Inputs of the latest commit call; the upload callbacks compare the key lists against these
     * sizes.
     */
    private List<FormUploadPicture> pictures;
    private List<FormUploadFile> files;

    /**
     * Fetches the companies that can bear the expense; non-200 codes, failures and errors are
     * ignored, so the view gets nothing in those cases.
     */
    public void getExpenseCompany() {
        DataModel.request(BorrowGetExpenseCompanyDataModel.class)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        // Callbacks can arrive after the view is detached; returning early avoids
                        // calling getView() then.
                        if (!isViewAttached()) return;
                        CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            String json = baseBean.getData().toString();
                            // The data is turned back into JSON text and parsed a second time
                            // into the list.
                            List<ExpenseUndertake> expenseUndertakes = GsonUtils.GsonToBean(json, new TypeToken<List<ExpenseUndertake>>() {
                            });

                            getView().showExpenseCompany(expenseUndertakes);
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
     * Unlike the list requests, the whole response is parsed a second time as a WorkflowBean,
     * whose data holds the workflow steps for the given businessKey.
     */
    public void getWorkflowInfo(String businessKey) {
        DataModel.request(BorrowGetWorkflowDataModel.class)
                .params(businessKey)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            WorkflowBean workflowBean = GsonUtils.GsonToBean(response, WorkflowBean.class);
                            getView().showProcess(workflowBean.getData());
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
     * Loads the default carbon-copy users with the same two-step parse as getExpenseCompany.
     */
    public void getCarbonCopy() {
        DataModel.request(GetDefaultCarbonCopyDataModel.class)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            String json = baseBean.getData().toString();
                            List<User> carbonCopies = GsonUtils.GsonToBean(json, new TypeToken<List<User>>() {
                            });
                            getView().showCarbonCopy(carbonCopies);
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
     * Loads the pay types for the form with the same two-step parse as the other list requests.
     */
    public void getPayType() {
        DataModel.request(FinanceGetPayTypeDataModel.class)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            String json = baseBean.getData().toString();
                            List<FinancePayType> types = GsonUtils.GsonToBean(json, new TypeToken<List<FinancePayType>>() {
                            });

                            getView().showPayType(types);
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
     * 提交申请单 数据得先上传到OSS，获取拼接图片的 OSS唯一名称
     *
     * @param info
     * @param isDraft
     */
    public void commit(BorrowFormInfo info, List<FormUploadPicture> pictures, List<FormUploadFile> files, boolean isDraft) {

        // Loading stays up until requestForm finishes, or until an upload or compression fails.
        getView().showLoading();

        // Kept in fields because the upload callbacks complete later and requestForm reads these
        // values from here.
        this.info = info;
        this.isDraft = isDraft;
        this.pictures = pictures;
        this.files = files;
        // The non-short-circuit & makes both upload methods run even when the first returns false.
        // Each returns true only when nothing is left to upload in its list. For example, two
        // pictures already on OSS and one new file give true & false, so the form is sent later
        // from the file callback through verifyUploadDone.
        if (uploadPicture() & uploadFile()) {
            requestForm();
        }
    }

    /**
     * Called from an upload callback once its own list is complete. It sends the form only if the
     * other list is complete too, so whichever group finishes last makes the single requestForm
     * call.
     */
    private void verifyUploadDone() {
        if (ossPicturePath.size() == pictures.size() && ossFilePath.size() == files.size()) {
            requestForm();
        }
    }

    /**
     * 上传图片
     */
    private boolean uploadPicture() {
        // Paths of pictures without an OSS key; only these are compressed and uploaded.
        List<String> localPicturePath = new ArrayList<>();

        // Cleared so that keys from an earlier commit are not counted twice.
        ossPicturePath.clear();
        for (FormUploadPicture form : pictures) {
            if (!TextUtils.isEmpty(form.getOssPath())) {
                ossPicturePath.add(form.getOssPath());
            } else {
                localPicturePath.add(form.getFilePath());
            }
        }
        // Nothing to upload: returns true without starting Luban.
        if (pictures.size() == ossPicturePath.size()) return true;

        // Luban compresses each path in turn and calls onSuccess once per output file; with
        // ignoreBy(100), images under 100 KB are left uncompressed.
        Luban.with(getView().getContext())
                .load(localPicturePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件

                        String picName = "form/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png";
                        // Uses the same first argument as file uploads; the returned object key,
                        // not the local path, is what the form sends.
                        BaseApplication.getInstance().uploadImage("jsy-avatar",
                                picName,
                                file.getPath(),
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                        // Keys are appended in completion order after the already
                                        // uploaded ones, so with several new pictures the photo
                                        // order can differ from the pictures list.
                                        ossPicturePath.add(request.getObjectKey());
                                        if (ossPicturePath.size() == pictures.size()) {
                                            verifyUploadDone();
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                                          ServiceException serviceException) {
                                        // After a failure the key count never reaches
                                        // pictures.size(), so this commit sends no form; the user
                                        // has to commit again.
                                        getView().dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩过程出现问题
                        getView().dismissLoading();
                    }
                }).launch();

        // Uploads are still pending, so the caller must not send the form now.
        return false;
    }

    private boolean uploadFile() {

        // Uploaded files keep their key on the FormUploadFile, so a later commit only uploads the
        // files that still lack one.
        ossFilePath.clear();
        for (FormUploadFile one : files) {
            if (!TextUtils.isEmpty(one.getOssPath())) {
                ossFilePath.add(one.getOssPath());
                continue;
            }
            // The extension is everything after the last dot, so "a.b.pdf" gives "pdf". With no
            // dot, lastIndexOf returns -1, so the whole path is used.
            String type = one.getFilePath().substring(one.getFilePath().lastIndexOf(".") + 1);
            // The object name looks like "form/<millis>-<uuid>.pdf", built from the current time
            // and a random UUID.
            String picName = "form/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + "."+type;
            // The FormUploadFile itself is passed along with its path, and the callback writes the
            // resulting key back to it.
            BaseApplication.getInstance().uploadFile("jsy-avatar",
                    picName,
                    one.getFilePath(),
                    one,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                            ossFilePath.add(request.getObjectKey());
                            // Stored on the file because requestForm sends the files list itself
                            // as attachments, not ossFilePath.
                            one.setOssPath(request.getObjectKey());
                            if (ossFilePath.size() == files.size()) {
                                verifyUploadDone();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException,
                                              ServiceException serviceException) {
                            getView().dismissLoading();
                        }
                    });
        }

        // True only if every file already had an OSS key; otherwise the callbacks finish the work.
        return ossFilePath.size() == files.size();
    }

    /**
     * Sends the form with the current applicationId, which is null until a save or getData stores
     * one.
     */
    private void requestForm() {

        info.setApplicationId(applicationId);
        // Photos are sent as OSS keys, while attachments are sent as the FormUploadFile list.
        info.setPhotos(ossPicturePath);
        info.setAttachments(files);

        DataModel.request(BorrowCommitDataModel.class)
                .params(info, isDraft, applicationId)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            String json = baseBean.getData().toString();
                            BorrowApproveInfo info = GsonUtils.GsonToBean(json, BorrowApproveInfo.class);
                            String applicationId = info.getId();
                            String commonId = info.getCommonId();

                            // Kept so that the next save, commit or delete works on this same
                            // form.
                            BorrowFormPresenter.this.applicationId = applicationId;
                            BorrowFormPresenter.this.commonId = commonId;

                            // A submit hands both ids to the view; a draft save stays on the form,
                            // calls changeToolbarMore(true) and shows a toast.
                            if (!isDraft) {
                                getView().commitSuccess(applicationId, commonId);
                            } else {
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
                            }
                        } else if (511 == baseBean.getCode()) {
                            getView().showToast("不允许重复申请");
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
                        // Runs after either outcome and ends the loading started in commit.
                        if (!isViewAttached()) return;
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * 查看 或者编辑的时候获取数据
     *
     * @param id
     */
    public void getData(String id) {

        // Loads a saved form by id for viewing or editing, and stores its ids for a later save,
        // commit or delete.
        DataModel.request(BorrowFormInfoDataModel.class)
                .params(id)
                .execute(new DataCallback() {

                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        CommonBean baseBean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == baseBean.getCode()) {
                            String json = baseBean.getData().toString();
                            BorrowApproveInfo info = GsonUtils.GsonToBean(json, BorrowApproveInfo.class);
                            String applicationId = info.getId();
                            String commonId = info.getCommonId();

                            BorrowFormPresenter.this.applicationId = applicationId;
                            BorrowFormPresenter.this.commonId = commonId;

                            getView().showData(info);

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
     * 删除暂存的借款申请单据
     */
    public void delete() {
        // Sends the stored commonId with the action "delete" and an empty third value; commonId is
        // null unless getData or a save succeeded first.
        DataModel.request(ApproveFormDataModel.class)
                .params(commonId, "delete", "")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            getView().showToast("删除成功");
                            getView().dismiss();
                        } else {
                            // ErrorInfo turns the non-200 code into a message.
                            getView().showToast(ErrorInfo.getError(baseBean.getCode()));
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

                    }
                });
    }
}
