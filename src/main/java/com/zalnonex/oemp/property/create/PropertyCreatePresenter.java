/*
 * Drives the asset create and edit screens: it fetches type options and edit details, uploads
 * pictures, then submits. Both submit paths work the same way: commit or editCommit shows loading
 * and stores the form in fields, the upload step compresses local pictures with Luban and puts
 * each result into object storage, and the last upload callback fires the network request. The
 * fields ossPicturePath and editPictures collect object keys across those asynchronous callbacks
 * and are cleared at the start of each upload, so overlapping submissions on one path share the
 * same list. Loading is dismissed when a request finishes or when a compression or upload fails.
 */
package com.zalnonex.oemp.property.create;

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
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PropertyCreatePresenter extends BasePresenter<PropertyCreateActivity> {
    /**
     * Object keys of pictures uploaded for a create; its size is compared with pictures to know
     * when every upload is done.
     */
    private List<String> ossPicturePath = new ArrayList<>();
    private PropertyCreateInfo info;
    private List<String> pictures;

    private PropertyEditUpdateInfo editInfo;
    /**
     * Pictures for an edit; each entry either already has an object path or has only a local file
     * path that still needs uploading.
     */
    private List<FormUploadPicture> updateOssPicturePath = new ArrayList<>();
    /**
     * Object keys sent with an edit: existing paths are copied in first, and new upload keys are
     * appended as they arrive.
     */
    private List<String> editPictures = new ArrayList<>();
    private String editId;


    /**
     * 提交入库申请
     *
     */
    public void getCommitProperty(){
        // Puts the collected keys into the nested bean, so getProperty must not return null; with
        // no pictures the list is empty after the clear in uploadPicture.
        info.getProperty().setPhotos(ossPicturePath);
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(PropertyCreateModel.class).params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the screen is gone, so every UI update is
                        // skipped when the view is detached.
                        if (!isViewAttached()) return;
                        BaseBean data = GsonUtils.GsonToBean(result, BaseBean.class);
                        // Only code 200 reports success; other codes in a successful response show
                        // no message.
                        if(data.getCode() == 200){
                            getView().showCreateSuccess();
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
                        getView().dismissLoading();
                    }
                });
    }


    /**
     * Entry point for creating: the request goes out right away when uploadPicture reports nothing
     * to upload, otherwise it is sent from the final upload callback.
     */
    public void commit(PropertyCreateInfo info, List<String> pictures){
        getView().showLoading();
        this.info = info;
        this.pictures = pictures;
        if(uploadPicture()){
            getCommitProperty();
        }
    }


    /**
     * 上传图片
     *
     * @return 无需上传图片时返回 true
     */
    private boolean uploadPicture(){
        // Cleared first so keys from an earlier attempt do not count toward the completion check
        // below.
        ossPicturePath.clear();
        if(pictures != null && pictures.size() != 0){
            Luban.with(getView().getContext())
                    .load(pictures)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The key is built from the current time in milliseconds under the
                            // property/ prefix, with a .png suffix whatever the source format.
                            String format = "property/" + System.currentTimeMillis() + ".png";
                            BaseApplication.getInstance().uploadImage("jsy-avatar", format, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // Keys are added in the order uploads complete, which need not
                                    // match the order of pictures.
                                    ossPicturePath.add(request.getObjectKey());
                                    // Completion check: with 3 pictures, the third successful
                                    // upload brings the size to 3 and triggers the submit.
                                    if(ossPicturePath.size() == pictures.size()){
                                        getCommitProperty();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // A failed upload only ends the loading state; the count then
                                    // never reaches pictures.size(), so nothing is submitted.
                                    getView().dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().dismissLoading();
                        }
                    }).launch();
        } else {
            return true;
        }
        // Returning false tells commit that the submit will come from the upload callbacks
        // instead.
        return false;
    }

    /**
     * 获取资产类型列表
     * @param id
     */
    public void getPropertyType(String id) {
        // PropertyCreateTypeModel appends the id to the type-list URL; a code-200 response is
        // handed to the view as a list of type entries.
        DataModel.request(PropertyCreateTypeModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                PropertyTypeBean data = GsonUtils.GsonToBean(result, PropertyTypeBean.class);
                if (200 == data.getCode()) {
                    getView().showTypeList(data.getData());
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


    /**
     * 编辑提交
     * @param info
     * @param id
     */
    public void editCommit(PropertyEditUpdateInfo info, String id, List<FormUploadPicture> pictures) {
        // Same flow as commit: the edit is sent at once when editUploadPicture finds no new local
        // files, otherwise from the last upload callback.
        getView().showLoading();
        this.editInfo =info;
        // The caller's list is kept by reference and read again later in the upload callbacks for
        // the completion count.
        this.updateOssPicturePath = pictures;
        editId = id;
        if(editUploadPicture()){
            editUpdate();
        }
    }


    /**
     * 编辑上传图片
     * @return 无需上传新图片时返回 true
     */
    private boolean editUploadPicture(){
        // Refilled on every call: existing object paths are copied first, so they stay ahead of
        // new uploads.
        editPictures.clear();
        if(updateOssPicturePath != null && updateOssPicturePath.size() != 0){
            List<String> filePathList = new ArrayList<>();
            for(int i = 0; i< updateOssPicturePath.size(); i++){
                FormUploadPicture uploadPicture = updateOssPicturePath.get(i);
                // An entry with an empty or null object path is treated as a new local file to
                // upload.
                if(TextUtils.isEmpty(uploadPicture.getOssPath())){
                    filePathList.add(uploadPicture.getFilePath());
                } else {
                    editPictures.add(uploadPicture.getOssPath());
                }
            }

            // Every picture already has an object path, so nothing needs uploading and editUpdate
            // can run at once.
            if(filePathList.size() ==0){
                return true;
            }

            Luban.with(getView().getContext())
                    .load(filePathList)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String format = "propertyEdit/" + System.currentTimeMillis() + ".png";
                            BaseApplication.getInstance().uploadImage("jsy-avatar", format, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    editPictures.add(request.getObjectKey());
                                    // Compared with the full picture list, kept ones included:
                                    // with 3 pictures of which 1 already has a path, editPictures
                                    // starts at 1 and the second new upload brings it to 3, firing
                                    // editUpdate.
                                    if(editPictures.size() == updateOssPicturePath.size()){
                                        editUpdate();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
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
        } else {
            // A null or empty list means no pictures at all; editUpdate then sends an empty photo
            // list.
            return true;
        }
    }


    /**
     * Sends the edit; the order of params matters because PropertyEditUpdateModel reads the body
     * from args[0] and the record id from args[1].
     */
    public void editUpdate(){
        editInfo.getProperty().setPhotos(editPictures);
        Logger.e(GsonUtils.GsonToString(editInfo));
        DataModel.request(PropertyEditUpdateModel.class).params(editInfo, editId).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                BaseBean data = GsonUtils.GsonToBean(result, BaseBean.class);
                if(200 == data.getCode()){
                    getView().showEditSuccess();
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
                getView().dismissLoading();
            }
        });
    }

    /**
     * 获取编辑详情
     * @param id
     */
    public void getEditDetail(String id) {
        // Loads an existing record for editing; the parsed bean goes to the view only when its
        // code is 200.
        DataModel.request(PropertyEditDetailModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                PropertyEditDetailBean bean = GsonUtils.GsonToBean(result, PropertyEditDetailBean.class);
                if(200 == bean.getCode()){
                    getView().showEditDetail(bean);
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
