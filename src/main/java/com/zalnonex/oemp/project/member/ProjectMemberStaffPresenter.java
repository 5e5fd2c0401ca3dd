/*
 * Drives the project member staff screen by sending one request per action and reporting the
 * outcome to the attached view. Each public method picks a model class, passes it the info object,
 * and parses the raw JSON reply with Gson. The view is updated only when the reply's outer code is
 * 200. getConfirm is a pre-check: it posts a confirmation request, and an inner code of 200 chains
 * straight into removeMember or transmitProject. Every callback that touches the view first checks
 * isViewAttached, so replies that arrive after the screen has gone are dropped.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class ProjectMemberStaffPresenter extends BasePresenter<ProjectMemberStaffFragment>
{
    /**
     * Loads the leader list and the member list for the query and passes both to showMember. A
     * reply whose code is not 200 updates nothing on screen.
     */
    public void getMemberList(MemberQueryInfo info)
    {
        DataModel.request(ProjectMemberStaffModel.class)
                .params(info)
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        // Callbacks run when the request completes, and the screen may already be
                        // detached by then, so they return without touching the view.
                        if (!isViewAttached())
                        {
                            return;
                        }
                        // The data is read only after the code check below, so a non-200 reply
                        // never reaches getData.
                        ProjectMemberBean bean = GsonUtils.GsonToBean(s, ProjectMemberBean.class);
                        if (200 == bean.getCode())
                        {
                            getView().showMember(bean.getData().getLeader(), bean.getData().getMembers());
                        }
                    }

                    @Override
                    public void onFailure(int i, String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e)
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        if (!isViewAttached()) {
                            return;
                        }
                        // This request clears its indicator with hideLoading, while the other
                        // requests in this presenter use dismissLoading.
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Posts the transfer request; showTransmit fires only when the reply's code is 200, and any
     * failure message is shown as a toast.
     */
    public void transmitProject(CommonInfo info)
    {
        DataModel.request(TransmitProjectModel.class)
                .params(info)
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(s, BaseBean.class);
                        if (200 == bean.getCode())
                        {
                            getView().showTransmit();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e)
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Posts the removal request; showRemove fires only when the reply's code is 200, and any
     * failure message is shown as a toast.
     */
    public void removeMember(CommonInfo info)
    {
        DataModel.request(RemoveMemberModel.class)
                .params(info)
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        BaseBean bean = GsonUtils.GsonToBean(s, BaseBean.class);
                        if (200 == bean.getCode())
                        {
                            getView().showRemove();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e)
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * oper chooses which payload goes to the confirm endpoint: "move" sends info and "transmit"
     * sends info2. Any other oper leaves confirmInfo null, and params receives that null.
     * Whichever payload was checked, the follow-up action is always given info.
     */
    public void getConfirm(final CommonInfo info, CommonInfo info2, final String oper)
    {
        CommonInfo confirmInfo = null;
        switch (oper)
        {
            case "move":
                confirmInfo = info;
                break;
            case "transmit":
                confirmInfo = info2;
                break;
        }
        DataModel.request(ProjectMemberConfirmModel.class)
                .params(confirmInfo)
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        ProjectMemberHandleBean bean = GsonUtils.GsonToBean(s, ProjectMemberHandleBean.class);
                        if (200 == bean.getCode())
                        {
                            // This inner code inside data is separate from the outer envelope
                            // code. 200 means go ahead, 500 shows the server's message in an
                            // alert, and any other value does nothing.
                            switch (bean.getData().getCode())
                            {
                                case 200:
                                    // For example, oper "move" with inner code 200 calls
                                    // removeMember(info), while "transmit" calls
                                    // transmitProject(info). That chained request's own callbacks
                                    // then report the result and dismiss loading.
                                    if ("move".equals(oper))
                                    {
                                        removeMember(info);
                                    }
                                    else
                                    {
                                        transmitProject(info);
                                    }
                                    break;
                                case 500:
                                    getView().showAlert(bean.getData().getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s)
                    {
                        if (!isViewAttached())
                        {
                            return;
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e)
                    {

                    }

                    @Override
                    public void onFinish()
                    {

                    }
                });
    }
}
