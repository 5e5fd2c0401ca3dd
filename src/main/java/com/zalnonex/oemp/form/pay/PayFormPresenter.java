/*
 * Drives the payment form screen. It loads the approval workflow, the default copy recipients, the
 * pay types, the expense companies and an existing form, and it commits or deletes a form. Commit
 * first uploads any pictures (compressed with Luban) and files that have no storage key yet,
 * collecting keys into two lists. It sends the form only once both lists match their sources in
 * size. Upload callbacks reach requestForm through verifyUploadDone. applicationId and commonId
 * come from the last load or commit response and are reused by later commits and by delete.
 */
package com.zalnonex.oemp.form.pay;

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
import com.zalnonex.oemp.bean.ExpenceCompanyBean;
import com.zalnonex.oemp.bean.PayFormBean;
import com.zalnonex.oemp.bean.PayTypeBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.GetDefaultCarbonCopyDataModel;
import com.zalnonex.oemp.model.PayFormCommitModel;
import com.zalnonex.oemp.model.PayFormExpenseCompanyModel;
import com.zalnonex.oemp.model.PayFormFromIDModel;
import com.zalnonex.oemp.model.PayFormPayTypeModel;
import com.zalnonex.oemp.model.PayWorkflowDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PayFormPresenter extends BasePresenter<PayFormActivity> {
    /**
     * Keys for pictures that already had one come first, in picture order. Keys for new uploads
     * follow in the order their uploads finish, which may differ from picture order.
     */
    private List<String> ossFilePath = new ArrayList<>();
    private List<String> ossPicturePath = new ArrayList<>();
    private PayFormInfo info;
    /**
     * Null until getData or a successful commit stores them from the response, so the first commit
     * of a new form sends a null applicationId.
     */
    private String applicationId,commonId;
    private List<FormUploadPicture> pictures;
    private List<FormUploadFile> files;
    private boolean isDraft;

    /**
     * Only a response with code 200 updates the process view; any other code is ignored silently,
     * while a transport failure shows its message.
     */
    public void getApproveStream(String processID, boolean isProject) {
        DataModel.request(PayWorkflowDataModel.class).params(processID, isProject).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                if (200 == code) {
                    WorkflowBean beans = GsonUtils.GsonToBean(response, WorkflowBean.class);
                    getView().showProcess(beans.getData());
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

            }
        });

    }

    /**
     * The arguments are stored in fields before the uploads start, because the asynchronous upload
     * callbacks read pictures, files and info later.
     */
    public void commit(boolean isDraft, PayFormInfo info, List<FormUploadPicture> pictures, List<FormUploadFile> files) {
        getView().showLoading();
        this.info = info;
        this.isDraft = isDraft;
        this.pictures = pictures;
        this.files = files;
        // Both uploads start here. If neither has anything to upload, the form is sent at once.
        // Otherwise the last upload callback to finish sends it through verifyUploadDone.
        boolean isUploadedPicture = uploadPicture();
        boolean isUploadedFile = uploadFile();
        if (isUploadedFile&isUploadedPicture){
            requestForm();
        }
    }

    private void verifyUploadDone(){
        // Both counts must match. Example: 2 new pictures and 1 new file. After both picture
        // uploads the picture count is 2 but the file count is 0, so nothing is sent. When the
        // file upload then succeeds, both counts match and requestForm runs.
        if (ossPicturePath.size()==pictures.size() && ossFilePath.size() == files.size()){
            requestForm();
        }
    }

    /**
     * Returns true without compressing anything when every picture already has a key, which
     * includes an empty list. Otherwise it returns false and the form is sent from a callback.
     */
    private boolean uploadPicture(){
        List<String> realFilePath = new ArrayList<>();
        ossPicturePath.clear();
        for (FormUploadPicture picture : pictures) {
            if (!TextUtils.isEmpty(picture.getOssPath())){
                ossPicturePath.add(picture.getOssPath());
            }else {
                realFilePath.add(picture.getFilePath());
            }
        }
        if (pictures.size() == ossPicturePath.size()) return true;
        // Luban compresses each local path and calls onSuccess once per output file. Files under
        // about 100 KB are passed through uncompressed.
        Luban.with(getView().getContext())
                .load(realFilePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The key is built from the current time in milliseconds plus a random
                        // UUID and always ends in .png, whatever the source format.
                        String obj = "form/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png";
                        BaseApplication.getInstance().uploadImage("jsy-avatar", obj, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                ossPicturePath.add(request.getObjectKey());
                                // Only the upload that brings the count to the full picture total
                                // triggers the check; verifyUploadDone still waits for the files.
                                if (ossPicturePath.size()==pictures.size()){
                                    verifyUploadDone();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // A failed upload only hides the loading indicator. Its key is
                                // never added, so the count never reaches the total and the form
                                // is not sent for this commit.
                                getView().dismissLoading();
                            }

                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                }).launch();
        return false;
    }

    /**
     * Files that already have a key are counted as is; each of the others is uploaded under a new
     * key. The return value compares counts right after the uploads are started, so it is true
     * only when no upload was needed, including for an empty list.
     */
    private boolean uploadFile(){
        ossFilePath.clear();
        for (final FormUploadFile file : files) {
            if (!TextUtils.isEmpty(file.getOssPath())){
                ossFilePath.add(file.getOssPath());
                continue;
            }
            // The extension is the text after the last dot: "/a/report.pdf" gives "pdf" and a key
            // like "form/<millis>-<uuid>.pdf". With no dot, lastIndexOf returns -1 and the whole path is
            // used.
            String ext = file.getFilePath().substring(file.getFilePath().lastIndexOf(".")+1);
            String obj = "form/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + "."+ext;
            BaseApplication.getInstance().uploadFile("jsy-avatar", obj, file.getFilePath(), file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    ossFilePath.add(request.getObjectKey());
                    // Writing the key back onto the file has two effects. requestForm's
                    // setAttachments reads it from there, and a later commit counts this file as
                    // already uploaded and skips it.
                    file.setOssPath(request.getObjectKey());
                    if (ossFilePath.size()== files.size()){
                        verifyUploadDone();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // As with pictures, a failure hides the loading indicator, and the form is not
                    // sent because the file count stays short.
                    getView().dismissLoading();
                }

            });
        }
        return ossFilePath.size() == files.size();
    }

    private void requestForm(){
        // applicationId is null for a form never saved, or the id from the last load or save.
        // Photos and attachments are taken from the keys gathered by the uploads.
        info.setApplicationId(applicationId);
        info.setPhotos(ossPicturePath);
        info.setAttachments(files);
        DataModel.request(PayFormCommitModel.class).params(info,isDraft,applicationId).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                // A 200 response stores the returned ids, so a later commit or delete refers to
                // the same form. A final submit hands the ids to the view; a draft save only shows
                // a toast and enables the toolbar menu.
                if (200 == code) {
                    PayFormBean formBean = GsonUtils.GsonToBean(response, PayFormBean.class);
                    String applicationId = formBean.getData().getId();
                    String commonId = formBean.getData().getCommonId();
                    PayFormPresenter.this.applicationId = applicationId;
                    PayFormPresenter.this.commonId = commonId;
                    if (!isDraft) {
                        getView().commitSuccess(applicationId,commonId);
                    }else {
                        getView().changeToolbarMore(true);
                        getView().showToast("保存成功");
                    }
                } else if (511 == code) {
                    getView().showToast("不允许重复申请");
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
                // The loading indicator shown in commit is hidden here, not in onSuccess or
                // onFailure.
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
            }
        });
    }

    public void getDefaultCopyer() {
        DataModel.request(GetDefaultCarbonCopyDataModel.class).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                // The response is parsed twice: first into CommonBean for the code and raw data,
                // then the data into a list of users.
                CommonBean beans = GsonUtils.GsonToBean(response, CommonBean.class);
                int code = beans.getCode();
                if (200 == code) {
                    // The anonymous TypeToken subclass carries the generic type List<User>, which
                    // a plain class literal cannot express.
                    List<User> lists = GsonUtils.GsonToBean(beans.getData(), new TypeToken<List<User>>() {});
                    getView().showDafaultCopyer(lists);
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

    /**
     * Sends the pay type list to the view only on code 200; failures and other codes are ignored
     * without a message.
     */
    public void getPayType(){
        DataModel.request(PayFormPayTypeModel.class).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                if (200 == code) {
                    PayTypeBean payTypeBean = GsonUtils.GsonToBean(response, PayTypeBean.class);
                    List<PayTypeBean.DataBean> data = payTypeBean.getData();
                    getView().showPayType(data);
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
    /**
     * On code 200 the company list goes to the view, which shows it for picking. Failures are
     * ignored silently.
     */
    public void getExpenseCompany(){
        DataModel.request(PayFormExpenseCompanyModel.class).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                if (200 == code) {
                    ExpenceCompanyBean companyBeans = GsonUtils.GsonToBean(response, ExpenceCompanyBean.class);
                    List<ExpenceCompanyBean.DataBean> data = companyBeans.getData();
                    getView().showExpenseCompanyPop(data);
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

    /**
     * Loads a stored form and remembers its ids, so a later commit updates this form and delete
     * knows which one to remove.
     */
    public void getData(String formId){
        DataModel.request(PayFormFromIDModel.class).params(formId).execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                if (200 == code) {
                    PayFormBean formBean = GsonUtils.GsonToBean(response, PayFormBean.class);
                    String applicationId = formBean.getData().getId();
                    String commonId = formBean.getData().getCommonId();
                    PayFormPresenter.this.applicationId = applicationId;
                    PayFormPresenter.this.commonId = commonId;
                    getView().showData(formBean);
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

    public void delete() {
        // commonId comes from the last load or commit response; if neither has succeeded, a null
        // id is sent.
        DataModel.request(ApproveFormDataModel.class).params(commonId, "delete", "").execute(new DataCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                if (!isViewAttached()) {
                    return;
                }
                int code = GsonUtils.GsonToBean(response, BaseBean.class).getCode();
                // On success the view shows a toast and closes. Any other code is turned into a
                // message by ErrorInfo and shown as a toast.
                if (200 == code) {
                    getView().showToast("删除成功");
                    getView().dismiss();
                } else {
                    String error = ErrorInfo.getError(code);
                    getView().showToast(error);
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

            }
        });
    }
}
