/*
 * Submits a scrap record after uploading its photos, and loads the carbon-copy people and last
 * photos for the form. editCommit shows loading, stores the record and the local photo paths, and
 * calls uploadPicture. With no photos, uploadPicture returns true and postData runs at once.
 * Otherwise Luban compresses each photo, each result is uploaded to OSS, and the upload that
 * completes the count calls postData. info, pictures and ossPicturePath carry state between these
 * steps, so a second commit started before the first finishes overwrites them.
 */
package com.zalnonex.oemp.property.scrap;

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
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ScrapPresenter extends BasePresenter<ScrapPropertyView> {

    /**
     * Record being submitted; editCommit sets it and postData reads it.
     */
    private ScrapInFo info;
    private List<String> pictures;
    /**
     * Object keys of the uploads completed so far, in completion order.
     */
    private List<String> ossPicturePath = new ArrayList<>();

    public void postData() {//执行对应的数据请求
        // info receives this same list object, not a copy, so the clear at the start of the next
        // uploadPicture also empties it.
        info.setScrapPhotos(ossPicturePath);
        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(ScrapPropertyModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        BaseBean baseBean = GsonUtils.GsonToBean(response, BaseBean.class);
                        // Only a 200 code reaches showScrap. Any other code ends with just
                        // onFinish's dismissLoading.
                        if (200 == baseBean.getCode()) {
                            ScrapBean data = GsonUtils.GsonToBean(response, ScrapBean.class);
                            getView().showScrap(data);

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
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


    //编辑的发送数据
    public void editCommit(ScrapInFo scrapInFo, List<String> scrapPhotos) {
        // The loading indicator is dismissed by postData's onFinish or by the compress or upload
        // failure callbacks.
        getView().showLoading();


        info = scrapInFo;
        pictures = scrapPhotos;
        if (uploadPicture()) {
            postData();
        }
    }


    /**
     * 上传图片到网络
     *
     * @return true: 没有图片
     */
    private boolean uploadPicture() {
        // Cleared first so keys from an earlier commit do not count toward this commit's total.
        ossPicturePath.clear();


        if (pictures == null || pictures.size() == 0) {
            return true;
        }

        // ignoreBy(100) leaves images under 100 KB uncompressed. onSuccess runs once for each
        // picture.
        Luban.with(getView().getContext())
                .load(pictures)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each object key is "property/", then the current time in milliseconds,
                        // then ".png".
                        String ossPathName = "property/"
                                + System.currentTimeMillis()
                                + ".png";
                        BaseApplication.getInstance().uploadImage(
                                "jsy-avatar",//bucketName
                                ossPathName, //objectKey
                                file.getPath(),//文件路径
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        ossPicturePath.add(request.getObjectKey());
                                        // Finished uploads are counted, not matched to files. With
                                        // 3 pictures, postData runs when the third key arrives,
                                        // whatever order the uploads finish in.
                                        if (ossPicturePath.size() == pictures.size()) {
                                            postData();
                                        }
                                    }


                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                                        // A failed upload only dismisses loading and postData is
                                        // not called. This commit's count then stays below
                                        // pictures.size().
                                        getView().dismissLoading();

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();

                    }
                }).launch();
        // false tells editCommit not to post; the upload callbacks post instead.
        return false;
    }

    /**
     * 获取抄送人
     */
    public void getCarbon() {
        // No params are passed, since CarbonCopyModel's request reads none.
        DataModel.request(CarbonCopyModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        // Parsed once as CarbonCopyBean, which carries both the status code and
                        // the user list.
                        CarbonCopyBean bean = GsonUtils.GsonToBean(response, CarbonCopyBean.class);
                        if (200 == bean.getCode()) {
                            List<User> data = bean.getData();
                            getView().showCar(data);

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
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
     * 获取上次选择的图片
     */
    public void getPhoto() {
        DataModel.request(LastestPhotoModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        LastestPhotoBean bean = GsonUtils.GsonToBean(response, LastestPhotoBean.class);
                        if (200 == bean.getCode()) {
                            // A 200 reply passes the whole LastestPhotoBean to the view.
                            getView().showPhoto(bean);

                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) return;
                        getView().showToast(message);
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
