/*
 * View callbacks for the create-chat screen, receiving organization data, member data and a
 * department route to show.
 */
package com.zalnonex.oemp.im.share.creatchat;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.DepartmentBean;
import com.zalnonex.oemp.bean.DepartmentRouteBean;
import com.zalnonex.oemp.bean.UsersBean;

public interface CreateChatView extends BaseView{

    //载入组织结构数据
    void setOrganizationList(DepartmentBean bean);

    //载入人员数据
    void setMemberList(UsersBean bean);

    void showRoute(DepartmentRouteBean item);

}
