/*
 * Loads one user's profile by id or, failing that, by phone number, adds a pinyin sort key to the
 * name and hands the result to the view. When the profile belongs to the signed-in user, whose id
 * is held in the "personal" SPUtils store, its avatar URL is cached there too. updateAvatar
 * uploads an image, commitAvatar saves the new object key on the server and then reloads the
 * profile through getData. That reload, and the own-profile test in checkPerfect, both rely on the
 * id and phone remembered by the last getData call.
 */
package com.zalnonex.oemp.personal;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.SingleUserBean;
import com.zalnonex.oemp.model.GetUserFromPhoneDataModel;
import com.zalnonex.oemp.model.ModifyUserInfoDataModel;
import com.zalnonex.oemp.model.UserListDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalPresenter extends BasePresenter<PersonalView> {


    /**
     * Remembered by getData so commitAvatar can reload the same profile and checkPerfect can tell
     * whether it is the user's own profile.
     */
    private String userId;
    private String userPhone;

    /**
     * The id wins when both are given. If both are empty, no request is sent and the view receives
     * nothing.
     */
    public void getData(String userId, String userPhone) {
        this.userId = userId;
        this.userPhone = userPhone;
        if (!TextUtils.isEmpty(userId)) {
            getDataFromUserId(userId);
        } else if (!TextUtils.isEmpty(userPhone)) {
            getDataFromUserPhone(userPhone);
        }
    }


    private void getDataFromUserId(String userId) {
        DataModel.request(UserListDataModel.class).params(userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The response arrives asynchronously, so the view may have been detached by then.
                if (!isViewAttached()) return;
                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                // The JSON is parsed twice: first as BaseBean just to read the code, then as
                // SingleUserBean. Codes other than 200 are dropped without any message.
                if (200 == baseBean.getCode()) {
                    SingleUserBean userBean = GsonUtils.GsonToBean(json, SingleUserBean.class);
                    // The pinyin must be set before showInfo, which receives the same bean.
                    addPinyin(userBean);
                    // The "" default keeps equals safe when no user is stored. Only the signed-in
                    // user's own avatar is cached, so viewing someone else's profile leaves the
                    // cache unchanged.
                    if(SPUtils.getInstance("personal").getString("userId","").equals(userBean.getData().getUserId())){

                        SPUtils.getInstance("personal").put("avatarUrl",userBean.getData().getAvatarUrl());
                    }
                    getView().showInfo(userBean);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (!isViewAttached()) return;
                getView().showToast(ErrorInfo.getError(i));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;
                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {


            }
        });
    }


    /**
     * Handles the response exactly like getDataFromUserId; only the lookup key, a phone number,
     * differs.
     */
    private void getDataFromUserPhone(String userPhone) {
        DataModel.request(GetUserFromPhoneDataModel.class).params(userPhone).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;

                BaseBean baseBean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    SingleUserBean userBean = GsonUtils.GsonToBean(json, SingleUserBean.class);
                    addPinyin(userBean);
                    if(SPUtils.getInstance("personal").getString("userId","").equals(userBean.getData().getUserId())){

                        SPUtils.getInstance("personal").put("avatarUrl",userBean.getData().getAvatarUrl());
                    }
                    getView().showInfo(userBean);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (!isViewAttached()) return;

                getView().showToast(ErrorInfo.getError(i));
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) return;

                getView().showToast(ErrorInfo.getError(e));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stores a space-separated pinyin of the name. If its first character is not an uppercase A–Z
     * letter, the whole value becomes "#", so "ZHANG SAN" stays as is while "3 A" or "zhang"
     * becomes "#". An empty name becomes "#" too.
     */
    private void addPinyin(SingleUserBean userBean) {
        String name = userBean.getData().getName();
        if (TextUtils.isEmpty(name)) {
            userBean.getData().setPinyin("#");
            return;
        }
        String pinyin = Pinyin.toPinyin(name, " ");
        String first = pinyin.substring(0, 1);
        String ABCs = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        if (!ABCs.contains(first)) {
            pinyin = "#";
        }
        userBean.getData().setPinyin(pinyin);
    }


    /**
     * The loading indicator shown here is dismissed either in the upload failure branch or in
     * commitAvatar's onFinish.
     */
    public void updateAvatar(String avatarPath)  {
        getView().showLoading();

        // The format gives a 14-digit timestamp to the second, so the object key is
        // "avatar/<userId>/<timestamp>.png". Two uploads in the same second would share a key.
        final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        final String date = sDateFormat.format(new Date());


        String uploadFileName = "avatar/" + SPUtils.getInstance("personal").getString("userId") + "/" + date + ".png";
        BaseApplication.getInstance().uploadImage("jsy-avatar", uploadFileName, avatarPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object key, not a full URL, is stored under "avatar" and sent to the server.
                // This is a different entry from "avatarUrl".
                String mAvatar = request.getObjectKey();
                SPUtils.getInstance("personal").put("avatar", mAvatar);
                commitAvatar(mAvatar);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException e) {
                if (!isViewAttached()) return;
                getView().dismissLoading();
                getView().showToast("头像上传失败");
            }
        });
    }


    /**
     * On code 200 it re-runs getData with the remembered id or phone, so the view and the cached
     * avatarUrl pick up the new avatar.
     */
    private void commitAvatar(String avatar) {
        DataModel.request(ModifyUserInfoDataModel.class).params(avatar).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;

                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == bean.getCode()) {
                    getData(userId,userPhone);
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

    /**
     * userId comes from the last getData call. Before that call it is null, equals returns false
     * and nothing is requested.
     */
    public void checkPerfect(){

        //如果不是自己就不查询了
        if(!SPUtils.getInstance("personal").getString("userId","").equals(userId))
            return;

        DataModel.request(CheckPerfectModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                CheckPerfectBean bean = GsonUtils.GsonToBean(json,CheckPerfectBean.class);
                if (bean == null || bean.getData() == null) return;
                // The prompt is shown when state is false and hidden when it is true.
                getView().showPerfect(!bean.getData().isState());
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The response reaches the view only on code 200; every failure path is silent.
     */
    public void perfectWebDone(){

        DataModel.request(PerfectWebDoneModel.class).params(new PerfectWebDone()).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;
                PerfectWebDoneBean bean = GsonUtils.GsonToBean(json,PerfectWebDoneBean.class);
                if(200 == bean.getCode()){
                    getView().showPerfectWebDone(bean);
                }
            }

            @Override
            public void onError(Exception e) {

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
