/*
 * Sends the follower-list, confirmation, removal and transfer requests for
 * ProjectMemberFollowFragment and routes each JSON response back to it. Each success, failure and
 * finish callback checks isViewAttached and returns early once the fragment is gone, then parses
 * the body with GsonUtils and acts only when the response code is 200. Removal and transfer take
 * two steps: the fragment calls getConfirm, which on an approved confirmation chains into
 * removeMember or transmitProject, and whichever request ends the chain closes the loading state
 * the fragment opened. Failure messages are shown as toasts.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectMemberFollowPresenter extends BasePresenter<ProjectMemberFollowFragment> {

    /*关注人列表*/
    public void getMemberList(MemberQueryInfo info) {
        // Response codes other than 200 leave the list as it is, and onFinish calls the fragment's
        // hideLoading to end the list's refresh state instead of dismissLoading.
        DataModel.request(ProjectMemberStaffModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        ProjectMemberBean bean = GsonUtils.GsonToBean(s, ProjectMemberBean.class);
                        if (200 == bean.getCode()) {
                            //展示列表
                            getView().showMember(bean.getData().getLeader(), bean.getData().getMembers());
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().hideLoading();

                    }
                });
    }

    /*转移项目*/
    public void transmitProject(CommonInfo info) {
        // Reached from getConfirm after approval; on code 200 the fragment finishes its activity,
        // and onFinish closes the loading state that getConfirm left open.
        DataModel.request(TransmitProjectModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(s, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            //转移
                            getView().showTransmit();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /*移除*/
    public void removeMember(CommonInfo info) {
        // Reached from getConfirm after approval; on code 200 the fragment reloads its follower
        // list, and onFinish closes the loading state that getConfirm left open.
        DataModel.request(RemoveMemberModel.class)
                .params(info)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        BaseBean baseBean = GsonUtils.GsonToBean(s, BaseBean.class);
                        if (200 == baseBean.getCode()) {
                            //移除
                            getView().showRemove();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if(!isViewAttached()){
                                return;
                        }

                        getView().showToast(s);

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * 执行前的确认，移除和转移一样前置接口
     */
    public void getConfirm(final CommonInfo info, CommonInfo head, final String oper) {
        // Chooses which record the confirmation checks: the target member for "move" and the head
        // record for "transmit", while any other oper leaves json null. On approval both branches
        // send info, the target, so a transfer is checked against head but then sent with target.
        CommonInfo json = null;
        switch (oper) {
            case "move":
                json = info;
                break;
            case "transmit":
                json = head;
                break;
        }

        // When the confirmation proceeds, the loading dialog stays open until removeMember or
        // transmitProject finishes; otherwise onFinish closes it.
        DataModel.request(ProjectMemberConfirmModel.class)
                .params(json)
                .execute(new DataCallback() {
                    // Starts false for each getConfirm call, since each call builds its own
                    // callback, and is set only when an approved confirmation has started a
                    // follow-up request.
                    private boolean proceeding;
                    @Override
                    public void onSuccess(String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        ProjectMemberHandleBean baseBean = GsonUtils.GsonToBean(s, ProjectMemberHandleBean.class);
                        // There are two status levels: the outer code says the request succeeded,
                        // and the inner data code says whether the action may go ahead. Inner 200
                        // proceeds, inner 500 shows the server's message in an alert, and any
                        // other inner code does nothing beyond onFinish closing the loading state.
                        if (200 == baseBean.getCode()) {
                            int dataCode = baseBean.getData().getCode();
                            switch (dataCode) {
                                case 200:
                                    proceeding = true;
                                    if ("move".equals(oper)) {
                                        //去移除
                                        removeMember(info);
                                    } else {
                                        //去转移
                                        transmitProject(info);
                                    }

                                    break;
                                case 500:
                                    getView().showAlert(baseBean.getData().getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        // When onSuccess returned early because the view was detached, proceeding
                        // stays false, and the attachment check here then skips dismissLoading as
                        // well.
                        if (!proceeding && isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }
                });
    }

}
