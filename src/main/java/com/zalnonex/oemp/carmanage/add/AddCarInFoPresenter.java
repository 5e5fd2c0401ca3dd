/*
 * Drives the add-car screen: it loads car types, checks a car code with an optional photo, asks
 * whether a car exists, and submits car details with four groups of photos. Photos without a
 * stored object key are compressed with Luban, and each output is uploaded under its own
 * carmanage/ key. The collected keys become per-group path lists. editCommit resets four ready
 * flags, and each group sets its flag once every picture in it has a key. verifyUploadDone then
 * calls postData a single time, guarded by isFirst. editCode takes a one-group route through
 * carPicture and picturePath before postCodeData runs.
 */
package com.zalnonex.oemp.carmanage.add;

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
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.carmanage.add.code.CarCodeInFo;
import com.zalnonex.oemp.carmanage.add.code.GetCarCodeBean;
import com.zalnonex.oemp.carmanage.add.code.GetCarCodeModel;
import com.zalnonex.oemp.carmanage.add.type.CarTypeBean;
import com.zalnonex.oemp.carmanage.add.type.CarTypeModel;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCarInFoPresenter extends BasePresenter<AddCarInFoView> {

    /**
     * Car form stored by editCommit; postData reads it, so editCommit must run first.
     */
    private AddCarInFo info;
    /**
     * Car code form stored by editCode and sent by postCodeData.
     */
    private CarCodeInFo code;

    /**
     * Photos passed to editCode; carPicture treats the upload as finished when picturePath reaches
     * this list's size.
     */
    private List<String> pictures;//上传的图片list
    /**
     * Object keys uploaded for the code-check photos; cleared at the start of every carPicture
     * call.
     */
    private List<String> picturePath = new ArrayList<>();

    /**
     * The four raw picture groups from editCommit, in the order head, side, tail, car.
     */
    private List<FormUploadPicture> headPictures;//上传的头部list
    private List<FormUploadPicture> sidePictures;
    private List<FormUploadPicture> tailPictures;
    private List<FormUploadPicture> carPictures;

    /**
     * Final key lists per group; uploaPicture replaces each list whole once its group is complete,
     * and postData reads them.
     */
    private List<String> headPicturePath = new ArrayList<>();
    private List<String> sidePicturePath = new ArrayList<>();
    private List<String> tailPicturePath = new ArrayList<>();
    private List<String> carPicturePath = new ArrayList<>();

    /**
     * One ready flag per group, indexed 0 head, 1 side, 2 tail, 3 car; editCommit refills it with
     * four false values.
     */
    private List<Boolean> allReady = new ArrayList<>();

    /**
     * Cleared by a complete upload round and set again by editCommit, so verifyUploadDone calls
     * postData at most once per submit.
     */
    volatile boolean isFirst = true;

    //添加车辆
    public void postData() {
        // Copies the latest per-group key lists into the form just before it is sent.
        info.setCarBoardPhotos(carPicturePath);
        info.setCarBehindPhotos(tailPicturePath);
        info.setCarBesidePhotos(sidePicturePath);
        info.setCarHeadPhotos(headPicturePath);


        Logger.e(GsonUtils.GsonToString(info));
        DataModel.request(AddCarInFoModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }

                //判断是否添加成功
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                // Response code 200 calls addCar and 408 calls addNoCar; any other code makes no
                // view call here.
                if (200 == baseBean.getCode()) {
                    getView().addCar();
                }
                if (408 == baseBean.getCode()) {
                    getView().addNoCar();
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
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissLoading();
            }
        });
    }

    /**
     * 车型获取
     */
    public void getCarType() {
        // No loading indicator is shown; only a 200 response parses CarTypeBean and fills the type
        // list.
        DataModel.request(CarTypeModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    CarTypeBean carTypeBean = GsonUtils.GsonToBean(result, CarTypeBean.class);
                    getView().showTypeList(carTypeBean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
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
     * 检查车辆Code的提交
     *
     * @param carCodeInFo 提交的信息
     * @param image       上传的照片
     */
    public void editCode(CarCodeInFo carCodeInFo, List<String> image) {
        // getView is called without an attach check, so an attached view is required here.
        getView().showLoading();
        this.code = carCodeInFo;
        this.pictures = image;

        // carPicture returns true only when there are no photos, and then the code is posted at
        // once. Otherwise the last upload callback calls postCodeData itself.
        if (carPicture()) {
            postCodeData();
        }
    }

    public void postCodeData() {
        //没有图片时不设置图片地址
        if (!picturePath.isEmpty()) {
            // Only the first uploaded key is sent, even when several photos were uploaded.
            code.setImageUrl(picturePath.get(0));
        }

        DataModel.request(GetCarCodeModel.class).params(code).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                // A 200 response is parsed as GetCarCodeBean for the view. A 406 response is
                // parsed as ErrorBean, and its data is shown as a toast.
                if (200 == baseBean.getCode()) {
                    GetCarCodeBean getCarCodeBean = GsonUtils.GsonToBean(result, GetCarCodeBean.class);
                    getView().postCode(getCarCodeBean);
                }
                if (406 == baseBean.getCode()) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(result, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached()) {
                    getView().showToast(e.toString());
                }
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
     * 车辆是否存在
     *
     * @param carHaveInFo
     */
    public void postCodeHaveData(CarHaveInFo carHaveInFo) {
        // No loading indicator is shown here, but onFinish still dismisses it.
        DataModel.request(CarHaveModel.class).params(carHaveInFo).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(result, BaseBean.class);
                // A 200 response passes CarHaveBean to carHave; a 406 response shows the ErrorBean
                // data as a toast.
                if (200 == baseBean.getCode()) {
                    CarHaveBean carHaveBean = GsonUtils.GsonToBean(result, CarHaveBean.class);
                    getView().carHave(carHaveBean);
                }
                if (406 == baseBean.getCode()) {
                    ErrorBean errorBean = GsonUtils.GsonToBean(result, ErrorBean.class);
                    getView().showToast(errorBean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isViewAttached()) {
                    getView().showToast(e.toString());
                }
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
     * 提交车辆信息及车头、侧面、车尾、车辆的图片
     */

    public void editCommit(AddCarInFo carInFo, List<FormUploadPicture> carHeadBeans, List<FormUploadPicture> carSideBeans, List<FormUploadPicture> carTailBeans, List<FormUploadPicture> carInfoBeans) {
        getView().showLoading();

        // Resets the once-only guard and the four flags before any upload starts. A group with
        // nothing new to upload finishes inside its own call, and it must not see flags left over
        // from an earlier submit.
        isFirst = true;
        allReady.clear();
        for (int i = 0; i < 4; i++) {
            allReady.add(false);
        }

        // Inputs are stored before the uploads start, because postData reads info later from a
        // callback.
        this.info = carInFo;
        this.headPictures = carHeadBeans;
        this.sidePictures = carSideBeans;
        this.tailPictures = carTailBeans;
        this.carPictures = carInfoBeans;

        // The second argument is the group index used in allReady. Groups with only stored keys
        // finish right away; the others finish in upload callbacks.
        uploaPicture(headPictures, 0);
        uploaPicture(sidePictures, 1);
        uploaPicture(tailPictures, 2);
        uploaPicture(carPictures, 3);
    }


    /**
     * 上传图片各个list集合
     *
     * @param formUploadPictures
     * @param positon            车头->侧面->车尾->车辆
     * @return
     */
    private boolean uploaPicture(final List<FormUploadPicture> formUploadPictures, final int positon) {
        //获取网络请求的图片并返回链接
        final List<String> imagesPath = new ArrayList<>();
        // Pictures that already have an ossPath keep that key in imagesPath, and the rest queue
        // their local file path for compression. Example: with three pictures, one of them stored,
        // imagesPath starts at 1 and images has 2. The group completes when imagesPath reaches 3.
        final List<String> images = new ArrayList<>();
        for (FormUploadPicture formUploadPicture : formUploadPictures) {
            if (!TextUtils.isEmpty(formUploadPicture.getOssPath())) {
                imagesPath.add(formUploadPicture.getOssPath());
            } else {
                images.add(formUploadPicture.getFilePath());
            }
        }
        // With nothing new, the group finishes at once with the stored keys; an empty group yields
        // an empty list and is still marked ready.
        if (images.isEmpty()) {
            if (positon == 0) headPicturePath = imagesPath;
            if (positon == 1) sidePicturePath = imagesPath;
            if (positon == 2) tailPicturePath = imagesPath;
            if (positon == 3) carPicturePath = imagesPath;
            allReady.set(positon, true);
            verifyUploadDone();
            return false;
        }

        // Compresses every queued file; onSuccess runs for each compressed output.
        Luban.with(getView().getContext())
                .load(images)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each key has the form carmanage/<millis>.png, unique within this process.
                        final String objectKey = "carmanage/" + nextKeyMillis() + ".png";
                        // The key saved afterwards is taken from the request, so it matches
                        // objectKey.
                        BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // imagesPath is shared by all uploads of this group, so keys are
                                // stored in completion order, not picture order.
                                imagesPath.add(request.getObjectKey());

                                // Counts stored and new keys together against the whole group
                                // size. If any upload fails, the count stays short, the group
                                // never becomes ready and postData does not run for this submit.
                                if (imagesPath.size() == formUploadPictures.size()) {

                                    // Publishes this group's key list and flag, then checks
                                    // whether all four groups are done.
                                    switch (positon) {
                                        case 0:
                                            allReady.set(0, true);
                                            headPicturePath = imagesPath;
                                            break;
                                        case 1:
                                            allReady.set(1, true);
                                            sidePicturePath = imagesPath;
                                            break;
                                        case 2:
                                            allReady.set(2, true);
                                            tailPicturePath = imagesPath;
                                            break;
                                        case 3:
                                            allReady.set(3, true);
                                            carPicturePath = imagesPath;
                                            break;
                                    }
                                    verifyUploadDone();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // A failure only dismisses the loading indicator; the group's flag
                                // stays false.
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }
                }).launch();
        // Returns false in every case; callers ignore the value.
        return false;
    }

    /**
     * Static, so keys stay distinct across all presenter instances in the process.
     */
    private static final AtomicLong lastKeyMillis = new AtomicLong();

    /**
     * Returns the current millis or last plus one, whichever is larger, and retries when another
     * thread has changed the value first. Example: two calls within millisecond 1000 get 1000 and
     * 1001.
     */
    private static long nextKeyMillis() {
        while (true) {
            long last = lastKeyMillis.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (lastKeyMillis.compareAndSet(last, next)) return next;
        }
    }

    //验证是否上传完毕
    private void verifyUploadDone() {
        // Returns while any of the four flags is still false.
        synchronized (AddCarInFoPresenter.class) {
            for (int i = 0; i < allReady.size(); i++) {
                if (!allReady.get(i)) return;
            }
        }
        // Checks and clears isFirst under the same lock, so two callbacks that both find every
        // flag set cause only one postData call.
        synchronized (AddCarInFoPresenter.class) {
            if (isFirst) {
                isFirst = false;
                postData();
            }
        }
    }


    /**
     * 车辆信息的图片的上传
     */
    private boolean carPicture() {
        // Cleared on every submit so that keys from an earlier code check are not counted.
        picturePath.clear();
        // Null or empty input returns true, which tells editCode to post immediately.
        if (null == pictures || pictures.size() == 0) {
            return true;
        }

        Luban.with(getView().getContext())
                .load(pictures)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        final String objectKey = "carmanage/" + nextKeyMillis() + ".png";
                        BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                picturePath.add(request.getObjectKey());

                                // Posts the code once the key count matches the number of photos;
                                // a failed upload leaves it short and nothing is posted.
                                if (picturePath.size() == pictures.size()) {
                                    postCodeData();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }
                }).launch();
        // False means uploads are pending and the callbacks will post the code.
        return false;
    }
}
