/*
 * Talks to the server for GroupDetailActivity through DataModel requests with callbacks.
 * getMembers parses the reply in two steps, first the common envelope and then its data as a
 * member list, and converts each entry for the view. changeMembers turns members back into user
 * ids and picks the add or the remove request, and its success only tells the view to reload.
 * Every callback first checks that the view is still attached, since a reply can arrive after the
 * screen is gone.
 */
package com.zalnonex.oemp.im;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the members of a group and adds or removes members by their IM user ids.
 */
public class GroupDetailPresenter extends BasePresenter<GroupDetailView> {

    public void getMembers(String groupId) {
        DataModel.request(GetGroupMemberInfoDataModel.class)
                .params(groupId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                        // Any code but 200 is an error: ErrorInfo turns the code into the toast
                        // text, and no members are shown.
                        if (200 != bean.getCode()) {
                            getView().showToast(ErrorInfo.getError(bean.getCode()));
                            return;
                        }
                        // The TypeToken keeps the element type that erasure would lose, so data
                        // parses into GroupMemberItem objects rather than untyped maps.
                        List<GroupMemberItem> items = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<GroupMemberItem>>() {
                        });
                        List<GroupMember> members = new ArrayList<>();
                        // Fields are renamed while copying: id becomes userId and avatar becomes
                        // portraitUri, the shape that the screen and the pickers pass around.
                        for (GroupMemberItem item : items) {
                            GroupMember member = new GroupMember();
                            member.setUserId(item.getId());
                            member.setName(item.getName());
                            member.setPortraitUri(item.getAvatar());
                            members.add(member);
                        }
                        getView().showMembers(members);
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

    /**
     * add true joins the members to the group, false kicks them out.
     */
    public void changeMembers(String groupId, List<GroupMember> members, boolean add) {
        // Only user ids are sent; the names and avatars of the picked members are dropped.
        List<String> ids = new ArrayList<>();
        for (GroupMember member : members) {
            ids.add(member.getUserId());
        }
        GroupAddMemberInfo info = new GroupAddMemberInfo();
        info.setMembers(ids);
        // Both requests take the group id and the same body; only the data model class differs.
        DataModel.request(add ? GroupAddMemberDataModel.class : GroupDeleteMemberDataModel.class)
                .params(groupId, info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isViewAttached()) return;
                        CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                        // The reply's data is not read; the view reloads the list to learn the
                        // result.
                        if (200 == bean.getCode()) {
                            getView().onMembersChanged();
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
}
