/*
 * Drives the add and edit project screen. It loads the project code, the type and level options
 * and an existing project's details, and it submits a created or updated project. Submitting has
 * two stages: files without an OSS path are uploaded first. The server request is then sent either
 * at once, when nothing needs uploading, or from the upload callback that brings the key count up
 * to the file count. Create and update keep separate file, key and relevance lists, so their
 * upload progress is counted independently. Success handlers return early once the view has
 * detached.
 */
package com.zalnonex.oemp.project.add;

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
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.project.add.code.GetCodeBean;
import com.zalnonex.oemp.project.add.code.GetProjectCodeModel;
import com.zalnonex.oemp.project.add.department.ProjectTypeDataModel;
import com.zalnonex.oemp.project.add.type.ProjectLevelBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeBean;
import com.zalnonex.oemp.project.add.type.ProjectTypeInfo;
import com.zalnonex.oemp.project.add.update.UpdateBean;
import com.zalnonex.oemp.project.add.update.UpdateProjectDataModel;
import com.zalnonex.oemp.project.add.update.UpdateProjectInfo;
import com.zalnonex.oemp.project.detail.info.ProjectInFoBean;
import com.zalnonex.oemp.project.detail.info.ProjectInfoModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddProjectPresenter extends BasePresenter<AddProjectView> {
    /**
     * Files of the create flow; postData attaches this list to info, so OSS paths set on its
     * entries by upload callbacks go along with it.
     */
    private List<FormUploadFile> files = new ArrayList<>();
    private List<Relevance> relevances = new ArrayList<>();
    /**
     * Counts finished create uploads, one key per file meaning all are done; keys arrive in
     * completion order and only the list's size is used.
     */
    private List<String> ossFilePath = new ArrayList<>();//阿里云返回
    /**
     * Create request body; postData fills in the files and relevances just before sending.
     */
    AddProjectInfo info;

    /**
     * Update counterparts of the create fields, kept apart so the two flows count their uploads
     * independently.
     */
    private List<FormUploadFile> updateFiles = new ArrayList<>();
    private List<String> updateOssFilePath = new ArrayList<>();//阿里云返回
    private List<Relevance> updateRelevances = new ArrayList<>();
    UpdateProjectInfo updateInfo;
    /**
     * Project id kept for verifyUpdateDone, which runs from an upload callback that has no id of
     * its own.
     */
    String updateId;

    /**
     * 创建项目
     *
     * @param dataBean
     * @param uploadFiles
     */
    public void getCreateProject(AddProjectInfo dataBean, List<FormUploadFile> uploadFiles, List<Relevance> relevances) {
        this.files = uploadFiles;
        this.info = dataBean;
        this.relevances = relevances;
        // If uploads were started, postData runs later from the callback that completes the count
        // instead of here.
        if (uploadFile()) {
            postData();
        }
    }

    /**
     * 修改项目
     *
     * @param dataBean
     * @param uploadFiles
     */
    public void getUpdateProject(String id,UpdateProjectInfo dataBean, List<FormUploadFile> uploadFiles, List<Relevance> relevances) {
        this.updateFiles = uploadFiles;
        this.updateInfo = dataBean;
        this.updateId = id;
        this.updateRelevances = relevances;
        // Same two-stage path as create: send now when no upload is pending, otherwise
        // verifyUpdateDone sends from the last upload callback.
        if (updateFile()) {
            updateData(id);
        }
    }

    /**
     * 创建判断文件是否全部上传完成
     */
    private void verifyUploadDone() {
        // Equal sizes mean the last pending upload finished, e.g. 3 files, 1 already holding a
        // path and 2 new keys returned.
        if (ossFilePath.size() == files.size()) {
            postData();
        }
    }

    /**
     * 修改判断文件是否全部上传完成
     */
    private void verifyUpdateDone() {
        if (updateOssFilePath.size() == updateFiles.size()) {
            updateData(updateId);
        }
    }


    /**
     * 创建文件上传
     */
    private boolean uploadFile() {
        // Cleared first so keys from an earlier call are not counted twice; files uploaded before
        // keep their path and are re-counted below without another upload.
        ossFilePath.clear();
        for (FormUploadFile uploadFile : files) {
            // A non-empty OSS path means the file is already stored, so its key counts at once.
            if (!TextUtils.isEmpty(uploadFile.getOssPath())) {
                ossFilePath.add(uploadFile.getOssPath());
            } else {
                // Extension is everything after the last dot: "/sdcard/report.v2.pdf" gives "pdf";
                // a path with no dot gives -1 + 1 = 0, so the whole path becomes the extension.
                String extension = uploadFile.getFilePath().substring(uploadFile.getFilePath().lastIndexOf(".") + 1);
                // The object key is "project/<millis>-<uuid>.<ext>", for example "project/<millis>-<uuid>.pdf".
                String fileName = "project/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + "." + extension;
                // Uploads to a fixed bucket under the generated key; the outcome arrives only
                // through the callback.
                BaseApplication.getInstance().uploadFile("jsy-avatar", fileName, uploadFile.getFilePath(), uploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The key is also stored on the file, so a later call counts this file as
                        // done instead of uploading it again.
                        ossFilePath.add(request.getObjectKey());
                        uploadFile.setOssPath(request.getObjectKey());
                        // verifyUploadDone repeats this size check, so postData runs once the last
                        // key arrives.
                        if (ossFilePath.size() == files.size()) {
                            verifyUploadDone();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException serviceException) {
                        // A failed upload adds no key, so the count stays short and this call
                        // never submits; only the view's loading indicator is dismissed.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
            }
        }
        // True when every file already had a key, including an empty list; getCreateProject then
        // posts at once.
        return ossFilePath.size() == files.size();
    }

    /**
     * 修改文件上传
     */
    private boolean updateFile() {
        // Mirrors uploadFile for the update lists, including key reuse, extension parsing and the
        // completion count.
        updateOssFilePath.clear();
        for (FormUploadFile uploadFile : updateFiles) {
            if (!TextUtils.isEmpty(uploadFile.getOssPath())) {
                updateOssFilePath.add(uploadFile.getOssPath());
            } else {
                String extension = uploadFile.getFilePath().substring(uploadFile.getFilePath().lastIndexOf(".") + 1);
                String fileName = "project/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + "." + extension;
                BaseApplication.getInstance().uploadFile("jsy-avatar", fileName, uploadFile.getFilePath(), uploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        updateOssFilePath.add(request.getObjectKey());
                        uploadFile.setOssPath(request.getObjectKey());
                        if (updateOssFilePath.size() == updateFiles.size()) {
                            verifyUpdateDone();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException serviceException) {
                        // As in create, a failure leaves the count short, so updateData is not
                        // reached from this call.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
            }
        }
        return updateOssFilePath.size() == updateFiles.size();
    }

    /**
     * 提交服务器网络请求
     */
    public void postData() {
        // Only onFinish below hides the loading shown here.
        getView().showLoading();
        // Null lists become empty so info always receives a list, empty when nothing was chosen.
        if (files == null) {
            files = new ArrayList<>();
        }
        if (relevances == null) {
            relevances = new ArrayList<>();
        }
        info.setFile(files);
        info.setRelevanceContract(relevances);

        DataModel.request(AddProjectDataModel.class).params(info).execute(new DataCallback() {

            @Override
            public void onSuccess(String responseText) {
                if (!isViewAttached()) return;
                // Parsed first as BaseBean only to read the code, then again as AddProjectBean
                // when the code is 200.
                BaseBean baseBean = GsonUtils.GsonToBean(responseText, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    AddProjectBean bean = GsonUtils.GsonToBean(responseText, AddProjectBean.class);
                    getView().showList(bean);
                }if (405 == baseBean.getCode()) {
                    getView().showToast("编号重复");
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
            }
        });
    }

    /**
     * 项目编号管理器  获取项目编号
     */
    public void getCode() {
        // Requests a project code with no parameters; on 200 the whole bean goes to the view.
        DataModel.request(GetProjectCodeModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String responseText) {
                if (!isViewAttached()) return;
                GetCodeBean baseBean = GsonUtils.GsonToBean(responseText, GetCodeBean.class);
                if (200 == baseBean.getCode()) {
                    getView().getCodeData(baseBean);
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取项目类型
     */
    public void getProjectType(ProjectTypeInfo info) {
        // getProjectType and getProjectLevel send the same model with the given info and differ
        // only in the bean they parse and the view list they fill; which values come back depends
        // on info.
        DataModel.request(ProjectTypeDataModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                ProjectTypeBean baseBean = GsonUtils.GsonToBean(json, ProjectTypeBean.class);
                if (200 == baseBean.getCode()) {
                    getView().showTypeList(baseBean.getData().getEnumValue());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // Server failures show their message, but exceptions in onError are not shown
                // here, unlike getProjectLevel.
                getView().showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取项目等级
     */
    public void getProjectLevel(ProjectTypeInfo info) {
        DataModel.request(ProjectTypeDataModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                ProjectLevelBean baseBean = GsonUtils.GsonToBean(json, ProjectLevelBean.class);
                if (200 == baseBean.getCode()) {
                    getView().showLevelList(baseBean.getData().getEnumValue());
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                // Exceptions are shown as their toString text.
                getView().showToast(e.toString());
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
     * 修改项目
     */
    public void updateData(String id) {
        getView().showLoading();
        // Same preparation as postData, applied to the update fields.
        if (updateFiles == null) {
            updateFiles = new ArrayList<>();
        }
        if (updateRelevances == null) {
            updateRelevances = new ArrayList<>();
        }
        updateInfo.setFile(updateFiles);
        updateInfo.setRelevanceContract(updateRelevances);
        // Logs the full request body as JSON at error level before sending.
        Logger.e(GsonUtils.GsonToString(updateInfo));
        // The model receives the id first and the body second.
        DataModel.request(UpdateProjectDataModel.class).params(id, updateInfo).execute(new DataCallback() {

            @Override
            public void onSuccess(String responseText) {
                if (!isViewAttached()) return;
                UpdateBean bean = GsonUtils.GsonToBean(responseText, UpdateBean.class);
                if (200 == bean.getCode()) {
                    getView().updateList(bean);
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
            }
        });
    }

    /**
     * 项目信息
     *
     * @param id
     */
    public void getData(String id) {

        // Loads an existing project by id and passes the parsed details to showInFo on 200;
        // failures leave the view unchanged.
        DataModel.request(ProjectInfoModel.class).params(id).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                ProjectInFoBean bean = GsonUtils.GsonToBean(json, ProjectInFoBean.class);
                if (200 == bean.getCode()) {
                    getView().showInFo(bean);
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
