/*
 * Does the server work for PrivateChatSettingActivity through DataModel requests. getUser looks up
 * the app user behind an IM id and hands it to showUser; createGroup posts IM ids and hands the
 * returned Group to onGroupCreated. In both, a code other than 200 becomes a toast through
 * ErrorInfo, and callbacks return early once the view is detached.
 */
package com.zalnonex.oemp.im;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/**
 * Loads the user of a private chat by the IM id, and makes a group chat from the chat.
 */
public class PrivateChatSettingPresenter extends BasePresenter<PrivateChatSettingView> {

    /**
     * imId is the IM id that the screen received, not an app user id.
     */
    public void getUser(String imId) {
        DataModel.request(GetUserInfoFromImDataModel.class)
                .params(imId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // The parsed User is the object the screen later reads im and userId
                            // from.
                            getView().showUser(GsonUtils.GsonToBean(bean.getData(), User.class));
                        } else {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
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
     * Creates a group of these IM users; the server adds the current user.
     */
    public void createGroup(List<String> members) {
        CreateGroupInfo info = new CreateGroupInfo();
        // The ids are sent as given and in order; duplicates are passed through.
        info.setMembers(members);
        DataModel.request(CreateGroupDataModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                        if (200 == bean.getCode()) {
                            // Only a 200 reply carries the new group, and its data is parsed as a
                            // Group for the view to open.
                            getView().onGroupCreated(GsonUtils.GsonToBean(bean.getData(), Group.class));
                        } else {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        // msg is shown as it comes, while onError maps the exception through
                        // ErrorInfo first.
                        getView().showToast(msg);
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
}
