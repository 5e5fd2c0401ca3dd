/*
 * Fetches detail, permission, approval and difference data through DataModel requests and passes
 * the parsed JSON to the attached PropertyDetailsView, choosing what to show by the reply's code.
 * In getPropertyDetails and getInventoryDetails, 200 shows details, 405 shows a toast and 512
 * shows a note. detailCheck submits a check with pictures. Pictures that already hold an OSS path
 * are reused, and the rest are compressed with Luban and uploaded to OSS. checkDetails posts the
 * request once every picture has an object key. The fields checkPictures, info and ossPicturePath
 * carry this state across the asynchronous callbacks, so detailCheck must set them before the
 * upload path can reach checkDetails.
 */
package com.zalnonex.oemp.property.detail.detail;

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
import com.zalnonex.oemp.myproprety.details.ErrorBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PropertyDetailsPresenter extends BasePresenter<PropertyDetailsView> {

    /**
     * 盘点详情
     *
     * @param params
     */
    public void getPropertyDetails(String params) {
        // Logs the raw parameter string before the request is sent.
        Logger.e(params);
        DataModel.request(PropertyDetailsModel.class).params(params)
                .execute(new DataCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The reply arrives asynchronously, so every view update is skipped when
                        // isViewAttached reports false by then.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The reply is parsed first as BaseBean only to read its code, then again
                        // as the bean that matches that code, because the data field has a
                        // different shape for 200, 405 and 512.
                        BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                        // The three code checks are separate ifs that each match one code; any
                        // other code, such as 500, leaves the view unchanged.
                        if (200 == baseBean.getCode()) {
                            PropertyDetailsBean propertyDetailsBean = GsonUtils.GsonToBean(data, PropertyDetailsBean.class);
                            PropertyDetailsBean.DataBean dataBean = propertyDetailsBean.getData();
                            getView().showDetails(dataBean);
                            //如果存在的话，就要通知跳转更改状态
                            String skip = dataBean.getSkip();
                            // skip is forwarded only when it is present and is not the literal
                            // "no"; showDetails runs first, so the view already has the details
                            // when the state change arrives.
                            if (skip != null && !"no".equals(skip)) {
                                getView().postAgentState(skip);
                            }
                        }
                        //状态不对
                        if (405 == baseBean.getCode()) {
                            ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                            getView().showToast(errorBean.getData());
                        }
                        //需要显示提示
                        if (512 == baseBean.getCode()) {
                            NoteBean noteBean = GsonUtils.GsonToBean(data, NoteBean.class);
                            getView().showNote(noteBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Request failures show only msg as a toast; the failure code is not used.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 盘点详情-新
     *
     * @param propertyInventoryInfo
     */
    public void getInventoryDetails(PropertyInventoryInfo propertyInventoryInfo) {
        // The request object is serialized here for logging only; PropertyInventoryDetailModel
        // serializes it again to post it.
        Logger.e(GsonUtils.GsonToString(propertyInventoryInfo));
        // The reply handling below matches getPropertyDetails, including the 405 toast, the 512
        // note and the skip forwarding.
        DataModel.request(PropertyInventoryDetailModel.class).params(propertyInventoryInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            PropertyDetailsBean propertyDetailsBean = GsonUtils.GsonToBean(data, PropertyDetailsBean.class);
                            PropertyDetailsBean.DataBean dataBean = propertyDetailsBean.getData();
                            getView().showDetails(dataBean);
                            // Reads skip from the same data object that was just passed to
                            // showDetails.
                            String skip = propertyDetailsBean.getData().getSkip();
                            if (skip != null && !"no".equals(skip)) {
                                getView().postAgentState(skip);
                            }
                        }
                        //状态不对
                        if (405 == baseBean.getCode()) {
                            ErrorBean errorBean = GsonUtils.GsonToBean(data, ErrorBean.class);
                            getView().showToast(errorBean.getData());
                        }
                        //需要显示提示
                        if (512 == baseBean.getCode()) {
                            NoteBean noteBean = GsonUtils.GsonToBean(data, NoteBean.class);
                            getView().showNote(noteBean.getData());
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
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 盘点权限
     *
     * @param tlbId
     * @param companyId
     */
    public void getPropertyPower(String tlbId, String companyId) {
        // tlbId and companyId become path segments of the GET URL in PropertyPowerModel, in this
        // order.
        DataModel.request(PropertyPowerModel.class).params(tlbId, companyId)
                .execute(new DataCallback() {
                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // This reply is parsed straight into PropertyPower, which carries the code
                        // itself; only a 200 reply reaches the view.
                        PropertyPower propertyPower = GsonUtils.GsonToBean(data, PropertyPower.class);
                        if (200 == propertyPower.getCode()) {
                            getView().showPropertyPower(propertyPower);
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
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 盘点通过不通过
     *
     * @param approveInFo
     */
    public void getPropertyAppove(ApproveInFo approveInFo) {
        DataModel.request(ApproveModel.class).params(approveInFo)
                .execute(new DataCallback() {
                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // On a 200 reply showOption receives the whole BaseBean; any other code
                        // updates nothing.
                        BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            getView().showOption(baseBean);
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
                    public void onError(Exception e) {
                    }
                });

    }

    /**
     * 获取差异详情
     */
    public void getDiffDetails(String floorId, String tmlId) {
        // floorId and tmlId are handed to DiffPowerModel in this order.
        DataModel.request(DiffPowerModel.class).params(floorId, tmlId).execute(new DataCallback() {
            @Override
            public void onFinish() {
                if (!isViewAttached()) {
                    return;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                // The code is read first, as the note's data is text, not details. There is no 405
                // branch and no skip forwarding.
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    PropertyDetailsBean propertyDetailsBean = GsonUtils.GsonToBean(data, PropertyDetailsBean.class);
                    PropertyDetailsBean.DataBean dataBean = propertyDetailsBean.getData();
                    getView().showDetails(dataBean);
                }
                //需要显示提示
                if (512 == baseBean.getCode()) {
                    NoteBean noteBean = GsonUtils.GsonToBean(data, NoteBean.class);
                    getView().showNote(noteBean.getData());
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
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Pictures of the check being submitted, set by detailCheck and read by uploadSupplyPic and
     * its upload callback to detect when all are uploaded.
     */
    List<FormUploadPicture> checkPictures;
    /**
     * Check object held so that the upload callback can submit it through checkDetails after the
     * last upload.
     */
    DetailCheckInfo info;

    /**
     * Shows loading and stores the check and its pictures. It then submits at once when no upload
     * is needed, or leaves the submission to the upload callback in uploadSupplyPic.
     */
    public void detailCheck(DetailCheckInfo detailCheckInfo, List<FormUploadPicture> checkPictures) {
        // Loading is dismissed by checkDetails' callbacks, or by the compression or upload failure
        // callbacks.
        getView().showLoading();
        info = detailCheckInfo;
        this.checkPictures = checkPictures;
        // true means every picture already has an OSS path. For example, with 3 pictures of which
        // 1 has a path, it returns false and starts 2 uploads, and the second upload's success
        // calls checkDetails(info).
        if (uploadSupplyPic()) {
            checkDetails(detailCheckInfo);
        }
    }

    /**
     * 盘点请求
     */
    public void checkDetails(DetailCheckInfo detailCheckInfo) {
        // At this point ossPicturePath holds one key per picture: existing OSS paths first, in
        // list order, then the new keys in upload completion order.
        detailCheckInfo.setPhotos(ossPicturePath);
        Logger.e(GsonUtils.GsonToString(detailCheckInfo));
        DataModel.request(PropertyDetailCheckModel.class).params(detailCheckInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                        // checkSuccess runs before skip is read, so the view learns of success
                        // before any state change.
                        if (200 == baseBean.getCode()) {
                            getView().checkSuccess();
                            // The reply is parsed again as CheckWithVerifyBean because skip sits
                            // in that bean's data.
                            CheckWithVerifyBean chkWithVerifyBean = GsonUtils.GsonToBean(data, CheckWithVerifyBean.class);
                            CheckWithVerifyBean.DataBean dataBean = chkWithVerifyBean.getData();
                            //如果存在的话，就要通知跳转更改状态
                            String skip = dataBean.getSkip();
                            // Uses the same skip rule as the detail fetches: null and "no" are not
                            // forwarded.
                            if (skip != null && !"no".equals(skip)) {
                                getView().postAgentState(skip);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                        // A failed request shows msg and then hides the loading indicator.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;
                        // An exception only hides the loading indicator; no message is shown.
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * OSS object keys for the pending check. uploadSupplyPic clears the list and fills it, and the
     * upload callback appends to it; completion is detected when its size equals the size of
     * checkPictures.
     */
    List<String> ossPicturePath = new ArrayList<>();

    /**
     * Sorts pictures into those with an OSS path and those needing upload. It returns true when
     * none need upload; otherwise it starts compression and upload and returns false right away.
     */
    private boolean uploadSupplyPic() {
        List<String> tempPhoto = new ArrayList<>();
        ossPicturePath.clear();
        for (FormUploadPicture file : checkPictures) {
            // A picture with a non-empty OSS path is kept as is; one with a null or empty path is
            // queued by its local file path.
            if (!TextUtils.isEmpty(file.getOssPath())) {
                ossPicturePath.add(file.getOssPath());
            } else {
                tempPhoto.add(file.getFilePath());
            }
        }

        // Equal sizes mean tempPhoto is empty; an empty picture list also returns true, since 0
        // equals 0.
        if (checkPictures.size() == ossPicturePath.size()) {
            return true;
        }

        // Luban compresses each queued file, skipping compression for files of 100 KB or less as
        // set by ignoreBy, and calls onSuccess once per resulting file.
        Luban.with(getView().getContext())
                .load(tempPhoto)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The object name is "check/" plus the current time in milliseconds plus
                        // ".png".
                        String objectName = "check/" + System.currentTimeMillis() + ".png";
                        // Uploads the compressed file to the "jsy-avatar" bucket through
                        // BaseApplication.uploadImage.
                        BaseApplication.getInstance().uploadImage("jsy-avatar", objectName, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                ossPicturePath.add(request.getObjectKey());
                                // Submission fires when the key count reaches the picture count.
                                // For example, with 2 existing paths among 3 pictures, the first
                                // successful upload brings the size to 3 and calls
                                // checkDetails(info).
                                if (ossPicturePath.size() == checkPictures.size()) {
                                    checkDetails(info);
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // An upload failure only hides loading; the check is not
                                // submitted, and the keys gathered so far stay until the next
                                // uploadSupplyPic clears them.
                                getView().dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error hides loading, and no upload or submission follows.
                        getView().dismissLoading();
                    }
                }).launch();
        // false tells detailCheck not to submit now, because the upload callback will do it.
        return false;
    }
}
