/*
 * Callbacks through which OrganizationGradePresenter delivers one department level: child
 * departments and members tagged with the request timestamp, and the untagged breadcrumb route.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.UsersBean;

public interface OrganizationGradeView extends BaseView {

    void setOrganizationList(DepartmentBean organizationList, long timestamp);

    void setMemberList(UsersBean memberList, long timestamp);

    void showRoute(DepartmentRouteBean routeList);
}
