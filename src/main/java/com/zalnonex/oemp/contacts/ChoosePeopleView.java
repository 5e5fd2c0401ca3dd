/*
 * Callbacks that ChoosePeoplePresenter uses to hand the route, member list and sub-department list
 * of one department to the screen.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.UsersBean;

public interface ChoosePeopleView extends BaseView {

    void showRoute(DepartmentRouteBean bean);
    void setMemberList(UsersBean usersBean);
    void setOrganizationList(DepartmentBean departmentBean);

}
