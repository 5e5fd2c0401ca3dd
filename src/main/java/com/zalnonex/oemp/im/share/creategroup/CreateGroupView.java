/*
 * Callbacks through which the presenter delivers the parsed route, sorted departments and members,
 * and deep user lists; checkSubdirectory also receives the caller's remove flag unchanged.
 */
package com.zalnonex.oemp.im.share.creategroup;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;

import java.util.List;

public interface CreateGroupView extends BaseView {
    void setOrganizationList(DepartmentBean department);

    void setMemberList(UsersBean users);

    void showRoute(DepartmentRouteBean route);

    void setDeepUserList(List<User> users);

    void checkSubdirectory(List<User> users, boolean remove);
}
