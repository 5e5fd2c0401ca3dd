/*
 * Runs a member search by posting SearchInfo through ProjectMemberSearchModel and passing the
 * parsed result to the attached view. A successful response shows either the two lists or the
 * empty state, and a failure shows its message as a toast.
 */
package com.zalnonex.oemp.project.member.search;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.project.member.MemberBean;
import com.zalnonex.oemp.project.member.ProjectMemberBean;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ProjectMemberSearchPresenter extends BasePresenter<ProjectMemberSearchActivity> {

    public void getMemberList(SearchInfo searchInfo) {
        DataModel.request(ProjectMemberSearchModel.class)
                .params(searchInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Responses that arrive after the view has detached are dropped, so
                        // getView() is called only while a view is attached.
                        if (!isViewAttached()){
                            return;
                        }
                        ProjectMemberBean projectMemberBean = GsonUtils.GsonToBean(data, ProjectMemberBean.class);
                        // Non-200 codes produce no view call. When both lists are null or empty
                        // the view gets showNobody; otherwise showMember receives both lists, one
                        // of which may still be null or empty.
                        if (200 == projectMemberBean.getCode()){
                            List<MemberBean> leader = projectMemberBean.getData().getLeader();
                            List<MemberBean> members = projectMemberBean.getData().getMembers();
                            if ((leader == null || leader.size() == 0) && (members == null || members.size() == 0)){
                                getView().showNobody();
                            } else {
                                getView().showMember(leader,members);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(msg);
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
