/*
 * Screen callbacks for showing leader and member lists, a finished transfer or removal, and an
 * alert message.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ProjectMemberStaffView extends BaseView
{
    void showMember(List<MemberBean> leader, List<MemberBean> members);

    void showTransmit();

    void showRemove();

    void showAlert(String msg);
}
