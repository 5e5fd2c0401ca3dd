/*
 * Sends the old and new password through ModifyPasswordDataModel and parses the reply as a
 * BaseBean. Code 200 clears the "personal" and "system" SPUtils stores and then reports success.
 * Code 403 reports a wrong password, and any other code or a transport failure reports a generic
 * failure. Each callback returns early if the view has been detached.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.model.ModifyPasswordDataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {

    public void modifyPassword(String oldPassword, String newPassword) {
        DataModel.request(ModifyPasswordDataModel.class).params(oldPassword, newPassword).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // The request can finish after the screen is gone. Returning here avoids calling
                // getView() on a detached view.
                if (!isViewAttached()) {
                    return;
                }
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    // Both stores are cleared before modifySuccess starts the login screen, so
                    // login opens without the cleared saved data.
                    SPUtils.getInstance("personal").clear();
                    SPUtils.getInstance("system").clear();
                    getView().modifySuccess();
                } else if (403 == baseBean.getCode()) {
                    getView().modifyFailure("密码错误");
                } else {
                    getView().modifyFailure("修改失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (!isViewAttached()) {
                    return;
                }
                // A transport failure shows the same text as a non-200, non-403 code.
                getView().modifyFailure("修改失败");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
