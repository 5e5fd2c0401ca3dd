/*
 * Callbacks the follower presenter uses to hand the list, removal and transfer results, and
 * confirmation alerts to the screen.
 */
package com.zalnonex.oemp.project.member;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ProjectMemberFollowView extends BaseView {
    void showMember(List<MemberBean> leader, List<MemberBean> members);

    void showRemove();

    void showTransmit();

    void showAlert(String msg);


}
