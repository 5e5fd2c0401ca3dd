/*
 * Turns the server's answer to a PC login state change into PcLoginView calls, choosing the
 * callback by the state it sent. On success, "already" enables login, "confirm" reports a
 * login-success text and any other state reports a cancel text. On failure, "already" becomes
 * canNotDoLogin with the server message and every other state becomes onLoginFaied. Nothing
 * happens once the view is detached.
 */
package com.zalnonex.oemp.scan.pc;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;

public class PcLoginPresenter extends BasePresenter<PcLoginView> {
    public void getPcLoginInfo(String token, String state) {
        DataModel.request(PcLoginModel.class)
                .params(token, state)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached())
                            return;
                        if (state.equals("already")) {
                            getView().canDoLogin();
                        } else if (state.equals("confirm")) {
                            getView().onLoginSuccess("登陆成功");
                        } else {
                            getView().onLoginSuccess("取消登陆");
                        }


                    }

                    @Override
                    public void onFailure(int status, String message) {
                        if (!isViewAttached())
                            return;
                        if (state.equals("already")) {
                            getView().canNotDoLogin(message);
                        } else {
                            getView().onLoginFaied();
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
}
