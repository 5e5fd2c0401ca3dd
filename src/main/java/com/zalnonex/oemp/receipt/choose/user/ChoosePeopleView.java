/*
 * Callbacks through which ChoosePeoplePresenter delivers the breadcrumb, the child departments,
 * the sorted members and the deep user lists for check-all and subtree selection, plus the toast
 * from BaseView for errors.
 */
package com.zalnonex.oemp.receipt.choose.user;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;

import java.util.List;

public interface ChoosePeopleView extends BaseView {
    //填充上级部门
    void showRoute(DepartmentRouteBean departmentRouteBean);

    //填充部门列表
    void setOrganizationList(DepartmentBean departmentBean);

    //填充成员列表
    void setMemberList(UsersBean membersBean);

    //选择所有，当前组织下的所有人员
    void setDeepUserList(List<User> currentAllDeepPeople);

    //选择当前部门节点下的所有子部门上的人员
    void checkSubdirectory(List<User> data, boolean unChecked);
}
