/*
 * Drives the reimbursement form screen: it loads an existing application, the approval workflow
 * for a department, default carbon-copy users and the company list, and it saves drafts, submits
 * and deletes. Before a form is sent, every picture and file must have an object-storage key, and
 * those without one are uploaded first. requestForm therefore runs either directly from commit or
 * from the upload callback that completes the last key. applicationId and commonId come from
 * getData or a successful save and are reused by later saves and by delete. Network results reach
 * the screen only while a view is attached.
 */
package com.zalnonex.oemp.form.reimburse;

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
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.GetDefaultCarbonCopyDataModel;
import com.zalnonex.oemp.model.PayFormExpenseCompanyModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReimburseFormPresenter extends BasePresenter<ReimburseFormView> {

    private List<FormUploadPicture> pictures;
    private List<FormUploadFile> files;
    private ReimburseFormInfo info;
    private boolean isDraft;
    /**
     * Server id of the current application. It is null until getData or a save succeeds. It is
     * passed to the commit model, where a non-empty value turns the next save into an update (PUT)
     * instead of a create (POST).
     */
    private String applicationId;
    /**
     * Id used by delete. It is set together with applicationId from the same responses, so a
     * delete before either of them sends a null id.
     */
    private String commonId;

    public void getApproveStream(String expenseDepartmentId) {
        DataModel.request(ReimburseFormWorkflowModel.class).params(expenseDepartmentId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()) return;
                        // Reads only the status code first. The typed WorkflowBean parse happens
                        // only when the code is 200; other codes are dropped without a message.
                        int code = GsonUtils.GsonToBean(data,BaseBean.class).getCode();
                        if(200 == code){
                            WorkflowBean bean = GsonUtils.GsonToBean(data,WorkflowBean.class);
                            getView().showProcess(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void commit(ReimburseFormInfo info, List<FormUploadPicture> pictures, List<FormUploadFile> files, boolean isDraft) {
        // The loading indicator stays up until requestForm's onFinish or an upload failure
        // dismisses it.
        getView().showLoading();

        this.info = info;
        this.isDraft = isDraft;
        this.pictures = pictures;
        this.files = files;
        // Both uploads are started before the check, so neither is skipped. Each returns true only
        // if it had nothing left to upload. Example: two pictures already keyed plus one new file
        // gives true and false, so the form is sent later from the file's upload callback.
        boolean upPicDone = uploadPicture();
        boolean upFileDone = uploadFile();
        if(upPicDone&upFileDone){
            requestForm();
        }
    }

    /**
     * Object keys gathered for the current commit. Each upload method clears its own list at the
     * start.
     */
    private List<String> ossPicturePath = new ArrayList<>();
    private List<String> ossFilePath = new ArrayList<>();

    /**
     * Called from both upload callbacks. Only the callback that finds both counts equal to their
     * source lists sends the form, so a finished picture upload cannot send it while files are
     * still pending.
     */
    private void verifyUploadDone(){
        if(ossPicturePath.size()==pictures.size()&&ossFilePath.size()==files.size()){
            requestForm();
        }
    }
    private boolean uploadPicture(){
        List<String> lubanList = new ArrayList<>();
        ossPicturePath.clear();
        for(FormUploadPicture one : pictures){
            // Pictures that already have a key are kept as they are; the rest go through
            // compression and upload.
            if(!TextUtils.isEmpty(one.getOssPath())){
                ossPicturePath.add(one.getOssPath());
            }else {
                lubanList.add(one.getFilePath());
            }
        }

        if(pictures.size()==ossPicturePath.size()){
            return true;
        }else {
            // Compression and upload run asynchronously. Each compressed file is uploaded on its
            // own, and keys are added in the order the uploads finish, so the photo order can
            // differ from the order of the pictures list.
            Luban.with(getView().getContext())
                    .load(lubanList)//传入要压缩的图片列表
                    .ignoreBy(100)//忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() {//设置回调
                        @Override
                        public void onStart() {}

                        @Override
                        public void onSuccess(File file) {
                            // The key is "form/<current millis>_<uuid>.png", whatever the source format.
                            String objectName = "form/"+System.currentTimeMillis()+"_"+UUID.randomUUID()+".png";
                            BaseApplication.getInstance().uploadImage("jsy-avatar",objectName,file.getPath(),new OSSCompletedCallback<PutObjectRequest, PutObjectResult>(){

                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    ossPicturePath.add(request.getObjectKey());
                                    if(ossPicturePath.size()==pictures.size()){
                                        verifyUploadDone();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // A failed upload only hides the loading indicator and the
                                    // form is not sent. A new commit starts again from a cleared
                                    // key list.
                                    getView().dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().dismissLoading();
                        }
                    }).launch();//启动压缩
            // False tells commit not to send yet; verifyUploadDone sends the form once all keys
            // have arrived.
            return false;
        }
    }

    private boolean uploadFile(){
        ossFilePath.clear();
        for(FormUploadFile one : files){
            if(!TextUtils.isEmpty(one.getOssPath())){
                ossFilePath.add(one.getOssPath());
            }else {
                // The key keeps the local extension: "/sdcard/x/report.pdf" becomes
                // "form/<millis>_<uuid>.pdf". A path with no dot puts the whole path after the dot.
                String objectName = "form/"+System.currentTimeMillis()+"_"+UUID.randomUUID()+"."+one.getFilePath().substring(one.getFilePath().lastIndexOf(".")+1);
                BaseApplication.getInstance().uploadFile("jsy-avatar",objectName,one.getFilePath(),one,new OSSCompletedCallback<PutObjectRequest, PutObjectResult>(){

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        ossFilePath.add(request.getObjectKey());
                        // Stores the key on the file itself, so setAttachments can read it and a
                        // later commit skips uploading this file again.
                        one.setOssPath(request.getObjectKey());
                        if(ossFilePath.size()==files.size()){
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

        // True only when every file already had a key. Any upload started here makes this false,
        // even if it later succeeds.
        return ossFilePath.size()==files.size();
    }

    private void requestForm(){
        // Null on the first save, so the commit model creates a new application. After a save
        // succeeds, the stored id makes later saves updates.
        info.setApplicationId(applicationId);
        // The presenter's own key list is handed over, not a copy.
        info.setPhoto(ossPicturePath);
        info.setAttachments(files);
        Logger.e(GsonUtils.GsonToString(info));
        // The argument order must match ReimburseFormCommitModel: form, draft flag, application
        // id.
        DataModel.request(ReimburseFormCommitModel.class).params(info,isDraft,applicationId).
                execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()) return;
                        ReimburseFormBean bean = GsonUtils.GsonToBean(data,ReimburseFormBean.class);
                        if(200 == bean.getCode()){
                            ReimburseFormBean.DataBean dataBean = bean.getData();
                            String applicationId = dataBean.getId();
                            String commonId = dataBean.getCommonId();

                            // Keeps the returned ids, so the next save from this screen is an
                            // update and delete can target this application.
                            ReimburseFormPresenter.this.applicationId = applicationId;
                            ReimburseFormPresenter.this.commonId = commonId;

                            // A submit hands both ids to the view. A draft save stays on the
                            // screen, changes the toolbar and shows a saved message.
                            if(!ReimburseFormPresenter.this.isDraft){
                                getView().commitSuccess(applicationId,commonId);
                            }else {
                                getView().changeToolbarMore(true);
                                getView().showToast("保存成功");
                            }
                        }else if(511 == bean.getCode()){
                            getView().showToast("不允许重复申请");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if(!isViewAttached()) return;
                        getView().dismissLoading();
                    }
                });
    }

    public void getDefaultCopyer() {
        DataModel.request(GetDefaultCarbonCopyDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if(!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(data,CommonBean.class);
                        if(200 == bean.getCode()){
                            // The untyped data is turned into a string with toString and then
                            // parsed again as a list of users.
                            String dataStr = bean.getData().toString();
                            List<User> users = GsonUtils.GsonToBean(dataStr, new TypeToken<List<User>>(){});
                            getView().showDafaultCopyer(users);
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

    public void getData(String id) {
        DataModel.request(ReimburseFromIDModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if(!isViewAttached()) return;
                int code = GsonUtils.GsonToBean(data,BaseBean.class).getCode();
                if(200 == code){
                    ReimburseFormBean bean = GsonUtils.GsonToBean(data,ReimburseFormBean.class);
                    // Loading an existing application records its ids, so the next commit updates
                    // it and delete targets it.
                    String applicationId = bean.getData().getId();
                    String commonId = bean.getData().getCommonId();
                    ReimburseFormPresenter.this.applicationId = applicationId;
                    ReimburseFormPresenter.this.commonId = commonId;
                    getView().showData(bean);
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

    public void getExpenseCompany() {
        DataModel.request(PayFormExpenseCompanyModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if(!isViewAttached()) return;
                int code = GsonUtils.GsonToBean(data,BaseBean.class).getCode();
                if(200 == code){
                    ExpenceCompanyBean bean = GsonUtils.GsonToBean(data,ExpenceCompanyBean.class);
                    List<ExpenceCompanyBean.DataBean> beans = bean.getData();
                    getView().showExpenseCompanyPop(beans);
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

    public void delete() {
        // Deletion goes through the approval action model with the action "delete" and an empty
        // third argument. It is keyed by commonId, not by applicationId.
        DataModel.request(ApproveFormDataModel.class).params(commonId,"delete","").execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if(!isViewAttached()) return;
                BaseBean bean = GsonUtils.GsonToBean(data,BaseBean.class);
                if(200 == bean.getCode()){
                    getView().showToast("删除成功");
                    getView().dismiss();

                }else {
                    // Non-200 codes are turned into a message by ErrorInfo.
                    getView().showToast(ErrorInfo.getError(bean.getCode()));
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if(!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
