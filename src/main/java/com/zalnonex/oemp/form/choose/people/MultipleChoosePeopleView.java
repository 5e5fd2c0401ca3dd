/*
 * Callbacks through which the presenter delivers the route, sorted departments, sorted members,
 * deep user lists and subordinate check or clear requests to the screen.
 */
package com.zalnonex.oemp.form.choose.people;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;

import java.util.List;

public interface MultipleChoosePeopleView extends BaseView {

    void showRoute(DepartmentRouteBean bean);

    void setOrganizationList(DepartmentBean bean);

    void setMemberList(UsersBean users);

    void setDeepUserList(List<User> users);

    void checkSubdirectory(List<User> users, boolean remove);
}
