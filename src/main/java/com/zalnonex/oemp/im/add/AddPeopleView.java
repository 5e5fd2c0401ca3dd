/*
 * Callbacks through which AddPeoplePresenter delivers the route, sorted departments, sorted
 * members and department-wide user lists to the people-picking screen.
 */
package com.zalnonex.oemp.im.add;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;

import java.util.List;

public interface AddPeopleView extends BaseView {

    void showRoute(DepartmentRouteBean bean);

    void setOrganizationList(DepartmentBean bean);

    void setMemberList(UsersBean bena);

    void setDeepUserList(List<User> users);

    /**
     * isCheck is the value given to getSubdirectoryDeepUsers, returned unchanged.
     */
    void checkSubdirectory(List<User> users, boolean isCheck);
}
