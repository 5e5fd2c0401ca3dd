/*
 * Checks that a server is configured, sends the credentials through LoginDataModel, and turns the
 * JSON reply into calls on the attached LoginView. With no server set, only one fixed demo pair is
 * accepted and swapped for other fixed credentials before the request. A reply with code 200 saves
 * the profile to the "personal" preferences and registers a push alias, then either opens the main
 * screen or, when no face template is on record, asks the user to record one first. Every callback
 * returns early once the view is detached, and onFinish clears the password fields.
 */
package com.zalnonex.oemp.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.LoginBean;
import com.zalnonex.oemp.model.LoginDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.util.Arrays;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Called from the activity with the trimmed fields of the visible panel; in code mode the
     * password is the verification code.
     */
    public void login(String username, String password) {
        String server = SPUtils.getInstance("serviceConfig").getString("server");
        // An empty or missing server address means there is nothing to contact, so only the demo
        // pair may continue.
        if (TextUtils.isEmpty(server)) {
            //未配置服务器时，仅允许演示账号登录
            if ("16123456789".equals(username) && "123456".equals(password)) {
                // The demo pair is replaced, not sent as typed; any other input stops here with a
                // prompt to configure the server, leaving the button untouched.
                username = "13800000000";
                password = "DEMO_ACCOUNT_PASSWORD";
            } else {
                getView().showErrorInfo("请先配置服务器信息");
                return;
            }
        }

        // The button stays disabled until a rejected code, onFailure or onError re-enables it. On success it stays
        // disabled while the app navigates away.
        getView().loginEnabled(false);
        DataModel.request(LoginDataModel.class)
                .params(username, password)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The activity may be gone when the response arrives, so every callback
                        // below returns early once the view is detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        LoginBean loginBean = GsonUtils.GsonToBean(result, LoginBean.class);
                        // Only code 200 counts as success; any other code is reported with the
                        // same wrong-credentials message as onFailure.
                        if (200 == loginBean.getCode()) {
                            // Profile and token are saved before the face check, so they are
                            // stored even when face recording is still required.
                            savePersonalInfo(loginBean);
                            // An empty face field means no template is stored; the dialog waits
                            // for 确定 before needRecordFace navigates away.
                            if (TextUtils.isEmpty(loginBean.getData().getFace())) {//未录入人脸
                                AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
                                builder.setMessage("请先录入人脸范本");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getView().needRecordFace();
                                    }
                                });
                                builder.create().show();
                            } else {
                                getView().loginSuccess();
                            }
                        } else {
                            getView().showErrorInfo("账号或密码错误");
                            getView().loginEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showErrorInfo("账号或密码错误");
                        getView().loginEnabled(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // ErrorInfo turns the exception into the message shown, unlike the fixed
                        // wrong-credentials text used for rejected logins.
                        getView().showErrorInfo(ErrorInfo.getError(e));
                        getView().loginEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Clears the password and code fields, so a retry needs them typed again.
                        getView().cleanInput();
                    }
                });
    }

    /**
     * Copies each profile field into the "personal" preferences, plus the nested IM token.
     */
    private void savePersonalInfo(LoginBean loginBean) {
        SPUtils.getInstance("personal").put("token", loginBean.getData().getToken());
        SPUtils.getInstance("personal").put("userId", loginBean.getData().getUserId());
        SPUtils.getInstance("personal").put("name", loginBean.getData().getName());
        SPUtils.getInstance("personal").put("gender", loginBean.getData().getGender());
        SPUtils.getInstance("personal").put("phone", loginBean.getData().getPhone());
        SPUtils.getInstance("personal").put("department", loginBean.getData().getDepartment());
        SPUtils.getInstance("personal").put("company", loginBean.getData().getCompany());
        SPUtils.getInstance("personal").put("title", loginBean.getData().getTitle());
        SPUtils.getInstance("personal").put("organization", loginBean.getData().getOrganization());
        // The project array is stored as its Arrays.toString form, e.g. {"a","b"} becomes "[a,
        // b]".
        SPUtils.getInstance("personal").put("project", Arrays.toString(loginBean.getData().getProject()));
        SPUtils.getInstance("personal").put("avatar", loginBean.getData().getAvatar());
        SPUtils.getInstance("personal").put("avatarUrl", loginBean.getData().getAvatarUrl());
        SPUtils.getInstance("personal").put("email", loginBean.getData().getEmail());
        SPUtils.getInstance("personal").put("introduction", loginBean.getData().getIntroduction());
        SPUtils.getInstance("personal").put("code", loginBean.getData().getCode());
        SPUtils.getInstance("personal").put("face", loginBean.getData().getFace());

        SPUtils.getInstance("personal").put("imToken", loginBean.getData().getIm().getToken());

        //设置别名推送
        JPushInterface.setAlias(getView().getContext(), 0, loginBean.getData().getPhone());
    }

}
