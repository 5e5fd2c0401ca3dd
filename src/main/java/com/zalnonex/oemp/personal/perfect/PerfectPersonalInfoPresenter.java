/*
 * Drives the profile-completion form. getInfo loads the saved details, getEnum fetches the option
 * list for one field label, and uploadInfo saves the form. Each callback returns early once the
 * view is gone and forwards only code-200 results; onFailure shows the server message, and
 * exceptions are ignored. The view type is the activity itself rather than
 * PerfectPersonalInfoView.
 */
package com.zalnonex.oemp.personal.perfect;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class PerfectPersonalInfoPresenter extends BasePresenter<PerfectPersonalInfoActivity> {


    /**
     * Loading is dismissed in onFinish whether the save succeeded or not.
     */
    public void uploadInfo(String userId, PerfectInfo info) {
        DataModel.request(PerfectPersonalInfoModel.class).params(userId, info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;

                BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
                if (200 == bean.getCode()) {
                    getView().showToast("提交成功");
                    getView().commitSeccess();
                    // A blank email leaves the previously cached value in place instead of
                    // overwriting it.
                    if (!TextUtils.isEmpty(info.getEmail()))
                        SPUtils.getInstance("personal").put("email", info.getEmail());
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

    public void getInfo(String userId) {

        DataModel.request(GetPersonalInfoModel.class).params(userId).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;

                PerfectBean bean = GsonUtils.GsonToBean(json, PerfectBean.class);
                if (200 == bean.getCode()) {
                    getView().showBean(bean.getData());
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
     * key is both the enum name sent to the server and the switch selector below. A label outside
     * the three cases gets no view call even on code 200.
     */
    public void getEnum(final String key) {
        AskEnumInfo info = new AskEnumInfo();
        info.setRelevanceId("all");
        info.setName(key);
        DataModel.request(GetEnumModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                if (!isViewAttached()) return;

                EnumBean bean = GsonUtils.GsonToBean(json, EnumBean.class);
                if (200 == bean.getCode()) {
                    switch (key) {
                        case "性别":
                            getView().showSex(bean.getData().getEnumValue());
                            break;
                        case "最高学历":
                            getView().showEducation(bean.getData().getEnumValue());
                            break;
                        case "户口性质":
                            getView().showRegisteredType(bean.getData().getEnumValue());
                            break;
                    }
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
